/*
 * Holds one course as a plain data object that can be passed between Android components as a
 * Parcel. The public no-arg constructor plus the setters build it field by field. writeToParcel
 * flattens the fields into a Parcel, and the protected Parcel constructor rebuilds them in the
 * same sequence. CREATOR is the entry point Android uses to call that constructor. getCreateTime
 * and getPriority override IHomeItem methods and read fields declared outside this class, so those
 * two values are not part of the parcel layout.
 */
package com.live.vipabc.entity;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("all")
public class Course extends IHomeItem implements Parcelable {

    /**
     * The parcel layout is set by writeToParcel and Course(Parcel), not by this declaration order.
     * Both currently list the fields in this same order, so a new field must be added at the same
     * position in both methods.
     */
    private long id;
    private String courseName;
    private String courseType;
    private String courseTypeName;
    private int numLessons;
    private boolean allowAudience;
    private int maxParticipants;
    private int priceParticipant;
    private int priceAudience;
    /**
     * These two RMB prices are long, while priceParticipant and priceAudience are int. The parcel
     * code uses writeLong/readLong for these and writeInt/readInt for the others, so changing a
     * type means changing both parcel methods.
     */
    private long rmbPriceParticipant;
    private long rmbPriceAudience;
    private String lessonDescription;
    private long teacherId;
    private String teacherName;
    private String teacherDescription;
    private String picCover;
    private String picTeacher;
    private String picDescription;
    private long updateTime;
    private boolean published;
    private boolean deleted;
    private int operator;
    private String nextLessonName;
    /**
     * The next-lesson start and end times are kept as strings, unlike startTime and updateTime,
     * which are long. They are parcelled with writeString, and no parsing happens in this class.
     */
    private String nextLessonStartTime;
    private String nextLessonEndTime;
    private String nextLessonId;
    private String roomId;
    private int overLesson;
    private String remark;
    private int cancellationType;
    private String cancellationCustom;
    private long startTime;

    public String getCourseTypeName() {
        return courseTypeName;
    }

    public void setCourseTypeName(String courseTypeName) {
        this.courseTypeName = courseTypeName;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public int getNumLessons() {
        return numLessons;
    }

    public void setNumLessons(int numLessons) {
        this.numLessons = numLessons;
    }

    public boolean isAllowAudience() {
        return allowAudience;
    }

    public void setAllowAudience(boolean allowAudience) {
        this.allowAudience = allowAudience;
    }

    public int getMaxParticipants() {
        return maxParticipants;
    }

    public void setMaxParticipants(int maxParticipants) {
        this.maxParticipants = maxParticipants;
    }

    public int getPriceParticipant() {
        return priceParticipant;
    }

    public void setPriceParticipant(int priceParticipant) {
        this.priceParticipant = priceParticipant;
    }

    public int getPriceAudience() {
        return priceAudience;
    }

    public void setPriceAudience(int priceAudience) {
        this.priceAudience = priceAudience;
    }

    public long getRmbPriceParticipant() {
        return rmbPriceParticipant;
    }

    public void setRmbPriceParticipant(long rmbPriceParticipant) {
        this.rmbPriceParticipant = rmbPriceParticipant;
    }

    public long getRmbPriceAudience() {
        return rmbPriceAudience;
    }

    public void setRmbPriceAudience(long rmbPriceAudience) {
        this.rmbPriceAudience = rmbPriceAudience;
    }

    public String getLessonDescription() {
        return lessonDescription;
    }

    public void setLessonDescription(String lessonDescription) {
        this.lessonDescription = lessonDescription;
    }

    public long getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(long teacherId) {
        this.teacherId = teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherDescription() {
        return teacherDescription;
    }

    public void setTeacherDescription(String teacherDescription) {
        this.teacherDescription = teacherDescription;
    }

    public String getPicCover() {
        return picCover;
    }

    public void setPicCover(String picCover) {
        this.picCover = picCover;
    }

    public String getPicTeacher() {
        return picTeacher;
    }

    public void setPicTeacher(String picTeacher) {
        this.picTeacher = picTeacher;
    }

    public String getPicDescription() {
        return picDescription;
    }

    public void setPicDescription(String picDescription) {
        this.picDescription = picDescription;
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }

    @Override
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public boolean isPublished() {
        return published;
    }

    public void setPublished(boolean published) {
        this.published = published;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public int getOperator() {
        return operator;
    }

    public void setOperator(int operator) {
        this.operator = operator;
    }

    public int getCancellationType() {
        return cancellationType;
    }

    public void setCancellationType(int cancellationType) {
        this.cancellationType = cancellationType;
    }

    public String getCancellationCustom() {
        return cancellationCustom;
    }

    public void setCancellationCustom(String cancellationCustom) {
        this.cancellationCustom = cancellationCustom;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getNextLessonName() {
        return nextLessonName;
    }

    public void setNextLessonName(String nextLessonName) {
        this.nextLessonName = nextLessonName;
    }

    public String getNextLessonEndTime() {
        return nextLessonEndTime;
    }

    public void setNextLessonEndTime(String nextLessonEndTime) {
        this.nextLessonEndTime = nextLessonEndTime;
    }

    public int getOverLesson() {
        return overLesson;
    }

    public void setOverLesson(int overLesson) {
        this.overLesson = overLesson;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getNextLessonStartTime() {
        return nextLessonStartTime;
    }

    public void setNextLessonStartTime(String nextLessonStartTime) {
        this.nextLessonStartTime = nextLessonStartTime;
    }

    public String getNextLessonId() {
        return nextLessonId;
    }

    public void setNextLessonId(String nextLessonId) {
        this.nextLessonId = nextLessonId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * Leaves every field at its Java default (0, false or null) until the setters fill it in.
     */
    public Course() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.courseName);
        dest.writeString(this.courseType);
        dest.writeString(this.courseTypeName);
        dest.writeInt(this.numLessons);
        // Parcel has no plain boolean write here, so each boolean is stored as one byte: 1 for
        // true and 0 for false. The reading side turns any nonzero byte back into true.
        dest.writeByte(this.allowAudience ? (byte) 1 : (byte) 0);
        dest.writeInt(this.maxParticipants);
        dest.writeInt(this.priceParticipant);
        dest.writeInt(this.priceAudience);
        dest.writeLong(this.rmbPriceParticipant);
        dest.writeLong(this.rmbPriceAudience);
        dest.writeString(this.lessonDescription);
        dest.writeLong(this.teacherId);
        dest.writeString(this.teacherName);
        dest.writeString(this.teacherDescription);
        dest.writeString(this.picCover);
        dest.writeString(this.picTeacher);
        dest.writeString(this.picDescription);
        dest.writeLong(this.updateTime);
        dest.writeByte(this.published ? (byte) 1 : (byte) 0);
        dest.writeByte(this.deleted ? (byte) 1 : (byte) 0);
        dest.writeInt(this.operator);
        dest.writeString(this.nextLessonName);
        dest.writeString(this.nextLessonStartTime);
        dest.writeString(this.nextLessonEndTime);
        dest.writeString(this.nextLessonId);
        dest.writeString(this.roomId);
        dest.writeInt(this.overLesson);
        dest.writeString(this.remark);
        dest.writeInt(this.cancellationType);
        dest.writeString(this.cancellationCustom);
        dest.writeLong(this.startTime);
    }

    /**
     * Mirrors writeToParcel read for read: long, three strings, int, byte, and so on down to the
     * final startTime long. This constructor is protected, so other code gets instances from a
     * Parcel through CREATOR rather than calling it directly.
     */
    protected Course(Parcel in) {
        this.id = in.readLong();
        this.courseName = in.readString();
        this.courseType = in.readString();
        this.courseTypeName = in.readString();
        this.numLessons = in.readInt();
        this.allowAudience = in.readByte() != 0;
        this.maxParticipants = in.readInt();
        this.priceParticipant = in.readInt();
        this.priceAudience = in.readInt();
        this.rmbPriceParticipant = in.readLong();
        this.rmbPriceAudience = in.readLong();
        this.lessonDescription = in.readString();
        this.teacherId = in.readLong();
        this.teacherName = in.readString();
        this.teacherDescription = in.readString();
        this.picCover = in.readString();
        this.picTeacher = in.readString();
        this.picDescription = in.readString();
        this.updateTime = in.readLong();
        this.published = in.readByte() != 0;
        this.deleted = in.readByte() != 0;
        this.operator = in.readInt();
        this.nextLessonName = in.readString();
        this.nextLessonStartTime = in.readString();
        this.nextLessonEndTime = in.readString();
        this.nextLessonId = in.readString();
        this.roomId = in.readString();
        this.overLesson = in.readInt();
        this.remark = in.readString();
        this.cancellationType = in.readInt();
        this.cancellationCustom = in.readString();
        this.startTime = in.readLong();
    }

    /**
     * Android requires a public static CREATOR field on Parcelable classes. Its createFromParcel
     * simply delegates to the protected Parcel constructor.
     */
    public static final Creator<Course> CREATOR = new Creator<Course>() {
        @Override
        public Course createFromParcel(Parcel source) {
            return new Course(source);
        }

        @Override
        public Course[] newArray(int size) {
            // Returns an array of the requested size with every slot null. Android fills it when
            // unparcelling arrays of Course.
            return new Course[size];
        }
    };
}

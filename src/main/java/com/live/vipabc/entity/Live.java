/*
 * Carries one live room's data as a home-list item: identifiers, title, cover, host, timing,
 * audience counts, topics, location, course and lesson numbers, and layout, all read and written
 * through plain getters and setters. An instance can travel through an Android Parcel.
 * writeToParcel flattens the fields in a fixed order, the Parcel constructor reads them back in
 * that same order, and CREATOR is the hook the framework calls to rebuild instances. Two instances
 * count as equal when their id strings match.
 */
package com.live.vipabc.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** 直播间房间信息，包含直播间基本信息，直播状态等 */
public class Live extends IHomeItem implements Parcelable{
    /**
     * Identity used by equals, which calls id.equals, so it must be non-null on the instance whose
     * equals is invoked.
     */
    private String id;
    private String title;
    private String coverUrl;
    private long updateTime;
    private String roomId;
    private String host;
    private String hostNickName;
    private long actualStartTime;
    private long actualEndTime;
    private String location;
    /**
     * Parcelled with writeStringList and read back through createStringArrayList, which builds the
     * ArrayList on the receiving side.
     */
    private ArrayList<String> topics;
    private boolean living;
    private int onlineNum;
    private int watchNum;
    private int scNum;
    /**
     * GeoPoint and Layout go through writeParcelable, so both types must implement Parcelable, and
     * each is rebuilt with its own class loader.
     */
    private GeoPoint geoPoint;
    private boolean trialHost;
    private int orientation;
    /**
     * courseId and lessonId are ints here, while PlanItem.CourseDTOBean keeps lessonId as a
     * String.
     */
    private int courseId;
    private int lessonId;
    private String teacherName;
    private Layout layout;
    private boolean rated;

    public boolean isRated() {
        return rated;
    }

    public void setRated(boolean rated) {
        this.rated = rated;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getLessonId() {
        return lessonId;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }


    public int getScNum() {
        return scNum;
    }

    public void setScNum(int scNum) {
        this.scNum = scNum;
    }

    public GeoPoint getGeoPoint() {
        return geoPoint;
    }

    public void setGeoPoint(GeoPoint geoPoint) {
        this.geoPoint = geoPoint;
    }

    public boolean isTrialHost() {
        return trialHost;
    }

    public void setTrialHost(boolean trialHost) {
        this.trialHost = trialHost;
    }

    /**
     * priority is not declared in this class, so it is an inherited field; the override only reads
     * and writes it.
     */
    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public void setPriority(int priority) {
        this.priority = priority;
    }

    public ArrayList<String> getTopics() {
        return topics;
    }

    public void setTopics(ArrayList<String> topics) {
        this.topics = topics;
    }

    public Layout getLayout() {
        return layout;
    }

    public void setLayout(Layout layout) {
        this.layout = layout;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getHostNickName() {
        return hostNickName;
    }

    public void setHostNickName(String hostNickName) {
        this.hostNickName = hostNickName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getActualStartTime() {
        return actualStartTime;
    }

    public void setActualStartTime(long actualStartTime) {
        this.actualStartTime = actualStartTime;
    }

    public long getActualEndTime() {
        return actualEndTime;
    }

    public void setActualEndTime(long actualEndTime) {
        this.actualEndTime = actualEndTime;
    }

    /**
     * Like priority, createTime is an inherited field that this override exposes directly.
     */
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


    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public boolean isLiving() {
        return living;
    }

    public void setLiving(boolean living) {
        this.living = living;
    }

    public int getOnlineNum() {
        return onlineNum;
    }

    public void setOnlineNum(int onlineNum) {
        this.onlineNum = onlineNum;
    }

    public int getWatchNum() {
        return watchNum;
    }

    public void setWatchNum(int watchNum) {
        this.watchNum = watchNum;
    }

    /**
     * Empty constructor for setter-based filling; until set, the strings and lists are null, the
     * numbers are 0 and the flags are false.
     */
    public Live() {
    }

    /**
     * Equality rests on id alone. The same instance is equal at once, and anything that is not a
     * Live is unequal, including null because instanceof fails on null. Otherwise the two id
     * strings are compared, so two Live objects with id "a" but different titles and counts are
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Live)) return false;

        Live live = (Live) o;

        return id.equals(live.id);

    }

    /**
     * Returns 0 because no file descriptors are among the written values.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The sequence of writes is the wire format, and the Parcel constructor must mirror it one for
     * one. Inserting, removing or reordering a write without the same change to the reads shifts
     * every later value. Booleans go out as a single byte: 1 for true, 0 for false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.coverUrl);
        dest.writeLong(this.updateTime);
        dest.writeString(this.roomId);
        dest.writeString(this.host);
        dest.writeString(this.hostNickName);
        dest.writeLong(this.actualStartTime);
        dest.writeLong(this.actualEndTime);
        dest.writeString(this.location);
        dest.writeStringList(this.topics);
        dest.writeByte(this.living ? (byte) 1 : (byte) 0);
        dest.writeInt(this.onlineNum);
        dest.writeInt(this.watchNum);
        dest.writeInt(this.scNum);
        dest.writeParcelable(this.geoPoint, flags);
        dest.writeByte(this.trialHost ? (byte) 1 : (byte) 0);
        dest.writeInt(this.orientation);
        dest.writeInt(this.courseId);
        dest.writeInt(this.lessonId);
        dest.writeString(this.teacherName);
        dest.writeParcelable(this.layout, flags);
    }

    /**
     * Reads in exactly the order writeToParcel wrote; a flag byte of 0 becomes false and any other
     * value true.
     */
    protected Live(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.coverUrl = in.readString();
        this.updateTime = in.readLong();
        this.roomId = in.readString();
        this.host = in.readString();
        this.hostNickName = in.readString();
        this.actualStartTime = in.readLong();
        this.actualEndTime = in.readLong();
        this.location = in.readString();
        this.topics = in.createStringArrayList();
        this.living = in.readByte() != 0;
        this.onlineNum = in.readInt();
        this.watchNum = in.readInt();
        this.scNum = in.readInt();
        this.geoPoint = in.readParcelable(GeoPoint.class.getClassLoader());
        this.trialHost = in.readByte() != 0;
        this.orientation = in.readInt();
        this.courseId = in.readInt();
        this.lessonId = in.readInt();
        this.teacherName = in.readString();
        this.layout = in.readParcelable(Layout.class.getClassLoader());
    }

    /**
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of nulls
     * of the requested size.
     */
    public static final Creator<Live> CREATOR = new Creator<Live>() {
        @Override
        public Live createFromParcel(Parcel source) {
            return new Live(source);
        }

        @Override
        public Live[] newArray(int size) {
            return new Live[size];
        }
    };
}

/*
 * Carries one user's account, contact, role and social-count fields, read and written through
 * plain getters and setters with no validation or cross-field checks. The class implements
 * Android's Parcelable so a Profile can travel between components. writeToParcel emits every field
 * in a fixed sequence, and the protected Parcel constructor, reached through CREATOR, reads them
 * back in exactly that sequence. Booleans travel as single bytes, and the nested ShowCover is
 * parcelled as its own Parcelable. toString prints every field.
 */
package com.live.vipabc.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Profile implements Parcelable {

    /**
     * Integer key of the profile; a Profile built with the no-arg constructor reports 0 here until
     * setId is called.
     */
    private int id;
    private String username;
    private String nickName;
    private String gender;
    private String intro;
    private String password;
    private String passwordSalt;
    /**
     * phoneEncrypt, mobilePhone and decodeMobilePhone are three independent Strings; no code in
     * this class derives one from another, so each must be set separately.
     */
    private String phoneEncrypt;
    private String mobilePhone;
    private String nationCode;
    private String thirdpartyAccount;
    private String thirdpartyPlatform;
    private String thirdpartyIconUrl;
    private String signupType;
    /**
     * The three timestamps are stored as raw longs and parcelled with writeLong; this class
     * applies no unit or time-zone conversion.
     */
    private long loginTime;
    private long createTime;
    private long updateTime;
    private int level;
    /**
     * experience is a String while level is an int, so any numeric use of experience needs parsing
     * by the caller.
     */
    private String experience;
    private String area;
    /**
     * Nested object that must itself implement Parcelable, since writeToParcel hands it to
     * writeParcelable; it may be null, and a null survives the parcel round trip as null.
     */
    private ShowCover showCover;
    /**
     * role and the six boolean role flags below are separate fields; nothing here keeps them
     * consistent, so setting one does not update the others.
     */
    private int role;
    private boolean isHost;
    private boolean isSuperUser;
    private boolean isSpecialGuest;
    private boolean isGuest;
    private boolean isAudiences;
    private boolean administrator;
    /**
     * Counters are plain ints with no lower bound enforced; a negative value set here is stored
     * and parcelled as is.
     */
    private int followNumber;
    private int fansNumber;
    private String userLocation;//用户的地理位置
    private int sendNumber;
    private boolean isAttent;
    private boolean isBlack;
    private String decodeMobilePhone;
    /**
     * Vote figures are kept as Strings, so the class does no arithmetic on them and callers must
     * parse before comparing or summing.
     */
    private String residueVotes;
    private String totalVotes;
    /**
     * Written and read last in the parcel sequence; any field added to the parcel must be placed
     * at the same position on both the write and the read side so that every earlier position
     * stays aligned.
     */
    private boolean trialHost;

    public boolean isTrialHost() {
        return trialHost;
    }

    public void setTrialHost(boolean trialHost) {
        this.trialHost = trialHost;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPasswordSalt() {
        return passwordSalt;
    }

    public void setPasswordSalt(String passwordSalt) {
        this.passwordSalt = passwordSalt;
    }

    public String getPhoneEncrypt() {
        return phoneEncrypt;
    }

    public void setPhoneEncrypt(String phoneEncrypt) {
        this.phoneEncrypt = phoneEncrypt;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getNationCode() {
        return nationCode;
    }

    public void setNationCode(String nationCode) {
        this.nationCode = nationCode;
    }

    public String getThirdpartyAccount() {
        return thirdpartyAccount;
    }

    public void setThirdpartyAccount(String thirdpartyAccount) {
        this.thirdpartyAccount = thirdpartyAccount;
    }

    public String getThirdpartyPlatform() {
        return thirdpartyPlatform;
    }

    public void setThirdpartyPlatform(String thirdpartyPlatform) {
        this.thirdpartyPlatform = thirdpartyPlatform;
    }

    public String getThirdpartyIconUrl() {
        return thirdpartyIconUrl;
    }

    public void setThirdpartyIconUrl(String thirdpartyIconUrl) {
        this.thirdpartyIconUrl = thirdpartyIconUrl;
    }

    public String getSignupType() {
        return signupType;
    }

    public void setSignupType(String signupType) {
        this.signupType = signupType;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public ShowCover getShowCover() {
        return showCover;
    }

    public void setShowCover(ShowCover showCover) {
        this.showCover = showCover;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    /**
     * Getter and setter drop the is prefix of the field name: the field isHost is read by isHost()
     * and written by setHost(), and the other is-prefixed flags follow the same pattern.
     */
    public boolean isHost() {
        return isHost;
    }

    public void setHost(boolean host) {
        isHost = host;
    }

    public boolean isSuperUser() {
        return isSuperUser;
    }

    public void setSuperUser(boolean superUser) {
        isSuperUser = superUser;
    }

    public boolean isSpecialGuest() {
        return isSpecialGuest;
    }

    public void setSpecialGuest(boolean specialGuest) {
        isSpecialGuest = specialGuest;
    }

    public boolean isGuest() {
        return isGuest;
    }

    public void setGuest(boolean guest) {
        isGuest = guest;
    }

    public boolean isAudiences() {
        return isAudiences;
    }

    public void setAudiences(boolean audiences) {
        isAudiences = audiences;
    }

    public boolean isAdministrator() {
        return administrator;
    }

    public void setAdministrator(boolean administrator) {
        this.administrator = administrator;
    }

    public int getFollowNumber() {
        return followNumber;
    }

    public void setFollowNumber(int followNumber) {
        this.followNumber = followNumber;
    }

    public int getFansNumber() {
        return fansNumber;
    }

    public void setFansNumber(int fansNumber) {
        this.fansNumber = fansNumber;
    }

    public String getUserLocation() {
        return userLocation;
    }

    public void setUserLocation(String userLocation) {
        this.userLocation = userLocation;
    }

    public int getSendNumber() {
        return sendNumber;
    }

    public void setSendNumber(int sendNumber) {
        this.sendNumber = sendNumber;
    }

    public boolean isAttent() {
        return isAttent;
    }

    public void setAttent(boolean attent) {
        isAttent = attent;
    }

    public boolean isBlack() {
        return isBlack;
    }

    public void setBlack(boolean black) {
        isBlack = black;
    }

    public String getDecodeMobilePhone() {
        return decodeMobilePhone;
    }

    public String getResidueVotes() {
        return residueVotes;
    }

    public void setResidueVotes(String residueVotes) {
        this.residueVotes = residueVotes;
    }

    public String getTotalVotes() {
        return totalVotes;
    }

    public void setTotalVotes(String totalVotes) {
        this.totalVotes = totalVotes;
    }

    public void setDecodeMobilePhone(String decodeMobilePhone) {
        this.decodeMobilePhone = decodeMobilePhone;
    }

    /**
     * Concatenates every field in declaration order; String values are wrapped in single quotes,
     * null Strings print as null, and showCover contributes whatever its own toString returns.
     */
    @Override
    public String toString() {
        return "Profile{" +
                "id=" + id +
                ", username='" + username + '\'' +
                ", nickName='" + nickName + '\'' +
                ", gender='" + gender + '\'' +
                ", intro='" + intro + '\'' +
                ", password='" + password + '\'' +
                ", passwordSalt='" + passwordSalt + '\'' +
                ", phoneEncrypt='" + phoneEncrypt + '\'' +
                ", mobilePhone='" + mobilePhone + '\'' +
                ", nationCode='" + nationCode + '\'' +
                ", thirdpartyAccount='" + thirdpartyAccount + '\'' +
                ", thirdpartyPlatform='" + thirdpartyPlatform + '\'' +
                ", thirdpartyIconUrl='" + thirdpartyIconUrl + '\'' +
                ", signupType='" + signupType + '\'' +
                ", loginTime=" + loginTime +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", level=" + level +
                ", experience='" + experience + '\'' +
                ", area='" + area + '\'' +
                ", showCover=" + showCover +
                ", role=" + role +
                ", isHost=" + isHost +
                ", isSuperUser=" + isSuperUser +
                ", isSpecialGuest=" + isSpecialGuest +
                ", isGuest=" + isGuest +
                ", isAudiences=" + isAudiences +
                ", administrator=" + administrator +
                ", followNumber=" + followNumber +
                ", fansNumber=" + fansNumber +
                ", userLocation='" + userLocation + '\'' +
                ", sendNumber=" + sendNumber +
                ", isAttent=" + isAttent +
                ", isBlack=" + isBlack +
                ", decodeMobilePhone='" + decodeMobilePhone + '\'' +
                ", residueVotes='" + residueVotes + '\'' +
                ", totalVotes='" + totalVotes + '\'' +
                ", trialHost=" + trialHost +
                '}';
    }

    /**
     * Returns 0 because the parcel carries only primitives, Strings and the nested ShowCover, with
     * no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is a contract with the Parcel constructor: a Parcel holds values by
     * position, so if one write were moved or dropped, every later read would pick up the wrong
     * value, for example a long read where a String was written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.username);
        dest.writeString(this.nickName);
        dest.writeString(this.gender);
        dest.writeString(this.intro);
        dest.writeString(this.password);
        dest.writeString(this.passwordSalt);
        dest.writeString(this.phoneEncrypt);
        dest.writeString(this.mobilePhone);
        dest.writeString(this.nationCode);
        dest.writeString(this.thirdpartyAccount);
        dest.writeString(this.thirdpartyPlatform);
        dest.writeString(this.thirdpartyIconUrl);
        dest.writeString(this.signupType);
        dest.writeLong(this.loginTime);
        dest.writeLong(this.createTime);
        dest.writeLong(this.updateTime);
        dest.writeInt(this.level);
        dest.writeString(this.experience);
        dest.writeString(this.area);
        // flags are passed through to the nested object; writeParcelable records the class name
        // before the contents and writes a null marker when showCover is null.
        dest.writeParcelable(this.showCover, flags);
        dest.writeInt(this.role);
        // Each boolean becomes one byte, 1 for true and 0 for false; the constructor turns it back
        // with != 0, so isHost true writes 1 and reads back as true.
        dest.writeByte(this.isHost ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSuperUser ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSpecialGuest ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isGuest ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isAudiences ? (byte) 1 : (byte) 0);
        dest.writeByte(this.administrator ? (byte) 1 : (byte) 0);
        dest.writeInt(this.followNumber);
        dest.writeInt(this.fansNumber);
        dest.writeString(this.userLocation);
        dest.writeInt(this.sendNumber);
        dest.writeByte(this.isAttent ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isBlack ? (byte) 1 : (byte) 0);
        dest.writeString(this.decodeMobilePhone);
        dest.writeString(this.residueVotes);
        dest.writeString(this.totalVotes);
        dest.writeByte(this.trialHost ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves every field at its Java default: 0 for numbers, false for flags, and null for Strings
     * and showCover.
     */
    public Profile() {
    }

    /**
     * Mirrors writeToParcel step for step; it is protected, so it is normally reached only through
     * CREATOR.
     */
    protected Profile(Parcel in) {
        this.id = in.readInt();
        this.username = in.readString();
        this.nickName = in.readString();
        this.gender = in.readString();
        this.intro = in.readString();
        this.password = in.readString();
        this.passwordSalt = in.readString();
        this.phoneEncrypt = in.readString();
        this.mobilePhone = in.readString();
        this.nationCode = in.readString();
        this.thirdpartyAccount = in.readString();
        this.thirdpartyPlatform = in.readString();
        this.thirdpartyIconUrl = in.readString();
        this.signupType = in.readString();
        this.loginTime = in.readLong();
        this.createTime = in.readLong();
        this.updateTime = in.readLong();
        this.level = in.readInt();
        this.experience = in.readString();
        this.area = in.readString();
        // ShowCover's class loader is supplied so that the framework can find and instantiate the
        // nested class named in the parcel.
        this.showCover = in.readParcelable(ShowCover.class.getClassLoader());
        this.role = in.readInt();
        // Any nonzero byte maps to true, not just 1.
        this.isHost = in.readByte() != 0;
        this.isSuperUser = in.readByte() != 0;
        this.isSpecialGuest = in.readByte() != 0;
        this.isGuest = in.readByte() != 0;
        this.isAudiences = in.readByte() != 0;
        this.administrator = in.readByte() != 0;
        this.followNumber = in.readInt();
        this.fansNumber = in.readInt();
        this.userLocation = in.readString();
        this.sendNumber = in.readInt();
        this.isAttent = in.readByte() != 0;
        this.isBlack = in.readByte() != 0;
        this.decodeMobilePhone = in.readString();
        this.residueVotes = in.readString();
        this.totalVotes = in.readString();
        this.trialHost = in.readByte() != 0;
    }

    /**
     * The Android framework looks up this public static field by the name CREATOR when
     * unparcelling a Profile, so its name and modifiers must stay as they are.
     */
    public static final Creator<Profile> CREATOR = new Creator<Profile>() {
        @Override
        public Profile createFromParcel(Parcel source) {
            return new Profile(source);
        }

        @Override
        public Profile[] newArray(int size) {
            return new Profile[size];
        }
    };
}

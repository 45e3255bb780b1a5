/*
 * Keeps the login session, user profile fields, a salted password hash and assorted UI flags in
 * one private SharedPreferences file, reached through a single process-wide instance. init must
 * run once with a Context before getInstance, which otherwise throws. Every typed getter and
 * setter goes through getData and saveData, which pick the SharedPreferences method from the
 * runtime class of the default or value. saveUserInfo copies a Profile into these keys,
 * clearUserInfo resets them to the getters' defaults, and clearData wipes the whole file but keeps
 * country and nation code.
 */
package com.live.vipabc.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.live.vipabc.entity.Profile;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * Preference管理器
 */
public final class PreferenceUtils {
    private static final String FILE_NAME = "app_data";

    private static PreferenceUtils instance;
    /**
     * Static but assigned in the constructor; it is set once because init builds the instance only
     * when none exists yet.
     */
    private static SharedPreferences mSharedPreferences;

    /**
     * Each string is the storage key for one value; renaming one makes values saved under the old
     * key unreadable through these methods.
     */
    private String KEY_TOKEN = "token";
    private String KEY_PHONE = "phone";
    private String KEY_PWD = "pwd";
    private String KEY_COUNTRY = "country";
    private String KEY_NATIOIN_CODE = "nationCode";
    private String KEY_NEED_COMPLETE_PROFILE = "needCompleteProfile";
    private String THIRDPARTY_ACCESSTOKEN = "thirdparty_accesstoken";
    private String THIRDPARTY_OPENID = "thirdparty_openid";
    private String LIVE_MSG_WARN = "live_msg_warn";
    private String UNFOLLOW_INVITE = "unfollow_invite";
    private String UNFOLLOW_TALK = "unfollow_talk";

    private String USERID = "userid";
    private String NICKNAME = "nickName";
    private String GENDER = "gender";
    private String INTRO = "intro";
    private String SIGNUPTYPE = "signupType";
    private String THIRDPARTYACCOUNT = "thirdpartyAccount";
    private String THIRDPARTYPLATFORM = "thirdpartyPlatform";
    private String THIRDPARTYICONURL = "thirdpartyIconUrl";
    private String LEVEL = "level";
    private String AREA = "area";
    private String ROLE = "role";
    private String ISHOST = "ishost";
    private String DEFAULT_COVER_URI = "default_cover_uri";
    private String NEED_CONTINUE_LIVE = "need_continue_live";
    private String LAST_LIVE_ROOM_ID = "last_live_room_id";
    private String LAST_LIVE_LESSON_ID = "last_live_lesson_id";
    private String IS_SUPER_USER = "is_super_user";
    private String TRIALHOST = "trialHost";
    private String SOFT_INPUT_HEIGHT = "soft_input_height";


    /**
     * MODE_PRIVATE keeps the file readable only by this app.
     */
    private PreferenceUtils(Context cxt) {
        mSharedPreferences = cxt.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 获取用户Id
     */
    public int getUserId() {
        // getData returns Object and the cast unboxes it; SharedPreferences throws
        // ClassCastException if this key was saved with a non-int type.
        return (int) getData(USERID, 0);
    }

    /**
     * 设置用户Id
     */
    public void setUserId(int userId) {
        saveData(USERID, userId);
    }

    /**
     * 获取用户名称
     */
    public String getNickName() {
        return (String) getData(NICKNAME, "");
    }

    /**
     * 设置用户名称
     */
    public void setNickName(String nickName) {
        saveData(NICKNAME, nickName);
    }

    /**
     * 获取默认封面URI
     */
    public String getDefaultCoverUri() {
        return (String) getData(DEFAULT_COVER_URI, "");
    }

    /**
     * 设置默认封面URI
     */
    public void setDefaultCoverUri(String coverUri) {
        saveData(DEFAULT_COVER_URI, coverUri);
    }

    /**
     * 获取用户性别
     */
    public String getGender() {
        return (String) getData(GENDER, "");
    }

    /**
     * 设置用户性别
     */
    public void setGender(String gender) {
        saveData(GENDER, gender);
    }

    /**
     * 获取个人签名
     */
    public String getIntro() {
        return (String) getData(INTRO, "");
    }

    /**
     * 设置个人签名
     */
    public void setIntro(String intro) {
        saveData(INTRO, intro);
    }

    /**
     * 获取地区
     */
    public String getArea() {
        return (String) getData(AREA, "");
    }

    /**
     * 设置地区
     */
    public void setArea(String area) {
        saveData(AREA, area);
    }

    /**
     * 获取注册类型
     */
    public String getSignupType() {
        return (String) getData(SIGNUPTYPE, "");
    }

    /**
     * 设置注册类型
     */
    public void setSignupType(String signupType) {
        saveData(SIGNUPTYPE, signupType);
    }

    /**
     * 获取第三方绑定账号
     */
    public String getThirdpartyAccount() {
        return (String) getData(THIRDPARTYACCOUNT, "");
    }

    /**
     * 设置第三方绑定账号
     */
    public void setThirdpartyAccount(String thirdpartyAccount) {
        saveData(THIRDPARTYACCOUNT, thirdpartyAccount);
    }

    /**
     * 获取第三方账号绑定的第三方平台
     */
    public String getThirdpartyPlatform() {
        return (String) getData(THIRDPARTYPLATFORM, "");
    }

    /**
     * 设置第三方账号绑定的第三方平台
     */
    public void setThirdpartyPlatform(String thirdpartyPlatform) {
        saveData(THIRDPARTYPLATFORM, thirdpartyPlatform);
    }

    /**
     * 获取第三方账号的头像URL
     */
    public String getThirdpartyIconUrl() {
        return (String) getData(THIRDPARTYICONURL, "");
    }

    /**
     * 设置第三方账号的头像URL
     */
    public void setThirdpartyIconUrl(String thirdpartyIconUrl) {
        saveData(THIRDPARTYICONURL, thirdpartyIconUrl);
    }

    /**
     * 获取用戶等级
     */
    public int getLevel() {
        return (int) getData(LEVEL, 0);
    }

    /**
     * 设置用戶等级
     */
    public void setLevel(int level) {
        saveData(LEVEL, level);
    }

    /**
     * 获取用户当前身份
     */
    public int getRole() {
        return (int) getData(ROLE, 0);
    }

    /**
     * 设置用户当前身份
     */
    public void setRole(int role) {
        saveData(ROLE, role);
    }

    /**
     * 设置键盘高度
     */
    public void setSoftInputHeight(int softInputHeight) {
        saveData(SOFT_INPUT_HEIGHT, softInputHeight);
    }

    /**
     * 获取键盘高度
     */
    public int getSoftInputHeight() {
        // Until a height has been saved, the default is whatever DeviceUtils.dip2px(252) returns.
        return (int) getData(SOFT_INPUT_HEIGHT, DeviceUtils.dip2px(252));
    }

    /**
     * Synchronized so that concurrent first calls build only one instance; calls after the first
     * ignore their Context.
     */
    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new PreferenceUtils(context);
        }
    }

    /**
     * Not synchronized; it only reads the field that init set and throws a RuntimeException if
     * init never ran.
     */
    public static PreferenceUtils getInstance() {
        if (instance == null) {
            throw new RuntimeException("PreferenceUtils should init!");
        }
        return instance;
    }

    public void clearData() {
        // Country and nation code are read before clearing because clear() removes them too; if
        // they were never set, "" is read and then stored, so both keys exist afterwards with
        // empty values.
        String nationCode = getNationCode();
        String country = getCountry();
        // commit() writes to disk synchronously, so the two restores below run against the
        // already-emptied file.
        mSharedPreferences.edit().clear().commit();
        saveData(KEY_NATIOIN_CODE, nationCode);
        saveData(KEY_COUNTRY, country);
    }

    public void setThirdPartyAccessToken(String thirdPartyAccessToken) {
        saveData(THIRDPARTY_ACCESSTOKEN, thirdPartyAccessToken);
    }

    public String getThirdPartyccessToken() {
        return (String) getData(THIRDPARTY_ACCESSTOKEN, "");
    }

    public void setThirdPartyOpenId(String thirdPartyOpenId) {
        saveData(THIRDPARTY_OPENID, thirdPartyOpenId);
    }

    public String getThirdPartyOpenId() {
        return (String) getData(THIRDPARTY_OPENID, "");
    }

    public void setToken(String token) {
        saveData(KEY_TOKEN, token);
    }

    public String getToken() {
        return (String) getData(KEY_TOKEN, "");
    }

    public void setPhone(String phoneNumber) {
        saveData(KEY_PHONE, phoneNumber);
    }

    public void setCountry(String country) {
        saveData(KEY_COUNTRY, country);
    }

    public String getCountry() {
        return (String) getData(KEY_COUNTRY, "");
    }

    public String getPhone() {
        return (String) getData(KEY_PHONE, "");
    }

    /**
     * A fresh 16-byte salt is drawn for each call, so saving the same password twice stores
     * different strings; Base64 of 16 bytes is 24 characters, which contain no ':', so the first
     * ':' reliably separates salt from hash.
     */
    public void setPwd(String pwd) {
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        saveData(KEY_PWD, hashPwd(pwd, Base64.encodeToString(salt, Base64.NO_WRAP)));
    }

    /**
     * Returns the stored "salt:hash" text, never the plain password, or "" if none was saved.
     */
    public String getPwd() {
        return (String) getData(KEY_PWD, "");
    }

    /** Only a salted hash of the password is kept, as "salt:hash"; this checks a password against it. */
    public boolean isPwd(String pwd) {
        String saved = getPwd();
        // With nothing stored, indexOf gives -1 and split > 0 fails, so the method returns false
        // without hashing; a ':' at position 0 (empty salt) is rejected the same way.
        int split = saved.indexOf(':');
        // Re-hashes the candidate with the stored salt and compares the whole "salt:hash" strings,
        // so a match needs both the same salt and the same derived key.
        return split > 0 && saved.equals(hashPwd(pwd, saved.substring(0, split)));
    }

    private static String hashPwd(String pwd, String salt) {
        try {
            // PBKDF2 with HMAC-SHA1, 10000 iterations and a 256-bit key yields 32 bytes, 44 Base64
            // characters; with the 24-character salt and the ':' the stored value is 69 characters
            // long.
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(pwd.toCharArray(), salt.getBytes(), 10000, 256)).getEncoded();
            return salt + ":" + Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // Wraps the checked exception so callers of setPwd and isPwd need not handle it.
            throw new IllegalStateException(e);
        }
    }

    public void setNationCode(String nationCode) {
        saveData(KEY_NATIOIN_CODE, nationCode);
    }

    public String getNationCode() {
        return (String) getData(KEY_NATIOIN_CODE, "");
    }

    public void setNeedCompleteProfile(boolean needCompleteProfile) {
        saveData(KEY_NEED_COMPLETE_PROFILE, needCompleteProfile);
    }

    public boolean isNeedCompleteProfile() {
        return (boolean) getData(KEY_NEED_COMPLETE_PROFILE, false);
    }

    public void setLiveMsgWarn(boolean needWarn) {
        saveData(LIVE_MSG_WARN, needWarn);
    }

    public boolean isLiveMsgWarn() {
        // Defaults to true, as isUnFollowInvite does; the other boolean getters default to false.
        return (boolean) getData(LIVE_MSG_WARN, true);
    }

    public void setUnFollowInvite(boolean invite) {
        saveData(UNFOLLOW_INVITE, invite);
    }

    public boolean isUnFollowInvite() {
        return (boolean) getData(UNFOLLOW_INVITE, true);
    }

    public void setIsHost (boolean isHost) {
        saveData(ISHOST, isHost);
    }

    public boolean isHost() {
        return (boolean) getData(ISHOST, false);
    }

    public void setTrialHost (boolean trialHost) {
        saveData(TRIALHOST, trialHost);
    }

    public boolean isTrialHost() {
        return (boolean) getData(TRIALHOST, false);
    }

    public void setUnfollowTalk(boolean unfollowTalk) {
        saveData(UNFOLLOW_TALK, unfollowTalk);
    }

    public boolean isUnfollowTalk() {
        return (boolean) getData(UNFOLLOW_TALK, false);
    }

    public boolean isLogin(){
        // Logged in means only that a non-empty token is stored; the token itself is not checked.
        return !TextUtils.isEmpty((String) getData(KEY_TOKEN,""));
    }

    public void setNeedContinueLive(boolean needContinueLive) {
        saveData(NEED_CONTINUE_LIVE, needContinueLive);
    }

    public boolean isNeedContinueLive() {
        return (boolean) getData(NEED_CONTINUE_LIVE, false);
    }

    public String getLastLiveRoomId() {
        return (String) getData(LAST_LIVE_ROOM_ID, "");
    }

    public void setLastLiveRoomId(String lastLiveRoomId) {
        saveData(LAST_LIVE_ROOM_ID, lastLiveRoomId);
    }

    public int getLastLiveLessonId() {
        return (int) getData(LAST_LIVE_LESSON_ID, 0);
    }

    public void setLastLiveLessonId(int lastLiveLessonId) {
        saveData(LAST_LIVE_LESSON_ID, lastLiveLessonId);
    }

    public void setIsSuperUser(boolean isSuperUser) {
        saveData(IS_SUPER_USER, isSuperUser);
    }

    public boolean isSuperUser() {
        return (boolean) getData(IS_SUPER_USER, false);
    }

    public void saveData(String key, Object data) {
        // A null value is ignored without touching the stored entry, so setting a null string
        // keeps the previous value.
        if (data == null) return;
        // The branch is chosen by simple class name, so only Integer, Boolean, String, Float and
        // Long are written; any other type falls through and commit() runs with no change.
        String type = data.getClass().getSimpleName();
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) data);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) data);
        } else if ("String".equals(type)) {
            editor.putString(key, (String) data);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) data);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) data);
        }
        // Each setter commits on its own, blocking the calling thread for a disk write.
        editor.commit();       //提交修改
    }

    public Object getData(String key, Object defValue) {
        // defValue must be non-null or getClass throws NullPointerException; its class also
        // decides which typed getter reads the key.
        String type = defValue.getClass().getSimpleName();

        if ("Integer".equals(type)) {
            return mSharedPreferences.getInt(key, (Integer) defValue);
        } else if ("Boolean".equals(type)) {
            return mSharedPreferences.getBoolean(key, (Boolean) defValue);
        } else if ("String".equals(type)) {
            return mSharedPreferences.getString(key, (String) defValue);
        } else if ("Float".equals(type)) {
            return mSharedPreferences.getFloat(key, (Float) defValue);
        } else if ("Long".equals(type)) {
            return mSharedPreferences.getLong(key, (Long) defValue);
        }
        // Reached only for an unsupported default type; the typed getters in this class never pass
        // one.
        return null;
    }

    /**
     * A null profile is skipped entirely; otherwise each field is a separate committed write, and
     * null strings from the profile leave the older stored values in place because saveData skips
     * null.
     */
    public void saveUserInfo(Profile profile) {
        if (profile != null) {
            setUserId(profile.getId());
            setNickName(profile.getNickName());
            setGender(profile.getGender());
            setIntro(profile.getIntro());
            setArea(profile.getArea());
            setSignupType(profile.getSignupType());
            setLevel(profile.getLevel());
            setThirdpartyAccount(profile.getThirdpartyAccount());
            setThirdpartyPlatform(profile.getThirdpartyPlatform());
            setThirdpartyIconUrl(profile.getThirdpartyIconUrl());
            // The role is passed to LogUtils.e before it is stored.
            LogUtils.e("saveRole = " + profile.getRole());
            setRole(profile.getRole());
            setIsHost(profile.isHost());
            setIsSuperUser(profile.isSuperUser());
            setTrialHost(profile.isTrialHost());
        }
    }

    /**
     * Writes the same defaults the getters return, so reads look as if nothing were saved; unlike
     * clearData it leaves the token, phone, password, third-party token and other flags untouched.
     */
    public void clearUserInfo() {
        setUserId(0);
        setNickName("");
        setGender("");
        setIntro("");
        setArea("");
        setSignupType("");
        setLevel(0);
        setThirdpartyAccount("");
        setThirdpartyPlatform("");
        setThirdpartyIconUrl("");
        setRole(0);
        setIsHost(false);
        setIsSuperUser(false);
        setTrialHost(false);
    }
}

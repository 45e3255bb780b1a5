/*
 * Static helpers for the signed-in user's account data. Most methods are thin reads and writes
 * passed to the PreferenceUtils singleton, so values persist there and every caller sees the same
 * stored state. logout clears that stored data along with the Global and ApplyHistory state, then
 * sends the user to LoginActivity. The class also holds small text helpers: underlining a
 * TextView, mapping the device locale to a region code, stripping plus signs from dial codes, and
 * turning a code point into a string.
 */
package com.live.vipabc.module.user;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.TextView;

import com.dodola.rocoo.Hack;
import com.live.vipabc.base.BaseActivity;
import com.live.vipabc.global.Global;
import com.live.vipabc.module.apply.data.ApplyHistory;
import com.live.vipabc.module.message.business.LoginBusiness;
import com.live.vipabc.module.user.ui.LoginActivity;
import com.live.vipabc.utils.AppContextUtil;
import com.live.vipabc.utils.LogUtils;
import com.live.vipabc.utils.PreferenceUtils;
import com.tencent.TIMCallBack;

import java.util.Locale;

public class UserUtil {
    public UserUtil() {
        Class<Hack> c = Hack.class;
    }

    /**
     * 设置下划线
     */
    public static void setTextUnderLine(TextView textView) {
        // setFlags replaces every existing paint flag with the underline flag alone, so
        // antialiasing has to be turned back on by the next line rather than kept.
        textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        textView.getPaint().setAntiAlias(true);
    }

    /**
     * 存储服务器tokenId
     */
    public static void saveToken(String token) {
        PreferenceUtils.getInstance().setToken(token);
    }

    /**
     * 获取服务器tokenId
     */
    public static String getToken() {
        return PreferenceUtils.getInstance().getToken();
    }

    /**
     * 存储手机号
     */
    public static void savePhone(String phone) {
        PreferenceUtils.getInstance().setPhone(phone);
    }

    /**
     * 获取用户手机号码
     */
    public static String getPhone() {
        return PreferenceUtils.getInstance().getPhone();
    }

    /**
     * 获取服务器区域
     */
    public static String getCountry() {
        return PreferenceUtils.getInstance().getCountry();
    }

    /**
     * 存储区域信息
     */
    public static void saveCountry(String country) {
        PreferenceUtils.getInstance().setCountry(country);
    }

    /**
     * 存储该地的国家码
     */
    public static void saveNationCode(String nationCode) {
        PreferenceUtils.getInstance().setNationCode(nationCode);
    }

    /**
     * 获取国家码
     */
    public static String getNationCode() {
        return PreferenceUtils.getInstance().getNationCode();
    }

    /**
     * 存储登录密码
     */
    public static void savePwd(String pwd) {
        // The password goes to PreferenceUtils exactly as given; getPwd reads it back from that
        // same store.
        PreferenceUtils.getInstance().setPwd(pwd);
    }

    /**
     * 获取登录密码的加盐哈希
     */
    public static String getPwd() {
        return PreferenceUtils.getInstance().getPwd();
    }

    /**
     * 退出账号时 清理之前保存的帐号信息，
     * 内部直跳登录界面
     */
    public static void logout() {
        // The current activity is needed to launch the login screen. If there is none, or it is
        // finishing, the method returns before clearing anything, so the stored account stays.
        BaseActivity temp = Global.getsCurrentActivity();
        if (temp == null || temp.isFinishing()) {
            return;
        }
        LogUtils.i("退出成功!");
        // Local state is cleared first: preferences, the Global object and the apply history all
        // go before the messaging logout is requested.
        PreferenceUtils.getInstance().clearData();
        Global.removeObj();
        ApplyHistory.clear();
        // LoginBusiness.logout reports through this callback, and both of its branches only log.
        // Its result does not stop the local sign-out or the navigation below.
        LoginBusiness.logout(new TIMCallBack() {
            {
                Class<Hack> c = Hack.class;
            }

            @Override
            public void onError(int i, String s) {
                LogUtils.i("logout fail----  " + s);
            }

            @Override
            public void onSuccess() {
                LogUtils.i("logout ok----");
            }
        });
        // This runs right after the logout request is made, without waiting for onSuccess or
        // onError.
        temp.openActivityWithClearTask(LoginActivity.class);
    }

    /**
     * 获取当前手机系统语言
     */
    public static String getLanguage() {
        Locale locale = AppContextUtil.getInstance().getResources().getConfiguration().locale;
        // This uses the locale's country code, not its language code. So zh_CN gives "CN", zh_TW
        // gives "TW", and zh_HK or en_US both fall through to "EN".
        String language = locale.getCountry();
        switch (language) {
            case "CN":
                // 中文
                language = "CN";
                break;
            case "TW":
                language = "TW";
                break;
            default:
                //  其他语言
                language = "EN";
                break;
        }
        return language;
    }


    /**
     * 获取外国区号+成功后，去除加号
     */
    public static String handleNationCode(String nationCode) {
        // Every plus sign is removed, e.g. "+86" becomes "86". A null argument throws
        // NullPointerException.
        return nationCode.replace("+", "");
    }


    /**
     * 保存用户Id
     */
    public static void saveId(int id) {
        PreferenceUtils.getInstance().setUserId(id);
    }


    /**
     * 获取用户ID
     */
    public static int getId() {
        return PreferenceUtils.getInstance().getUserId();
    }

    /**
     * 获取用户昵称
     */
    public static String getNickName() {
        return PreferenceUtils.getInstance().getNickName();
    }

    /**
     * 获取签名
     */
    public static String getIntro() {
        return PreferenceUtils.getInstance().getIntro();
    }

    /**
     * 获取个人细节的位置信息
     */
    public static String getArea() {
        return PreferenceUtils.getInstance().getArea();
    }

    /**
     * 当前角色
     */
    public static int getRole() {
        return PreferenceUtils.getInstance().getRole();
    }

    /**
     * 返回性别
     */
    public static String getGender() {
        return PreferenceUtils.getInstance().getGender();
    }

    /**
     * 是否是第三方登录
     */
    public static boolean isThridPartyLogin() {
        String signupType;
        // The in-memory profile wins when it is present; the stored sign-up type is read only when
        // Global has no profile.
        if (Global.getProfile() == null) {
            signupType = PreferenceUtils.getInstance().getSignupType();
        } else {
            signupType = Global.getProfile().getSignupType();
        }
        // The match is exact and case-sensitive, so "thirdparty", null or an empty value all give
        // false.
        return !TextUtils.isEmpty(signupType) && signupType.equals("THIRDPARTY");
    }


    public static String getEmijoByUnicode(int unicode) {
        // Character.toChars yields one char for a code point such as 0x41 ("A") and a surrogate
        // pair for one above 0xFFFF. An invalid code point throws IllegalArgumentException.
        return new String(Character.toChars(unicode));
    }

    /**
     * 是否是主播
     */
    public static boolean isHost() {
        return PreferenceUtils.getInstance().isHost();
    }

    /**
     * 是否是运营
     */
    public static boolean isSuperUser() {
        return PreferenceUtils.getInstance().isSuperUser();
    }

    /**
     * 是否是准主播
     */
    public static boolean isTrialHost() {
        return PreferenceUtils.getInstance().isTrialHost();
    }


}

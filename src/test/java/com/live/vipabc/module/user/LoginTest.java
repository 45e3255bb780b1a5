/*
 * Exercises the ways into the app from LoginActivity, each test starting from a fresh
 * LoginActivity against a server started once for the class. Most paths go through phone(), which
 * types a number and follows the next button to the password screen. From there a test signs in
 * with a password, switches to SMS-code login, or checks a refusal. landsOnMain is the shared end
 * check: MainActivity must open and Global's profile must settle on the expected nickname. The
 * platform and dialling-code tests finish a child screen by handing its result back to the login
 * screen with Screens.returnResult.
 */
package com.live.vipabc.module.user;

import android.view.View;
import android.widget.ListView;

import com.live.vipabc.R;
import com.live.vipabc.Screens;
import com.live.vipabc.TestSupport;
import com.live.vipabc.global.Global;
import com.live.vipabc.module.MainActivity;
import com.live.vipabc.module.common.BrigeActivity;
import com.live.vipabc.module.user.ui.ChooseNationCodeActivity;
import com.live.vipabc.module.user.ui.LoginActivity;
import com.live.vipabc.module.user.ui.PwdLoginActivity;
import com.live.vipabc.module.user.ui.VerifyLoginActivity;
import com.live.vipabc.module.user.ui.VerifyRegisterActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The login screen where the start lands a new user: password, SMS code, platforms, dialling code. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Rebuilt before every test, so typing and taps from an earlier test never carry over.
     */
    private LoginActivity login;

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    @Before
    public void setUp() {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Types the phone on the login screen and goes on to the password screen. */
    private PwdLoginActivity phone(String phone) {
        // phone_layout wraps the edit_phone field, so the text goes into the field found inside
        // that layout.
        Screens.type(login.findViewById(R.id.phone_layout), R.id.edit_phone, phone);
        Screens.tap(login, R.id.btn_next);
        return Screens.next(PwdLoginActivity.class);
    }

    /** The main screen opens, for the user with this nick. */
    private static void landsOnMain(final String nick) {
        Screens.next(MainActivity.class);
        // Waiting for the nickname, not just for a non-null profile, ties the check to this login:
        // a profile set by an earlier login would satisfy a plain null check.
        assertTrue(nick, TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Global.getProfile() != null && nick.equals(Global.getProfile().getNickName());
            }
        }, 10000));
    }

    @Test
    public void passwordLogin() {
        PwdLoginActivity pwd = phone("13800000001");
        Screens.type(pwd.findViewById(R.id.pwd_layout), R.id.edit, "123456");
        Screens.tap(pwd, R.id.btn_next);
        landsOnMain("小明");
    }

    @Test
    public void wrongPasswordSaysSoAndStays() {
        PwdLoginActivity pwd = phone("13800000001");
        Screens.type(pwd.findViewById(R.id.pwd_layout), R.id.edit, "654321");
        Screens.tap(pwd, R.id.btn_next);
        // The refusal is read from the latest toast, which must mention the password. The password
        // screen must not be finishing, so the user stays on it and can retry.
        Screens.await("told the password is wrong", () -> Screens.toast() != null && Screens.toast().contains("密码"));
        assertFalse(pwd.isFinishing());
    }

    @Test
    public void nextWaitsForAFullNumberAndANewNumberGoesToRegistering() {
        View next = login.findViewById(R.id.btn_next);
        // Seven digits leave next disabled and eleven enable it, so only a full-length number is
        // accepted. The eleven-digit number is not registered, so next leads to
        // VerifyRegisterActivity with a toast telling the user to register first.
        Screens.type(login.findViewById(R.id.phone_layout), R.id.edit_phone, "1370000");
        assertFalse(next.isEnabled());
        Screens.type(login.findViewById(R.id.phone_layout), R.id.edit_phone, "13700000000");
        assertTrue(next.isEnabled());
        Screens.tap(next);
        Screens.next(VerifyRegisterActivity.class);
        assertEquals("该手机号未注册，请先注册", Screens.toast());
    }

    @Test
    public void codeLogin() throws Exception {
        PwdLoginActivity pwd = phone("13800000004");
        // btn_left on the password screen switches to code login, and btn_right there asks the
        // server for a code. The test polls TestSupport.lastCode until the code for that phone
        // exists and then types it.
        Screens.tap(pwd, R.id.btn_left);
        VerifyLoginActivity code = Screens.next(VerifyLoginActivity.class);
        Screens.tap(code, R.id.btn_right);
        Screens.await("a code sent", () -> TestSupport.lastCode("13800000004") != null);
        Screens.type(code.findViewById(R.id.vcode_layout), R.id.edit, TestSupport.lastCode("13800000004"));
        Screens.tap(code, R.id.btn_next);
        landsOnMain("小红");
    }

    @Test
    public void eachPlatformSignsIn() {
        // The wechat button signs in directly. The qq and weibo buttons go through BrigeActivity,
        // whose result is handed back to the login screen before the main screen is checked for
        // each platform's nickname.
        Screens.tap(login, R.id.btn_wechat);
        landsOnMain("微信用户");
        for (int button : new int[]{R.id.btn_qq, R.id.btn_weibo}) {
            Screens.tap(login, button);
            Screens.returnResult(Screens.next(BrigeActivity.class), login);
            landsOnMain(button == R.id.btn_qq ? "QQ用户" : "微博用户");
        }
    }

    @Test
    public void aPickedDiallingCodeShows() {
        Screens.tap(login, R.id.layout_country);
        ChooseNationCodeActivity codes = Screens.next(ChooseNationCodeActivity.class);
        ListView list = (ListView) codes.findViewById(R.id.listview);
        assertTrue(Screens.shows(codes, "阿根廷  +54"));
        // Clicking row 0 picks the first dialling code, the one shown with +54. The login screen
        // must then show that country's name and +54 in its two text views.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Screens.returnResult(codes, login);
        assertEquals("阿根廷", Screens.text(login, R.id.txt_country));
        assertEquals("+54", Screens.text(login, R.id.txt_nation_code));
    }
}

/*
 * Robolectric tests for the account flows, run against the shared test backend. Each SMS code is
 * read back from the backend for the phone it was sent to, so no code is written into the tests.
 * Covered are: registration up to the main screen, refusal of a registered phone and of a wrong
 * code, a password reset while logged out, and a WeChat login that binds a phone, sets a password,
 * and must then give it before changing the phone. Tests that change a seeded backend user restore
 * its fields in finally, so later tests start from the same data.
 */
package com.live.vipabc.module.user;

import android.app.Activity;

import com.live.vipabc.Backend;
import com.live.vipabc.R;
import com.live.vipabc.Screens;
import com.live.vipabc.TestSupport;
import com.live.vipabc.module.MainActivity;
import com.live.vipabc.module.user.ui.BindPhoneActivity;
import com.live.vipabc.module.user.ui.BindSetPwdActivity;
import com.live.vipabc.module.user.ui.ChangeBindActivity;
import com.live.vipabc.module.user.ui.ChangePhonePwdActivity;
import com.live.vipabc.module.user.ui.CompleteProfileActivity;
import com.live.vipabc.module.user.ui.ForgetPwdActivity;
import com.live.vipabc.module.user.ui.LoginActivity;
import com.live.vipabc.module.user.ui.PwdLoginActivity;
import com.live.vipabc.module.user.ui.RegisterActivity;
import com.live.vipabc.module.user.ui.SetNewPwdActivity;
import com.live.vipabc.module.user.ui.SetPwdActivity;
import com.live.vipabc.module.user.ui.SettingActivity;
import com.live.vipabc.module.user.ui.VerifyRegisterActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Register, forgot password, bind phone and passwords when logged in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    private static void typeIn(Activity a, int layout, String text) {
        // Password layouts hold their text field under R.id.edit, so typing goes to that child.
        Screens.type(a.findViewById(layout), R.id.edit, text);
    }

    /** Asks for the SMS code (button btn) and types the one the backend sent to this phone into field edit of root. */
    private static void code(Activity a, int btn, int root, int edit, final String phone) throws Exception {
        Screens.tap(a, btn);
        // Waits until the backend has recorded a code for this phone, then types exactly that
        // code.
        Screens.await("a code sent to " + phone, () -> TestSupport.lastCode(phone) != null);
        Screens.type(a.findViewById(root), edit, TestSupport.lastCode(phone));
    }

    /** Opens registration from the login screen and sends this phone. */
    private static RegisterActivity register(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // btn_bottom on the login screen opens registration.
        Screens.tap(login, R.id.btn_bottom);
        RegisterActivity register = Screens.next(RegisterActivity.class);
        Screens.type(register.findViewById(R.id.phone_layout), R.id.edit_phone, phone);
        Screens.tap(register, R.id.btn_next);
        return register;
    }

    /** The code screen registration opens next, the code the backend sent to this phone typed in. */
    private static VerifyRegisterActivity verify(String phone) throws Exception {
        VerifyRegisterActivity verify = Screens.next(VerifyRegisterActivity.class);
        code(verify, R.id.btn_right, R.id.vcode_layout, R.id.edit, phone);
        return verify;
    }

    @Test
    public void registerToTheMainScreen() throws Exception {
        register("13900000001");
        VerifyRegisterActivity verify = verify("13900000001");
        Screens.tap(verify, R.id.btn_next);
        SetPwdActivity pwd = Screens.next(SetPwdActivity.class);
        typeIn(pwd, R.id.pwd_layout, "abc123");
        Screens.tap(pwd, R.id.btn_next);
        CompleteProfileActivity profile = Screens.next(CompleteProfileActivity.class);
        Screens.type(profile.getWindow().getDecorView(), R.id.edit_nick, "新同学");
        Screens.tap(profile, R.id.btn_next);
        MainActivity main = Screens.next(MainActivity.class);
        Screens.tap(main, R.id.tab_mine);
        Screens.await(main, "新同学");
        // Logging in with the new phone and password shows the account was created on the backend.
        TestSupport.login("13900000001", "abc123");
    }

    @Test
    public void aRegisteredPhoneCannotRegisterAgainAndAWrongCodeIsRefused() throws Exception {
        RegisterActivity register = register("13800000001");
        // 13800000001 already belongs to a seeded user, so the app must refuse it with a toast.
        Screens.await("told it is registered", () -> "该手机号已注册".equals(Screens.toast()));

        Screens.type(register.findViewById(R.id.phone_layout), R.id.edit_phone, "13900000003");
        Screens.tap(register, R.id.btn_next);
        VerifyRegisterActivity verify = verify("13900000003");
        String right = TestSupport.lastCode("13900000003");
        // Picks a code that surely differs from the sent one: 0000, unless the real code is 0000,
        // in which case 1111.
        Screens.type(verify.findViewById(R.id.vcode_layout), R.id.edit, right.equals("0000") ? "1111" : "0000");
        Screens.tap(verify, R.id.btn_next);
        Screens.await("told the code is wrong", () -> "验证码错误".equals(Screens.toast()));
        // A wrong code keeps the user on the code screen.
        assertFalse(verify.isFinishing());
    }

    @Test
    public void forgotPasswordWhileLoggedOut() throws Exception {
        // The user is looked up first so that finally can put its password back to 123456,
        // whatever the test changed.
        Object user = Backend.find("users", "id", "10005");
        try {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            Screens.type(login.findViewById(R.id.phone_layout), R.id.edit_phone, "13800000005");
            Screens.tap(login, R.id.btn_next);
            // btn_right on the password login screen leads to the forgot-password flow.
            Screens.tap(Screens.next(PwdLoginActivity.class), R.id.btn_right);
            ForgetPwdActivity forget = Screens.next(ForgetPwdActivity.class);
            code(forget, R.id.btn_right, R.id.vcode_layout, R.id.edit, "13800000005");
            Screens.tap(forget, R.id.btn_next);
            SetNewPwdActivity pwd = Screens.next(SetNewPwdActivity.class);
            typeIn(pwd, R.id.pwd_layout, "newpass1");
            Screens.tap(pwd, R.id.btn_next);
            Screens.await("the reset confirmed", () -> ShadowDialog.getLatestDialog() != null
                    && Screens.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "密码重置成功，请重新登录"));
            Screens.tap(Screens.dialog().findViewById(R.id.txt_confirm));
            // Confirming the reset dialog sends the user to the login screen.
            assertEquals(LoginActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());
            TestSupport.login("13800000005", "newpass1");
        } finally {
            Backend.put(user, "_password", "123456");
        }
    }

    @Test
    public void aPlatformUserBindsAPhoneSetsAPasswordAndIsAskedForItBeforeAChange() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // btn_wechat logs in through the third-party route and lands on the main screen.
        Screens.tap(login, R.id.btn_wechat);
        MainActivity main = Screens.next(MainActivity.class);
        // The account that login created or used is found by its third-party id, so finally can
        // undo the binding.
        Object user = Backend.find("users", "thirdpartyAccount", "weixin_openid");
        try {
            Screens.tap(main, R.id.tab_mine);
            Screens.tap(main, R.id.item_setting);
            SettingActivity settings = Screens.next(SettingActivity.class);
            assertEquals("未绑定", Screens.text(settings.findViewById(R.id.set_phone), R.id.item_bind));
            Screens.tap(settings.findViewById(R.id.set_phone).findViewById(R.id.item_bind));
            BindPhoneActivity bind = Screens.next(BindPhoneActivity.class);
            Screens.type(bind.findViewById(R.id.phone_layout), R.id.edit_phone, "13900000002");
            // On the bind screen the code field is edit_vcode, searched from the whole content
            // view.
            code(bind, R.id.send_vcode, android.R.id.content, R.id.edit_vcode, "13900000002");
            Screens.tap(bind, R.id.txt_confirm_bind);
            Screens.await("the binding confirmed", () -> ShadowDialog.getLatestDialog() != null
                    && Screens.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "已绑定手机号 13900000002"));
            Screens.tap(Screens.dialog().findViewById(R.id.txt_confirm));

            BindSetPwdActivity pwd = Screens.next(BindSetPwdActivity.class);
            typeIn(pwd, R.id.pwd_layout, "wx1234");
            Screens.tap(pwd, R.id.txt_confirm);
            Screens.await("told the password is set", () -> "密码设置成功".equals(Screens.toast()));
            // Only a hash of it is kept.
            assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("app_data", 0).getAll().containsValue("wx1234"));
            // Logging in with the new phone and password shows the backend stored the password.
            TestSupport.login("13900000002", "wx1234");

            // Now the phone row offers a change, behind the password.
            SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
            // A bound phone shows with its middle digits masked: 13900000002 becomes 139****0002.
            assertTrue(Screens.shows(again, "139****0002"));
            Screens.tap(again.findViewById(R.id.set_phone).findViewById(R.id.item_bind));
            ChangePhonePwdActivity check = Screens.next(ChangePhonePwdActivity.class);
            typeIn(check, R.id.pwd_layout, "wx1235");
            Screens.tap(check, R.id.txt_confirm);
            // A wrong current password only toasts; the check screen stays for another try.
            assertEquals("密码错误", Screens.toast());
            typeIn(check, R.id.pwd_layout, "wx1234");
            Screens.tap(check, R.id.txt_confirm);
            // The right password leads on to ChangeBindActivity.
            Screens.next(ChangeBindActivity.class);
        } finally {
            for (String k : new String[]{"nationCode", "mobilePhone", "decodeMobilePhone", "_password"}) {
                // Each field the binding wrote is handed to Backend.restore with null, returning
                // the WeChat account to its unbound start.
                Backend.restore(user, k, null);
            }
        }
    }
}

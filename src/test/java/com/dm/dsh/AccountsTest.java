/*
 * Drives the app's sign-up, sign-in, password, phone-binding and log-out screens under
 * Robolectric. Each test starts the AppDriver, signs out, then types and taps on built activities
 * and checks toasts, started screens and the server-side State. Most flows chain the same helpers
 * in order: tap a view, wait for the screen it starts, build it, then type in the last code State
 * holds for the phone. Phone numbers come from a static counter, so a test never meets an account
 * an earlier test made.
 */
package com.dm.dsh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dm.dsh.module.login.CheckOldPwdActivity;
import com.dm.dsh.module.login.ForgetActivity;
import com.dm.dsh.module.login.ILogin;
import com.dm.dsh.module.login.InputCodeActivity;
import com.dm.dsh.module.login.LoginActivity;
import com.dm.dsh.module.login.LoginPwdFragment;
import com.dm.dsh.module.login.SetPhoneActivity;
import com.dm.dsh.module.login.SetPwdActivity;
import com.dm.dsh.module.login.SettingActivity;
import com.dm.dsh.module.login.module.LoginRequest;
import com.dm.dsh.mvp.module.bean.UserInfoBean;
import com.dm.dsh.server.State;
import com.dm.dsh.surface.activity.MainActivity;
import com.dm.dsh.surface.activity.PayNotifyActivity;
import com.dm.dsh.surface.activity.PersonalInformationActivity;
import com.dm.dsh.surface.fragment.AddFragment;
import com.dm.dsh.surface.fragment.HomeFragmentEx;
import com.dm.dsh.utils.UserUtils;
import com.dm.lib.utils.ResUtils;
import com.dm.lib.utils.coder.MD5Coder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** J2–J7, J31, J32 and the log-out of J34: accounts, run from the app's own screens against the backend. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    /**
     * Counter behind freshPhone; the first number it yields is 13900000101.
     */
    private static int phones = 0;

    @Before
    public void setUp() {
        // Every test starts from a running driver and a signed-out user, so a sign-in left by an
        // earlier test cannot change where a tap leads.
        AppDriver.start();
        UserUtils.getInstance().logout();
    }

    /** A phone number no test used before (this class keeps to 139000001xx). */
    private static String freshPhone() {
        // Pre-increment makes the first number 13900000101 and the second 13900000102; %02d pads
        // the suffix to two digits up to 99.
        return String.format("139000001%02d", ++phones);
    }

    /** A user made on the server with the phone and password (as a finished sign-up leaves one). */
    private static void account(String phone, String password) {
        // The new user and its two fields are set under the State class lock, as one step against
        // other code that holds the same lock.
        synchronized (State.class) {
            State.User u = State.newUser(phone);
            // The password is kept as the MD5 of the plain text, the same form later tests compare
            // against after a change; setPassword 1 marks it as already set.
            u.password = MD5Coder.encode(password);
            u.setPassword = 1;
        }
    }

    private static void click(Activity activity, int id) {
        // The second of driver time before the tap lets earlier delayed work run first, and the 10
        // ms after it runs what the tap posted.
        AppDriver.advance(1000);
        activity.findViewById(id).performClick();
        AppDriver.advance(10);
    }

    private static void type(Activity activity, int id, String text) {
        // Searching from the decor view also finds fields inside fragments.
        type(activity.getWindow().getDecorView(), id, text);
    }

    /**
     * setText runs the field's text watchers, so the screen's input checks react as if the user
     * had typed.
     */
    private static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** Waits for the app to start a screen, then builds it. */
    private static <T extends Activity> T await(Class<T> type) {
        // peekNextStartedActivity only looks at the queue; AppDriver.next then builds the screen
        // the waiting intent asks for.
        AppDriver.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return AppDriver.next(type);
    }

    private static String toast() {
        // Null when no toast has been shown since the last reset.
        return ShadowToast.getTextOfLatestToast();
    }

    /** MainActivity's user tab, signed out, and its login gate opened. */
    private static LoginActivity openLoginFromUserTab() {
        // setup carries the activity through create, start, resume and visible.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tv_user);
        // The prompt is checked before it is tapped, so a user left signed in fails here instead
        // of on a later screen.
        assertEquals(ResUtils.getString(R.string.login_or_register), ((TextView) main.findViewById(R.id.tv_login_re)).getText().toString());
        click(main, R.id.tv_login_re);
        return await(LoginActivity.class);
    }

    /** The password page, reached by the action bar's right text of the code page. */
    private static View passwordPage(LoginActivity login) {
        // Switches through switchFragment directly; the 10 ms advance lets the fragment
        // transaction commit before findFragmentByTag runs.
        login.switchFragment(ILogin.Type.LOGIN_PWD);
        AppDriver.advance(10);
        Fragment pwd = login.getSupportFragmentManager().findFragmentByTag(LoginPwdFragment.class.getName());
        return pwd.getView();
    }

    /** Signs in on the password page. */
    private static void signIn(View page, String phone, String password) {
        type(page, R.id.et_login_phone, phone);
        type(page, R.id.et_login_pwd, password);
        // Taps without the wait click adds, so repeated sign-ins on one page follow each other at
        // once.
        page.findViewById(R.id.flp_confirm_login_btn).performClick();
    }

    /** A MainActivity signed in as the phone, on its user tab. */
    private static MainActivity userTab(String phone) {
        // Signs the phone in through the driver, so the tab opens signed in without going through
        // the login screens.
        AppDriver.signIn(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tv_user);
        return main;
    }

    /** Types the code the server sent last to the phone into the code screen. */
    private static void enterCode(InputCodeActivity input, String phone) {
        // The code typed is the last one State recorded for this phone, i.e. the one just sent.
        type(input, R.id.asp_vercodeedittext, State.lastCode(phone));
    }

    /** Taps the view that sends a code to the phone, and enters the code on the screen it opens. */
    private static InputCodeActivity sendAndEnterCode(Activity activity, int id, String phone) {
        click(activity, id);
        InputCodeActivity input = await(InputCodeActivity.class);
        enterCode(input, phone);
        return input;
    }

    /**
     * Both fields are filled before the confirm tap, so the screen compares the final first and
     * second entries.
     */
    private static void setPasswords(SetPwdActivity set, String first, String second) {
        type(set, R.id.asp_input_pwd_et, first);
        type(set, R.id.asp_re_input_pwd_iv, second);
        click(set, R.id.asp_confirm_settingpwd_btn);
    }

    @Test
    public void smsCodeSignsANewPhoneUpAndInAndTheUserTabShowsIt() {
        // A number never used before, so the code flow has to sign it up before signing it in.
        String phone = freshPhone();
        LoginActivity login = openLoginFromUserTab();
        type(login, R.id.et_login_phone, phone);
        click(login, R.id.btn_get_verification_code);
        InputCodeActivity input = await(InputCodeActivity.class);
        assertEquals(phone, ((TextView) input.findViewById(R.id.tv_phone)).getText().toString());
        View resend = input.findViewById(R.id.vcv_send);
        // Resend starts disabled while the countdown runs; 61 s of driver time is enough for it to
        // enable again.
        assertFalse(resend.isEnabled());
        AppDriver.advance(61_000);
        assertTrue(resend.isEnabled());
        // Codes sent so far, so the resent code is the entry at index sent and its type can be
        // checked as 0.
        int sent = State.codes.size();
        click(input, R.id.vcv_send);
        // Waits for both the recorded code and resend disabling again, which shows the countdown
        // restarted.
        AppDriver.waitFor(() -> State.codes.size() == sent + 1 && !resend.isEnabled());
        assertEquals(0, State.codes.get(sent).type);
        type(input, R.id.asp_vercodeedittext, State.lastCode(phone));
        click(input, R.id.btn_asp_gohome);
        // 600 ms lets the work the confirm tap delays run before waiting for the sign-in.
        AppDriver.advance(600);
        AppDriver.waitFor(() -> UserUtils.getInstance().isLogin());
        // The new user carries exactly this longitude and latitude pair, sent with sign-up.
        assertEquals("120.1551,30.2741", State.user(phone).lnglat);
        // Both the login and code screens close once the user is in.
        assertTrue(login.isFinishing());
        assertTrue(input.isFinishing());
        MainActivity main = AppDriver.next(MainActivity.class);
        click(main, R.id.tv_user);
        // The tab shows the masked number, e.g. 13900000101 as 139****0101.
        assertEquals("139****" + phone.substring(7), ((TextView) main.findViewById(R.id.tv_login)).getText().toString());
    }

    @Test
    public void passwordSignsInAndWrongOrUnknownAnswersShowTheirMessages() {
        String phone = freshPhone();
        account(phone, "abc123");
        LoginActivity login = openLoginFromUserTab();
        View page = passwordPage(login);
        // A second fresh number has no account, so the server answers with the unregistered
        // message.
        signIn(page, freshPhone(), "abc123");
        AppDriver.waitFor(() -> ResUtils.getString(R.string.login_user_unregistered).equals(toast()));
        signIn(page, phone, "abc124");
        // A wrong password shows this literal message and leaves the user signed out.
        AppDriver.waitFor(() -> "密码错误".equals(toast()));
        assertFalse(UserUtils.getInstance().isLogin());
        signIn(page, phone, "abc123");
        AppDriver.waitFor(() -> UserUtils.getInstance().isLogin());
        assertTrue(login.isFinishing());
        // Builds the MainActivity started after sign-in, before the user is signed out again for
        // the frozen case.
        AppDriver.next(MainActivity.class);

        UserUtils.getInstance().logout();
        synchronized (State.class) {
            // Status 4003 on the server user makes the next password sign-in answer with the
            // frozen-account message.
            State.user(phone).status = 4003;
        }
        login = openLoginFromUserTab();
        page = passwordPage(login);
        signIn(page, phone, "abc123");
        AppDriver.waitFor(() -> "账户已被冻结".equals(toast()));
        assertFalse(UserUtils.getInstance().isLogin());
        // The login screen closes even though the frozen account stays signed out.
        assertTrue(login.isFinishing());
    }

    @Test
    public void withoutALocationFixANewPhoneIsRefusedSilentlyAndAKnownOneSignsIn() {
        String known = freshPhone();
        account(known, "abc123");
        // The dsh.location property set to none takes away the location fix; finally clears it so
        // later tests get one again.
        System.setProperty("dsh.location", "none");
        try {
            // One round for an unknown phone, then one for the account made above.
            for (String phone : new String[]{freshPhone(), known}) {
                // Cleared each round, so the null-toast check sees only that round.
                ShadowToast.reset();
                LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
                type(login, R.id.et_login_phone, phone);
                InputCodeActivity input = sendAndEnterCode(login, R.id.btn_get_verification_code, phone);
                click(input, R.id.btn_asp_gohome);
                AppDriver.advance(600);
                if (phone.equals(known)) {
                    AppDriver.waitFor(() -> UserUtils.getInstance().isLogin());
                    // A known user signs in without a fix, and its stored location is empty.
                    assertEquals("", State.user(known).lnglat);
                } else {
                    // An unknown phone without a fix closes the code screen with
                    // RESULT_CODE_REGIST_NONE_LOCATE, with no toast, no user on the server and no
                    // sign-in.
                    AppDriver.waitFor(() -> shadowOf(input).getResultCode() == InputCodeActivity.RESULT_CODE_REGIST_NONE_LOCATE);
                    assertEquals(null, toast());
                    assertEquals(null, State.user(phone));
                    assertFalse(UserUtils.getInstance().isLogin());
                }
            }
        } finally {
            System.clearProperty("dsh.location");
        }
    }

    @Test
    public void aForgottenPasswordIsResetThroughAnSmsCodeAndTheNewOneSignsIn() {
        String phone = freshPhone();
        account(phone, "old111");
        LoginActivity login = openLoginFromUserTab();
        View page = passwordPage(login);
        // The forgot-password link on the password page.
        page.findViewById(R.id.flp_forget_tv).performClick();
        ForgetActivity forget = AppDriver.next(ForgetActivity.class);
        type(forget, R.id.af_input_phone_et, phone);
        // Next step sends the reset code to the phone.
        InputCodeActivity input = sendAndEnterCode(forget, R.id.af_next_step_btn, phone);
        SetPwdActivity set = await(SetPwdActivity.class);
        setPasswords(set, "new222", "new222");
        // Setting a new password toasts success, closes both the set and forget screens, and
        // returns RESULT_OK.
        AppDriver.waitFor(() -> "修改密码成功".equals(toast()));
        assertTrue(set.isFinishing());
        assertTrue(forget.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());
        // The password page opened earlier still works for signing in with the new password.
        signIn(page, phone, "new222");
        AppDriver.waitFor(() -> UserUtils.getInstance().isLogin());
    }

    @Test
    public void aWechatOnlyUserBindsAPhoneFromTheAddTab() {
        AppDriver.Reply<UserInfoBean> user = new AppDriver.Reply<>();
        // Makes a WeChat-only user through the request directly, with a fresh number inside the
        // openid only to keep it unique.
        LoginRequest.loginWx(2, "openid-" + freshPhone(), "", "120.1551,30.2741", "Wei", "1", "", user);
        AppDriver.waitFor(() -> user.done);
        // Stores the answered user locally, so the app sees a signed-in user with no phone bound.
        UserUtils.getInstance().login(user.data);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Without a bound phone, the password entry only toasts and starts no screen.
        click(settings, R.id.sb_update_password);
        assertEquals(ResUtils.getString(R.string.setting_please_bind_phone), toast());
        assertEquals(null, shadowOf(settings).peekNextStartedActivity());
        settings.finish();
        ShadowToast.reset();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.iv_add);
        assertEquals(ResUtils.getString(R.string.setting_please_bind_phone), toast());
        // 600 ms lets the delayed start of SetPhoneActivity follow the toast.
        AppDriver.advance(600);
        SetPhoneActivity set = AppDriver.next(SetPhoneActivity.class);
        String phone = freshPhone();
        type(set, R.id.acp_input_new_phone_number_et, phone);
        InputCodeActivity input = sendAndEnterCode(set, R.id.acp_confrim_change_phone_number_btn, phone);
        // Is_phone turning "1" shows the binding reached the local user info.
        AppDriver.waitFor(() -> "1".equals(UserUtils.getInstance().getUserInfo().getIs_phone()));
        assertTrue(input.isFinishing());
        assertTrue(set.isFinishing());
        // The new phone is bound to the same server user id as the WeChat account.
        assertEquals(user.data.getUser_id(), State.user(phone).id);
        click(main, R.id.iv_add);
        AppDriver.advance(10);
        Fragment add = main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        // With a phone bound, the add tab opens its fragment and the line view is gone.
        assertTrue(add instanceof AddFragment && add.isVisible());
        assertEquals(View.GONE, main.findViewById(R.id.mHorizontalLineStyle).getVisibility());
    }

    @Test
    public void theSettingsSetAPasswordThenChangeItAndSendTheUserToSignInAgain() {
        String phone = freshPhone();
        // A fresh phone has no password yet, so the password entry first sends and checks an SMS
        // code.
        MainActivity main = userTab(phone);
        click(main, R.id.iv_setting);
        SettingActivity settings = AppDriver.next(SettingActivity.class);
        InputCodeActivity input = sendAndEnterCode(settings, R.id.sb_update_password, phone);
        SetPwdActivity set = await(SetPwdActivity.class);
        setPasswords(set, "first1", "first1");
        AppDriver.waitFor(() -> "设置密码成功".equals(toast()));
        // Both the local user info and the server record the password, the server as its MD5.
        assertEquals(1, UserUtils.getInstance().getUserInfo().getUser_is_set_password());
        assertEquals(MD5Coder.encode("first1"), State.user(phone).password);

        // A new SettingActivity reads the updated user, so the same entry now asks for the old
        // password.
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, R.id.sb_update_password);
        CheckOldPwdActivity check = AppDriver.next(CheckOldPwdActivity.class);
        type(check, R.id.acop_input_et, "first1");
        click(check, R.id.acop_confirm_btn);
        set = await(SetPwdActivity.class);
        setPasswords(set, "second2", "second2");
        // The change ends in a dialog; its positive button leads to LoginActivity.
        AppDriver.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.advance(10);
        assertEquals(MD5Coder.encode("second2"), State.user(phone).password);
        AppDriver.next(LoginActivity.class);
    }

    @Test
    public void aNewPasswordWithOtherThanLettersAndDigitsCannotBeConfirmed() {
        // Built directly with the extras the screen reads: the UPDATE_PWD type and the old
        // password.
        SetPwdActivity set = Robolectric.buildActivity(SetPwdActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SetPwdActivity.class).putExtra("type", SetPwdActivity.Type.UPDATE_PWD).putExtra("pwd", "old111")).setup().get();
        type(set, R.id.asp_input_pwd_et, "abc-12");
        type(set, R.id.asp_re_input_pwd_iv, "abc-12");
        // Typing alone triggers the check, and the confirm button stays disabled.
        assertEquals(ResUtils.getString(R.string.login_only_number_english), toast());
        assertFalse(set.findViewById(R.id.asp_confirm_settingpwd_btn).isEnabled());
    }

    @Test
    public void theBoundPhoneIsChangedFromThePersonalInformation() {
        String phone = freshPhone();
        MainActivity main = userTab(phone);
        click(main, R.id.login_ll);
        PersonalInformationActivity info = AppDriver.next(PersonalInformationActivity.class);
        click(info, R.id.sb_phone_number);
        // The current phone is proven with a code on PayNotifyActivity first, then the new one on
        // SetPhoneActivity.
        PayNotifyActivity current = AppDriver.next(PayNotifyActivity.class);
        InputCodeActivity input = sendAndEnterCode(current, R.id.apn_cpn_getver_btn, phone);
        SetPhoneActivity set = await(SetPhoneActivity.class);
        String other = freshPhone();
        type(set, R.id.acp_input_new_phone_number_et, other);
        input = sendAndEnterCode(set, R.id.acp_confrim_change_phone_number_btn, other);
        AppDriver.waitFor(() -> other.equals(UserUtils.getInstance().getUserInfo().getUser_phone()));
        assertEquals(ResUtils.getString(R.string.global_modify_success), toast());
        // Looked up by the id that owns the new number, and that same record now holds the new
        // phone.
        assertEquals(other, State.userById(State.user(other).id).phone);
        assertTrue(info.isFinishing());
        // Only the information screen closes; the MainActivity below stays.
        assertFalse(main.isFinishing());
    }

    @Test
    public void wechatSignInAndBindingEndAtTheNotInstalledToast() {
        LoginActivity login = openLoginFromUserTab();
        // No WeChat app is installed in the test environment, so sign-in stops at the toast and
        // the login screen stays.
        click(login, R.id.iv_login_we_chat);
        assertEquals(ResUtils.getString(R.string.setting_uninstall_wx), toast());
        assertFalse(login.isFinishing());
        ShadowToast.reset();
        MainActivity main = userTab(freshPhone());
        click(main, R.id.login_ll);
        PersonalInformationActivity info = AppDriver.next(PersonalInformationActivity.class);
        click(info, R.id.sb_we_chat);
        assertEquals(ResUtils.getString(R.string.setting_uninstall_wx), toast());
        // Binding also stopped at the toast, so is_openid stays "0".
        assertEquals("0", UserUtils.getInstance().getUserInfo().getIs_openid());
    }

    @Test
    public void logOutSignsTheUserOutAndShowsHome() {
        String phone = freshPhone();
        MainActivity main = userTab(phone);
        click(main, R.id.iv_setting);
        SettingActivity settings = AppDriver.next(SettingActivity.class);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.rtv_exit_login).getVisibility());
        click(settings, R.id.rtv_exit_login);
        // Confirms the log-out dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitFor(() -> !UserUtils.getInstance().isLogin());
        assertTrue(main.isFinishing());
        // The server cleared the user's token.
        assertEquals("", State.user(phone).token);
        MainActivity home = AppDriver.next(MainActivity.class);
        // The new MainActivity opens on the home fragment.
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof HomeFragmentEx);
    }

    @Test
    public void eachInputCheckAnswersWithItsOwnToastOnce() {
        LoginActivity login = openLoginFromUserTab();
        Button code = login.findViewById(R.id.btn_get_verification_code);
        // Seven digits keep the code button disabled.
        type(login, R.id.et_login_phone, "1390000");
        assertFalse(code.isEnabled());
        // A leading space makes 11 characters, which enables the button, yet the phone check on
        // tap rejects it with exactly one toast.
        type(login, R.id.et_login_phone, " 1390000123");
        assertTrue(code.isEnabled());
        click(login, R.id.btn_get_verification_code);
        assertEquals(ResUtils.getString(R.string.login_toast_phone_not_correct), toast());
        assertEquals(1, ShadowToast.shownToastCount());

        View page = passwordPage(login);
        ShadowToast.reset();
        type(page, R.id.et_login_phone, freshPhone());
        // The password check answers as the text is typed, with one toast, and confirm stays
        // disabled.
        type(page, R.id.et_login_pwd, "abc-12");
        assertEquals(ResUtils.getString(R.string.login_only_number_english), toast());
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(page.findViewById(R.id.flp_confirm_login_btn).isEnabled());

        String phone = freshPhone();
        account(phone, "old111");
        page.findViewById(R.id.flp_forget_tv).performClick();
        ForgetActivity forget = AppDriver.next(ForgetActivity.class);
        // Dropping the first digit leaves 10 digits, too few to enable next step.
        type(forget, R.id.af_input_phone_et, phone.substring(1));
        assertFalse(forget.findViewById(R.id.af_next_step_btn).isEnabled());
        type(forget, R.id.af_input_phone_et, phone);
        click(forget, R.id.af_next_step_btn);
        InputCodeActivity input = await(InputCodeActivity.class);
        String right = State.lastCode(phone);
        // Chooses a wrong code that cannot equal the right one, whatever the server sent.
        type(input, R.id.asp_vercodeedittext, right.equals("000000") ? "111111" : "000000");
        AppDriver.waitFor(() -> "验证码错误或已过期".equals(toast()));
        ShadowToast.reset();
        type(input, R.id.asp_vercodeedittext, right);
        SetPwdActivity set = await(SetPwdActivity.class);
        // Different entries toast once and leave the server password unchanged.
        setPasswords(set, "new222", "new333");
        assertEquals(ResUtils.getString(R.string.login_toast_pwd_not_equal), toast());
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(MD5Coder.encode("old111"), State.user(phone).password);

        // Signs in so the old-password screen has a user to check against.
        AppDriver.signIn(phone);
        ShadowToast.reset();
        CheckOldPwdActivity check = Robolectric.buildActivity(CheckOldPwdActivity.class).setup().get();
        // A hyphen in the old password answers with the letters-and-digits toast once and keeps
        // confirm disabled.
        type(check, R.id.acop_input_et, "old-111");
        assertEquals(ResUtils.getString(R.string.login_only_number_english), toast());
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(check.findViewById(R.id.acop_confirm_btn).isEnabled());
    }
}

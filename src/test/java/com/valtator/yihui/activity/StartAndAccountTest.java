package com.valtator.yihui.activity;

import static com.valtator.yihui.activity.ScreenData.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.twitter.Twitter;

import com.valtator.standin.StandInServer;
import com.valtator.yihui.R;
import com.valtator.yihui.ServerRule;
import com.valtator.yihui.SmartPenApp;
import com.valtator.yihui.activitystack.ActivityStack;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.common.utils.PreferenceUtils;
import com.valtator.yihui.fragment.LogoutBottomSheet;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The app from its launcher as a new user meets it: guide, splash, terms, and the account screens
 * against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAndAccountTest {
    /**
     * Every account in these tests uses this number; the server keys captchas and users by it.
     */
    private static final String MOBILE = "13900000001";

    @Rule
    public final ServerRule standIn = new ServerRule();
    private StandInServer server;
    private Application app;

    @Before
    public void setUp() {
        // Taken from the rule, so each test gets a fresh server.
        server = standIn.server();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws InterruptedException {
        // SmartPenApp.isExit is static, so it is reset between tests.
        SmartPenApp.isExit = false;
        if (countdownStopped) {
            // The code's countdown thread posts its last tick within a second; it lands here, not
            // in the next test's set-up.
            Thread.sleep(1100);
            // Runs the tick that arrived during the sleep.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Set by countdownStopped, and read by tearDown.
     */
    private boolean countdownStopped;

    /** Ends a code's 60-second countdown after its first second. */
    private int countdownStopped() {
        // Returning 0 lets one statement both stop the countdown and set the flag.
        countdownStopped = true;
        return 0;
    }

    /** The screen that `from` started last, brought up. */
    private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> expected) {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // taken only once; a second call gives the next intent or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // setup() runs the new screen through create, start and resume.
        return Robolectric.buildActivity(expected, intent).setup();
    }

    private Activity launch() throws Exception {
        // The launcher screen comes from the package manager, so each run follows whatever the
        // manifest declares as the launcher.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    private ActivityController<LoginActivity> guideToLogin() throws Exception {
        // On a first run the launcher is the welcome guide.
        WelcomeGuideActivity guide = (WelcomeGuideActivity) launch();
        assertEquals(0, guide.vp.getCurrentItem());
        assertEquals(View.GONE, guide.startBtn.getVisibility());
        guide.vp.setCurrentItem(1);
        guide.vp.setCurrentItem(2);
        // The start button appears only on the third page, index 2.
        assertEquals(View.VISIBLE, guide.startBtn.getVisibility());
        guide.startBtn.performClick();
        return next(guide, LoginActivity.class);
    }

    private LoginCommonActivity mobileLogin() throws Exception {
        LoginActivity login = guideToLogin().get();
        // Idling lets the terms popup, which is posted after start, show.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(login.confirmPopup.isShowing());
        login.confirmPopup.getContentView().findViewById(R.id.dialog_positive).performClick();
        // Accepting stores sp_key_user_agree, which the later mobile-login steps rely on.
        assertTrue(PreferenceUtils.getBoolean(app, "sp_key_user_agree"));
        login.binding.loginLayout.performClick();
        return next(login, LoginCommonActivity.class).get();
    }

    private String captcha(String mobile) throws InterruptedException {
        // The code is requested in the background, so this waits until the server has recorded one
        // for the number.
        waitFor(() -> server.captchas.containsKey(mobile));
        return server.captchas.get(mobile);
    }

    private void register(LoginCommonActivity common, String password) throws InterruptedException {
        common.regester_common.performClick();
        RegesterCommonActivity register = next(common, RegesterCommonActivity.class).get();
        register.login_name_num.setText(MOBILE);
        register.get_code_common.performClick();
        // Set just after the code is requested so the running countdown ends after its first
        // second.
        register.countdownSeconds = countdownStopped();
        register.login_name_pwd.setText(password);
        register.login_name_code.setText(captcha(MOBILE));
        register.sure.performClick();
        waitFor(register::isFinishing);
        // The toast text is the server's reply to the registration.
        assertEquals("registered", ShadowToast.getTextOfLatestToast());
    }

    private MainActivity logIn(LoginCommonActivity common, String password) throws InterruptedException {
        common.login_name_num.setText(MOBILE);
        common.login_name_pwd.setText(password);
        common.login.performClick();
        // A successful login finishes this screen and starts the main one.
        waitFor(common::isFinishing);
        return next(common, MainActivity.class).get();
    }

    /** Taps the view showing `text`, or the nearest parent that takes taps. */
    private static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull("no " + text, view);
        // Climbs from the matching view to the nearest ancestor that has a click listener.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /**
     * Depth-first search in child order that returns the first TextView whose text equals the
     * argument, or null; contentEquals also matches styled text.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void firstRunGuideLeadsToLoginAndLaterStartsGoThroughTheSplash() throws Exception {
        guideToLogin();
        // The guide stores "fist_open", the key spelled as the code uses it.
        assertTrue(PreferenceUtils.getBoolean(app, "fist_open"));

        // From now on the launcher routes to the splash, which starts nothing until 2 s of
        // main-looper time have passed and then goes to login.
        WelcomeActivity splash = next(launch(), WelcomeActivity.class).get();
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        next(splash, LoginActivity.class);

        // With a stored token, the splash's skip leads to the permission screen and then to the
        // main screen.
        PreferenceUtils.putString(app, "login_token", "token");
        WelcomeActivity skipped = next(launch(), WelcomeActivity.class).get();
        skipped.jumpView.performClick();
        PermissionActivity permission = next(skipped, PermissionActivity.class).get();
        permission.findViewById(R.id.permission_btn).performClick();
        next(permission, MainActivity.class);
    }

    @Test
    public void decliningTheTermsClosesTheApp() throws Exception {
        ActivityController<LoginActivity> login = guideToLogin();
        shadowOf(Looper.getMainLooper()).idle();
        // The negative button declines the terms.
        login.get().confirmPopup.getContentView().findViewById(R.id.dialog_negative).performClick();
        assertTrue(login.get().isFinishing());
        assertFalse(PreferenceUtils.getBoolean(app, "sp_key_user_agree"));
        // Destroying the finished screen triggers the process kill that ShadowProcess records.
        login.pause().stop().destroy();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void aNewUserRegistersThenLogsInToTheMainScreen() throws Exception {
        LoginCommonActivity common = mobileLogin();
        register(common, "secret1");

        common.login_name_num.setText(MOBILE);
        common.login.performClick();
        // The empty-password toast is shown at once, before any request, so it can be read right
        // after the click.
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        common.login_name_pwd.setText("wrong");
        common.login.performClick();
        // A wrong password gets the server's message asynchronously, so the test waits for it.
        waitFor(() -> "wrong mobile number or password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(common).getNextStartedActivity());
        assertFalse(UserSession.isLoggedIn());

        // Signing in closes every screen before the main one.
        assertSame(logIn(common, "secret1"), ActivityStack.getInstance().getTopActivity());
        // The stored token must be one the server issued.
        assertTrue(server.tokens.containsKey(PreferenceUtils.getString(app, "login_token")));
        assertEquals(server.users.get(MOBILE).uid, UserSession.getUserId());
    }

    @Test
    public void aLoginThatCannotReachTheServerSaysSo() throws Exception {
        LoginCommonActivity common = mobileLogin();
        // With the server stopped, the login fails with the network-error toast.
        server.stop();
        common.login_name_num.setText(MOBILE);
        common.login_name_pwd.setText("secret1");
        common.login.performClick();
        waitFor(() -> app.getString(R.string.str_network_error).equals(ShadowToast.getTextOfLatestToast()));

        // A QQ sign-in whose union-id look-up cannot reach its server fails as an unauthorised one.
        PlatformDb qq = ShareSDK.getPlatform(QQ.NAME).getDb();
        // Filling the QQ platform's database makes the sign-in look authorised to the app.
        qq.put("token", "qq-token");
        qq.put("userId", "qq-user");
        try {
            common.ll_qq.performClick();
            waitFor(() -> app.getString(R.string.authorize_fail).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Cleared so later tests do not see QQ as authorised.
            qq.put("userId", null);
        }
        // Neither failure started another screen.
        assertNull(shadowOf(common).getNextStartedActivity());
    }

    @Test
    public void loggingOutOpensTheMainScreenSignedOut() throws Exception {
        LoginCommonActivity common = mobileLogin();
        register(common, "secret1");
        MainActivity main = logIn(common, "secret1");
        main.findViewById(R.id.main_mine).performClick();
        // Idling lets the Mine tab build its items, which are then found by their visible text.
        shadowOf(Looper.getMainLooper()).idle();
        tap(main.getWindow().getDecorView(), app.getString(R.string.drawer_setting));
        SettingActivity setting = next(main, SettingActivity.class).get();
        setting.findViewById(R.id.layout_logout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The logout sheet is looked up by the tag it is shown with, its class name.
        LogoutBottomSheet sheet = (LogoutBottomSheet) setting.getSupportFragmentManager().findFragmentByTag(LogoutBottomSheet.class.getName());
        sheet.requireDialog().findViewById(R.id.fragment_logout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(UserSession.isLoggedIn());
        // Logging out finishes the old main screen, and the settings screen starts a new one.
        assertTrue(main.isFinishing());
        next(setting, MainActivity.class);
    }

    @Test
    public void aForgottenPasswordIsReplaced() throws Exception {
        LoginCommonActivity common = mobileLogin();
        register(common, "secret1");
        common.forget_pwd_common.performClick();
        ForgetCommonActivity forget = next(common, ForgetCommonActivity.class).get();
        forget.login_name_num.setText(MOBILE);
        forget.get_code_common.performClick();
        // Same countdown cut as in register.
        forget.countdownSeconds = countdownStopped();
        forget.login_name_pwd.setText("secret2");
        forget.login_name_code.setText(captcha(MOBILE));
        forget.sure.performClick();
        waitFor(() -> "password changed".equals(ShadowToast.getTextOfLatestToast()));
        // The server now holds the new password.
        assertEquals("secret2", server.users.get(MOBILE).password);
    }

    @Test
    public void thirdPartySignInNeedsAnAuthorisedAccountThenBindsAMobileNumber() throws Exception {
        LoginCommonActivity common = mobileLogin();
        common.ll_weichat.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The WeChat database is empty, so the sign-in fails without starting a screen.
        assertEquals(app.getString(R.string.authorize_fail), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(common).getNextStartedActivity());

        PlatformDb qq = ShareSDK.getPlatform(QQ.NAME).getDb();
        qq.put("token", "qq-token");
        qq.put("userId", "qq-user");
        try {
            common.ll_qq.performClick();
            // Peeking leaves the intent in place for next to take.
            waitFor(() -> shadowOf(common).peekNextStartedActivity() != null);
            BindingCommonActivity binding = next(common, BindingCommonActivity.class).get();
            binding.login_name_num.setText(MOBILE);
            binding.get_code_common.performClick();
            binding.countdownSeconds = countdownStopped();
            binding.login_name_pwd.setText("secret1");
            binding.login_name_code.setText(captcha(MOBILE));
            binding.sure.performClick();
            waitFor(binding::isFinishing);
            next(binding, MainActivity.class);
            // The union id from the QQ sign-in is added to the account for the bound number.
            assertTrue(server.users.get(MOBILE).unionIds.contains(common.unionId));
            assertTrue(UserSession.isLoggedIn());
        } finally {
            qq.put("userId", null);
        }
    }

    @Test
    public void aSignedInAccountsProfileShowsOnTheRegisterPage() throws Exception {
        LoginActivity login = guideToLogin().get();
        // Filling Twitter's database with an id and a name makes its sign-in lead to the register
        // page with that name.
        PlatformDb twitter = ShareSDK.getPlatform(Twitter.NAME).getDb();
        twitter.put("userId", "tw-1");
        twitter.put("userName", "Ada");
        try {
            login.binding.twitterLoginIcon.performClick();
            RegisterPage page = next(login, RegisterPage.class).get();
            assertEquals("Ada", ((TextView) page.findViewById(R.id.login_name)).getText().toString());
        } finally {
            twitter.put("userId", null);
        }
    }
}

/*
 * Drives the sign-in screens end to end against the backend that the tests post to. Each test
 * opens LoginActivity from a my-page row, fills fields by id and clicks, then waits for a toast or
 * for the screen to finish before it asserts. Signed-in state is checked in two places: the
 * in-memory user on BaseApplication.mInstance and the copy kept in preferences, read through
 * keptUser. The my-page username is read again after a pause/resume of the host so the page has
 * refreshed. Accounts are either the fixed PHONE or fresh numbers from newUser and newPhone, so
 * registering and resetting never touch an existing account.
 */
package banni.mrsun.com.mjb;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import banni.mrsun.com.mjb.activity.BindPhoneActivity;
import banni.mrsun.com.mjb.activity.HelpCenterActivity;
import banni.mrsun.com.mjb.activity.LoginActivity;
import banni.mrsun.com.mjb.activity.MainActivity;
import banni.mrsun.com.mjb.activity.MessAgeCentersActivity;
import banni.mrsun.com.mjb.activity.RegUserActivity;
import banni.mrsun.com.mjb.activity.ResetPassWordActivity;
import banni.mrsun.com.mjb.activity.SetActivity;
import banni.mrsun.com.mjb.activity.UserMessageActivity;
import banni.mrsun.com.mjb.app.BaseApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Sign in by code and by password, register, reset the password, WeChat/QQ, settings and sign-out, messages. */
public class SignInTest extends ScreenTest {

    /** Signs in on the password tab; returns whether LoginActivity closed. */
    private boolean passwordSignIn(LoginActivity login, String phone, String pwd) {
        ((TabLayout) login.findViewById(R.id.tabLayout)).getTabAt(1).select();
        type(login, R.id.et_login_phone, phone);
        type(login, R.id.et_login_pwd, pwd);
        // The toast count is taken before the click, so a toast already shown can't end the wait.
        // With 3 toasts before the click, the wait ends at the 4th toast or when the screen
        // finishes.
        int toasts = ShadowToast.shownToastCount();
        click(login, R.id.bt_login);
        waitFor("an answer", () -> login.isFinishing() || ShadowToast.shownToastCount() > toasts);
        // A refused password leaves the screen open with a toast, so false here means the server
        // said no.
        return login.isFinishing();
    }

    @Test
    public void codeSignInFromMyPageKeepsTheUserAndShowsTheNickname() {
        ActivityController<MainActivity> main = myPage();
        // While signed out, the username field shows the sign-in prompt text.
        assertEquals("点击登录", text(myPageView(main), R.id.tv_username));
        // While signed out, a my-page row that needs a user leads to LoginActivity.
        LoginActivity login = open(main, R.id.ll_money, LoginActivity.class);

        // An empty phone is refused with a toast before anything is sent.
        click(login, R.id.bt_send_code);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_code_phone, PHONE);
        click(login, R.id.bt_send_code);
        waitForToast("发送成功");
        // The send button is disabled right after a successful send.
        assertFalse(login.findViewById(R.id.bt_send_code).isEnabled());

        // Picks a code that is sure to be wrong: 000000, or 000001 when 000000 happens to be the
        // real one.
        type(login, R.id.et_code_code, "000000".equals(smsCode(PHONE)) ? "000001" : "000000");
        click(login, R.id.bt_code_login);
        waitForToast("验证码错误");
        // A wrong code must keep the screen open.
        assertFalse(login.isFinishing());

        type(login, R.id.et_code_code, smsCode(PHONE));
        click(login, R.id.bt_code_login);
        waitFor("LoginActivity to close", login::isFinishing);
        // The token must be set in memory and must equal the kept one, so the sign-in was written
        // to both places.
        assertNotNull(BaseApplication.mInstance.getBanniUserInfo().getData().getToken());
        assertEquals(BaseApplication.mInstance.getBanniUserInfo().getData().getToken(), keptUser().getData().getToken());

        // Pausing and resuming the host makes the my-page read the user again, and it then shows
        // the fixed account's nickname.
        main.pause().resume();
        assertEquals("哈哈", text(myPageView(main), R.id.tv_username));
    }

    @Test
    public void passwordSignInSendsTheTypedPassword() {
        LoginActivity login = open(myPage(), R.id.ll_coupon, LoginActivity.class);
        // 654321 is not the password of PHONE, which signs in below with 123456, and a refused
        // attempt must store no user.
        assertFalse(passwordSignIn(login, PHONE, "654321"));
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(BaseApplication.mInstance.getBanniUserInfo());

        assertTrue(passwordSignIn(login, PHONE, "123456"));
        assertEquals("哈哈", BaseApplication.mInstance.getBanniUserInfo().getData().getNickname());
        assertNotNull(keptUser().getData().getToken());
    }

    @Test
    public void registerThenSignInWithTheNewPassword() {
        LoginActivity login = open(myPage(), R.id.ll_message, LoginActivity.class);
        RegUserActivity reg = open(login, R.id.ll_reg, RegUserActivity.class);
        // A fresh number, so registering can't collide with an account made earlier.
        String phone = newPhone();
        type(reg, R.id.et_reg_phone, phone);
        type(reg, R.id.et_reg_pwd, "654321");
        click(reg, R.id.bt_reg);
        // Registering without a code is refused with a toast before any request.
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());

        click(reg, R.id.bt_send_code);
        waitForToast("发送成功");
        // The code the backend sent for this number is typed in, as a user would copy it from the
        // SMS.
        type(reg, R.id.et_reg_code, smsCode(phone));
        click(reg, R.id.bt_reg);
        waitForToast("注册成功");
        assertTrue(reg.isFinishing());

        // The login screen is still underneath, so the new account signs in on it with the
        // password chosen at registration.
        assertTrue(passwordSignIn(login, phone, "654321"));
    }

    @Test
    public void resetThenSignInWithTheNewPasswordAndThePhoneIsPrefilled() {
        // The account starts with 111111, so the reset to 222222 can be told apart below.
        String phone = newUser("111111");
        LoginActivity login = open(myPage(), R.id.ll_home, LoginActivity.class);
        ResetPassWordActivity reset = open(login, R.id.ll_forgot, ResetPassWordActivity.class);
        type(reset, R.id.et_reset_phone, phone);
        click(reset, R.id.bt_send_code);
        waitForToast("发送成功");
        type(reset, R.id.et_reset_code, smsCode(phone));
        type(reset, R.id.et_reset_pwd, "222222");
        click(reset, R.id.bt_reset);
        waitForToast("重置密码成功，请重新登录");
        assertTrue(reset.isFinishing());

        // The new login screen must show the reset phone already filled in the code tab, so that
        // phone outlives the reset screen.
        LoginActivity again = start(LoginActivity.class);
        assertEquals(phone, text(again, R.id.et_code_phone));
        // The old password must fail and the new one must succeed on the same screen, since a
        // refused attempt leaves it open.
        assertFalse(passwordSignIn(again, phone, "111111"));
        assertTrue(passwordSignIn(again, phone, "222222"));
    }

    @Test
    public void weChatAndQqSignInShowTheirToasts() {
        LoginActivity login = open(myPage(), R.id.ll_closing_order, LoginActivity.class);
        // The first row toasts at once; the second answers only after an asynchronous failure.
        // Neither may leave a user signed in.
        click(login, R.id.rl_wechat);
        assertEquals("请下载微信客户端", ShadowToast.getTextOfLatestToast());
        click(login, R.id.rl_qq);
        waitForToast("授权失败");
        assertNull(BaseApplication.mInstance.getBanniUserInfo());
    }

    @Test
    public void settingsOpenTheirScreensAndSignOutClearsTheUser() {
        // signIn puts a user in place before MainActivity is built, so the my-page shows the
        // nickname at once.
        signIn();
        ActivityController<MainActivity> main = myPage();
        assertEquals("哈哈", text(myPageView(main), R.id.tv_username));
        SetActivity set = open(main, R.id.rl_set, SetActivity.class);

        click(set, R.id.ll_user);
        // The user row is only checked to start UserMessageActivity; that screen is not built
        // here.
        startedScreen(set, UserMessageActivity.class);
        BindPhoneActivity bind = open(set, R.id.ll_phone, BindPhoneActivity.class);
        assertEquals("绑定手机", text(bind, R.id.tv_top_text));
        HelpCenterActivity help = open(set, R.id.ll_need_help, HelpCenterActivity.class);
        ViewPager pages = help.findViewById(R.id.viewPager);
        // The help centre has two pages, and tab 1 carries the common-questions title.
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals("常见问题", ((TabLayout) help.findViewById(R.id.tabLayout)).getTabAt(1).getText());
        click(help, R.id.rl_back);
        assertTrue(help.isFinishing());

        // Sign-out asks first in a dialog, and only its confirm button clears the user.
        click(set, R.id.bt_out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertTrue(set.isFinishing());
        assertNull(BaseApplication.mInstance.getBanniUserInfo());
        // The kept copy must be gone too, or the splash would restore the login on the next start,
        // as StartTest shows.
        assertNull(keptUser());
        main.pause().resume();
        assertEquals("点击登录", text(myPageView(main), R.id.tv_username));
    }

    @Test
    public void messageCentreHasItsFourTabs() {
        signIn();
        MessAgeCentersActivity messages = open(myPage(), R.id.ll_message, MessAgeCentersActivity.class);
        TabLayout tabs = messages.findViewById(R.id.tabLayout);
        // The message centre has four tabs, and the first and last titles are fixed.
        assertEquals(4, tabs.getTabCount());
        assertEquals("通知", tabs.getTabAt(0).getText());
        assertEquals("关注", tabs.getTabAt(3).getText());
    }
}

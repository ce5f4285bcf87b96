package banni.mrsun.com.mjb;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import banni.mrsun.com.mjb.activity.MainActivity;
import banni.mrsun.com.mjb.app.BaseApplication;
import banni.mrsun.com.mjb.config.AppConfig;
import banni.mrsun.com.mjb.fragment.MineFragment;
import banni.mrsun.com.mjb.model.BanniUserInfo;
import banni.mrsun.com.mjb.utils.DES;
import banni.mrsun.com.mjb.utils.SharePrefUtils;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the sign-in and my-page tests share: the my page, clicks, typing, toasts, a fresh user. */
abstract class ScreenTest extends AppTest {

    /** MainActivity on its 4th page, "我的", as a user opens it. */
    protected ActivityController<MainActivity> minePage() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get(), R.id.rb_4);
        return main;
    }

    /** The view of MainActivity's MineFragment, where the my-page ids are looked up (other pages share some). */
    protected View mine(ActivityController<MainActivity> main) {
        for (Fragment page : main.get().getSupportFragmentManager().getFragments()) {
            if (page instanceof MineFragment) {
                return page.getView();
            }
        }
        throw new AssertionError("no MineFragment");
    }

    protected void click(Activity a, int id) {
        click(a.getWindow().getDecorView(), id);
    }

    protected void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    protected String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks the entry on the my page, checks that it starts cls, and opens cls with that intent. */
    protected <T extends Activity> T open(ActivityController<MainActivity> main, int id, Class<T> cls) {
        click(mine(main), id);
        return opened(main.get(), cls);
    }

    /** Clicks the entry, checks that it starts cls, and opens cls with that intent. */
    protected <T extends Activity> T open(Activity from, int id, Class<T> cls) {
        click(from, id);
        return opened(from, cls);
    }

    private <T extends Activity> T opened(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    protected void waitToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A phone number nobody has registered yet. */
    protected static String newPhone() {
        return "135" + String.format("%08d", System.nanoTime() % 100000000L);
    }

    /** Registers a new user at the stand-in, as the register screen does; returns the phone. */
    protected String newUser(String pwd) {
        String phone = newPhone();
        post(AppConfig.SEND_CODE, "{\"mobile\":\"" + phone + "\",\"action\":\"regist\"}");
        post(AppConfig.USER_REG, "{\"mobile\":\"" + phone + "\",\"enpwd\":\"" + DES.jiami(pwd) + "\",\"validcode\":\"" + smsCode(phone) + "\"}");
        return phone;
    }

    /** Signs a fresh user in with its password and keeps it as the app does; returns its phone. */
    protected String signInNewUser() {
        String phone = newUser("123456");
        BanniUserInfo user = JSON.parseObject(post(AppConfig.PHONE_LOGIN, "{\"mobile\":\"" + phone + "\",\"pwd\":\"" + DES.jiami("123456") + "\"}"), BanniUserInfo.class);
        BaseApplication.mInstance.setBaniUserInfo(user);
        SharePrefUtils.saveObject(RuntimeEnvironment.getApplication(), "userInfo", user);
        return phone;
    }

    private static String post(String url, String json) {
        try {
            return new OkHttpClient().newCall(new Request.Builder().url(url)
                    .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)).build()).execute().body().string();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}

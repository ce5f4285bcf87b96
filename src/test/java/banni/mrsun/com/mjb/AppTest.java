package banni.mrsun.com.mjb;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import banni.mrsun.com.mjb.app.BaseApplication;
import banni.mrsun.com.mjb.config.AppConfig;
import banni.mrsun.com.mjb.model.BanniUserInfo;
import banni.mrsun.com.mjb.utils.SharePrefUtils;
import butterknife.internal.DebouncingOnClickListener;
import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Base of every test: the stand-in backend runs, and a test can wait for the app or sign in. */
@RunWith(AppTestRunner.class)
public abstract class AppTest {

    public static final String PHONE = "13800000000";

    /** The system properties a test set, with the values they had before it (null: unset). */
    private final Map<String, String> propertiesBefore = new HashMap<>();

    @Before
    public void startBackend() throws Exception {
        stubserver.Backend.start();
        // ButterKnife turns clicks off until a Runnable posted by the last click runs; a test that
        // ended before it ran must not leave them off for the next one.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * After each test, the app's requests finish and what they hand to the main thread runs: one
     * NetUtils serves every test of a sandbox, and a late answer must not reach the next test's screen.
     * Then the system properties the test set get their former values (the pom sets the position).
     */
    @After
    public void settle() {
        Dispatcher requests = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        waitFor("the app's requests to finish", () -> requests.runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
        for (Map.Entry<String, String> before : propertiesBefore.entrySet()) {
            if (before.getValue() == null) {
                System.clearProperty(before.getKey());
            } else {
                System.setProperty(before.getKey(), before.getValue());
            }
        }
    }

    /** Sets a system property (a stand-in's setting, such as the position) until the test ends. */
    protected void setPropertyForThisTest(String key, String value) {
        if (!propertiesBefore.containsKey(key)) {
            propertiesBefore.put(key, System.getProperty(key));
        }
        System.setProperty(key, value);
    }

    /** Runs the main looper (its clock moving with real time) until cond holds; fails after 10 s. */
    protected void waitFor(String what, BooleanSupplier cond) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Signs the seeded demo user in by SMS code, as CodeLoginFragment does, and keeps it as the app does. */
    protected BanniUserInfo signIn() {
        post(AppConfig.SEND_CODE, "mobile", PHONE, "action", "login");
        String body = post(AppConfig.CODE_LOGIN, "mobile", PHONE, "validcode", smsCode(PHONE));
        BanniUserInfo user = JSON.parseObject(body, BanniUserInfo.class);
        BaseApplication.mInstance.setBaniUserInfo(user);
        SharePrefUtils.saveObject(RuntimeEnvironment.getApplication(), "userInfo", user);
        return user;
    }

    protected String smsCode(String phone) {
        return stubserver.Backend.lastCode(phone);
    }

    private static String post(String url, String... keyValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSON.toJSONString(map));
        try {
            return new OkHttpClient().newCall(new Request.Builder().url(url).post(body).build()).execute().body().string();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}

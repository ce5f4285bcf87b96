package banni.mrsun.com.mjb;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import banni.mrsun.com.mjb.activity.MainActivity;
import banni.mrsun.com.mjb.app.BaseApplication;
import banni.mrsun.com.mjb.config.AppConfig;
import banni.mrsun.com.mjb.fragment.MineFragment;
import banni.mrsun.com.mjb.model.BanniUserInfo;
import banni.mrsun.com.mjb.utils.SharePrefUtils;
import butterknife.internal.DebouncingOnClickListener;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import okhttp3.Dispatcher;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of every test: the stand-in backend runs; a test waits for the app, signs in, opens screens
 * as a user does, finds and clicks their views, and asks the stand-in directly.
 */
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

    protected void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Signs the seeded demo user in by SMS code, as CodeLoginFragment does, and keeps it as the app does. */
    protected BanniUserInfo signIn() {
        post(AppConfig.SEND_CODE, "{\"mobile\":\"" + PHONE + "\",\"action\":\"login\"}");
        return keepSignedIn(post(AppConfig.CODE_LOGIN, "{\"mobile\":\"" + PHONE + "\",\"validcode\":\"" + smsCode(PHONE) + "\"}"));
    }

    /** Keeps the user of a sign-in answer as the app does. */
    protected BanniUserInfo keepSignedIn(String answer) {
        BanniUserInfo user = JSON.parseObject(answer, BanniUserInfo.class);
        BaseApplication.mInstance.setBaniUserInfo(user);
        SharePrefUtils.saveObject(RuntimeEnvironment.getApplication(), "userInfo", user);
        return user;
    }

    protected String smsCode(String phone) {
        return stubserver.Backend.lastCode(phone);
    }

    /** A GET to the stand-in backend, as the signed-in user if there is one. */
    protected String get(String url, String... queryKeysAndValues) {
        HttpUrl.Builder withQuery = HttpUrl.parse(url).newBuilder();
        for (int i = 0; i < queryKeysAndValues.length; i += 2) {
            withQuery.addQueryParameter(queryKeysAndValues[i], queryKeysAndValues[i + 1]);
        }
        return send(new Request.Builder().url(withQuery.build()));
    }

    /** A POST of this JSON to the stand-in backend, as the signed-in user if there is one. */
    protected String post(String url, String json) {
        return send(new Request.Builder().url(url).post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)));
    }

    private static String send(Request.Builder request) {
        BanniUserInfo user = BaseApplication.mInstance.getBanniUserInfo();
        if (user != null && user.getData() != null) {
            request.header("Authorization", "Bearer " + user.getData().getToken());
        }
        try {
            return new OkHttpClient().newCall(request.build()).execute().body().string();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    protected <T extends Activity> T start(Class<T> screen) {
        return start(screen, null);
    }

    protected <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Starts the screen that the app started with this intent, after checking that it names that screen. */
    protected <T extends Activity> T open(Class<T> screen, Intent started) {
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return start(screen, started);
    }

    /** Clicks the view of that id in the screen, checks that it starts that screen, and starts it. */
    protected <T extends Activity> T open(Activity from, int id, Class<T> screen) {
        click(from, id);
        return open(screen, startedScreen(from));
    }

    /** The intent of the screen that this one started last. */
    protected Intent startedScreen(Activity from) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", started);
        return started;
    }

    /** The intent of the screen that this one started last, checked to name that screen. */
    protected Intent startedScreen(Activity from, Class<? extends Activity> screen) {
        Intent started = startedScreen(from);
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }

    /** The intent of the next screen this one starts, waiting for it (after an answer of the backend). */
    protected Intent waitForStartedScreen(Activity from) {
        Intent[] started = new Intent[1];
        waitFor("a started screen", () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    /** MainActivity on its 4th page, "我的", as a user opens it. */
    protected ActivityController<MainActivity> myPage() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get(), R.id.rb_4);
        return main;
    }

    /** The view of MainActivity's MineFragment, where the my-page ids are looked up (other pages share some). */
    protected View myPageView(ActivityController<MainActivity> main) {
        for (Fragment page : main.get().getSupportFragmentManager().getFragments()) {
            if (page instanceof MineFragment) {
                return page.getView();
            }
        }
        throw new AssertionError("no MineFragment");
    }

    /** Clicks the entry of the my page, checks that it starts that screen, and starts it. */
    protected <T extends Activity> T open(ActivityController<MainActivity> main, int entry, Class<T> screen) {
        click(myPageView(main).findViewById(entry));
        return open(screen, startedScreen(main.get()));
    }

    /** A click; the idle lets ButterKnife take the next click. */
    protected void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void click(Activity screen, int id) {
        click(view(screen.getWindow().getDecorView(), id));
    }

    /** The first view of the tree, depth first, that matches; the rows of its lists only when asked to. */
    protected View find(View root, Predicate<View> matches, boolean inRows) {
        if (matches.test(root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && (inRows || !(root instanceof RecyclerView)) && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), matches, inRows);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The view of this id in the tree, not one in a row of its lists. */
    protected View view(View root, int id) {
        return find(root, view -> view.getId() == id, false);
    }

    /** The view in that tree that shows exactly this text. */
    protected View withText(View root, String text) {
        return find(root, view -> view instanceof TextView && text.equals(((TextView) view).getText().toString()), true);
    }

    protected void type(Activity screen, int id, String text) {
        ((TextView) view(screen.getWindow().getDecorView(), id)).setText(text);
    }

    protected String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected String text(Activity screen, int id) {
        return ((TextView) view(screen.getWindow().getDecorView(), id)).getText().toString();
    }

    /** The row at that position of the list, once the list holds it, scrolled to and laid out so that it can be clicked. */
    protected View row(RecyclerView list, int position) {
        waitFor("row " + position, () -> {
            list.scrollToPosition(position);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected View row(View root, int listId, int position) {
        return row((RecyclerView) root.findViewById(listId), position);
    }

    /** The list of the screen whose adapter is of the given type. */
    protected RecyclerView list(View root, Class<?> adapterType) {
        if (root instanceof RecyclerView && adapterType.isInstance(((RecyclerView) root).getAdapter())) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) root).getChildAt(i), adapterType);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected PopupWindow latestPopupWindow() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The pictures chosen in the picture picker that the screen has just started; the picker's intent. */
    protected Intent choose(Activity screen, String... pictures) {
        Intent picker = startedScreen(screen, MultiImageSelectorActivity.class);
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT, new ArrayList<>(Arrays.asList(pictures))));
        return picker;
    }

    /** A small picture on the device, as the picture picker returns it. */
    protected String picture(String name) throws Exception {
        File file = File.createTempFile("pic" + name, ".png");
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "png", file);
        return file.getAbsolutePath();
    }
}

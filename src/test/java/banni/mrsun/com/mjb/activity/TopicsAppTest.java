package banni.mrsun.com.mjb.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.io.File;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;

import banni.mrsun.com.mjb.AppTest;
import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.app.BaseApplication;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the posting, topic and test-screen tests share: opening screens as a user does, rows, the backend. */
abstract class TopicsAppTest extends AppTest {

    @Before
    public void placeTheDevice() {
        setPropertyForThisTest("banni.location.latitude", "28.1795");
        setPropertyForThisTest("banni.location.longitude", "112.942");
        setPropertyForThisTest("banni.location.city", "长沙市");
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static <T extends Activity> T start(Class<T> cls) {
        return start(cls, null);
    }

    /** Clicks the view and runs what the click posted (ButterKnife re-enables clicks that way). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view of that id in the screen and returns the screen it opened. */
    static Intent open(Activity from, int id) {
        click(from.findViewById(id));
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing opened", intent);
        return intent;
    }

    /** The campus page (MainActivity's page 1) as the app starts it; a click on id there opens a screen. */
    Intent openFromCampus(int id) {
        MainActivity main = start(MainActivity.class);
        waitFor("the campus page", () -> main.findViewById(id) != null);
        return open(main, id);
    }

    /** The row at that position once the list holds it, laid out so that it can be clicked. */
    View row(RecyclerView list, int position) {
        waitFor("row " + position, () -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The view in that tree that shows exactly this text. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The list of the first page of that class among the screen's fragments. */
    static RecyclerView listOf(FragmentActivity activity, Class<? extends Fragment> page) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f) && f.getView() != null) {
                return (RecyclerView) f.getView().findViewById(R.id.recycleview);
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    /** An answer of the backend to a GET as the signed-in user. */
    static JSONObject get(String url, String... keyValues) throws Exception {
        HttpUrl.Builder b = HttpUrl.parse(url).newBuilder();
        for (int i = 0; i < keyValues.length; i += 2) {
            b.addQueryParameter(keyValues[i], keyValues[i + 1]);
        }
        String token = BaseApplication.mInstance.getBanniUserInfo().getData().getToken();
        Request request = new Request.Builder().url(b.build()).header("Authorization", "Bearer " + token).build();
        return JSON.parseObject(new OkHttpClient().newCall(request).execute().body().string());
    }

    /** A small picture on the device, as the picture picker returns it. */
    static String picture(String name) throws Exception {
        File file = File.createTempFile("pic" + name, ".png");
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "png", file);
        return file.getAbsolutePath();
    }
}

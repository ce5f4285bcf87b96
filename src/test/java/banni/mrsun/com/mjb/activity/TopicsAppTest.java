package banni.mrsun.com.mjb.activity;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import org.junit.Before;

import java.io.File;
import java.nio.file.Files;

import banni.mrsun.com.mjb.AppTest;
import banni.mrsun.com.mjb.R;

/** What the posting, topic and test-screen tests share: the device's place, the campus page, the pages' lists. */
abstract class TopicsAppTest extends AppTest {

    @Before
    public void placeTheDevice() {
        setPropertyForThisTest("banni.location.latitude", "28.1795");
        setPropertyForThisTest("banni.location.longitude", "112.942");
        setPropertyForThisTest("banni.location.city", "长沙市");
    }

    /** The campus page (MainActivity's page 1) as the app starts it; a click on id there opens that screen. */
    <T extends Activity> T openFromCampus(int id, Class<T> screen) {
        MainActivity main = start(MainActivity.class);
        waitFor("the campus page", () -> main.findViewById(id) != null);
        return open(main, id, screen);
    }

    /** A damaged picture on the device: too big to be sent as it is, and no image to decode. */
    String brokenPicture() throws Exception {
        File file = File.createTempFile("broken", ".jpg");
        Files.write(file.toPath(), new byte[200 * 1024]);
        return file.getAbsolutePath();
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
}

package banni.mrsun.com.mjb.community;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import banni.mrsun.com.mjb.AppTest;
import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.activity.MainActivity;
import banni.mrsun.com.mjb.adapter.CommenedAdapter;
import banni.mrsun.com.mjb.fragment.SchoolFragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The community screens as a user reaches them: the campus page of MainActivity, its feeds and popups. */
abstract class CommunityTest extends AppTest {

    MainActivity main;

    /** MainActivity opens on the campus page; its hot tags have arrived. */
    SchoolFragment openSchool() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SchoolFragment school = SchoolFragment.mInstance.get();
        waitFor("hot tags", () -> count(school.getView(), R.id.recycleview_hot) > 0);
        return school;
    }

    /** The feed of the campus page's tab, once its first page has arrived. */
    Fragment feed(SchoolFragment school, int tab) {
        ViewPager pager = school.getView().findViewById(R.id.viewPager);
        pager.setCurrentItem(tab);
        Fragment feed = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
        waitFor("feed " + tab, () -> count(feed.getView(), R.id.recycleview) > 0);
        return feed;
    }

    static int count(View root, int id) {
        return ((RecyclerView) root.findViewById(id)).getAdapter().getItemCount();
    }

    static CommenedAdapter posts(View root) {
        return (CommenedAdapter) ((RecyclerView) root.findViewById(R.id.recycleview)).getAdapter();
    }

    static int indexOf(CommenedAdapter posts, String arcId) {
        for (int i = 0; i < posts.getItemCount(); i++) {
            if (posts.getItem(i).getArcId().equals(arcId)) {
                return i;
            }
        }
        throw new AssertionError("no post " + arcId);
    }

    /** Row pos of the list of root, scrolled into view. */
    static View row(View root, int listId, int pos) {
        RecyclerView list = root.findViewById(listId);
        list.scrollToPosition(pos);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The screen that from started, checked to be cls. */
    Intent started(Activity from, Class<?> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}

package banni.mrsun.com.mjb.community;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import banni.mrsun.com.mjb.AppTest;
import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.activity.MainActivity;
import banni.mrsun.com.mjb.adapter.CommenedAdapter;
import banni.mrsun.com.mjb.fragment.SchoolFragment;

/** The community screens as a user reaches them: the campus page of MainActivity, its feeds and posts. */
abstract class CommunityTest extends AppTest {

    MainActivity main;

    /** MainActivity opens on the campus page; its hot tags have arrived. */
    SchoolFragment openSchool() {
        main = start(MainActivity.class);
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
}

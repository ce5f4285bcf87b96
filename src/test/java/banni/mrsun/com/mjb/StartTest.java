/*
 * Checks how the app starts. splashHandsOver builds SplashActivity, moves the main looper clock on
 * by two seconds, and expects the splash to have finished after starting MainActivity; it returns
 * that intent so a test can build MainActivity from it. The saved-login test clears only the
 * in-memory user before the splash runs, so the restored token must come from the kept copy. The
 * back test presses back twice: the first press should give a toast, the second a confirm dialog.
 */
package banni.mrsun.com.mjb;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import banni.mrsun.com.mjb.activity.MainActivity;
import banni.mrsun.com.mjb.activity.SplashActivity;
import banni.mrsun.com.mjb.app.BaseApplication;
import banni.mrsun.com.mjb.model.BanniUserInfo;
import banni.mrsun.com.mjb.view.ConfirmDialog;
import banni.mrsun.com.mjb.view.NoScrollViewPager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: SplashActivity hands over to MainActivity, its tabs, a kept login, leaving by Back. */
public class StartTest extends AppTest {

    private Intent splashHandsOver() {
        SplashActivity splash = start(SplashActivity.class);
        // Two seconds of simulated time must cover the splash's delayed hand-over; if the splash
        // waits longer, the next assertion fails.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(splash.isFinishing());
        return startedScreen(splash, MainActivity.class);
    }

    @Test
    public void splashOpensMainOnTheSchoolPageAndTheTabsSwitchPages() {
        MainActivity main = open(MainActivity.class, splashHandsOver());
        assertNull(BaseApplication.mInstance.getBanniUserInfo());
        NoScrollViewPager pager = main.findViewById(R.id.viewPager);
        // Main opens on page 1, which carries the campus title, not on page 0.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("校园", pager.getAdapter().getPageTitle(1));
        // rb_4 switches to page 3 and rb_main to page 0.
        main.findViewById(R.id.rb_4).performClick();
        assertEquals(3, pager.getCurrentItem());
        main.findViewById(R.id.rb_main).performClick();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void aSavedLoginIsRestored() {
        BanniUserInfo user = signIn();
        // Only the in-memory user is cleared; the copy that signIn kept in preferences stays.
        BaseApplication.mInstance.setBaniUserInfo(null);
        splashHandsOver();
        assertEquals(user.getData().getToken(), BaseApplication.mInstance.getBanniUserInfo().getData().getToken());
    }

    @Test
    public void aSecondBackAsksAndLeaves() {
        MainActivity main = start(MainActivity.class);
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // The first back must not open the confirm dialog yet.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        main.onBackPressed();
        Dialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertTrue(main.isFinishing());
    }
}

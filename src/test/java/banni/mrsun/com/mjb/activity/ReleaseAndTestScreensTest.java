/*
 * Robolectric tests for the chat screen, the release button, the image test screen and the follows
 * screen. Each test starts a screen through the inherited helpers, acts on its views, then checks
 * texts, dialogs or whether the screen is finishing. The chat account property is set before the
 * chat screen starts. The device position comes from the @Before of TopicsAppTest.
 */
package banni.mrsun.com.mjb.activity;

import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.config.AppConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The chat and image test screens, the release button, my follows. */
public class ReleaseAndTestScreensTest extends TopicsAppTest {

    @Test
    public void chatSendsToTheDemoAccountsAndShowsWhatReachesThisOne() {
        // Set before the screen starts, so the chat comes up under demo_user_b rather than the
        // default account.
        setPropertyForThisTest("banni.nim.account", "demo_user_b");
        MessageActivity chat = start(MessageActivity.class);
        chat.et_content.setText("你好");
        click(chat.send);
        // A send clears the input at once, before any answer arrives.
        assertEquals("", chat.et_content.getText().toString());
        // The shown line is "sender:text " and then more text, so only its start is compared.
        waitFor("the message", () -> chat.message.getText().toString().startsWith("demo_user_b:你好 "));
        // A message starting with "*" and meant for demo_user_a must not appear on this screen;
        // the assert right after the click relies on it not being shown at any point.
        chat.et_content.setText("*给a的");
        click(chat.send);
        assertFalse(chat.message.getText().toString().contains("给a的"));

        // The bt_goin button shows an alert dialog whose title is the other demo account.
        click(chat.findViewById(R.id.bt_goin));
        assertEquals("demo_user_a", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void aClosedChatScreenNoLongerReceives() {
        setPropertyForThisTest("banni.nim.account", "demo_user_b");
        // A second screen is taken through its whole lifecycle first; its message view must stay
        // empty while the live screen gets the message.
        MessageActivity closed = Robolectric.buildActivity(MessageActivity.class).setup().pause().stop().destroy().get();
        MessageActivity chat = start(MessageActivity.class);
        chat.et_content.setText("你好");
        click(chat.send);
        waitFor("the message", () -> chat.message.getText().toString().contains("demo_user_b:你好 "));
        assertEquals("", closed.message.getText().toString());
    }

    @Test
    public void theReleaseButtonOpensAWebScreenUnderATitleBar() {
        // Clicks ib_release on the main screen and returns the WebViewActivity it starts.
        WebViewActivity web = open(start(MainActivity.class), R.id.ib_release, WebViewActivity.class);
        assertNotNull(web.webView);
        click(web.findViewById(R.id.tv_back));
        assertTrue(web.isFinishing());
    }

    @Test
    public void theImageTestScreenShowsTheImageAtTheTypedAddress() {
        // Decoded as on a device (an answer that is no image shows nothing), without the native
        // graphics that Robolectric lacks on Linux Arm.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // The address is built on AppConfig.BaseUrl, so the request goes to the same server as the
        // rest of the app.
        MrsunTestActivity test = start(MrsunTestActivity.class);
        test.et_url.setText(AppConfig.BaseUrl + "/img/head42759.png");
        click(test.findViewById(R.id.bt_sub));
        waitFor("the image", () -> test.iv_pic.getDrawable() != null);
    }

    @Test
    public void myFollowsIsAnEmptyScreen() {
        MyAttentionActivity follows = start(MyAttentionActivity.class);
        ViewGroup content = (ViewGroup) follows.findViewById(android.R.id.content);
        // The content frame's root layout has no children at all.
        assertEquals(0, ((ViewGroup) content.getChildAt(0)).getChildCount());
        assertFalse(follows.isFinishing());
    }
}

/*
 * Runs the app from its launcher intent and writes a PNG of each screen it reaches. The splash is
 * built from the package's launch intent. The test then waits until the splash starts its next
 * activity, builds that one, and clicks three bottom tabs in turn, taking a picture after each.
 * Every picture goes through snap, which first waits about half a second so pending layout and
 * loads can settle.
 */
package banni.mrsun.com.mjb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the launcher would (run: mvn -B test -Dtest=StartApp) and leaves a PNG of
 * each screen it reaches in target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = open(launch);
        snap(splash, "1-splash");
        waitFor("the splash to hand over", () -> shadowOf(splash).peekNextStartedActivity() != null);
        Activity main = open(shadowOf(splash).getNextStartedActivity());
        snap(main, "2-main");
        // The tab ids in the order they are clicked. File names count on from 3 after the splash
        // and main pictures and end with the tab's label, e.g. 3-main-page- followed by the first
        // tab's text.
        int[] tabs = {R.id.rb_main, R.id.rb_3, R.id.rb_4};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            snap(main, (3 + i) + "-main-page-" + ((android.widget.RadioButton) main.findViewById(tabs[i])).getText());
        }
    }

    private Activity open(Intent intent) throws Exception {
        // The started component's class name is resolved by reflection, so the launcher activity
        // and the one it starts can be built without being named here.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("started " + cls.getSimpleName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private void snap(Activity activity, String name) throws Exception {
        // Waits by the wall clock, not by a condition: 500 ms from this call.
        long until = System.currentTimeMillis() + 500;
        waitFor("the screen to settle", () -> System.currentTimeMillis() > until);
        View view = activity.getWindow().getDecorView();
        // The decor view is laid out at the configured 360x640 dp on xhdpi, which gives 720x1280
        // pixels. NATIVE graphics mode makes draw produce real pixels in the bitmap.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // mkdirs creates target/screens the first time. The quality value of 100 has no effect on
        // PNG output.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file.getAbsolutePath());
    }
}

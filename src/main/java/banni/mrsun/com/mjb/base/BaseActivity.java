/*
 * Template for the app's activities: onCreate sets the layout, then calls bindView, then
 * doMainThread. Views are looked up only after the content exists, and filled only after they are
 * found. A spinning loading dialog can be shown and dismissed around work.
 */
package banni.mrsun.com.mjb.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.kaopiz.kprogresshud.KProgressHUD;

/**
 * Base of the screens: shows setLayout(), then bindView() binds the views and doMainThread()
 * fills them.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private KProgressHUD hud;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayout());
        bindView();
        doMainThread();
    }

    protected abstract int setLayout();

    protected abstract void bindView();

    protected abstract void doMainThread();

    protected void showLoadProgress() {
        // The dialog is built once on first use and then reused; disLoadProgress does nothing if
        // it was never built.
        if (hud == null) {
            hud = KProgressHUD.create(this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setCancellable(true)
                    .setDimAmount(0.5f);
        }
        hud.show();
    }

    protected void disLoadProgress() {
        if (hud != null) {
            hud.dismiss();
        }
    }
}

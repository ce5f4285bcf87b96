/*
 * A titled screen holding a WebView. bindView binds both views and makes the bar's back button
 * close the screen, while doMainThread does nothing, so nothing here loads content into the
 * WebView.
 */
package banni.mrsun.com.mjb.activity;

import android.webkit.WebView;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.base.BaseActivity;
import banni.mrsun.com.mjb.view.TopView;

/**
 * Opened by MainActivity's release button, with no extras: a TopView over a WebView.
 */
public class WebViewActivity extends BaseActivity {
    TopView topView;
    WebView webView;

    @Override
    protected void bindView() {
        topView = (TopView) findViewById(R.id.topView);
        webView = (WebView) findViewById(R.id.webView);
        topView.setOnTitleListener(new TopView.OnTitleClickListener() {
            // The right button of the bar has no action on this screen.
            @Override
            public void Right() {

            }

            @Override
            public void Back() {
                finish();
            }
        });
    }

    @Override
    protected void doMainThread() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_web_view;
    }
}

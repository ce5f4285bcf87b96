/*
 * Opens activities, marks text, sizes tabs, rounds money, handles the phone permission and call,
 * and Base64-encodes files, keeping no state. The phone pair runs in order: requestCallMainifest
 * asks, the activity receives the answer under request code 1, and MakingCalls places a call only
 * once the permission is granted.
 */
package banni.mrsun.com.mjb.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigDecimal;

/**
 * Small helpers shared by the screens.
 */
public class BanNiUtils {

    public static void SwitchActivity(Context context, Class<?> cls) {
        SwitchActivity(context, cls, null);
    }

    /**
     * Opens cls; the bundle's values become the intent's extras.
     */
    public static void SwitchActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Android requires FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, such as the
        // Application, and throws without it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * type 0 strikes the text through (an old price), 1 underlines it (a link).
     */
    public static void setTextLine(TextView textView, int type) {
        // setFlags replaces all paint flags, so ANTI_ALIAS is added back; any type but 0
        // underlines.
        textView.getPaint().setFlags((type == 0 ? Paint.STRIKE_THRU_TEXT_FLAG : Paint.UNDERLINE_TEXT_FLAG) | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Narrows each tab to its title, so the indicator is as wide as the text.
     */
    public static void setTabWidth(TabLayout tabLayout) {
        // Child 0 is the tab strip, so only tabs present at call time are resized; a tab without a
        // TextView gets width 0.
        LinearLayout strip = (LinearLayout) tabLayout.getChildAt(0);
        int margin = UIUtils.dp2px(10, tabLayout.getContext()).intValue();
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tabView = strip.getChildAt(i);
            int width = 0;
            for (int j = 0; j < ((ViewGroup) tabView).getChildCount(); j++) {
                View child = ((ViewGroup) tabView).getChildAt(j);
                if (child instanceof TextView) {
                    TextView textView = (TextView) child;
                    width = (int) textView.getPaint().measureText(textView.getText().toString());
                }
            }
            tabView.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
            params.width = width;
            // Weight 0 keeps the strip from stretching the tab past width; neighbouring tabs then
            // sit two margins apart.
            params.weight = 0;
            params.leftMargin = margin;
            params.rightMargin = margin;
            tabView.setLayoutParams(params);
        }
    }

    /**
     * The amount rounded to cents.
     */
    public static double reactMoney(double money) {
        // new BigDecimal(double) keeps the double's exact binary value and HALF_UP rounds from it:
        // 0.125 gives 0.13, but 2.675, stored just below, gives 2.67.
        return new BigDecimal(money).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Asks for the phone permission when it is not granted yet.
     */
    public static void requestCallMainifest(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 1);
        }
    }

    /**
     * Calls phone once the phone permission is granted.
     */
    public static void MakingCalls(Context context, String phone) {
        // Without the permission the call is skipped silently; ACTION_CALL dials at once, not via
        // the dialer.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
        }
    }

    public static String encodeBase64File(File file) throws Exception {
        FileInputStream in = new FileInputStream(file);
        byte[] buffer = new byte[(int) file.length()];
        int read = 0;
        int n;
        // read() may return fewer bytes than asked, so it resumes at offset read until the buffer
        // fills or -1 marks end of file; Base64.DEFAULT output then contains line breaks.
        while (read < buffer.length && (n = in.read(buffer, read, buffer.length - read)) > 0) {
            read += n;
        }
        in.close();
        return Base64.encodeToString(buffer, Base64.DEFAULT);
    }
}

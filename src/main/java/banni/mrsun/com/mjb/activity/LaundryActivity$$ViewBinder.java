/*
 * Connects a LaundryActivity to its layout. bind looks up six required views by id and casts each
 * one into the matching field of the target. It also attaches a debounced click listener to three
 * more views, and each of those listeners forwards to target.setOnClicks. unbind sets the six
 * fields back to null, so bind must have run before any of them are read.
 */
package banni.mrsun.com.mjb.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import banni.mrsun.com.mjb.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flipboard.bottomsheet.BottomSheetLayout;

public class LaundryActivity$$ViewBinder<T extends LaundryActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if source has no view with this id; the quoted text names the
        // field in that failure message.
        view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
        // castView converts the found view to the field's declared type and names the same field
        // if the view has another class.
        target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
        view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.bottom_laundry, "field 'bottomSheet'");
        target.bottomSheet = finder.castView(view, R.id.bottom_laundry, "field 'bottomSheet'");
        view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
        target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
        view = finder.findRequiredView(source, R.id.iv_shop, "field 'iv_shop'");
        target.iv_shop = finder.castView(view, R.id.iv_shop, "field 'iv_shop'");
        view = finder.findRequiredView(source, R.id.rl_bt, "field 'rl_bt'");
        target.rl_bt = finder.castView(view, R.id.rl_bt, "field 'rl_bt'");
        // All three click targets share one handler, which branches on the view id.
        // DebouncingOnClickListener ignores a click that comes before the re-enable it posts after
        // the previous click, so a fast double tap acts only once.
        view = finder.findRequiredView(source, R.id.rl_back, "method 'setOnClicks'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.setOnClicks(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.bt_sub, "method 'setOnClicks'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.setOnClicks(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_bot, "method 'setOnClicks'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.setOnClicks(p0);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        // Only the six view fields are cleared here; the click listeners set in bind stay on their
        // views.
        target.tabLayout = null;
        target.viewPager = null;
        target.bottomSheet = null;
        target.tv_money = null;
        target.iv_shop = null;
        target.rl_bt = null;
    }
}

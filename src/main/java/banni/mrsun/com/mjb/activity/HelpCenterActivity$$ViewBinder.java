/*
 * Wires HelpCenterActivity's back row, tab layout and view pager into its fields. The back row
 * also gets a debouncing click listener that forwards to target.setOnClicks. unbind nulls the
 * three fields and leaves the listener on its view.
 */
package banni.mrsun.com.mjb.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import banni.mrsun.com.mjb.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class HelpCenterActivity$$ViewBinder<T extends HelpCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // rl_back is both a field and a click target, so a single lookup serves both the cast and the
    // listener.
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'setOnClicks'");
    target.rl_back = finder.castView(view, R.id.rl_back, "field 'rl_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    target.rl_back = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}

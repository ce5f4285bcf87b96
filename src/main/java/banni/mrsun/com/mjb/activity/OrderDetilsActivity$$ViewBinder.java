/*
 * Connects OrderDetilsActivity to its layout. bind finds the back area, the tab bar and the pager
 * by id, casts each to its field type and stores it, and sends back-area clicks through a
 * debouncing listener to setOnClicks. unbind nulls the three fields.
 */
package banni.mrsun.com.mjb.activity;

import android.view.View;

import banni.mrsun.com.mjb.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class OrderDetilsActivity$$ViewBinder<T extends banni.mrsun.com.mjb.activity.OrderDetilsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // rl_back is both a field and a click source, so the view found here is stored and also
    // receives the listener.
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'setOnClicks'");
    target.rl_back = finder.castView(view, R.id.rl_back, "field 'rl_back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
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

/*
 * Looks up each view a SchoolFragment needs by resource id, casts it and stores it in the matching
 * field, then gives three views click listeners that all call the fragment's setOnClicks with the
 * clicked view. bind has to run before the fragment reads any of these fields, and unbind clears
 * them again. The description string passed with each lookup names the field or method that needed
 * the view, so a missing id can be reported against it.
 */
package banni.mrsun.com.mjb.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import banni.mrsun.com.mjb.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zhouwei.mzbanner.MZBannerView;

public class SchoolFragment$$ViewBinder<T extends banni.mrsun.com.mjb.fragment.SchoolFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; each result is consumed before the next
    // lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.recycleview_hot, "field 'recycleview_hot'");
    target.recycleview_hot = finder.castView(view, R.id.recycleview_hot, "field 'recycleview_hot'");
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tv_center'");
    target.tv_center = finder.castView(view, R.id.tv_center, "field 'tv_center'");
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'iv_bg'");
    target.iv_bg = finder.castView(view, R.id.iv_bg, "field 'iv_bg'");
    view = finder.findRequiredView(source, R.id.fl_all, "field 'fl_all'");
    target.fl_all = finder.castView(view, R.id.fl_all, "field 'fl_all'");
    view = finder.findRequiredView(source, R.id.iv_edit, "method 'setOnClicks'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap does not open the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    // tv_more and rl_seach share the same target method; setOnClicks tells them apart by view id.
    view = finder.findRequiredView(source, R.id.tv_more, "method 'setOnClicks'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_seach, "method 'setOnClicks'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
  }

  /**
   * Only the seven view fields are cleared here; the click listeners stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.banner = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.recycleview_hot = null;
    target.tv_center = null;
    target.iv_bg = null;
    target.fl_all = null;
  }
}

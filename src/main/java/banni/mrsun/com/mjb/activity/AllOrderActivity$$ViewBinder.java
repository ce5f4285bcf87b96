/*
 * Finds the order screen's toolbar, tab strip and pager in the given source and stores them in the
 * activity's fields; a missing id makes the lookup fail. unbind nulls the same three fields so the
 * activity stops referencing the views.
 */
package banni.mrsun.com.mjb.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.view.TopView;

import butterknife.ButterKnife;

public class AllOrderActivity$$ViewBinder<T extends AllOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
    target.topView = finder.castView(view, R.id.topView, "field 'topView'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    target.topView = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}

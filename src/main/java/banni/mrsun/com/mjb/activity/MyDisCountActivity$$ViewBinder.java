/*
 * Connects MyDisCountActivity's three view fields to the views with matching ids in the source,
 * and sets the fields back to null on unbind.
 */
package banni.mrsun.com.mjb.activity;

import android.view.View;

import banni.mrsun.com.mjb.R;

import butterknife.ButterKnife;

public class MyDisCountActivity$$ViewBinder<T extends banni.mrsun.com.mjb.activity.MyDisCountActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field name in its message if the id is absent from the
    // layout, and each cast checks the found view against the field's declared type.
    view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
    target.topView = finder.castView(view, R.id.topView, "field 'topView'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.topView = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}

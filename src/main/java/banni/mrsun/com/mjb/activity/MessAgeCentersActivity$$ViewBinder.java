package banni.mrsun.com.mjb.activity;

import android.view.View;

import butterknife.ButterKnife;

public class MessAgeCentersActivity$$ViewBinder<T extends MessAgeCentersActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, banni.mrsun.com.mjb.R.id.topView, "field 'topView'");
    target.topView = finder.castView(view, banni.mrsun.com.mjb.R.id.topView, "field 'topView'");
    view = finder.findRequiredView(source, banni.mrsun.com.mjb.R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, banni.mrsun.com.mjb.R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, banni.mrsun.com.mjb.R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, banni.mrsun.com.mjb.R.id.viewPager, "field 'viewPager'");
  }

  /**
   * Releases the three view references; no listeners were set, so there is nothing else to undo.
   */
  @Override public void unbind(T target) {
    target.topView = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}

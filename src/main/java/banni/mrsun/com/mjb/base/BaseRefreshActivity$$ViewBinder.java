/*
 * Binds BaseRefreshActivity's five annotated views by id when ButterKnife.bind(this) runs in
 * bindView, and clears them again. Each findRequiredView fails with the given field name if the id
 * is missing from the layout, and castView checks the view's type. Because it sits in the same
 * package, it can assign the package-private fields. unbind nulls every one of them, so the views
 * are not held after unbinding.
 */
package banni.mrsun.com.mjb.base;

import android.view.View;

import banni.mrsun.com.mjb.R;

import butterknife.ButterKnife;

public class BaseRefreshActivity$$ViewBinder<T extends banni.mrsun.com.mjb.base.BaseRefreshActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
    target.topView = finder.castView(view, R.id.topView, "field 'topView'");
    view = finder.findRequiredView(source, R.id.refreshlayout, "field 'commonRefreshLayout'");
    target.commonRefreshLayout = finder.castView(view, R.id.refreshlayout, "field 'commonRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recycleview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycleview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.common_stateLayout, "field 'commonStateLayout'");
    target.commonStateLayout = finder.castView(view, R.id.common_stateLayout, "field 'commonStateLayout'");
    view = finder.findRequiredView(source, R.id.ll_all, "field 'll_all'");
    target.ll_all = finder.castView(view, R.id.ll_all, "field 'll_all'");
  }

  @Override
  public void unbind(T target) {
    target.topView = null;
    target.commonRefreshLayout = null;
    target.recyclerView = null;
    target.commonStateLayout = null;
    target.ll_all = null;
  }
}

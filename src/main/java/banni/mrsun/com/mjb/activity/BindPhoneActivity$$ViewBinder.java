/*
 * Finds the required topView in BindPhoneActivity's layout and stores it in the activity's field;
 * unbind sets that field back to null.
 */
package banni.mrsun.com.mjb.activity;

import android.view.View;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.view.TopView;

import butterknife.ButterKnife;

public class BindPhoneActivity$$ViewBinder<T extends BindPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
    target.topView = finder.castView(view, R.id.topView, "field 'topView'");
  }

  @Override public void unbind(T target) {
    target.topView = null;
  }
}

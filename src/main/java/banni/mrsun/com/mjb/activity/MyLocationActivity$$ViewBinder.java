/*
 * Connects MyLocationActivity's title bar and list fields to their views, and sets both fields
 * back to null on unbind.
 */
package banni.mrsun.com.mjb.activity;

import android.view.View;

import banni.mrsun.com.mjb.R;

import butterknife.ButterKnife;

public class MyLocationActivity$$ViewBinder<T extends banni.mrsun.com.mjb.activity.MyLocationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
    target.topView = finder.castView(view, R.id.topView, "field 'topView'");
    // The layout id is recycleview while the field is recyclerView; the description names the
    // field, so a failed lookup points at it.
    view = finder.findRequiredView(source, R.id.recycleview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycleview, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.topView = null;
    target.recyclerView = null;
  }
}

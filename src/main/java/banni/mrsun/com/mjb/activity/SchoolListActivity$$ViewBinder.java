/*
 * Generated ButterKnife binder that looks up the recycleview and topView views in the source and
 * assigns them, cast to the field types, to the activity's recyclerView and topView fields.
 * findRequiredView throws if either id is absent from the layout, and unbind sets both fields back
 * to null.
 */
package banni.mrsun.com.mjb.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.view.TopView;

import butterknife.ButterKnife;

public class SchoolListActivity$$ViewBinder<T extends SchoolListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycleview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycleview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
    target.topView = finder.castView(view, R.id.topView, "field 'topView'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.topView = null;
  }
}

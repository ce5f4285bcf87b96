/*
 * Attaches LaundryFragment's views. bind finds the refresh layout, the list and the state layout
 * by resource id in the given source, casts each one to its field's type and assigns it to the
 * target. unbind nulls the same three fields so the fragment no longer holds the views.
 */
package banni.mrsun.com.mjb.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.view.StateLayout;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LaundryFragment$$ViewBinder<T extends LaundryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout lacks this id, and the quoted field name is used in its
    // error message.
    view = finder.findRequiredView(source, R.id.refreshlayout, "field 'commonRefreshLayout'");
    target.commonRefreshLayout = finder.castView(view, R.id.refreshlayout, "field 'commonRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recycleview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycleview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.common_stateLayout, "field 'common_stateLayout'");
    target.common_stateLayout = finder.castView(view, R.id.common_stateLayout, "field 'common_stateLayout'");
  }

  @Override
  public void unbind(T target) {
    target.commonRefreshLayout = null;
    target.recyclerView = null;
    target.common_stateLayout = null;
  }
}

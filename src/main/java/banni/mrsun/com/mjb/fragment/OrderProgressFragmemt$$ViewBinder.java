/*
 * Connects OrderProgressFragmemt's two view fields to its layout: bind looks up each view by id
 * and casts it into its field, and unbind clears both.
 */
package banni.mrsun.com.mjb.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import banni.mrsun.com.mjb.R;

import butterknife.ButterKnife;

public class OrderProgressFragmemt$$ViewBinder<T extends OrderProgressFragmemt> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the target field in the library's error when the id is not
    // found in the layout.
    view = finder.findRequiredView(source, R.id.recycleview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycleview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_order_no, "field 'tv_order_no'");
    target.tv_order_no = finder.castView(view, R.id.tv_order_no, "field 'tv_order_no'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields leaves the fragment holding no views after unbinding.
    target.recyclerView = null;
    target.tv_order_no = null;
  }
}

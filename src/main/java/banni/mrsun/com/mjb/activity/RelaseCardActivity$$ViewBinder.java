/*
 * Connects the layout of RelaseCardActivity to that activity: bind looks up each view by id, casts
 * it into the matching field, and routes clicks on the ll_sign, ll_project and ll_place rows to
 * setOnClicks, while unbind clears the fields again. bind has to run before any of these fields is
 * read, and after unbind they are null.
 */
package banni.mrsun.com.mjb.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.view.TopView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RelaseCardActivity$$ViewBinder<T extends RelaseCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is not in the view tree, so
    // every id bound here must exist in activity_relase_card.
    view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
    target.topView = finder.castView(view, R.id.topView, "field 'topView'");
    view = finder.findRequiredView(source, R.id.grid, "field 'grid'");
    target.grid = finder.castView(view, R.id.grid, "field 'grid'");
    view = finder.findRequiredView(source, R.id.recycleview_sign, "field 'recycleview_sign'");
    target.recycleview_sign = finder.castView(view, R.id.recycleview_sign, "field 'recycleview_sign'");
    view = finder.findRequiredView(source, R.id.tv_project, "field 'tv_project'");
    target.tv_project = finder.castView(view, R.id.tv_project, "field 'tv_project'");
    view = finder.findRequiredView(source, R.id.tv_no, "field 'tv_no'");
    target.tv_no = finder.castView(view, R.id.tv_no, "field 'tv_no'");
    view = finder.findRequiredView(source, R.id.tv_adr, "field 'tv_adr'");
    target.tv_adr = finder.castView(view, R.id.tv_adr, "field 'tv_adr'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
    // The ll_sign view is not stored in a field; it is looked up only to attach the click
    // listener, and the description names the method for the error text.
    view = finder.findRequiredView(source, R.id.ll_sign, "method 'setOnClicks'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap opens the picker screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_project, "method 'setOnClicks'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_place, "method 'setOnClicks'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
  }

  /**
   * Only the seven view fields are cleared; the three click listeners set in bind stay attached to
   * their views.
   */
  @Override public void unbind(T target) {
    target.topView = null;
    target.grid = null;
    target.recycleview_sign = null;
    target.tv_project = null;
    target.tv_no = null;
    target.tv_adr = null;
    target.et_content = null;
  }
}

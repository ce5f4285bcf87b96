/*
 * Connects TwoTalkActivity to its layout. bind looks up each view the activity declares by
 * resource id, casts it to the field's type and stores it on the target. It then wires clicks on
 * the tv_talk view to the activity's setOnClicks. unbind clears the same eight view fields so the
 * activity no longer holds them, but it leaves the click listener in place.
 */
package banni.mrsun.com.mjb.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.view.TopView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class TwoTalkActivity$$ViewBinder<T extends TwoTalkActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from
    // source, so every binding here is mandatory.
    view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
    target.topView = finder.castView(view, R.id.topView, "field 'topView'");
    view = finder.findRequiredView(source, R.id.civ_img, "field 'civ_img'");
    target.civ_img = finder.castView(view, R.id.civ_img, "field 'civ_img'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_body, "field 'tv_body'");
    target.tv_body = finder.castView(view, R.id.tv_body, "field 'tv_body'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'");
    target.tv_count = finder.castView(view, R.id.tv_count, "field 'tv_count'");
    view = finder.findRequiredView(source, R.id.recycleview, "field 'recycleview'");
    target.recycleview = finder.castView(view, R.id.recycleview, "field 'recycleview'");
    view = finder.findRequiredView(source, R.id.refreshlayout, "field 'refreshlayout'");
    target.refreshlayout = finder.castView(view, R.id.refreshlayout, "field 'refreshlayout'");
    // tv_talk is not kept in a field. It is looked up only to attach the click handler, and the
    // quoted text names the method for the error message.
    view = finder.findRequiredView(source, R.id.tv_talk, "method 'setOnClicks'");
    // The debouncing listener ignores clicks that arrive while an earlier click is still being
    // handled, so a rapid double tap calls setOnClicks once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.topView = null;
    target.civ_img = null;
    target.tv_name = null;
    target.tv_body = null;
    target.tv_time = null;
    target.tv_count = null;
    target.recycleview = null;
    target.refreshlayout = null;
  }
}

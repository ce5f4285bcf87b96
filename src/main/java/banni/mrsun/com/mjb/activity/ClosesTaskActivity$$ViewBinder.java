/*
 * Wires ClosesTaskActivity's views and clicks. bind looks up each view by id in source and casts
 * it into the matching field of target. It gives the call row and the cancel button debouncing
 * listeners, and both forward to target.setOnClicks. unbind nulls the eight view fields. It leaves
 * the click listeners on their views.
 */
package banni.mrsun.com.mjb.activity;

import android.view.View;
import android.widget.TextView;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.view.TopView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ClosesTaskActivity$$ViewBinder<T extends ClosesTaskActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception that quotes the description string when the id is
    // absent, so every id bound here must exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_no, "field 'tv_no'");
    target.tv_no = finder.castView(view, R.id.tv_no, "field 'tv_no'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.tv_pickTime, "field 'tv_pickTime'");
    target.tv_pickTime = finder.castView(view, R.id.tv_pickTime, "field 'tv_pickTime'");
    view = finder.findRequiredView(source, R.id.tv_qidian, "field 'tv_qidian'");
    target.tv_qidian = finder.castView(view, R.id.tv_qidian, "field 'tv_qidian'");
    view = finder.findRequiredView(source, R.id.tv_zhongdian, "field 'tv_zhongdian'");
    target.tv_zhongdian = finder.castView(view, R.id.tv_zhongdian, "field 'tv_zhongdian'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
    target.topView = finder.castView(view, R.id.topView, "field 'topView'");
    // ll_call and bt_cancle have no field. Only their clicks are bound, and setOnClicks tells them
    // apart by view id.
    view = finder.findRequiredView(source, R.id.ll_call, "method 'setOnClicks'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on cancel does not
    // reach setOnClicks twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_cancle, "method 'setOnClicks'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners set in bind still hold target until the views go
    // away.
    target.tv_no = null;
    target.tv_status = null;
    target.tv_content = null;
    target.tv_pickTime = null;
    target.tv_qidian = null;
    target.tv_zhongdian = null;
    target.tv_name = null;
    target.topView = null;
  }
}

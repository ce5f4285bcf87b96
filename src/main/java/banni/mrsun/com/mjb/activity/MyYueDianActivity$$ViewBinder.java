/*
 * Connects MyYueDianActivity to its layout. bind looks up three views by id, casts each one to its
 * field's type and stores it, then routes clicks on the pay button to setOnClicks. unbind clears
 * the three fields.
 */
package banni.mrsun.com.mjb.activity;

import android.view.View;

import banni.mrsun.com.mjb.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MyYueDianActivity$$ViewBinder<T extends banni.mrsun.com.mjb.activity.MyYueDianActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is not in the
    // source, so a layout without topView stops binding here.
    view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
    target.topView = finder.castView(view, R.id.topView, "field 'topView'");
    view = finder.findRequiredView(source, R.id.tv_yuedian, "field 'tv_yuedian'");
    target.tv_yuedian = finder.castView(view, R.id.tv_yuedian, "field 'tv_yuedian'");
    view = finder.findRequiredView(source, R.id.bottom_sheet, "field 'bottom_sheet'");
    target.bottom_sheet = finder.castView(view, R.id.bottom_sheet, "field 'bottom_sheet'");
    // This button only gets a click handler and is not stored in a field.
    view = finder.findRequiredView(source, R.id.bt_pay, "method 'setOnClicks'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.setOnClicks(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.topView = null;
    target.tv_yuedian = null;
    target.bottom_sheet = null;
  }
}

/*
 * Generated ButterKnife binder for SetActivity. It assigns topView, then attaches a
 * DebouncingOnClickListener to each of ll_user, ll_phone, ll_need_help and bt_out that forwards
 * the clicked view to target.setOnClicks, where the id decides the action. unbind clears only
 * topView; the click listeners stay on the views.
 */
package banni.mrsun.com.mjb.activity;

import android.view.View;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.view.TopView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SetActivity$$ViewBinder<T extends SetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
    target.topView = finder.castView(view, R.id.topView, "field 'topView'");
    view = finder.findRequiredView(source, R.id.ll_user, "method 'setOnClicks'");
    // DebouncingOnClickListener ignores further clicks on any view using it until the main thread
    // runs the re-enable posted by the first one, so rapid double taps reach setOnClicks once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setOnClicks(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_phone, "method 'setOnClicks'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setOnClicks(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_need_help, "method 'setOnClicks'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setOnClicks(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bt_out, "method 'setOnClicks'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setOnClicks(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.topView = null;
  }
}

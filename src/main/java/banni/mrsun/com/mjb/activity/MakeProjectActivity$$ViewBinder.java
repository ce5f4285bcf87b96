/*
 * Binds MakeProjectActivity's views by id into its fields, sends taps on the picture and on the
 * level row to its setOnClicks, and clears the fields again on unbind. Each lookup uses
 * findRequiredView, so a layout without one of these ids fails at bind time with the quoted text
 * naming the field or method.
 */
package banni.mrsun.com.mjb.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MakeProjectActivity$$ViewBinder<T extends MakeProjectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, banni.mrsun.com.mjb.R.id.topView, "field 'topView'");
    target.topView = finder.castView(view, banni.mrsun.com.mjb.R.id.topView, "field 'topView'");
    view = finder.findRequiredView(source, banni.mrsun.com.mjb.R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, banni.mrsun.com.mjb.R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, banni.mrsun.com.mjb.R.id.et_desc, "field 'et_desc'");
    target.et_desc = finder.castView(view, banni.mrsun.com.mjb.R.id.et_desc, "field 'et_desc'");
    view = finder.findRequiredView(source, banni.mrsun.com.mjb.R.id.tv_level, "field 'tv_level'");
    target.tv_level = finder.castView(view, banni.mrsun.com.mjb.R.id.tv_level, "field 'tv_level'");
    // The picture view is stored in a field and also gets a click listener, so its description
    // names both uses.
    view = finder.findRequiredView(source, banni.mrsun.com.mjb.R.id.iv_pic, "field 'iv_pic' and method 'setOnClicks'");
    target.iv_pic = finder.castView(view, banni.mrsun.com.mjb.R.id.iv_pic, "field 'iv_pic'");
    // The library's debouncing listener filters out rapid repeat taps before they reach
    // setOnClicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    // The level row has no field and is looked up only to attach the click handler, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, banni.mrsun.com.mjb.R.id.ll_level, "method 'setOnClicks'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
  }

  /**
   * Nulls each bound field so the activity stops holding its views; the click listeners set in
   * bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.topView = null;
    target.et_name = null;
    target.et_desc = null;
    target.tv_level = null;
    target.iv_pic = null;
  }
}

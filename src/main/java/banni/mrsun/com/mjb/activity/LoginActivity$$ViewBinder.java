/*
 * Connects LoginActivity's views to its fields and sends clicks on four of them to its setOnClicks
 * method. bind looks up each required view by id in the source and casts it into the target field.
 * For the clickable views it also attaches a debouncing listener that forwards the clicked view.
 * unbind clears the eight view fields, so the activity stops referring to those views.
 */
package banni.mrsun.com.mjb.activity;

import android.view.View;

public class LoginActivity$$ViewBinder<T extends banni.mrsun.com.mjb.activity.LoginActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes a description that the finder puts in its error when the id is missing
    // from the source, so the layout must contain every id bound here. The same pattern repeats
    // for each field below.
    view = finder.findRequiredView(source, banni.mrsun.com.mjb.R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, banni.mrsun.com.mjb.R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, banni.mrsun.com.mjb.R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, banni.mrsun.com.mjb.R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, banni.mrsun.com.mjb.R.id.topView, "field 'topView'");
    target.topView = finder.castView(view, banni.mrsun.com.mjb.R.id.topView, "field 'topView'");
    // ll_reg is both a field and a click target, so the one view that is found is cast into the
    // field and also gets a listener.
    view = finder.findRequiredView(source, banni.mrsun.com.mjb.R.id.ll_reg, "field 'll_reg' and method 'setOnClicks'");
    target.ll_reg = finder.castView(view, banni.mrsun.com.mjb.R.id.ll_reg, "field 'll_reg'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches setOnClicks
    // once. Each listener passes the clicked view, so setOnClicks can tell the four sources apart
    // by id.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.setOnClicks(p0);
        }
      });
    view = finder.findRequiredView(source, banni.mrsun.com.mjb.R.id.ll_forgot, "field 'll_forgot' and method 'setOnClicks'");
    target.ll_forgot = finder.castView(view, banni.mrsun.com.mjb.R.id.ll_forgot, "field 'll_forgot'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.setOnClicks(p0);
        }
      });
    view = finder.findRequiredView(source, banni.mrsun.com.mjb.R.id.tv_reg1, "field 'tv_reg1'");
    target.tv_reg1 = finder.castView(view, banni.mrsun.com.mjb.R.id.tv_reg1, "field 'tv_reg1'");
    view = finder.findRequiredView(source, banni.mrsun.com.mjb.R.id.tv_reg2, "field 'tv_reg2'");
    target.tv_reg2 = finder.castView(view, banni.mrsun.com.mjb.R.id.tv_reg2, "field 'tv_reg2'");
    view = finder.findRequiredView(source, banni.mrsun.com.mjb.R.id.tv_fg, "field 'tv_fg'");
    target.tv_fg = finder.castView(view, banni.mrsun.com.mjb.R.id.tv_fg, "field 'tv_fg'");
    // rl_qq and rl_wechat have no fields; they are looked up only to attach listeners, so unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, banni.mrsun.com.mjb.R.id.rl_qq, "method 'setOnClicks'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.setOnClicks(p0);
        }
      });
    view = finder.findRequiredView(source, banni.mrsun.com.mjb.R.id.rl_wechat, "method 'setOnClicks'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.setOnClicks(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; listeners already set on the views stay attached.
   */
  @Override public void unbind(T target) {
    target.tabLayout = null;
    target.viewPager = null;
    target.topView = null;
    target.ll_reg = null;
    target.ll_forgot = null;
    target.tv_reg1 = null;
    target.tv_reg2 = null;
    target.tv_fg = null;
  }
}

/*
 * Connects an AdrEditActivity to its layout through ButterKnife. bind looks up each required view
 * by id and casts it into the matching target field. It also routes clicks on the submit label and
 * the three selection rows to the target's setOnClicks. unbind clears the view fields afterwards
 * so the activity no longer holds them. bind has to run before any of those fields are read, since
 * until then they stay null.
 */
package banni.mrsun.com.mjb.activity;

import android.view.View;

import banni.mrsun.com.mjb.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AdrEditActivity$$ViewBinder<T extends banni.mrsun.com.mjb.activity.AdrEditActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with its description text when the id is absent from source,
   * so a layout lacking any of these ids stops binding at that point instead of leaving a field
   * null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
    target.topView = finder.castView(view, R.id.topView, "field 'topView'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tv_city'");
    target.tv_city = finder.castView(view, R.id.tv_city, "field 'tv_city'");
    // tv_sub is both a bound field and a click target, so the same view gets a listener that
    // forwards to setOnClicks, where the view id tells the submit click apart.
    view = finder.findRequiredView(source, R.id.tv_sub, "field 'tv_sub' and method 'setOnClicks'");
    target.tv_sub = finder.castView(view, R.id.tv_sub, "field 'tv_sub'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_school_name, "field 'tv_school_name'");
    target.tv_school_name = finder.castView(view, R.id.tv_school_name, "field 'tv_school_name'");
    view = finder.findRequiredView(source, R.id.tv_build, "field 'tv_build'");
    target.tv_build = finder.castView(view, R.id.tv_build, "field 'tv_build'");
    view = finder.findRequiredView(source, R.id.et_room, "field 'et_room'");
    target.et_room = finder.castView(view, R.id.et_room, "field 'et_room'");
    view = finder.findRequiredView(source, R.id.et_username, "field 'et_username'");
    target.et_username = finder.castView(view, R.id.et_username, "field 'et_username'");
    view = finder.findRequiredView(source, R.id.et_userphone, "field 'et_userphone'");
    target.et_userphone = finder.castView(view, R.id.et_userphone, "field 'et_userphone'");
    view = finder.findRequiredView(source, R.id.cb_default_adr, "field 'cb_default_adr'");
    target.cb_default_adr = finder.castView(view, R.id.cb_default_adr, "field 'cb_default_adr'");
    // The three selection rows are only clickable and are not stored in fields, so view is reused
    // just to attach listeners; debouncing drops rapid repeat taps before they reach setOnClicks.
    view = finder.findRequiredView(source, R.id.ll_select_city, "method 'setOnClicks'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_select_school, "method 'setOnClicks'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_select_building, "method 'setOnClicks'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.setOnClicks(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to their views and keep their
   * reference to the target.
   */
  @Override
  public void unbind(T target) {
    target.topView = null;
    target.tv_city = null;
    target.tv_sub = null;
    target.tv_school_name = null;
    target.tv_build = null;
    target.et_room = null;
    target.et_username = null;
    target.et_userphone = null;
    target.cb_default_adr = null;
  }
}

/*
 * Connects PassWordLoginFragment's phone and password fields to its layout and sends clicks on
 * bt_login to setOnClicks. unbind clears only the two text fields.
 */
package banni.mrsun.com.mjb.fragment;

import android.view.View;
import android.widget.EditText;

import banni.mrsun.com.mjb.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PassWordLoginFragment$$ViewBinder<T extends PassWordLoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_login_phone, "field 'et_login_phone'");
    target.et_login_phone = finder.castView(view, R.id.et_login_phone, "field 'et_login_phone'");
    view = finder.findRequiredView(source, R.id.et_login_pwd, "field 'et_login_pwd'");
    target.et_login_pwd = finder.castView(view, R.id.et_login_pwd, "field 'et_login_pwd'");
    // The button is found as a required view, but only the listener keeps it; no field holds it.
    view = finder.findRequiredView(source, R.id.bt_login, "method 'setOnClicks'");
    // DebouncingOnClickListener lets the first click through and ignores further clicks until it
    // re-enables on the next main-thread pass, so a double tap starts one login.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.setOnClicks(p0);
        }
      });
  }

  /**
   * The click listener set in bind stays on the button after this runs.
   */
  @Override
  public void unbind(T target) {
    target.et_login_phone = null;
    target.et_login_pwd = null;
  }
}

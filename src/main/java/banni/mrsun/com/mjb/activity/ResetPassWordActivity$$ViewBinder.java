/*
 * Connects ResetPassWordActivity's layout to its fields: bind finds and casts the title bar, the
 * phone, code and password inputs and the send-code button, and sends clicks on bt_send_code and
 * bt_reset to setOnClicks through a debouncing listener; unbind nulls the fields.
 */
package banni.mrsun.com.mjb.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.view.TopView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ResetPassWordActivity$$ViewBinder<T extends ResetPassWordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when an id is missing from
    // activity_reset_pwd.
    view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
    target.topView = finder.castView(view, R.id.topView, "field 'topView'");
    view = finder.findRequiredView(source, R.id.et_reset_phone, "field 'et_reset_phone'");
    target.et_reset_phone = finder.castView(view, R.id.et_reset_phone, "field 'et_reset_phone'");
    view = finder.findRequiredView(source, R.id.et_reset_code, "field 'et_reset_code'");
    target.et_reset_code = finder.castView(view, R.id.et_reset_code, "field 'et_reset_code'");
    view = finder.findRequiredView(source, R.id.et_reset_pwd, "field 'et_reset_pwd'");
    target.et_reset_pwd = finder.castView(view, R.id.et_reset_pwd, "field 'et_reset_pwd'");
    // bt_send_code is both stored in a field and given a listener, so one lookup serves both uses
    // and the description names both.
    view = finder.findRequiredView(source, R.id.bt_send_code, "field 'bt_send_code' and method 'setOnClicks'");
    target.bt_send_code = finder.castView(view, R.id.bt_send_code, "field 'bt_send_code'");
    // The debouncing listener ignores rapid repeat taps, so one tap sends one code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_reset, "method 'setOnClicks'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
  }

  /**
   * bt_reset is never stored in a field, so only the five bound fields are cleared here.
   */
  @Override public void unbind(T target) {
    target.topView = null;
    target.et_reset_phone = null;
    target.et_reset_code = null;
    target.et_reset_pwd = null;
    target.bt_send_code = null;
  }
}

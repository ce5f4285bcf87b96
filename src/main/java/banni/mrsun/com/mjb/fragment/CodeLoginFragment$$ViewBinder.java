package banni.mrsun.com.mjb.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import banni.mrsun.com.mjb.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Wires the login fragment's views by id: the phone and code fields and the send-code button are
 * looked up and cast onto its fields. findRequiredView fails if a layout lacks an id. Clicks on
 * the send-code and login buttons both go to setOnClicks through debouncing listeners, and the
 * login button gets only a listener, no field. unbind clears the three fields but leaves the
 * listeners on the views.
 */
public class CodeLoginFragment$$ViewBinder<T extends CodeLoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_code_phone, "field 'et_code_phone'");
    target.et_code_phone = finder.castView(view, R.id.et_code_phone, "field 'et_code_phone'");
    view = finder.findRequiredView(source, R.id.et_code_code, "field 'et_code_code'");
    target.et_code_code = finder.castView(view, R.id.et_code_code, "field 'et_code_code'");
    view = finder.findRequiredView(source, R.id.bt_send_code, "field 'bt_send_code' and method 'setOnClicks'");
    target.bt_send_code = finder.castView(view, R.id.bt_send_code, "field 'bt_send_code'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.setOnClicks(view);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_code_login, "method 'setOnClicks'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.setOnClicks(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.et_code_phone = null;
    target.et_code_code = null;
    target.bt_send_code = null;
  }
}

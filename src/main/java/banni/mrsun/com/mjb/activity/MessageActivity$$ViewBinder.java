package banni.mrsun.com.mjb.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MessageActivity$$ViewBinder<T extends MessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The send button is stored in a field and is also a click target, so its description names
    // both uses.
    view = finder.findRequiredView(source, banni.mrsun.com.mjb.R.id.bt_send, "field 'send' and method 'setOnClicks'");
    target.send = finder.castView(view, banni.mrsun.com.mjb.R.id.bt_send, "field 'send'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, banni.mrsun.com.mjb.R.id.tv_message, "field 'message'");
    target.message = finder.castView(view, banni.mrsun.com.mjb.R.id.tv_message, "field 'message'");
    view = finder.findRequiredView(source, banni.mrsun.com.mjb.R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, banni.mrsun.com.mjb.R.id.et_content, "field 'et_content'");
    // The enter button gets only a click listener and no field.
    view = finder.findRequiredView(source, banni.mrsun.com.mjb.R.id.bt_goin, "method 'setOnClicks'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.send = null;
    target.message = null;
    target.et_content = null;
  }
}

package banni.mrsun.com.mjb.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MrsunTestActivity$$ViewBinder<T extends MrsunTestActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, banni.mrsun.com.mjb.R.id.iv_pic, "field 'iv_pic'");
    target.iv_pic = finder.castView(view, banni.mrsun.com.mjb.R.id.iv_pic, "field 'iv_pic'");
    view = finder.findRequiredView(source, banni.mrsun.com.mjb.R.id.et_url, "field 'et_url'");
    target.et_url = finder.castView(view, banni.mrsun.com.mjb.R.id.et_url, "field 'et_url'");
    // The submit button gets only a click listener and no field.
    view = finder.findRequiredView(source, banni.mrsun.com.mjb.R.id.bt_sub, "method 'setOnClicks'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.iv_pic = null;
    target.et_url = null;
  }
}

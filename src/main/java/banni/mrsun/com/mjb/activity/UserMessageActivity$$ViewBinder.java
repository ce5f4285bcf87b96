/*
 * Connects a UserMessageActivity to its layout. bind looks up six views by id and stores them in
 * the activity's fields. It then attaches click listeners to four row containers, and each
 * listener forwards to the same setOnClicks handler. unbind clears only the six view fields, so it
 * must run after bind.
 */
package banni.mrsun.com.mjb.activity;

import android.view.View;

import banni.mrsun.com.mjb.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class UserMessageActivity$$ViewBinder<T extends banni.mrsun.com.mjb.activity.UserMessageActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    // findRequiredView fails with the given description when source has no view with this id.
    // castView converts the view to the field's declared type, so a layout that lacks topView, or
    // holds a different widget type for it, stops binding here.
    target.topView = finder.castView(finder.findRequiredView(source, R.id.topView, "field 'topView'"), R.id.topView, "field 'topView'");
    target.iv_pic = finder.castView(finder.findRequiredView(source, R.id.iv_pic, "field 'iv_pic'"), R.id.iv_pic, "field 'iv_pic'");
    target.tv_name = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name, "field 'tv_name'");
    target.tv_sex = finder.castView(finder.findRequiredView(source, R.id.tv_sex, "field 'tv_sex'"), R.id.tv_sex, "field 'tv_sex'");
    target.tv_sign = finder.castView(finder.findRequiredView(source, R.id.tv_sign, "field 'tv_sign'"), R.id.tv_sign, "field 'tv_sign'");
    target.ll_all = finder.castView(finder.findRequiredView(source, R.id.ll_all, "field 'll_all'"), R.id.ll_all, "field 'll_all'");
    ((View)finder.findRequiredView(source, R.id.ll_icon, "method 'setOnClicks'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        // DebouncingOnClickListener drops a click that arrives before an earlier one has been
        // handled. The clicked view is passed on so setOnClicks can switch on its id.
        target.setOnClicks(view);
      }
    });
    ((View)finder.findRequiredView(source, R.id.ll_name, "method 'setOnClicks'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.setOnClicks(view);
      }
    });
    ((View)finder.findRequiredView(source, R.id.ll_sex, "method 'setOnClicks'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.setOnClicks(view);
      }
    });
    ((View)finder.findRequiredView(source, R.id.ll_sign, "method 'setOnClicks'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.setOnClicks(view);
      }
    });
  }
  
  @Override
  public void unbind(T target)
  {
    // Only the view fields are nulled. The row listeners set in bind still hold a reference to
    // target.
    target.topView = null;
    target.iv_pic = null;
    target.tv_name = null;
    target.tv_sex = null;
    target.tv_sign = null;
    target.ll_all = null;
  }
}

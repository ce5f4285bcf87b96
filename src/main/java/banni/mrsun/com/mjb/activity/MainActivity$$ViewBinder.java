/*
 * Connects MainActivity's pager, radio group and four tab buttons to its fields, and sends clicks
 * on ib_release to setOnClicks. bind casts each required view into its field, and unbind sets the
 * six fields back to null.
 */
package banni.mrsun.com.mjb.activity;

import android.view.View;

public class MainActivity$$ViewBinder<T extends banni.mrsun.com.mjb.activity.MainActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // When an id is missing from the source, findRequiredView fails with the quoted description in
    // its message, so the layout must contain every id listed here.
    view = finder.findRequiredView(source, banni.mrsun.com.mjb.R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, banni.mrsun.com.mjb.R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, banni.mrsun.com.mjb.R.id.rg_group, "field 'rg_group'");
    target.rg_group = finder.castView(view, banni.mrsun.com.mjb.R.id.rg_group, "field 'rg_group'");
    view = finder.findRequiredView(source, banni.mrsun.com.mjb.R.id.rb_main, "field 'rb_main'");
    target.rb_main = finder.castView(view, banni.mrsun.com.mjb.R.id.rb_main, "field 'rb_main'");
    view = finder.findRequiredView(source, banni.mrsun.com.mjb.R.id.rb_2, "field 'rb_2'");
    target.rb_2 = finder.castView(view, banni.mrsun.com.mjb.R.id.rb_2, "field 'rb_2'");
    view = finder.findRequiredView(source, banni.mrsun.com.mjb.R.id.rb_3, "field 'rb_3'");
    target.rb_3 = finder.castView(view, banni.mrsun.com.mjb.R.id.rb_3, "field 'rb_3'");
    view = finder.findRequiredView(source, banni.mrsun.com.mjb.R.id.rb_4, "field 'rb_4'");
    target.rb_4 = finder.castView(view, banni.mrsun.com.mjb.R.id.rb_4, "field 'rb_4'");
    // ib_release has no field; it is looked up only to get a debounced click listener, and unbind
    // leaves that listener in place.
    view = finder.findRequiredView(source, banni.mrsun.com.mjb.R.id.ib_release, "method 'setOnClicks'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.setOnClicks(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
    target.rg_group = null;
    target.rb_main = null;
    target.rb_2 = null;
    target.rb_3 = null;
    target.rb_4 = null;
  }
}

/*
 * Connects MyHomeActivity's nine view fields to the views with matching ids in the source, and
 * sends clicks on the back row to the activity's setOnClicks. unbind sets those nine fields back
 * to null.
 */
package banni.mrsun.com.mjb.activity;

import android.view.View;

import banni.mrsun.com.mjb.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MyHomeActivity$$ViewBinder<T extends banni.mrsun.com.mjb.activity.MyHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing, and castView checks
    // the view against the field's type, so removing or retyping any of these views in the layout
    // breaks binding when the screen opens.
    view = finder.findRequiredView(source, R.id.civ_pic, "field 'civ_pic'");
    target.civ_pic = finder.castView(view, R.id.civ_pic, "field 'civ_pic'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_fawen, "field 'tv_fawen'");
    target.tv_fawen = finder.castView(view, R.id.tv_fawen, "field 'tv_fawen'");
    view = finder.findRequiredView(source, R.id.tv_guanzhu, "field 'tv_guanzhu'");
    target.tv_guanzhu = finder.castView(view, R.id.tv_guanzhu, "field 'tv_guanzhu'");
    view = finder.findRequiredView(source, R.id.tv_fans, "field 'tv_fans'");
    target.tv_fans = finder.castView(view, R.id.tv_fans, "field 'tv_fans'");
    view = finder.findRequiredView(source, R.id.tv_shoucang, "field 'tv_shoucang'");
    target.tv_shoucang = finder.castView(view, R.id.tv_shoucang, "field 'tv_shoucang'");
    view = finder.findRequiredView(source, R.id.iv_content, "field 'iv_content'");
    target.iv_content = finder.castView(view, R.id.iv_content, "field 'iv_content'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    // rl_back has no field; it is looked up only to attach the click listener.
    view = finder.findRequiredView(source, R.id.rl_back, "method 'setOnClicks'");
    // The debouncing listener drops a tap that comes too soon after an accepted one, then passes
    // the view to setOnClicks, which picks its action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.setOnClicks(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.civ_pic = null;
    target.tv_name = null;
    target.tv_fawen = null;
    target.tv_guanzhu = null;
    target.tv_fans = null;
    target.tv_shoucang = null;
    target.iv_content = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}

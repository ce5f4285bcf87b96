/*
 * Fills the fields of SetTagActivity from the inflated layout and wires up its clicks. bind looks
 * up each id through the finder, casts the view to the field's type and stores it on the target.
 * The text passed with each lookup names the field, or the field and method, for the finder's
 * error message when the view is absent. Three views also get click listeners: the create row and
 * the two "more" links. All three call the target's setOnClicks, which tells them apart by view
 * id. unbind clears the same thirteen fields that bind filled.
 */
package banni.mrsun.com.mjb.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.view.TopView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SetTagActivity$$ViewBinder<T extends SetTagActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without one of these ids fails here during binding
    // instead of leaving a null field for later code to hit.
    view = finder.findRequiredView(source, R.id.search_view, "field 'search_view'");
    target.search_view = finder.castView(view, R.id.search_view, "field 'search_view'");
    view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
    target.topView = finder.castView(view, R.id.topView, "field 'topView'");
    view = finder.findRequiredView(source, R.id.recycleview_history_sign, "field 'recycleview_history_sign'");
    target.recycleview_history_sign = finder.castView(view, R.id.recycleview_history_sign, "field 'recycleview_history_sign'");
    view = finder.findRequiredView(source, R.id.recycleview_sug_place, "field 'recycleview_sug_place'");
    target.recycleview_sug_place = finder.castView(view, R.id.recycleview_sug_place, "field 'recycleview_sug_place'");
    view = finder.findRequiredView(source, R.id.recycleview_normal_sign, "field 'recycleview_normal_sign'");
    target.recycleview_normal_sign = finder.castView(view, R.id.recycleview_normal_sign, "field 'recycleview_normal_sign'");
    view = finder.findRequiredView(source, R.id.recycleview_shop_sign, "field 'recycleview_shop_sign'");
    target.recycleview_shop_sign = finder.castView(view, R.id.recycleview_shop_sign, "field 'recycleview_shop_sign'");
    view = finder.findRequiredView(source, R.id.ll_place, "field 'll_place'");
    target.ll_place = finder.castView(view, R.id.ll_place, "field 'll_place'");
    view = finder.findRequiredView(source, R.id.ll_his, "field 'll_his'");
    target.ll_his = finder.castView(view, R.id.ll_his, "field 'll_his'");
    view = finder.findRequiredView(source, R.id.ll_shop, "field 'll_shop'");
    target.ll_shop = finder.castView(view, R.id.ll_shop, "field 'll_shop'");
    // ll_create is both a field and a click source, so its description names both uses; the
    // listener goes on the found view, which is the same object as the cast field.
    view = finder.findRequiredView(source, R.id.ll_create, "field 'll_create' and method 'setOnClicks'");
    target.ll_create = finder.castView(view, R.id.ll_create, "field 'll_create'");
    // DebouncingOnClickListener hands the click to doClick and holds back further clicks that
    // arrive straight after it, so a quick double tap reaches setOnClicks once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.setOnClicks(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    // Same pattern as ll_create: tv_more_normal and tv_more_shop are fields and click sources
    // routed to the shared setOnClicks.
    view = finder.findRequiredView(source, R.id.tv_more_normal, "field 'tv_more_normal' and method 'setOnClicks'");
    target.tv_more_normal = finder.castView(view, R.id.tv_more_normal, "field 'tv_more_normal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.setOnClicks(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_more_shop, "field 'tv_more_shop' and method 'setOnClicks'");
    target.tv_more_shop = finder.castView(view, R.id.tv_more_shop, "field 'tv_more_shop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.setOnClicks(v);
      }
    });
  }

  /**
   * Only the fields are nulled; the listeners set in bind stay on their views and still hold the
   * target through their closures.
   */
  @Override public void unbind(T target) {
    target.search_view = null;
    target.topView = null;
    target.recycleview_history_sign = null;
    target.recycleview_sug_place = null;
    target.recycleview_normal_sign = null;
    target.recycleview_shop_sign = null;
    target.ll_place = null;
    target.ll_his = null;
    target.ll_shop = null;
    target.ll_create = null;
    target.tv_name = null;
    target.tv_more_normal = null;
    target.tv_more_shop = null;
  }
}

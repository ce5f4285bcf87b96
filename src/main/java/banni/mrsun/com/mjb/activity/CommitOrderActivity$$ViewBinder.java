/*
 * Binds the order confirmation screen's views for Butter Knife. bind looks up each required view
 * in source by its resource id, casts it to the type of the matching field and stores it on the
 * target. For five of the ids it also attaches a debouncing click listener that passes the clicked
 * view to target.setOnClicks. unbind nulls the same fields again. findRequiredView throws when an
 * id is absent, so the inflated layout must contain every id listed here.
 */
package banni.mrsun.com.mjb.activity;

import android.view.View;

import banni.mrsun.com.mjb.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Generic over T so one binder can serve CommitOrderActivity or a subclass of it. Because it
 * assigns target fields directly from another class in the same package, those fields cannot be
 * private.
 */
public class CommitOrderActivity$$ViewBinder<T extends banni.mrsun.com.mjb.activity.CommitOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder hides where views are looked up, and source is the object searched; when an activity
   * calls ButterKnife.bind(this), source is that activity. The quoted description strings are used
   * only in the error raised when a view is missing or has the wrong type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each pair of lines finds the view and then casts it,
    // so a layout view whose type does not match the field's declared type fails here at bind time
    // rather than later.
    View view;
    view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
    target.topView = finder.castView(view, R.id.topView, "field 'topView'");
    view = finder.findRequiredView(source, R.id.rl_add_adr, "field 'rl_add_adr'");
    target.rl_add_adr = finder.castView(view, R.id.rl_add_adr, "field 'rl_add_adr'");
    view = finder.findRequiredView(source, R.id.rl_edit_adr, "field 'rl_edit_adr'");
    target.rl_edit_adr = finder.castView(view, R.id.rl_edit_adr, "field 'rl_edit_adr'");
    view = finder.findRequiredView(source, R.id.recycleview, "field 'recycleview'");
    target.recycleview = finder.castView(view, R.id.recycleview, "field 'recycleview'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
    view = finder.findRequiredView(source, R.id.tv_all_money, "field 'tv_all_money'");
    target.tv_all_money = finder.castView(view, R.id.tv_all_money, "field 'tv_all_money'");
    view = finder.findRequiredView(source, R.id.tv_discounts_desc, "field 'tv_discounts_desc'");
    target.tv_discounts_desc = finder.castView(view, R.id.tv_discounts_desc, "field 'tv_discounts_desc'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tv_info'");
    target.tv_info = finder.castView(view, R.id.tv_info, "field 'tv_info'");
    view = finder.findRequiredView(source, R.id.tv_adr, "field 'tv_adr'");
    target.tv_adr = finder.castView(view, R.id.tv_adr, "field 'tv_adr'");
    view = finder.findRequiredView(source, R.id.tv_discounts, "field 'tv_discounts'");
    target.tv_discounts = finder.castView(view, R.id.tv_discounts, "field 'tv_discounts'");
    view = finder.findRequiredView(source, R.id.bottom_sheet, "field 'bottom_sheet'");
    target.bottom_sheet = finder.castView(view, R.id.bottom_sheet, "field 'bottom_sheet'");
    // rl_site is both stored in a field and made clickable, so its description names the field and
    // the method together.
    view = finder.findRequiredView(source, R.id.rl_site, "field 'rl_site' and method 'setOnClicks'");
    target.rl_site = finder.castView(view, R.id.rl_site, "field 'rl_site'");
    // The debouncing listener ignores a repeat click that arrives before the previous click's
    // handling has returned to the main loop. A fast double tap on one of these areas therefore
    // does not reach setOnClicks twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_shouyi, "field 'll_shouyi'");
    target.ll_shouyi = finder.castView(view, R.id.ll_shouyi, "field 'll_shouyi'");
    view = finder.findRequiredView(source, R.id.ll_songyi, "field 'll_songyi'");
    target.ll_songyi = finder.castView(view, R.id.ll_songyi, "field 'll_songyi'");
    view = finder.findRequiredView(source, R.id.ll_mine_songshou, "field 'll_mine_songshou'");
    target.ll_mine_songshou = finder.castView(view, R.id.ll_mine_songshou, "field 'll_mine_songshou'");
    // The resource id sb_shouyi is stored in the field sb_shou, and further down sb_mine_shousong
    // is stored in sb_mine. When renaming, search by id, not by field name.
    view = finder.findRequiredView(source, R.id.sb_shouyi, "field 'sb_shou'");
    target.sb_shou = finder.castView(view, R.id.sb_shouyi, "field 'sb_shou'");
    view = finder.findRequiredView(source, R.id.sb_song, "field 'sb_song'");
    target.sb_song = finder.castView(view, R.id.sb_song, "field 'sb_song'");
    view = finder.findRequiredView(source, R.id.sb_mine_shousong, "field 'sb_mine'");
    target.sb_mine = finder.castView(view, R.id.sb_mine_shousong, "field 'sb_mine'");
    view = finder.findRequiredView(source, R.id.sb_yuedian, "field 'sb_yuedian'");
    target.sb_yuedian = finder.castView(view, R.id.sb_yuedian, "field 'sb_yuedian'");
    view = finder.findRequiredView(source, R.id.tv_show_time, "field 'tv_show_time'");
    target.tv_show_time = finder.castView(view, R.id.tv_show_time, "field 'tv_show_time'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tv_desc'");
    target.tv_desc = finder.castView(view, R.id.tv_desc, "field 'tv_desc'");
    view = finder.findRequiredView(source, R.id.rl_bt, "field 'rl_bt'");
    target.rl_bt = finder.castView(view, R.id.rl_bt, "field 'rl_bt'");
    view = finder.findRequiredView(source, R.id.tv_accptmoney, "field 'tv_accptmoney'");
    target.tv_accptmoney = finder.castView(view, R.id.tv_accptmoney, "field 'tv_accptmoney'");
    view = finder.findRequiredView(source, R.id.tv_sendmoney, "field 'tv_sendmoney'");
    target.tv_sendmoney = finder.castView(view, R.id.tv_sendmoney, "field 'tv_sendmoney'");
    view = finder.findRequiredView(source, R.id.cb_read, "field 'cb_read'");
    target.cb_read = finder.castView(view, R.id.cb_read, "field 'cb_read'");
    view = finder.findRequiredView(source, R.id.rb_zfb, "field 'rb_zfb'");
    target.rb_zfb = finder.castView(view, R.id.rb_zfb, "field 'rb_zfb'");
    view = finder.findRequiredView(source, R.id.rb_wx, "field 'rb_wx'");
    target.rb_wx = finder.castView(view, R.id.rb_wx, "field 'rb_wx'");
    view = finder.findRequiredView(source, R.id.zf_type_rg, "field 'zf_type_rg'");
    target.zf_type_rg = finder.castView(view, R.id.zf_type_rg, "field 'zf_type_rg'");
    view = finder.findRequiredView(source, R.id.et_remark, "field 'et_remark'");
    target.et_remark = finder.castView(view, R.id.et_remark, "field 'et_remark'");
    view = finder.findRequiredView(source, R.id.tv_topname, "field 'tv_topname'");
    target.tv_topname = finder.castView(view, R.id.tv_topname, "field 'tv_topname'");
    view = finder.findRequiredView(source, R.id.tv_bot_desc, "field 'tv_bot_desc'");
    target.tv_bot_desc = finder.castView(view, R.id.tv_bot_desc, "field 'tv_bot_desc'");
    // ll_time is kept as a field so the activity can show or hide it. It is also clickable, which
    // opens the time sheet.
    view = finder.findRequiredView(source, R.id.ll_time, "field 'll_time' and method 'setOnClicks'");
    target.ll_time = finder.castView(view, R.id.ll_time, "field 'll_time'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    // ll_select_adr, ll_discounts and bt_sub get only a click listener and no field, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_select_adr, "method 'setOnClicks'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_discounts, "method 'setOnClicks'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_sub, "method 'setOnClicks'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields that bind assigned, so the activity no longer holds view references.
   * Listeners already set on the views are left in place.
   */
  @Override
  public void unbind(T target) {
    target.topView = null;
    target.rl_add_adr = null;
    target.rl_edit_adr = null;
    target.recycleview = null;
    target.tv_money = null;
    target.tv_all_money = null;
    target.tv_discounts_desc = null;
    target.tv_info = null;
    target.tv_adr = null;
    target.tv_discounts = null;
    target.bottom_sheet = null;
    target.rl_site = null;
    target.ll_shouyi = null;
    target.ll_songyi = null;
    target.ll_mine_songshou = null;
    target.sb_shou = null;
    target.sb_song = null;
    target.sb_mine = null;
    target.sb_yuedian = null;
    target.tv_show_time = null;
    target.tv_desc = null;
    target.rl_bt = null;
    target.tv_accptmoney = null;
    target.tv_sendmoney = null;
    target.cb_read = null;
    target.rb_zfb = null;
    target.rb_wx = null;
    target.zf_type_rg = null;
    target.et_remark = null;
    target.tv_topname = null;
    target.tv_bot_desc = null;
    target.ll_time = null;
  }
}

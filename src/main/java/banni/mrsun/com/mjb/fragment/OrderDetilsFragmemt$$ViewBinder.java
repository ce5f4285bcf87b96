/*
 * Wires the fragment's view fields to views in its inflated layout and sends clicks on six views
 * to the fragment's setOnClicks handler. bind looks up each id with findRequiredView, casts the
 * result to the field's declared type with castView, and stores it on the target. Views that also
 * have a click binding get a DebouncingOnClickListener that forwards the clicked view to
 * target.setOnClicks. unbind later clears every stored field so the fragment no longer references
 * the views. bind has to run before any bound field is read, and unbind only after the view
 * hierarchy is no longer used.
 */
package banni.mrsun.com.mjb.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import banni.mrsun.com.mjb.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type bound T extends OrderDetilsFragmemt lets this class assign the fragment's
 * package-private fields and call its package-private setOnClicks directly.
 */
public class OrderDetilsFragmemt$$ViewBinder<T extends OrderDetilsFragmemt> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view that the fragment passes to ButterKnife.bind. The single local
   * variable view is reused for every lookup, and each value is read right after it is assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field, so a layout that lacks the id produces an error that
    // points at the field that could not be filled.
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
    view = finder.findRequiredView(source, R.id.tv_no, "field 'tv_no'");
    target.tv_no = finder.castView(view, R.id.tv_no, "field 'tv_no'");
    view = finder.findRequiredView(source, R.id.tv_paytime, "field 'tv_paytime'");
    target.tv_paytime = finder.castView(view, R.id.tv_paytime, "field 'tv_paytime'");
    view = finder.findRequiredView(source, R.id.tv_picktime, "field 'tv_picktime'");
    target.tv_picktime = finder.castView(view, R.id.tv_picktime, "field 'tv_picktime'");
    view = finder.findRequiredView(source, R.id.t_remark, "field 't_remark'");
    target.t_remark = finder.castView(view, R.id.t_remark, "field 't_remark'");
    view = finder.findRequiredView(source, R.id.tv_closes_price, "field 'tv_closes_price'");
    target.tv_closes_price = finder.castView(view, R.id.tv_closes_price, "field 'tv_closes_price'");
    view = finder.findRequiredView(source, R.id.tv_ship_price, "field 'tv_ship_price'");
    target.tv_ship_price = finder.castView(view, R.id.tv_ship_price, "field 'tv_ship_price'");
    view = finder.findRequiredView(source, R.id.tv_all_money, "field 'tv_all_money'");
    target.tv_all_money = finder.castView(view, R.id.tv_all_money, "field 'tv_all_money'");
    view = finder.findRequiredView(source, R.id.tv_yuedian, "field 'tv_yuedian'");
    target.tv_yuedian = finder.castView(view, R.id.tv_yuedian, "field 'tv_yuedian'");
    view = finder.findRequiredView(source, R.id.tv_discount, "field 'tv_discount'");
    target.tv_discount = finder.castView(view, R.id.tv_discount, "field 'tv_discount'");
    // The description names both the field and the method because this one view is stored in
    // bt_cancel and also wired to setOnClicks.
    view = finder.findRequiredView(source, R.id.bt_cancel, "field 'bt_cancel' and method 'setOnClicks'");
    target.bt_cancel = finder.castView(view, R.id.bt_cancel, "field 'bt_cancel'");
    // The debouncing listener collapses rapid repeated clicks, so one double tap does not start
    // two cancel or pay requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view is passed on so that setOnClicks can choose its action by switching on
        // the view's id.
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_pay, "field 'bt_pay' and method 'setOnClicks'");
    target.bt_pay = finder.castView(view, R.id.bt_pay, "field 'bt_pay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_topname, "field 'tv_topname'");
    target.tv_topname = finder.castView(view, R.id.tv_topname, "field 'tv_topname'");
    view = finder.findRequiredView(source, R.id.tv_bot_desc, "field 'tv_bot_desc'");
    target.tv_bot_desc = finder.castView(view, R.id.tv_bot_desc, "field 'tv_bot_desc'");
    view = finder.findRequiredView(source, R.id.ll_station, "field 'll_station'");
    target.ll_station = finder.castView(view, R.id.ll_station, "field 'll_station'");
    view = finder.findRequiredView(source, R.id.ll_shouyi, "field 'll_shouyi' and method 'setOnClicks'");
    target.ll_shouyi = finder.castView(view, R.id.ll_shouyi, "field 'll_shouyi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_songyi, "field 'll_songyi' and method 'setOnClicks'");
    target.ll_songyi = finder.castView(view, R.id.ll_songyi, "field 'll_songyi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_song_no, "field 'tv_song_no'");
    target.tv_song_no = finder.castView(view, R.id.tv_song_no, "field 'tv_song_no'");
    view = finder.findRequiredView(source, R.id.tv_xiyi_status, "field 'tv_xiyi_status'");
    target.tv_xiyi_status = finder.castView(view, R.id.tv_xiyi_status, "field 'tv_xiyi_status'");
    view = finder.findRequiredView(source, R.id.tv_shouyi_no, "field 'tv_shouyi_no'");
    target.tv_shouyi_no = finder.castView(view, R.id.tv_shouyi_no, "field 'tv_shouyi_no'");
    view = finder.findRequiredView(source, R.id.tv_shouyi_status, "field 'tv_shouyi_status'");
    target.tv_shouyi_status = finder.castView(view, R.id.tv_shouyi_status, "field 'tv_shouyi_status'");
    // view2 and view1 are declared as plain View fields, so the found view is assigned without a
    // castView step.
    view = finder.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view2 = view;
    view = finder.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view1 = view;
    view = finder.findRequiredView(source, R.id.recycleview, "field 'recycleview'");
    // castView converts the found view to the field's RecyclerView type; the description string
    // names the field in any error.
    target.recycleview = finder.castView(view, R.id.recycleview, "field 'recycleview'");
    view = finder.findRequiredView(source, R.id.tv_task_price, "field 'tv_task_price'");
    target.tv_task_price = finder.castView(view, R.id.tv_task_price, "field 'tv_task_price'");
    view = finder.findRequiredView(source, R.id.tv_task_shou_price, "field 'tv_task_shou_price'");
    target.tv_task_shou_price = finder.castView(view, R.id.tv_task_shou_price, "field 'tv_task_shou_price'");
    view = finder.findRequiredView(source, R.id.tv_adr, "field 'tv_adr'");
    target.tv_adr = finder.castView(view, R.id.tv_adr, "field 'tv_adr'");
    view = finder.findRequiredView(source, R.id.ll_bot, "field 'll_bot'");
    target.ll_bot = finder.castView(view, R.id.ll_bot, "field 'll_bot'");
    view = finder.findRequiredView(source, R.id.rl_pay, "field 'rl_pay'");
    target.rl_pay = finder.castView(view, R.id.rl_pay, "field 'rl_pay'");
    view = finder.findRequiredView(source, R.id.rb_zfb, "field 'rb_zfb'");
    target.rb_zfb = finder.castView(view, R.id.rb_zfb, "field 'rb_zfb'");
    view = finder.findRequiredView(source, R.id.rb_wx, "field 'rb_wx'");
    target.rb_wx = finder.castView(view, R.id.rb_wx, "field 'rb_wx'");
    view = finder.findRequiredView(source, R.id.zf_type_rg, "field 'zf_type_rg'");
    target.zf_type_rg = finder.castView(view, R.id.zf_type_rg, "field 'zf_type_rg'");
    // iv_phone and rl_site are click-only bindings. No field keeps them, so unbind has nothing to
    // clear for these two views.
    view = finder.findRequiredView(source, R.id.iv_phone, "method 'setOnClicks'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    // Like iv_phone, this view is bound only for clicks and is never stored on the target.
    view = finder.findRequiredView(source, R.id.rl_site, "method 'setOnClicks'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
  }

  /**
   * unbind clears exactly the fields that bind assigned, in the same order. After this call, any
   * code that reads these fields on the fragment sees null.
   */
  @Override public void unbind(T target) {
    target.tv_status = null;
    target.tv_no = null;
    target.tv_paytime = null;
    target.tv_picktime = null;
    target.t_remark = null;
    target.tv_closes_price = null;
    target.tv_ship_price = null;
    target.tv_all_money = null;
    target.tv_yuedian = null;
    target.tv_discount = null;
    target.bt_cancel = null;
    target.bt_pay = null;
    target.tv_topname = null;
    target.tv_bot_desc = null;
    target.ll_station = null;
    target.ll_shouyi = null;
    target.ll_songyi = null;
    target.tv_song_no = null;
    target.tv_xiyi_status = null;
    target.tv_shouyi_no = null;
    target.tv_shouyi_status = null;
    target.view2 = null;
    target.view1 = null;
    target.recycleview = null;
    target.tv_task_price = null;
    target.tv_task_shou_price = null;
    target.tv_adr = null;
    target.ll_bot = null;
    target.rl_pay = null;
    target.rb_zfb = null;
    target.rb_wx = null;
    target.zf_type_rg = null;
  }
}

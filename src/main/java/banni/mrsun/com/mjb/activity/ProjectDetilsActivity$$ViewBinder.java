/*
 * Connects ProjectDetilsActivity to its layout. bind looks up twelve views by id (a top bar, a tab
 * bar, a pager, two round images and seven text views), casts each to its field type and stores
 * it. unbind sets the same twelve fields to null. No click listeners are attached.
 */
package banni.mrsun.com.mjb.activity;

import android.view.View;

import banni.mrsun.com.mjb.R;

import butterknife.ButterKnife;

public class ProjectDetilsActivity$$ViewBinder<T extends banni.mrsun.com.mjb.activity.ProjectDetilsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required: if any id is missing from the source layout, binding stops with an
    // error that quotes the field named in the last argument.
    view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
    // castView converts the found view to the field's declared type. For example, iv_pic and
    // civ_mengzhu must be CircleImageView views in the layout.
    target.topView = finder.castView(view, R.id.topView, "field 'topView'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    // The two image fields bound here are later filled by Glide in getTitleInfo.
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'iv_pic'");
    target.iv_pic = finder.castView(view, R.id.iv_pic, "field 'iv_pic'");
    view = finder.findRequiredView(source, R.id.civ_mengzhu, "field 'civ_mengzhu'");
    target.civ_mengzhu = finder.castView(view, R.id.civ_mengzhu, "field 'civ_mengzhu'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tv_city'");
    target.tv_city = finder.castView(view, R.id.tv_city, "field 'tv_city'");
    view = finder.findRequiredView(source, R.id.tv_school, "field 'tv_school'");
    target.tv_school = finder.castView(view, R.id.tv_school, "field 'tv_school'");
    view = finder.findRequiredView(source, R.id.tv_joincount, "field 'tv_joincount'");
    target.tv_joincount = finder.castView(view, R.id.tv_joincount, "field 'tv_joincount'");
    view = finder.findRequiredView(source, R.id.tv_notecount, "field 'tv_notecount'");
    target.tv_notecount = finder.castView(view, R.id.tv_notecount, "field 'tv_notecount'");
    view = finder.findRequiredView(source, R.id.tv_createtime, "field 'tv_createtime'");
    target.tv_createtime = finder.castView(view, R.id.tv_createtime, "field 'tv_createtime'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tv_desc'");
    target.tv_desc = finder.castView(view, R.id.tv_desc, "field 'tv_desc'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to the views, so reading them after
    // unbind gives null.
    target.topView = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.iv_pic = null;
    target.civ_mengzhu = null;
    target.tv_name = null;
    target.tv_city = null;
    target.tv_school = null;
    target.tv_joincount = null;
    target.tv_notecount = null;
    target.tv_createtime = null;
    target.tv_desc = null;
  }
}

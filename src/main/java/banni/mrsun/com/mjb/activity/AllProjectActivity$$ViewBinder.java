/*
 * Connects AllProjectActivity to its layout through ButterKnife. bind looks up the tab
 * RecyclerView, the ViewPager and the SearchView by id and stores them in the activity's fields,
 * then routes clicks on rl_back and ib to setOnClicks. unbind clears only the three view fields,
 * so the click listeners stay attached to their views.
 */
package banni.mrsun.com.mjb.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;

import banni.mrsun.com.mjb.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AllProjectActivity$$ViewBinder<T extends AllProjectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycleview_title, "field 'recycleview_title'");
    target.recycleview_title = finder.castView(view, R.id.recycleview_title, "field 'recycleview_title'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.search_view, "field 'search_view'");
    target.search_view = finder.castView(view, R.id.search_view, "field 'search_view'");
    // findRequiredView raises an error when the id is missing, so the layout must contain rl_back
    // and ib; the description string names the target method in that error.
    view = finder.findRequiredView(source, R.id.rl_back, "method 'setOnClicks'");
    // DebouncingOnClickListener ignores further clicks until the main thread has run the re-enable
    // step it posts, so a quick double tap calls setOnClicks once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ib, "method 'setOnClicks'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.recycleview_title = null;
    target.viewPager = null;
    target.search_view = null;
  }
}

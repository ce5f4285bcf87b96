/*
 * Looks up the three views the address screen needs in the given source and stores them in the
 * activity's fields. It also wires the add-address row to the activity's click handler through a
 * listener that drops rapid repeat clicks. A lookup fails if the layout lacks that id, and unbind
 * clears the same three fields so the activity stops holding the views.
 */
package banni.mrsun.com.mjb.activity;

import android.view.View;
import android.widget.RelativeLayout;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.view.TopView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class AdrMannegerActivity$$ViewBinder<T extends AdrMannegerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_add_adr, "field 'rl_add_adr' and method 'setOnClicks'");
    target.rl_add_adr = finder.castView(view, R.id.rl_add_adr, "field 'rl_add_adr'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setOnClicks(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
    target.topView = finder.castView(view, R.id.topView, "field 'topView'");
    view = finder.findRequiredView(source, R.id.rc_adr, "field 'rc_adr'");
    target.rc_adr = finder.castView(view, R.id.rc_adr, "field 'rc_adr'");
  }

  @Override
  public void unbind(T target) {
    target.rl_add_adr = null;
    target.topView = null;
    target.rc_adr = null;
  }
}

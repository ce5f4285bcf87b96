/*
 * Connects the four views that ProjectSelectActivity marks with @Bind. bind looks up each id in
 * the source, casts the view to the field's type and stores it on the target. unbind sets the same
 * four fields back to null so the activity stops holding those views.
 */
package banni.mrsun.com.mjb.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.view.TopView;

import butterknife.ButterKnife;

public class ProjectSelectActivity$$ViewBinder<T extends ProjectSelectActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView throws, using the quoted description, when the id is missing from the
        // source, so the layout must contain all four ids.
        view = finder.findRequiredView(source, R.id.search_view, "field 'search_view'");
        target.search_view = finder.castView(view, R.id.search_view, "field 'search_view'");
        view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
        target.topView = finder.castView(view, R.id.topView, "field 'topView'");
        view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.recycleview_project, "field 'recycleview_project'");
        target.recycleview_project = finder.castView(view, R.id.recycleview_project, "field 'recycleview_project'");
    }

    @Override
    public void unbind(T target) {
        target.search_view = null;
        target.topView = null;
        target.viewPager = null;
        target.recycleview_project = null;
    }
}

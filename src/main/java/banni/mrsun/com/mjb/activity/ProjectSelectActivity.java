/*
 * Screen for choosing the topic a post joins, where a horizontal RecyclerView tab strip and a
 * ViewPager of fragments are kept on the same position. The server's category list fills the
 * strip's adapter, a title list and one fragment per category in matching order, so tab index i
 * and page index i are always the same category. Submitting a non-empty search sends the keyword
 * and passes the raw result to the first page's AllSelectProjectFragment. Half a second later the
 * screen returns to tab and page 0 and clears focus from the search box.
 */
package banni.mrsun.com.mjb.activity;

import banni.mrsun.com.mjb.config.AppConfig;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.View;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.adapter.ProjectTopAdapter;
import banni.mrsun.com.mjb.app.BaseApplication;
import banni.mrsun.com.mjb.base.BaseActivity;
import banni.mrsun.com.mjb.base.BaseRecyclerAdapter;
import banni.mrsun.com.mjb.base.BaseViewPagerAdapter;
import banni.mrsun.com.mjb.fragment.AllSelectProjectFragment;
import banni.mrsun.com.mjb.fragment.SelectProjectFragment;
import banni.mrsun.com.mjb.model.ProjectTopInfo;
import banni.mrsun.com.mjb.utils.NetUtils;
import banni.mrsun.com.mjb.utils.PerFerctItemDecoration;
import banni.mrsun.com.mjb.view.TopView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * function：选择发布的话题
 */

public class ProjectSelectActivity extends BaseActivity {

    @Bind(R.id.search_view)
    SearchView search_view;
    @Bind(R.id.topView)
    TopView topView;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.recycleview_project)
    RecyclerView recycleview_project;
    /**
     * The SearchView's inner edit field, found by the search_src_text id in bindView and used
     * again by clearFoucs.
     */
    private SearchView.SearchAutoComplete textView;
    private ProjectTopAdapter projectTopAdapter;
    /**
     * Filled alongside titles in getProjectTitle, one entry per category, so fragments.get(i) and
     * titles.get(i) describe the same tab.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Set in bindView. It is weak so other classes can reach the screen without keeping it alive,
     * and get() returns null once the activity has been collected.
     */
    public static WeakReference<ProjectSelectActivity> mInstance;
    private List<String> titles = new ArrayList<>();

    @Override
    protected int setLayout() {
        return R.layout.activity_select_project;
    }

    @Override
    protected void bindView() {
        mInstance = new WeakReference<>(this);
        ButterKnife.bind(this);

        // The right button, labelled "取消", closes the screen, while the back button is hidden and
        // its callback does nothing.
        topView.setTopText("参与话题");
        topView.setOnTitleListener(new TopView.OnTitleClickListener() {
            @Override
            public void Right() {
                finish();
            }

            @Override
            public void Back() {

            }
        });
        topView.setTvRightText("取消");
        topView.setBackGone();

        // The cast is needed because the SearchView's text field is a SearchAutoComplete and must
        // be styled directly.
        textView = (SearchView.SearchAutoComplete) search_view.findViewById(R.id.search_src_text);//获取输入框tv
        textView.setTextColor(getResources().getColor(R.color.black));
        textView.setHint("搜索参与话题");
        textView.setHintTextColor(getResources().getColor(R.color.color_black_ff666666));
        // TextView.setTextSize(float) uses sp units, so this is 13sp.
        textView.setTextSize(13);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleview_project.setLayoutManager(linearLayoutManager);
        recycleview_project.addItemDecoration(new PerFerctItemDecoration(12, 18));
        projectTopAdapter = new ProjectTopAdapter(this);
        recycleview_project.setAdapter(projectTopAdapter);

        // A tab tap highlights the tab, switches to the page with the same index and scrolls the
        // strip so the tab stays visible.
        projectTopAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                projectTopAdapter.setClickPosition(position);
                viewPager.setCurrentItem(position);
                recycleview_project.scrollToPosition(position);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                recycleview_project.scrollToPosition(position);
                projectTopAdapter.setClickPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        search_view.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false for empty input leaves the SearchView's default handling in
                // place, while a non-empty query is searched and reported as handled.
                if (TextUtils.isEmpty(query)) {
                    return false;
                } else {
                    seach(query);
                    return true;
                }
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing alone never searches; only submitting does.
                return false;
            }
        });
    }

    /**
     * Always asks for page 1 of the results for the keyword, using a new NetUtils for each search.
     */
    private void seach(String query) {
        Map<String, String> map = new HashMap();
        map.put("key", query);
        map.put("pageindex", "1");
        NetUtils netUtils = new NetUtils();
        netUtils.httpGet(this, AppConfig.SEACHPROJECT, map, true);
        netUtils.setOnLoadSuccess(new NetUtils.OnLoadSuccess() {
            @Override
            public void onSuccLoad(String response) {
                // The response string is handed over unparsed to the first page's fragment through
                // that fragment's static weak reference.
                AllSelectProjectFragment.mInstance.get().setData(response);
                annimate();
            }
        });
    }

    /**
     * After 500 ms on BaseApplication.mainHandler, moves the tab, the page and the scroll to index
     * 0, where the search results were placed, and then drops focus from the search box.
     */
    private void annimate() {
        BaseApplication.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                projectTopAdapter.setClickPosition(0);
                viewPager.setCurrentItem(0);
                recycleview_project.scrollToPosition(0);
                //搜索完成后清除焦点
                clearFoucs();
            }
        }, 500);
    }

    @Override
    protected void doMainThread() {
        // The only work this step starts is loading the category titles.
        getProjectTitle();
    }

    public void clearFoucs(){
        // Focus is cleared from both the inner field and the SearchView itself.
        textView.clearFocus();
        search_view.clearFocus();
    }

    private void getProjectTitle() {

        NetUtils netUtils = new NetUtils();
        // GET request with no parameters.
        netUtils.httpGet(this, AppConfig.PROJECT_LEVEL, null, true);
        netUtils.setOnLoadSuccess(new NetUtils.OnLoadSuccess() {
            @Override
            public void onSuccLoad(String jsonString) {
        ProjectTopInfo projectTopInfo = JSON.parseObject(jsonString, ProjectTopInfo.class);
        int size = projectTopInfo.getData().size();
        // With data, each category adds a tab title and a fragment. For example, three categories
        // A, B and C give AllSelectProjectFragment(A's id), SelectProjectFragment(B's id) and
        // SelectProjectFragment(C's id). With no categories the strip is hidden and the ViewPager
        // gets no adapter.
        if (projectTopInfo.getData() != null && size > 0) {
            projectTopAdapter.addAll(projectTopInfo.getData());
            for (int i = 0; i < size; i++) {
                titles.add(projectTopInfo.getData().get(i).getTagname());
                if (i == 0){
                    fragments.add(AllSelectProjectFragment.newInstance(projectTopInfo.getData().get(0).getCategoryid()));
                }else {
                    fragments.add(SelectProjectFragment.newInstance(projectTopInfo.getData().get(i).getCategoryid()));
                }
            }
            BaseViewPagerAdapter baseViewPagerAdapter =
                    new BaseViewPagerAdapter(getSupportFragmentManager(), fragments, titles);
            viewPager.setAdapter(baseViewPagerAdapter);
            // With n pages a limit of n keeps every fragment alive, so the first fragment, which
            // receives search results, is not destroyed while other pages are shown.
            viewPager.setOffscreenPageLimit(fragments.size());
        }else {
            recycleview_project.setVisibility(View.GONE);
        }
            }
        });

    }

}

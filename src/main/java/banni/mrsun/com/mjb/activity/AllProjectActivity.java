/*
 * Shows project categories as a horizontal tab strip above a ViewPager, with a search box on top.
 * bindView binds the views and links strip and pager in both directions, and doMainThread loads
 * the category list that fills the strip, the titles and the pages. A submitted search is fetched
 * and handed to the first page, an AllProjectFragment reached through its static weak reference.
 * The activity then jumps back to tab 0 and drops search focus.
 */
package banni.mrsun.com.mjb.activity;

import banni.mrsun.com.mjb.config.AppConfig;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.View;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.adapter.AllProjectTopAdapter;
import banni.mrsun.com.mjb.app.BaseApplication;
import banni.mrsun.com.mjb.base.BaseActivity;
import banni.mrsun.com.mjb.base.BaseRecyclerAdapter;
import banni.mrsun.com.mjb.base.BaseViewPagerAdapter;
import banni.mrsun.com.mjb.fragment.AllProjectFragment;
import banni.mrsun.com.mjb.fragment.ProjectFragment;
import banni.mrsun.com.mjb.model.ProjectTopInfo;
import banni.mrsun.com.mjb.utils.BanNiUtils;
import banni.mrsun.com.mjb.utils.NetUtils;
import banni.mrsun.com.mjb.utils.PerFerctItemDecoration;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllProjectActivity extends BaseActivity {

    /**
     * Public and static so other classes can reach the running activity; being weak, it does not
     * keep a destroyed activity alive, and get() returns null once the activity has been
     * collected.
     */
    public static WeakReference<AllProjectActivity> mInstance;
    @Bind(R.id.recycleview_title)
    RecyclerView recycleview_title;
    private AllProjectTopAdapter allProjectTopAdapter;
    /**
     * titles and fragments are parallel lists: index i in each belongs to the same tab and the
     * same adapter item.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.search_view)
    SearchView search_view;
    private ProjectTopInfo projectTopInfo;
    /**
     * The SearchView's inner text field, found by the platform id search_src_text so its hint,
     * colour and size can be styled; clearFoucs also uses it.
     */
    private SearchView.SearchAutoComplete textView;

    @Override
    protected void bindView() {
        ButterKnife.bind(this);
        // Set after ButterKnife.bind, so a caller reaching the activity through mInstance finds
        // its views already bound.
        mInstance = new WeakReference<AllProjectActivity>(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleview_title.setLayoutManager(linearLayoutManager);
        recycleview_title.addItemDecoration(new PerFerctItemDecoration(13, 0));
        allProjectTopAdapter = new AllProjectTopAdapter(this);
        recycleview_title.setAdapter(allProjectTopAdapter);

        allProjectTopAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                // A tab click highlights the tab, switches the page and scrolls the strip so the
                // tab stays visible. If the page changes, onPageSelected below sets the same two
                // values again.
                allProjectTopAdapter.setClickPosition(position);
                viewPager.setCurrentItem(position);
                recycleview_title.scrollToPosition(position);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping keeps the strip in step: the tab for the new page is scrolled into view
                // and highlighted.
                recycleview_title.scrollToPosition(position);
                allProjectTopAdapter.setClickPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        textView = (SearchView.SearchAutoComplete) search_view.findViewById(R.id.search_src_text);
        textView.setTextColor(getResources().getColor(R.color.black));
        textView.setHint("彩虹网界，陪伴你的大学生活");
        textView.setHintTextColor(getResources().getColor(R.color.color_black_ff666666));
        textView.setTextSize(13);
        //提交非空关键字时发起搜索
        search_view.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves an empty query to SearchView's default submit handling;
                // returning true marks a submit as handled here.
                if(TextUtils.isEmpty(query)) {
                    return false;
                }
                seach(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing does not search; only a submit does.
                return false;
            }


        });

    }

    /**
     * Always requests page 1 of SEACHPROJECT results for the query, and passes the raw response
     * string to AllProjectFragment.setData unparsed.
     */
    private void seach(String query) {
        Map map = new HashMap();
        map.put("key", query);
        map.put("pageindex", "1");
        NetUtils netUtils = new NetUtils();
        netUtils.httpGet(this, AppConfig.SEACHPROJECT, map, true);
        netUtils.setOnLoadSuccess(new NetUtils.OnLoadSuccess() {
            @Override
            public void onSuccLoad(String response) {
                // Results always go to the first page, which getTopTitle creates as an
                // AllProjectFragment; the offscreen page limit keeps that page alive.
                AllProjectFragment.mInstance.get().setData(response);
                annimate();
            }
        });
    }

    /**
     * Posted on the main handler with a 500 ms delay, so the switch to tab 0 runs after setData
     * has returned and the results page comes into view. Focus is cleared last.
     */
    private void annimate() {
        BaseApplication.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                allProjectTopAdapter.setClickPosition(0);
                viewPager.setCurrentItem(0);
                recycleview_title.scrollToPosition(0);
                clearFoucs();
            }
        },500);
    }

    @Override
    protected void doMainThread() {
        getTopTitle();
    }

    /**
     * Tabs come from the PROJECT_LEVEL answer. Item 0 gets an AllProjectFragment and every other item
     * gets a ProjectFragment for its categoryId. Titles, fragments and adapter items are filled in
     * one pass so indexes match. With null or empty data no pager adapter is set.
     */
    private void getTopTitle() {
        NetUtils netUtils = new NetUtils();
        netUtils.httpGet(this, AppConfig.PROJECT_LEVEL, null, true);
        netUtils.setOnLoadSuccess(new NetUtils.OnLoadSuccess() {
            @Override
            public void onSuccLoad(String response) {
        projectTopInfo = JSON.parseObject(response, ProjectTopInfo.class);
        if (projectTopInfo.getData() != null && projectTopInfo.getData().size() > 0) {
            allProjectTopAdapter.addAll(projectTopInfo.getData());
            int size = projectTopInfo.getData().size();
            for (int i = 0; i < size; i++) {
                titles.add(projectTopInfo.getData().get(i).getTagname());
                // For data [A, B, C], titles become [A, B, C] and the pages are
                // AllProjectFragment(A's categoryid), ProjectFragment(B's) and
                // ProjectFragment(C's).
                if (i == 0)
                    fragments.add(AllProjectFragment.newInstance(projectTopInfo.getData().get(0).getCategoryid()));
                else
                    fragments.add(ProjectFragment.newInstance(projectTopInfo.getData().get(i).getCategoryid()));
            }
            BaseViewPagerAdapter baseViewPagerAdapter = new BaseViewPagerAdapter(getSupportFragmentManager(), fragments, titles);
            viewPager.setAdapter(baseViewPagerAdapter);
            // The limit equals the page count, so every page stays alive
            // once created. This keeps AllProjectFragment.mInstance reachable for search results
            // and avoids reloading pages on swipe.
            viewPager.setOffscreenPageLimit(fragments.size());
        }
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_all_project;
    }

    /**
     * "info" is null until the PROJECT_LEVEL answer has arrived.
     */
    @OnClick({R.id.rl_back, R.id.ib})
    void setOnClicks(View view) {
        // @OnClick binds only rl_back and ib to this method; any other id matches no case.
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ib:
                // The parsed category info is passed as a Serializable under "info" for
                // MakeProjectActivity.
                Bundle bundle = new Bundle();
                bundle.putSerializable("info",projectTopInfo);
                BanNiUtils.SwitchActivity(this,MakeProjectActivity.class,bundle);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Drops search focus each time the activity returns to the front.
        clearFoucs();
    }

    /**
     * textView is assigned in bindView, so this must not run before bindView. Both the inner text
     * field and the SearchView lose focus.
     */
    public void clearFoucs(){
        textView.clearFocus();
        search_view.clearFocus();
    }
}

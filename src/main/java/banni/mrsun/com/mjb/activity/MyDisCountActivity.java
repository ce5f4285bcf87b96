/*
 * Shows a coupon screen with a title bar, a fixed tab strip and a pager of three DisCountFragment
 * pages. bindView binds the views and makes the back button finish the activity. doMainThread then
 * fills two parallel lists and attaches the adapter, so it relies on the views having been bound
 * first.
 */
package banni.mrsun.com.mjb.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.base.BaseActivity;
import banni.mrsun.com.mjb.base.BaseViewPagerAdapter;
import banni.mrsun.com.mjb.fragment.DisCountFragment;
import banni.mrsun.com.mjb.view.TopView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class MyDisCountActivity extends BaseActivity {
    @Bind(R.id.topView)
    TopView topView;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Kept in the same order as fragments, so the title at index i labels the page at index i.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    @Override
    protected void bindView() {
        ButterKnife.bind(this);
        topView.setTopText("我的优惠券");
        topView.setOnTitleListener(new TopView.OnTitleClickListener() {
            @Override
            public void Right() {

            }

            @Override
            public void Back() {
                finish();
            }
        });
        // MODE_FIXED shows all tabs at once in equal widths instead of a scrolling strip.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

    }

    @Override
    protected void doMainThread() {
        initTitle();
    }
    //优惠券
    private void initTitle() {
        // These lists are appended to, not replaced, so a second call would leave six entries in
        // each.
        titles.add("未使用");
        titles.add("已使用");
        titles.add("已到期");
        fragments.add(DisCountFragment.newInstance(1));
        fragments.add(DisCountFragment.newInstance(2));
        fragments.add(DisCountFragment.newInstance(3));
        BaseViewPagerAdapter viewPagerAdapter = new BaseViewPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(viewPagerAdapter);
        // A limit equal to the page count, 3 here, keeps every page alive while the user swipes.
        viewPager.setOffscreenPageLimit(fragments.size());
        // Runs after setAdapter so the tabs are built from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);
    }
    @Override
    protected int setLayout() {
        return R.layout.activity_my_discount;
    }
}

/*
 * Shows laundry orders split into five status tabs, each backed by its own ClosesAllOrderFragment.
 * bindView sets up the toolbar and fixed-width tabs, and doMainThread then builds the pages and
 * links the tab strip to the pager.
 */
package banni.mrsun.com.mjb.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.base.BaseActivity;
import banni.mrsun.com.mjb.base.BaseViewPagerAdapter;
import banni.mrsun.com.mjb.fragment.ClosesAllOrderFragment;
import banni.mrsun.com.mjb.view.TopView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class AllOrderActivity extends BaseActivity {

    @Bind(R.id.topView)
    TopView topView;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    private List<String> titles=new ArrayList<>();
    private List<Fragment> fragments=new ArrayList<>();

    @Override
    protected void bindView() {
        ButterKnife.bind(this);
        topView.setTopText("洗衣订单");
        topView.setOnTitleListener(new TopView.OnTitleClickListener() {
            @Override
            public void Right() {

            }

            @Override
            public void Back() {
                finish();
            }
        });
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

    }

    @Override
    protected void doMainThread() {
        if (titles==null){
            titles=new ArrayList<>();
        }
        // Titles and fragments are paired by index, so the first tab shows the fragment created
        // with "0" and the last tab shows "4"; adding a tab means changing both lists together.
        titles.add("全部");
        titles.add("待支付");
        titles.add("待签收");
        titles.add("已签收");
        titles.add("已撤销");
        if (fragments==null){
            fragments=new ArrayList<>();
        }
        fragments.add(ClosesAllOrderFragment.newInstance("0"));
        fragments.add(ClosesAllOrderFragment.newInstance("1"));
        fragments.add(ClosesAllOrderFragment.newInstance("2"));
        fragments.add(ClosesAllOrderFragment.newInstance("3"));
        fragments.add(ClosesAllOrderFragment.newInstance("4"));
        BaseViewPagerAdapter viewPagerNewAdapter=new BaseViewPagerAdapter(getSupportFragmentManager(),fragments,titles);
        viewPager.setAdapter(viewPagerNewAdapter);
        // With a limit equal to the page count (5), every page stays alive once created instead of
        // being rebuilt when the user moves to another tab.
        viewPager.setOffscreenPageLimit(fragments.size());
        // Tabs are built from the pager's adapter, so the adapter must be set before this call.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_all_order;
    }
}

/*
 * Shows one order in two tabbed pages, details and tracking, each built from the "id" string extra
 * of the launching intent. The back area closes the screen.
 */
package banni.mrsun.com.mjb.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.base.BaseActivity;
import banni.mrsun.com.mjb.base.BaseViewPagerAdapter;
import banni.mrsun.com.mjb.fragment.OrderDetilsFragmemt;
import banni.mrsun.com.mjb.fragment.OrderProgressFragmemt;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class OrderDetilsActivity extends BaseActivity {

    /**
     * A static weak handle to the latest instance. Other code can reach the activity through it
     * without keeping it from being collected.
     */
    public static WeakReference<OrderDetilsActivity> mInstance;

    @Bind(R.id.rl_back)
    RelativeLayout rl_back;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    private List<Fragment> fragments;
    private List<String> titles;

    @Override
    protected void bindView() {
        ButterKnife.bind(this);
        mInstance = new WeakReference<OrderDetilsActivity>(this);

    }

    @Override
    protected void doMainThread() {
        if (titles==null){
            titles = new ArrayList<>();
        }
        // Titles are appended in the same order as the fragments below, so title i labels page i.
        titles.add("订单详情");
        titles.add("订单追踪");
        if (fragments==null){
            fragments = new ArrayList<>();
        }
        // Both pages get the same id. getStringExtra yields null when the intent carries none.
        fragments.add(OrderDetilsFragmemt.newInstance(getIntent().getStringExtra("id")));
        fragments.add(OrderProgressFragmemt.newInstance(getIntent().getStringExtra("id")));
        BaseViewPagerAdapter viewPagerAdapter = new BaseViewPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(viewPagerAdapter);
        // The tab bar builds one tab per page from the adapter's titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_orderdetils;
    }


    @OnClick({R.id.rl_back})
    void setOnClicks(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }

    }
}

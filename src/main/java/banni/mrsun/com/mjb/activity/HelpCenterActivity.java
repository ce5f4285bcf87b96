/*
 * Help center screen with two tabs whose titles come from titles. bindView binds the views, gives
 * the pager its adapter and links the tab layout to the pager. The back row closes the activity.
 */
package banni.mrsun.com.mjb.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.adapter.ExamplePagerAdapter;
import banni.mrsun.com.mjb.base.BaseActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Arrays;

public class HelpCenterActivity extends BaseActivity {

    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.rl_back)
    RelativeLayout rl_back;

    private   String[] titles={"我的反馈","常见问题"};
    /**
     * Field initializers run in textual order, so titles is already filled when this adapter is
     * built; declared above it, titles would still be null here.
     */
    ExamplePagerAdapter examplePagerAdapter=new ExamplePagerAdapter(Arrays.asList(titles));
    @Override
    protected void bindView() {
        ButterKnife.bind(this);
        viewPager.setAdapter(examplePagerAdapter);
        // Tabs are built from the pager's current adapter, which is set on the line above.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void doMainThread() {

    }

    @Override
    protected int setLayout() {
        return R.layout.help_center;
    }
    /**
     * rl_back is the only id handled, so any click reaching here closes the screen.
     */
    @OnClick({R.id.rl_back})
    void setOnClicks(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;

        }

    }
}

/*
 * Message center screen with four tabs (notifications, likes, comments, follows) shown in a
 * ViewPager whose adapter is built from those labels. bindView wires the title bar's back button
 * to finish and links the tab strip to the pager.
 */
package banni.mrsun.com.mjb.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.adapter.ExamplePagerAdapter;
import banni.mrsun.com.mjb.base.BaseActivity;
import banni.mrsun.com.mjb.view.TopView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.Arrays;

public class MessAgeCentersActivity extends BaseActivity{
    @Bind(R.id.topView)
    TopView topView;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Tab labels in display order; the adapter is built from them when the field initialises,
     * before bindView runs.
     */
    private String[] strings = {"通知","赞","评论","关注"};
    ExamplePagerAdapter examplePagerAdapter = new ExamplePagerAdapter(Arrays.asList(strings));

    @Override
    protected void bindView() {
        ButterKnife.bind(this);
        topView.setTopText("消息中心");
        topView.setOnTitleListener(new TopView.OnTitleClickListener() {
            @Override
            public void Right() {

            }

            @Override
            public void Back() {
                finish();
            }
        });
        viewPager.setAdapter(examplePagerAdapter);
        // Runs after setAdapter so the tab strip can build its tabs from the pager's pages.
        tabLayout.setupWithViewPager(viewPager);

    }

    @Override
    protected void doMainThread() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_message_center;
    }
}

/*
 * Main screen with four pages in a pager, switched by a radio group, plus a button that opens
 * WebViewActivity. onCreate sets the layout, hands the activity to
 * BaseApplication.mInstance.addActivity and builds the pages; onDestroy hands it to
 * finishActivity. Back presses follow a two-press rule. The first press shows a hint and opens a
 * two-second window. A second press inside that window builds an exit confirmation dialog, whose
 * confirm button calls the application's exit.
 */
package banni.mrsun.com.mjb.activity;

import android.Manifest;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.app.BaseApplication;
import banni.mrsun.com.mjb.base.BaseViewPagerAdapter;
import banni.mrsun.com.mjb.fragment.MainFragment;
import banni.mrsun.com.mjb.fragment.MineFragment;
import banni.mrsun.com.mjb.fragment.SchoolFragment;
import banni.mrsun.com.mjb.fragment.SessionListFragment;
import banni.mrsun.com.mjb.utils.BanNiUtils;
import banni.mrsun.com.mjb.view.ConfirmDialog;
import banni.mrsun.com.mjb.view.NoScrollViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nim.uikit.common.activity.UI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends UI implements RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.viewPager)
    NoScrollViewPager viewPager;
    @Bind(R.id.rg_group)
    RadioGroup rg_group;
    @Bind(R.id.rb_main)
    RadioButton rb_main;
    @Bind(R.id.rb_2)
    RadioButton rb_2;
    @Bind(R.id.rb_3)
    RadioButton rb_3;
    @Bind(R.id.rb_4)
    RadioButton rb_4;

    /**
     * Titles for the four pages, in the same order as the fragments added in initView.
     */
    private static final String[] CHANNELS = new String[]{"彩虹网界", "校园", "消息", "我的"};
    private List<String> mDataList = Arrays.asList(CHANNELS);
    private List<Fragment> fragments;

    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * The flag is static, so it is shared by every MainActivity instance and outlives a recreated
     * one. It is true only during the two seconds after a first back press.
     */
    private static boolean mBackKeyPressed = false;//记录是否有首次按键

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initView, because the ButterKnife.bind call there
        // looks the views up in it.
        setContentView(R.layout.activity_main);
        BaseApplication.mInstance.addActivity(this);
        initView();
    }


    private void initView() {
        ButterKnife.bind(this);
        rg_group.setOnCheckedChangeListener(this);
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        fragments.add(MainFragment.newInstance());
        fragments.add(SchoolFragment.newInstance());
        fragments.add(SessionListFragment.newInstance());
        fragments.add(MineFragment.newInstance());
        BaseViewPagerAdapter baseViewPagerAdapter = new BaseViewPagerAdapter(getSupportFragmentManager(), fragments, mDataList);
        viewPager.setAdapter(baseViewPagerAdapter);
        // The offscreen limit equals the page count (4), so every page stays alive once created.
        viewPager.setOffscreenPageLimit(fragments.size());
        // Opens on index 1, the second page.
        viewPager.setCurrentItem(1);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // Maps each button to a page index: rb_main to 0, rb_2 to 1, rb_3 to 2 and rb_4 to 3. Any
        // other id leaves the page unchanged. Calling setChecked on a button that is already
        // checked does not change its state, so it does not fire this listener again.
        switch (id) {
            case R.id.rb_main:
                viewPager.setCurrentItem(0);
                rb_main.setChecked(true);
                break;
            case R.id.rb_2:
                viewPager.setCurrentItem(1);
                rb_2.setChecked(true);
                break;
            case R.id.rb_3:
                viewPager.setCurrentItem(2);
                rb_3.setChecked(true);
                break;
            case R.id.rb_4:
                viewPager.setCurrentItem(3);
                rb_4.setChecked(true);
                break;
        }
    }

    /**
     * Only ib_release is bound to this handler, and it opens WebViewActivity.
     */
    @OnClick({R.id.ib_release})
    void setOnClicks(View view) {
        switch (view.getId()) {
            case R.id.ib_release:
                BanNiUtils.SwitchActivity(MainActivity.this, WebViewActivity.class);
                break;
        }
    }

    /**
     * Reverses the addActivity call made in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.mInstance.finishActivity(this);
    }

    @Override
    public void onBackPressed() {
        // Example: a press at 0 s shows the toast and sets the flag. A press at 1.5 s takes the
        // else branch. A press at 2.5 s finds the flag already reset by the timer, so it starts
        // over with the toast.
        if (!mBackKeyPressed) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            mBackKeyPressed = true;
            // Timer runs its task on its own background thread. Calling cancel after the reset
            // ends that thread, so a first press does not leave a thread running.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    mBackKeyPressed = false;
                    timer.cancel();
                }
            }, 2000);
        } else {
            // Confirm dismisses the dialog and then exits through the application object; cancel
            // only dismisses the dialog.
            final ConfirmDialog confirmDialog = new ConfirmDialog(MainActivity.this);
            confirmDialog.setTitles("提示");
            confirmDialog.setMessages("确认退出App？");
            confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                @Override
                public void doConfirm() {
                    confirmDialog.dismiss();
                    BaseApplication.mInstance.exit();
                }

                @Override
                public void doCancel() {
                    confirmDialog.dismiss();
                }
            });
        }
    }

}

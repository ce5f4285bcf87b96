/*
 * Shows a user's profile page: a header with avatar, name and four counters loaded over the
 * network, above a tab strip with three fragment pages. bindView binds the views, stores a weak
 * static reference to this instance and sets up the pager. doMainThread reads the user id from the
 * intent and starts the request. The success callback parses the response and fills the header.
 */
package banni.mrsun.com.mjb.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.config.AppConfig;
import banni.mrsun.com.mjb.base.BaseActivity;
import banni.mrsun.com.mjb.base.BaseViewPagerAdapter;
import banni.mrsun.com.mjb.fragment.MyCollectFragment;
import banni.mrsun.com.mjb.fragment.MyPostFragment;
import banni.mrsun.com.mjb.model.MyHomeInfo;
import banni.mrsun.com.mjb.utils.NetUtils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyHomeActivity extends BaseActivity {

    @Bind(R.id.civ_pic)
    CircleImageView civ_pic;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_fawen)
    TextView tv_fawen;
    @Bind(R.id.tv_guanzhu)
    TextView tv_guanzhu;
    @Bind(R.id.tv_fans)
    TextView tv_fans;
    @Bind(R.id.tv_shoucang)
    TextView tv_shoucang;
    @Bind(R.id.iv_content)
    ImageView iv_content;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    /**
     * These titles line up with fragments by index, so the two lists must stay the same length.
     */
    String[] strings = {"帖子", "收藏", "伴昵小店"};
    List<String> list = Arrays.asList(strings);
    /**
     * Read from the intent extra "id" and left at 0 when that extra is absent; 0 is then sent as
     * the authorid.
     */
    public int uid;
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Lets other screens reach the live activity. Because the reference is weak it does not keep a
     * finished activity in memory, and get() returns null once the activity is collected.
     */
    public static WeakReference<MyHomeActivity> mInstance;

    @Override
    protected void bindView() {
        ButterKnife.bind(this);
        mInstance = new WeakReference<>(this);
        fragments.add(new MyPostFragment());
        fragments.add(new MyCollectFragment());
        fragments.add(new MyPostFragment());
        BaseViewPagerAdapter baseViewPagerAdapter = new BaseViewPagerAdapter(getSupportFragmentManager(), fragments, list);
        viewPager.setAdapter(baseViewPagerAdapter);
        // A limit of list.size(), which is 3, keeps all three pages in memory.
        viewPager.setOffscreenPageLimit(list.size());
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void doMainThread() {
        uid = getIntent().getIntExtra("id", 0);
        getMyInfo();
    }

    private void getMyInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("authorid", String.valueOf(uid));
        NetUtils netUtils = new NetUtils();
        netUtils.httpGet(this, AppConfig.GETMYHOME, map, true, false);
        netUtils.setOnLoadSuccess(new NetUtils.OnLoadSuccess() {
            @Override
            public void onSuccLoad(String response) {
        // fastjson maps the response body onto MyHomeInfo, and each header widget is filled from
        // its data object.
        MyHomeInfo myHomeInfo =  JSON.parseObject(response, MyHomeInfo.class);
        Glide.with(MyHomeActivity.this).load(myHomeInfo.getData().getHeadimg()).into(civ_pic);
        tv_name.setText(myHomeInfo.getData().getNickname());
        // Adding an empty string turns the count into text, so setText shows it instead of reading
        // a number as a string resource id.
        tv_fawen.setText(myHomeInfo.getData().getNotecount() + "");
        tv_guanzhu.setText(myHomeInfo.getData().getFocuscount() + "");
        tv_shoucang.setText(myHomeInfo.getData().getCollectcount() + "");
        tv_fans.setText(myHomeInfo.getData().getFanscount() + "");
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_my_home;
    }

    /**
     * Shared click handler that acts on the view id; a tap on rl_back closes the screen.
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

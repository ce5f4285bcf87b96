/*
 * Shows one topic: a header filled from the server, three post lists in tabs, and a join action on
 * the right side of the top bar. The topicId intent extra keys the fragments, the info request and
 * the join request. doMainThread fetches the header and starts a location client. Each successful
 * fix overwrites the public weiDu and jingDu fields, which other classes can read through the
 * static mInstance. projectDetilsInfo is shared state: getTitleInfo assigns it, the right-hand
 * title action reads it, and joinPorject sets its join flag.
 */
package banni.mrsun.com.mjb.activity;

import banni.mrsun.com.mjb.config.AppConfig;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.base.BaseActivity;
import banni.mrsun.com.mjb.base.BaseViewPagerAdapter;
import banni.mrsun.com.mjb.fragment.ProjectNearByPostFragment;
import banni.mrsun.com.mjb.fragment.ProjectRecommendPostFragment;
import banni.mrsun.com.mjb.fragment.ProjectRencentlyPostFragment;
import banni.mrsun.com.mjb.model.ProjectDetilsInfo;
import banni.mrsun.com.mjb.utils.NetUtils;
import banni.mrsun.com.mjb.view.TopView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProjectDetilsActivity extends BaseActivity implements AMapLocationListener{
    @Bind(R.id.topView)
    TopView topView;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.iv_pic)
    CircleImageView iv_pic;
    @Bind(R.id.civ_mengzhu)
    CircleImageView civ_mengzhu;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_city)
    TextView tv_city;
    @Bind(R.id.tv_school)
    TextView tv_school;
    @Bind(R.id.tv_joincount)
    TextView tv_joincount;
    @Bind(R.id.tv_notecount)
    TextView tv_notecount;
    @Bind(R.id.tv_createtime)
    TextView tv_createtime;
    @Bind(R.id.tv_desc)
    TextView tv_desc;
    /**
     * Tab titles in the same order as the fragments added by initFragment, so title i labels page
     * i.
     */
    String strings[] = {"推荐", "新鲜", "附近"};
    private List<String> titles = Arrays.asList(strings);
    private List<Fragment> fragments = new ArrayList<>();
    private int topicId;
    private ProjectDetilsInfo projectDetilsInfo;
    //声明AMapLocationClient类对象
    public AMapLocationClient mlocationClient;
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;
    public static WeakReference<ProjectDetilsActivity> mInstance;
    /**
     * Stays 0 until the first successful fix and keeps its last value when later fixes fail.
     */
    public double weiDu=0;
    public double jingDu=0;
    @Override
    protected void bindView() {
        mInstance = new WeakReference<ProjectDetilsActivity>(this);
        ButterKnife.bind(this);
        // Defaults to 0 when the intent has no topicId, and every request and fragment then uses
        // 0.
        topicId = getIntent().getIntExtra("topicId", 0);
        topView.setOnTitleListener(new TopView.OnTitleClickListener() {
            @Override
            public void Right() {
                // Reads projectDetilsInfo, which only the success callback of getTitleInfo
                // assigns. Once the topic is joined, taps do nothing.
                if (!projectDetilsInfo.getData().isIsJoin()) {
                    joinPorject();
                }
            }

            @Override
            public void Back() {
                finish();
            }
        });
        initFragment();
        BaseViewPagerAdapter baseViewPagerAdapter = new BaseViewPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(baseViewPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // A limit equal to the page count (3) keeps all three fragments alive instead of
        // recreating them while swiping.
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    /**
     * 加入专题
     */
    private void joinPorject() {
        Map<String, String> map = new HashMap<>();
        map.put("topicid", String.valueOf(topicId));
        NetUtils netUtils = new NetUtils();
        // Sends the topic id under the same topicid key as getTitleInfo.
        netUtils.httpGet(this, AppConfig.JOIN_PROJECT, map, true, true);
        netUtils.setOnLoadSuccess(new NetUtils.OnLoadSuccess() {
            @Override
            public void onSuccLoad(String response) {
                topView.setTvRightText("已加入");
                // Updating the local flag makes later taps skip the request without reloading the
                // topic.
                projectDetilsInfo.getData().setIsJoin(true);
            }
        });
    }

    private void initFragment() {
        fragments.add(ProjectRecommendPostFragment.newInstance(topicId));
        fragments.add(ProjectRencentlyPostFragment.newInstance(topicId));
        fragments.add(ProjectNearByPostFragment.newInstance(topicId));
    }

    @Override
    protected void doMainThread() {
        // The header request is issued before location starts, and the two proceed independently.
        getTitleInfo();
        //初始化定位
        mlocationClient = new AMapLocationClient(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位回调监听
        mlocationClient.setLocationListener(this);
        //设置定位模式为高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Repeated fixes are spaced 20000 ms, or 20 seconds, apart.
        mLocationOption.setInterval(20000);
        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();

    }

    /**
     * A GET with the topic id under the key topicid. The callback fills the header and sets the
     * join label.
     */
    private void getTitleInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("topicid", String.valueOf(topicId));
        NetUtils netUtils = new NetUtils();
        netUtils.httpGet(this, AppConfig.GETPROJECTINFO, map, true, true);
        netUtils.setOnLoadSuccess(new NetUtils.OnLoadSuccess() {
            @Override
            public void onSuccLoad(String response) {
                // Replaces the shared info object each time the request succeeds. The views below
                // all read its data part.
                projectDetilsInfo = JSON.parseObject(response, ProjectDetilsInfo.class);
                Glide.with(ProjectDetilsActivity.this).load(projectDetilsInfo.getData().getHeadImg()).into(iv_pic);
                Glide.with(ProjectDetilsActivity.this).load(projectDetilsInfo.getData().getCoverImg()).into(civ_mengzhu);
                tv_name.setText(projectDetilsInfo.getData().getTagName());
                tv_city.setText(projectDetilsInfo.getData().getCityName());
                tv_school.setText(projectDetilsInfo.getData().getSchoolName());
                tv_createtime.setText(projectDetilsInfo.getData().getCreateTime());
                tv_desc.setText(projectDetilsInfo.getData().getRemark());
                // Counts are shown with a unit suffix appended, so a count of 12 becomes "12人".
                tv_joincount.setText(projectDetilsInfo.getData().getJoinCount() + "人");
                tv_notecount.setText(projectDetilsInfo.getData().getNoteCount() + "篇");
                // The right-hand text reflects the join state reported by the server.
                if (projectDetilsInfo.getData().isIsJoin()) {
                    topView.setTvRightText("已加入");
                } else {
                    topView.setTvRightText("加入");
                }
            }
        });

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_project_detils;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Null results and results with any error code are ignored, so the previous coordinates
        // remain.
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                amapLocation.getLocationType();
                //纬度
                weiDu=amapLocation.getLatitude();
                //经度
                jingDu=amapLocation.getLongitude();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location client created in doMainThread.
        mlocationClient.onDestroy();
    }
}

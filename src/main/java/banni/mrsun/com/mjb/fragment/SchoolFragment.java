/*
 * Builds a screen with a banner carousel, a grid of hot tags, four tabbed post lists, a search
 * popup and a location client. initView binds the views and creates the adapters, listeners and
 * popup. lazyLoad then fires the two network requests whose callbacks fill that grid and carousel,
 * builds the tabs and starts location updates. The banner's selected page drives the background
 * image through the shared images list. Other classes reach the live instance through the static
 * weak reference, and the location callback keeps the latest coordinates in two public fields.
 */
package banni.mrsun.com.mjb.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.activity.AllProjectActivity;
import banni.mrsun.com.mjb.activity.ProjectDetilsActivity;
import banni.mrsun.com.mjb.activity.RelaseCardActivity;
import banni.mrsun.com.mjb.adapter.HotTagAAdapter;
import banni.mrsun.com.mjb.config.AppConfig;
import banni.mrsun.com.mjb.base.BaseFragment;
import banni.mrsun.com.mjb.base.BaseRecyclerAdapter;
import banni.mrsun.com.mjb.base.BaseViewPagerAdapter;
import banni.mrsun.com.mjb.model.BannerInfo;
import banni.mrsun.com.mjb.model.HotTagInfo;
import banni.mrsun.com.mjb.utils.BanNiUtils;
import banni.mrsun.com.mjb.utils.LogUtils;
import banni.mrsun.com.mjb.utils.NetUtils;
import banni.mrsun.com.mjb.view.SchoolSeachPopWindow;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zaaach.citypicker.adapter.decoration.GridItemDecoration;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SchoolFragment extends BaseFragment implements AMapLocationListener {
    /**
     * These tab titles are handed to the pager adapter together with the four fragments added in
     * lazyLoad, in the same order, so index 0 of each list belongs to the same tab.
     */
    private String[] strings = {"推荐", "关注", "新鲜", "附近"};
    /**
     * Arrays.asList gives a fixed-size list backed by the array, so adding or removing titles here
     * would throw.
     */
    private List<String> list = Arrays.asList(strings);
    private List<Fragment> fragments = new ArrayList<>();
    @Bind(R.id.banner)
    MZBannerView banner;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    /**
     * Set in initView so other classes can call into the current fragment without keeping it
     * alive; get() returns null once the fragment has been collected.
     */
    public static WeakReference<SchoolFragment> mInstance;
    @Bind(R.id.recycleview_hot)
    RecyclerView recycleview_hot;
    @Bind(R.id.tv_center)
    TextView tv_center;
    private HotTagAAdapter hotTagAdapter;
    private BannerInfo bannerInfo;
    /**
     * Banner URLs in page order, appended by getBanner and indexed by the page-change listener, so
     * position n in the carousel is images.get(n).
     */
    private List<String> images = new ArrayList<>();
    /**
     * Item count from the banner response; onPause treats a value above zero as a sign that the
     * banner was started.
     */
    private int imgsSize;
    @Bind(R.id.iv_bg)
    ImageView iv_bg;
    private RequestOptions requestOptions;
    @Bind(R.id.fl_all)
    FrameLayout fl_all;
    private SchoolSeachPopWindow schoolSeachPopWindow;
    private SearchView.SearchAutoComplete textView;
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Both coordinates stay 0 until onLocationChanged receives a successful fix, then hold the
     * most recent one.
     */
    public double wei = 0;
    public double jing = 0;

    public SchoolFragment() {
    }

    public static SchoolFragment newInstance() {
        SchoolFragment schoolFragment = new SchoolFragment();
        return schoolFragment;
    }

    /**
     * Needs initView to have run, since it uses the popup created there and anchors it at the top
     * of fl_all; it then asks the popup to load hot words and refresh its history.
     */
    public void showPop() {
        schoolSeachPopWindow.showAtLocation(fl_all, Gravity.TOP, 0, 0);
        schoolSeachPopWindow.requestHotText();
        schoolSeachPopWindow.notifyHisText();
    }

    @Override
    protected void initView(View view) {
        // Binding comes first because every following line uses bound fields.
        ButterKnife.bind(this, view);
        schoolSeachPopWindow = new SchoolSeachPopWindow(getActivity());
        mInstance = new WeakReference<>(this);
        // Four columns, matching the column count of 4 given to the item decoration.
        recycleview_hot.setLayoutManager(new GridLayoutManager(bfCxt, 4));
        recycleview_hot.addItemDecoration(new GridItemDecoration(4, 20));
        hotTagAdapter = new HotTagAAdapter(bfCxt);
        recycleview_hot.setAdapter(hotTagAdapter);
        hotTagAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                Bundle bundle = new Bundle();
                // The tapped tag's id is passed to the detail screen under the key "topicId".
                bundle.putInt("topicId", hotTagAdapter.getItem(position).getTagId());
                BanNiUtils.SwitchActivity(bfCxt, ProjectDetilsActivity.class, bundle);
            }
        });
        // Background images are decoded at 10 by 10 pixels, and the same options are reused on
        // every page change.
        requestOptions = new RequestOptions().override(10, 10);
        banner.addPageChangeLisnter(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each selected page loads its own URL into the background, so the background
                // follows the carousel as it flips.
                Glide.with(bfCxt).load(images.get(position)).apply(requestOptions).into(iv_bg);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Delay between automatic page changes and the duration of each change.
        banner.setDelayedTime(3500);
        banner.setDuration(2000);
    }

    @Override
    protected int setLayout() {

        return R.layout.fragment_school;
    }

    @Override
    protected void lazyLoad() {
        // Both requests answer asynchronously, so the tag grid and banner fill in later, while the
        // tabs below are built at once.
        getHotTag();
        getBanner();
        fragments.add(new RecommendPostFragment());
        fragments.add(new AttentionPostFragment());
        fragments.add(new RencentlyPostFragment());
        fragments.add(new NearByPostFragment());
        BaseViewPagerAdapter baseViewPagerAdapter = new BaseViewPagerAdapter(getChildFragmentManager(), fragments, list);
        viewPager.setAdapter(baseViewPagerAdapter);
        // The offscreen limit equals the tab count (4), so every tab fragment stays created while
        // the user switches tabs.
        viewPager.setOffscreenPageLimit(list.size());
        tabLayout.setupWithViewPager(viewPager);
        mlocationClient = new AMapLocationClient(bfCxt);
        mLocationOption = new AMapLocationClientOption();
        // The listener is registered before startLocation, so the first fix already reaches
        // onLocationChanged.
        mlocationClient.setLocationListener(this);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // AMap takes the interval in milliseconds, so with this setting the fragment gets a
        // location update about every 20 seconds.
        mLocationOption.setInterval(20000);
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.startLocation();
    }

    /**
     * Requests the banner list, and the success callback appends each item's image URL to images.
     * For example, three items give three URLs at positions 0 to 2. When there is at least one
     * URL, it shows the first one in the background and starts the carousel. An empty list leaves
     * the banner unstarted and imgsSize at 0.
     */
    private void getBanner() {
        NetUtils netUtils = new NetUtils();
        netUtils.httpGet(bfCxt, AppConfig.GETBANNER, null, true, false);
        netUtils.setOnLoadSuccess(new NetUtils.OnLoadSuccess() {
            @Override
            public void onSuccLoad(String json) {
        bannerInfo = JSON.parseObject(json, BannerInfo.class);
        imgsSize = bannerInfo.getData().size();
        for (int i = 0; i < imgsSize; i++) {
            images.add(bannerInfo.getData().get(i).getImgUrl());
        }
        if (images.size() > 0) {
            // This local copy hides the field of the same name and uses the same 10 by 10 size.
            RequestOptions requestOptions = new RequestOptions().override(10, 10);
            Glide.with(bfCxt).load(images.get(0)).apply(requestOptions).into(iv_bg);
            banner.setPages(images, new MZHolderCreator() {
                @Override
                public MZViewHolder createViewHolder() {
                    return new BannerViewHolder();
                }
            });
            banner.start();
            LogUtils.D("banner", "1");
        }
            }
        });
    }

    /**
     * Requests the hot tags; with data they are added to the grid, while a null or empty list
     * hides both the title text and the grid.
     */
    private void getHotTag() {
        NetUtils netUtils = new NetUtils();
        netUtils.httpGet(bfCxt, AppConfig.HOTTAG, null, true, false);
        netUtils.setOnLoadSuccess(new NetUtils.OnLoadSuccess() {
            @Override
            public void onSuccLoad(String json) {
        HotTagInfo info = JSON.parseObject(json, HotTagInfo.class);
        if (info.getData() != null && info.getData().size() > 0) {
            hotTagAdapter.addAll(info.getData());
        } else {
            tv_center.setVisibility(View.GONE);
            recycleview_hot.setVisibility(View.GONE);
        }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing is skipped when no banner items arrived, because the banner is started only when
        // images is non-empty.
        if (imgsSize > 0) {
            banner.pause();
            LogUtils.D("banner", "2");
        }
    }

    /**
     * The same ids are wired to this method by the view binder, so adding a case here also needs
     * the id in this annotation.
     */
    @OnClick({R.id.iv_edit, R.id.tv_more,R.id.rl_seach})
    void setOnClicks(View v) {
        switch (v.getId()) {
            case R.id.tv_more:
                BanNiUtils.SwitchActivity(bfCxt, AllProjectActivity.class);
                break;
            case R.id.iv_edit:
                BanNiUtils.SwitchActivity(bfCxt, RelaseCardActivity.class);
                break;
            case  R.id.rl_seach:
                showPop();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Only successful fixes change the stored coordinates; a null or failed location keeps the
        // previous values.
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                //定位成功回调信息
                amapLocation.getLocationType();//获取当前定位结果来源
                wei = amapLocation.getLatitude();//获取纬度
                jing = amapLocation.getLongitude();//获取经度
            }
        }
    }

    /**
     * Static, so holders keep no reference to the fragment. createView inflates item_image and
     * keeps its image view. onBind then loads the page's URL into that view, so each holder's
     * onBind relies on its own earlier createView.
     */
    public static class BannerViewHolder implements MZViewHolder<String> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_image, null);
            mImageView = view.findViewById(R.id.image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, String data) {
            LogUtils.D("imgUrl", data);
            Glide.with(context).load(data).into(mImageView);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the location client that lazyLoad created.
        mlocationClient.onDestroy();
    }
}

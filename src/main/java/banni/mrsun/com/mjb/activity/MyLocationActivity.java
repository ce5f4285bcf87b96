/*
 * Lets the user pick a nearby place. A location client reports fixes, and each successful fix
 * starts a POI search in that fix's city. Its results fill the list. Tapping an entry sends the
 * latest device coordinates and the tapped place's title to RelaseCardActivity through its static
 * weak reference, then closes this screen. The client is created in doMainThread and released in
 * onDestroy.
 */
package banni.mrsun.com.mjb.activity;

import android.Manifest;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.adapter.SignPlaceAdapter;
import banni.mrsun.com.mjb.base.BaseActivity;
import banni.mrsun.com.mjb.base.BaseRecyclerAdapter;
import banni.mrsun.com.mjb.utils.LogUtils;
import banni.mrsun.com.mjb.utils.PerFerctItemDecoration;
import banni.mrsun.com.mjb.view.TopView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.yanzhenjie.permission.AndPermission;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 选择我的位置
 */


public class MyLocationActivity extends BaseActivity implements AMapLocationListener, PoiSearch.OnPoiSearchListener {
    @Bind(R.id.topView)
    TopView topView;
    @Bind(R.id.recycleview)
    RecyclerView recyclerView;
    /**
     * Set only in doMainThread, so onDestroy depends on that method having run.
     */
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Coordinates of the last successful fix, 0.0 until one arrives. An item click sends these,
     * not the chosen place's own position.
     */
    private double latitude, longitude;
    private SignPlaceAdapter signPlaceAdapter;

    @Override
    protected void bindView() {
        ButterKnife.bind(this);
        topView.setTopText("选择位置");
        topView.setOnTitleListener(new TopView.OnTitleClickListener() {
            @Override
            public void Right() {

            }

            @Override
            public void Back() {
                finish();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new PerFerctItemDecoration(10, 10));
        signPlaceAdapter = new SignPlaceAdapter(this);
        recyclerView.setAdapter(signPlaceAdapter);
        signPlaceAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                // Arguments go longitude first, then latitude, then the title of the place at the
                // tapped position.
                RelaseCardActivity.mInstance.get().setPlace(longitude,latitude, signPlaceAdapter.getItem(position).getTitle());
                finish();
            }
        });
    }

    @Override
    protected void doMainThread() {
        // Without fine-location permission, a request for location and camera permission is sent
        // with code 100. The method then goes on to start the client without waiting for the
        // answer.
        boolean locationPermission = AndPermission.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        if (!locationPermission) {//没有定位权限
            AndPermission.with(this)
                    .requestCode(100)
                    .permission(Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.CAMERA)
                    .send();
        }
        mlocationClient = new AMapLocationClient(this);
        // The option below uses high-accuracy mode and an interval of 20 * 1000 = 20000 ms, so a
        // fix can arrive about every 20 seconds, and each successful fix starts a new search.
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置为高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔，单位毫秒
        mLocationOption.setInterval(20 * 1000);
        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_my_location;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // A null location, or any error code other than LOCATION_SUCCESS, is ignored, so the
        // coordinates and the list keep their previous values.
        if (location != null) {
            if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                //定位成功回调信息，设置相关消息
                location.getLocationType();//获取当前定位结果来源
                latitude = location.getLatitude();//获取纬度
                longitude = location.getLongitude();//获取经度
                location.getAccuracy();//获取精度信息
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(location.getTime());
                df.format(date);
                // An empty keyword with a category type searches by category alone within the
                // fix's city; the unnumbered lines below ask for page 0 with up to 10 items.
                PoiSearch.Query query = new PoiSearch.Query("", "生活服务", location.getCity());
                // 设置每页最多返回多少条poiitem
                query.setPageSize(10);
                // 设置查第一页
                query.setPageNum(0);
                PoiSearch poiSearch = new PoiSearch(this, query);
                poiSearch.setOnPoiSearchListener(this);
                // The search runs asynchronously and its result returns through onPoiSearched,
                // because this activity is the listener.
                poiSearch.searchPOIAsyn();
            }
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // Only a non-null, non-empty list of POIs changes the display; a null result or an empty
        // list leaves the previous entries in place.
        ArrayList<PoiItem> poiItems = poiResult == null ? null : poiResult.getPois();
        if (poiItems != null && poiItems.size() > 0) {
            LogUtils.D("response", JSON.toJSONString(poiItems));
            signPlaceAdapter.cleanDates();
            signPlaceAdapter.addAll(poiItems);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location client after the base class has run its own teardown.
        mlocationClient.onDestroy();
    }
}

/*
 * Lets the user pick one tag for the card held by RelaseCardActivity. Tags come from saved
 * history, nearby places, tag search results and product search results, or a custom tag is made
 * from the typed text. Typing sends a search request whose reply fills the tag and product lists.
 * A location fix starts a nearby-place search whose reply fills the place list, and history is
 * read from shared preferences. Every pick follows the same steps: take RelaseCardActivity's list,
 * refuse it at three tags or on a matching title, append a SignInfo, hand the list back with
 * setSign, and finish.
 */
package banni.mrsun.com.mjb.activity;

import banni.mrsun.com.mjb.config.AppConfig;
import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.adapter.NormalSignAdapter;
import banni.mrsun.com.mjb.adapter.ShopSignAdapter;
import banni.mrsun.com.mjb.adapter.SignHistAdapter;
import banni.mrsun.com.mjb.adapter.SignPlaceAdapter;
import banni.mrsun.com.mjb.base.BaseActivity;
import banni.mrsun.com.mjb.base.BaseRecyclerAdapter;
import banni.mrsun.com.mjb.model.HistorySignInfo;
import banni.mrsun.com.mjb.model.SeachSignInfo;
import banni.mrsun.com.mjb.model.SignInfo;
import banni.mrsun.com.mjb.utils.BanNiUtils;
import banni.mrsun.com.mjb.utils.LogUtils;
import banni.mrsun.com.mjb.utils.NetUtils;
import banni.mrsun.com.mjb.utils.PerFerctItemDecoration;
import banni.mrsun.com.mjb.utils.SharePrefUtils;
import banni.mrsun.com.mjb.view.TopView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.hjq.toast.ToastUtils;
import com.yanzhenjie.permission.AndPermission;
import com.zaaach.citypicker.adapter.decoration.GridItemDecoration;

import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SetTagActivity extends BaseActivity implements AMapLocationListener, PoiSearch.OnPoiSearchListener {

    /**
     * Public static weak reference to this screen, set in bindView; being weak, it does not keep a
     * destroyed activity from being collected.
     */
    public static WeakReference<SetTagActivity> mInstance;
    @Bind(R.id.recycleview_history_sign)
    RecyclerView recycleview_history_sign;
    @Bind(R.id.search_view)
    SearchView search_view;
    @Bind(R.id.topView)
    TopView topView;
    @Bind(R.id.recycleview_normal_sign)
    RecyclerView recycleview_normal_sign;
    @Bind(R.id.recycleview_shop_sign)
    RecyclerView recycleview_shop_sign;
    /**
     * Inner text field of search_view, found in initTop; the search, history and place callbacks
     * clear its focus together with the search view's.
     */
    private SearchView.SearchAutoComplete textView;

    @Bind(R.id.ll_place)
    LinearLayout ll_place;
    @Bind(R.id.recycleview_sug_place)
    RecyclerView recycleview_sug_place;
    @Bind(R.id.ll_his)
    LinearLayout ll_his;
    @Bind(R.id.ll_shop)
    LinearLayout ll_shop;

    @Bind(R.id.ll_create)
    LinearLayout ll_create;
    @Bind(R.id.tv_name)
    TextView tv_name;

    @Bind(R.id.tv_more_normal)
    TextView tv_more_normal;
    @Bind(R.id.tv_more_shop)
    TextView tv_more_shop;

    private SignPlaceAdapter signPlaceAdapter;
    private SignHistAdapter signHistAdapter;
    private NormalSignAdapter normalSignAdapter;
    private ShopSignAdapter shopSignAdapter;
    /**
     * Starts empty, but every pick handler points it at RelaseCardActivity's own list, so the add
     * in a handler changes that list even before setSign is called.
     */
    private List<SignInfo> signs = new ArrayList<>();

    @Override
    protected void bindView() {
        mInstance = new WeakReference<>(this);
        // Must run before the init methods, which all use the bound fields; initTop also sets
        // textView, which the search and history code use later.
        ButterKnife.bind(this);
        initTop();
        initPlace();
        initHisView();
        initNorMalView();
        initSeach();
        initShopView();
        setNestScroll();
    }

    /**
     * All four lists have nested scrolling turned off, so they do not run their own nested
     * scrolling against the screen's scrolling parent.
     */
    private void setNestScroll() {
        recycleview_history_sign.setNestedScrollingEnabled(false);
        recycleview_sug_place.setNestedScrollingEnabled(false);
        recycleview_normal_sign.setNestedScrollingEnabled(false);
        recycleview_shop_sign.setNestedScrollingEnabled(false);
    }

    /**
     * Picking a product gives type "1" and carries the product id. A searched tag carries its tag
     * id, a history entry the id it was stored with; places and new tags use id 0.
     */
    private void initShopView() {
        recycleview_shop_sign.setLayoutManager(new LinearLayoutManager(this));
        recycleview_shop_sign.addItemDecoration(new PerFerctItemDecoration(12, 8));
        shopSignAdapter = new ShopSignAdapter(this);
        recycleview_shop_sign.setAdapter(shopSignAdapter);
        // The duplicate check compares the product's tag name with the titles already chosen, so a
        // product and a plain tag with the same name count as one tag.
        shopSignAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                signs = RelaseCardActivity.mInstance.get().signs;
                // A fourth tag is refused with a toast and the shared list is left untouched; the
                // same limit is checked in every pick path in this class.
                if (signs.size() == 3) {
                    ToastUtils.show("标签最多选择三个");
                    return;
                }
                for (int i = 0; i < signs.size(); i++) {
                    if (signs.get(i).getTitle().equals(shopSignAdapter.getItem(position).getTagName())) {
                        ToastUtils.show("标签已选择");
                        return;
                    }

                }
                SignInfo info = new SignInfo();
                info.setTitle(shopSignAdapter.getItem(position).getTagName());
                info.setId(shopSignAdapter.getItem(position).getProductid());
                info.setType("1");
                // position is the row index inside this adapter, not the tag's place in the chosen
                // list.
                info.setPosition(position);
                signs.add(info);
                RelaseCardActivity.mInstance.get().setSign(signs);
                finish();
            }
        });
    }

    private void initSeach() {
        // Both a submit and every text change run search, so each keystroke sends its own request.
        search_view.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                search(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                search(newText);
                // Clearing the text hides the create row; any other text becomes key and is shown
                // as the name the custom tag would get.
                if (TextUtils.isEmpty(newText)) {
                    ll_create.setVisibility(View.GONE);
                } else {
                    key = newText;
                    ll_create.setVisibility(View.VISIBLE);
                    tv_name.setText(newText);
                }
                return true;
            }
        });
    }

    /**
     * Latest query text: the reply check in search, the custom tag and the "more" screens all read
     * it.
     */
    private String key;

    private void search(String newText) {
        // Overwritten on each call: typing "a" then "ab" leaves key as "ab", so when the reply for
        // "a" arrives late, the check below drops it.
        key = newText;
        NetUtils netUtils = new NetUtils();
        Map<String, String> map = new HashMap<>();
        map.put("key", newText);
        map.put("pageindex", "1");
        // Only page 1 is requested here; the "more" links hand key to other screens for the full
        // lists.
        netUtils.httpGet(this, AppConfig.INDEXSEACH, map, false);
        netUtils.setOnLoadSuccess(new NetUtils.OnLoadSuccess() {
            @Override
            public void onSuccLoad(String json) {
                // An answer for text that has changed since is dropped.
                if (!newText.equals(key)) {
                    return;
                }
                // The reply carries two lists: data fills the plain tag section and prodata fills
                // the product section, each shown or hidden on its own.
                SeachSignInfo seachSignInfo = JSON.parseObject(json, SeachSignInfo.class);
                if (seachSignInfo.getData() != null && seachSignInfo.getData().size() > 0) {
                    tv_more_normal.setVisibility(View.VISIBLE);
                    recycleview_normal_sign.setVisibility(View.VISIBLE);
                    // The list is emptied before the add, so results from an earlier query never
                    // mix with this one's.
                    normalSignAdapter.cleanDates();
                    normalSignAdapter.addAll(seachSignInfo.getData());
                    textView.clearFocus();
                    search_view.clearFocus();
                } else {
                    tv_more_normal.setVisibility(View.GONE);
                    recycleview_normal_sign.setVisibility(View.GONE);
                }
                // The product section also toggles its container ll_shop, while the tag section
                // toggles only its list and "more" link.
                if (seachSignInfo.getProdata() != null && seachSignInfo.getProdata().size() > 0) {
                    tv_more_shop.setVisibility(View.VISIBLE);
                    recycleview_shop_sign.setVisibility(View.VISIBLE);
                    ll_shop.setVisibility(View.VISIBLE);
                    shopSignAdapter.cleanDates();
                    shopSignAdapter.addAll(seachSignInfo.getProdata());
                    textView.clearFocus();
                    search_view.clearFocus();
                } else {
                    ll_shop.setVisibility(View.GONE);
                    tv_more_shop.setVisibility(View.GONE);
                    recycleview_shop_sign.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initNorMalView() {
        // Searched tags are shown as a single column with the same decoration spacing as the
        // product list.
        recycleview_normal_sign.setLayoutManager(new LinearLayoutManager(this));
        recycleview_normal_sign.addItemDecoration(new PerFerctItemDecoration(12, 8));
        normalSignAdapter = new NormalSignAdapter(this);
        recycleview_normal_sign.setAdapter(normalSignAdapter);
        // A searched tag is added as type "0" with its own tag id; a custom tag made from the typed
        // text gets id 0.
        normalSignAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                signs = RelaseCardActivity.mInstance.get().signs;
                if (signs.size() == 3) {
                    ToastUtils.show("标签最多选择三个");
                    return;
                }
                for (int i = 0; i < signs.size(); i++) {
                    // The duplicate check uses the tag name, so picking a searched tag whose name
                    // is already chosen is refused even when its id differs.
                    if (signs.get(i).getTitle().equals(normalSignAdapter.getItem(position).getTagName())) {
                        ToastUtils.show("标签已选择");
                        return;
                    }

                }
                SignInfo info = new SignInfo();
                info.setTitle(normalSignAdapter.getItem(position).getTagName());
                info.setId(normalSignAdapter.getItem(position).getTagid());
                info.setType("0");
                info.setPosition(position);
                signs.add(info);
                RelaseCardActivity.mInstance.get().setSign(signs);
                finish();
            }
        });
    }

    private void initHisView() {
        // Three columns, with GridItemDecoration given the same span count of 3 and a spacing of
        // 10.
        recycleview_history_sign.setLayoutManager(new GridLayoutManager(this, 3));
        recycleview_history_sign.addItemDecoration(new GridItemDecoration(3, 10));
        signHistAdapter = new SignHistAdapter(this);
        // A history entry keeps the type and id it was stored with, so re-picking a place or product
        // from history keeps its kind.
        signHistAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                signs = RelaseCardActivity.mInstance.get().signs;
                if (signs.size() == 3) {
                    ToastUtils.show("标签最多选择三个");
                    return;
                }
                for (int i = 0; i < signs.size(); i++) {
                    // History entries are compared by their stored title, the same field the other
                    // sources write into SignInfo.
                    if (signs.get(i).getTitle().equals(signHistAdapter.getItem(position).getTitle())) {
                        ToastUtils.show("标签已选择");
                        return;
                    }

                }
                SignInfo info = new SignInfo();
                info.setTitle(signHistAdapter.getItem(position).getTitle());
                info.setId(signHistAdapter.getItem(position).getId());
                info.setType(signHistAdapter.getItem(position).getType());
                info.setPosition(position);
                signs.add(info);
                RelaseCardActivity.mInstance.get().setSign(signs);
                finish();
            }
        });
        recycleview_history_sign.setAdapter(signHistAdapter);
    }

    /**
     * Place picks keep only the place's title, with id 0 and type "2", so nothing else about the
     * place reaches the chosen list.
     */
    private void initPlace() {
        recycleview_sug_place.setLayoutManager(new LinearLayoutManager(this));
        signPlaceAdapter = new SignPlaceAdapter(this);
        signPlaceAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                signs = RelaseCardActivity.mInstance.get().signs;
                if (signs.size() == 3) {
                    ToastUtils.show("标签最多选择三个");
                    return;
                }
                for (int i = 0; i < signs.size(); i++) {
                    if (signs.get(i).getTitle().equals(signPlaceAdapter.getItem(position).getTitle())) {
                        ToastUtils.show("标签已选择");
                        return;
                    }

                }
                SignInfo info = new SignInfo();
                info.setTitle(signPlaceAdapter.getItem(position).getTitle());
                info.setId(0);
                info.setType("2");
                info.setPosition(position);
                signs.add(info);
                RelaseCardActivity.mInstance.get().setSign(signs);
                finish();
            }
        });
        recycleview_sug_place.setAdapter(signPlaceAdapter);
    }

    /**
     * The back button is hidden and its callback does nothing; the right-hand text button closes
     * the screen without a pick.
     */
    private void initTop() {
        topView.setTopText("设置标签");
        topView.setOnTitleListener(new TopView.OnTitleClickListener() {
            @Override
            public void Back() {

            }

            @Override
            public void Right() {
                finish();
            }
        });
        topView.setBackGone();
        topView.setTvRightText("取消");

        // search_src_text is the support SearchView's own text field id, which lets the code
        // restyle the text and hint.
        textView = (SearchView.SearchAutoComplete) search_view.findViewById(R.id.search_src_text);
        textView.setTextColor(getResources().getColor(R.color.black));
        textView.setHint("搜索标签，商品");
        textView.setHintTextColor(getResources().getColor(R.color.color_black_ff666666));
        // TextView.setTextSize with a bare number uses sp, so this is 13sp.
        textView.setTextSize(13);
    }


    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;

    @Override
    protected void doMainThread() {
        // Fine location and camera are requested together only when fine location is missing; the
        // location client below is set up and started in either case.
        if (!AndPermission.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            AndPermission.with(this).
                    requestCode(100).
                    permission(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.CAMERA
                    )
                    .send();
        }
        //初始化定位
        mlocationClient = new AMapLocationClient(SetTagActivity.this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置定位模式为Hight_Accuracy高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(20 * 1000);
        // The option must be set before startLocation for high-accuracy mode and the 20 000 ms
        // interval to apply.
        mlocationClient.setLocationOption(mLocationOption);
        // 启动定位
        mlocationClient.startLocation();
        //初始化历史
        initHistory();

    }


    /**
     * Reads the object saved under "his"; a missing object, a null list or an empty list all hide
     * the history title and grid.
     */
    private void initHistory() {
        HistorySignInfo historySignInfo = (HistorySignInfo) SharePrefUtils.readObject(this, "his");
        if (historySignInfo != null && historySignInfo.getDates() != null && historySignInfo.getDates().size() > 0) {
            signHistAdapter.cleanDates();
            signHistAdapter.addAll(historySignInfo.getDates());
            textView.clearFocus();
            search_view.clearFocus();
        } else {
            ll_his.setVisibility(View.GONE);
            recycleview_history_sign.setVisibility(View.GONE);
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_set_tag;

    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // On a fix, every successful result starts a new place search, and each reply replaces
            // the place list.
            if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                amapLocation.getLocationType();//获取当前定位结果来源
                amapLocation.getLatitude();//获取纬度
                amapLocation.getLongitude();//获取经度
                amapLocation.getAccuracy();//获取精度信息
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(amapLocation.getTime());
                df.format(date);//定位时间
                // Empty keyword with a fixed category limited to the fix's city; page size 5 and
                // page 0 ask for the first five places.
                PoiSearch.Query query = new PoiSearch.Query("", "生活服务", amapLocation.getCity());
                query.setPageSize(5);
                query.setPageNum(0);
                PoiSearch poiSearch = new PoiSearch(this, query);
                poiSearch.setOnPoiSearchListener(this);
                poiSearch.searchPOIAsyn();
            } else {
                //定位失败
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo() + sHA1(this));
            }
        }
    }

    // 获取应用签名SHA1值
    public static String sHA1(Context context) {
        // Hashes the first signing certificate with SHA-1 and writes each byte as two uppercase
        // hex digits followed by a colon.
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            byte[] cert = info.signatures[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(cert);
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < publicKey.length; i++) {
                // Masking with 0xFF turns a negative byte such as -1 into 255, so it prints as FF
                // and not as a sign-extended value.
                String appendString = Integer.toHexString(0xFF & publicKey[i])
                        .toUpperCase(Locale.US);
                // Single-digit values get a leading zero, e.g. byte 0x0A gives "A", padded to
                // "0A", so every byte takes two characters.
                if (appendString.length() == 1)
                    hexString.append("0");
                hexString.append(appendString);
                hexString.append(":");
            }
            String result = hexString.toString();
            // Drops the final colon: a 20-byte digest gives 20 pairs and 19 colons, 59 characters,
            // e.g. "0A:FF:…".
            return result.substring(0, result.length() - 1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when the package lookup or the SHA1 digest throws; callers then get null.
        return null;
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // A null result is treated like an empty list, which hides the place section.
        ArrayList<PoiItem> poiItems = poiResult == null ? null : poiResult.getPois();
        if (poiItems != null && poiItems.size() > 0) {
            LogUtils.D("response", JSON.toJSONString(poiItems));
            ll_place.setVisibility(View.VISIBLE);
            recycleview_sug_place.setVisibility(View.VISIBLE);
            signPlaceAdapter.cleanDates();
            signPlaceAdapter.addAll(poiItems);
            textView.clearFocus();
            search_view.clearFocus();
        } else {
            ll_place.setVisibility(View.GONE);
            recycleview_sug_place.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * The ids listed here match the three views the generated binder wires to this method.
     */
    @OnClick({R.id.ll_create, R.id.tv_more_normal, R.id.tv_more_shop})
    void setOnClicks(View view) {
        switch (view.getId()) {
            case R.id.ll_create:
                // A custom tag uses key, the last non-empty text typed, and goes through the same
                // three-tag limit and title check as the list picks.
                signs = RelaseCardActivity.mInstance.get().signs;
                if (signs.size() == 3) {
                    ToastUtils.show("标签最多选择三个");
                    return;
                }
                for (int i = 0; i < signs.size(); i++) {
                    if (signs.get(i).getTitle().equals(key)) {
                        ToastUtils.show("标签已选择");
                        return;
                    }

                }
                SignInfo info = new SignInfo();
                info.setTitle(key);
                info.setId(0);
                info.setType("0");
                // Position 0 and id 0 mark the custom tag, since it has no row in any adapter.
                info.setPosition(0);
                signs.add(info);
                RelaseCardActivity.mInstance.get().setSign(signs);
                finish();
                break;
            case R.id.tv_more_normal:
                Bundle bundle = new Bundle();
                // Both "more" screens get the current query under the name "key".
                bundle.putString("key", key);
                BanNiUtils.SwitchActivity(this, AllNormalSignActivity.class, bundle);
                break;
            case R.id.tv_more_shop:
                Bundle bundle1 = new Bundle();
                bundle1.putString("key", key);
                BanNiUtils.SwitchActivity(this, AllShopSignActivity.class, bundle1);

                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tears down the location client created in doMainThread after the base class has run its
        // own teardown.
        mlocationClient.onDestroy();
    }
}

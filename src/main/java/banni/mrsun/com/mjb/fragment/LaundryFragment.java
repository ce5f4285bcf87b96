/*
 * Shows one product type's items in a pull-to-refresh list and keeps each item's displayed count
 * in step with the app-wide cart held by BaseApplication. Loading runs from lazyLoad through
 * autoRefresh and onRefresh to rquestDate, whose success callback hands the JSON to parseResponse.
 * parseResponse stores the result in shopListInfo, overlays cart quantities through setValue, and
 * then either refills the adapter or shows the error state. Each row's add and minus buttons call
 * add or close to change the cart, adjust the row's count, and ask LaundryActivity to animate and
 * recompute its bottom total. onResume repeats the cart overlay for data that is already loaded.
 */
package banni.mrsun.com.mjb.fragment;

import banni.mrsun.com.mjb.config.AppConfig;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.activity.LaundryActivity;
import banni.mrsun.com.mjb.adapter.LaundryAdapter;
import banni.mrsun.com.mjb.app.BaseApplication;
import banni.mrsun.com.mjb.base.BaseFragment;
import banni.mrsun.com.mjb.model.ShopCarInfo;
import banni.mrsun.com.mjb.model.ShopListInfo;
import banni.mrsun.com.mjb.utils.LogUtils;
import banni.mrsun.com.mjb.utils.NetUtils;
import banni.mrsun.com.mjb.view.StateLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LaundryFragment extends BaseFragment implements OnRefreshListener {
    /**
     * Set in onCreate to the newest instance. The weak reference lets other code reach the
     * fragment without keeping a destroyed one in memory.
     */
    public static WeakReference<LaundryFragment> mInstance;
    @Bind(R.id.refreshlayout)
    SmartRefreshLayout commonRefreshLayout;
    @Bind(R.id.recycleview)
    RecyclerView recyclerView;
    @Bind(R.id.common_stateLayout)
    StateLayout common_stateLayout;
    public LaundryAdapter laundryAdapter;
    /**
     * Product type id taken from the arguments and sent as productTypeId on every request.
     */
    public int id;
    public String string;
    /**
     * Last parsed list response. It stays null until the first successful load, and onResume
     * checks this before syncing.
     */
    public ShopListInfo shopListInfo;
    private int size;

    /**
     * The type and name go into the argument bundle under the keys id and string, which onCreate
     * reads back. Arguments survive when the system recreates the fragment.
     */
    public static LaundryFragment newInstance(int type, String name) {
        Bundle args = new Bundle();
        args.putInt("id", type);
        args.putString("string", name);
        LaundryFragment fragment = new LaundryFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Precondition: the fragment was built with newInstance, otherwise getArguments() has
        // nothing to read here.
        id = getArguments().getInt("id");
        string = getArguments().getString("string");
        mInstance = new WeakReference<>(this);
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_refresh;
    }

    @Override
    protected void initView(View view) {
        // Binding must come first, because the three annotated view fields stay null until this
        // call fills them.
        ButterKnife.bind(this, view);
        //初始化recycleView
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        laundryAdapter = new LaundryAdapter(bfCxt);
        recyclerView.setAdapter(laundryAdapter);
        //初始化refreshlayout
        commonRefreshLayout.setOnRefreshListener(this);
        commonRefreshLayout.setEnableLoadmore(false);//暂时不需要加载
        common_stateLayout.setOnStateCallListener(new StateLayout.OnStateLayoutCallListener() {
            @Override
            public void reCall() {
                // Retry from the error state: show the list again and reload the same product
                // type.
                common_stateLayout.setVisibility(View.GONE);
                commonRefreshLayout.setVisibility(View.VISIBLE);
                rquestDate(id);
            }
        });
        laundryAdapter.setOnItemAddViewClick(new LaundryAdapter.OnItemAddClick() {
            @Override
            public void onClick(TextView num, ImageView addView, int position) {
                // The cart is updated before the row count. The position indexes both the adapter
                // and shopListInfo.getData(), which stay aligned because parseResponse fills the
                // adapter from that same list.
                add(position, laundryAdapter.getItem(position).getProductId(), laundryAdapter.getItem(position).getPrice(),
                        laundryAdapter.getItem(position).getProductImg(), laundryAdapter.getItem(position).getProductName());
                shopListInfo.getData().get(position).setCount(laundryAdapter.getItem(position).getCount() + 1);
                laundryAdapter.notifyItemChanged(position);
                // Needs LaundryActivity to be alive, because its weak reference is dereferenced
                // directly. The activity runs the add animation starting from the tapped view.
                LaundryActivity.mInstance.get().addAction(addView);
            }
        });
        laundryAdapter.setOnItemCloseViewClick(new LaundryAdapter.OnItemCloseClick() {
            @Override
            public void onClick(TextView num, ImageView addView, int position) {
                close(laundryAdapter.getItem(position).getProductId());
                // Mirrors the add path: the cart entry is lowered first, then the row's count
                // drops by one and the activity runs its remove animation.
                shopListInfo.getData().get(position).setCount(laundryAdapter.getItem(position).getCount() - 1);
                laundryAdapter.notifyItemChanged(position);
                LaundryActivity.mInstance.get().closeAction(addView);
            }
        });

    }

    /**
     * 加入购物车
     */
    public void add(int rcPosition, int id, Double money, String ImgUrl, String name) {
        // Example: with an empty cart, adding product 7 creates a new cart holding one entry with
        // count 1, and a second add of 7 finds that entry and raises it to 2. Each entry records
        // the pager page and the row position so that row can be refreshed later.
        ShopCarInfo info;
        // When the cart is missing or empty, build a fresh cart holding only this entry instead of
        // appending.
        if (BaseApplication.mInstance.getShopCarInfo() == null || BaseApplication.mInstance.getShopCarInfo().getShopInfos() == null || BaseApplication.mInstance.getShopCarInfo().getShopInfos().size() <= 0) {
            List<ShopCarInfo.ShopInfo> list = new ArrayList<>();
            ShopCarInfo carInfo = new ShopCarInfo();
            ShopCarInfo.ShopInfo shopInfo = new ShopCarInfo.ShopInfo();
            shopInfo.setId(id);
            shopInfo.setName(name);
            shopInfo.setImgUrl(ImgUrl);
            shopInfo.setShopCount(1);
            shopInfo.setVpPotion(LaundryActivity.mInstance.get().getCurItem());
            shopInfo.setMoney(money);
            shopInfo.setRcPosition(rcPosition);
            list.add(shopInfo);
            carInfo.setShopInfos(list);
            BaseApplication.mInstance.setShopCarInfo(carInfo);
        } else {
            info = BaseApplication.mInstance.getShopCarInfo();
            List<ShopCarInfo.ShopInfo> infos = info.getShopInfos();
            int shopSize = infos.size();
            // Linear search by product id. A match is incremented and the method returns early
            // after its own notifyBotMoney, so the total is refreshed once per call on every path.
            for (int n = 0; n < shopSize; n++) {
                if (infos.get(n).getId() == id) {
                    info.getShopInfos().get(n).setShopCount(infos.get(n).getShopCount() + 1);
                    BaseApplication.mInstance.setShopCarInfo(info);
                    LaundryActivity.mInstance.get().notifyBotMoney();
                    return;
                }
            }
            // No entry matched, so append a new one with count 1.
            ShopCarInfo.ShopInfo shopInfo = new ShopCarInfo.ShopInfo();
            shopInfo.setShopCount(1);
            shopInfo.setName(name);
            shopInfo.setId(id);
            shopInfo.setMoney(money);
            shopInfo.setImgUrl(ImgUrl);
            shopInfo.setRcPosition(rcPosition);
            shopInfo.setVpPotion(LaundryActivity.mInstance.get().getCurItem());
            infos.add(shopInfo);
            info.setShopInfos(infos);
            BaseApplication.mInstance.setShopCarInfo(info);
        }
        LaundryActivity.mInstance.get().notifyBotMoney();
    }

    /**
     * 从购物车减少一件商品，数量为0时移除
     *
     * @param id
     */
    public void close(int id) {
        // Lowers the matching entry by one and drops entries that reach 0. Example: an entry for
        // product 4 with count 1 becomes 0 and is removed in the same pass. An entry already at 0
        // only gets its recorded row refreshed, and the method returns without updating the total.
        try {
            ShopCarInfo info = BaseApplication.mInstance.getShopCarInfo();
            List<ShopCarInfo.ShopInfo> infos = info.getShopInfos();
            for (int m = 0; m < infos.size(); m++) {
                if (infos.get(m).getId() == id) {
                    if (infos.get(m).getShopCount() == 0) {
                        info.getShopInfos().get(m).setShopCount(0);
                        laundryAdapter.notifyItemChanged(infos.get(m).getRcPosition());
                        return;
                    }
                    info.getShopInfos().get(m).setShopCount(infos.get(m).getShopCount() - 1);
                }
                // This check runs for every entry the loop visits, not only the matched one.
                if (info.getShopInfos().get(m).getShopCount() == 0) {
                    info.getShopInfos().remove(m);
                }
                BaseApplication.mInstance.setShopCarInfo(info);
            }
            LaundryActivity.mInstance.get().notifyBotMoney();
        } catch (Exception e) {
            // A missing cart makes info.getShopInfos() throw inside the try, and the exception
            // lands here so the bottom total is still refreshed.
            LaundryActivity.mInstance.get().notifyBotMoney();
        }
    }

    @Override
    protected void lazyLoad() {
        // autoRefresh shows the refresh header and triggers onRefresh, which starts the request.
        commonRefreshLayout.autoRefresh();
    }

    /**
     * 加载商品数据
     *
     * @param id
     */
    public void rquestDate(int id) {
        Map<String, String> map = new HashMap<>();
        // The type id is sent as a string value under productTypeId.
        map.put("productTypeId", String.valueOf(id));
        NetUtils netUtils = new NetUtils();
        netUtils.httpGet(bfCxt, AppConfig.LAUNDRY_LIST, map, true);
        netUtils.setOnLoadSuccess(new NetUtils.OnLoadSuccess() {
            @Override
            public void onSuccLoad(String response) {
                parseResponse(response);
            }
        });
    }

    /**
     * 解析返回数据
     *
     * @param response
     */
    private void parseResponse(String response) {
        // Stop the refresh indicator before parsing, so it ends even when the list turns out to be
        // empty.
        commonRefreshLayout.finishRefresh();
        shopListInfo = JSON.parseObject(response, ShopListInfo.class);
        ShopCarInfo shopCarInfo = BaseApplication.mInstance.getShopCarInfo();
        // Cart quantities are overlaid only when the cart has entries. Otherwise items keep the
        // counts parsed from the response.
        if (shopCarInfo != null && shopCarInfo.getShopInfos() != null && shopCarInfo.getShopInfos().size() > 0) {
            setValue(shopCarInfo, shopListInfo);
        }
        // Clear the old rows first so a refresh replaces the list instead of appending to it.
        laundryAdapter.cleanDates();
        if (shopListInfo.getData() != null && shopListInfo.getData().size() > 0) {
            commonRefreshLayout.setVisibility(View.VISIBLE);
            common_stateLayout.setVisibility(View.GONE);
            laundryAdapter.addAll(shopListInfo.getData());
        } else {
            // Empty or missing data hides the list and shows the state layout's error view, whose
            // retry calls rquestDate again.
            commonRefreshLayout.setVisibility(View.GONE);
            laundryAdapter.clear();
            common_stateLayout.setVisibility(View.VISIBLE);
            common_stateLayout.showError(0);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        //fragment执行生命周期
        LogUtils.D("response", "resume");
        // The cart is shared app-wide and may change while this page is paused, so counts are
        // re-synced and every row is redrawn. Before the first load there is nothing to sync.
        if (shopListInfo != null) {
            setValue(BaseApplication.mInstance.getShopCarInfo(), shopListInfo);
            laundryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置购物车商品数量
     */
    public void setValue(ShopCarInfo shopCarInfo, ShopListInfo shopListInfo) {
        // Example: with one cart entry for id 5 with count 3, the product with id 5 shows 3 and
        // every other product shows 0. With an empty or null cart, every product is reset to 0.
        // Any exception, such as null data, is swallowed and also skips notifyBotMoney.
        try {
            int laundryCount = shopListInfo.getData().size();
            if (shopCarInfo != null && shopCarInfo.getShopInfos() != null && shopCarInfo.getShopInfos().size() > 0) {
                int mineCount = shopCarInfo.getShopInfos().size();
                for (int i = 0; i < laundryCount; i++) {
                    shopListInfo.getData().get(i).setCount(0);
                    for (int y = 0; y < mineCount; y++) {
                        // Products not found in the cart keep the 0 set above. The nested loop
                        // compares products against cart entries, for example 13 × 5 = 65 checks.
                        if (shopListInfo.getData().get(i).getProductId() == shopCarInfo.getShopInfos().get(y).getId()) {
                            shopListInfo.getData().get(i).setCount(shopCarInfo.getShopInfos().get(y).getShopCount());
                        }
                    }
                }
            } else {
                for (int i = 0; i < laundryCount; i++) {
                    shopListInfo.getData().get(i).setCount(0);
                }
            }
            LaundryActivity.mInstance.get().notifyBotMoney();
        } catch (Exception e) {
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Pull-to-refresh and autoRefresh both reload the same product type.
        rquestDate(id);
    }
}

package banni.mrsun.com.mjb.fragment;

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
import banni.mrsun.com.mjb.view.StateLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Product list for one category. Its row counts mirror the cart held by BaseApplication. It calls
 * LaundryActivity.mInstance.get() directly, so that activity must be alive whenever these handlers
 * run, or the calls throw.
 */
public class LaundryFragment extends BaseFragment implements OnRefreshListener {
    /**
     * Replaced on every onCreate, so it points at the most recently created page. The weak
     * reference lets a destroyed fragment still be collected.
     */
    public static WeakReference<LaundryFragment> mInstance;
    @Bind(R.id.refreshlayout)
    SmartRefreshLayout commonRefreshLayout;
    @Bind(R.id.recycleview)
    RecyclerView recyclerView;
    @Bind(R.id.common_stateLayout)
    StateLayout common_stateLayout;
    public LaundryAdapter laundryAdapter;
    public int id;
    public String string;
    public ShopListInfo shopListInfo;
    private int size;

    /**
     * Use this factory rather than the constructor. onCreate reads "id" and "string" back from the
     * arguments, and getArguments() is null when none were set.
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
        ButterKnife.bind(this, view);
        //初始化recycleView
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        laundryAdapter = new LaundryAdapter(bfCxt);
        recyclerView.setAdapter(laundryAdapter);
        //初始化refreshlayout
        commonRefreshLayout.setOnRefreshListener(this);
        // Only pull-to-refresh is used; the whole list arrives in one response.
        commonRefreshLayout.setEnableLoadmore(false);//暂时不需要加载
        common_stateLayout.setOnStateCallListener(new StateLayout.OnStateLayoutCallListener() {
            @Override
            public void reCall() {
                // Retry from the error view. The list is shown again before reloading, and
                // parseResponse sets both visibilities once more from the result.
                common_stateLayout.setVisibility(View.GONE);
                commonRefreshLayout.setVisibility(View.VISIBLE);
                rquestDate(id);
            }
        });
        laundryAdapter.setOnItemAddViewClick(new LaundryAdapter.OnItemAddClick() {
            @Override
            public void onClick(TextView num, ImageView addView, int position) {
                // position indexes both the adapter and shopListInfo.getData(). parseResponse
                // filled the adapter from that list, so both must keep the same order. The cart is
                // updated first, then the row count.
                add(position, laundryAdapter.getItem(position).getProductId(), laundryAdapter.getItem(position).getPrice(),
                        laundryAdapter.getItem(position).getProductImg(), laundryAdapter.getItem(position).getProductName());
                shopListInfo.getData().get(position).setCount(laundryAdapter.getItem(position).getCount() + 1);
                laundryAdapter.notifyItemChanged(position);
                LaundryActivity.mInstance.get().addAction(addView);
            }
        });
        laundryAdapter.setOnItemCloseViewClick(new LaundryAdapter.OnItemCloseClick() {
            @Override
            public void onClick(TextView num, ImageView addView, int position) {
                // Mirrors the add handler: cart entry first, then the row count, then the
                // activity's close action.
                close(laundryAdapter.getItem(position).getProductId());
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
        ShopCarInfo info;
        // A missing or empty cart is replaced by a new one holding just this item at quantity 1.
        // vpPotion stores the activity's current page and rcPosition the row, tying the entry to
        // its tab and list position.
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
            // A product id appears at most once in the cart. A match only raises its quantity and
            // returns early, so it refreshes the bottom total itself; the shared refresh at the
            // end is skipped.
            for (int n = 0; n < shopSize; n++) {
                if (infos.get(n).getId() == id) {
                    info.getShopInfos().get(n).setShopCount(infos.get(n).getShopCount() + 1);
                    BaseApplication.mInstance.setShopCarInfo(info);
                    LaundryActivity.mInstance.get().notifyBotMoney();
                    return;
                }
            }
            // No entry with this id yet, so append one at quantity 1.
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
        // If there is no cart yet, the exception from the null info is caught here. The bottom
        // total is refreshed on both paths.
        try {
            ShopCarInfo info = BaseApplication.mInstance.getShopCarInfo();
            List<ShopCarInfo.ShopInfo> infos = info.getShopInfos();
            int size = infos.size();
            for (int m = 0; m < size; m++) {
                if (infos.get(m).getId() == id) {
                    // An entry already at 0 stays at 0, and the method returns without refreshing
                    // the total.
                    if (infos.get(m).getShopCount() == 0) {
                        info.getShopInfos().get(m).setShopCount(0);
                        laundryAdapter.notifyItemChanged(m);
                        return;
                    }
                    info.getShopInfos().get(m).setShopCount(infos.get(m).getShopCount() - 1);
                }
                // Entries whose quantity reaches 0 are removed from the cart list.
                if (info.getShopInfos().get(m).getShopCount() == 0) {
                    info.getShopInfos().remove(m);
                }
                BaseApplication.mInstance.setShopCarInfo(info);
            }
            LaundryActivity.mInstance.get().notifyBotMoney();
        } catch (Exception e) {
            LaundryActivity.mInstance.get().notifyBotMoney();
        }
    }

    @Override
    protected void lazyLoad() {
        // autoRefresh starts the refresh animation, which calls onRefresh and so rquestDate(id).
        commonRefreshLayout.autoRefresh();
    }

    /**
     * 加载商品数据
     *
     * @param id
     */
    public void rquestDate(int id) {
        //模拟网络请求
        String mock = "{\"code\":0,\"data\":[{\"productId\":114,\"productName\":\"秋衣/薄\",\"productImg\":\"https://img.laundry.example/pimg/180223164613.png\",\"productTypeId\":3,\"productRemark\":\"薄款\",\"productDesc\":null,\"price\":0.01,\"stickerPrice\":5.00,\"punit\":0,\"productIndex\":105,\"isShow\":true,\"eventText\":\"\"},{\"productId\":3,\"productName\":\"睡衣/睡裤(薄)\",\"productImg\":\"https://img.laundry.example/pimg/170331104840.png\",\"productTypeId\":3,\"productRemark\":\"薄款\",\"productDesc\":\"\",\"price\":7.00,\"stickerPrice\":8.00,\"punit\":0,\"productIndex\":103,\"isShow\":true,\"eventText\":\"\"},{\"productId\":76,\"productName\":\"睡衣/睡裤(厚)\",\"productImg\":\"https://img.laundry.example/pimg/170728093533.jpg\",\"productTypeId\":3,\"productRemark\":\"厚款\",\"productDesc\":\"\",\"price\":7.00,\"stickerPrice\":12.00,\"punit\":0,\"productIndex\":102,\"isShow\":true,\"eventText\":\"\"},{\"productId\":1,\"productName\":\"T恤\",\"productImg\":\"https://img.laundry.example/pimg/170331104757.png\",\"productTypeId\":3,\"productRemark\":\"长袖一致\",\"productDesc\":\"\",\"price\":8.00,\"stickerPrice\":10.00,\"punit\":0,\"productIndex\":100,\"isShow\":true,\"eventText\":\"\"},{\"productId\":104,\"productName\":\"POLO衫\",\"productImg\":\"https://img.laundry.example/pimg/170930154529.jpg\",\"productTypeId\":3,\"productRemark\":\"POLO衫\",\"productDesc\":\"\",\"price\":5.50,\"stickerPrice\":10.00,\"punit\":0,\"productIndex\":94,\"isShow\":true,\"eventText\":\"\"},{\"productId\":9,\"productName\":\"卫衣\",\"productImg\":\"https://img.laundry.example/pimg/86ab319.jpg\",\"productTypeId\":3,\"productRemark\":\"男女款一致\",\"productDesc\":\"\",\"price\":6.50,\"stickerPrice\":14.00,\"punit\":0,\"productIndex\":92,\"isShow\":true,\"eventText\":\"\"},{\"productId\":2,\"productName\":\"马夹/背心\",\"productImg\":\"https://img.laundry.example/pimg/170331105025.png\",\"productTypeId\":3,\"productRemark\":\"薄款\",\"productDesc\":\"\",\"price\":4.00,\"stickerPrice\":12.00,\"punit\":0,\"productIndex\":90,\"isShow\":true,\"eventText\":\"\"},{\"productId\":77,\"productName\":\"马甲/背心\",\"productImg\":\"https://img.laundry.example/pimg/170728093724.jpg\",\"productTypeId\":3,\"productRemark\":\"厚款\",\"productDesc\":\"\",\"price\":6.00,\"stickerPrice\":20.00,\"punit\":0,\"productIndex\":85,\"isShow\":true,\"eventText\":\"\"},{\"productId\":6,\"productName\":\"衬衫/薄\",\"productImg\":\"https://img.laundry.example/pimg/8fa3d5b.jpg\",\"productTypeId\":3,\"productRemark\":\"长短袖\",\"productDesc\":\"\",\"price\":5.00,\"stickerPrice\":12.00,\"punit\":0,\"productIndex\":80,\"isShow\":true,\"eventText\":\"\"},{\"productId\":4,\"productName\":\"衬衫/厚\",\"productImg\":\"https://img.laundry.example/pimg/170331104908.png\",\"productTypeId\":3,\"productRemark\":\"泛指棉衬衫\",\"productDesc\":\"\",\"price\":6.00,\"stickerPrice\":15.00,\"punit\":0,\"productIndex\":75,\"isShow\":true,\"eventText\":\"\"},{\"productId\":7,\"productName\":\"毛衣（短款）\",\"productImg\":\"https://img.laundry.example/pimg/170331105122.png\",\"productTypeId\":3,\"productRemark\":\"男女款一致\",\"productDesc\":\"\",\"price\":8.50,\"stickerPrice\":20.00,\"punit\":0,\"productIndex\":70,\"isShow\":true,\"eventText\":\"\"},{\"productId\":8,\"productName\":\"睡袍\",\"productImg\":\"https://img.laundry.example/pimg/170331105211.png\",\"productTypeId\":3,\"productRemark\":\"衣裤连体/男女款价格一致\",\"productDesc\":\"\",\"price\":8.00,\"stickerPrice\":20.00,\"punit\":0,\"productIndex\":65,\"isShow\":true,\"eventText\":\"\"},{\"productId\":69,\"productName\":\"羊毛衫\",\"productImg\":\"https://img.laundry.example/pimg/170512103707.png\",\"productTypeId\":3,\"productRemark\":\"干洗羊毛衫\",\"productDesc\":\"\",\"price\":15.00,\"stickerPrice\":20.00,\"punit\":1,\"productIndex\":60,\"isShow\":true,\"eventText\":\"新用户免费洗\"}]}";
        // The result is the fixed product list above, whatever id is passed.
        parseResponse(mock);
    }

    /**
     * 解析返回数据
     *
     * @param response
     */
    private void parseResponse(String response) {
        // The spinner is stopped first, so it ends even if parsing below throws.
        commonRefreshLayout.finishRefresh();
        shopListInfo = JSON.parseObject(response, ShopListInfo.class);
        ShopCarInfo shopCarInfo = BaseApplication.mInstance.getShopCarInfo();
        // Cart quantities are copied onto the fresh products before they reach the adapter, so
        // rows open showing what is already in the cart.
        if (shopCarInfo != null && shopCarInfo.getShopInfos() != null && shopCarInfo.getShopInfos().size() > 0) {
            setValue(shopCarInfo, shopListInfo);
        }
        laundryAdapter.cleanDates();
        if (shopListInfo.getData() != null && shopListInfo.getData().size() > 0) {
            commonRefreshLayout.setVisibility(View.VISIBLE);
            common_stateLayout.setVisibility(View.GONE);
            laundryAdapter.addAll(shopListInfo.getData());
        } else {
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
        // Re-applies the current cart on every resume, so row counts follow cart changes made
        // while this page was not in front. Nothing is done until a first load has set
        // shopListInfo.
        if (shopListInfo != null) {
            setValue(BaseApplication.mInstance.getShopCarInfo(), shopListInfo);
            laundryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置购物车商品数量
     */
    public void setValue(ShopCarInfo shopCarInfo, ShopListInfo shopListInfo) {
        try {
            // Any exception here is swallowed, for example when shopListInfo has no data list. In
            // that case the bottom total is not refreshed either.
            int laundryIds = shopListInfo.getData().size();
            if (shopCarInfo != null && shopCarInfo.getShopInfos() != null && shopCarInfo.getShopInfos().size() > 0) {
                int mineIds = shopCarInfo.getShopInfos().size();
                for (int i = 0; i < laundryIds; i++) {
                    for (int y = 0; y < mineIds; y++) {
                        // In this branch, products not found in the cart keep their previous
                        // count. Only the empty-cart branch below resets every count to 0. The
                        // nested loop compares products against cart entries, for example 13 × 5 =
                        // 65 checks.
                        if (shopListInfo.getData().get(i).getProductId() == shopCarInfo.getShopInfos().get(y).getId()) {
                            shopListInfo.getData().get(i).setCount(shopCarInfo.getShopInfos().get(y).getShopCount());
                        }
                    }
                }
            } else {
                for (int i = 0; i < laundryIds; i++) {
                    shopListInfo.getData().get(i).setCount(0);
                }
            }
            LaundryActivity.mInstance.get().notifyBotMoney();
        } catch (Exception e) {
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        rquestDate(id);
    }
}

/*
 * Shows laundry product categories as tabs over fragment pages, and keeps a bottom basket bar in
 * step with a cart held on BaseApplication.mInstance. doMainThread fetches the category list, and
 * parseResponse builds one LaundryFragment per category. The bottom sheet lists the cart; its add,
 * remove and delete actions change the shared cart, then call notifyBotMoney to redraw the total
 * and badge and showBasket to redraw the affected page. Submitting first refreshes prices, then
 * uploads quantities, and it opens CommitOrderActivity only after both requests succeed.
 */
package banni.mrsun.com.mjb.activity;

import banni.mrsun.com.mjb.config.AppConfig;
import android.graphics.Point;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.adapter.LaunrdyBottomAdapter;
import banni.mrsun.com.mjb.app.BaseApplication;
import banni.mrsun.com.mjb.base.BaseActivity;
import banni.mrsun.com.mjb.base.BaseViewPagerAdapter;
import banni.mrsun.com.mjb.fragment.LaundryFragment;
import banni.mrsun.com.mjb.model.BestNewPriceInfo;
import banni.mrsun.com.mjb.model.LaundryTitleInfo;
import banni.mrsun.com.mjb.model.ShopCarInfo;
import banni.mrsun.com.mjb.utils.BanNiUtils;
import banni.mrsun.com.mjb.utils.NetUtils;
import banni.mrsun.com.mjb.view.NXHooldeView;
import banni.mrsun.com.mjb.view.SpaceItemDecoration;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.hjq.toast.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import q.rorbin.badgeview.QBadgeView;

public class LaundryActivity extends BaseActivity {
    /**
     * Static weak handle to the instance last bound, so other code can reach the activity without
     * keeping it alive.
     */
    public static WeakReference<LaundryActivity> mInstance;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    private BaseViewPagerAdapter viewPagerAdapter;
    @Bind(R.id.bottom_laundry)
    BottomSheetLayout bottomSheet;
    @Bind(R.id.tv_money)
    TextView tv_money;
    @Bind(R.id.iv_shop)
    ImageView iv_shop;
    @Bind(R.id.rl_bt)
    RelativeLayout rl_bt;
    private List<String> titles;
    private List<Fragment> fragments;
    private QBadgeView qBadgeView;
    private View bottomView;
    /**
     * Cart length last seen by clearCarAll, which is its only writer.
     */
    private int size;
    /**
     * Pages collected when the basket is cleared; created on first use and only appended to, so a
     * page appears once per cart line it held.
     */
    List<LaundryFragment> laundryFragments;
    private TextView tv_delete;
    private RecyclerView recycleview;
    private LaunrdyBottomAdapter launrdyBottomAdapter;
    private RelativeLayout rl_nodata;
    /**
     * Index of the selected page; it starts at 0 because the listener below only reports later
     * changes.
     */
    private int curItem=0;

    @Override
    protected void bindView() {
        mInstance = new WeakReference<>(this);
        ButterKnife.bind(this);
        // The badge attaches to rl_bt, which is null until ButterKnife.bind has run on the line
        // above.
        qBadgeView =new QBadgeView(this);
        qBadgeView.bindTarget(rl_bt);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Inflated with bottomSheet as parent only for layout params; the sheet adds it when the
        // bar is tapped in setOnClicks.
        bottomView= LayoutInflater.from(this).inflate(R.layout.laundry_boot,bottomSheet,false);
        rl_nodata= (RelativeLayout) bottomView.findViewById(R.id.rl_nodata);
        recycleview= (RecyclerView) bottomView.findViewById(R.id.recycleview);
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        recycleview.addItemDecoration(new SpaceItemDecoration(1));
        launrdyBottomAdapter =new LaunrdyBottomAdapter(this);
        recycleview.setAdapter(launrdyBottomAdapter);
        // Adding from the sheet raises that cart line's count in place, for example from 2 to 3.
        // It then redraws the row, the totals and the page that the line belongs to, which it
        // finds through the line's stored page index.
        launrdyBottomAdapter.setOnItemAddViewClick(new LaunrdyBottomAdapter.OnItemAddClick() {
            @Override
            public void onClick(int position) {
                ShopCarInfo shopCarInfo=BaseApplication.mInstance.getShopCarInfo();
                List<ShopCarInfo.ShopInfo> shopInfos =shopCarInfo.getShopInfos();
                shopInfos.get(position).setShopCount(shopInfos.get(position).getShopCount()+1);
                shopCarInfo.setShopInfos(shopInfos);
                BaseApplication.mInstance.setShopCarInfo(shopCarInfo);
                launrdyBottomAdapter.notifyItemChanged(position);
                notifyBotMoney();
                showBasket((LaundryFragment) fragments.get(shopInfos.get(position).getVpPotion()));
            }
        });
        launrdyBottomAdapter.setOnItemCloseViewClick(new LaunrdyBottomAdapter.OnItemCloseClick() {
            @Override
            public void onClick(int position) {
                ShopCarInfo shopCarInfo=BaseApplication.mInstance.getShopCarInfo();
                List<ShopCarInfo.ShopInfo> shopInfos =shopCarInfo.getShopInfos();
                // The page is looked up before the line may be removed, while its page index can
                // still be read.
                LaundryFragment page = (LaundryFragment) fragments.get(shopInfos.get(position).getVpPotion());
                // A line at count 1 is dropped from both the cart list and the adapter; a higher
                // count is lowered by one, for example 3 becomes 2.
                if(shopInfos.get(position).getShopCount()==1){
                    shopInfos.remove(position);
                    launrdyBottomAdapter.removeItem(position);
                }else {
                    shopInfos.get(position).setShopCount(shopInfos.get(position).getShopCount() - 1);
                }
                shopCarInfo.setShopInfos(shopInfos);
                // An emptied cart swaps the list for the empty view, but the cart object is still
                // stored with an empty list.
                if(shopCarInfo.getShopInfos().size()==0){
                    rl_nodata.setVisibility(View.VISIBLE);
                    recycleview.setVisibility(View.GONE);
                }
                BaseApplication.mInstance.setShopCarInfo(shopCarInfo);

                launrdyBottomAdapter.notifyDataSetChanged();
                notifyBotMoney();
                showBasket(page);
            }
        });
        tv_delete= (TextView) bottomView.findViewById(R.id.tv_delete);
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopCarInfo shopCarInfo=BaseApplication.mInstance.getShopCarInfo();
                if(shopCarInfo==null||shopCarInfo.getShopInfos()==null||shopCarInfo.getShopInfos().size()<=0)return;
             launrdyBottomAdapter.cleanDates();
                rl_nodata.setVisibility(View.VISIBLE);
                recycleview.setVisibility(View.GONE);
                // Pages are collected while the cart still holds each line's page index, before
                // the counts are zeroed and the cart is dropped.
                clearCarAll(shopCarInfo);
                int bigSize=shopCarInfo.getShopInfos().size();
                for(int i=0;i<bigSize;i++){
                    shopCarInfo.getShopInfos().get(i).setShopCount(0);
                }
                // With the shared cart set to null, notifyBotMoney shows a zero total and badge,
                // and each collected page redraws from the null cart.
                BaseApplication.mInstance.setShopCarInfo(null);
                notifyBotMoney();
                for (LaundryFragment page : laundryFragments) {
                    showBasket(page);
                }
            }
        });

       viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
           @Override
           public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


           }

           @Override
           public void onPageSelected(int position) {
               curItem=position;

           }

           @Override
           public void onPageScrollStateChanged(int state) {

           }
       });




    }

    /**
     * Maps each cart line to the page at its stored index and appends that page. Two lines from
     * page 0 and one from page 2 append page 0 twice and page 2 once. A lookup that throws, for
     * example when fragments is still null or the index is out of range, is skipped.
     */
    private void clearCarAll(ShopCarInfo shopCarInfo) {
        size = shopCarInfo.getShopInfos().size();
        if(laundryFragments==null){
            laundryFragments=new ArrayList<>();
        }
        for (int i = 0; i < size; i++) {
            try {
                LaundryFragment laundryFragment = (LaundryFragment) fragments.get(shopCarInfo.getShopInfos().get(i).getVpPotion());
                laundryFragments.add(laundryFragment);
            }catch (Exception e){

            }

        }

    }

    /**
     * The page applies the basket to its rows, as its onResume does.
     */
    private void showBasket(LaundryFragment page) {
        // A page is skipped until it has its product list, since setValue needs that list.
        if (page.shopListInfo != null) {
            page.setValue(BaseApplication.mInstance.getShopCarInfo(), page.shopListInfo);
            page.laundryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void doMainThread() {
        reQuesttitle();

    }

    private void reQuesttitle() {
        NetUtils netUtils = new NetUtils();
        netUtils.httpGet(this, AppConfig.LAUNDRY_TITILE, null, true);
        // The success listener is registered after the request is issued, so the result must
        // arrive later for parseResponse to run.
        netUtils.setOnLoadSuccess(new NetUtils.OnLoadSuccess() {
            @Override
            public void onSuccLoad(String response) {
                parseResponse(response);
            }
        });
    }

    /**
     * Last page index reported by onPageSelected, or 0 before any change.
     */
    public int getCurItem() {
        return curItem;
    }

    private void parseResponse(String respons) {
        LaundryTitleInfo laundryTitleInfo=JSON.parseObject(respons,LaundryTitleInfo.class);
        // A missing or empty category list leaves the current tabs and pages as they are.
        if(laundryTitleInfo.getData()==null||laundryTitleInfo.getData().size()<=0)return;
        if(titles==null){
            titles=new ArrayList<>();
        }
        if(fragments==null){
            fragments=new ArrayList<>();
        }
        // Both lists are refilled in place rather than replaced; the adapter is built once, from
        // these same lists.
        fragments.clear();
        titles.clear();
        int size=laundryTitleInfo.getData().size();
        for(int i=0;i<size;i++){
            // Page i receives its category id and its own position as text, so the third category
            // gets "2".
            fragments.add(LaundryFragment.newInstance(laundryTitleInfo.getData().get(i).getProductTypeId(),String.valueOf(i)));
            titles.add(laundryTitleInfo.getData().get(i).getProductTypeName());
        }
        if(viewPagerAdapter==null){
            viewPagerAdapter=new BaseViewPagerAdapter(getSupportFragmentManager(),fragments,titles);
        }
        viewPager.setAdapter(viewPagerAdapter);
        // An off-screen limit equal to the page count keeps every page alive, so pages looked up
        // by index in the basket handlers keep their loaded lists.
        viewPager.setOffscreenPageLimit(size);
        tabLayout.setupWithViewPager(viewPager);
        // Runs after setupWithViewPager, which creates the tabs from the adapter titles.
        BanNiUtils.setTabWidth(tabLayout);

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_laundry;
    }

    @OnClick({R.id.rl_back,R.id.bt_sub,R.id.ll_bot})
    void setOnClicks(View view){
        switch (view.getId()){
            case R.id.rl_back:
                finish();

                break;
            case R.id.bt_sub://提交

                if(checkShopCar()){
                    getBestNewCar();
                }

                break;
            case R.id.ll_bot:
                // The bar toggles the sheet. On opening, the adapter is emptied and refilled from
                // the current cart, so the sheet reflects changes made on the pages.
                if (bottomSheet.isSheetShowing()) {
                    bottomSheet.dismissSheet();
                } else {
                    ShopCarInfo shopCarInfo=BaseApplication.mInstance.getShopCarInfo();
                    if(shopCarInfo==null||shopCarInfo.getShopInfos()==null||shopCarInfo.getShopInfos().size()<=0){
                        rl_nodata.setVisibility(View.VISIBLE);
                        recycleview.setVisibility(View.GONE);
                        launrdyBottomAdapter.cleanDates();

                    }else {
                        rl_nodata.setVisibility(View.GONE);
                        recycleview.setVisibility(View.VISIBLE);
                        launrdyBottomAdapter.cleanDates();
                        launrdyBottomAdapter.addAll(BaseApplication.mInstance.getShopCarInfo().getShopInfos());
                    }
                    bottomSheet.showWithSheetView(bottomView);
                }

                break;

        }
    }

    /**
     * 按商品id获取最新价格，更新购物车金额
     */
    private void getBestNewCar() {
        // Sends one object holding only "pid" for each cart line, in cart order.
        ShopCarInfo shopCarInfo=BaseApplication.mInstance.getShopCarInfo();
        JSONArray json=new JSONArray();
        for (int i=0;i<shopCarInfo.getShopInfos().size();i++){
            JSONObject jsonObject=new JSONObject();
            try {
                jsonObject.put("pid",shopCarInfo.getShopInfos().get(i).getId());
                json.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        NetUtils.getInstance().httpPost(this,AppConfig.COMPEAREPRICE,json.toString(),true,true).setOnLoadSuccess(new NetUtils.OnLoadSuccess() {
            @Override
            public void onSuccLoad(String respons) {
                ShopCarInfo currentShopCar=BaseApplication.mInstance.getShopCarInfo();
                BestNewPriceInfo bestNewPriceInfo=JSON.parseObject(respons,BestNewPriceInfo.class);
                // Code 0 means success; any other code shows the server's message and stops the
                // submit.
                if(bestNewPriceInfo.getCode()==0){
                    int size=bestNewPriceInfo.getData().size();

                    for(int i=0;i<size;i++){

                       // Prices are applied by position, so the i-th returned price goes to the
                       // i-th cart line; for example, data[1] updates the second line.
                       currentShopCar.getShopInfos().get(i).setMoney(bestNewPriceInfo.getData().get(i).getPrice());
                    }
                    BaseApplication.mInstance.setShopCarInfo(currentShopCar);
                    notifyBotMoney();
                    // The cart upload starts only after the new prices are stored and the total is
                    // redrawn.
                    upDataCar();
                }else {
                    ToastUtils.show(bestNewPriceInfo.getMsg());
                }
            }
        });

    }

    /**
     * 更新购物车
     */
    private void upDataCar() {
        // Sends each line's "pid" and "qtys", so two shirts give qtys 2; CommitOrderActivity opens
        // only when this request succeeds.
        ShopCarInfo shopCarInfo=BaseApplication.mInstance.getShopCarInfo();
        try{
            JSONArray json=new JSONArray();
            for (int i=0;i<shopCarInfo.getShopInfos().size();i++){
                JSONObject jsonObject=new JSONObject();
                jsonObject.put("pid",shopCarInfo.getShopInfos().get(i).getId());
                jsonObject.put("qtys",shopCarInfo.getShopInfos().get(i).getShopCount());
                json.put(jsonObject);
            }
            NetUtils.getInstance().httpPost(this, AppConfig.UPDATE_CAR, json.toString(),true ,true).setOnLoadSuccess(new NetUtils.OnLoadSuccess() {
                @Override
                public void onSuccLoad(String respons) {
                    BanNiUtils.SwitchActivity(LaundryActivity.this,CommitOrderActivity.class);

                }
            });
        }catch (Exception e){

        }

    }

    /**
     * 检查购物车
     */
    private boolean checkShopCar() {
        // Decides emptiness from the displayed total, so notifyBotMoney must have run first, and
        // the check depends on BanNiUtils.reactMoney printing a zero total as "0.0".
        if("0.0".equals(tv_money.getText().toString())){
            ToastUtils.show("洗衣篮是空的");
         return false;
        }else {
            return true;
        }

    }

    /**
     * 更新购物车数据
     */
    public void notifyBotMoney(){
        Double showMoney=0.0;
        int allSize=0;

        ShopCarInfo shopCarInfo=BaseApplication.mInstance.getShopCarInfo();
        if(shopCarInfo!=null&&shopCarInfo.getShopInfos()!=null&&shopCarInfo.getShopInfos().size()>0){
            List<ShopCarInfo.ShopInfo> shopInfos=shopCarInfo.getShopInfos();
            int size=shopInfos.size();
            for(int i=0;i<size;i++){
                showMoney+= shopInfos.get(i).getMoney()*shopInfos.get(i).getShopCount();
                allSize+=shopInfos.get(i).getShopCount();
            }
        }


        qBadgeView.setBadgeNumber(allSize);
        tv_money.setText(String.valueOf(BanNiUtils.reactMoney(showMoney)));


    }

    /**
     * Plays a marker flying from the tapped view to the basket icon. The marker is added to the
     * window's decor view, and both points come from getLocationInWindow, so they share one
     * coordinate frame.
     */
    public void addAction(View view) {
        NXHooldeView marker = new NXHooldeView(this);
        int[] start=new int[2];
        view.getLocationInWindow(start);

        marker.setStartPosition(new Point(start[0],start[1]));
        ViewGroup vp = (ViewGroup) getWindow().getDecorView();
        vp.addView(marker);

        int[] end=new int[2];
        iv_shop.getLocationInWindow(end);
        marker.setEndPosition(new Point(end[0],end[1]));
        marker.startBeizerAnimation();
    }

    /**
     * Same as addAction with the path reversed, from the basket icon back to the given view.
     */
    public void closeAction(View view) {
        NXHooldeView marker = new NXHooldeView(this);
        int[] start=new int[2];
        iv_shop.getLocationInWindow(start);

        marker.setStartPosition(new Point(start[0],start[1]));
        ViewGroup vp = (ViewGroup) getWindow().getDecorView();
        vp.addView(marker);

        int[] end=new int[2];
        view.getLocationInWindow(end);
        marker.setEndPosition(new Point(end[0],end[1]));
        marker.startBeizerAnimation();
    }
}

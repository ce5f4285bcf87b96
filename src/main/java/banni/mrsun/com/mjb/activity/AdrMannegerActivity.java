/*
 * Shows the user's delivery addresses in a swipeable list where each one can be added, edited,
 * deleted, marked as default, or picked for an order. bindView builds the toolbar, swipe menu and
 * adapter, and doMainThread then loads the list through requestAdrList, which runs again after a
 * default change. Swipe-menu taps reach onItemClick(SwipeMenuBridge), which maps the button index
 * to defaultAdr or deleteAdr. Tapping a row closes this screen and hands the row index to
 * CommitOrderActivity. A static weak reference lets other code reach the live instance.
 */
package banni.mrsun.com.mjb.activity;

import banni.mrsun.com.mjb.config.AppConfig;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.adapter.AdrAdapter;
import banni.mrsun.com.mjb.base.BaseActivity;
import banni.mrsun.com.mjb.base.BaseRecyclerAdapter;
import banni.mrsun.com.mjb.model.HarvestAdrInfo;
import banni.mrsun.com.mjb.utils.BanNiUtils;
import banni.mrsun.com.mjb.utils.NetUtils;
import banni.mrsun.com.mjb.view.TopView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.hjq.toast.ToastUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class AdrMannegerActivity extends BaseActivity implements SwipeMenuItemClickListener, BaseRecyclerAdapter.OnItemClickListener {


    @Bind(R.id.rl_add_adr)
    RelativeLayout rl_add_adr;
    @Bind(R.id.topView)
    TopView topView;
    @Bind(R.id.rc_adr)
    SwipeMenuRecyclerView rc_adr;
    private AdrAdapter adrAdapter;
    /**
     * Weak so the static field does not keep a closed screen in memory; get() yields null once the
     * activity is gone.
     */
    public static WeakReference<AdrMannegerActivity> mInstance;
    @Override
    protected void bindView() {
        ButterKnife.bind(this);
        mInstance=new WeakReference<>(this);
        topView.setTopText("选择地址");
        topView.setOnTitleListener(new TopView.OnTitleClickListener() {
            @Override
            public void Right() {

            }

            @Override
            public void Back() {
                finish();
            }
        });
        // Every row gets the same right-side menu: delete is added first (index 0) and default
        // second (index 1). onItemClick relies on that order, so swapping the two addMenuItem
        // calls would swap what the buttons do.
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                int width = getResources().getDimensionPixelSize(R.dimen.dp_70);
                int height = ViewGroup.LayoutParams.MATCH_PARENT;
                SwipeMenuItem deleteItem = new SwipeMenuItem(AdrMannegerActivity.this);
                deleteItem.setBackground(R.color.deletebg);
                deleteItem.setText("删除");
                deleteItem.setHeight(height);
                deleteItem.setWidth(width);
                deleteItem.setTextColor(getResources().getColor(R.color.white));
                rightMenu.addMenuItem(deleteItem);

                SwipeMenuItem defaultItem = new SwipeMenuItem(AdrMannegerActivity.this);
                defaultItem.setBackground(R.color.qingchunred);
                defaultItem.setText("默认");
                defaultItem.setHeight(height);
                defaultItem.setWidth(width);
                defaultItem.setTextColor(getResources().getColor(R.color.white));
                rightMenu.addMenuItem(defaultItem);
            }
        };
        rc_adr.setLayoutManager(new LinearLayoutManager(this));//设置RecyclerView的样式
        rc_adr.addItemDecoration(new DefaultItemDecoration(getResources().getColor(R.color.bgf2), 2, 10));//设置RecyclerView的分割线
        adrAdapter = new AdrAdapter(this);
        rc_adr.setSwipeMenuCreator(mSwipeMenuCreator);
        rc_adr.setSwipeMenuItemClickListener(this);
        rc_adr.setAdapter(adrAdapter);
        adrAdapter.setOnItemClickListener(this);
        // The row's edit control opens AdrEditActivity with type edit and the whole address item
        // as a Serializable under adrInfo.
        adrAdapter.setOnItemCloseViewClick(new AdrAdapter.OnItemCloseClick() {
            @Override
            public void onClick(int position) {
                Bundle bundle=new Bundle();
                bundle.putString("type","edit");
                bundle.putSerializable("adrInfo",(Serializable) adrAdapter.getItem(position));
               BanNiUtils.SwitchActivity(AdrMannegerActivity.this,AdrEditActivity.class,bundle);
            }
        });
    }

    @Override
    protected void doMainThread() {
        requestAdrList();//请求地址列表
    }

    /**
     * 请求地址列表
     */
    public void requestAdrList() {
        NetUtils netUtils = new NetUtils();
        // GET to the list endpoint with no parameters; the body is handled in the listener set
        // just below.
        netUtils.httpGet(this, AppConfig.ADR_LIST, null, true, true);
        netUtils.setOnLoadSuccess(new NetUtils.OnLoadSuccess() {
            @Override
            public void onSuccLoad(String response) {
                HarvestAdrInfo adrInfo = JSON.parseObject(response, HarvestAdrInfo.class);
                // Rows are replaced only when the server reports code 0 and at least one address;
                // an empty or non-zero response leaves the rows already shown.
                if (adrInfo.getCode() == 0 && adrInfo.getAddress()!=null && adrInfo.getAddress().size() > 0) {
                    adrAdapter.cleanDates();
                    adrAdapter.addAll(adrInfo.getAddress());
                }
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_adr_manneger;
    }




    /**
     * Opens the same editor as the edit callback, but with type add and no adrInfo extra.
     */
    @OnClick({R.id.rl_add_adr})
    void setOnClicks(View v) {
        switch (v.getId()) {
            case R.id.rl_add_adr:
                Bundle bundle=new Bundle();
                bundle.putString("type","add");
               BanNiUtils.SwitchActivity(this,AdrEditActivity.class,bundle);
                break;
        }
    }

    /**
     * 滑动菜单监听
     * @param menuBridge menuBridge.
     */
    @Override
    public void onItemClick(SwipeMenuBridge menuBridge) {
        menuBridge.closeMenu();
        int adapterPosition = menuBridge.getAdapterPosition();
        // getPosition is the index of the tapped menu button: 1 means default and any other value
        // means delete. For example, swiping row 3 and tapping default gives defaultAdr(3).
        if (menuBridge.getPosition() ==  1){
            defaultAdr(adapterPosition);
        }else{
            deleteAdr(adapterPosition,adrAdapter.getItem(adapterPosition).getAddrId());
        }
    }

    /**
     * 设置默认地址
     * @param adapterPosition
     */
    private void defaultAdr(final int adapterPosition) {
        // Sends the row's full record to the update endpoint with defaultAddr set to true; numeric
        // ids are sent as strings, while room, recipient and mobile go as the item holds them.
        Map<String,Object> map=new HashMap<String, Object>();
        map.put("addrId",String.valueOf(adrAdapter.getItem(adapterPosition).getAddrId()));
        map.put("cityId",String.valueOf(adrAdapter.getItem(adapterPosition).getCityId()));
        map.put("schoolId",String.valueOf(adrAdapter.getItem(adapterPosition).getSchoolId()));
        map.put("buildingId",String.valueOf(adrAdapter.getItem(adapterPosition).getBuildingId()));
        map.put("room",adrAdapter.getItem(adapterPosition).getRoom());
        map.put("recipient",adrAdapter.getItem(adapterPosition).getRecipient());
        map.put("mobile",adrAdapter.getItem(adapterPosition).getMobile());
        map.put("defaultAddr",true);
        NetUtils.getInstance().httpPost(AdrMannegerActivity.this, AppConfig.UPDATE_ADR, map, true, true).setOnLoadSuccess(new NetUtils.OnLoadSuccess() {
            @Override
            public void onSuccLoad(String response) {
                ToastUtils.show("修改成功");
                // The list is fetched again rather than patched locally, so each row's default
                // marking is whatever the server now reports.
                requestAdrList();//成功之后修改成功重新刷新列表
            }
        });
    }

    /**
     * 删除地址
     * @param position
     * @param addrId
     */
    private void deleteAdr(final int position,int addrId) {
        // The id goes in the query string, e.g. addrId 15 gives DELETE_ADR + "?addrId=15".
        NetUtils.getInstance().httpGet(AdrMannegerActivity.this, AppConfig.DELETE_ADR + "?addrId=" + addrId,null, true, true).setOnLoadSuccess(new NetUtils.OnLoadSuccess() {
            @Override
            public void onSuccLoad(String response) {
                // Removes the row at the position captured when the swipe button was tapped; no
                // reload follows, so only the local list changes.
                adrAdapter.removeItem(position);
                adrAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onItemClick(int position, long itemId) {
        // Passes the row index, not the addrId; the order screen reads the list again before it
        // shows that row. CommitOrderActivity must still be alive, because get() returns null otherwise.
        finish();
        CommitOrderActivity.mInstance.get().requestAdrList(position);//提交订单收地址
    }
}

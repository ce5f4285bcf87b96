/*
 * Shows a paged order list filtered by a trade state that is passed in through newInstance
 * arguments. onCreate reads that state into id and records the instance in a static weak
 * reference. setObj sends the state with each page index, readRespones parses the page, and
 * setSize and addAll read the parsed result. Tapping a row opens the order detail screen.
 */
package banni.mrsun.com.mjb.fragment;

import banni.mrsun.com.mjb.config.AppConfig;
import android.os.Bundle;
import android.support.annotation.Nullable;

import banni.mrsun.com.mjb.activity.OrderDetilsActivity;
import banni.mrsun.com.mjb.adapter.ClosesAllAdapter;
import banni.mrsun.com.mjb.base.BaseRecyclerAdapter;
import banni.mrsun.com.mjb.base.BaseRefreshFragment;
import banni.mrsun.com.mjb.model.AllOrderListInfo;
import banni.mrsun.com.mjb.utils.BanNiUtils;

import com.alibaba.fastjson.JSON;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *            订单列表
 *      id 为订单状态 tradestate
 */
public class ClosesAllOrderFragment extends BaseRefreshFragment {

    private AllOrderListInfo allOrderListInfo;
    private ClosesAllAdapter allAdapter;
    String id;
    private List<String> list;

    public ClosesAllOrderFragment(){
    }
    /**
     * Points at the instance whose onCreate ran most recently. Because the reference is weak, it
     * does not keep a destroyed fragment in memory.
     */
    public static WeakReference<ClosesAllOrderFragment> mInstance;
    public static ClosesAllOrderFragment newInstance(String id){
        Bundle args = new Bundle();
        args.putString("id",id);
        ClosesAllOrderFragment closesAllOrderFragment = new ClosesAllOrderFragment();
        closesAllOrderFragment.setArguments(args);
        return closesAllOrderFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInstance=new WeakReference<>(this);
        // The fragment must be created through newInstance. With the bare constructor no arguments
        // are set, and getArguments() returns null here.
        id=getArguments().getString("id");
    }

    @Override
    protected BaseRecyclerAdapter setAdapter() {
        allAdapter = new ClosesAllAdapter(bfCxt);
        allAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position, long itemId) {
                Bundle bundle=new Bundle();
                // The order detail screen receives the row's orderId under the key "id".
                bundle.putString("id", allAdapter.getItem(position).getOrderId());
                BanNiUtils.SwitchActivity(bfCxt, OrderDetilsActivity.class, bundle);
            }


        });
        return allAdapter;
    }

    @Override
    protected void readRespones(String response) {
        // Replaces the previous page's parsed result, so setSize and addAll always see the latest
        // page.
        allOrderListInfo = JSON.parseObject(response, AllOrderListInfo.class);

    }

    @Override
    protected String seturl() {
        return AppConfig.GETCLOSELIST;
    }

    @Override
    protected int setSize() {
        return allOrderListInfo.getData().size();
    }

    @Override
    protected void addAll(BaseRecyclerAdapter adapter) {
        allAdapter.addAll(allOrderListInfo.getData());

    }

    @Override
    protected Map setObj(int pageNo) {
        Map<String, String> obj = new HashMap<String, String>();
        // The tradestate value is the id string given to newInstance, sent unchanged with every
        // page.
        obj.put("tradestate", id);
        obj.put("pageindex", String.valueOf(pageNo));
        return obj;
    }

}

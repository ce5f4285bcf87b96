/*
 * Shows a paged list of coupons of one type. newInstance stores typeNo in the arguments, and
 * onCreate reads it back. Each page request sends typeno with pageindex. readRespones parses the
 * reply into dIscountListInfo, which setSize and addAll then read.
 */
package banni.mrsun.com.mjb.fragment;

import banni.mrsun.com.mjb.config.AppConfig;
import android.os.Bundle;
import android.support.annotation.Nullable;

import banni.mrsun.com.mjb.adapter.DiscountListAdapter;
import banni.mrsun.com.mjb.base.BaseRecyclerAdapter;
import banni.mrsun.com.mjb.base.BaseRefreshFragment;
import banni.mrsun.com.mjb.model.DIscountListInfo;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

/**
 *  优惠券列表
 */
public class DisCountFragment extends BaseRefreshFragment {
    /**
     * The field is 0 until onCreate copies it from the arguments, and setObj reads it for every
     * page.
     */
    int  typeNo;
    private DiscountListAdapter discountListAdapter;
    private DIscountListInfo dIscountListInfo;


    public static DisCountFragment newInstance(int typeNo){
        Bundle args = new Bundle();
        args.putInt("typeNo",typeNo);
        DisCountFragment fragment = new DisCountFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires newInstance. Without arguments getArguments() is null; with arguments but no
        // key, getInt yields 0.
        typeNo=getArguments().getInt("typeNo");

    }

    @Override
    protected BaseRecyclerAdapter setAdapter() {
        discountListAdapter = new DiscountListAdapter(bfCxt);
        return discountListAdapter;
    }

    @Override
    protected void readRespones(String response) {
        // Each page's JSON replaces the previous parsed page.
        dIscountListInfo = JSON.parseObject(response, DIscountListInfo.class);
    }

    @Override
    protected String seturl() {
        return AppConfig.MY_DISCOUNT;
    }

    @Override
    protected int setSize() {
        return dIscountListInfo.getData().size();
    }

    @Override
    protected void addAll(BaseRecyclerAdapter adapter) {
        discountListAdapter.addAll(dIscountListInfo.getData());
    }

    @Override
    protected Map setObj(int pageNo) {
        Map obj = new HashMap();
        obj.put("pageindex", String.valueOf(pageNo));
        // Example: typeNo 2 on page 1 sends pageindex "1" and typeno "2".
        obj.put("typeno",String.valueOf(typeNo));
        return obj;
    }
}

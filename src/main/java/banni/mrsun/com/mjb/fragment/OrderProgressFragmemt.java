/*
 * Shows the tracking steps of one order. The order id and track list are taken from data already
 * loaded into the instance held by OrderDetilsFragmemt.mInstance, not fetched here. initView binds
 * the views and attaches an empty adapter, and lazyLoad clears and refills it.
 */
package banni.mrsun.com.mjb.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.adapter.OrderProgressAdapter;
import banni.mrsun.com.mjb.base.BaseFragment;

import butterknife.Bind;
import butterknife.ButterKnife;

public class OrderProgressFragmemt extends BaseFragment {

    /**
     * Read from the "id" argument in onCreate.
     */
    String id;
    @Bind(R.id.recycleview)
    RecyclerView recyclerView;
    @Bind(R.id.tv_order_no)
    TextView tv_order_no;
    private OrderProgressAdapter progressAdapter;

    /**
     * Puts id into the fragment's arguments, which the framework restores when it recreates the
     * fragment.
     */
    public static OrderProgressFragmemt newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("id",id);
        OrderProgressFragmemt fragment = new OrderProgressFragmemt();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is only non-null when the fragment was built with arguments, as newInstance
        // does.
        id=getArguments().getString("id");
    }

    @Override
    protected void initView(View view) {
        // Binding has to come first, because the next lines use recyclerView.
        ButterKnife.bind(this, view);
        recyclerView.setLayoutManager(new LinearLayoutManager(bfCxt));
        progressAdapter=new OrderProgressAdapter(bfCxt);
        recyclerView.setAdapter(progressAdapter);
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_order_progress;
    }

    @Override
    protected void lazyLoad() {
        // Needs OrderDetilsFragmemt.mInstance to hold an instance whose orderDetilsInfo is already
        // loaded.
        tv_order_no.setText(String.valueOf(OrderDetilsFragmemt.mInstance.get().orderDetilsInfo.getData().getOrderId()));
        // Clearing first keeps a repeated lazyLoad from adding the same steps twice.
        progressAdapter.cleanDates();
        // Marks the last track entry: three entries give position 2, and an empty list gives -1.
        progressAdapter.setClickPosition(OrderDetilsFragmemt.mInstance.get().orderDetilsInfo.getData().getTrackInfo().size()-1);
        progressAdapter.addAll(OrderDetilsFragmemt.mInstance.get().orderDetilsInfo.getData().getTrackInfo());
    }


}

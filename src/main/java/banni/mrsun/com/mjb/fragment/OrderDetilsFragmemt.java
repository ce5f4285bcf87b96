/*
 * Shows one order's details, fetched by order id, and lets the user pay for the order or cancel
 * it. newInstance stores the id in the arguments and onCreate reads it back. initView binds the
 * views and sets up the item list, the payment-type radio listener and both payment clients;
 * lazyLoad then calls requestDetils, whose success callback fills the text fields and the list and
 * shows the station, task and payment sections. Clicks are routed through setOnClicks: the task
 * rows open ClosesTaskActivity, the pay button runs pay and the cancel button runs cancel, and
 * both of those finish the host activity on success. orderDetilsInfo and stationPhone are filled
 * only by requestDetils, so the clicks that read them depend on the details having loaded.
 */
package banni.mrsun.com.mjb.fragment;

import banni.mrsun.com.mjb.config.AppConfig;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.activity.ClosesTaskActivity;
import banni.mrsun.com.mjb.adapter.OrderDetilsShowAdapter;
import banni.mrsun.com.mjb.app.BaseApplication;
import banni.mrsun.com.mjb.base.BaseFragment;
import banni.mrsun.com.mjb.config.OrderStausConfig;
import banni.mrsun.com.mjb.model.OrderDetilsInfo;
import banni.mrsun.com.mjb.model.WxPayInfo;
import banni.mrsun.com.mjb.model.ZfbPayInfo;
import banni.mrsun.com.mjb.utils.BanNiUtils;
import banni.mrsun.com.mjb.utils.JsonUtil;
import banni.mrsun.com.mjb.utils.NetUtils;
import banni.mrsun.com.mjb.utils.ZFBPayUtil;
import banni.mrsun.com.mjb.view.SpaceItemDecoration;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.hjq.toast.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;

public class OrderDetilsFragmemt extends BaseFragment {
    @Bind(R.id.tv_status)
    TextView tv_status;
    @Bind(R.id.tv_no)
    TextView tv_no;
    @Bind(R.id.tv_paytime)
    TextView tv_paytime;
    @Bind(R.id.tv_picktime)
    TextView tv_picktime;
    @Bind(R.id.t_remark)
    TextView t_remark;
    @Bind(R.id.tv_closes_price)
    TextView tv_closes_price;
    @Bind(R.id.tv_ship_price)
    TextView tv_ship_price;
    @Bind(R.id.tv_all_money)
    TextView tv_all_money;
    @Bind(R.id.tv_yuedian)
    TextView tv_yuedian;
    @Bind(R.id.tv_discount)
    TextView tv_discount;
    @Bind(R.id.bt_cancel)
    Button bt_cancel;
    @Bind(R.id.bt_pay)
    Button bt_pay;
    @Bind(R.id.tv_topname)
    TextView tv_topname;
    @Bind(R.id.tv_bot_desc)
    TextView tv_bot_desc;
    @Bind(R.id.ll_station)
    LinearLayout ll_station;
    @Bind(R.id.ll_shouyi)
    LinearLayout ll_shouyi;
    @Bind(R.id.ll_songyi)
    LinearLayout ll_songyi;
    @Bind(R.id.tv_song_no)
    TextView tv_song_no;
    @Bind(R.id.tv_xiyi_status)
    TextView tv_xiyi_status;
    @Bind(R.id.tv_shouyi_no)
    TextView tv_shouyi_no;
    @Bind(R.id.tv_shouyi_status)
    TextView tv_shouyi_status;
    @Bind(R.id.view2)
    View view2;
    @Bind(R.id.view1)
    View view1;
    @Bind(R.id.recycleview)
    RecyclerView recycleview;
    /**
     * Created in initView and refilled on every successful details response.
     */
    private OrderDetilsShowAdapter showAdapter;
    @Bind(R.id.tv_task_price)
    TextView tv_task_price;
    @Bind(R.id.tv_task_shou_price)
    TextView tv_task_shou_price;
    @Bind(R.id.tv_adr)
    TextView tv_adr;
    @Bind(R.id.ll_bot)
    LinearLayout ll_bot;
    @Bind(R.id.rl_pay)
    RelativeLayout rl_pay;
    @Bind(R.id.rb_zfb)
    RadioButton rb_zfb;
    @Bind(R.id.rb_wx)
    RadioButton rb_wx;
    @Bind(R.id.zf_type_rg)
    RadioGroup zf_type_rg;
    /**
     * Starts as true and changes only when the radio group reports a check. It selects the
     * paymethod code and decides how the pay response is parsed.
     */
    private boolean isZfb = true;
    /**
     * Copied from the last details response, but only when that response has a station name.
     * stationPhone is the number iv_phone dials, so it stays null until such a response arrives.
     */
    private String stationName;
    private String stationAdr;
    private String stationPhone;
    private double x;
    private double y;
    /**
     * The order id read from the arguments in onCreate. It is sent as the orderid parameter in the
     * details, pay and cancel requests.
     */
    public String id;
    /**
     * Holds the last parsed details response and is null before the first success. The task-row
     * click handlers dereference it.
     */
    public OrderDetilsInfo orderDetilsInfo;
    /**
     * Set to the newest instance each time initView runs. The weak reference lets code outside the
     * fragment reach it without keeping it in memory.
     */
    public static WeakReference<OrderDetilsFragmemt> mInstance;

    private IWXAPI api;//微信支付
    /**
     * Computed once in initView from the API level the WeChat client reports. It only matters when
     * the user has not chosen the isZfb payment.
     */
    private boolean isPaySupported;

    private ZFBPayUtil zfbPayUtil;//支付宝支付

    /**
     * Putting the id in the arguments bundle lets onCreate find it again when Android recreates
     * the fragment and restores its arguments.
     */
    public static OrderDetilsFragmemt newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("id", id);
        OrderDetilsFragmemt fragment = new OrderDetilsFragmemt();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the fragment is created without newInstance, getArguments() returns null and this
        // line throws a NullPointerException.
        id = getArguments().getString("id");
    }

    @Override
    protected void initView(View view) {
        // Binding comes first because every later line in initView uses a bound field.
        ButterKnife.bind(this, view);
        mInstance = new WeakReference<OrderDetilsFragmemt>(this);
        recycleview.setLayoutManager(new LinearLayoutManager(bfCxt));
        recycleview.addItemDecoration(new SpaceItemDecoration(1));
        showAdapter = new OrderDetilsShowAdapter(bfCxt);
        recycleview.setAdapter(showAdapter);
        // Checking rb_zfb or rb_wx sets isZfb accordingly; any other checked id leaves it
        // unchanged.
        zf_type_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_zfb:
                        isZfb = true;
                        break;
                    case R.id.rb_wx:
                        isZfb = false;
                        break;
                }
            }
        });
        //微信支付前传递appid到微信
        api = WXAPIFactory.createWXAPI(bfCxt.getApplicationContext(), "YOUR_WX_APP_ID", false);
        // Registers the same app id that was passed to createWXAPI; the sendReq call in pay goes
        // through this api object.
        api.registerApp("YOUR_WX_APP_ID");
        // Evaluated only here. If the client is installed after the view is created, the flag
        // stays false until initView runs again.
        isPaySupported = api.getWXAppSupportAPI() >= 570425345;

        //支付宝支付
        zfbPayUtil = new ZFBPayUtil(bfCxt);
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_order_detils;
    }

    @Override
    protected void lazyLoad() {
        requestDetils(id);
    }

    /**
     * Sends a GET request with the order id as the orderid query parameter. On success it parses
     * the response with fastjson into OrderDetilsInfo and fills the views; only a success listener
     * is registered.
     */
    public void requestDetils(String id) {
        NetUtils netUtils = new NetUtils();
        netUtils.httpGet(bfCxt, AppConfig.CLOSESORDERDETILS + "?orderid=" + id, null, true, true);
        netUtils.setOnLoadSuccess(new NetUtils.OnLoadSuccess() {
            @Override
            public void onSuccLoad(String response) {
                orderDetilsInfo = JSON.parseObject(response, OrderDetilsInfo.class);
                // OrderStausConfig turns the numeric status into the text that is shown.
                tv_status.setText(OrderStausConfig.getStatus(orderDetilsInfo.getData().getStatus()));
                tv_no.setText(String.valueOf(orderDetilsInfo.getData().getOrderId()));
                tv_paytime.setText(orderDetilsInfo.getData().getCreateTime());
                tv_picktime.setText(orderDetilsInfo.getData().getGetDate());
                tv_adr.setText(orderDetilsInfo.getData().getFullAddr());
                tv_ship_price.setText(String.valueOf(orderDetilsInfo.getData().getShippingTotal()));
                // Shows the items total plus shipping, not the items total alone; items of 30 with
                // shipping of 5 show the sum 35, formatted by String.valueOf for the getters'
                // numeric type.
                tv_closes_price.setText(String.valueOf(orderDetilsInfo.getData().getItemsTotal() + orderDetilsInfo.getData().getShippingTotal()));
                tv_all_money.setText(String.valueOf(orderDetilsInfo.getData().getGrandTotal()));
                tv_yuedian.setText(String.valueOf(orderDetilsInfo.getData().getBonusPoint()));
                tv_discount.setText(String.valueOf(orderDetilsInfo.getData().getPromotion()));
                t_remark.setText(orderDetilsInfo.getData().getRemark());
                tv_task_price.setText(String.valueOf(orderDetilsInfo.getData().getDeliverTaskTotal()));
                tv_task_shou_price.setText(String.valueOf(orderDetilsInfo.getData().getPickupTaskTotal()));
                // The list is cleared before addAll, so a repeated load replaces the items instead
                // of appending them.
                showAdapter.cleanDates();
                showAdapter.addAll(orderDetilsInfo.getData().getChooseWashs());

                // The station block is filled only when the station name is non-empty. Otherwise
                // ll_station keeps its layout visibility and the station fields stay null.
                if (!TextUtils.isEmpty(orderDetilsInfo.getData().getStationName())) {
                    ll_station.setVisibility(View.VISIBLE);
                    stationName = orderDetilsInfo.getData().getStationName();
                    stationAdr = orderDetilsInfo.getData().getStationAddr();
                    stationPhone = orderDetilsInfo.getData().getStationMobile();
                    x = orderDetilsInfo.getData().getStationX();
                    y = orderDetilsInfo.getData().getStationY();
                    tv_bot_desc.setText(stationAdr);
                    tv_topname.setText(stationName);
                    // Each task row is shown only when that task is present. Nothing here hides
                    // the rows again, so visibility from an earlier response stays in place.
                    if (orderDetilsInfo.getData().getSendtask() != null) {
                        ll_songyi.setVisibility(View.VISIBLE);
                        view1.setVisibility(View.VISIBLE);
                        tv_song_no.setText(String.valueOf(orderDetilsInfo.getData().getSendtask().getRelateId()));
                        tv_xiyi_status.setText(String.valueOf(orderDetilsInfo.getData().getSendtask().getTaskstatusDes()));
                    }
                    if (orderDetilsInfo.getData().getPickuptask() != null) {
                        view2.setVisibility(View.VISIBLE);
                        ll_shouyi.setVisibility(View.VISIBLE);
                        tv_shouyi_no.setText(String.valueOf(orderDetilsInfo.getData().getPickuptask().getRelateId()));
                        tv_shouyi_status.setText(String.valueOf(orderDetilsInfo.getData().getPickuptask().getTaskstatusDes()));
                    }
                }
                // Status -99 shows the payment picker and both the cancel and pay buttons, and
                // status 0 shows only cancel. Any other status leaves these views as the layout
                // set them.
                switch (orderDetilsInfo.getData().getStatus()) {
                    case -99:
                        rl_pay.setVisibility(View.VISIBLE);
                        bt_cancel.setVisibility(View.VISIBLE);
                        bt_pay.setVisibility(View.VISIBLE);
                        break;
                    case 0:
                        bt_cancel.setVisibility(View.VISIBLE);
                        break;
                }


            }
        });


    }

    /**
     * "3" is sent for the isZfb choice and "1" otherwise. pay overwrites it before every request.
     */
    String paymethod = "3";

    /**
     * Clicks on the listed ids arrive here through the view binder and are told apart by the
     * clicked view's id.
     */
    @OnClick({R.id.ll_shouyi, R.id.ll_songyi, R.id.bt_pay, R.id.iv_phone, R.id.bt_cancel, R.id.rl_site})
    void setOnClicks(View v) {
        switch (v.getId()) {
            case R.id.ll_shouyi:
                Bundle bundle1 = new Bundle();
                // type 1 marks the pickup task and 0 marks the send task below. Both branches read
                // orderDetilsInfo, so they need the details to have loaded.
                bundle1.putInt("type", 1);
                bundle1.putSerializable("info", orderDetilsInfo.getData().getPickuptask());
                BanNiUtils.SwitchActivity(bfCxt, ClosesTaskActivity.class, bundle1);
                break;
            case R.id.ll_songyi:
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                bundle.putSerializable("info", orderDetilsInfo.getData().getSendtask());
                BanNiUtils.SwitchActivity(bfCxt, ClosesTaskActivity.class, bundle);
                break;
            case R.id.bt_pay:
                // The isZfb path always proceeds. The other path needs isPaySupported, otherwise a
                // toast asks the user to install the WeChat client.
                if (isZfb || isPaySupported)
                    pay();
                else
                    ToastUtils.show("请安装微信客户端");
                break;
            case R.id.iv_phone:
                // Asks for call permission and then dials stationPhone right away, which is null
                // if no station was loaded.
                BanNiUtils.requestCallMainifest(getActivity());
                BanNiUtils.MakingCalls(bfCxt, stationPhone);
                break;
            case R.id.bt_cancel:
                cancel();
                break;
        }
    }

    /**
     * Requests payment parameters for this order with the chosen method and hands the response to
     * the matching client. It then finishes the host activity without waiting for the payment
     * result.
     */
    private void pay() {
        if (isZfb)
            paymethod = "3";
        else
            paymethod = "1";
        NetUtils netUtils = new NetUtils();
        // The query carries orderid, paymethod and a fixed ip parameter; only a success listener
        // is set.
        netUtils.httpGet(bfCxt, AppConfig.CLOSESDETILSPAY + "?orderid=" + id + "&paymethod=" + paymethod + "&ip=203.0.113.7", null, true, true);
        netUtils.setOnLoadSuccess(new NetUtils.OnLoadSuccess() {
            @Override
            public void onSuccLoad(String response) {
                // paytype and orderId are stored in BaseApplication statics, so they can still be
                // read after this fragment's activity has finished.
                BaseApplication.paytype = 1;
                if (isZfb) {
                    ZfbPayInfo zfbPayInfo = JSON.parseObject(response, ZfbPayInfo.class);
                    // On this path oid is read from the raw response with JsonUtil; the WeChat
                    // path reads it through WxPayInfo.getOid.
                    BaseApplication.orderId = JsonUtil.getFieldValue(response, "oid");
                    zfbPayUtil.pay(zfbPayInfo.getData(), "1");
                } else {
                    WxPayInfo wxPayInfo = JSON.parseObject(response, WxPayInfo.class);
                    BaseApplication.orderId = wxPayInfo.getOid();
                    PayReq req = new PayReq();
                    req.appId = wxPayInfo.getData().getAppid();
                    req.partnerId = wxPayInfo.getData().getPartnerid();
                    req.prepayId = wxPayInfo.getData().getPrepayid();
                    req.nonceStr = wxPayInfo.getData().getNoncestr();
                    req.timeStamp = wxPayInfo.getData().getTimestamp();
                    // The WeChat SDK expects the fixed package value "Sign=WXPay" for app
                    // payments; the other fields come from the server response.
                    req.packageValue = "Sign=WXPay";
                    req.sign = wxPayInfo.getData().getSign();
                    api.sendReq(req);
                }
                // getActivity() is null once the fragment is detached, so the check keeps a late
                // callback from failing here.
                if (getActivity() != null)
                    getActivity().finish();
            }
        });
    }

    /**
     * Sends the cancel request for this order with no confirmation step. On success it shows a
     * toast and finishes the host activity if the fragment is still attached.
     */
    private void cancel() {
        NetUtils netUtils = new NetUtils();
        netUtils.httpGet(bfCxt, AppConfig.CANCELORDER + "?orderid=" + id, null, true, true);
        netUtils.setOnLoadSuccess(new NetUtils.OnLoadSuccess() {
            @Override
            public void onSuccLoad(String response) {
                ToastUtils.show("取消成功");
                if (getActivity() != null)
                    getActivity().finish();
            }
        });


    }

}

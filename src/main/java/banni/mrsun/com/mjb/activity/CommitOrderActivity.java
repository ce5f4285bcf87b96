/*
 * Runs the order confirmation screen. It lists the cart held by BaseApplication and lets the user
 * pick an address, a coupon, pickup and delivery or self-service, use of points, a time slot and a
 * payment route, keeping the payable total current the whole time. bindView wires the views, two
 * bottom sheets and the switch listeners, and doMainThread starts three requests. The address
 * response leads, after a 500 ms delay, to a station request whose answer decides which service
 * options are shown. Every listener that changes a fee, coupon or points choice updates a shared
 * field and then calls notifyBotMoney. The submit button checks its inputs and then posts the
 * order through WeChat, through ZFBPayUtil, or directly, depending on showMoney.
 */
package banni.mrsun.com.mjb.activity;

import banni.mrsun.com.mjb.config.AppConfig;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.adapter.BottomSheetSinggerAdapter;
import banni.mrsun.com.mjb.adapter.CommitOrderAdapter;
import banni.mrsun.com.mjb.adapter.TimeLeftAdapter;
import banni.mrsun.com.mjb.adapter.TimeRightAdapter;
import banni.mrsun.com.mjb.app.BaseApplication;
import banni.mrsun.com.mjb.base.BaseActivity;
import banni.mrsun.com.mjb.base.BaseRecyclerAdapter;
import banni.mrsun.com.mjb.model.AppPayInfo;
import banni.mrsun.com.mjb.model.ClosesDatesInfo;
import banni.mrsun.com.mjb.model.DiscountInfo;
import banni.mrsun.com.mjb.model.HarvestAdrInfo;
import banni.mrsun.com.mjb.model.ServicesStationInfo;
import banni.mrsun.com.mjb.model.ShopCarInfo;
import banni.mrsun.com.mjb.model.WxPayInfo;
import banni.mrsun.com.mjb.model.ZfbPayInfo;
import banni.mrsun.com.mjb.utils.BanNiUtils;
import banni.mrsun.com.mjb.utils.JsonUtil;
import banni.mrsun.com.mjb.utils.NetUtils;
import banni.mrsun.com.mjb.utils.ZFBPayUtil;
import banni.mrsun.com.mjb.view.SpaceItemDecoration;
import banni.mrsun.com.mjb.view.TopView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.hjq.toast.ToastUtils;
import com.kyleduo.switchbutton.SwitchButton;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import q.rorbin.badgeview.QBadgeView;

public class CommitOrderActivity extends BaseActivity {

    @Bind(R.id.topView)
    TopView topView;
    @Bind(R.id.recycleview)
    RecyclerView recycleview;
    @Bind(R.id.tv_money)
    TextView tv_money;
    @Bind(R.id.tv_all_money)
    TextView tv_all_money;
    @Bind(R.id.bottom_sheet)
    BottomSheetLayout bottom_sheet;
    @Bind(R.id.ll_shouyi)
    LinearLayout ll_shouyi;
    @Bind(R.id.ll_songyi)
    LinearLayout ll_songyi;
    @Bind(R.id.ll_mine_songshou)
    LinearLayout ll_mine_songshou;
    @Bind(R.id.sb_shouyi)
    SwitchButton sb_shou;
    @Bind(R.id.sb_song)
    SwitchButton sb_song;
    @Bind(R.id.sb_mine_shousong)
    SwitchButton sb_mine;
    @Bind(R.id.sb_yuedian)
    SwitchButton sb_yuedian;
    @Bind(R.id.tv_discounts_desc)
    TextView tv_discounts_desc;
    @Bind(R.id.tv_show_time)
    TextView tv_show_time;
    @Bind(R.id.tv_desc)
    TextView tv_desc;
    @Bind(R.id.rl_bt)
    RelativeLayout rl_bt;
    @Bind(R.id.tv_accptmoney)
    TextView tv_accptmoney;
    @Bind(R.id.tv_sendmoney)
    TextView tv_sendmoney;
    @Bind(R.id.cb_read)
    CheckBox cb_read;
    @Bind(R.id.tv_info)
    TextView tv_info;
    @Bind(R.id.tv_adr)
    TextView tv_adr;
    @Bind(R.id.tv_discounts)
    TextView tv_discounts;
    @Bind(R.id.rl_add_adr)
    RelativeLayout rl_add_adr;
    @Bind(R.id.rl_edit_adr)
    RelativeLayout rl_edit_adr;
    @Bind(R.id.rl_site)
    RelativeLayout rl_site;
    @Bind(R.id.ll_time)
    LinearLayout ll_time;
    @Bind(R.id.tv_bot_desc)
    TextView tv_bot_desc;
    @Bind(R.id.tv_topname)
    TextView tv_topname;
    @Bind(R.id.rb_zfb)
    RadioButton rb_zfb;
    @Bind(R.id.rb_wx)
    RadioButton rb_wx;
    @Bind(R.id.zf_type_rg)
    RadioGroup zf_type_rg;
    @Bind(R.id.et_remark)
    EditText et_remark;
    /**
     * Number of cart lines, counted once in bindView. notifyBotMoney uses its own local count
     * instead.
     */
    private int size;
    private BottomSheetSinggerAdapter bottomSheetSinggerAdapter;
    private TimeRightAdapter timeRightAdapter;
    private TimeLeftAdapter timeLeftAdapter;
    /**
     * isShou, isSong and isMine mirror the three service switches and are read when the order
     * request is built. Switching self-service on turns both fee switches off, and switching
     * either fee switch on turns self-service off.
     */
    private boolean isShou = false;
    private boolean isSong = false;
    private boolean isMine = false;
    /**
     * Stays null until a slot is tapped in the right-hand time list. It then holds the value of
     * the date last tapped on the left, a space, and the slot text.
     */
    private String selectTime = null;
    private View bottomTimeView;
    private View bottomView;
    private double yueDian = 0;//用户悦点
    private double discountMoney = 0;//优惠金额
    private double useyueDian = 0;//用户使用的悦点
    private double allMoney;//商品总金额
    private double shouYiMoney = 0;//收衣费
    private double songYiMoney = 0;//送衣费
    /**
     * discountMoney capped at allMoney. notifyBotMoney recomputes it and uses it both in the total
     * and in the discount labels.
     */
    private double discountFinalMoney = 0;
    /**
     * Boxed payable amount. notifyBotMoney sets it, and it may be negative. bt_sub compares it
     * with zero to choose between a paid order and a direct one; the first notifyBotMoney call in
     * bindView makes sure it is not null by then.
     */
    private Double showMoney;
    private ServicesStationInfo servicesStationInfo;
    private DiscountInfo discountInfo;
    private TextView tv_title;
    private RelativeLayout rl_nodata;
    private Button bt_close;
    private RecyclerView rc_view;
    /**
     * Mirrors sb_yuedian. getYueDian returns 0 whenever this is false.
     */
    private boolean isUse = false;
    private HarvestAdrInfo adrInfo;
    /**
     * adrId and discountId use -1 to mean none chosen. Submission is refused while adrId is -1,
     * and couponid is sent only when discountId is not -1.
     */
    private int adrId = -1;
    private int discountId = -1;
    /**
     * Static, so it can be read without an instance of this class. The WeakReference does not keep
     * a finished activity alive.
     */
    public static WeakReference<CommitOrderActivity> mInstance;
    private IWXAPI api;
    private WxPayInfo wxPayInfo;
    /**
     * Set once in bindView from the installed client's API level and read by SdkPay.
     */
    private boolean isPaySupported;
    private View view_rc;
    private ZFBPayUtil zfbPayUtil;
    /**
     * Starts true, so the ZFBPayUtil route is used until the user selects rb_wx.
     */
    private boolean isZfb=true;

    //获取用户可以使用的悦点
    private double getYueDian() {
        // Caps the points, already in money units, at what remains of the goods total after the
        // coupon. Example: allMoney 50 and discountMoney 20 leave 30, so yueDian 40 gives 30 while
        // yueDian 10 gives 10. Zero points or the switch off gives 0. A negative yueDian matches
        // none of the inner branches, so useyueDian keeps its previous value. The result is also
        // written to useyueDian as a side effect.
        if (isUse) {
            if (yueDian == 0) {
                useyueDian = 0;
            } else if (yueDian > allMoney - discountMoney) {
                useyueDian = allMoney - discountMoney;
            } else if (yueDian <= allMoney - discountMoney && yueDian > 0) {
                useyueDian = yueDian;
            }
        } else {
            useyueDian = 0;
        }
        return useyueDian;
    }

    /**
     * Sets the static instance and binds the views. It then registers the WeChat API, fills the
     * cart list and badge, builds both bottom sheets and installs every listener that feeds
     * notifyBotMoney. The adapters and sheet views created here are the ones the request callbacks
     * fill later.
     */
    @Override
    protected void bindView() {
        mInstance = new WeakReference<>(this);
        ButterKnife.bind(this);
        api = WXAPIFactory.createWXAPI(this.getApplicationContext(), "YOUR_WX_APP_ID", false);
        api.registerApp("YOUR_WX_APP_ID");
        // Reads the installed client's API level once. SdkPay uses the result to show a toast
        // instead of sending a payment request that the client cannot handle.
        int wxSdkVersion = api.getWXAppSupportAPI();
        //微信客户端支持支付的最低版本
        if (wxSdkVersion >= 570425345) {
            isPaySupported = true;
        } else {
            isPaySupported = false;
        }
        // The badge shows the total quantity of items, not the number of lines. For example, lines
        // with counts 2 and 3 show 5.
        QBadgeView qBadgeView = new QBadgeView(this);
        qBadgeView.bindTarget(rl_bt);
        int count = 0;
        // Requires the shared cart and its item list to be non-null when this screen opens. This
        // loop, unlike notifyBotMoney, does not check them.
        List<ShopCarInfo.ShopInfo> shopInfos = BaseApplication.mInstance.getShopCarInfo().getShopInfos();
        size = shopInfos.size();
        for (int i = 0; i < size; i++) {
            count += shopInfos.get(i).getShopCount();
        }
        qBadgeView.setBadgeNumber(count);
        topView.setTopText("确认订单");
        topView.setOnTitleListener(new TopView.OnTitleClickListener() {
            @Override
            public void Right() {

            }

            @Override
            public void Back() {
                finish();
            }
        });
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        recycleview.addItemDecoration(new SpaceItemDecoration(1));
        recycleview.setNestedScrollingEnabled(true);
        CommitOrderAdapter adapter = new CommitOrderAdapter(this);
        // The list shows the same cart items that notifyBotMoney sums.
        recycleview.setAdapter(adapter);
        adapter.addAll(BaseApplication.mInstance.getShopCarInfo().getShopInfos());
        // Computes allMoney before the coupon and points responses arrive. Their caps compare
        // against the goods total, so it must already be set.
        notifyBotMoney();
        // Two-pane picker: the left list holds dates, and the right list holds the slots for the
        // date selected on the left.
        bottomTimeView = LayoutInflater.from(this).inflate(R.layout.bottome_sheet_time, bottom_sheet, false);
        RecyclerView rc_left = (RecyclerView) bottomTimeView.findViewById(R.id.rc_left);
        RecyclerView rc_right = (RecyclerView) bottomTimeView.findViewById(R.id.rc_right);
        rc_left.setLayoutManager(new LinearLayoutManager(this));
        rc_left.addItemDecoration(new SpaceItemDecoration(1));
        timeLeftAdapter = new TimeLeftAdapter(this);
        rc_left.setAdapter(timeLeftAdapter);
        timeLeftAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                // Tapping a date clears the right-hand highlight and refills the slots from that
                // date's getGettime list. This way no slot from another date stays highlighted.
                timeLeftAdapter.setClickPosition(position);
                timeRightAdapter.setClickPosition(-1);
                timeRightAdapter.cleanDates();
                timeRightAdapter.addAll(timeLeftAdapter.getItem(position).getGettime());
            }
        });
        rc_right.setLayoutManager(new LinearLayoutManager(this));
        rc_right.addItemDecoration(new SpaceItemDecoration(1));
        timeRightAdapter = new TimeRightAdapter(this);
        rc_right.setAdapter(timeRightAdapter);
        timeRightAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                timeRightAdapter.setClickPosition(position);
                // Combines the date last tapped on the left with the tapped slot. A date value "A"
                // and a slot "B" give "A B", which is shown in tv_show_time and later sent as
                // getdate.
                selectTime = timeLeftAdapter.getItem(timeLeftAdapter.clickPosition).getValue() + " " + timeRightAdapter.getItem(position);
                bottom_sheet.dismissSheet();
                tv_show_time.setText(selectTime);
            }
        });
        // Coupon sheet. tv_title, rl_nodata, rc_view and view_rc are kept as fields so
        // requestDiscount can switch between the coupon list and the empty state.
        bottomView = LayoutInflater.from(this).inflate(R.layout.bottome_sheet_singger, bottom_sheet, false);
        tv_title = (TextView) bottomView.findViewById(R.id.tv_title);
        rl_nodata = (RelativeLayout) bottomView.findViewById(R.id.rl_nodata);
        bt_close = (Button) bottomView.findViewById(R.id.bt_close);
        rc_view = (RecyclerView) bottomView.findViewById(R.id.rc_view);
        view_rc = bottomView.findViewById(R.id.view_rc);
        rc_view.setLayoutManager(new LinearLayoutManager(this));
        rc_view.addItemDecoration(new SpaceItemDecoration(1));
        bottomSheetSinggerAdapter = new BottomSheetSinggerAdapter(this);
        bottomSheetSinggerAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                bottomSheetSinggerAdapter.setClickPosition(position);
                // A coupon worth more than the goods total counts only up to that total. A coupon
                // of 30 on goods worth 20 gives discountMoney 20.
                if (bottomSheetSinggerAdapter.getItem(position).getCouponNum() > allMoney) {
                    discountMoney = allMoney;
                } else {
                    discountMoney = bottomSheetSinggerAdapter.getItem(position).getCouponNum();
                }
                discountId = bottomSheetSinggerAdapter.getItem(position).getCouponId();
                // The total is recomputed first, then the list is redrawn so the highlight moves
                // to the tapped coupon, and then the sheet is closed.
                notifyBotMoney();
                bottomSheetSinggerAdapter.notifyDataSetChanged();
                bottom_sheet.dismissSheet();
            }
        });
        rc_view.setAdapter(bottomSheetSinggerAdapter);
        bt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottom_sheet.isSheetShowing()) {
                    bottom_sheet.dismissSheet();
                }
            }
        });
        sb_shou.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning pickup on switches self-service off; that switch's own listener then
                // runs with false. The fee comes from the station data, so the station response
                // must have loaded before this switch can be turned on.
                if (isChecked) {
                    sb_mine.setChecked(false);
                    ll_time.setVisibility(View.VISIBLE);
                    shouYiMoney = servicesStationInfo.getData().getAcceptCommission();
                } else {
                    // The time row is needed only with pickup, so it is hidden again and the
                    // pickup fee drops to 0.
                    ll_time.setVisibility(View.GONE);
                    shouYiMoney = 0;
                }
                isShou = isChecked;
                notifyBotMoney();
            }
        });
        sb_song.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    songYiMoney = servicesStationInfo.getData().getSendCommission();
                    // Like pickup, turning delivery on switches self-service off, but it leaves
                    // the time row alone.
                    sb_mine.setChecked(false);
                } else {
                    songYiMoney = 0;
                }
                isSong = isChecked;
                notifyBotMoney();
            }
        });
        sb_mine.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Switching both fee switches off fires their listeners, which zero the fees and
                // recompute the total. That is why this listener does not call notifyBotMoney
                // itself.
                if (isChecked) {
                    sb_shou.setChecked(false);
                    sb_song.setChecked(false);
                }
                isMine = isChecked;
            }
        });
        sb_yuedian.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isUse must be set before getYueDian runs, because getYueDian reads it.
                isUse = isChecked;
                if (isChecked) {
                    useyueDian = getYueDian();
                } else {
                    useyueDian = 0;
                }
                notifyBotMoney();
            }
        });
        zf_type_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the two known radio ids change isZfb; any other id leaves it unchanged.
                switch (checkedId){
                    case R.id.rb_zfb:
                        isZfb=true;
                        break;
                    case R.id.rb_wx:
                        isZfb=false;
                        break;
                }
            }
        });
        zfbPayUtil=new ZFBPayUtil(this);
    }

    @Override
    protected void doMainThread() {
        // Three independent requests. Only the address request leads on to another one, the
        // station request.
        requestAdrList(0);
        requestDiscount();
        requesetClosesDates();
    }

    //获取预约时间
    private void requesetClosesDates() {
        // Loads the bookable dates and their time slots.
        NetUtils netUtils = new NetUtils();
        netUtils.httpGet(this, AppConfig.GETCLOSESDATES, null, true, true);
        netUtils.setOnLoadSuccess(new NetUtils.OnLoadSuccess() {
            @Override
            public void onSuccLoad(String response) {
                ClosesDatesInfo closesDatesInfo = JSON.parseObject(response, ClosesDatesInfo.class);
                if (closesDatesInfo.getData() != null && closesDatesInfo.getData() != null && closesDatesInfo.getData().size() > 0) {
                    // All dates go to the left pane, and the first date's slots are preloaded on
                    // the right so the sheet is not empty before a date is tapped. Nothing is
                    // selected yet.
                    timeLeftAdapter.cleanDates();
                    timeLeftAdapter.addAll(closesDatesInfo.getData());
                    timeRightAdapter.cleanDates();
                    timeRightAdapter.addAll(closesDatesInfo.getData().get(0).getGettime());
                }
            }
        });
    }

    //获取可用悦点，优惠劵
    private void requestDiscount() {
        // Loads the user's points and coupons.
        NetUtils netUtils = new NetUtils();
        netUtils.httpGet(this, AppConfig.DISCOUNT, null, true, true);
        netUtils.setOnLoadSuccess(new NetUtils.OnLoadSuccess() {
            @Override
            public void onSuccLoad(String response) {
                // Kept in a field so notifyBotMoney can rewrite the points line once discount data
                // exists.
                discountInfo = JSON.parseObject(response, DiscountInfo.class);
                // yueDian holds money units, that is points divided by 100, so 300 points give 3.
                // The request code multiplies by 100 again when it sends pointamount.
                yueDian = discountInfo.getUserPoint() / 100;
                tv_desc.setText("当前可用悦点" + (discountInfo.getUserPoint()));
                if (discountInfo.getUserPoint() == 0) {
                    sb_yuedian.setFocusable(false);
                } else {
                    sb_yuedian.setFocusable(true);
                }
                if (discountInfo.getCoupons() != null && discountInfo.getCoupons().size() > 0) {
                    // The first coupon is applied and highlighted automatically, with the same cap
                    // at allMoney as a manual pick.
                    bottomSheetSinggerAdapter.setClickPosition(0);
                    rc_view.setVisibility(View.VISIBLE);
                    view_rc.setVisibility(View.VISIBLE);
                    rl_nodata.setVisibility(View.GONE);
                    if (discountInfo.getCoupons().get(0).getCouponNum() > allMoney) {
                        discountMoney = allMoney;
                    } else {
                        discountMoney = discountInfo.getCoupons().get(0).getCouponNum();
                    }
                    discountId = discountInfo.getCoupons().get(0).getCouponId();
                    notifyBotMoney();
                    bottomSheetSinggerAdapter.cleanDates();
                    bottomSheetSinggerAdapter.addAll(discountInfo.getCoupons());
                } else {
                    // With no coupons the sheet shows the empty state instead of the list.
                    // discountMoney and discountId keep whatever values they had before.
                    bottomSheetSinggerAdapter.cleanDates();
                    rc_view.setVisibility(View.GONE);
                    view_rc.setVisibility(View.GONE);
                    rl_nodata.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_commit_order;
    }

    /**
     * Single click handler for five ids, attached by the generated view binder. Each case handles
     * one clickable area.
     */
    @OnClick({R.id.ll_select_adr, R.id.ll_discounts, R.id.rl_site, R.id.bt_sub, R.id.ll_time})
    void setOnClicks(View view) {
        switch (view.getId()) {
            case R.id.ll_select_adr:
                BanNiUtils.SwitchActivity(this, AdrMannegerActivity.class);
                break;
            //优惠劵
            case R.id.ll_discounts:
                // The same key opens or closes the coupon sheet, depending on whether a sheet is
                // currently showing.
                tv_title.setText("优惠券");
                if (!bottom_sheet.isSheetShowing()) {
                    bottom_sheet.showWithSheetView(bottomView);
                } else {
                    bottom_sheet.dismissSheet();
                }
                break;
            //点击服务站
            case R.id.rl_site:
                Bundle bundle = new Bundle();
                // Requires the station response to have loaded. Its data object is passed to
                // MapActivity under the key "info".
                bundle.putSerializable("info", servicesStationInfo.getData());
                BanNiUtils.SwitchActivity(this, MapActivity.class, bundle);
                break;
            //显示时间，并选择时间
            case R.id.ll_time:
                if (!bottom_sheet.isSheetShowing()) {
                    bottom_sheet.showWithSheetView(bottomTimeView);
                } else {
                    bottom_sheet.dismissSheet();
                }
                break;
            // Checks run in order and stop at the first failure, showing a toast: address first,
            // then time or service choice, then the agreement box.
            case R.id.bt_sub:
                if (adrId == -1) {
                    ToastUtils.show("请选择地址");
                    return;
                }
                // At a station of type "0", a time slot is needed only with pickup. If pickup,
                // delivery and self-service are all off, self-service is switched on for the user
                // and submission stops so they can confirm. Any other type, or no station data,
                // always needs a time slot.
                if (servicesStationInfo != null && servicesStationInfo.getData() != null && servicesStationInfo.getData().getStationType().equals("0")) {
                    if (isShou) {
                        if (TextUtils.isEmpty(selectTime)) {
                            ToastUtils.show("请选择预约取衣时段");
                            return;
                        }
                    } else if (!isMine && !isSong) {
                        sb_mine.setChecked(true);
                        ToastUtils.show("已帮您选中《自己送取衣服到服务站》");
                        return;
                    }
                } else {
                    if (TextUtils.isEmpty(selectTime)) {
                        ToastUtils.show("请选择预约取衣时段");
                        return;
                    }
                }
                if (!cb_read.isChecked()) {
                    ToastUtils.show("请阅读悦洗坊洗衣协议");
                    return;
                }
                // A positive amount goes to the chosen payment route. Zero, or a negative total,
                // is submitted directly through AppPay.
                if (showMoney > 0) {
                    SdkPay(isZfb);
                } else {
                    AppPay();
                }
                break;
        }
    }

    /**
     * WeChat is used only if bindView found a client with enough API support. Otherwise a toast
     * asks the user to install it and nothing is sent.
     */
    private void SdkPay(boolean isZfb){
        if(isZfb){
            zfbPay();
        }else {
            if(isPaySupported){
                wechatPay();
            }else {
                ToastUtils.show("请安装微信客户端");
            }
        }
    }

    //微信
    private void wechatPay() {
        // wechatPay, zfbPay and AppPay build the same parameters for the same endpoint. They
        // differ only in paymethod ("0" here, "3" in zfbPay, "2" in AppPay) and in what they do
        // with the response.
        String url = AppConfig.PAYCLOSEMONEY;
        NetUtils netUtils = new NetUtils();
        Map<String, String> map = new HashMap<>();
        // getdate is sent when pickup is on, when the station is not of type "0", or when there is
        // no station data. A type "0" order with delivery or self-service only sends none.
        if (servicesStationInfo != null && servicesStationInfo.getData() != null) {
            if (isShou || !servicesStationInfo.getData().getStationType().equals("0")) {
                map.put("getdate", selectTime);
            }
        } else {
            map.put("getdate", selectTime);
        }
        String remark = et_remark.getText().toString().trim();
        if (!TextUtils.isEmpty(remark)) {
            map.put("remark", remark);
        }
        // adrId cannot be -1 here, because bt_sub returned early in that case.
        map.put("addrid", String.valueOf(adrId));
        if (servicesStationInfo != null && servicesStationInfo.getData() != null) {
            map.put("stationid", String.valueOf(servicesStationInfo.getData().getStationId()));
        }
        if (discountId != -1) {
            map.put("couponid", String.valueOf(discountId));
        }
        map.put("paymethod", "0");
        // The fees are read again from the station data rather than from shouYiMoney or
        // songYiMoney. When a service is off, String.valueOf(0000) formats the int 0, so the
        // string "0" is sent.
        if (isShou) {
            map.put("pickuptotal", String.valueOf(servicesStationInfo.getData().getAcceptCommission()));
        } else {
            map.put("pickuptotal", String.valueOf(0000));
        }
        if (isSong) {
            map.put("delivertotal", String.valueOf(servicesStationInfo.getData().getSendCommission()));
        } else {
            map.put("delivertotal", String.valueOf(0000));
        }
        // Points are sent back as points. Because a double is formatted, 3.0 money units become
        // "300.0".
        map.put("pointamount", String.valueOf(getYueDian() * 100));
        map.put("ip", "203.0.113.10");
        netUtils.httpPost(this, url, map, true, true);
        netUtils.setOnLoadSuccess(new NetUtils.OnLoadSuccess() {
            @Override
            public void onSuccLoad(String response) {
                //0是微信支付
                BaseApplication.paytype = 0;
                wxPayInfo = JSON.parseObject(response, WxPayInfo.class);
                BaseApplication.orderId = wxPayInfo.getOid();
                PayReq request = new PayReq();
                request.appId = wxPayInfo.getData().getAppid();
                request.partnerId = wxPayInfo.getData().getPartnerid();
                request.prepayId = wxPayInfo.getData().getPrepayid();
                request.nonceStr = wxPayInfo.getData().getNoncestr();
                request.timeStamp = wxPayInfo.getData().getTimestamp();
                // "Sign=WXPay" is the fixed package value the WeChat SDK uses for app payments.
                // Every other field comes from the server's response.
                request.packageValue = "Sign=WXPay";
                request.sign = wxPayInfo.getData().getSign();
                api.sendReq(request);
                // Finishes as soon as the request has been handed to the client, without waiting
                // for the payment result.
                finish();
            }
        });
    }

    //支付宝
    private void zfbPay() {
        String url = AppConfig.PAYCLOSEMONEY;
        NetUtils netUtils = new NetUtils();
        Map<String, String> map = new HashMap<>();
        if (servicesStationInfo != null && servicesStationInfo.getData() != null) {
            if (isShou || !servicesStationInfo.getData().getStationType().equals("0")) {
                map.put("getdate", selectTime);
            }
        } else {
            map.put("getdate", selectTime);
        }
        String remark = et_remark.getText().toString().trim();
        if (!TextUtils.isEmpty(remark)) {
            map.put("remark", remark);
        }
        map.put("addrid", String.valueOf(adrId));
        if (servicesStationInfo != null && servicesStationInfo.getData() != null) {
            map.put("stationid", String.valueOf(servicesStationInfo.getData().getStationId()));
        }
        if (discountId != -1) {
            map.put("couponid", String.valueOf(discountId));
        }
        // Same parameters as wechatPay, except that paymethod is "3" and no ip is sent.
        map.put("paymethod", "3");
        if (isShou) {
            map.put("pickuptotal", String.valueOf(servicesStationInfo.getData().getAcceptCommission()));
        } else {
            map.put("pickuptotal", String.valueOf(0000));
        }
        if (isSong) {
            map.put("delivertotal", String.valueOf(servicesStationInfo.getData().getSendCommission()));
        } else {
            map.put("delivertotal", String.valueOf(0000));
        }
        map.put("pointamount", String.valueOf(getYueDian() * 100));
        netUtils.httpPost(this, url, map, true, true);
        netUtils.setOnLoadSuccess(new NetUtils.OnLoadSuccess() {
            @Override
            public void onSuccLoad(String response) {
                // The order id is read from the raw response field "oid" instead of from
                // ZfbPayInfo.
                BaseApplication.orderId = JsonUtil.getFieldValue(response, "oid");
                ZfbPayInfo zfbPayInfo = JSON.parseObject(response, ZfbPayInfo.class);
                // Passes the server's data to ZFBPayUtil, then finishes without waiting for the
                // result.
                zfbPayUtil.pay(zfbPayInfo.getData(),"0");
                finish();
            }
        });
    }

    /**
     * 应付金额为0时直接提交订单
     */
    private void AppPay() {
        String url = AppConfig.PAYCLOSEMONEY;
        NetUtils netUtils = new NetUtils();
        Map<String, String> map = new HashMap<>();
        if (servicesStationInfo != null && servicesStationInfo.getData() != null) {
            if (isShou || !servicesStationInfo.getData().getStationType().equals("0")) {
                map.put("getdate", selectTime);
            }
        } else {
            map.put("getdate", selectTime);
        }
        String remark = et_remark.getText().toString().trim();
        if (!TextUtils.isEmpty(remark)) {
            map.put("remark", remark);
        }
        map.put("addrid", String.valueOf(adrId));
        if (servicesStationInfo != null && servicesStationInfo.getData() != null) {
            map.put("stationid", String.valueOf(servicesStationInfo.getData().getStationId()));
        }
        if (discountId != -1) {
            map.put("couponid", String.valueOf(discountId));
        }
        // Same parameters as the other two requests, except that paymethod is "2" and no ip is
        // sent.
        map.put("paymethod", "2");
        if (isShou) {
            map.put("pickuptotal", String.valueOf(servicesStationInfo.getData().getAcceptCommission()));
        } else {
            map.put("pickuptotal", String.valueOf(0000));
        }
        if (isSong) {
            map.put("delivertotal", String.valueOf(servicesStationInfo.getData().getSendCommission()));
        } else {
            map.put("delivertotal", String.valueOf(0000));
        }
        map.put("pointamount", String.valueOf(getYueDian() * 100));
        netUtils.httpPost(this, url, map, true, true);
        netUtils.setOnLoadSuccess(new NetUtils.OnLoadSuccess() {
            @Override
            public void onSuccLoad(String response) {
                AppPayInfo appPayInfo = JSON.parseObject(response, AppPayInfo.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", appPayInfo.getOid());
                // On success the shared cart is cleared and the order detail screen opens with the
                // returned id. Then both this screen and the laundry screen close, so
                // LaundryActivity's weak reference must still hold its activity at this point.
                BaseApplication.mInstance.setShopCarInfo(null);
                BanNiUtils.SwitchActivity(CommitOrderActivity.this, OrderDetilsActivity.class,bundle);
                LaundryActivity.mInstance.get().finish();
                finish();
            }
        });
    }

    //计算底部订单需要支付的金额，实时统计
    public void notifyBotMoney() {
        // Both totals are reset first, so repeated calls do not add up. With a missing or empty
        // cart, allMoney stays 0.
        showMoney = 0.0;
        allMoney=0.0;
        ShopCarInfo shopCarInfo = BaseApplication.mInstance.getShopCarInfo();
        if (shopCarInfo != null && shopCarInfo.getShopInfos() != null && shopCarInfo.getShopInfos().size() > 0) {
            List<ShopCarInfo.ShopInfo> shopInfos = shopCarInfo.getShopInfos();
            int size = shopInfos.size();
            for (int i = 0; i < size; i++) {
                showMoney += shopInfos.get(i).getMoney() * shopInfos.get(i).getShopCount();
            }
            allMoney=showMoney;
        }
        tv_money.setText(String.valueOf(BanNiUtils.reactMoney(allMoney)));
        // Example: goods 50, pickup 5, delivery 5, points worth 10 and a coupon of 20 give
        // showMoney = 50 + 5 + 5 - 10 - 20 = 30.
        if (discountMoney > allMoney) {
            discountFinalMoney = allMoney;
        } else {
            discountFinalMoney = discountMoney;
        }
        showMoney = allMoney + shouYiMoney + songYiMoney - getYueDian() - discountFinalMoney;
        // A negative total is displayed as 0, but showMoney keeps the negative value, which bt_sub
        // handles the same way as zero.
        if (showMoney < 0) {
            tv_all_money.setText(String.valueOf(0));
        } else {
            tv_all_money.setText(String.valueOf(BanNiUtils.reactMoney(showMoney)));
        }
        // The discount labels are blank only when neither a coupon nor points apply. The second
        // label adds the points to the capped coupon.
        if (discountMoney == 0 && getYueDian() == 0) {
            tv_discounts.setText("");
            tv_discounts_desc.setText("");
        } else {
            tv_discounts.setText("已优惠" + String.valueOf(discountFinalMoney) + "元");
            tv_discounts_desc.setText("已优惠" + String.valueOf(BanNiUtils.reactMoney(discountFinalMoney + getYueDian())) + "元");
        }
        if (discountInfo != null) {
            // Shows the same points twice: once as points, the money value times 100, and once as
            // money. For example, 3 money units read as 300 points deducting 3.
            tv_desc.setText("已用" + BanNiUtils.reactMoney(getYueDian() * 100) + "悦点抵扣" + BanNiUtils.reactMoney(getYueDian()) + "元");
        }
    }

    /**
     * position selects which address in the returned list is shown; doMainThread passes 0, the
     * first one. Only code 0 with a non-empty list shows the address card. Anything else shows the
     * add-address row instead.
     */
    public void requestAdrList(final int position) {
        NetUtils netUtils = new NetUtils();
        netUtils.httpGet(this, AppConfig.ADR_LIST, null, true, true);
        netUtils.setOnLoadSuccess(new NetUtils.OnLoadSuccess() {
            @Override
            public void onSuccLoad(String response) {
                adrInfo = JSON.parseObject(response, HarvestAdrInfo.class);
                if (adrInfo.getCode() == 0 && adrInfo.getAddress() != null && adrInfo.getAddress().size()>0) {
                    rl_edit_adr.setVisibility(View.VISIBLE);
                    rl_add_adr.setVisibility(View.GONE);
                    setShowAdr(position);
                } else {
                    rl_edit_adr.setVisibility(View.GONE);
                    rl_add_adr.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    //设置地址显示
    public void setShowAdr(final int position) {
        // Reads the chosen address half a second later. If reading it throws, for example because
        // position is past the end of the list, requestAdrList(position) runs again, and its next
        // response posts this runnable again.
        BaseApplication.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    tv_info.setText(adrInfo.getAddress().get(position).getRecipient() + "  " + adrInfo.getAddress().get(position).getMobile());
                    tv_adr.setText(adrInfo.getAddress().get(position).getFullAddr() + " " + adrInfo.getAddress().get(position).getRoom());
                    adrId = adrInfo.getAddress().get(position).getAddrId();
                    // Picking an address sets adrId and loads that address's station, which resets
                    // all service options.
                    requestServicesStation(adrInfo.getAddress().get(position).getAddrId());
                }catch (Exception e){
                    requestAdrList(position);
                }
            }
        },500);
    }

    //获取服务站
    public void requestServicesStation(int id) {
        Map<String, String> map = new HashMap<>();
        map.put("addrId", String.valueOf(id));
        NetUtils netUtils = new NetUtils();
        netUtils.httpGet(this, AppConfig.GETSERVICES_STATION, map, true, true);
        netUtils.setOnLoadSuccess(new NetUtils.OnLoadSuccess() {
            @Override
            public void onSuccLoad(String response) {
                try {
                    // Turns all four switches off before the new station is read. Their listeners
                    // zero the fees and points and recompute the total, so earlier choices do not
                    // carry over to the new station.
                    sb_song.setChecked(false);
                    sb_shou.setChecked(false);
                    sb_mine.setChecked(false);
                    sb_yuedian.setChecked(false);
                    servicesStationInfo = JSON.parseObject(response, ServicesStationInfo.class);
                    if (servicesStationInfo != null && servicesStationInfo.getData() != null) {
                        // A station of type "0" shows the station card and the self-service row.
                        // The pickup and delivery rows with their fees appear only when the
                        // station enables tasks. The time row starts hidden, because at this type
                        // only pickup needs it.
                        if (servicesStationInfo.getData().getStationType().equals("0")) {
                            sb_shou.setChecked(false);
                            sb_song.setChecked(false);
                            rl_site.setVisibility(View.VISIBLE);
                            tv_topname.setText(servicesStationInfo.getData().getStationName());
                            tv_bot_desc.setText(servicesStationInfo.getData().getStationAddr());
                            if (servicesStationInfo.getData().isEnabledTask()) {
                                ll_shouyi.setVisibility(View.VISIBLE);
                                ll_songyi.setVisibility(View.VISIBLE);
                                tv_sendmoney.setText("￥"+String.valueOf(servicesStationInfo.getData().getSendCommission()));
                                tv_accptmoney.setText("￥"+String.valueOf(servicesStationInfo.getData().getAcceptCommission()));
                                sb_mine.setFocusable(true);
                            } else {
                                // Without tasks, self-service is forced on and made unfocusable.
                                // Pickup and delivery are hidden.
                                sb_mine.setChecked(true);
                                sb_mine.setFocusable(false);
                                ll_songyi.setVisibility(View.GONE);
                                ll_shouyi.setVisibility(View.GONE);
                            }
                            ll_time.setVisibility(View.GONE);
                            ll_mine_songshou.setVisibility(View.VISIBLE);
                        } else {
                            rl_site.setVisibility(View.GONE);
                            ll_shouyi.setVisibility(View.GONE);
                            ll_songyi.setVisibility(View.GONE);
                            ll_mine_songshou.setVisibility(View.GONE);
                            ll_time.setVisibility(View.VISIBLE);
                        }
                    } else {
                        rl_site.setVisibility(View.GONE);
                        ll_shouyi.setVisibility(View.GONE);
                        ll_songyi.setVisibility(View.GONE);
                        ll_mine_songshou.setVisibility(View.GONE);
                        ll_time.setVisibility(View.VISIBLE);
                    }
                }catch (Exception e){
                    // Reset to null so that later checks take the no-station path. The layout
                    // matches that of a missing station.
                    servicesStationInfo=null;
                    rl_site.setVisibility(View.GONE);
                    ll_shouyi.setVisibility(View.GONE);
                    ll_songyi.setVisibility(View.GONE);
                    ll_mine_songshou.setVisibility(View.GONE);
                    ll_time.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}

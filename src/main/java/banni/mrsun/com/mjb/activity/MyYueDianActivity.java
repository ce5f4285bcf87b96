/*
 * Shows the user's point balance and runs a top-up flow. On start it fetches the balance. The pay
 * button on the main screen opens a bottom sheet that holds a grid of preset amounts, a free-entry
 * amount field, a grid of two payment methods and its own confirm button. The confirm handler
 * settles on one amount string, closes the sheet and hands the amount and the method index to
 * chongzhi. chongzhi either shows a toast for the WeChat entry or posts the amount and passes the
 * returned data to ZFBPayUtil. The two adapters' clickPosition fields carry the selections between
 * the listeners.
 */
package banni.mrsun.com.mjb.activity;

import banni.mrsun.com.mjb.config.AppConfig;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.adapter.MoneyAdapter;
import banni.mrsun.com.mjb.adapter.PayAdapter;
import banni.mrsun.com.mjb.base.BaseActivity;
import banni.mrsun.com.mjb.base.BaseRecyclerAdapter;
import banni.mrsun.com.mjb.model.DiscountInfo;
import banni.mrsun.com.mjb.model.ZfbPayInfo;
import banni.mrsun.com.mjb.utils.NetUtils;
import banni.mrsun.com.mjb.utils.ZFBPayUtil;
import banni.mrsun.com.mjb.view.TopView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.hjq.toast.ToastUtils;
import com.zaaach.citypicker.adapter.decoration.GridItemDecoration;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyYueDianActivity extends BaseActivity {

    @Bind(R.id.topView)
    TopView topView;
    @Bind(R.id.tv_yuedian)
    TextView tv_yuedian;
    @Bind(R.id.bottom_sheet)
    BottomSheetLayout bottom_sheet;
    private View bottomView;
    /**
     * Preset amounts kept as strings. A picked one is sent unchanged as the money parameter.
     */
    String[] moneys = {"5", "10", "20", "50", "100", "200",};
    /**
     * Order matters: chongzhi treats position 0, the WeChat entry, as WeChat and every other
     * position as the second branch.
     */
    String[] pays = {"微信支付", "支付宝"};
    private PayAdapter payAdapter;
    private MoneyAdapter moneyAdapter;
    List<String> payList = Arrays.asList(pays);
    List<String> moneyList = Arrays.asList(moneys);

    @Override
    protected void bindView() {
        ButterKnife.bind(this);
        topView.setTopText("我的悦点");
        topView.setOnTitleListener(new TopView.OnTitleClickListener() {
            @Override
            public void Right() {

            }

            @Override
            public void Back() {
                finish();
            }
        });
        // Inflated without attaching, so the sheet content is built once here and reused each time
        // setOnClicks shows it.
        bottomView = LayoutInflater.from(this).inflate(R.layout.bottom_chongzhi, bottom_sheet, false);
        RecyclerView recycleview_money = bottomView.findViewById(R.id.recycleview_money);
        recycleview_money.setLayoutManager(new GridLayoutManager(this, 3));
        recycleview_money.addItemDecoration(new GridItemDecoration(3, 15));
        moneyAdapter = new MoneyAdapter(this);
        recycleview_money.setAdapter(moneyAdapter);
        moneyAdapter.addAll(moneyList);
        moneyAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                moneyAdapter.setClickPosition(position);
            }
        });

        RecyclerView recycleview_pay = bottomView.findViewById(R.id.recycleview_pay);
        recycleview_pay.setLayoutManager(new GridLayoutManager(this, 2));
        recycleview_pay.addItemDecoration(new GridItemDecoration(2, 20));
        payAdapter = new PayAdapter(this);
        recycleview_pay.setAdapter(payAdapter);
        payAdapter.addAll(payList);
        payAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                payAdapter.setClickPosition(position);
            }
        });
        final EditText et_money = bottomView.findViewById(R.id.et_money);
        et_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any edit to the typed amount, deletion included, clears the preset selection. If
                // the user types and then clears the text, no amount remains and the confirm
                // button shows the prompt.
                moneyAdapter.setClickPosition(-1);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        Button bt_pay = bottomView.findViewById(R.id.bt_pay);
        bt_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String money = et_money.getText().toString().trim();
                // With no typed amount and no selected preset, the user gets a prompt and the
                // sheet stays open.
                if (TextUtils.isEmpty(money)&&moneyAdapter.clickPosition==-1){
                    ToastUtils.show("请选择充值的金额");
                    return;
                }
                // Typed text wins over a preset: with "30" typed and the "50" tile tapped
                // afterwards, money is "30". Only empty text falls back to the tile, so position 2
                // gives "20".
                if (TextUtils.isEmpty(money)){
                    money=moneyAdapter.getItem(moneyAdapter.clickPosition);
                }
                bottom_sheet.dismissSheet();
                chongzhi(money,payAdapter.clickPosition);
            }
        });
    }

    private void chongzhi(String money, int clickPosition) {
        // Index 0 goes to weChatPay and any other value goes to AliPay.
        if (clickPosition==0){
            weChatPay(money);
        }else{
            AliPay(money);
        }
    }

    private void AliPay(String money) {
        Map<String, String> map = new HashMap<>();
        map.put("money", money);
        NetUtils netUtils = new NetUtils();
        // Posts the chosen amount under the key money. The response is handled in the success
        // listener below.
        netUtils.httpPost(this, AppConfig.YUEDIANCHONGZHI, map, true, true);
        netUtils.setOnLoadSuccess(new NetUtils.OnLoadSuccess() {
            @Override
            public void onSuccLoad(String response) {
                // The response is parsed as ZfbPayInfo, and only its data part goes to
                // ZFBPayUtil.pay.
                new ZFBPayUtil(MyYueDianActivity.this).pay(JSON.parseObject(response, ZfbPayInfo.class).getData(), "2");
            }
        });

    }

    private void weChatPay(String money) {
        // Shows the method name and the amount as a toast. This branch makes no request.
        ToastUtils.show("微信支付"+money);
    }

    @Override
    protected void doMainThread() {
        getYueDian();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_my_yuedian;
    }

    private void getYueDian() {
        NetUtils netUtils = new NetUtils();
        // A GET with no parameters. The success callback fills tv_yuedian.
        netUtils.httpGet(this, AppConfig.DISCOUNT, null, true, true);
        netUtils.setOnLoadSuccess(new NetUtils.OnLoadSuccess() {
            @Override
            public void onSuccLoad(String response) {
                DiscountInfo discountInfo = JSON.parseObject(response, DiscountInfo.class);
                // Appending "" turns the point value into a String before it is set.
                tv_yuedian.setText(discountInfo.getUserPoint() + "");

            }
        });

    }

    @OnClick({R.id.bt_pay})
    void setOnClicks(View view) {
        switch (view.getId()) {
            case R.id.bt_pay:
                bottom_sheet.showWithSheetView(bottomView);
                break;
        }
    }
}

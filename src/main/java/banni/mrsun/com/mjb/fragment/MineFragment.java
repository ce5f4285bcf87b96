/*
 * Shows the signed-in user's header and sends taps on the page's entries to other screens.
 * initView binds the views through ButterKnife. onResume reloads the user from BaseApplication
 * each time and either fills or resets the header. setOnClicks uses that same cached banniUserInfo
 * to choose between an entry's own screen and the login screen. Because the user is read only in
 * onResume, a sign-in made elsewhere shows up here only once the fragment resumes.
 */
package banni.mrsun.com.mjb.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.activity.AllOrderActivity;
import banni.mrsun.com.mjb.activity.LaundryActivity;
import banni.mrsun.com.mjb.activity.LoginActivity;
import banni.mrsun.com.mjb.activity.MessAgeCentersActivity;
import banni.mrsun.com.mjb.activity.MyDisCountActivity;
import banni.mrsun.com.mjb.activity.MyHomeActivity;
import banni.mrsun.com.mjb.activity.MyYueDianActivity;
import banni.mrsun.com.mjb.activity.SetActivity;
import banni.mrsun.com.mjb.activity.UserMessageActivity;
import banni.mrsun.com.mjb.app.BaseApplication;
import banni.mrsun.com.mjb.base.BaseFragment;
import banni.mrsun.com.mjb.model.BanniUserInfo;
import banni.mrsun.com.mjb.utils.BanNiUtils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment extends BaseFragment {

    @Bind(R.id.iv_pic)
    CircleImageView iv_pic;
    @Bind(R.id.tv_username)
    TextView tv_username;
    @Bind(R.id.tv_sign)
    TextView tv_sign;
    /**
     * Copy of the application's current user, refreshed in onResume; null, or null getData(),
     * counts as signed out for the header and for setOnClicks.
     */
    private BanniUserInfo banniUserInfo;


    public MineFragment() {

    }

    public static MineFragment newInstance() {
        MineFragment fragment = new MineFragment();
        return fragment;
    }

    @Override
    protected void initView(View view) {
        // Fills iv_pic, tv_username and tv_sign; they stay null until this runs, so onResume
        // relies on it having been called first.
        ButterKnife.bind(this, view);
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void lazyLoad() {

    }

    @OnClick({R.id.ll_home, R.id.ll_closing_order, R.id.ll_member_center, R.id.ll_message, R.id.ll_coupon, R.id.ll_money, R.id.view_check, R.id.rl_set})
    void setOnClicks(View view) {
        // Six of the eight entries need a signed-in user and open LoginActivity otherwise;
        // ll_member_center and rl_set open their screens either way.
        switch (view.getId()) {
            case R.id.ll_home:
                //个人主页
                if (banniUserInfo != null && banniUserInfo.getData() != null) {
                    Bundle bundle = new Bundle();
                    // The uid string is parsed to an int for MyHomeActivity's "id" extra; a uid
                    // that is not a decimal integer, such as "12a", makes parseInt throw
                    // NumberFormatException.
                    bundle.putInt("id", Integer.parseInt(banniUserInfo.getData().getUid()));
                    BanNiUtils.SwitchActivity(bfCxt, MyHomeActivity.class, bundle);
                } else {
                    BanNiUtils.SwitchActivity(bfCxt, LoginActivity.class);
                }
                break;
            case R.id.ll_closing_order:
                //我的订单
                if (banniUserInfo != null && banniUserInfo.getData() != null) {
                    BanNiUtils.SwitchActivity(bfCxt, AllOrderActivity.class);
                } else {
                    BanNiUtils.SwitchActivity(bfCxt, LoginActivity.class);
                }
                break;
            case R.id.ll_member_center:
                //洗衣界面
                BanNiUtils.SwitchActivity(bfCxt, LaundryActivity.class);
                break;
            case R.id.ll_money:
                //我的钱包
                if (banniUserInfo != null && banniUserInfo.getData() != null) {
                    BanNiUtils.SwitchActivity(bfCxt, MyYueDianActivity.class);
                } else {
                    BanNiUtils.SwitchActivity(bfCxt, LoginActivity.class);
                }
                break;
            case R.id.ll_message:
                //消息中心
                if (banniUserInfo != null && banniUserInfo.getData() != null) {
                    BanNiUtils.SwitchActivity(bfCxt, MessAgeCentersActivity.class);
                } else {
                    BanNiUtils.SwitchActivity(bfCxt, LoginActivity.class);
                }
                break;
            case R.id.ll_coupon:
                //我的优惠券
                if (banniUserInfo != null && banniUserInfo.getData() != null) {
                    BanNiUtils.SwitchActivity(bfCxt, MyDisCountActivity.class);
                } else {
                    BanNiUtils.SwitchActivity(bfCxt, LoginActivity.class);
                }
                break;
            case R.id.view_check:
                if (banniUserInfo != null && banniUserInfo.getData() != null) {
                    //个人信息
                    BanNiUtils.SwitchActivity(bfCxt, UserMessageActivity.class);
                } else {
                    BanNiUtils.SwitchActivity(bfCxt, LoginActivity.class);
                }
                break;
            case R.id.rl_set:
                //设置
                BanNiUtils.SwitchActivity(bfCxt, SetActivity.class);
                break;
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume, so the header follows whichever user BaseApplication holds
        // when the fragment comes back into view.
        banniUserInfo = BaseApplication.mInstance.getBanniUserInfo();
        if (banniUserInfo != null && banniUserInfo.getData() != null) {
            tv_username.setText(banniUserInfo.getData().getNickname());
            // A null or empty head image URL skips the Glide load, leaving whatever image iv_pic
            // already shows.
            if (!TextUtils.isEmpty(banniUserInfo.getData().getHeadimg())) {
                Glide.with(bfCxt).load(banniUserInfo.getData().getHeadimg()).into(iv_pic);
            }
            if (!TextUtils.isEmpty(banniUserInfo.getData().getIntroduct())) {
                // Introductions longer than 15 characters are cut to their first 13 plus "...", so
                // a 20-character text shows as 16 characters, while one of 14 or 15 characters is
                // shown whole. An empty introduction leaves tv_sign's earlier text in place.
                if (banniUserInfo.getData().getIntroduct().length() > 15) {
                    tv_sign.setText(banniUserInfo.getData().getIntroduct().substring(0, 13)+"...");
                } else {
                    tv_sign.setText(banniUserInfo.getData().getIntroduct());
                }
            }
        } else {
            // Signed-out state: placeholder texts and the default avatar replace any earlier
            // user's details.
            tv_username.setText("点击登录");
            tv_sign.setText("登录后数据不消失");
            iv_pic.setImageResource(R.mipmap.my_default_pic);
        }
    }
}

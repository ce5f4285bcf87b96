/*
 * Test screen that loads the URL typed into the field into the image view with Glide when submit
 * is tapped.
 */
package banni.mrsun.com.mjb.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.base.BaseActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

public class MrsunTestActivity extends BaseActivity {
    @Bind(R.id.iv_pic)
    ImageView iv_pic;
    @Bind(R.id.et_url)
    EditText et_url;
    String url = "https://cdn.shop.example/mall/notice/2f6db847fe99d6d9.jpg";

    @Override
    protected void bindView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void doMainThread() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_mrsun_test;
    }

    @OnClick(R.id.bt_sub)
    void setOnClicks(View view) {
        switch (view.getId()) {
            case R.id.bt_sub:
                // Reads the trimmed text at tap time, so each tap loads whatever the field holds
                // at that moment.
                String url = et_url.getText().toString().trim();
                Glide.with(this).load(url).into(iv_pic);
                break;


        }
    }
}

/*
 * Shows and edits the signed-in user's profile. After binding, doMainThread fetches the profile
 * and fills the avatar, name, sex and sign views. Tapping a row opens a text pop-up (name, sign),
 * an action sheet (sex), or an image picker (avatar) once camera permission is held. Text and sex
 * changes go out through updateUserInfo as a form POST; a picked image is shown at once,
 * compressed with Luban and uploaded as multipart. Accepted edits are written into the
 * BanniUserInfo taken from BaseApplication and saved under the "userInfo" preference key.
 */
package banni.mrsun.com.mjb.activity;

import banni.mrsun.com.mjb.config.AppConfig;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.app.BaseApplication;
import banni.mrsun.com.mjb.base.BaseActivity;
import banni.mrsun.com.mjb.callback.StringCallbback;
import banni.mrsun.com.mjb.model.BanniUserInfo;
import banni.mrsun.com.mjb.model.UserMessageInfo;
import banni.mrsun.com.mjb.utils.BanNiUtils;
import banni.mrsun.com.mjb.utils.JsonUtil;
import banni.mrsun.com.mjb.utils.LogUtils;
import banni.mrsun.com.mjb.utils.NetUtils;
import banni.mrsun.com.mjb.utils.SharePrefUtils;
import banni.mrsun.com.mjb.view.TopView;
import banni.mrsun.com.mjb.view.UpdateMessagePopWindow;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.baoyz.actionsheet.ActionSheet;
import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.Call;
import okhttp3.Request;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 用户信息界面
 */
public class UserMessageActivity extends BaseActivity implements ActionSheet.ActionSheetListener {
    @Bind(R.id.topView)
    TopView topView;
    @Bind(R.id.iv_pic)
    CircleImageView iv_pic;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_sex)
    TextView tv_sex;
    @Bind(R.id.tv_sign)
    TextView tv_sign;
    @Bind(R.id.ll_all)
    LinearLayout ll_all;
    private ArrayList<String> imgList = new ArrayList<>();
    /**
     * Read from BaseApplication when the activity is constructed. The edits below call setters on
     * it and then save it to preferences.
     */
    private BanniUserInfo banniUserInfo=BaseApplication.mInstance.getBanniUserInfo();
    private UpdateMessagePopWindow popWindow;
    /**
     * Request code passed to the picker and matched in onActivityResult.
     */
    private static final int REQUEST_IMAGE = 2;
    private File iconFile;
    /**
     * items and ints are index-aligned. The action sheet shows items, and the chosen index sends
     * the matching ints entry ("1" or "2") to the server.
     */
    String items[]={"男","女"};
    String ints[]={"1","2"};
    String iconBase64 =null;

    @Override
    protected void bindView() {
        // topView and ll_all stay null until ButterKnife.bind runs, so binding has to come before
        // the TopView setup and any later showPop.
        ButterKnife.bind(this);
        popWindow = new UpdateMessagePopWindow(this);
        topView.setTopText("个人中心");
        topView.setOnTitleListener(new TopView.OnTitleClickListener() {
            @Override
            public void Right() {
            }
            @Override
            public void Back() {
                finish();
            }
        });
    }
    /**
     * The submit listener is replaced each time the pop-up opens, so type matches the row last
     * tapped. On submit the pop-up closes, the text goes to updateUserInfo, and the edit box is
     * emptied for next time.
     */
    private void showPop(final String type){
        popWindow.showAtLocation(ll_all, Gravity.CENTER,0,0);
        popWindow.setMlistener(new UpdateMessagePopWindow.OnButonClikListener() {
            @Override
            public void OnBtSub(String content,EditText editText) {
                editText.setText(!TextUtils.isEmpty(content)?content:"");
                popWindow.dismiss();
                updateUserInfo(type,content);
                editText.setText("");
            }
        });
    }

    @Override
    protected void doMainThread()  {
        requestUser();
    }
    private void requestUser(){
        NetUtils netUtils=new NetUtils();
        netUtils.httpGet(this, AppConfig.GETUSERMESSAGE,null,true,true);
        netUtils.setOnLoadSuccess(new NetUtils.OnLoadSuccess() {
            @Override
            public void onSuccLoad(String response) {
                UserMessageInfo userMessageInfo= JSON.parseObject(response,UserMessageInfo.class);
                // The avatar is loaded only when a URL is present; otherwise the layout's own
                // image stays.
                if(!TextUtils.isEmpty(userMessageInfo.getData().getHeadImgUrl())){
                    Glide.with(UserMessageActivity.this).load(userMessageInfo.getData().getHeadImgUrl()).into(iv_pic);
                }
                // An empty nickname shows the placeholder text instead.
                tv_name.setText(TextUtils.isEmpty(userMessageInfo.getData().getNickName())?"暂无别名":userMessageInfo.getData().getNickName());
                tv_sign.setText(TextUtils.isEmpty(userMessageInfo.getData().getIntroduct())?"":userMessageInfo.getData().getIntroduct());
                // For example, sex "1" shows items[0], any other non-empty value such as "2" shows
                // items[1], and an empty sex leaves the view blank.
                tv_sex.setText(TextUtils.isEmpty(userMessageInfo.getData().getSex())?"":userMessageInfo.getData().getSex().equals("1")?"男":"女");

            }
        });
    }
    @Override
    protected int setLayout() {
        return R.layout.activity_user_message;
    }

    @OnClick({R.id.ll_icon,R.id.ll_name,R.id.ll_sex,R.id.ll_sign})
    void setOnClicks(View v){
        // One handler serves all four rows by switching on the clicked view's id.
        switch (v.getId()){
            case R.id.ll_icon://头像
                // The picker offers a camera tile, so camera permission is checked first. If it is
                // missing, it is requested with code 17 and onRequestPermissionsResult opens the
                // picker after approval; otherwise the picker opens right away.
                if(ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED){
                    ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CAMERA},17);
                }else {
                    pickImage();
                }
                break;
            case R.id.ll_name://修改用户名
                showPop("name");
                break;
            case R.id.ll_sex://设置性别
                 // The sheet reports the choice to this activity's onOtherButtonClick with index 0
                 // or 1, matching items.
                 ActionSheet.createBuilder(this, getSupportFragmentManager())
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles(items[0], items[1])
                        .setCancelableOnTouchOutside(true)
                        .setListener(this).show();
                break;
            case R.id.ll_sign://签名
                showPop("sign");
                break;
        }
    }
    /**
     * Builds a one-entry form map whose key depends on type (nickName, sex or introduct) and POSTs
     * it. A type outside these three sends an empty map.
     */
    private void updateUserInfo(final String type, final Object value){
        NetUtils netUtils=new NetUtils();
        Map map=new HashMap<>();
        switch (type){
            case "name":
                map.put("nickName",value);
                break;
            case "sex":
                // Concatenating with "" turns the value into a String before it goes into the
                // form.
                map.put("sex",value+"");
                break;
            case "sign":
                map.put("introduct",value);
                break;
        }
        netUtils.httpPost(this, AppConfig.UPDATEUSERINFO,map,true,true);
        netUtils.setOnLoadSuccess(new NetUtils.OnLoadSuccess() {
            @Override
            public void onSuccLoad(String response) {
                // The name and sign views and cached fields change only after the server answers.
                // Sex has no case here because onOtherButtonClick has already set its label and
                // cached value.
                switch (type){
                    case "name":
                        tv_name.setText((String) value);
                        banniUserInfo.getData().setNickname((String) value);
                        break;
                    case "sign":
                        tv_sign.setText((String) value);
                        banniUserInfo.getData().setIntroduct((String) value);
                        break;
                }
                // Runs for every type, including sex, so the cached user info is saved with
                // whatever was set before the request.
                SharePrefUtils.saveObject(UserMessageActivity.this, "userInfo", banniUserInfo);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The picker opens only for request 17 when the first result is granted. A denial, or an
        // empty result from an interrupted dialog, does nothing.
        if (requestCode == 17 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            pickImage();
        }
    }

    /**
     * 图片选择
     */
    private void pickImage() {
        // Configures a one-image pick with a camera option. origin passes the previous selection
        // so it shows as already chosen, and the result comes back to onActivityResult under
        // REQUEST_IMAGE.
        MultiImageSelector selecter = MultiImageSelector.create();
        selecter.showCamera(true);
        selecter.count(1);
        selecter.multi();
        selecter.origin(imgList);
        selecter.start(this, REQUEST_IMAGE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==RESULT_OK&&requestCode==REQUEST_IMAGE){
            if(data!=null) {
                // The returned paths replace imgList, so the next pick starts from them. Only the
                // first path is used: it is shown at once and then compressed for upload.
                imgList = data.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT);
                Glide.with(this).load(imgList.get(0)).into(iv_pic);
                comPressIcon(imgList.get(0));
            }
        }
    }

    private void comPressIcon(String path){
        iconFile=new File(path);
        // ignoreBy(100) leaves images under 100 KB uncompressed, and the output goes to the app's
        // external cache directory. The filter skips compression for empty paths and for GIFs.
        Luban.with(this)
                .load(iconFile)
                .ignoreBy(100)
                .setTargetDir(getExternalCacheDir().getAbsolutePath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        // The progress shown here is dismissed in both onSuccess and onError.
                        showLoadProgress();
                    }
                    @Override
                    public void onSuccess(File file) {
                        disLoadProgress();
                        // Only a file that compressed without error is uploaded; a failure shows a
                        // toast and stops there.
                        upoadingFile(file);
                    }
                    @Override
                    public void onError(Throwable e) {
                        disLoadProgress();
                        ToastUtils.show("图片有问题");
                    }
                }).launch();

    }
    private void upoadingFile(File file) {
        try {
             // A Base64 copy is kept in iconBase64, which falls back to null if encoding throws.
             // The upload below sends the raw file either way.
             iconBase64 = BanNiUtils.encodeBase64File(file);
            LogUtils.D("response", BanNiUtils.encodeBase64File(file));
        } catch (Exception e) {
            e.printStackTrace();
            iconBase64=null;
        }
        // Multipart POST with the file under the part name "files" and the stored token sent as a
        // Bearer Authorization header.
        OkHttpUtils.post()
                .addHeader("Content-Type", "multipart/form-data")
                .addFile("files",file.getName(),file)
                .url(AppConfig.UPLOADINGICON)
                .addHeader("Authorization","Bearer "+BaseApplication.mInstance.getBanniUserInfo().getData().getToken())
                .build()
                .execute(new StringCallbback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        showLoadProgress();
                    }
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        disLoadProgress();
                        ToastUtils.show("头像上传失败");
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        disLoadProgress();
                        LogUtils.D("response",response);
                        // Any code other than "0" counts as failure and shows the response's msg.
                        // Only on "0" is headurl copied into the cached user info and saved.
                        if (!"0".equals(JsonUtil.getFieldValue(response, "code"))) {
                            ToastUtils.show(JsonUtil.getFieldValue(response, "msg"));
                            return;
                        }
                        banniUserInfo.getData().setHeadimg(JsonUtil.getFieldValue(response,"headurl"));
                        SharePrefUtils.saveObject(UserMessageActivity.this, "userInfo", banniUserInfo);
                    }
                });

    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // Index 0 maps to items[0] and ints[0], and any other index to the second pair. The label
        // and cached value change before the request is sent. For example, choosing the second
        // button shows items[1] and sends "2".
        if(index==0){
            tv_sex.setText("男");
            banniUserInfo.getData().setSex("男");
        }else {
            tv_sex.setText("女");
            banniUserInfo.getData().setSex("女");
        }
        updateUserInfo("sex",ints[index]);
    }
}

/*
 * Lets a signed-in user create a topic: pick a cover image, have it compressed, enter a name and
 * description, choose a category from a sheet, then post everything as one multipart form.
 * doMainThread copies the category list from the launching intent into parallel title and id
 * arrays, which the action sheet shows and onOtherButtonClick reads back by index. Image picking
 * runs through a camera permission check, the selector and onActivityResult, which previews the
 * image and starts compression. Only a successful compression sets projectFile, and makeProject
 * requires it before it sends. The right title button triggers makeProject, and a server code of
 * "0" closes the screen.
 */
package banni.mrsun.com.mjb.activity;

import banni.mrsun.com.mjb.config.AppConfig;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.app.BaseApplication;
import banni.mrsun.com.mjb.base.BaseActivity;
import banni.mrsun.com.mjb.callback.StringCallbback;
import banni.mrsun.com.mjb.model.ProjectTopInfo;
import banni.mrsun.com.mjb.utils.BanNiUtils;
import banni.mrsun.com.mjb.utils.JsonUtil;
import banni.mrsun.com.mjb.utils.LogUtils;
import banni.mrsun.com.mjb.view.TopView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.actionsheet.ActionSheet;
import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.Call;
import okhttp3.Request;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 创建话题
 */
public class MakeProjectActivity extends BaseActivity implements ActionSheet.ActionSheetListener{
    /**
     * Request code that onActivityResult matches to recognise the selector's result.
     */
    private static final int REQUEST_IMAGE = 2;
    @Bind(R.id.topView)
    TopView topView;
    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.et_desc)
    EditText et_desc;
    @Bind(R.id.tv_level)
    TextView tv_level;
    @Bind(R.id.iv_pic)
    ImageView iv_pic;
    /**
     * Paths returned by the selector, handed back to it as origin on the next pick.
     */
    private ArrayList<String> imgList = new ArrayList<>();
    private ProjectTopInfo po;
    private int size;
    /**
     * titles and ids are parallel: index i of each comes from the same category entry, so one
     * sheet index gives both the label and the id.
     */
    private String[] titles;
    private int[] ids;
    /**
     * Category id sent as typeid; it stays 0 until onOtherButtonClick sets it.
     */
    private int projectId;
    /**
     * Compressed image to upload. It is null until compression succeeds and is reset to null
     * whenever a new image is chosen.
     */
    private File projectFile;
    File iconFile;

    @Override
    protected void bindView() {
        ButterKnife.bind(this);
        topView.setTopText("创建话题");
        topView.setTvRightText("完成");
        topView.setOnTitleListener(new TopView.OnTitleClickListener() {
            @Override
            public void Right() {
                // The category is passed as tv_level's text only so it can be checked for
                // emptiness; the id that is sent is projectId.
                makeProject(et_name.getText().toString(),et_desc.getText().toString(),tv_level.getText().toString());
            }

            @Override
            public void Back() {
                finish();
            }
        });


    }

    /**
     * Checks run in order (image, name, description, category), and only the first failure shows a
     * toast. For example, with no image picked the toast asks for the cover even when every text
     * field is empty.
     */
    private void makeProject(String name, String desc, String level) {
        if(projectFile == null){
            ToastUtils.show("请选择话题头像");
        } else if(TextUtils.isEmpty(name)){
            ToastUtils.show("请输入话题名称");
        } else if(TextUtils.isEmpty(desc)){
            ToastUtils.show("请输入话题描述");
        }else if(TextUtils.isEmpty(level)){
            ToastUtils.show("请输入话题分类");
        }else {
            // Signed out: to sign-in, as NetUtils does when the server refuses a request.
            if (BaseApplication.mInstance.getBanniUserInfo() == null) {
                BanNiUtils.SwitchActivity(this, LoginActivity.class);
                return;
            }

            // Multipart POST carrying the compressed file under "files", a bearer token from the
            // signed-in user, and the name, category id and description as form fields.
            PostFormBuilder builder =    OkHttpUtils
                    .post()
                    .addHeader("Content-Type","multipart/form-data")
                    .addFile("files",projectFile.getName(),projectFile)
                    .addHeader("Authorization","Bearer "+BaseApplication.mInstance.getBanniUserInfo().getData().getToken())
                    .addParams("topicname",name)
                    .addParams("typeid",String.valueOf(projectId))
                    .addParams("description",desc)
                    .url(AppConfig.MAKEPROJECT);
            builder.build()
                    .execute(new StringCallbback() {
                        @Override
                        public void onBefore(Request request, int id) {
                            // The progress shown here is hidden again in both onError and
                            // onResponse.
                            showLoadProgress();
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            disLoadProgress();
                            LogUtils.D("response", e.getMessage());
                            ToastUtils.show("话题创建失败");

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            disLoadProgress();
                            LogUtils.D("response", response);
                            // Success means the JSON field code equals "0"; any other value shows
                            // the server's msg field as a toast and keeps the screen open.
                            if (JsonUtil.getFieldValue(response, "code").equals("0")) {
                                finish();
                                ToastUtils.show("工作人员正在审核中");
                            } else {
                                ToastUtils.show(JsonUtil.getFieldValue(response, "msg"));

                            }

                        }
                    });
        }
    }

    @Override
    protected void doMainThread() {
        // Expects the launching intent to carry a ProjectTopInfo under "info"; the size of its
        // data list sets how many categories the sheet offers.
        po = (ProjectTopInfo) getIntent().getSerializableExtra("info");
         size =  po.getData().size();
         titles = new String[size];
         ids = new int[size];
        // For example, two entries give titles and ids arrays of length 2, with the same index
        // pointing at the same category in both.
        for (int i = 0; i < size; i++) {
            titles[i] = po.getData().get(i).getTagname();
            ids[i] = po.getData().get(i).getCategoryid();
        }

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_make_projects;
    }

    /**
     * Opens the selector for a single picture and offers the camera.
     */
    private void pickImage() {
        MultiImageSelector selector = MultiImageSelector.create();
        selector.showCamera(true); // 是否显示拍摄图片
        selector.count(1); // 最大选择图片数量,如果为1就是单选
        selector.multi();  // 是否多选, 默认是单选
        selector.origin(imgList);
        selector.start(this, REQUEST_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when the picker returns RESULT_OK for REQUEST_IMAGE with data; the first path
        // is both previewed and compressed.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_IMAGE) {
                if (data != null) {
                    imgList = data.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT);
                    Glide.with(this).load(imgList.get(0)).into(iv_pic);
                    comPressIcon(imgList.get(0));
                }
            }
        }
    }
    /**
     * projectFile is cleared first so the previous compressed file cannot be sent while the new
     * one is being compressed; until onSuccess, makeProject keeps asking for an image.
     */
    private void comPressIcon(String iconPath) {
        iconFile = new File(iconPath);
        projectFile = null;

        // Images under 100 KB are left uncompressed, and output goes to the external cache
        // directory.
        Luban.with(this).load(iconFile)//压缩原图
                .ignoreBy(100) //小于100KB的图片不压缩
                .setTargetDir(getExternalCacheDir().getAbsolutePath()) //设置压缩后文件的存放路径
                .filter(new CompressionPredicate() { //设置过滤器
                    @Override
                    public boolean apply(String path) {
                        // Returns false for empty paths and .gif files, so Luban does not compress
                        // those.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                }).setCompressListener(new OnCompressListener() {//设置压缩监听
            @Override
            public void onStart() {
                showLoadProgress();
            }

            @Override
            public void onSuccess(File file) {
               disLoadProgress();
                // The file Luban reports becomes the one makeProject uploads.
                projectFile = file;
            }

            @Override
            public void onError(Throwable e) {
               disLoadProgress();
               // projectFile stays null on failure, so submitting still asks for an image.
               ToastUtils.show("图片有问题");
            }
        }).launch();//启动
    }



    @OnClick({R.id.iv_pic, R.id.ll_level})
    void setOnClicks(View view) {
        // The picture opens the selector, or asks for the camera permission with request code 17
        // if it is not yet granted; the level row opens an action sheet listing the category
        // titles.
        switch (view.getId()) {
            case R.id.iv_pic:
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 17);
                } else {
                    pickImage();
                }
                break;
            case R.id.ll_level:
                ActionSheet.createBuilder(this, getSupportFragmentManager())
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles(titles)
                        .setCancelableOnTouchOutside(true)
                        .setListener(this).show();
                break;

        }
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // index is the tapped title's position, so the same index gives its category id; for
        // example, tapping the second title sets projectId to ids[1] and shows titles[1].
        projectId = ids[index];
        tv_level.setText(titles[index]);


    }
}

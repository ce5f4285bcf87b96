/*
 * Builds a post from text, up to nine photos, tags, a topic and a place, and sends it. The photo
 * grid shows imagePaths with a "paizhao" marker tile that opens the multi-image selector, and the
 * chosen paths come back through onActivityResult. The topic, place and tags are set by
 * setProject, setPlace and setSign, which other code can reach through the static mInstance
 * reference. releasePost collects form fields into map; without photos releaseTxt sends them,
 * otherwise each photo is compressed and added to one multipart request that goes out after the
 * last compression succeeds, and on success savaSign merges the tags into stored history.
 */
package banni.mrsun.com.mjb.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.adapter.SignShowAdapter;
import banni.mrsun.com.mjb.app.BaseApplication;
import banni.mrsun.com.mjb.base.BaseActivity;
import banni.mrsun.com.mjb.base.BaseRecyclerAdapter;
import banni.mrsun.com.mjb.callback.StringCallbback;
import banni.mrsun.com.mjb.config.AppConfig;
import banni.mrsun.com.mjb.model.HistorySignInfo;
import banni.mrsun.com.mjb.model.SignInfo;
import banni.mrsun.com.mjb.utils.BanNiUtils;
import banni.mrsun.com.mjb.utils.JsonUtil;
import banni.mrsun.com.mjb.utils.LogUtils;
import banni.mrsun.com.mjb.utils.NetUtils;
import banni.mrsun.com.mjb.utils.PerFerctItemDecoration;
import banni.mrsun.com.mjb.utils.SharePrefUtils;
import banni.mrsun.com.mjb.view.TopView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class RelaseCardActivity extends BaseActivity {
    @Bind(R.id.topView)
    TopView topView;
    /**
     * Request code passed to the selector in pickImage; onActivityResult does not compare against
     * it and only checks the result code.
     */
    private static final int REQUEST_IMAGE = 2;
    @Bind(R.id.grid)
    GridView grid;
    /**
     * Backing list of the grid: the chosen image paths followed by the "paizhao" marker, which is
     * dropped once nine images fill the grid.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    private GridAdapter gridAdapter;
    @Bind(R.id.recycleview_sign)
    RecyclerView recycleview_sign;
    private SignShowAdapter signShowAdapter;
    @Bind(R.id.tv_project)
    TextView tv_project;
    @Bind(R.id.tv_no)
    TextView tv_no;
    @Bind(R.id.tv_adr)
    TextView tv_adr;
    @Bind(R.id.et_content)
    EditText et_content;


    /**
     * Chosen image paths without the marker; its size decides text-only versus multipart posting
     * and how many compressions must finish before the upload.
     */
    private ArrayList<String> imgList = new ArrayList<>();
    /**
     * Tags shown in the horizontal list and sent as lsttags; after setSign this is the caller's
     * own list object.
     */
    public List<SignInfo> signs = new ArrayList<>();
    /**
     * Filled by setPlace; both stay 0 when no place was chosen, and releasePost still sends them.
     */
    private double jingDu = 0, weiDu = 0;
    private int pId = 0;
    /**
     * Multipart request built in releasePost and filled by the compression callbacks, so it must
     * be created before the first comPressIcon call.
     */
    private PostFormBuilder post;
    /**
     * Form fields built in releasePost and read later by releaseTxt or by the last compression
     * callback.
     */
    private Map map;
    private String placeone = "";
    /**
     * Count of images compressed so far for the current post; the request fires when it reaches
     * imgList.size().
     */
    private int compressed;

    /**
     * Weak, so other code can reach this screen to hand back a tag, project or place without
     * keeping a finished activity alive.
     */
    public static WeakReference<RelaseCardActivity> mInstance;

    @Override
    protected int setLayout() {
        return R.layout.activity_relase_card;
    }

    @Override
    protected void bindView() {
        // Set before anything else so the picker screens opened from here can find this instance.
        mInstance = new WeakReference<>(this);
        ButterKnife.bind(this);
        topView.setTopText("发布帖子/图文");
        topView.setTvRightText("发布");
        topView.setOnTitleListener(new TopView.OnTitleClickListener() {

            @Override
            public void Right() {
                releasePost();
            }

            @Override
            public void Back() {
                finish();
            }
        });

        int nwidth = getResources().getDisplayMetrics().widthPixels;
        int ndensity = getResources().getDisplayMetrics().densityDpi;
        // Integer screen width in inches used as the column count, with a floor of three; e.g.
        // 1080 px at 480 dpi gives 2, raised to 3, while 1440 px at 320 dpi gives 4.
        int ncol = (nwidth / ndensity);
        if (ncol < 3) ncol = 3;
        grid.setNumColumns(ncol);
        // The grid starts with just the marker tile, so the first tap opens the selector.
        imagePaths.add("paizhao");
        gridAdapter = new GridAdapter(imagePaths);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String imgs = (String) adapterView.getItemAtPosition(i);
                // Only the marker tile reacts to a tap; tapping an image tile does nothing here.
                if ("paizhao".equals(imgs)) {
                    pickImage();
                }
            }
        });
        grid.setAdapter(gridAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleview_sign.setLayoutManager(linearLayoutManager);
        // Horizontal tag strip with 15 as the first spacing value passed to
        // PerFerctItemDecoration.
        recycleview_sign.addItemDecoration(new PerFerctItemDecoration(15, 0));
        signShowAdapter = new SignShowAdapter(this);
        signShowAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long id) {
                // Tapping a tag removes it from signs and the adapter is refilled from the
                // shortened list.
                signs.remove(position);
                signShowAdapter.cleanDates();
                signShowAdapter.addAll(signs);
            }
        });
        recycleview_sign.setAdapter(signShowAdapter);
    }

    @Override
    protected void doMainThread() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result replaces the selection; cancelling keeps the previous images.
        if (resultCode == RESULT_OK) {

            imgList = data.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT);
            // A copy goes to loadAdpater so the marker it appends never ends up in imgList.
            loadAdpater(new ArrayList<>(imgList));
        }
    }

    private void pickImage() {
        MultiImageSelector selector = MultiImageSelector.create();
        selector.showCamera(true);
        // Caps the selection at nine images; imgList is passed as the current selection so earlier
        // picks stay checked.
        selector.count(9);
        selector.multi();
        // Keeps the marker out of the paths handed to the selector.
        imgList.remove("paizhao");
        selector.origin(imgList);
        selector.start(this, REQUEST_IMAGE);
    }

    /**
     * Rebuilds imagePaths as the new paths with the marker moved to the end, then installs a fresh
     * adapter; e.g. three paths give four tiles and nine paths give ten, trimmed to nine by the
     * GridAdapter constructor.
     */
    private void loadAdpater(ArrayList<String> paths) {
        if (imagePaths != null && imagePaths.size() > 0) {
            imagePaths.clear();
        }

        if (paths.contains("paizhao")) {
            paths.remove("paizhao");
        }
        // The marker always goes last, which keeps each image at the same index in imagePaths and
        // imgList.
        paths.add("paizhao");
        imagePaths.addAll(paths);
        gridAdapter = new GridAdapter(imagePaths);
        grid.setAdapter(gridAdapter);
    }

    /**
     * Grid adapter that shows each path with a remove button and the marker as an add-photo tile;
     * it works on the list it is given, which is imagePaths.
     */
    private class GridAdapter extends BaseAdapter {

        private ArrayList<String> listUrls;
        private LayoutInflater inflater;

        public GridAdapter(ArrayList<String> listUrls) {
            this.listUrls = listUrls;
            // Ten entries means nine images plus the marker; dropping the last entry removes the
            // marker so no add tile appears when the grid is full.
            if (listUrls.size() == 10) {
                listUrls.remove(listUrls.size() - 1);
            }
            inflater = LayoutInflater.from(RelaseCardActivity.this);
        }

        public int getCount() {
            return listUrls.size();
        }

        public String getItem(int position) {

            return listUrls.get(position);
        }

        public long getItemId(int position) {

            return position;
        }

        /**
         * Reuses the row through its ViewHolder tag; the remove button's visibility and listener
         * are reset on every call because recycled rows may have shown another path.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_img, parent, false);
                holder.image = (ImageView) convertView.findViewById(R.id.iv_pic);
                holder.rl_remove = (RelativeLayout) convertView.findViewById(R.id.rl_remove);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String path = listUrls.get(position);
            // The marker tile hides its remove button, so it cannot be removed through the
            // listener below.
            if (path.equals("paizhao")) {
                holder.rl_remove.setVisibility(View.GONE);
                holder.image.setImageResource(R.mipmap.post_add_photo);
            } else {
                holder.rl_remove.setVisibility(View.VISIBLE);
                Glide.with(RelaseCardActivity.this)
                        .load(path)

                        .into(holder.image);
            }
            holder.rl_remove.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Removing by the same position from both lists relies on the images standing
                    // first and in the same order in each.
                    listUrls.remove(position);
                    imgList.remove(position);
                    // Below nine entries the marker is moved back to the end; e.g. nine images
                    // with no marker lose one to give eight, then the marker makes it nine tiles
                    // again.
                    if (listUrls.size() < 9) {
                        listUrls.remove("paizhao");
                        listUrls.add("paizhao");
                    }
                    notifyDataSetChanged();
                }
            });

            return convertView;
        }

        class ViewHolder {
            ImageView image;
            RelativeLayout rl_remove;
        }
    }

    /**
     * Each row opens its picker screen: tags, project or location.
     */
    @OnClick({R.id.ll_sign, R.id.ll_project, R.id.ll_place})
    void setOnClicks(View view) {
        switch (view.getId()) {
            case R.id.ll_sign:
                BanNiUtils.SwitchActivity(this, SetTagActivity.class);
                break;
            case R.id.ll_project:
                BanNiUtils.SwitchActivity(this, ProjectSelectActivity.class);
                break;
            case R.id.ll_place:
                BanNiUtils.SwitchActivity(this, MyLocationActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * 发布帖子
     */
    private void releasePost() {
        // An empty or whitespace-only text stops the post with a prompt; nothing is sent.
        String trinm = et_content.getText().toString().trim();
        if (TextUtils.isEmpty(trinm)) {
            ToastUtils.show("请输入话题内容");
        } else {
            map = new HashMap();
            map.put("arccontent", trinm);
            // lsttags is sent only when at least one tag is chosen.
            if (signs.size() > 0) {
                try {
                    JSONArray json = new JSONArray();//存放数据的数组
                    for (int i = 0; i < signs.size(); i++) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("tagid", signs.get(i).getId());
                        jsonObject.put("tagtypeid", signs.get(i).getType());
                        jsonObject.put("tagname", signs.get(i).getTitle());
                        // relationid carries the same id as tagid.
                        jsonObject.put("relationid", signs.get(i).getId());
                        json.put(jsonObject);
                        // Stored on every pass, so the value left in map is the array holding
                        // every tag.
                        map.put("lsttags", json.toString());
                    }
                } catch (Exception e) {

                }
            }
            map.put("topicid", String.valueOf(pId));
            // x takes weiDu and y takes jingDu, the reverse of setPlace's (jd, wd) parameter
            // order.
            map.put("x", String.valueOf(weiDu));
            map.put("y", String.valueOf(jingDu));
            map.put("locationaddr", placeone);
            // Without images the fields go to the text-only endpoint and nothing is compressed.
            if (imgList.size() == 0) {
                releaseTxt();
                return;
            }
            // Signed out: to sign-in, where the server's refusal sends the text-only post.
            if (BaseApplication.mInstance.getBanniUserInfo() == null) {
                BanNiUtils.SwitchActivity(this, LoginActivity.class);
                return;
            }
            post = OkHttpUtils.post();
            String token = BaseApplication.mInstance.getBanniUserInfo().getData().getToken();
            // The request carries the signed-in user's token as a Bearer Authorization header.
            post.addHeader("Authorization", "Bearer " + token);
            post.addHeader("Content-Type", "multipart/form-data");
            // Reset so a second attempt counts from zero.
            compressed = 0;
            // Compressions run asynchronously, so files are added to post in the order they finish
            // rather than by index.
            for (int i = 0; i < imgList.size(); i++) {
                comPressIcon(imgList.get(i), i);
            }
        }
    }

    /**
     * Sends map to the text-only endpoint and, once it succeeds, saves the tags to history and
     * closes the screen.
     */
    private void releaseTxt() {
        NetUtils netUtils = new NetUtils();
        netUtils.httpPost(this, AppConfig.RelASETxt, map, true, true);
        netUtils.setOnLoadSuccess(new NetUtils.OnLoadSuccess() {
            @Override
            public void onSuccLoad(String response) {
                savaSign();
                ToastUtils.show("发帖成功");
                finish();
            }
        });
    }

    public void setSign(List<SignInfo> list) {
        if (signs == null) {
            signs = new ArrayList<>();
        }
        // Replaces signs with the given list itself, so later tag removals here also change that
        // list.
        signs = list;
        signShowAdapter.cleanDates();
        signShowAdapter.addAll(list);
    }

    /**
     * Stores the coordinates and place text for releasePost and shows the text in tv_adr.
     */
    public void setPlace(double jd, double wd, String placeone) {
        jingDu = jd;
        weiDu = wd;
        this.placeone = placeone;
        tv_adr.setText(placeone);

    }

    /**
     * Stores the project id sent as topicid, shows the name wrapped in # marks and hides tv_no.
     */
    public void setProject(String name, int id) {
        pId = id;
        tv_project.setText("#" + name + "#");
        tv_no.setVisibility(View.GONE);
    }

    /**
     * 本地照片压缩上传
     *
     * @param path
     */
    private void comPressIcon(final String path, final int index) {
        // Compresses one image into the external cache directory and adds it to post; the call
        // that brings compressed up to imgList.size() adds the form fields and sends the request.
        final File iconFile = new File(path);
        Luban.with(this)
                .load(iconFile)
                .ignoreBy(100)
                .setTargetDir(getExternalCacheDir().getAbsolutePath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Only paths that are not empty and not .gif pass this predicate for
                        // compression.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {

                    @Override
                    public void onStart() {
                        // The progress indicator is shown for each image as its compression
                        // starts.
                        showLoadProgress();
                    }

                    @Override
                    public void onSuccess(File file) {
                        disLoadProgress();
                        LogUtils.D("shunxu", "压缩" + index);
                        post.addFile("files", file.getName(), file);
                        // The upload fires only when every image has compressed; an image that
                        // fails in onError never advances compressed, so no request is made for
                        // that attempt.
                        if (++compressed == imgList.size()) {
                            // Every map entry is added as a form parameter; keys and values are
                            // cast to String.
                            for (Object key : map.keySet()) {
                                post.addParams((String) key, (String) map.get(key));
                            }
                            post.url(AppConfig.RELASEPOST).build().execute(new StringCallbback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    LogUtils.D("response", e.getMessage());
                                    ToastUtils.show("发表失败");
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    // A code field of "0" counts as success; any other code shows
                                    // the server's msg and keeps the screen open.
                                    if ("0".equals(JsonUtil.getFieldValue(response, "code"))) {
                                        savaSign();
                                        finish();
                                        ToastUtils.show("发表成功");
                                    } else {
                                        ToastUtils.show(JsonUtil.getFieldValue(response, "msg"));
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        disLoadProgress();
                        ToastUtils.show("图片有问题");
                    }
                }).launch();
    }

    /**
     * 存储标签
     */
    private void savaSign() {
        // Nothing is stored when no tags were chosen.
        if (signs != null && signs.size() > 0) {
            // History lives under the "his" key; when none exists the current tags become the
            // whole history.
            HistorySignInfo historySignInfo = (HistorySignInfo) SharePrefUtils.readObject(this, "his");
            if (historySignInfo == null) {
                historySignInfo = new HistorySignInfo();
                historySignInfo.setDates(signs);
            } else {
                for (int i = 0; i < signs.size(); i++) {
                    boolean isAdd = true;
                    for (int k = 0; k < historySignInfo.getDates().size(); k++) {
                        // A tag is added only if no stored tag has the same title, so history
                        // keeps one entry per title.
                        if (signs.get(i).getTitle().equals(historySignInfo.getDates().get(k).getTitle())) {
                            isAdd = false;
                        }
                    }
                    if (isAdd) {
                        List<SignInfo> dates = historySignInfo.getDates();
                        dates.add(signs.get(i));
                        historySignInfo.setDates(dates);
                    }
                }
            }
            // The merged history is written back under the same key.
            SharePrefUtils.saveObject(this, "his", historySignInfo);
        }
    }
}

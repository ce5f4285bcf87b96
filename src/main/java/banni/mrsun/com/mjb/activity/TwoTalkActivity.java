/*
 * Shows one comment and the thread of replies under it, and lets the user post a reply. The
 * comment arrives as the "info" intent extra; doMainThread fills the header from it and requests
 * page 1 of replies. Pull-to-refresh resets the page counter and load-more advances it, and both
 * go through requestTalkList. Tapping tv_talk or a reply row stores the target comment id in comId
 * and opens the shared CommentDialog. The dialog's commit handler posts the text through talk,
 * which adds the new reply at the top of the list when the request succeeds.
 */
package banni.mrsun.com.mjb.activity;

import banni.mrsun.com.mjb.config.AppConfig;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.adapter.TalkAdapter;
import banni.mrsun.com.mjb.app.BaseApplication;
import banni.mrsun.com.mjb.base.BaseActivity;
import banni.mrsun.com.mjb.base.BaseRecyclerAdapter;
import banni.mrsun.com.mjb.model.TalkListInfo;
import banni.mrsun.com.mjb.model.TalkPostInfo;
import banni.mrsun.com.mjb.utils.NetUtils;
import banni.mrsun.com.mjb.utils.PerFerctItemDecoration;
import banni.mrsun.com.mjb.view.CommentDialog;
import banni.mrsun.com.mjb.view.TopView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

public class TwoTalkActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener {
    @Bind(R.id.topView)
    TopView topView;
    @Bind(R.id.civ_img)
    CircleImageView civ_img;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_body)
    TextView tv_body;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.tv_count)
    TextView tv_count;
    @Bind(R.id.recycleview)
    RecyclerView recycleview;
    @Bind(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;

    private TalkAdapter talkAdapter;

    private CommentDialog commentDialog;

    /**
     * Id of the comment a new reply will be attached to. It is set just before the dialog opens
     * and read when the dialog commits, so the latest tap decides the parent.
     */
    private int comId;
    /**
     * The comment this screen is about, read from the "info" extra. Refresh, load-more and the
     * tv_talk tap all read its comment id, so it must be set before any of them run.
     */
    private TalkListInfo.DataBean dataBean;
    /**
     * Page index sent as "pageindex". It starts at 1, and a request for page 1 tells its response
     * handler to replace the list rather than append to it.
     */
    int no = 1;

    @Override
    protected void bindView() {
        ButterKnife.bind(this);
        refreshlayout.setOnRefreshListener(this);
        refreshlayout.setOnLoadmoreListener(this);
        topView.setTopText("评论");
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
        recycleview.addItemDecoration(new PerFerctItemDecoration(10, 5));
        talkAdapter = new TalkAdapter(this);
        recycleview.setAdapter(talkAdapter);
        talkAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                // A tapped reply row becomes the parent, so its comment id, not the header's, is
                // later sent as parentid.
                comId = talkAdapter.getItem(position).getMainModel().getCommentId();
                commentDialog.show();
                commentDialog.setEt_comment("输入你想说的");
            }
        });
        // The dialog is built after the item listener is registered. This works because that
        // listener only touches commentDialog when a row is clicked later.
        commentDialog = new CommentDialog(this);
        commentDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // Only the first back event cancels the dialog (repeat count 0), so holding the
                // key does not cancel it again and again. Returning false leaves the event to the
                // dialog's default handling as well.
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && keyEvent.getRepeatCount() == 0) {
                    commentDialog.cancel();
                }
                return false;
            }
        });
        commentDialog.setOnCommitListener(new CommentDialog.OnCommitListener() {
            @Override
            public void onCommit(EditText et, View v) {
                // The dialog closes on every commit, but empty text sends nothing.
                commentDialog.dismiss();
                String content = et.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    talk(content, comId);
                }
            }
        });
    }

    /**
     * Posts a reply. "arcid" comes from the "arcId" extra (0 when absent) and "parentid" comes
     * from id. The response supplies only the new comment id; the rest of the row is built from
     * the typed content and the logged-in user's profile.
     */
    private void talk(final String content, int id) {
        Map<String, String> map = new HashMap<>();
        map.put("arcid", "" + getIntent().getIntExtra("arcId", 0));
        map.put("parentid", "" + id);
        map.put("content", content);
        final NetUtils netUtils = new NetUtils();
        netUtils.httpGet(TwoTalkActivity.this, AppConfig.TALKPOST, map, true, true);
        netUtils.setOnLoadSuccess(new NetUtils.OnLoadSuccess() {
            @Override
            public void onSuccLoad(String response) {
                TalkPostInfo talkPostInfo = JSON.parseObject(response, TalkPostInfo.class);
                TalkListInfo.DataBean dataBean = new TalkListInfo.DataBean();
                TalkListInfo.DataBean.MainModelBean mainModelBean = new TalkListInfo.DataBean.MainModelBean();
                mainModelBean.setCommentContent(content);
                mainModelBean.setCommentId(talkPostInfo.getCommentid());
                mainModelBean.setHeadImgUrl(BaseApplication.mInstance.getBanniUserInfo().getData().getHeadimg());
                mainModelBean.setNickName(BaseApplication.mInstance.getBanniUserInfo().getData().getNickname());
                // Creation time is stored in whole seconds, the unit formatLongTime expects.
                mainModelBean.setCreateTime(System.currentTimeMillis() / 1000);
                mainModelBean.setUserId(Integer.parseInt(BaseApplication.mInstance.getBanniUserInfo().getData().getUid()));
                dataBean.setMainModel(mainModelBean);
                // The reply is inserted at position 0 and the list scrolls there so it shows at
                // the top. The count label is then recomputed from the adapter: 9 loaded rows plus
                // this one gives "10条回复".
                talkAdapter.addItem(0, dataBean);
                recycleview.scrollToPosition(0);
                tv_count.setText(talkAdapter.getCount() + "条回复");
            }
        });
    }

    @Override
    protected void doMainThread() {
        // Relies on bindView having run first, since bindDate fills the bound views and
        // requestTalkList fills the adapter.
        dataBean = (TalkListInfo.DataBean) getIntent().getSerializableExtra("info");
        bindDate(dataBean);
    }

    private void bindDate(TalkListInfo.DataBean dataBean) {
        Glide.with(this).load(dataBean.getMainModel().getHeadImgUrl()).into(civ_img);
        tv_name.setText(dataBean.getMainModel().getNickName());
        tv_body.setText(dataBean.getMainModel().getCommentContent());
        tv_count.setText(dataBean.getMainModel().getReplyNum() + "个回复");
        tv_time.setText(formatLongTime(dataBean.getMainModel().getCreateTime()));
        requestTalkList(dataBean.getMainModel().getCommentId());
    }

    private void requestTalkList(int commentId) {
        Map<String, String> map = new HashMap<>();
        map.put("arcid", "0");
        map.put("bookid", "0");
        map.put("commentid", "" + commentId);
        map.put("pageindex", "" + no);
        // The page number is copied into page so the handler acts on the page this request asked
        // for. This holds even if no changes before the response arrives, for example when a
        // refresh resets it to 1.
        final int page = no;
        final NetUtils netUtils = new NetUtils();
        netUtils.httpGet(TwoTalkActivity.this, AppConfig.GETTALKLIST, map, true, true);
        netUtils.setOnLoadSuccess(new NetUtils.OnLoadSuccess() {
            @Override
            public void onSuccLoad(String response) {
                TalkListInfo talkListInfo = JSON.parseObject(response, TalkListInfo.class);
                // Page 1 replaces the list: it is cleared and refilled, and stays empty if no rows
                // come back. Later pages append their rows, and an empty later page only shows a
                // toast.
                if (page == 1) {
                    refreshlayout.finishRefresh();
                    talkAdapter.cleanDates();
                    if (talkListInfo.getData().size() > 0) {
                        talkAdapter.addAll(talkListInfo.getData());
                    }
                } else {
                    refreshlayout.finishLoadmore();
                    if (talkListInfo.getData().size() > 0) {
                        talkAdapter.addAll(talkListInfo.getData());
                    } else {
                        ToastUtils.show("没有更多评论了");
                    }
                }
            }
        });
    }

    @OnClick({R.id.tv_talk})
    void setOnClicks(View v) {
        switch (v.getId()) {
            case R.id.tv_talk:
                // The reply button always targets the header comment, replacing any id left in
                // comId by an earlier row tap.
                comId = dataBean.getMainModel().getCommentId();
                commentDialog.show();
                commentDialog.setEt_comment("输入你想说的");
                break;
        }
    }

    /**
     * Treats mss as seconds and keeps only the time of day, wrapping every 86400 seconds. For
     * example, 90061 seconds is 1 day, 1 hour, 1 minute and 1 second, so it returns "01:01:01".
     */
    public static String formatLongTime(long mss) {
        long hours = (mss % (60 * 60 * 24)) / (60 * 60);
        long minutes = (mss % (60 * 60)) / 60;
        long seconds = mss % 60;
        String DateTimes = String.format("%02d:", hours)
                + String.format("%02d:", minutes) + String.format("%02d", seconds);
        return DateTimes;
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_two_talk;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Refresh restarts at page 1, so the response handler clears the list before filling it.
        no = 1;
        requestTalkList(dataBean.getMainModel().getCommentId());
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Load-more asks for the next page, and the counter advances even if that page turns out
        // to be empty.
        no += 1;
        requestTalkList(dataBean.getMainModel().getCommentId());
    }
}

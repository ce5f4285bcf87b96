/*
 * Full-screen comment panel for one item identified by an arc id. requestTalkList loads a page of
 * comments into a list that supports pull-to-refresh and load-more. A reusable comment dialog
 * posts new comments. The page counter no is shared state: onRefresh resets it to 1, onLoadmore
 * increments it, and setData reads it to decide whether a response replaces the list or is
 * appended. The id saved by requestTalkList is reused by refresh, load-more, posting and item
 * taps, so requestTalkList has to run first. A successful post is shown at once by inserting a
 * locally built item at the top, instead of reloading the list.
 */
package banni.mrsun.com.mjb.view;

import banni.mrsun.com.mjb.config.AppConfig;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.activity.TwoTalkActivity;
import banni.mrsun.com.mjb.adapter.TalkAdapter;
import banni.mrsun.com.mjb.app.BaseApplication;
import banni.mrsun.com.mjb.base.BaseRecyclerAdapter;
import banni.mrsun.com.mjb.model.TalkListInfo;
import banni.mrsun.com.mjb.model.TalkPostInfo;
import banni.mrsun.com.mjb.utils.BanNiUtils;
import banni.mrsun.com.mjb.utils.NetUtils;
import banni.mrsun.com.mjb.utils.PerFerctItemDecoration;

import com.alibaba.fastjson.JSON;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

public class TalkPopWindow extends PopupWindow implements View.OnClickListener, OnRefreshListener, OnLoadmoreListener {
    private TextView tv_talk;
    private RecyclerView recycleview;
    private TalkAdapter talkAdapter;
    private LinearLayout ll_close;
    /**
     * Created once in initView and reused each time tv_talk is tapped.
     */
    private CommentDialog commentDialog;
    public SmartRefreshLayout refreshlayout;
    private TalkListInfo talkListInfoadd;
    private TextView tv_reply_count;
    /**
     * Current page index, starting at 1. It is public, so outside code can reset it before calling
     * requestTalkList.
     */
    public int no = 1;
    /**
     * Arc id as a string. It is set only by requestTalkList and is null until then.
     */
    private String id;

    private LayoutInflater mInflater;
    private Context context;
    private View mContentView;

    public TalkPopWindow(final Activity context) {
        super(context);
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        // 导入布局
        mContentView = mInflater.inflate(R.layout.pop_talk, null);
        // 动态获取屏幕高度
        final int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        setContentView(mContentView);
        setWidth(w);
        setHeight(h);
        setAnimationStyle(R.style.NewPopView);
        // 点击外部可取消
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
        // 设置弹出窗体可点击
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });
        initView(mContentView);
        initListener();

    }

    public void setMlistener(OnButonClikListener mListener) {
        this.mlistener = mListener;
    }

    OnButonClikListener mlistener;

    public interface OnButonClikListener {
        void OnBtSub(String reportInfo, EditText et_desc_yesplay);
    }


    private void initListener() {

    }

    private void initView(View mContentView) {
        commentDialog = new CommentDialog(context);
        commentDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // A first, non-repeated back press cancels the dialog. Returning false still lets
                // the dialog process the key itself.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    commentDialog.cancel();
                }
                return false;
            }
        });
        commentDialog.setOnCommitListener(new CommentDialog.OnCommitListener() {
            @Override
            public void onCommit(EditText et, View v) {
                // The dialog closes whatever the input is; only non-empty text is posted.
                commentDialog.dismiss();
                String content = et.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    talk(content);
                }
            }
        });
        refreshlayout = mContentView.findViewById(R.id.refreshlayout);
        refreshlayout.setOnRefreshListener(this);
        refreshlayout.setOnLoadmoreListener(this);
        recycleview = mContentView.findViewById(R.id.recycleview);
        tv_talk = mContentView.findViewById(R.id.tv_talk);
        ll_close = mContentView.findViewById(R.id.ll_close);
        tv_reply_count = mContentView.findViewById(R.id.tv_reply_count);
        ll_close.setOnClickListener(this);
        tv_talk.setOnClickListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recycleview.setLayoutManager(linearLayoutManager);
        recycleview.addItemDecoration(new PerFerctItemDecoration(10, 5));
        talkAdapter = new TalkAdapter(context);
        recycleview.setAdapter(talkAdapter);
        talkAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("info", talkAdapter.getItem(position));
                // id must hold a decimal integer string here, otherwise parseInt throws. It also
                // requires requestTalkList to have run first.
                bundle.putInt("arcId", Integer.parseInt(id));
                BanNiUtils.SwitchActivity(context, TwoTalkActivity.class, bundle);
            }
        });

    }

    /**
     * Posts content against id with parentid "0" through TALKPOST. On success it builds the list
     * entry from local data plus the comment id in the response, rather than fetching the list
     * again.
     */
    private void talk(final String content) {
        Map<String, String> map = new HashMap<>();
        map.put("arcid", "" + id);
        map.put("parentid", "0");
        map.put("content", content);
        NetUtils netUtils = new NetUtils();
        netUtils.httpGet(context, AppConfig.TALKPOST, map, true, true);
        netUtils.setOnLoadSuccess(new NetUtils.OnLoadSuccess() {

            @Override
            public void onSuccLoad(String json) {
                TalkPostInfo talkPostInfo = JSON.parseObject(json, TalkPostInfo.class);
                TalkListInfo.DataBean dataBean = new TalkListInfo.DataBean();
                TalkListInfo.DataBean.MainModelBean mainModelBean = new TalkListInfo.DataBean.MainModelBean();
                mainModelBean.setCommentContent(content);
                mainModelBean.setCommentId(talkPostInfo.getCommentid());
                // Avatar, nickname and user id come from the logged-in user held by
                // BaseApplication. That user's data must be present, and uid must parse as an int.
                mainModelBean.setHeadImgUrl(BaseApplication.mInstance.getBanniUserInfo().getData().getHeadimg());
                mainModelBean.setNickName(BaseApplication.mInstance.getBanniUserInfo().getData().getNickname());
                // Stored in seconds, as the list data carries createTime.
                mainModelBean.setCreateTime(System.currentTimeMillis() / 1000);
                mainModelBean.setUserId(Integer.parseInt(BaseApplication.mInstance.getBanniUserInfo().getData().getUid()));
                dataBean.setMainModel(mainModelBean);
                // The item is inserted at index 0 and the list scrolled there so the new comment
                // is visible. tv_reply_count is not changed here.
                talkAdapter.addItem(0, dataBean);
                recycleview.scrollToPosition(0);
            }

        });
    }

    /**
     * When no is 1, this ends the refresh animation and clears the list. It then shows totalcount
     * and the rows, or "0条评论" when the page is empty. For any later page it ends the load-more
     * animation and appends the rows, or shows a toast when none came back. For example, with no =
     * 3 and an empty page the list is kept and only the toast appears.
     */
    public void setData(TalkListInfo talkListInfo) {
        this.talkListInfoadd = talkListInfo;
        if (no == 1) {
            refreshlayout.finishRefresh();
            talkAdapter.cleanDates();
            if (talkListInfoadd.getData().size() > 0) {
                tv_reply_count.setText(talkListInfoadd.getTotalcount() + "条评论");
                talkAdapter.addAll(talkListInfoadd.getData());
            } else {
                tv_reply_count.setText("0条评论");
            }
        } else {
            refreshlayout.finishLoadmore();
            if (talkListInfoadd.getData().size() > 0) {
                talkAdapter.addAll(talkListInfoadd.getData());
            } else {
                ToastUtils.show("没有更多评论了");
            }
        }
    }


    /**
     * Stores arcId for later posts and item clicks, then requests page no of its comments and
     * feeds them through setData.
     */
    public void requestTalkList(String arcId) {
        // Saving id here lets onRefresh and onLoadmore repeat the request without an argument.
        id = arcId;
        Map<String, String> map = new HashMap<>();
        map.put("arcid", "" + id);
        map.put("bookid", "0");
        map.put("commentid", "0");
        // The page requested is whatever no holds at call time, so the caller sets no first.
        map.put("pageindex", "" + no);
        NetUtils netUtils = new NetUtils();
        netUtils.httpGet(context, AppConfig.GETTALKLIST, map, true, true);
        netUtils.setOnLoadSuccess(new NetUtils.OnLoadSuccess() {
            @Override
            public void onSuccLoad(String json) {
        TalkListInfo talkListInfo = JSON.parseObject(json, TalkListInfo.class);
        setData(talkListInfo);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_close:
                // The popup closes at once and the comment dialog 200 ms later on the main
                // handler.
                BaseApplication.mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        commentDialog.dismiss();
                    }
                }, 200);
                dismiss();
                break;
            case R.id.tv_talk:
                commentDialog.show();
                commentDialog.setEt_comment("输入你想说的");
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting to page 1 makes setData replace the list instead of appending.
        no = 1;
        requestTalkList(id);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Incremented before the request, so after a refresh the first load-more asks for
        // pageindex 2.
        no++;
        requestTalkList(id);
    }
}

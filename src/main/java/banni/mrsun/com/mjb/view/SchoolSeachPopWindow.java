/*
 * Full-screen search popup shown over an Activity. Submitting a query, tapping a history term or
 * tapping a hot term all open TextAllActivity with the term under "key". Search history is kept in
 * shared preferences under "historyInfo" as a HistoryTextInfo. savetext writes to that store and
 * notifyHisText reloads the history grid from it, so notifyHisText has to follow savetext before a
 * new term appears on screen. Hot terms are fetched by requestHotText into the second grid, and
 * both grids stay empty until these two methods are called.
 */
package banni.mrsun.com.mjb.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.activity.TextAllActivity;
import banni.mrsun.com.mjb.adapter.SeachItemAdapter;
import banni.mrsun.com.mjb.base.BaseRecyclerAdapter;
import banni.mrsun.com.mjb.model.HistoryTextInfo;
import banni.mrsun.com.mjb.model.HotTextInfo;
import banni.mrsun.com.mjb.config.AppConfig;
import banni.mrsun.com.mjb.utils.BanNiUtils;
import banni.mrsun.com.mjb.utils.NetUtils;
import banni.mrsun.com.mjb.utils.SharePrefUtils;

import com.alibaba.fastjson.JSON;
import com.zaaach.citypicker.adapter.decoration.GridItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SchoolSeachPopWindow extends PopupWindow {

    private LayoutInflater mInflater;
    private Context context;
    private View mContentView;
    SearchView search_view;
    View view_cancel;
    RecyclerView recycleview_history;
    RecyclerView recycleview_hot;
    View view_delete;
    LinearLayout ll_history;
    TextView textView;
    /**
     * Adapter for the history grid; seachItemAdapter1 below feeds the hot-terms grid.
     */
    private SeachItemAdapter seachItemAdapter;
    private SeachItemAdapter seachItemAdapter1;

    private void initView(View mContentView) {
        view_cancel = mContentView.findViewById(R.id.view_cancel);
        recycleview_hot = mContentView.findViewById(R.id.recycleview_hot);
        recycleview_history = mContentView.findViewById(R.id.recycleview_history);
        view_delete = mContentView.findViewById(R.id.view_delete);
        ll_history = mContentView.findViewById(R.id.ll_history);
        search_view = mContentView.findViewById(R.id.search_view);
        // Reaches the SearchView's inner text field so its text colour, hint, hint colour and size
        // can be restyled.
        textView = search_view.findViewById(R.id.search_src_text);
        textView.setTextColor(context.getResources().getColor(R.color.black));
        textView.setHint("彩虹网界，陪伴你的大学生活");
        textView.setHintTextColor(context.getResources().getColor(R.color.color_black_ff666666));
        textView.setTextSize(13);
        search_view.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // An empty submit returns false, which leaves the SearchView's default handling in
                // place and records nothing in history.
                if (TextUtils.isEmpty(query)) {
                    return false;
                } else {
                    // The term is stored and the grid refreshed before the activity opens, so the
                    // history is current when the user comes back.
                    savetext(query);
                    notifyHisText();

                    Bundle bundle = new Bundle();
                    bundle.putString("key", query);
                    BanNiUtils.SwitchActivity(context, TextAllActivity.class, bundle);
                    return true;
                }
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing alone triggers nothing; searching only happens on submit.
                return false;
            }
        });

        // Two-column grid; the decoration uses the same column count of 2.
        recycleview_history.setLayoutManager(new GridLayoutManager(context, 2));
        recycleview_history.addItemDecoration(new GridItemDecoration(2, 2));
        seachItemAdapter = new SeachItemAdapter(context);
        recycleview_history.setAdapter(seachItemAdapter);
        seachItemAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                Bundle bundle = new Bundle();
                // History taps only navigate, because the term is already stored.
                bundle.putString("key", seachItemAdapter.getItem(position));
                BanNiUtils.SwitchActivity(context, TextAllActivity.class, bundle);
            }
        });

        recycleview_hot.setLayoutManager(new GridLayoutManager(context, 2));
        recycleview_hot.addItemDecoration(new GridItemDecoration(2, 2));
        seachItemAdapter1 = new SeachItemAdapter(context);
        recycleview_hot.setAdapter(seachItemAdapter1);
        seachItemAdapter1.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                Bundle bundle = new Bundle();
                bundle.putString("key", seachItemAdapter1.getItem(position));
                BanNiUtils.SwitchActivity(context, TextAllActivity.class, bundle);
                // Hot-term taps also add the term to history, after the activity has been started.
                savetext(seachItemAdapter1.getItem(position));
                notifyHisText();
            }
        });

        view_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        view_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ConfirmDialog confirmDialog = new ConfirmDialog(context);
                confirmDialog.setMessages("确认删除历史搜索?");
                confirmDialog.setTitles("提示");
                confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {

                    @Override
                    public void doConfirm() {
                        confirmDialog.dismiss();
                        // Storing null under "historyInfo" wipes the saved terms. Only the section
                        // is hidden here; the adapter's rows are left in place until notifyHisText
                        // refills them.
                        SharePrefUtils.saveObject(context, "historyInfo", null);
                        ll_history.setVisibility(View.GONE);
                    }

                    @Override
                    public void doCancel() {
                        confirmDialog.dismiss();
                    }
                });

            }
        });
    }

    /**
     * Appends query to the stored list unless an equal string is already there, so the oldest term
     * stays first. For example, stored [a, b] with query b stays [a, b], and with query c becomes
     * [a, b, c]. When nothing is stored, or the list is null or empty, a fresh one-item list
     * replaces it. The whole object is written back every time, and query must be non-null because
     * equals is called on it.
     */
    private void savetext(String query) {
        HistoryTextInfo historyTextInfo = (HistoryTextInfo) SharePrefUtils.readObject(context, "historyInfo");
        if (historyTextInfo != null && historyTextInfo.getData() != null && historyTextInfo.getData().size() > 0) {

            int size = historyTextInfo.getData().size();
            boolean isAdd = true;
            for (int i = 0; i < size; i++) {
                if (query.equals(historyTextInfo.getData().get(i))) {
                    isAdd = false;
                }
            }
            if (isAdd) {
                historyTextInfo.getData().add(query);
            }
        } else {
            historyTextInfo = new HistoryTextInfo();
            List<String> strings = new ArrayList<>();
            strings.add(query);
            historyTextInfo.setData(strings);
        }
        SharePrefUtils.saveObject(context, "historyInfo", historyTextInfo);
    }

    /**
     * Clears the adapter before re-adding every stored term, so repeated calls never duplicate
     * rows. With nothing stored the history section is hidden and the adapter keeps whatever it
     * held.
     */
    public void notifyHisText() {
        HistoryTextInfo historyTextInfo = (HistoryTextInfo) SharePrefUtils.readObject(context, "historyInfo");
        if (historyTextInfo != null && historyTextInfo.getData() != null && historyTextInfo.getData().size() > 0) {
            ll_history.setVisibility(View.VISIBLE);
            seachItemAdapter.cleanDates();
            seachItemAdapter.addAll(historyTextInfo.getData());
        } else {
            ll_history.setVisibility(View.GONE);
        }

    }

    private void initListener() {

    }

    /**
     * Requests the hot terms. The adapter is replaced only on a non-empty list, so an empty
     * list keeps the previous items.
     */
    public void requestHotText() {
        NetUtils netUtils = new NetUtils();
        netUtils.httpGet(context, AppConfig.HOTTEXT, null, true, false);
        netUtils.setOnLoadSuccess(new NetUtils.OnLoadSuccess() {
            @Override
            public void onSuccLoad(String json) {
        HotTextInfo hotTextInfo = JSON.parseObject(json, HotTextInfo.class);
        if (hotTextInfo.getData().size() > 0) {
            // Clearing first makes each successful response replace the hot terms rather than add
            // to them.
            seachItemAdapter1.cleanDates();
            seachItemAdapter1.addAll(hotTextInfo.getData());
        }
            }
        });

    }

    public void setMlistener(OnButonClikListener mListener) {
        this.mlistener = mListener;
    }

    OnButonClikListener mlistener;

    public interface OnButonClikListener {
        void OnBtSub(String reportInfo, EditText et_desc_yesplay);
    }


    /**
     * Needs an Activity, because the window manager supplies the display size used for the window.
     */
    public SchoolSeachPopWindow(final Activity context) {
        super(context);
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        // 导入布局
        mContentView = mInflater.inflate(R.layout.pop_seach, null);
        // 动态获取屏幕高度
        final int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        setContentView(mContentView);
        // The window spans the full display width and height, covering the Activity beneath it.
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
                // Returning true consumes touches outside the window before PopupWindow's own
                // outside-touch handling, so such touches do not dismiss it. view_cancel is the
                // on-screen way to close it.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });
        // Must run after context is assigned, because initView reads resources and builds adapters
        // from it.
        initView(mContentView);
        initListener();

    }


}

/*
 * Base fragment that pages a list from an HTTP GET into a RecyclerView, with pull-to-refresh,
 * load-more and an error/empty state view. initView binds the views and wires the listeners.
 * lazyLoad, onRefresh, onLoadmore and the state layout's retry each set rgRefreshStatus and call
 * requestData. requestData derives pageNo from that status and asks subclasses for the URL and
 * parameters. On success the subclass parses the response and reports its item count, which
 * decides between filling the adapter, showing the error layout or a "no more data" toast.
 */
package banni.mrsun.com.mjb.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.model.RgRefreshStatus;
import banni.mrsun.com.mjb.utils.NetUtils;
import banni.mrsun.com.mjb.utils.PerFerctItemDecoration;
import banni.mrsun.com.mjb.view.SharePopWindow;
import banni.mrsun.com.mjb.view.StateLayout;
import banni.mrsun.com.mjb.view.TalkPopWindow;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Map;

public abstract class BaseRefreshFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {

    @Bind(R.id.refreshlayout)
    public SmartRefreshLayout commonRefreshLayout;
    @Bind(R.id.recycleview)
    RecyclerView recyclerView;
    @Bind(R.id.common_stateLayout)
    StateLayout commonStateLayout;
    public TalkPopWindow talkPopWindow;
    public SharePopWindow sharePopWindow;
    @Bind(R.id.ll_all)
    public LinearLayout ll_all;
    /**
     * Which kind of load is in progress. It decides both the page number and how a response is
     * applied, and it stays set until the next refresh, load-more or retry changes it.
     */
    private RgRefreshStatus rgRefreshStatus = RgRefreshStatus.IDLE;
    /**
     * 1-based page index passed to setObj.
     */
    int pageNo = 1;
    BaseRecyclerAdapter adapter;

    private void setRefreshLayoutVis() {
        if (commonRefreshLayout.getVisibility() == View.GONE) {
            commonRefreshLayout.setVisibility(View.VISIBLE);
            commonStateLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Clearing the adapter here keeps stale rows from appearing when the list is shown again.
     */
    private void showErrorLayout(int errType) {
        commonRefreshLayout.setVisibility(View.GONE);
        adapter.clear();
        commonStateLayout.setVisibility(View.VISIBLE);
        commonStateLayout.showError(errType);
    }

    public void showPop() {
        talkPopWindow.showAtLocation(ll_all, Gravity.BOTTOM, 0, 0);
    }

    public void showShare() {
        sharePopWindow.showAtLocation(ll_all, Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void initView(View rootView) {
        ButterKnife.bind(this, rootView);
        talkPopWindow = new TalkPopWindow(getActivity());
        sharePopWindow = new SharePopWindow(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new PerFerctItemDecoration(0, 5));
        // The subclass's adapter is kept in a field because the success callback and
        // showErrorLayout later clear and fill it.
        adapter = setAdapter();
        recyclerView.setAdapter(adapter);
        commonRefreshLayout.setOnRefreshListener(this);
        commonRefreshLayout.setOnLoadmoreListener(this);
        commonStateLayout.setOnStateCallListener(new StateLayout.OnStateLayoutCallListener() {
            @Override
            public void reCall() {
                // Retrying from the error view restores the list and resets to IDLE, so the
                // request restarts at page 1 with the progress shown.
                commonStateLayout.setVisibility(View.GONE);
                commonRefreshLayout.setVisibility(View.VISIBLE);
                rgRefreshStatus = RgRefreshStatus.IDLE;
                requestData();
            }
        });
        setRefreshLayoutVis();
        doMain();
    }

    public void doMain() {
    }
//设置网络请求状态


    private void disLoadState() {
        switch (rgRefreshStatus) {
            case IDLE:
                disLoadProgress();
                break;
            case REFRESHING:
                commonRefreshLayout.finishRefresh();
                disLoadProgress();
                break;
            case PULL_DOWN:
                commonRefreshLayout.finishLoadmore();
                disLoadProgress();
                break;
            default:
                break;
        }
    }


    /**
     * IDLE shows the progress and falls through to reset pageNo to 1 like REFRESHING, while
     * PULL_DOWN advances it. For example, the first load gives page 1, two load-mores give 2 then
     * 3, and a pull-to-refresh goes back to 1.
     */
    private void setLoadPage() {
        switch (rgRefreshStatus) {
            case IDLE:
                showLoadProgress();
            case REFRESHING:
                pageNo = 1;
                break;
            case PULL_DOWN:
                pageNo++;
                break;
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_refresh;
    }

    @Override
    protected void lazyLoad() {
        requestData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        rgRefreshStatus = RgRefreshStatus.REFRESHING;
        requestData();

    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        rgRefreshStatus = RgRefreshStatus.PULL_DOWN;
        requestData();
    }

    public void requestData() {
        setLoadPage();
        NetUtils netUtils = new NetUtils();
        // The subclass supplies the endpoint and the query map for the current pageNo. The success
        // listener is attached to this same NetUtils instance.
        netUtils.httpGet(bfCxt, seturl(), setObj(pageNo), true, false);
        netUtils.setOnLoadSuccess(new NetUtils.OnLoadSuccess() {
            @Override
            public void onSuccLoad(String data) {
        disLoadState();
        readRespones(data);
        // For IDLE and REFRESHING the response replaces the list. An empty result (setSize of 0)
        // shows error type 1 instead of rows.
        switch (rgRefreshStatus) {
            case IDLE:
            case REFRESHING:
                commonRefreshLayout.finishRefresh();
                adapter.clear();
                if (setSize() == 0) {
                    showErrorLayout(1);
                } else {
                    commonRefreshLayout.setVisibility(View.VISIBLE);
                    commonStateLayout.setVisibility(View.GONE);
                    addAll(adapter);
                }
                break;
            // For load-more the rows are appended. An empty page only shows a toast and keeps the
            // existing rows.
            case PULL_DOWN:
                commonRefreshLayout.finishLoadmore();
                if (setSize() == 0) {
                    ToastUtils.show("无更多数据了");
                } else {
                    addAll(adapter);
                }
                break;
            default:
                break;
        }
            }
        });
    }

    protected abstract Map setObj(int pageNo);

    protected abstract void addAll(BaseRecyclerAdapter adapter);

    protected abstract String seturl();

    protected abstract void readRespones(String respones);

    protected abstract BaseRecyclerAdapter setAdapter();

    /**
     * Must report the number of items parsed by the latest readRespones call, since the success
     * callback calls it right after parsing.
     */
    protected abstract int setSize();
}

/*
 * Base for list screens that page through server data. bindView binds the views with ButterKnife,
 * sets the title and back button, and connects the refresh layout and the error view's retry to
 * requestData. Each request first updates pageNo from rgRefreshStatus, then fetches seturl() with
 * setObj(pageNo). On success the subclass parses the reply, and the status decides whether the
 * rows replace the list, extend it, or give way to the error view. The status persists between
 * calls and only a retry resets it to IDLE.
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
import banni.mrsun.com.mjb.view.StateLayout;
import banni.mrsun.com.mjb.view.TalkPopWindow;
import banni.mrsun.com.mjb.view.TopView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Map;

/**
 * The activity twin of BaseRefreshFragment: a titled list screen with pull-to-refresh and
 * load-more. Subclasses supply the title, the adapter, the url and parameters of a page, parse the
 * response, report how many items it held, and add them.
 */
public abstract class BaseRefreshActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener {

    @Bind(R.id.topView)
    TopView topView;
    @Bind(R.id.refreshlayout)
    public SmartRefreshLayout commonRefreshLayout;
    @Bind(R.id.recycleview)
    RecyclerView recyclerView;
    @Bind(R.id.common_stateLayout)
    StateLayout commonStateLayout;
    @Bind(R.id.ll_all)
    public LinearLayout ll_all;
    /**
     * Created in bindView; showPop anchors it at the bottom of ll_all, so showPop may be called
     * only after bindView.
     */
    public TalkPopWindow talkPopWindow;
    private RgRefreshStatus rgRefreshStatus = RgRefreshStatus.IDLE;
    /**
     * One-based page of the next request. The first load and every refresh use 1 and each
     * load-more adds one: 1, then 2 and 3 after two load-mores, then 1 again after a
     * pull-to-refresh.
     */
    int pageNo = 1;
    BaseRecyclerAdapter adapter;

    public void showPop() {
        talkPopWindow.showAtLocation(ll_all, Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_base_refresh;
    }

    @Override
    protected void bindView() {
        ButterKnife.bind(this);
        topView.setTopText(setTitle());
        topView.setOnTitleListener(new TopView.OnTitleClickListener() {
            @Override
            public void Right() {

            }

            @Override
            public void Back() {
                finish();
            }
        });
        talkPopWindow = new TalkPopWindow(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new PerFerctItemDecoration(0, 5));
        adapter = setAdapter();
        recyclerView.setAdapter(adapter);
        commonRefreshLayout.setOnRefreshListener(this);
        commonRefreshLayout.setOnLoadmoreListener(this);
        commonStateLayout.setOnStateCallListener(new StateLayout.OnStateLayoutCallListener() {
            @Override
            public void reCall() {
                commonStateLayout.setVisibility(View.GONE);
                commonRefreshLayout.setVisibility(View.VISIBLE);
                // Retry hides the error view and goes back to IDLE, so the reload shows the
                // spinner and starts again from page 1.
                rgRefreshStatus = RgRefreshStatus.IDLE;
                requestData();
            }
        });
    }

    @Override
    protected void doMainThread() {
        requestData();
    }

    private void showErrorLayout(int errType) {
        // Also clears the adapter, so no stale rows remain behind the error view.
        commonRefreshLayout.setVisibility(View.GONE);
        adapter.clear();
        commonStateLayout.setVisibility(View.VISIBLE);
        commonStateLayout.showError(errType);
    }

    private void disLoadState() {
        // Every case dismisses the loading dialog, which does no harm if it never showed; a
        // refresh or load-more also ends that gesture's animation.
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

    private void setLoadPage() {
        switch (rgRefreshStatus) {
            // IDLE has no break: it shows the dialog and falls through to REFRESHING, so both
            // restart at page 1.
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
        // The page is set before setObj reads it, so the parameters already carry the new page
        // number.
        setLoadPage();
        NetUtils netUtils = new NetUtils();
        netUtils.httpGet(this, seturl(), setObj(pageNo), true, false);
        netUtils.setOnLoadSuccess(new NetUtils.OnLoadSuccess() {
            @Override
            public void onSuccLoad(String data) {
                // Order matters: the indicators stop first, and readRespones must store the parsed
                // reply before setSize and addAll read it.
                disLoadState();
                readRespones(data);
                switch (rgRefreshStatus) {
                    case IDLE:
                    case REFRESHING:
                        // A first load or a refresh replaces the rows; zero items shows error type
                        // 1 instead of an empty list.
                        adapter.clear();
                        if (setSize() == 0) {
                            showErrorLayout(1);
                        } else {
                            commonRefreshLayout.setVisibility(View.VISIBLE);
                            commonStateLayout.setVisibility(View.GONE);
                            addAll(adapter);
                        }
                        break;
                    case PULL_DOWN:
                        // A load-more with zero items keeps the current rows and only shows a
                        // toast.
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

    protected abstract String setTitle();

    protected abstract Map setObj(int pageNo);

    protected abstract void addAll(BaseRecyclerAdapter adapter);

    protected abstract String seturl();

    protected abstract void readRespones(String respones);

    protected abstract BaseRecyclerAdapter setAdapter();

    /**
     * Number of items in the last parsed reply; 0 decides between the error view and the
     * end-of-data toast.
     */
    protected abstract int setSize();
}

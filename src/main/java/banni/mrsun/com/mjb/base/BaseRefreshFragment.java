package banni.mrsun.com.mjb.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.model.RgRefreshStatus;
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

/**
 * Base for a list screen with pull-to-refresh and load-more. Subclasses supply the adapter, parse
 * the response, report how many items it held, and add them.
 */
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
     * Decides whether the next response replaces the list (IDLE, REFRESHING) or is appended
     * (PULL_DOWN). Set it before calling requestData.
     */
    private RgRefreshStatus rgRefreshStatus = RgRefreshStatus.IDLE;
    /**
     * Pages are counted from 1.
     */
    int pageNo = 1;
    BaseRecyclerAdapter adapter;

    /**
     * Acts only when the refresh layout is GONE, so calling it while the list is visible leaves
     * the state layout untouched.
     */
    private void setRefreshLayoutVis() {
        if (commonRefreshLayout.getVisibility() == View.GONE) {
            commonRefreshLayout.setVisibility(View.VISIBLE);
            commonStateLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the rows while the list is hidden, so stale items never reappear behind a later
     * successful load. The adapter must already exist, which means initView has run.
     */
    private void showErrorLayout(int errType) {
        commonRefreshLayout.setVisibility(View.GONE);
        adapter.clear();
        commonStateLayout.setVisibility(View.VISIBLE);
        commonStateLayout.showError(errType);
    }

    /**
     * The popup is null until initView has run.
     */
    public void showPop() {
        talkPopWindow.showAtLocation(ll_all, Gravity.BOTTOM, 0, 0);
    }

    public void showShare() {
        sharePopWindow.showAtLocation(ll_all, Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void initView(View rootView) {
        // Must come before any use of the bound views below, which are null until bound.
        ButterKnife.bind(this, rootView);
        talkPopWindow = new TalkPopWindow(getActivity());
        sharePopWindow = new SharePopWindow(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new PerFerctItemDecoration(0, 5));
        // Create the adapter before the listeners are attached, since requestData and
        // showErrorLayout both call adapter.clear().
        adapter = setAdapter();
        recyclerView.setAdapter(adapter);
        commonRefreshLayout.setOnRefreshListener(this);
        commonRefreshLayout.setOnLoadmoreListener(this);
        // Retry from the error view. Resetting to IDLE makes the response replace the list instead
        // of appending to it.
        commonStateLayout.setOnStateCallListener(new StateLayout.OnStateLayoutCallListener() {
            @Override
            public void reCall() {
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
        // Each status stops only its own indicator: finishRefresh for REFRESHING, finishLoadmore
        // for PULL_DOWN.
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
            // No break here on purpose. IDLE shows progress, then falls into REFRESHING and resets
            // the page. For example, after three load-mores pageNo is 4, and a refresh sets it
            // back to 1.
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
        // The status must be set before requestData, which branches on it.
        rgRefreshStatus = RgRefreshStatus.REFRESHING;
        requestData();

    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Load-more keeps the existing rows and appends the new ones.
        rgRefreshStatus = RgRefreshStatus.PULL_DOWN;
        requestData();
    }

    public void requestData() {
        String data = "{\"code\":0,\"data\":[{\"arcId\":26508,\"listType\":1,\"summary\":\"伸出手，你将会获得一片世界上最完整的雪花\",\"arcContent\":null,\"userId\":41313,\"nickName\":\"测试人员\",\"headImg\":\"\",\"schoolName\":\"湖南大学\",\"resourceId\":\"181215_8462af3f6e92f7cb\",\"collectNum\":3,\"likeNum\":2,\"commentNum\":33,\"linkH5Url\":\"http://m.mobilesite.example\",\"hasFollow\":false,\"hasCollect\":false,\"hasLike\":false,\"createTime\":\"1544865731\",\"shareCount\":0,\"lstPic\":[\"https://cdn.feedsite.example/Archives/181215/8462af3f6e92f7cb/thumbnail/15a91b8d5c1daefc.jpg?x-oss-process=image/resize,m_fixed,w_170,h_120\",\"https://cdn.feedsite.example/Archives/181215/8462af3f6e92f7cb/thumbnail/e70252b1ce934cd7.jpg?x-oss-process=image/resize,m_fixed,w_170,h_120\",\"https://cdn.feedsite.example/Archives/181215/8462af3f6e92f7cb/thumbnail/f81d5d05784f9ca6.jpg?x-oss-process=image/resize,m_fixed,w_170,h_120\"],\"lstTags\":[{\"tagId\":\"632\",\"tagTypeId\":0,\"tagName\":\"alone\",\"relationId\":\"\"},{\"tagId\":\"609\",\"tagTypeId\":1,\"tagName\":\"人本帆布鞋女厚底布鞋松糕跟小白鞋牛仔休闲鞋女百搭学生1992鞋子\",\"relationId\":\"1187\"},{\"tagId\":\"611\",\"tagTypeId\":2,\"tagName\":\"长沙实验中学\",\"relationId\":\"\"}],\"topicInfo\":{\"topicId\":\"476\",\"topicName\":\"#365日摄影计划#\"},\"lstPraise\":[{\"uId\":\"42759\",\"praiseHeadImg\":\"https://cdn.feedsite.example/headimg/181221/45963e2358a495b7.jpg\"},{\"uId\":\"42758\",\"praiseHeadImg\":\"https://cdn.feedsite.example/headimg/181217/cdbb75aefdfb472d.jpg\"},{\"uId\":\"42501\",\"praiseHeadImg\":\"http://thirdwx.qlogo.cn/mmopen/sampleavatar01/132\"},{\"uId\":\"42534\",\"praiseHeadImg\":\"http://thirdwx.qlogo.cn/mmopen/sampleavatar02/132\"},{\"uId\":\"42528\",\"praiseHeadImg\":\"http://thirdwx.qlogo.cn/mmopen/sampleavatar03/132\"},{\"uId\":\"42488\",\"praiseHeadImg\":\"http://thirdwx.qlogo.cn/mmopen/sampleavatar04/132\"}],\"productInfo\":{\"productId\":1187,\"productName\":\"人本帆布鞋女厚底布鞋松糕跟小白鞋牛仔休闲鞋女百搭学生1992鞋子\",\"productSubDesc\":\"经典之作，畅销5年，人气近20万\",\"promotionType\":null,\"lowestPrice\":1.10,\"tagPrice\":\"3.30\",\"productImg\":\"https://cdn.feedsite.example/Mall/181123/89316c21b8f98a83/89316c21b8f98a83.jpg?x-oss-process=image/resize,m_fixed,w_320,h_320\"}},{\"arcId\":26507,\"listType\":0,\"summary\":\"好运像鬼，相信的人多，撞见的人少。\",\"arcContent\":null,\"userId\":41313,\"nickName\":\"测试人员\",\"headImg\":\"\",\"schoolName\":\"湖南大学\",\"resourceId\":\"181215_7399149ed9311fab\",\"collectNum\":2,\"likeNum\":1,\"commentNum\":1,\"linkH5Url\":\"http://m.mobilesite.example\",\"hasFollow\":false,\"hasCollect\":false,\"hasLike\":false,\"createTime\":\"1544865550\",\"shareCount\":0,\"lstPic\":[\"https://cdn.feedsite.example/Archives/181215/7399149ed9311fab/thumbnail/a8ff0af48f766f04.jpg?x-oss-process=image/resize,m_fixed,w_170,h_120\"],\"lstTags\":[{\"tagId\":\"632\",\"tagTypeId\":0,\"tagName\":\"alone\",\"relationId\":\"\"}],\"topicInfo\":{\"topicId\":\"476\",\"topicName\":\"#365日摄影计划#\"},\"lstPraise\":[{\"uId\":\"42759\",\"praiseHeadImg\":\"https://cdn.feedsite.example/headimg/181221/45963e2358a495b7.jpg\"}],\"productInfo\":null},{\"arcId\":26506,\"listType\":4,\"summary\":\"我想和你一起生活 在某个小镇， 共享无尽的黄昏 和绵绵不绝的钟声。 在这个小镇的...\",\"arcContent\":null,\"userId\":41313,\"nickName\":\"测试人员\",\"headImg\":\"\",\"schoolName\":\"湖南大学\",\"resourceId\":null,\"collectNum\":1,\"likeNum\":1,\"commentNum\":0,\"linkH5Url\":\"http://m.mobilesite.example\",\"hasFollow\":false,\"hasCollect\":false,\"hasLike\":false,\"createTime\":\"1544865409\",\"shareCount\":0,\"lstPic\":[],\"lstTags\":[{\"tagId\":\"632\",\"tagTypeId\":0,\"tagName\":\"alone\",\"relationId\":\"\"}],\"topicInfo\":{\"topicId\":\"476\",\"topicName\":\"#365日摄影计划#\"},\"lstPraise\":[{\"uId\":\"42759\",\"praiseHeadImg\":\"https://cdn.feedsite.example/headimg/181221/45963e2358a495b7.jpg\"}],\"productInfo\":null},{\"arcId\":26512,\"listType\":0,\"summary\":\"一个人对你好的天花板是可以预测的，但他到底有多“坏”，最不堪的境况会是什么样子，...\",\"arcContent\":null,\"userId\":41305,\"nickName\":\"哈哈\",\"headImg\":\"https://cdn.feedsite.example/headimg/180919/692b137e35fb1325.jpg\",\"schoolName\":null,\"resourceId\":\"181217_6d131cf9dabaea5b\",\"collectNum\":0,\"likeNum\":1,\"commentNum\":1,\"linkH5Url\":\"http://m.mobilesite.example\",\"hasFollow\":false,\"hasCollect\":false,\"hasLike\":false,\"createTime\":\"1545013048\",\"shareCount\":0,\"lstPic\":[\"https://cdn.feedsite.example/Archives/181217/6d131cf9dabaea5b/thumbnail/a031bd2a09a451ed.jpg?x-oss-process=image/resize,m_fixed,w_170,h_120\"],\"lstTags\":[{\"tagId\":\"633\",\"tagTypeId\":0,\"tagName\":\"alone.\",\"relationId\":\"\"},{\"tagId\":\"611\",\"tagTypeId\":2,\"tagName\":\"长沙实验中学\",\"relationId\":\"\"}],\"topicInfo\":{\"topicId\":\"476\",\"topicName\":\"#365日摄影计划#\"},\"lstPraise\":[{\"uId\":\"42759\",\"praiseHeadImg\":\"https://cdn.feedsite.example/headimg/181221/45963e2358a495b7.jpg\"}],\"productInfo\":null},{\"arcId\":26505,\"listType\":4,\"summary\":\"每个人都是孤身一人面对这一整个世界，属于你的焦虑、不安，如果有人懂得、愿意懂得、...\",\"arcContent\":null,\"userId\":41313,\"nickName\":\"测试人员\",\"headImg\":\"\",\"schoolName\":\"湖南大学\",\"resourceId\":null,\"collectNum\":1,\"likeNum\":1,\"commentNum\":1,\"linkH5Url\":\"http://m.mobilesite.example\",\"hasFollow\":false,\"hasCollect\":false,\"hasLike\":false,\"createTime\":\"1544865311\",\"shareCount\":0,\"lstPic\":[],\"lstTags\":[{\"tagId\":\"443\",\"tagTypeId\":0,\"tagName\":\"亲爱的路人\",\"relationId\":\"\"},{\"tagId\":\"618\",\"tagTypeId\":0,\"tagName\":\"one·一个\",\"relationId\":\"\"},{\"tagId\":\"631\",\"tagTypeId\":0,\"tagName\":\"人生哲学\",\"relationId\":\"\"}],\"topicInfo\":{\"topicId\":\"521\",\"topicName\":\"#诗词歌赋与人生哲学#\"},\"lstPraise\":[{\"uId\":\"42759\",\"praiseHeadImg\":\"https://cdn.feedsite.example/headimg/181221/45963e2358a495b7.jpg\"}],\"productInfo\":null}],\"totalpage\":10}";
        // setSize below must describe what this call parsed, not an earlier response.
        readRespones(data);
        // IDLE and REFRESHING share one path. finishRefresh runs even for IDLE, and the list is
        // cleared before anything is added.
        switch (rgRefreshStatus) {
            case IDLE:
            case REFRESHING:
                commonRefreshLayout.finishRefresh();
                adapter.clear();
                // An empty first page hides the list and shows error type 1.
                if (setSize() == 0) {
                    showErrorLayout(1);
                } else {
                    commonRefreshLayout.setVisibility(View.VISIBLE);
                    commonStateLayout.setVisibility(View.GONE);
                    addAll(adapter);
                }
                break;
            case PULL_DOWN:
                commonRefreshLayout.finishLoadmore();
                // An empty extra page keeps the current rows and only shows a toast.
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

    /**
     * Builds the request parameters for the given page.
     */
    protected abstract Map setObj(int pageNo);

    protected abstract void addAll(BaseRecyclerAdapter adapter);

    protected abstract String seturl();

    protected abstract void readRespones(String respones);

    protected abstract BaseRecyclerAdapter setAdapter();

    /**
     * Item count from the most recent readRespones call. Zero is treated as "no data".
     */
    protected abstract int setSize();
}

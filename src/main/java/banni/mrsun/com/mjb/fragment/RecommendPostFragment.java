/*
 * Shows a paged, refreshable list of posts loaded from AppConfig.SUGTIEZI, with the base fragment
 * driving loading through these overrides. seturl names the endpoint, setObj builds the page
 * parameters, readRespones parses each response into postInfo, and setSize and addAll then read
 * that parsed page. Row buttons wired in setAdapter send like, collect and follow requests; on
 * success each patches that row's model and redraws only that row.
 */
package banni.mrsun.com.mjb.fragment;

import banni.mrsun.com.mjb.config.AppConfig;
import banni.mrsun.com.mjb.adapter.CommenedAdapter;
import banni.mrsun.com.mjb.base.BaseRecyclerAdapter;
import banni.mrsun.com.mjb.base.BaseRefreshFragment;
import banni.mrsun.com.mjb.model.PostInfo;
import banni.mrsun.com.mjb.utils.NetUtils;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

public class RecommendPostFragment extends BaseRefreshFragment {

    /**
     * Created in setAdapter; every click handler and page callback reads rows through it, so
     * setAdapter must run first.
     */
    private CommenedAdapter commenedAdapter;
    /**
     * Holds only the latest parsed page and is replaced on each readRespones call, so setSize and
     * addAll must come after it.
     */
    private PostInfo postInfo;

    @Override
    protected BaseRecyclerAdapter setAdapter() {
        commenedAdapter = new CommenedAdapter(bfCxt);
        commenedAdapter.setOnItemLikeViewClick(new CommenedAdapter.OnItemLikeClick() {
            @Override
            public void onClick(int position) {
                like(position);
            }
        });
        commenedAdapter.setOnItemCollectViewClick(new CommenedAdapter.OnItemCollectClick() {
            @Override
            public void onClick(int position) {
                shoucang(position);
            }
        });
        commenedAdapter.setOnItemFollowViewClick(new CommenedAdapter.OnItemFollwClick() {
            @Override
            public void onClick(int position) {
                guanzhu(position);
            }
        });
        commenedAdapter.setOnItemTalkViewClick(new CommenedAdapter.OnItemTalkClick() {
            @Override
            public void onClick(int position) {
                showPop();
                // Set before requestTalkList so that request sees the value 1, whatever an earlier
                // row left there.
                talkPopWindow.no = 1;   //重置页码
                talkPopWindow.requestTalkList(commenedAdapter.getItem(position).getArcId());
            }
        });
        commenedAdapter.setOnItemShareViewClick(new CommenedAdapter.OnItemShareClick() {
            @Override
            public void onClick(int position) {
                // No row data is passed, so the share view gets nothing from the clicked post.
                showShare();
            }
        });
        return commenedAdapter;
    }

    /**
     * Sends a follow request with the row author's user id as a string. On success hasFollow is
     * flipped from its current value, with no counter to adjust, so the row shows the opposite
     * state after each successful call.
     */
    private void guanzhu(final int position) {
        NetUtils netUtils = new NetUtils();
        Map map = new HashMap();
        map.put("followUserid", String.valueOf(commenedAdapter.getItem(position).getUserId()));
        netUtils.httpGet(bfCxt, AppConfig.GUANZHU, map, true, false);
        // Each click gets its own NetUtils and callback, bound to the position captured at click
        // time.
        netUtils.setOnLoadSuccess(new NetUtils.OnLoadSuccess() {
            @Override
            public void onSuccLoad(String response) {
                if (commenedAdapter.getItem(position).isHasFollow()) {
                    commenedAdapter.getItem(position).setHasFollow(false);
                } else
                    commenedAdapter.getItem(position).setHasFollow(true);
                commenedAdapter.notifyItemChanged(position);        //更新状态
            }
        });
    }

    /**
     * Sends a collect request for the row's arcId and on success toggles the collected state,
     * moving the count with it: 5 with hasCollect true becomes 4 and false, while 5 with false
     * becomes 6 and true.
     */
    private void shoucang(final int position) {
        NetUtils netUtils = new NetUtils();
        Map map = new HashMap();
        map.put("arcid", commenedAdapter.getItem(position).getArcId());
        netUtils.httpGet(bfCxt, AppConfig.SHOUCANG, map, true, false);
        netUtils.setOnLoadSuccess(new NetUtils.OnLoadSuccess() {
            @Override
            public void onSuccLoad(String response) {
                if (commenedAdapter.getItem(position).isHasCollect()) {
                    commenedAdapter.getItem(position).setCollectNum(commenedAdapter.getItem(position).getCollectNum() - 1);
                    commenedAdapter.getItem(position).setHasCollect(false);
                } else {
                    commenedAdapter.getItem(position).setCollectNum(commenedAdapter.getItem(position).getCollectNum() + 1);
                    commenedAdapter.getItem(position).setHasCollect(true);
                }
                commenedAdapter.notifyItemChanged(position);        //更新状态
            }
        });
    }

    /**
     * Each successful like adds one to likeNum and sets hasLike true; this class never clears the
     * flag.
     */
    private void like(final int position) {
        NetUtils netUtils = new NetUtils();
        Map map = new HashMap();
        map.put("arcid", commenedAdapter.getItem(position).getArcId());
        netUtils.httpGet(bfCxt, AppConfig.LIKE, map, true, false);
        netUtils.setOnLoadSuccess(new NetUtils.OnLoadSuccess() {
            @Override
            public void onSuccLoad(String response) {
                commenedAdapter.getItem(position).setLikeNum(commenedAdapter.getItem(position).getLikeNum() + 1);
                commenedAdapter.getItem(position).setHasLike(true);
                commenedAdapter.notifyItemChanged(position);        //更新状态
            }
        });
    }

    @Override
    protected void readRespones(String response) {
        postInfo = JSON.parseObject(response, PostInfo.class);
    }

    @Override
    protected String seturl() {
        return AppConfig.SUGTIEZI;
    }

    /**
     * Throws a NullPointerException if readRespones has not yet run; an empty page returns 0.
     */
    @Override
    protected int setSize() {
        return postInfo.getData().size();
    }

    @Override
    protected void addAll(BaseRecyclerAdapter adapter) {
        commenedAdapter.addAll(postInfo.getData());
    }

    @Override
    protected Map setObj(int pageNo) {
        // For example, pageNo 3 gives pageindex "3".
        Map map = new HashMap();
        map.put("pageindex", String.valueOf(pageNo));
        return map;
    }
}

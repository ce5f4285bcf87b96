/*
 * Shows a paged, refreshable list of posts loaded from AppConfig.NEWTIEZI, driven by the base
 * fragment through these overrides. seturl names the endpoint, setObj builds the page parameters,
 * readRespones parses each response into postInfo, and setSize and addAll then read that parsed
 * page. Like, collect and follow buttons send requests whose success callbacks patch that row's
 * model and redraw it. The comment button opens the talk popup for the row's post, and no share
 * handler is set.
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

public class RencentlyPostFragment extends BaseRefreshFragment {

    /**
     * Created in setAdapter; the click handlers and page callbacks all read rows through it, so
     * setAdapter must run first.
     */
    private CommenedAdapter commenedAdapter;
    /**
     * Holds only the most recent parsed page, overwritten by each readRespones call.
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
                // Assigned before requestTalkList so the request sees 1 regardless of any earlier
                // row.
                talkPopWindow.no = 1;   //重置页码
                talkPopWindow.requestTalkList(commenedAdapter.getItem(position).getArcId());
            }
        });
        return commenedAdapter;
    }

    /**
     * Posts the row author's user id as a string. On success hasFollow is inverted, and no count
     * changes, so a row showing followed flips to unfollowed and back again.
     */
    private void guanzhu(final int position) {
        NetUtils netUtils = new NetUtils();
        Map map = new HashMap();
        map.put("followUserid", String.valueOf(commenedAdapter.getItem(position).getUserId()));
        netUtils.httpGet(bfCxt, AppConfig.GUANZHU, map, true, false);
        // A fresh NetUtils per click keeps each callback tied to its own captured position.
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
     * Sends a collect request for the row's arcId. On success the count moves with the flag, so 2
     * with hasCollect false becomes 3 and true, and 3 with true becomes 2 and false.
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
     * Every successful like adds one to likeNum and sets hasLike true; nothing in this class sets
     * it back to false.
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
        return AppConfig.NEWTIEZI;
    }

    @Override
    protected int setSize() {
        // Dereferences postInfo, so it fails with a NullPointerException before the first
        // readRespones; an empty page yields 0.
        return postInfo.getData().size();
    }

    @Override
    protected void addAll(BaseRecyclerAdapter adapter) {
        commenedAdapter.addAll(postInfo.getData());
    }

    @Override
    protected Map setObj(int pageNo) {
        // Only the page index is sent, as a string, for example pageNo 1 gives pageindex "1".
        Map map = new HashMap();
        map.put("pageindex", String.valueOf(pageNo));
        return map;
    }
}

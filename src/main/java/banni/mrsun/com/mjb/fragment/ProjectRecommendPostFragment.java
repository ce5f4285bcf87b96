/*
 * Shows a topic's paged recommended posts by supplying a refresh base fragment with an endpoint,
 * page parameters, a fastjson parser and a CommenedAdapter. Each response is parsed into postInfo,
 * which setSize and addAll read afterwards, so readRespones has to run before them. Like, collect
 * and follow taps each issue a GET with their own NetUtils, and only their success callbacks
 * update the tapped item and redraw that single row. A talk tap opens the comment popup loaded for
 * the post's arcId.
 */
package banni.mrsun.com.mjb.fragment;

import banni.mrsun.com.mjb.config.AppConfig;
import android.os.Bundle;
import android.support.annotation.Nullable;

import banni.mrsun.com.mjb.adapter.CommenedAdapter;
import banni.mrsun.com.mjb.base.BaseRecyclerAdapter;
import banni.mrsun.com.mjb.base.BaseRefreshFragment;
import banni.mrsun.com.mjb.model.PostInfo;
import banni.mrsun.com.mjb.utils.NetUtils;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

/**
 * 项目的推荐帖子fragment
 */

public class ProjectRecommendPostFragment extends BaseRefreshFragment {

    private PostInfo postInfo;
    private CommenedAdapter commenedAdapter;
    private int topicId;

    /**
     * Stores topicId as a fragment argument so Android hands it back after the fragment is
     * recreated.
     */
    public static ProjectRecommendPostFragment newInstance(int topicId) {
        ProjectRecommendPostFragment projectRecommendPostFragment = new ProjectRecommendPostFragment();
        Bundle b = new Bundle();
        b.putInt("topicId", topicId);
        projectRecommendPostFragment.setArguments(b);
        return projectRecommendPostFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Depends on newInstance having set arguments; without them getArguments() is null and
        // this throws.
        topicId = getArguments().getInt("topicId");
    }

    @Override
    protected void readRespones(String result) {
        // Each call replaces postInfo, so only the newest page is visible to setSize and addAll.
        postInfo = JSON.parseObject(result, PostInfo.class);
    }

    @Override
    protected String seturl() {
        // The recommend list. Here only the page and topic are sent.
        return AppConfig.SUGTIEZI;
    }

    @Override
    protected BaseRecyclerAdapter setAdapter() {
        // Every click listener receives the row's adapter position and resolves the item through
        // this adapter.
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
                // showPop is called before talkPopWindow is touched; then no is set to 1 and the
                // post's comments are requested by arcId.
                showPop();
                talkPopWindow.no = 1;
                talkPopWindow.requestTalkList(commenedAdapter.getItem(position).getArcId());
            }
        });
        return commenedAdapter;
    }


    /**
     * Sends the author's userId as followUserid; after a successful reply hasFollow is inverted
     * and only that row is redrawn.
     */
    private void guanzhu(final int position) {
        NetUtils netUtils = new NetUtils();
        Map map = new HashMap();
        map.put("followUserid", String.valueOf(commenedAdapter.getItem(position).getUserId()));
        netUtils.httpGet(bfCxt, AppConfig.GUANZHU, map, true, false);
        netUtils.setOnLoadSuccess(new NetUtils.OnLoadSuccess() {
            @Override
            public void onSuccLoad(String result) {
                // Example: true turns false and false turns true; no follower count is kept here.
                if (commenedAdapter.getItem(position).isHasFollow()) {
                    commenedAdapter.getItem(position).setHasFollow(false);
                } else
                    commenedAdapter.getItem(position).setHasFollow(true);
                commenedAdapter.notifyItemChanged(position);
            }
        });
    }


    /**
     * Sends the post's arcid and, on success, inverts hasCollect while moving collectNum the same
     * way.
     */
    private void shoucang(final int position) {
        NetUtils netUtils = new NetUtils();
        Map map = new HashMap();
        map.put("arcid", commenedAdapter.getItem(position).getArcId());
        netUtils.httpGet(bfCxt, AppConfig.SHOUCANG, map, true, false);
        netUtils.setOnLoadSuccess(new NetUtils.OnLoadSuccess() {
            @Override
            public void onSuccLoad(String result) {
                // Example: hasCollect true with collectNum 7 gives false and 6; hasCollect false
                // with 7 gives true and 8.
                if (commenedAdapter.getItem(position).isHasCollect()) {
                    commenedAdapter.getItem(position).setCollectNum(commenedAdapter.getItem(position).getCollectNum() - 1);
                    commenedAdapter.getItem(position).setHasCollect(false);
                } else {
                    commenedAdapter.getItem(position).setCollectNum(commenedAdapter.getItem(position).getCollectNum() + 1);
                    commenedAdapter.getItem(position).setHasCollect(true);
                }
                commenedAdapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * Adds one like per successful request, 10 becoming 11, and marks hasLike true; there is no
     * path that removes a like.
     */
    private void like(final int position) {
        NetUtils netUtils = new NetUtils();
        Map map = new HashMap();
        map.put("arcid", commenedAdapter.getItem(position).getArcId());
        // The callback closes over position, so it updates whatever item sits at that index when
        // the reply arrives.
        netUtils.httpGet(bfCxt, AppConfig.LIKE, map, true, false);
        netUtils.setOnLoadSuccess(new NetUtils.OnLoadSuccess() {
            @Override
            public void onSuccLoad(String result) {
                commenedAdapter.getItem(position).setLikeNum(commenedAdapter.getItem(position).getLikeNum() + 1);
                commenedAdapter.getItem(position).setHasLike(true);
                commenedAdapter.notifyItemChanged(position);
            }
        });
    }


    @Override
    protected int setSize() {
        // Size of the most recently parsed page; postInfo is null until readRespones has run once.
        return postInfo.getData().size();
    }

    @Override
    protected void addAll(BaseRecyclerAdapter adapter) {
        // Adds the parsed page's items to commenedAdapter, the field created in setAdapter.
        commenedAdapter.addAll(postInfo.getData());
    }

    @Override
    protected Map setObj(int pageNo) {
        // Example: page 2 of topic 15 gives pageindex "2" and topicid "15", both as strings.
        Map map = new HashMap();
        map.put("pageindex", String.valueOf(pageNo));
        map.put("topicid", String.valueOf(topicId));
        return map;
    }

}

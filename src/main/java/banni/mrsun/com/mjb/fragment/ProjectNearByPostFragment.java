/*
 * Shows a paged list of posts near a topic's location by giving a refresh base fragment its
 * endpoint, per-page parameters, a JSON parser and a CommenedAdapter. readRespones parses each
 * reply into postInfo, and setSize and addAll read that field, so parsing must happen before
 * either of them runs. Like, collect and follow clicks each send a GET through a new NetUtils and,
 * only on success, change the clicked PostInfo item in place and redraw just that row. A talk
 * click opens the comment popup for the post's arcId.
 */
package banni.mrsun.com.mjb.fragment;

import banni.mrsun.com.mjb.config.AppConfig;
import android.os.Bundle;
import android.support.annotation.Nullable;

import banni.mrsun.com.mjb.activity.ProjectDetilsActivity;
import banni.mrsun.com.mjb.adapter.CommenedAdapter;
import banni.mrsun.com.mjb.base.BaseRecyclerAdapter;
import banni.mrsun.com.mjb.base.BaseRefreshFragment;
import banni.mrsun.com.mjb.model.PostInfo;
import banni.mrsun.com.mjb.utils.NetUtils;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

/**
 * 项目的附近帖子fragment
 */

public class ProjectNearByPostFragment extends BaseRefreshFragment {

    private PostInfo postInfo;
    private CommenedAdapter commenedAdapter;
    private int topicId;

    /**
     * The topic id goes into the argument Bundle rather than a field, so it is still there when
     * Android recreates the fragment.
     */
    public static ProjectNearByPostFragment newInstance(int topicId) {
        ProjectNearByPostFragment projectNearByPostFragment = new ProjectNearByPostFragment();
        Bundle b = new Bundle();
        b.putInt("topicId", topicId);
        projectNearByPostFragment.setArguments(b);
        return projectNearByPostFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads back what newInstance stored; a fragment made with the plain constructor has no
        // arguments, getArguments() returns null, and this line fails.
        topicId = getArguments().getInt("topicId");
    }

    @Override
    protected void readRespones(String result) {
        // Overwrites postInfo on every response, so setSize and addAll always work on the most
        // recently parsed page.
        postInfo = JSON.parseObject(result, PostInfo.class);
    }

    @Override
    protected String seturl() {
        // The nearby list; this request differs by also sending x and y.
        return AppConfig.NEARTIEZI;
    }

    @Override
    protected BaseRecyclerAdapter setAdapter() {
        // The adapter is kept in a field because the click handlers and addAll below all work
        // through it rather than through the base class.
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
                // The popup is shown first, then no is set to 1 and the comment list for this
                // post's arcId is requested.
                showPop();
                talkPopWindow.no = 1;
                talkPopWindow.requestTalkList(commenedAdapter.getItem(position).getArcId());
            }
        });
        return commenedAdapter;
    }


    /**
     * Sends the post author's userId as followUserid and, once the request succeeds, flips
     * hasFollow for that row; unlike shoucang, no counter changes.
     */
    private void guanzhu(final int position) {
        NetUtils netUtils = new NetUtils();
        Map map = new HashMap();
        map.put("followUserid", String.valueOf(commenedAdapter.getItem(position).getUserId()));
        netUtils.httpGet(bfCxt, AppConfig.GUANZHU, map, true, false);
        netUtils.setOnLoadSuccess(new NetUtils.OnLoadSuccess() {
            @Override
            public void onSuccLoad(String result) {
                // Example: a row with hasFollow true becomes false after a successful reply, and a
                // row with false becomes true.
                if (commenedAdapter.getItem(position).isHasFollow()) {
                    commenedAdapter.getItem(position).setHasFollow(false);
                } else
                    commenedAdapter.getItem(position).setHasFollow(true);
                commenedAdapter.notifyItemChanged(position);
            }
        });
    }


    /**
     * Toggles the collected state of the post identified by arcid and keeps collectNum in step
     * with the flag.
     */
    private void shoucang(final int position) {
        NetUtils netUtils = new NetUtils();
        Map map = new HashMap();
        map.put("arcid", commenedAdapter.getItem(position).getArcId());
        netUtils.httpGet(bfCxt, AppConfig.SHOUCANG, map, true, false);
        netUtils.setOnLoadSuccess(new NetUtils.OnLoadSuccess() {
            @Override
            public void onSuccLoad(String result) {
                // Example: collectNum 3 with hasCollect true becomes 2 and false; collectNum 3
                // with hasCollect false becomes 4 and true.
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
     * Only ever adds a like: on success likeNum goes up by one, say 4 to 5, and hasLike is set
     * true; nothing here lowers the count.
     */
    private void like(final int position) {
        NetUtils netUtils = new NetUtils();
        Map map = new HashMap();
        map.put("arcid", commenedAdapter.getItem(position).getArcId());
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
        // Item count of the last parsed page; postInfo is still null before the first
        // readRespones, so calling this earlier throws.
        return postInfo.getData().size();
    }

    @Override
    protected void addAll(BaseRecyclerAdapter adapter) {
        // Passes the parsed items to commenedAdapter, the field set in setAdapter.
        commenedAdapter.addAll(postInfo.getData());
    }

    @Override
    protected Map setObj(int pageNo) {
        // The page number and topic are sent as strings, and x and y are read from
        // ProjectDetilsActivity.mInstance on every call, so that activity has to be reachable when
        // a page is requested, and each page uses its weiDu and jingDu as they stand at that
        // moment.
        Map map = new HashMap();
        map.put("pageindex", String.valueOf(pageNo));
        map.put("topicId", String.valueOf(topicId));
        map.put("x", String.valueOf(ProjectDetilsActivity.mInstance.get().weiDu));
        map.put("y", String.valueOf(ProjectDetilsActivity.mInstance.get().jingDu));
        return map;
    }
}

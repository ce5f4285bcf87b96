/*
 * Shows the recent posts of one topic as a paged list by supplying a refresh base fragment with an
 * endpoint, page parameters, a JSON parser and a CommenedAdapter. Each reply is parsed into
 * postInfo before setSize and addAll read it, which is the order these methods rely on. Like,
 * collect and follow taps each send a GET with a new NetUtils and, on success, change the tapped
 * item in place and redraw only that row. A talk tap opens the comment popup for that post's
 * arcId.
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
 * 项目的最新帖子fragment
 */

public class ProjectRencentlyPostFragment extends BaseRefreshFragment {
    private PostInfo postInfo;
    private CommenedAdapter commenedAdapter;
    private int topicId;

    /**
     * Keeping topicId in the argument Bundle lets it survive fragment recreation by Android.
     */
    public static ProjectRencentlyPostFragment newInstance(int topicId) {
        ProjectRencentlyPostFragment projectRencentlyPostFragment = new ProjectRencentlyPostFragment();
        Bundle b = new Bundle();
        b.putInt("topicId", topicId);
        projectRencentlyPostFragment.setArguments(b);
        return projectRencentlyPostFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null for a fragment not built through newInstance, and this line would
        // then throw.
        topicId = getArguments().getInt("topicId");
    }

    @Override
    protected void readRespones(String result) {
        // Replaces postInfo with each new response; only that page is seen by setSize and addAll.
        postInfo = JSON.parseObject(result, PostInfo.class);
    }

    @Override
    protected String seturl() {
        // The request parameters sent to this endpoint come from setObj at the end of the class.
        return AppConfig.NEWTIEZI;
    }

    @Override
    protected BaseRecyclerAdapter setAdapter() {
        // The adapter is also a field so that the click handlers and addAll can reach its items.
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
                // Shows the popup, sets no to 1, then asks for the comment list of this row's
                // arcId.
                showPop();
                talkPopWindow.no = 1;
                talkPopWindow.requestTalkList(commenedAdapter.getItem(position).getArcId());
            }
        });
        return commenedAdapter;
    }


    /**
     * Posts the author's userId as followUserid; only after success is hasFollow inverted and the
     * row redrawn, and no count changes.
     */
    private void guanzhu(final int position) {
        NetUtils netUtils = new NetUtils();
        Map map = new HashMap();
        map.put("followUserid", String.valueOf(commenedAdapter.getItem(position).getUserId()));
        netUtils.httpGet(bfCxt, AppConfig.GUANZHU, map, true, false);
        netUtils.setOnLoadSuccess(new NetUtils.OnLoadSuccess() {
            @Override
            public void onSuccLoad(String result) {
                // Example: hasFollow false becomes true, and true becomes false.
                if (commenedAdapter.getItem(position).isHasFollow()) {
                    commenedAdapter.getItem(position).setHasFollow(false);
                } else
                    commenedAdapter.getItem(position).setHasFollow(true);
                commenedAdapter.notifyItemChanged(position);
            }
        });
    }


    /**
     * Toggles collection by arcid; on success the flag flips and collectNum moves one step in the
     * matching direction.
     */
    private void shoucang(final int position) {
        NetUtils netUtils = new NetUtils();
        Map map = new HashMap();
        map.put("arcid", commenedAdapter.getItem(position).getArcId());
        netUtils.httpGet(bfCxt, AppConfig.SHOUCANG, map, true, false);
        netUtils.setOnLoadSuccess(new NetUtils.OnLoadSuccess() {
            @Override
            public void onSuccLoad(String result) {
                // Example: collectNum 5 with hasCollect true becomes 4 and false, while 5 with
                // false becomes 6 and true.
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
     * Each successful call raises likeNum by one, 0 to 1 for example, and sets hasLike true; no
     * branch undoes it.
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
        // Counts the items of the last parsed page; before the first readRespones, postInfo is
        // null and this throws.
        return postInfo.getData().size();
    }

    @Override
    protected void addAll(BaseRecyclerAdapter adapter) {
        // Hands postInfo's items to commenedAdapter, the field set up in setAdapter.
        commenedAdapter.addAll(postInfo.getData());
    }

    @Override
    protected Map setObj(int pageNo) {
        // Example: page 1 of topic 8 sends pageindex "1" and topicId "8", both converted to
        // strings.
        Map map = new HashMap();
        map.put("pageindex", String.valueOf(pageNo));
        map.put("topicId", String.valueOf(topicId));
        return map;
    }

}

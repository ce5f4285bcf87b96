/*
 * Paged list of posts for the tag passed as the tagId extra, built on BaseRefreshActivity's hooks.
 * seturl gives the endpoint and setObj builds each page's query. readRespones parses a page into
 * postInfo, which setSize and addAll then read, so parsing must come before either. setAdapter
 * also wires the row callbacks: like, collect and follow each send a GET through a fresh NetUtils
 * carrying its own success listener, then change the tapped item locally and redraw only that row.
 * A talk tap opens the inherited talk popup.
 */
package banni.mrsun.com.mjb.activity;

import banni.mrsun.com.mjb.config.AppConfig;
import banni.mrsun.com.mjb.adapter.CommenedAdapter;
import banni.mrsun.com.mjb.base.BaseRecyclerAdapter;
import banni.mrsun.com.mjb.base.BaseRefreshActivity;
import banni.mrsun.com.mjb.model.PostInfo;
import banni.mrsun.com.mjb.utils.NetUtils;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

public class SignAllActivity extends BaseRefreshActivity {
    /**
     * Same object that setAdapter returns; the action methods and addAll read items from it by
     * position.
     */
    private CommenedAdapter commenedAdapter;

    @Override
    protected String setTitle() {
        return "标签帖子";
    }

    @Override
    protected BaseRecyclerAdapter setAdapter() {
        commenedAdapter = new CommenedAdapter(SignAllActivity.this);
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
                // showPop and talkPopWindow are inherited; no is set to 1 before requestTalkList
                // loads the list for this post's arcId.
                showPop();
                talkPopWindow.no = 1;
                talkPopWindow.requestTalkList(commenedAdapter.getItem(position).getArcId());
            }
        });
        return commenedAdapter;
    }

    /**
     * Follows by the author's user id. On success hasFollow is flipped regardless of the response
     * body, so a followed author becomes unfollowed and the reverse.
     */
    private void guanzhu(final int position) {
        NetUtils netUtils = new NetUtils();
        Map map = new HashMap();
        map.put("followUserid", String.valueOf(commenedAdapter.getItem(position).getUserId()));
        netUtils.httpGet(SignAllActivity.this, AppConfig.GUANZHU, map, true, false);
        netUtils.setOnLoadSuccess(new NetUtils.OnLoadSuccess() {
            @Override
            public void onSuccLoad(String respons) {
                if (commenedAdapter.getItem(position).isHasFollow()) {
                    commenedAdapter.getItem(position).setHasFollow(false);
                } else {
                    commenedAdapter.getItem(position).setHasFollow(true);
                }
                commenedAdapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * Collect toggle: on success the count moves with the flag. For example, collectNum 5 with
     * hasCollect false becomes 6 and true, and a second success brings it back to 5 and false.
     */
    private void shoucang(final int position) {
        NetUtils netUtils = new NetUtils();
        Map map = new HashMap();
        map.put("arcid", commenedAdapter.getItem(position).getArcId());
        netUtils.httpGet(SignAllActivity.this, AppConfig.SHOUCANG, map, true, false);
        netUtils.setOnLoadSuccess(new NetUtils.OnLoadSuccess() {
            @Override
            public void onSuccLoad(String respons) {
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
     * Like has no toggle: every success adds one and sets hasLike, so likeNum 3 becomes 4.
     */
    private void like(final int position) {
        NetUtils netUtils = new NetUtils();
        Map map = new HashMap();
        map.put("arcid", commenedAdapter.getItem(position).getArcId());
        netUtils.httpGet(SignAllActivity.this, AppConfig.LIKE, map, true, false);
        netUtils.setOnLoadSuccess(new NetUtils.OnLoadSuccess() {
            @Override
            public void onSuccLoad(String respons) {
                commenedAdapter.getItem(position).setLikeNum(commenedAdapter.getItem(position).getLikeNum() + 1);
                commenedAdapter.getItem(position).setHasLike(true);
                commenedAdapter.notifyItemChanged(position);
            }
        });
    }

    private PostInfo postInfo;

    @Override
    protected void readRespones(String respons) {
        postInfo = JSON.parseObject(respons, PostInfo.class);
    }

    @Override
    protected String seturl() {
        return AppConfig.GETSIGNABOUTTIEZI;
    }

    @Override
    protected int setSize() {
        return postInfo.getData().size();
    }

    @Override
    protected void addAll(BaseRecyclerAdapter adapter) {
        // Appends the parsed page to the rows already shown, using the commenedAdapter field
        // rather than the adapter parameter.
        commenedAdapter.addAll(postInfo.getData());
    }

    @Override
    protected Map setObj(int i) {
        Map map = new HashMap();
        map.put("pageindex", String.valueOf(i));
        // A missing tagId extra is sent as "0"; for page 2 of tag 15 the query is pageindex=2 and
        // tagid=15.
        map.put("tagid", String.valueOf(getIntent().getIntExtra("tagId", 0)));
        return map;
    }
}

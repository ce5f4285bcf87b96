/*
 * Paged search results for the key extra, using BaseRefreshActivity's hooks. seturl returns
 * TEXTSEACH, setObj(i) puts pageindex and key, and readRespones stores the parsed page in postInfo
 * for setSize and addAll to read afterwards. The adapter's like, collect and follow taps each fire
 * a GET on their own NetUtils and, on success, update that row's item and redraw only that row. A
 * talk tap shows the inherited popup and loads the post's talk list.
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

public class TextAllActivity extends BaseRefreshActivity {
    /**
     * Holds the adapter created in setAdapter; later callbacks look rows up in it by the tapped
     * position.
     */
    private CommenedAdapter commenedAdapter;

    @Override
    protected String setTitle() {
        return "话题搜索";
    }

    @Override
    protected BaseRecyclerAdapter setAdapter() {
        commenedAdapter = new CommenedAdapter(TextAllActivity.this);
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
                // The popup is shown first, then no is reset to 1 and requestTalkList is called
                // with the post's arcId.
                showPop();
                talkPopWindow.no = 1;
                talkPopWindow.requestTalkList(commenedAdapter.getItem(position).getArcId());
            }
        });
        return commenedAdapter;
    }

    private void guanzhu(final int position) {
        NetUtils netUtils = new NetUtils();
        Map map = new HashMap();
        // The author's numeric user id is sent as a string; success flips hasFollow without
        // reading the body.
        map.put("followUserid", String.valueOf(commenedAdapter.getItem(position).getUserId()));
        netUtils.httpGet(TextAllActivity.this, AppConfig.GUANZHU, map, true, false);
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

    private void shoucang(final int position) {
        NetUtils netUtils = new NetUtils();
        Map map = new HashMap();
        map.put("arcid", commenedAdapter.getItem(position).getArcId());
        netUtils.httpGet(TextAllActivity.this, AppConfig.SHOUCANG, map, true, false);
        netUtils.setOnLoadSuccess(new NetUtils.OnLoadSuccess() {
            @Override
            public void onSuccLoad(String respons) {
                // The count follows the flag: collectNum 7 with hasCollect true becomes 6 and
                // false, while 7 with hasCollect false becomes 8 and true.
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

    private void like(final int position) {
        NetUtils netUtils = new NetUtils();
        Map map = new HashMap();
        map.put("arcid", commenedAdapter.getItem(position).getArcId());
        netUtils.httpGet(TextAllActivity.this, AppConfig.LIKE, map, true, false);
        netUtils.setOnLoadSuccess(new NetUtils.OnLoadSuccess() {
            @Override
            public void onSuccLoad(String respons) {
                // Adds one like per success, for example 0 becomes 1, and sets hasLike true with
                // no path back.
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
        return AppConfig.TEXTSEACH;
    }

    @Override
    protected int setSize() {
        // Size of the latest page only, read from postInfo, so readRespones must already have run
        // for that page.
        return postInfo.getData().size();
    }

    @Override
    protected void addAll(BaseRecyclerAdapter adapter) {
        // Appends rather than replaces, using the field instead of the adapter parameter.
        commenedAdapter.addAll(postInfo.getData());
    }

    @Override
    protected Map setObj(int i) {
        Map map = new HashMap();
        map.put("pageindex", String.valueOf(i));
        // The key extra goes out unchanged and may be null; page 1 for key abc gives pageindex=1
        // and key=abc.
        map.put("key", getIntent().getStringExtra("key"));
        return map;
    }
}

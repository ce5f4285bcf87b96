/*
 * Supplies a paged list of nearby posts through the hooks of BaseRefreshFragment. seturl and
 * setObj give the request address and the page parameters, readRespones parses a response into
 * postInfo, and setSize and addAll read from that parsed page. The adapter built in setAdapter
 * sends taps on a row's like, collect, follow and talk controls to local handlers. The first three
 * send a GET keyed by the row and, on success, change that row's model in place and redraw only
 * that row. The talk tap opens the inherited talkPopWindow for the row's arcId.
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

public class NearByPostFragment extends BaseRefreshFragment {
    /**
     * Created in setAdapter and used directly by the click handlers and by addAll, so those only
     * work after setAdapter has run.
     */
    private CommenedAdapter commenedAdapter;
    /**
     * Holds only the most recently parsed page; it is null until readRespones first runs, and
     * setSize and addAll read it.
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
                // Shows the popup first, sets its no field to 1, then calls requestTalkList with
                // this row's arcId.
                showPop();
                talkPopWindow.no = 1;
                talkPopWindow.requestTalkList(commenedAdapter.getItem(position).getArcId());
            }
        });
        return commenedAdapter;
    }

    /**
     * Sends the row's userId as the string parameter followUserid, then on success flips hasFollow
     * without reading the response body.
     */
    private void guanzhu(int position) {
        NetUtils netUtils = new NetUtils();
        Map map = new HashMap();
        map.put("followUserid", String.valueOf(commenedAdapter.getItem(position).getUserId()));
        netUtils.httpGet(bfCxt, AppConfig.GUANZHU, map, true, false);
        netUtils.setOnLoadSuccess(new NetUtils.OnLoadSuccess() {
            @Override
            public void onSuccLoad(String response) {
                // Toggle: a row with hasFollow true becomes false, and false becomes true.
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
     * Sends the row's arcId and, on success, toggles hasCollect and moves collectNum by one in the
     * matching direction.
     */
    private void shoucang(int position) {
        NetUtils netUtils = new NetUtils();
        Map map = new HashMap();
        map.put("arcid", commenedAdapter.getItem(position).getArcId());
        netUtils.httpGet(bfCxt, AppConfig.SHOUCANG, map, true, false);
        netUtils.setOnLoadSuccess(new NetUtils.OnLoadSuccess() {
            @Override
            public void onSuccLoad(String response) {
                // Example: collectNum 5 with hasCollect true becomes 4 and false; with hasCollect
                // false it becomes 6 and true.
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
     * Unlike the two toggles above, this handler always adds one to likeNum and sets hasLike true,
     * whatever hasLike held before.
     */
    private void like(int position) {
        NetUtils netUtils = new NetUtils();
        Map map = new HashMap();
        map.put("arcid", commenedAdapter.getItem(position).getArcId());
        netUtils.httpGet(bfCxt, AppConfig.LIKE, map, true, false);
        netUtils.setOnLoadSuccess(new NetUtils.OnLoadSuccess() {
            @Override
            public void onSuccLoad(String response) {
                commenedAdapter.getItem(position).setLikeNum(commenedAdapter.getItem(position).getLikeNum() + 1);
                commenedAdapter.getItem(position).setHasLike(true);
                commenedAdapter.notifyItemChanged(position);
            }
        });
    }

    @Override
    protected void readRespones(String response) {
       // Replaces postInfo with the new page; the previous page's object is dropped, and its rows
       // stay only in the adapter.
       postInfo= JSON.parseObject(response,PostInfo.class);
    }

    @Override
    protected String seturl() {
        return AppConfig.NEARTIEZI;
    }

    @Override
    protected int setSize() {
        // Number of posts in the latest page, read from postInfo.
        return postInfo.getData().size();
    }

    @Override
    protected void addAll(BaseRecyclerAdapter adapter) {
        commenedAdapter.addAll(postInfo.getData());
    }

    @Override
    protected Map setObj(int pageNo) {
        Map map=new HashMap();
        map.put("pageindex",String.valueOf(pageNo));
        map.put("x",String.valueOf(SchoolFragment.mInstance.get().wei));
        map.put("y",String.valueOf(SchoolFragment.mInstance.get().jing));
        return map;
    }
}

/*
 * Lists one category's projects so the user can pick one. Tapping a row hands its tag name and
 * topic id to RelaseCardActivity and closes ProjectSelectActivity, while a separate click target
 * joins the project. The refresh hooks follow one pattern: setObj builds the categoryid and
 * pageindex query for PROJECT_LIST, and readRespones stores the parsed reply in projectListInfo.
 * setSize and addAll read that stored object afterwards, so they rely on readRespones running
 * first. setData replaces the whole list from a supplied response.
 */
package banni.mrsun.com.mjb.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import banni.mrsun.com.mjb.activity.ProjectSelectActivity;
import banni.mrsun.com.mjb.activity.RelaseCardActivity;
import banni.mrsun.com.mjb.adapter.ProjectListAdapter;
import banni.mrsun.com.mjb.base.BaseRecyclerAdapter;
import banni.mrsun.com.mjb.base.BaseRefreshFragment;
import banni.mrsun.com.mjb.config.AppConfig;
import banni.mrsun.com.mjb.model.ProjectListInfo;
import banni.mrsun.com.mjb.utils.NetUtils;

import com.alibaba.fastjson.JSON;
import com.hjq.toast.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class AllSelectProjectFragment extends BaseRefreshFragment {
    private ProjectListAdapter projectListAdapter;
    private int id;
    private ProjectListInfo projectListInfo;
    public static WeakReference<AllSelectProjectFragment> mInstance;

    /**
     * Puts the category id into the arguments bundle, where onCreate reads it back, including
     * after the fragment is recreated.
     */
    public static AllSelectProjectFragment newInstance(int id) {
        AllSelectProjectFragment projectFragment = new AllSelectProjectFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        projectFragment.setArguments(bundle);
        return projectFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getArguments().getInt("id");
        // This reference is reassigned on every onCreate, so it always points at the most recently
        // created instance without keeping it alive.
        mInstance = new WeakReference<>(this);
    }

    @Override
    protected BaseRecyclerAdapter setAdapter() {
        projectListAdapter = new ProjectListAdapter(bfCxt);
        projectListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                // Both activities are reached through their static weak references, so both must
                // be alive when a row is tapped. The selection is delivered before the picker
                // activity is finished.
                RelaseCardActivity.mInstance.get().setProject(projectListAdapter.getItem(position).getTagname(), projectListAdapter.getItem(position).getTopicid());
                ProjectSelectActivity.mInstance.get().finish();
            }
        });
        projectListAdapter.setOnItemCloseViewClick(new ProjectListAdapter.OnItemCloseClick() {
            @Override
            public void onClick(int position) {
                // The join request goes out only while the item's isjoin flag is false; taps on
                // joined projects are ignored.
                if (!projectListAdapter.getItem(position).isIsjoin())
                    joinProject(position, projectListAdapter.getItem(position).getTopicid());
            }
        });
        return projectListAdapter;
    }

    /**
     * Issues a GET to JOIN_PROJECT for the topic. On success it sets isjoin, adds one to joincount
     * (for example 4 becomes 5) and refreshes just that row rather than reloading the page.
     */
    private void joinProject(final int position, int topicid) {
        Map map = new HashMap();
        map.put("topicid", String.valueOf(topicid));
        NetUtils netUtils = new NetUtils();
        netUtils.httpGet(bfCxt, AppConfig.JOIN_PROJECT, map, true, true);
        netUtils.setOnLoadSuccess(new NetUtils.OnLoadSuccess() {
            @Override
            public void onSuccLoad(String response) {
                projectListAdapter.getItem(position).setIsjoin(true);
                projectListAdapter.getItem(position).setJoincount(projectListAdapter.getItem(position).getJoincount() + 1);
                projectListAdapter.notifyItemChanged(position);
            }
        });
    }

    @Override
    protected void readRespones(String response) {
        projectListInfo = JSON.parseObject(response, ProjectListInfo.class);
    }

    public void setData(String response) {
        // The parsed result replaces projectListInfo, which setSize reads. The adapter is cleared
        // and refilled only for a non-empty list; otherwise a toast appears and the current rows
        // stay.
        projectListInfo = JSON.parseObject(response, ProjectListInfo.class);
        if (projectListInfo.getData().size() > 0) {
            projectListAdapter.cleanDates();
            projectListAdapter.addAll(projectListInfo.getData());
        } else {
            ToastUtils.show("暂未搜索到相关内容");
        }
    }

    @Override
    protected String seturl() {
        return AppConfig.PROJECT_LIST;
    }

    @Override
    protected int setSize() {
        return projectListInfo.getData().size();
    }

    @Override
    protected void addAll(BaseRecyclerAdapter adapter) {
        projectListAdapter.addAll(projectListInfo.getData());
    }

    @Override
    protected Map setObj(int pageNo) {
        // Clears focus on ProjectSelectActivity via its static weak reference before every page
        // query, so that activity must exist while pages load.
        ProjectSelectActivity.mInstance.get().clearFoucs();
        Map map = new HashMap();
        map.put("categoryid", String.valueOf(id));
        // The page number is forwarded as a string exactly as the caller passes it, alongside the
        // fixed category id.
        map.put("pageindex", String.valueOf(pageNo));
        return map;
    }
}

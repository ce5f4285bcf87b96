/*
 * Shows one category's projects in a paged, refreshable list and lets the user open a project or
 * join it. The base refresh fragment is served through the hooks here: setObj builds the query for
 * PROJECT_LIST, and readRespones parses the reply into projectListInfo. setSize and addAll then
 * read that same parsed object, so they depend on readRespones having run for the current
 * response. setData is a separate entry point that replaces the whole list with a supplied
 * response. A public static weak reference exposes the latest created instance to other classes.
 */
package banni.mrsun.com.mjb.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import banni.mrsun.com.mjb.activity.AllProjectActivity;
import banni.mrsun.com.mjb.activity.ProjectDetilsActivity;
import banni.mrsun.com.mjb.adapter.ProjectListAdapter;
import banni.mrsun.com.mjb.base.BaseRecyclerAdapter;
import banni.mrsun.com.mjb.base.BaseRefreshFragment;
import banni.mrsun.com.mjb.config.AppConfig;
import banni.mrsun.com.mjb.model.ProjectListInfo;
import banni.mrsun.com.mjb.utils.BanNiUtils;
import banni.mrsun.com.mjb.utils.NetUtils;

import com.alibaba.fastjson.JSON;
import com.hjq.toast.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class AllProjectFragment extends BaseRefreshFragment {
    private ProjectListAdapter projectListAdapter;
    private int id;
    private ProjectListInfo projectListInfo;
    public static WeakReference<AllProjectFragment> mInstance;

    /**
     * Stores the category id in the fragment arguments, where onCreate reads it back, including
     * after the system recreates the fragment.
     */
    public static AllProjectFragment newInstance(int id) {
        AllProjectFragment projectFragment = new AllProjectFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        projectFragment.setArguments(bundle);
        return projectFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This reference is overwritten on every onCreate, so with several instances it points at
        // the one created last. Because it is weak, it does not keep the fragment alive.
        mInstance = new WeakReference<>(this);
        this.id = getArguments().getInt("id");
    }

    /**
     * Parses the response, then clears the adapter and adds the items only when there is at least
     * one. An empty result shows a toast and leaves the current rows, but projectListInfo is still
     * replaced.
     */
    public void setData(String response) {
        projectListInfo = JSON.parseObject(response, ProjectListInfo.class);
        if (projectListInfo.getData().size() > 0) {
            projectListAdapter.cleanDates();
            projectListAdapter.addAll(projectListInfo.getData());
        } else {
            ToastUtils.show("暂未搜索到相关内容");
        }
    }

    @Override
    protected BaseRecyclerAdapter setAdapter() {
        projectListAdapter = new ProjectListAdapter(bfCxt);
        projectListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                // The detail activity receives the clicked topic's id under the key topicId.
                Bundle bundle = new Bundle();
                bundle.putInt("topicId", projectListAdapter.getItem(position).getTopicid());
                BanNiUtils.SwitchActivity(bfCxt, ProjectDetilsActivity.class,bundle);
            }
        });
        //关注项目接口
        projectListAdapter.setOnItemCloseViewClick(new ProjectListAdapter.OnItemCloseClick() {
            @Override
            public void onClick(int position) {
                // Tapping an already-joined project does nothing; the join request is sent only
                // while isjoin is false.
                if (!projectListAdapter.getItem(position).isIsjoin())
                    joinProject(position, projectListAdapter.getItem(position).getTopicid());
            }
        });
        return projectListAdapter;
    }

    /**
     * Sends a GET to JOIN_PROJECT with the topic id and, on success, updates the row locally
     * instead of reloading. It marks the item joined and raises its join count by one (12 becomes
     * 13), then redraws only that position.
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
        // Clears focus on AllProjectActivity through its static weak reference before each page
        // request, so that activity must still be alive whenever a page is built.
        AllProjectActivity.mInstance.get().clearFoucs();
        Map map = new HashMap();
        map.put("categoryid", String.valueOf(id));
        // Both parameters are sent as strings, and pageNo is passed through unchanged from the
        // caller.
        map.put("pageindex", String.valueOf(pageNo));
        return map;
    }
}

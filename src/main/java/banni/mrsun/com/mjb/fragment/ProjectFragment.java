/*
 * Lists the projects of one category, chosen by the id given to newInstance, through the hooks of
 * BaseRefreshFragment. Tapping a row opens ProjectDetilsActivity with its topicId. Tapping a row's
 * close view joins the project when the row is not joined yet, and after a successful request the
 * row is marked joined and its joincount goes up by one. projectListInfo holds only the latest
 * parsed page.
 */
package banni.mrsun.com.mjb.fragment;

import banni.mrsun.com.mjb.config.AppConfig;
import android.os.Bundle;
import android.support.annotation.Nullable;

import banni.mrsun.com.mjb.activity.AllProjectActivity;
import banni.mrsun.com.mjb.activity.ProjectDetilsActivity;
import banni.mrsun.com.mjb.adapter.ProjectListAdapter;
import banni.mrsun.com.mjb.base.BaseRecyclerAdapter;
import banni.mrsun.com.mjb.base.BaseRefreshFragment;
import banni.mrsun.com.mjb.model.ProjectListInfo;
import banni.mrsun.com.mjb.utils.BanNiUtils;
import banni.mrsun.com.mjb.utils.NetUtils;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

public class ProjectFragment extends BaseRefreshFragment {
    private ProjectListAdapter projectListAdapter;
    private ProjectListInfo projectListInfo;
    /**
     * Category id from the "id" argument, sent as categoryid with every page request.
     */
    private int id;

    public static ProjectFragment newInstance(int id) {
        ProjectFragment projectFragment = new ProjectFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        projectFragment.setArguments(bundle);
        return projectFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is only non-null when the fragment was built with arguments, as newInstance
        // does.
        id = getArguments().getInt("id");
    }

    @Override
    protected BaseRecyclerAdapter setAdapter() {
        projectListAdapter = new ProjectListAdapter(bfCxt);
        projectListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                Bundle bundle = new Bundle();
                // The detail screen receives the project under the Bundle key "topicId".
                bundle.putInt("topicId", projectListAdapter.getItem(position).getTopicid());
                BanNiUtils.SwitchActivity(bfCxt, ProjectDetilsActivity.class, bundle);
            }
        });
        projectListAdapter.setOnItemCloseViewClick(new ProjectListAdapter.OnItemCloseClick() {
            @Override
            public void onClick(int position) {
                // Only rows not yet joined send a request, so tapping the close view on a joined
                // row does nothing.
                if (!projectListAdapter.getItem(position).isIsjoin()) {
                    joinProject(position, projectListAdapter.getItem(position).getTopicid());
                }
            }
        });
        return projectListAdapter;
    }

    /**
     * The row is updated only in the success callback, so a failed request leaves it unchanged.
     */
    private void joinProject(int position, int topicid) {
        Map map = new HashMap();
        map.put("topicid", String.valueOf(topicid));
        NetUtils netUtils = new NetUtils();
        netUtils.httpGet(bfCxt, AppConfig.JOIN_PROJECT, map, true, true);
        netUtils.setOnLoadSuccess(new NetUtils.OnLoadSuccess() {
            @Override
            public void onSuccLoad(String response) {
                // Example: a row with joincount 12 becomes joined with 13, and only that row is
                // redrawn.
                projectListAdapter.getItem(position).setIsjoin(true);
                projectListAdapter.getItem(position).setJoincount(projectListAdapter.getItem(position).getJoincount() + 1);
                projectListAdapter.notifyItemChanged(position);
            }
        });
    }

    @Override
    protected void readRespones(String response) {
        // Replaces projectListInfo with the new page; setSize and addAll read it afterwards.
        projectListInfo = JSON.parseObject(response, ProjectListInfo.class);
    }

    @Override
    protected String seturl() {
        return AppConfig.PROJECT_LIST;
    }

    @Override
    protected int setSize() {
        // Number of projects in the latest page.
        return projectListInfo.getData().size();
    }

    @Override
    protected void addAll(BaseRecyclerAdapter adapter) {
        projectListAdapter.addAll(projectListInfo.getData());
    }

    @Override
    protected Map setObj(int pageNo) {
        // Clears focus in the instance held by AllProjectActivity.mInstance each time parameters
        // are built, so that activity must be available.
        AllProjectActivity.mInstance.get().clearFoucs();
        Map<String, String> map = new HashMap<>();
        // The category id and page number are both sent as strings.
        map.put("categoryid", String.valueOf(id));
        map.put("pageindex", String.valueOf(pageNo));
        return map;
    }
}

/*
 * Shows a paged list of projects for the category id given to newInstance. A row tap hands that
 * project's tag name and topic id to the live RelaseCardActivity, then finishes the live
 * ProjectSelectActivity, and both are reached through their static weak references. A tap on a
 * row's join control sends a join request and then updates that row in place. The refresh base
 * class is fed through the overrides: seturl gives the endpoint, setObj builds each page's
 * parameters, readRespones stores the parsed response, and setSize and addAll read that stored
 * result, so readRespones must run first.
 */
package banni.mrsun.com.mjb.fragment;

import banni.mrsun.com.mjb.config.AppConfig;
import android.os.Bundle;
import android.support.annotation.Nullable;

import banni.mrsun.com.mjb.activity.ProjectSelectActivity;
import banni.mrsun.com.mjb.activity.RelaseCardActivity;
import banni.mrsun.com.mjb.adapter.ProjectListAdapter;
import banni.mrsun.com.mjb.base.BaseRecyclerAdapter;
import banni.mrsun.com.mjb.base.BaseRefreshFragment;
import banni.mrsun.com.mjb.model.ProjectListInfo;
import banni.mrsun.com.mjb.utils.NetUtils;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

public class SelectProjectFragment extends BaseRefreshFragment {
    private int id;
    private ProjectListAdapter projectListAdapter;
    private ProjectListInfo projectListInfo;

    /**
     * The id is stored in the fragment arguments, which survive recreation, and onCreate reads it
     * back.
     */
    public static SelectProjectFragment newInstance(int id) {
        SelectProjectFragment projectFragment = new SelectProjectFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        projectFragment.setArguments(bundle);
        return projectFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getArguments().getInt("id");
    }

    @Override
    protected BaseRecyclerAdapter setAdapter() {
        projectListAdapter = new ProjectListAdapter(bfCxt);
        projectListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                // Hands over the tapped project's tag name and topic id, then closes the selection
                // screen.
                RelaseCardActivity.mInstance.get().setProject(projectListAdapter.getItem(position).getTagname(), projectListAdapter.getItem(position).getTopicid());
                ProjectSelectActivity.mInstance.get().finish();
            }
        });
        projectListAdapter.setOnItemCloseViewClick(new ProjectListAdapter.OnItemCloseClick() {
            @Override
            public void onClick(int position) {
                // Already-joined projects ignore the tap, so the count cannot be raised twice from
                // this screen.
                if (!projectListAdapter.getItem(position).isIsjoin()) {
                    joinProject(position, projectListAdapter.getItem(position).getTopicid());
                }
            }
        });
        return projectListAdapter;
    }

    private void joinProject(final int position, int topicid) {
        Map<String, String> map = new HashMap<>();
        map.put("topicid", String.valueOf(topicid));
        NetUtils netUtils = new NetUtils();
        // The request sends the project's topic id under the key "topicid".
        netUtils.httpGet(bfCxt, AppConfig.JOIN_PROJECT, map, true, true);
        netUtils.setOnLoadSuccess(new NetUtils.OnLoadSuccess() {
            @Override
            public void onSuccLoad(String response) {
                // Updates the local item instead of reloading, for example joincount 7 becomes 8
                // and isjoin becomes true, then redraws only that row at the captured position.
                projectListAdapter.getItem(position).setIsjoin(true);
                projectListAdapter.getItem(position).setJoincount(projectListAdapter.getItem(position).getJoincount()+1);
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
        // Each page request first clears focus in the selection activity.
        ProjectSelectActivity.mInstance.get().clearFoucs();
        Map<String, String> map = new HashMap<String, String>();
        // For example, category id 3 and page 2 send categoryid "3" and pageindex "2".
        map.put("categoryid", String.valueOf(id));
        map.put("pageindex", String.valueOf(pageNo));
        return map;
    }
}

/*
 * Shows a one-column list of choices fetched from the server for a parent id and hands the picked
 * one back to the address editor. bindView builds the title bar, the list and its adapter.
 * doMainThread reads the type and id extras and requests CITY_LIST with the id sent as pid. The
 * success callback parses the body into schoolInfo and fills the adapter, so the adapter must
 * already exist by then. A tap writes the item's id and name into the AdrEditActivity instance and
 * closes this screen.
 */
package banni.mrsun.com.mjb.activity;

import banni.mrsun.com.mjb.config.AppConfig;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.adapter.SlectYearAdapter;
import banni.mrsun.com.mjb.base.BaseActivity;
import banni.mrsun.com.mjb.base.BaseRecyclerAdapter;
import banni.mrsun.com.mjb.model.SchoolInfo;
import banni.mrsun.com.mjb.utils.NetUtils;
import banni.mrsun.com.mjb.view.SpaceItemDecoration;
import banni.mrsun.com.mjb.view.TopView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

public class SchoolListActivity extends BaseActivity implements BaseRecyclerAdapter.OnItemClickListener {
    @Bind(R.id.recycleview)
    RecyclerView recyclerView;
    @Bind(R.id.topView)
    TopView topView;
    private SlectYearAdapter slectYearAdapter;
    private SchoolInfo schoolInfo;
    /**
     * Only the exact value "school" makes a tap write the school fields; any other value,
     * including null when the extra is missing, writes the building fields.
     */
    private String type;

    @Override
    protected void bindView() {
        ButterKnife.bind(this);
        topView.setTopText("选择学校");
        topView.setOnTitleListener(new TopView.OnTitleClickListener() {
            @Override
            public void Right() {

            }

            @Override
            public void Back() {
                finish();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpaceItemDecoration(1));
        slectYearAdapter = new SlectYearAdapter(this);
        slectYearAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(slectYearAdapter);
    }

    @Override
    protected void doMainThread() {
        type = getIntent().getStringExtra("type");
        requestSchoolList(getIntent().getStringExtra("id"));
    }

    private void requestSchoolList(String id) {
        Map map = new HashMap();
        map.put("pid", id);
        NetUtils.getInstance().httpGet(this, AppConfig.CITY_LIST, map, true).setOnLoadSuccess(new NetUtils.OnLoadSuccess() {
            @Override
            public void onSuccLoad(String respons) {
                schoolInfo = JSON.parseObject(respons, SchoolInfo.class);
                // A missing or empty data list keeps whatever the adapter already shows; the old
                // items are cleared only when replacements have arrived.
                if (schoolInfo.getData()!=null&&schoolInfo.getData().size()>0){
                    slectYearAdapter.cleanDates();
                    slectYearAdapter.addAll(schoolInfo.getData());
                }
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_schoollist;
    }

    @Override
    public void onItemClick(int position, long itemId) {
        if ("school".equals(type)) {
            // The choice is returned by calling setters on the instance held in
            // AdrEditActivity.minstance, not through an activity result, and both id and name come
            // from the item at the tapped position.
            AdrEditActivity.minstance.get().setSchoolId(slectYearAdapter.getItem(position).getItemId()).setSchoolName(slectYearAdapter.getItem(position).getItemName());
        } else {
            AdrEditActivity.minstance.get().setBuildId(slectYearAdapter.getItem(position).getItemId()).setBuildName(slectYearAdapter.getItem(position).getItemName());
        }
        finish();
    }
}

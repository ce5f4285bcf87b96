/*
 * Screen for adding a delivery address, or editing one passed in through the intent, chosen by the
 * intent's type extra. The user picks a city in a CityPicker dialog, which is matched by name
 * against a city list fetched once on start, then a school and a building listed by
 * SchoolListActivity. The public school and building setters, together with the static weak
 * reference minstance, let other code fill in the chosen school and building. Choosing a higher
 * level clears the levels below it. Submitting checks the fields in order, posts the address to
 * the add or update endpoint, then closes and asks AdrMannegerActivity to reload its list.
 */
package banni.mrsun.com.mjb.activity;

import banni.mrsun.com.mjb.config.AppConfig;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.base.BaseActivity;
import banni.mrsun.com.mjb.model.CityInfo;
import banni.mrsun.com.mjb.model.HarvestAdrInfo;
import banni.mrsun.com.mjb.utils.BanNiUtils;
import banni.mrsun.com.mjb.utils.NetUtils;
import banni.mrsun.com.mjb.view.TopView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.hjq.toast.ToastUtils;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加地址
 */

public class AdrEditActivity extends BaseActivity {
    @Bind(R.id.tv_city)
    TextView tv_city;
    @Bind(R.id.tv_sub)
    TextView tv_sub;
    @Bind(R.id.tv_school_name)
    public TextView tv_school_name;
    @Bind(R.id.tv_build)
    public TextView tv_build;
    @Bind(R.id.et_room)
    EditText et_room;
    @Bind(R.id.et_username)
    EditText et_username;
    @Bind(R.id.et_userphone)
    EditText et_userphone;
    @Bind(R.id.cb_default_adr)
    CheckBox cb_default_adr;
    @Bind(R.id.topView)
    TopView topView;

    // "add" creates a new address, any other value edits an existing one
    private String type;
    /**
     * Copied from the checkbox only at submit time.
     */
    boolean isDefault = false;
    /**
     * Reused each time the picker opens; getHotList refills it.
     */
    private List<HotCity> hotCities;
    /**
     * Sent with the address and passed as the id when listing schools; stays 1 until a city is
     * picked or an edited address supplies one.
     */
    private int cityId = 1;
    /**
     * 0 means no school is chosen; building selection and submit both refuse to continue while it
     * is 0.
     */
    public int schoolId = 0;
    /**
     * 0 means no building is chosen, and submit refuses that; choosing a new school or city resets
     * it to 0.
     */
    public int buildId = 0;
    /**
     * Top-level city list from requestCity(0); it is null until that request succeeds, and picks
     * made before then are ignored.
     */
    private CityInfo cityInfo;
    /**
     * Set by the city-matching loop in onPick and kept from one pick to the next.
     */
    boolean notFound = false;
    /**
     * Set in doMainThread; the chaining setters return what it holds, so they depend on
     * doMainThread having run first.
     */
    public static WeakReference<AdrEditActivity> minstance;

    @Override
    protected void bindView() {
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        // Any value other than "add" fills the form from the passed address before the label
        // switches to the edit wording.
        switch (type) {
            case "add":
                tv_sub.setText("确认添加");
                break;
            default:
                setValue();
                tv_sub.setText("确认修改");
                break;
        }
        topView.setTopText("编辑/添加地址");
        topView.setOnTitleListener(new TopView.OnTitleClickListener() {
            @Override
            public void Back() {
                finish();
            }

            @Override
            public void Right() {

            }
        });


    }

    /**
     * Id of the address being edited; filled by setValue and sent only when not in add mode.
     */
    public int addrId;


    private void setValue() {
        // Edit mode reads an AddressBean from the adrInfo extra; its ids are copied so that
        // submitting without changes resends the same city, school and building.
        HarvestAdrInfo.AddressBean addressBean = (HarvestAdrInfo.AddressBean)
                getIntent().getSerializableExtra("adrInfo");
        cityId = addressBean.getCityId();
        schoolId = addressBean.getSchoolId();
        buildId = addressBean.getBuildingId();
        et_room.setText(addressBean.getRoom());
        et_username.setText(addressBean.getRecipient());
        et_userphone.setText(addressBean.getMobile());
        addrId = addressBean.getAddrId();
        // The school and building labels come from fullAddr split on single spaces. For "SchoolA
        // Build3 101", SchoolA fills the school label and Build3 the building label, and the
        // remaining parts are not used.
        String[] adrArray = addressBean.getFullAddr().split(" ");
        tv_school_name.setText(adrArray[0]);
        tv_build.setText(adrArray[1]);
        if (addressBean.isDefaultAddr()) {
            cb_default_adr.setChecked(true);
        } else {
            cb_default_adr.setChecked(false);
        }

    }

    @Override
    protected void doMainThread() {
        // The reference is weak, so the static field lets the chaining setters return this
        // activity without keeping it alive.
        minstance = new WeakReference<>(AdrEditActivity.this);
        // pid 0 asks for the top-level city list, which onPick later searches by name.
        requestCity(0);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_adr_edit;
    }

    /**
     * A new school invalidates the chosen building, so the building id and label are cleared
     * together.
     */
    public void setSchoolName(String schoolName) {
        tv_school_name.setText(schoolName);
        setBuildId(0);
        setBuildName("");
    }

    /**
     * Returns the activity held by minstance rather than this, so chained calls rely on
     * doMainThread having run.
     */
    public AdrEditActivity setSchoolId(int schoolId) {
        this.schoolId = schoolId;
        return minstance.get();
    }

    public void setBuildName(String buildName) {
        tv_build.setText(buildName);
    }

    public AdrEditActivity setBuildId(int buildId) {
        this.buildId = buildId;
        return minstance.get();
    }

    @OnClick({R.id.ll_select_city, R.id.ll_select_school, R.id.ll_select_building, R.id.tv_sub})
    void setOnClicks(View view) {
        switch (view.getId()) {
            case R.id.ll_select_city:
                cityPicker();
                break;
            case R.id.ll_select_school:
                // The school list is keyed by the current cityId, passed as a string under "id"
                // with type "school".
                Bundle bundle = new Bundle();
                bundle.putString("id", String.valueOf(cityId));
                bundle.putString("type", "school");
                BanNiUtils.SwitchActivity(this, SchoolListActivity.class, bundle);
                break;
            case R.id.ll_select_building:
                // Buildings are listed per school, so a school must be chosen first.
                if (schoolId == 0) {
                    ToastUtils.show("请先选择学校");
                    return;
                }
                Bundle bundle1 = new Bundle();
                bundle1.putString("id", String.valueOf(schoolId));
                bundle1.putString("type", "build");
                BanNiUtils.SwitchActivity(this, SchoolListActivity.class, bundle1);
                break;
            case R.id.tv_sub:

                // Inputs are trimmed, so entries made only of whitespace count as empty.
                String room = et_room.getText().toString().trim();
                String name = et_username.getText().toString().trim();
                String phone = et_userphone.getText().toString().trim();
                // The checks run in a fixed order and stop at the first failure, so each tap shows
                // at most one toast.
                if (schoolId == 0) {
                    ToastUtils.show("请选择学校");
                    return;
                }
                if (buildId == 0) {
                    ToastUtils.show("请选择宿舍/楼栋");
                    return;
                }
                if (TextUtils.isEmpty(room)) {
                    ToastUtils.show("请输入宿舍号");
                    return;
                }
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.show("请输入联系人");
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show("请输入联系方式");
                    return;
                }
                isDefault = cb_default_adr.isChecked();

                addAdr(cityId, schoolId, buildId, room, name, phone, isDefault);
                break;
        }
    }

    private void addAdr(int cityId, int schoolId, int buildId, String room, String name, String phone, boolean isDefault) {
        // Every id is sent as a string; addrId is added only in edit mode.
        Map param = new HashMap<>();
        if (!"add".equals(type))
            param.put("addrId", String.valueOf(addrId));
        param.put("cityId", String.valueOf(cityId));
        param.put("schoolId", String.valueOf(schoolId));
        param.put("buildingId", String.valueOf(buildId));
        param.put("room", room);
        param.put("recipient", name);
        param.put("mobile", phone);
        // defaultAddr is added only when the box is checked, and as a boolean rather than a string
        // like the other values; when unchecked the key is absent.
        if (isDefault) {
            param.put("defaultAddr", true);
        }
        switch (type) {
            case "add":
                // On success the screen closes and the address list screen is told to reload
                // through its own static reference, so that screen must still exist at that
                // moment.
                NetUtils.getInstance().httpPost(this, AppConfig.ADD_ADR, param, true, true)
                        .setOnLoadSuccess(new NetUtils.OnLoadSuccess() {
                            @Override
                            public void onSuccLoad(String json) {
                                ToastUtils.show("添加成功");
                                AdrEditActivity.this.finish();
                                AdrMannegerActivity.mInstance.get().requestAdrList();
                            }
                        });
                break;
            default:
                NetUtils.getInstance().httpPost(this, AppConfig.UPDATE_ADR, param, true, true)
                        .setOnLoadSuccess(new NetUtils.OnLoadSuccess() {
                            @Override
                            public void onSuccLoad(String json) {
                                ToastUtils.show("修改成功");
                                AdrEditActivity.this.finish();
                                AdrMannegerActivity.mInstance.get().requestAdrList();
                            }
                        });
                break;
        }
    }

    /**
     * The result lands asynchronously in cityInfo and nothing waits for it, so the picker can open
     * before it arrives.
     */
    private void requestCity(int pid) {
        Map map = new HashMap<>();
        map.put("pid", String.valueOf(pid));
        NetUtils.getInstance().httpGet(this, AppConfig.CITY_LIST, map, true)
                .setOnLoadSuccess(new NetUtils.OnLoadSuccess() {
                    @Override
                    public void onSuccLoad(String json) {
                        cityInfo = JSON.parseObject(json, CityInfo.class);
                    }
                });
    }

    /**
     * 热门城市初始化
     */
    private List<HotCity> getHotList() {
        // The list is cleared before refilling, so opening the picker repeatedly does not pile up
        // duplicate hot cities.
        if (hotCities == null) {
            hotCities = new ArrayList<>();
        }
        hotCities.clear();
        hotCities.add(new HotCity("长沙", "湖南", "101210101"));
        return hotCities;
    }

    /**
     * The hot city and the located city are both fixed entries; the pick handler maps the chosen
     * name to a city id from the fetched list.
     */
    private void cityPicker() {
        CityPicker.getInstance()
                .setFragmentManager(getSupportFragmentManager())
                .enableAnimation(true)
                .setHotCities(this.getHotList())
                .setLocatedCity(new LocatedCity("长沙", "湖南", "101210101"))
                .setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City data) {
                        // A pick without a name, or before the city list from doMainThread has
                        // arrived, is ignored and leaves the current city unchanged.
                        if (data == null || data.getName() == null || cityInfo == null) return;
                        // Matching is by substring: the first entry, in list order, whose itemName
                        // contains the picked name wins, so picking "Alpha" matches an item named
                        // "Alpha City". With an empty list the loop never runs and notFound keeps
                        // its value from the previous pick.
                        int count = cityInfo.getData().size();
                        for (int i = 0; i < count; i++) {
                            if (cityInfo.getData().get(i).getItemName().contains(data.getName())) {
                                cityId = cityInfo.getData().get(i).getItemId();
                                tv_city.setText(data.getName());
                                // A new city clears the school and building; setSchoolName("")
                                // also resets buildId to 0 through setBuildId.
                                setSchoolId(0);
                                setBuildName("");
                                setSchoolName("");
                                setSchoolId(0);
                                notFound=false;
                                return;
                            } else {
                                notFound = true;
                            }
                        }
                        // notFound is true only when the last entry checked did not match, so the
                        // toast shows only when no entry matched.
                        if (notFound) {
                            ToastUtils.show("暂无该城市的相关学校");
                        }
                    }

                    @Override
                    public void onLocate() {
                        // No location lookup happens here: after 800 ms the same fixed city is
                        // reported back to the picker, with 132 passed as given.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                CityPicker.getInstance()
                                        .locateComplete(
                                                new LocatedCity("长沙", "湖南", "101210101"),
                                                132);
                            }
                        }, 800);
                    }
                })
                .show();
    }
}

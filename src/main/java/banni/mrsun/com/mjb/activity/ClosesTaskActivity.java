/*
 * Shows one task passed in the launching intent and lets the user call the assigned person or
 * cancel the task. bindView reads the "type" and "info" extras and fills the text views through
 * initSend or initPick. Those methods also store the phone number, and bindView keeps the task id.
 * Clicks on the call row and cancel button go through setOnClicks. A cancel posts the id to the
 * server, and on success the activity closes and the order detail fragment reloads.
 */
package banni.mrsun.com.mjb.activity;

import banni.mrsun.com.mjb.config.AppConfig;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.base.BaseActivity;
import banni.mrsun.com.mjb.fragment.OrderDetilsFragmemt;
import banni.mrsun.com.mjb.model.OrderDetilsInfo;
import banni.mrsun.com.mjb.utils.BanNiUtils;
import banni.mrsun.com.mjb.utils.NetUtils;
import banni.mrsun.com.mjb.view.TopView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class ClosesTaskActivity extends BaseActivity {
    @Bind(R.id.tv_no)
    TextView tv_no;
    @Bind(R.id.tv_status)
    TextView tv_status;
    @Bind(R.id.tv_content)
    TextView tv_content;
    @Bind(R.id.tv_pickTime)
    TextView tv_pickTime;
    @Bind(R.id.tv_qidian)
    TextView tv_qidian;
    @Bind(R.id.tv_zhongdian)
    TextView tv_zhongdian;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.topView)
    TopView topView;

    /**
     * Holds the number taken from the taskman info. It is null until a split yields a second part,
     * and the call click does nothing while it is empty.
     */
    private String phone;

    /**
     * Task id read from the intent's bean in bindView and sent by the cancel click.
     */
    int  id;
    @Override
    protected void bindView() {
        ButterKnife.bind(this);
        topView.setTopText("任务详情");
        topView.setOnTitleListener(new TopView.OnTitleClickListener() {
            @Override
            public void Right() {

            }
            @Override
            public void Back() {
                finish();
            }
        });
        // A missing "type" extra defaults to 0 and takes the send branch; any other value, for
        // example 1, is read as a pickup task.
        int type=getIntent().getIntExtra("type",0);
        if(type==0){
            OrderDetilsInfo.DataBean.SendtaskBean sendtaskBean= (OrderDetilsInfo.DataBean.SendtaskBean) getIntent().getSerializableExtra("info");
            initSend(sendtaskBean);
            id = sendtaskBean.getTaskId();
        }else{
            OrderDetilsInfo.DataBean.PickuptaskBean pickuptaskBean= (OrderDetilsInfo.DataBean.PickuptaskBean) getIntent().getSerializableExtra("info");
            initPick(pickuptaskBean);
            id = pickuptaskBean.getTaskId();
        }


    }

    private void initPick(OrderDetilsInfo.DataBean.PickuptaskBean pickuptaskBean) {
        // String.valueOf turns each bean value into text, and a null object shows as the text
        // "null".
        tv_no.setText(String.valueOf(pickuptaskBean.getRelateId()));
        tv_status.setText(String.valueOf(pickuptaskBean.getTaskstatusDes()));
        tv_content.setText(String.valueOf(pickuptaskBean.getTaskContent()));
        tv_pickTime.setText(String.valueOf(pickuptaskBean.getDoTime()));
        tv_qidian.setText(String.valueOf(pickuptaskBean.getFromAddr()));
        tv_zhongdian.setText(String.valueOf(pickuptaskBean.getToAddr()));
        // Taskman info is read as "name-phone". The first part after splitting on "-" is shown as
        // the name, and the second part becomes the number to call. When the info is empty or has
        // no "-", phone stays null.
        if(!TextUtils.isEmpty(pickuptaskBean.getTaskmanInfo())){
            String[]nameAndPhone=pickuptaskBean.getTaskmanInfo().split("-");
            tv_name.setText(nameAndPhone[0]);
            phone=nameAndPhone.length>1?nameAndPhone[1]:null;
        }
    }

    private void initSend(OrderDetilsInfo.DataBean.SendtaskBean sendtaskBean) {
        tv_no.setText(String.valueOf(sendtaskBean.getRelateId()));
        tv_status.setText(String.valueOf(sendtaskBean.getTaskstatusDes()));
        tv_content.setText(String.valueOf(sendtaskBean.getTaskContent()));
        tv_pickTime.setText(String.valueOf(sendtaskBean.getDoTime()));
        tv_qidian.setText(String.valueOf(sendtaskBean.getFromAddr()));
        tv_zhongdian.setText(String.valueOf(sendtaskBean.getToAddr()));
        if(!TextUtils.isEmpty(sendtaskBean.getTaskmanInfo())){
            // For taskman info "A-123" the split gives ["A","123"], so the name is "A" and phone
            // is "123". For "A" alone the array has length 1, and phone is set to null.
            String[]nameAndPhone=sendtaskBean.getTaskmanInfo().split("-");
            tv_name.setText(nameAndPhone[0]);
            phone=nameAndPhone.length>1?nameAndPhone[1]:null;
        }
    }

    @Override
    protected void doMainThread() {

    }

    @Override
    protected int setLayout() {
        return R.layout.closes_task;
    }
    @OnClick({R.id.ll_call,R.id.bt_cancle})
    void setOnClicks(View v){
        switch (v.getId()){
            case R.id.bt_cancle:
                canelTask(id);
                break;
            case R.id.ll_call:
                // The permission helper runs before the call helper, and both run only when a
                // number was parsed.
                if (!TextUtils.isEmpty(phone)) {
                    BanNiUtils.requestCallMainifest(ClosesTaskActivity.this);
                    BanNiUtils.MakingCalls(ClosesTaskActivity.this, phone);
                }
                break;
        }
    }

    /**
     * Sends the id as the string form of the int under key "taskid" to AppConfig.CANCELTASK. The
     * success listener is attached to the same NetUtils instance right after the request is
     * issued.
     */
    private void canelTask(int id) {
        Map map = new HashMap<>();
        map.put("taskid",String.valueOf(id));
        NetUtils netUtils = new NetUtils();
        netUtils.httpPost(this, AppConfig.CANCELTASK, map, true, true);
        netUtils.setOnLoadSuccess(new NetUtils.OnLoadSuccess() {
            @Override
            public void onSuccLoad(String response) {
                ToastUtils.show("撤销任务成功");
                // After the activity is finished, the order detail fragment held in
                // OrderDetilsFragmemt.mInstance reloads its details using its own id field.
                finish();
                OrderDetilsFragmemt.mInstance.get().requestDetils(OrderDetilsFragmemt.mInstance.get().id);
            }
        });
    }


}

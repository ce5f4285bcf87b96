/*
 * Lists tags that match a search key, page by page, and adds a tapped tag to the sign list held by
 * RelaseCardActivity. The refresh base class drives paging: setObj builds each page's parameters,
 * readRespones parses the reply, and setSize and addAll then read that parsed result, so
 * readRespones must run before them. Picking a tag closes both this screen and SetTagActivity.
 */
package banni.mrsun.com.mjb.activity;

import banni.mrsun.com.mjb.config.AppConfig;
import banni.mrsun.com.mjb.adapter.NormalSignAdapter;
import banni.mrsun.com.mjb.base.BaseRecyclerAdapter;
import banni.mrsun.com.mjb.base.BaseRefreshActivity;
import banni.mrsun.com.mjb.model.SeachSignInfo;
import banni.mrsun.com.mjb.model.SignInfo;

import com.alibaba.fastjson.JSON;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllNormalSignActivity extends BaseRefreshActivity {

    private SeachSignInfo seachSignInfo;
    private List<SignInfo> signs=new ArrayList<>();

    @Override
    protected String setTitle() {
        return "全部标签";
    }

    @Override
    protected BaseRecyclerAdapter setAdapter() {
        final NormalSignAdapter normalSignAdapter=new NormalSignAdapter(AllNormalSignActivity.this);
        normalSignAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {


                // Takes the same list object RelaseCardActivity holds, so the add below changes
                // that list directly before setSign is called; that screen must still be alive for
                // get() to return it.
                signs= RelaseCardActivity.mInstance.get().signs;

                // At most three tags: with three already chosen, only the toast is shown. A tag
                // whose title is already in the list is rejected before anything is added.
                if (signs.size()!=3){

                    for (int i=0;i<signs.size();i++){
                        if (signs.get(i).getTitle().equals(normalSignAdapter.getItem(position).getTagName())){
                            ToastUtils.show("标签已选择");
                            return;
                        }
                    }

                    SignInfo signInfo=new SignInfo();
                    signInfo.setTitle(normalSignAdapter.getItem(position).getTagName());
                    signInfo.setId(normalSignAdapter.getItem(position).getTagid());
                    signInfo.setType("0");
                    signInfo.setPosition(position);
                    signs.add(signInfo);
                    RelaseCardActivity.mInstance.get().setSign(signs);

                    SetTagActivity.mInstance.get().finish();
                    finish();
                }else{
                    ToastUtils.show("标签最多选择三个");
                }
            }
        });
        return normalSignAdapter;
    }

    @Override
    protected void readRespones(String response) {
        seachSignInfo=JSON.parseObject(response,SeachSignInfo.class);
    }

    @Override
    protected String seturl() {
        return AppConfig.INDEXSEACH;
    }

    @Override
    protected int setSize() {
        return seachSignInfo.getData().size();
    }

    @Override
    protected void addAll(BaseRecyclerAdapter adapter) {
        adapter.addAll(seachSignInfo.getData());
    }

    @Override
    protected Map setObj(int pageNo) {
        // Page numbers go as strings, e.g. page 2 sends pageindex "2", along with the key from the
        // launching intent.
        Map map=new HashMap();
        map.put("pageindex",String.valueOf(pageNo));
        map.put("key",getIntent().getStringExtra("key"));
        return map;
    }
}

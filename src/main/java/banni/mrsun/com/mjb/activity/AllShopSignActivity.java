/*
 * Lists tags that match a search key and pages through them with BaseRefreshActivity. setObj
 * builds the request for page N from the "key" intent extra, seturl names the endpoint,
 * readRespones parses the answer, and setSize and addAll feed its prodata list to the adapter.
 * Tapping a tag adds it to the selection held by RelaseCardActivity, then closes this screen and
 * SetTagActivity.
 */
package banni.mrsun.com.mjb.activity;

import banni.mrsun.com.mjb.config.AppConfig;
import banni.mrsun.com.mjb.adapter.ShopSignAdapter;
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

public class AllShopSignActivity extends BaseRefreshActivity {

    private ShopSignAdapter shopSignAdapter;
    private SeachSignInfo seachSignInfo;
    /**
     * After a click this points at RelaseCardActivity's own list, so an add here changes that list
     * directly.
     */
    private List<SignInfo> signs = new ArrayList<>();

    @Override
    protected String setTitle() {
        return "全部标签";
    }

    @Override
    protected BaseRecyclerAdapter setAdapter() {
        shopSignAdapter = new ShopSignAdapter(this);
        shopSignAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                signs = RelaseCardActivity.mInstance.get().signs;
                // When exactly three tags are already selected, the click only shows a toast.
                if (signs.size() != 3) {
                    for (int i = 0; i < signs.size(); i++) {
                        // Duplicates are found by name, not id: a tag whose name matches any
                        // selected title is rejected with a toast.
                        if (signs.get(i).getTitle().equals(shopSignAdapter.getItem(position).getTagName())) {
                            ToastUtils.show("标签已选择");
                            return;
                        }
                    }
                    SignInfo signInfo = new SignInfo();
                    signInfo.setTitle(shopSignAdapter.getItem(position).getTagName());
                    signInfo.setId(shopSignAdapter.getItem(position).getProductid());
                    signInfo.setType("1");
                    signInfo.setPosition(position);
                    signs.add(signInfo);
                    RelaseCardActivity.mInstance.get().setSign(signs);
                    // Both the tag-setting screen and this one close, which returns the user to
                    // the card screen.
                    SetTagActivity.mInstance.get().finish();
                    finish();
                } else {
                    ToastUtils.show("标签最多选择三个");
                }
            }
        });
        return shopSignAdapter;
    }

    @Override
    protected void readRespones(String response) {
        seachSignInfo = JSON.parseObject(response, SeachSignInfo.class);
    }

    @Override
    protected String seturl() {
        return AppConfig.INDEXSEACH;
    }

    @Override
    protected int setSize() {
        // Reports the number of prodata items in the latest parsed answer, so readRespones must
        // have run first.
        return seachSignInfo.getProdata().size();
    }

    @Override
    protected void addAll(BaseRecyclerAdapter adapter) {
        adapter.addAll(seachSignInfo.getProdata());
    }

    @Override
    protected Map setObj(int pageNo) {
        Map map = new HashMap();
        map.put("pageindex", String.valueOf(pageNo));
        // The search key comes from the "key" extra set by the starting screen.
        map.put("key", getIntent().getStringExtra("key"));
        return map;
    }
}

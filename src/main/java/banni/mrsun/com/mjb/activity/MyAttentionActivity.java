/*
 * Shows the activity_my_attention layout with no view binding and no startup work, since both
 * hooks are empty.
 */
package banni.mrsun.com.mjb.activity;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.base.BaseActivity;

public class MyAttentionActivity extends BaseActivity{
    @Override
    protected void bindView() {

    }

    @Override
    protected void doMainThread() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_my_attention;
    }
}

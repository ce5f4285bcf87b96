/*
 * A BaseFragment page that only inflates fragment_main. initView and lazyLoad do nothing, and
 * newInstance just calls the empty constructor, which Android needs to recreate the fragment.
 */
package banni.mrsun.com.mjb.fragment;

import android.view.View;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.base.BaseFragment;

/**
 * The "彩虹网界" page of MainActivity.
 */
public class MainFragment extends BaseFragment {

    public MainFragment() {

    }

    public static MainFragment newInstance() {
        MainFragment fragment = new MainFragment();
        return fragment;
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_main;
    }

    @Override
    protected void lazyLoad() {

    }
}

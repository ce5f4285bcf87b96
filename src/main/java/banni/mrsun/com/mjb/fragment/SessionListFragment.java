/*
 * A BaseFragment page that only inflates fragment_session_list. initView and lazyLoad are empty,
 * and newInstance passes no arguments, relying on the public no-argument constructor that Android
 * uses when it recreates fragments.
 */
package banni.mrsun.com.mjb.fragment;

import android.view.View;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.base.BaseFragment;

/**
 * The "消息" page of MainActivity.
 */
public class SessionListFragment extends BaseFragment {

    public SessionListFragment() {

    }

    public static SessionListFragment newInstance() {
        SessionListFragment fragment = new SessionListFragment();
        return fragment;
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_session_list;
    }

    @Override
    protected void lazyLoad() {

    }
}

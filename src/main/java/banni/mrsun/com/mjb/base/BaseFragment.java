/*
 * Template for the app's fragments that defers loading until the page is both ready and visible.
 * onCreateView inflates setLayout() and passes the root to initView. onActivityCreated marks the
 * view prepared, and both it and setUserVisibleHint call checkLoad, which runs lazyLoad once per
 * view life. onDestroyView resets both flags, so a recreated view loads again the next time it is
 * visible.
 */
package banni.mrsun.com.mjb.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kaopiz.kprogresshud.KProgressHUD;

/**
 * Base of the pages: inflates setLayout(), hands the root to initView(), and calls lazyLoad()
 * once, the first time the page is visible.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * The host activity.
     */
    protected Context bfCxt;
    private KProgressHUD hud;
    private boolean isPrepared;
    private boolean isLoaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        bfCxt = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(setLayout(), container, false);
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepared = true;
        checkLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkLoad();
    }

    private void checkLoad() {
        // Example: the second page of a pager is created hidden, so nothing loads. When it is
        // swiped in, the hint turns true and lazyLoad runs; later swipes do not run it again.
        if (isPrepared && !isLoaded && getUserVisibleHint()) {
            isLoaded = true;
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepared = false;
        isLoaded = false;
    }

    protected abstract int setLayout();

    protected abstract void initView(View view);

    protected abstract void lazyLoad();

    protected void showLoadProgress() {
        if (hud == null) {
            hud = KProgressHUD.create(bfCxt)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setCancellable(true)
                    .setDimAmount(0.5f);
        }
        hud.show();
    }

    protected void disLoadProgress() {
        if (hud != null) {
            hud.dismiss();
        }
    }
}

/*
 * Connects RegUserActivity's five @Bind fields and its setOnClicks handler to views in the layout.
 * bind looks up each id, stores the cast views in the fields, and gives bt_send_code, ll_login,
 * bt_reg and ll_rec each a listener that passes the clicked view to target.setOnClicks, which
 * branches on the view's id. unbind clears only the five fields and leaves the click listeners on
 * the views.
 */
package banni.mrsun.com.mjb.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.view.TopView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RegUserActivity$$ViewBinder<T extends RegUserActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
        target.topView = finder.castView(view, R.id.topView, "field 'topView'");
        view = finder.findRequiredView(source, R.id.et_reg_phone, "field 'et_reg_phone'");
        target.et_reg_phone = finder.castView(view, R.id.et_reg_phone, "field 'et_reg_phone'");
        view = finder.findRequiredView(source, R.id.et_reg_code, "field 'et_reg_code'");
        target.et_reg_code = finder.castView(view, R.id.et_reg_code, "field 'et_reg_code'");
        view = finder.findRequiredView(source, R.id.et_reg_pwd, "field 'et_reg_pwd'");
        target.et_reg_pwd = finder.castView(view, R.id.et_reg_pwd, "field 'et_reg_pwd'");
        // The description mentions both the field and the method because bt_send_code is stored in
        // a field and also handles clicks.
        view = finder.findRequiredView(source, R.id.bt_send_code, "field 'bt_send_code' and method 'setOnClicks'");
        target.bt_send_code = finder.castView(view, R.id.bt_send_code, "field 'bt_send_code'");
        // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click
        // is still pending, so a quick double tap usually reaches setOnClicks once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setOnClicks(p0);
            }
        });
        // ll_login only needs a click listener and has no field, but it is still a required view
        // and must exist in the layout.
        view = finder.findRequiredView(source, R.id.ll_login, "method 'setOnClicks'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setOnClicks(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_reg, "method 'setOnClicks'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setOnClicks(p0);
            }
        });
        // ll_rec is wired like the others, even though setOnClicks does nothing for its id.
        view = finder.findRequiredView(source, R.id.ll_rec, "method 'setOnClicks'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setOnClicks(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.topView = null;
        target.et_reg_phone = null;
        target.et_reg_code = null;
        target.et_reg_pwd = null;
        target.bt_send_code = null;
    }
}

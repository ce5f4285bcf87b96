/*
 * Builds a white popup from pop_update_message, four fifths of the display wide. Its submit button
 * hands the trimmed input and the EditText itself to the listener set with setMlistener. The popup
 * neither checks nor clears the input and never dismisses itself. The listener decides what empty
 * text means and when to close.
 */
package banni.mrsun.com.mjb.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import banni.mrsun.com.mjb.R;

/**
 * 修改昵称/签名的居中弹窗：输入框加提交按钮，提交时把输入的文字交给 OnBtSub。
 */
public class UpdateMessagePopWindow extends PopupWindow {

    private LayoutInflater mInflater;
    private Context context;
    private View mContentView;
    EditText et_content;
    Button bt_sub;

    public UpdateMessagePopWindow(final Activity context) {
        super(context);
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        // 导入布局
        mContentView = mInflater.inflate(R.layout.pop_update_message, null);
        // Full display width in pixels. On a 1080 px display the popup is 1080 * 4 / 5 = 864 px
        // wide.
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        setContentView(mContentView);
        setWidth(w * 4 / 5);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is what lets an outside-touchable PopupWindow close on a tap
        // outside it.
        setBackgroundDrawable(new ColorDrawable(0xffffffff));
        // 设置弹出窗体可点击、可输入
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        et_content = mContentView.findViewById(R.id.et_content);
        bt_sub = mContentView.findViewById(R.id.bt_sub);
        bt_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mlistener != null) {
                    // Passing et_content as well lets the listener work on the field directly.
                    mlistener.OnBtSub(et_content.getText().toString().trim(), et_content);
                }
            }
        });
    }

    public void setMlistener(OnButonClikListener mListener) {
        this.mlistener = mListener;
    }

    /**
     * Null until setMlistener is called; until then a submit click does nothing.
     */
    OnButonClikListener mlistener;

    public interface OnButonClikListener {
        void OnBtSub(String content, EditText editText);
    }
}

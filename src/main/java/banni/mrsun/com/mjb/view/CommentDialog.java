/*
 * Builds a full-width dialog pinned to the bottom from dialog_comment and forwards each send tap,
 * with the text field itself, to the listener; the dialog never dismisses itself, so the listener
 * decides.
 */
package banni.mrsun.com.mjb.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import banni.mrsun.com.mjb.R;

/**
 * The comment box at the bottom of the screen: a text field and a send button, which hands the
 * field to the listener.
 */
public class CommentDialog extends Dialog implements View.OnClickListener {

    private EditText et_comment;
    private OnCommitListener onCommitListener;

    public CommentDialog(Context context) {
        super(context);
        // requestWindowFeature has to come before setContentView, which would otherwise make it
        // throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_comment);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        et_comment = findViewById(R.id.et_comment);
        findViewById(R.id.tv_send).setOnClickListener(this);
    }

    public void setEt_comment(String hint) {
        // Clearing the text first means reopening shows an empty field with the new hint instead
        // of the last draft.
        et_comment.setText("");
        et_comment.setHint(hint);
    }

    public void setOnCommitListener(OnCommitListener onCommitListener) {
        this.onCommitListener = onCommitListener;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, a send tap does nothing.
        if (onCommitListener != null) {
            onCommitListener.onCommit(et_comment, v);
        }
    }

    public interface OnCommitListener {
        void onCommit(EditText et, View v);
    }
}

/*
 * Creates a two-button dialog from dialog_confirm and shows it before the constructor returns. The
 * caller then fills in the title and message through the setters and registers one
 * ClickListenerInterface. The shared onClick calls that listener's doConfirm or doCancel according
 * to the id of the clicked view. Neither button dismisses the dialog, so the listener has to.
 */
package banni.mrsun.com.mjb.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import banni.mrsun.com.mjb.R;

/**
 * A yes/no question. It shows itself as soon as it is made; the caller sets the texts and the
 * listener, and dismisses it from there.
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {

    private TextView tv_title;
    private TextView tv_message;
    private ClickListenerInterface clickListenerInterface;

    public ConfirmDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
        tv_title = findViewById(R.id.tv_title);
        tv_message = findViewById(R.id.tv_message);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        // Because show() runs here, texts set later change a dialog that is already on screen.
        show();
    }

    public void setTitles(String title) {
        tv_title.setText(title);
    }

    public void setMessages(String message) {
        tv_message.setText(message);
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    @Override
    public void onClick(View v) {
        // Taps before a listener is set do nothing, and the dialog stays open.
        if (clickListenerInterface == null) {
            return;
        }
        // Only tv_confirm and tv_cancel carry this listener, so any other id means cancel.
        if (v.getId() == R.id.tv_confirm) {
            clickListenerInterface.doConfirm();
        } else {
            clickListenerInterface.doCancel();
        }
    }

    public interface ClickListenerInterface {
        void doConfirm();

        void doCancel();
    }
}

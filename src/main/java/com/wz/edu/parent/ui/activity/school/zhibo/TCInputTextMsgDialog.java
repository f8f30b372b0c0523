package com.wz.edu.parent.ui.activity.school.zhibo;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Chat input at the bottom of a live screen: a text box and a send button that hands the text to
 * the OnTextSendListener (the live screens) and closes. The live screens now type into their own
 * input bar and only implement the listener.
 */
public class TCInputTextMsgDialog extends Dialog {

    public TCInputTextMsgDialog(Context context, final OnTextSendListener listener) {
        super(context);
        final EditText input = new EditText(context);
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTextSend(input.getText().toString().trim(), false);
                input.setText("");
                dismiss();
            }
        });
        LinearLayout bar = new LinearLayout(context);
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(send);
        setContentView(bar);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    public interface OnTextSendListener {
        /**
         * @param tanmuOpen whether the text should also fly over the video as a danmu
         */
        void onTextSend(String msg, boolean tanmuOpen);
    }
}

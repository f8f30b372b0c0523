package com.wz.edu.parent.ui.activity.school.zhibo;

/**
 * Holds the chat-input listener that the live screens implement; they type into their own input
 * bar, so nothing opens a dialog of this type.
 */
public class TCInputTextMsgDialog {

    public interface OnTextSendListener {
        /**
         * @param tanmuOpen whether the text should also fly over the video as a danmu
         */
        void onTextSend(String msg, boolean tanmuOpen);
    }
}

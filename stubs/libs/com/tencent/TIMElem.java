/*
 * Stand-in for the Tencent IM SDK v2 (com.tencent.TIMElem), which no registry serves in a matching
 * package. Only the members the app calls.
 */
package com.tencent;

/**
 * One element of a message: its kind and its content (the text, or the custom payload).
 */
public class TIMElem {

    private final TIMElemType mType;
    private final String mContent;

    public TIMElem(TIMElemType type, String content) {
        mType = type;
        mContent = content;
    }

    public TIMElemType getType() {
        return mType;
    }

    public String getContent() {
        return mContent;
    }
}

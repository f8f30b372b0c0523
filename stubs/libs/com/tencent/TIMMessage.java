/*
 * Stand-in for the Tencent IM SDK v2 (com.tencent.TIMMessage), which no registry serves in a matching
 * package. IM is an outside service: this stand-in only holds a message's elements and id.
 */
package com.tencent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * A chat message: an id and a list of elements.
 */
public class TIMMessage {

    private final String mMsgId = UUID.randomUUID().toString();
    private final List<TIMElem> mElements = new ArrayList<TIMElem>();

    /**
     * Appends an element; returns 0, or 1 for a null element.
     */
    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        mElements.add(elem);
        return 0;
    }

    /**
     * The element at index, or null when there is none.
     */
    public TIMElem getElement(int index) {
        return index >= 0 && index < mElements.size() ? mElements.get(index) : null;
    }

    public long getElementCount() {
        return mElements.size();
    }

    public String getMsgId() {
        return mMsgId;
    }
}

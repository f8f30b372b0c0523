/*
 * Holds one chat event as a sender name, a text and an int type. equals and hashCode both use all
 * three fields, so equal entities hash alike and lookups match on content rather than identity.
 */
package com.wz.edu.parent.bean;

public class TCChatEntity  {

    //   id 区聊天的唯一性 id = sendname + context
    private String context;
    private String grpSendName;

    //    0：发送文本消息，1：点赞，2：加入群,3:退出群管
    private int type;

    /**
     * Exposes grpSendName under the name senderName.
     */
    public String getSenderName() {
        return grpSendName;
    }

    public void setSenderName(String grpSendName) {
        this.grpSendName = grpSendName;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    // List contains 就是靠判断 对象是否相等
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj instanceof TCChatEntity) {
            TCChatEntity item = (TCChatEntity) obj;
            // Two null senders, or two null texts, count as equal; for example, two type 1
            // entities with sender "a" and null text are equal.
            return getType()==(item.getType())
                    &&(grpSendName != null ? grpSendName.equals(item.grpSendName) : item.grpSendName == null)
                    && (getContext() != null ? getContext().equals(item.getContext()) : item.getContext() == null);
        } else {
            return false;
        }
    }
    @Override
    public int hashCode() {
        // Combines sender, text and type with the usual 31 multiplier. A null field adds 0, which
        // matches how equals treats nulls.
        int result = grpSendName != null ? grpSendName.hashCode() : 0;
        result = 31 * result + (getContext() != null ? getContext().hashCode() : 0);
        result = 31 * result + getType();
        return result;
    }
}

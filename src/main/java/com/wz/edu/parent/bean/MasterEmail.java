/*
 * A serializable email record with sender, receiver, title, content, reply and read state.
 */
package com.wz.edu.parent.bean;

import java.io.Serializable;

public class MasterEmail implements Serializable {

    public String content;
    public String receiver;
    public String sender;
    public int presidentId;
    public String creTime;
    public int isReply;
    public int emailId;
    public int parentId;
    public String title;
    /**
     * Flag is public and also reachable through isFlag and setFlag, so it can be read or set
     * either way.
     */
    public boolean Flag;
    public int isReaded;
    public int count;
    public int endTime;
    public int sendId;

    public boolean isFlag() {
        return Flag;
    }

    public void setFlag(boolean flag) {
        Flag = flag;
    }

}

package com.wz.edu.parent.ui.activity.school.zhibo.danmu.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMMessage;
import com.wz.edu.parent.ui.activity.school.zhibo.danmu.bean.TCSimpleUserInfo;

/**
 * The live room's chat group. The IM service is kept in this process: the anchor creates a group
 * (its id goes to the live server as the room), viewers join the room id the server gives them,
 * and a text sent to the group is handed back to the sender's listener as the send result
 * (onSendMsgCallback with the message), which is what the IM service reports to a sender; the
 * service does not deliver a sender's own messages to onReceiveMsg, and the screens echo them
 * themselves. All results reach the listener on the main thread after the call returns. Every
 * operation needs a logged-in user (TCLoginMgr).
 */
public class TCChatRoomMgr {

    /**
     * Not logged in to IM.
     */
    private static final int ERR_NOT_LOGGED_IN = 6014;
    /**
     * No such group, or not a member of one.
     */
    private static final int ERR_NO_GROUP = 10010;

    private static TCChatRoomMgr instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TCChatRoomListener listener;
    /**
     * The group this user is in, and whether this user created it.
     */
    private String groupId;
    private boolean owner;

    public static synchronized TCChatRoomMgr getInstance() {
        if (instance == null) {
            instance = new TCChatRoomMgr();
        }
        return instance;
    }

    public void setMessageListener(TCChatRoomListener listener) {
        this.listener = listener;
    }

    public void removeMsgListener() {
        listener = null;
    }

    /**
     * Creates the anchor's group and enters it; onJoinGroupCallback gets 0 and the group id.
     */
    public void createGroup() {
        String identifier = TCLoginMgr.getInstance().getIdentifier();
        if (identifier == null) {
            deliverJoin(ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        groupId = identifier + "_" + System.currentTimeMillis();
        owner = true;
        deliverJoin(0, groupId);
    }

    /**
     * Dismisses the group this user created. The owner gets no onGroupDelete; that callback is
     * for members of a group someone else dismissed.
     */
    public void deleteGroup() {
        if (owner) {
            groupId = null;
            owner = false;
        }
    }

    /**
     * Enters the room the live server named; onJoinGroupCallback gets 0 and the room id.
     */
    public void joinGroup(String roomId) {
        if (TCLoginMgr.getInstance().getIdentifier() == null) {
            deliverJoin(ERR_NOT_LOGGED_IN, "not logged in");
        } else if (TextUtils.isEmpty(roomId)) {
            deliverJoin(ERR_NO_GROUP, "no such group");
        } else {
            groupId = roomId;
            owner = false;
            deliverJoin(0, roomId);
        }
    }

    public void quitGroup(String roomId) {
        if (roomId != null && roomId.equals(groupId)) {
            groupId = null;
            owner = false;
        }
    }

    /**
     * Sends text to the current group; onSendMsgCallback gets 0, or ERR_NO_GROUP outside a group,
     * with the message.
     */
    public void sendTextMessage(String text) {
        final TIMMessage message = new TIMMessage();
        message.addElement(new TIMElem(TIMElemType.Text, text));
        final int code = groupId != null ? 0 : ERR_NO_GROUP;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                TCChatRoomListener current = listener;
                if (current != null) {
                    current.onSendMsgCallback(code, message);
                }
            }
        });
    }

    private void deliverJoin(final int code, final String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                TCChatRoomListener current = listener;
                if (current != null) {
                    current.onJoinGroupCallback(code, msg);
                }
            }
        });
    }

    public interface TCChatRoomListener {
        /**
         * @param code 0 on success
         * @param msg  the group id on success, else the reason
         */
        void onJoinGroupCallback(int code, String msg);

        void onSendMsgCallback(int code, TIMMessage timMessage);

        /**
         * A message from another member of the group.
         */
        void onReceiveMsg(int type, TCSimpleUserInfo userInfo, String content);

        /**
         * The group was dismissed by its owner.
         */
        void onGroupDelete();
    }
}

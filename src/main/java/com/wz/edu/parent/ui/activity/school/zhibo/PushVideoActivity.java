/*
 * Runs a live camera broadcast through the Tencent TXLivePusher and shows a scrolling list of chat
 * (danmu) messages over it. onCreate configures the pusher and the list, registers this activity
 * as listener on the pusher and on the login, chat-room and pusher-manager singletons, then asks
 * the presenter for a sig using the intent's id. After login succeeds the chat group is created,
 * and a successful join makes the presenter request the URL. Outgoing text is limited to 160 UTF-8
 * bytes, echoed into the list through notifyMsg and sent to the chat room; incoming messages take
 * the same notifyMsg path. Close and back both open the presenter's confirm dialog, and finish
 * stops the pusher before the activity ends.
 */
package com.wz.edu.parent.ui.activity.school.zhibo;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.tencent.TIMElemType;
import com.tencent.TIMMessage;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.TXRtmpApi;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.TCChatEntity;
import com.wz.edu.parent.presenter.Play2ActivityPresenter;
import com.wz.edu.parent.ui.activity.school.zhibo.danmu.bean.TCSimpleUserInfo;
import com.wz.edu.parent.ui.activity.school.zhibo.danmu.utils.TCChatRoomMgr;
import com.wz.edu.parent.ui.activity.school.zhibo.danmu.utils.TCLoginMgr;
import com.wz.edu.parent.ui.activity.school.zhibo.danmu.utils.TCPusherMgr;
import com.wz.edu.parent.utils.record.ShareData;
import com.wz.edu.parent.widget.AdjustSizeRelativeLayout;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class PushVideoActivity extends BaseActivity<Play2ActivityPresenter> implements View.OnClickListener, ITXLivePushListener
        , TCInputTextMsgDialog.OnTextSendListener, TCChatRoomMgr.TCChatRoomListener, TCLoginMgr.TCLoginCallback, TCPusherMgr.PusherListener {
    /**
     * The tag is taken from RTMPBaseActivity, so log lines from this class appear under that
     * class's name.
     */
    private static final String TAG = RTMPBaseActivity.class.getSimpleName();
    public TXLivePusher mLivePusher;
    private TXLivePushConfig mLivePushConfig;
    private String url;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.iv_comment)
    ImageView iv_comment;
    /**
     * Read from the intent with a default of -1; it is passed to both getSig and getURL.
     */
    private long id;
    @BindView(R.id.video_view)
    public TXCloudVideoView mCaptureView;//预览区域
    @BindView(R.id.replay_content)
    EditText replay_content;
    @BindView(R.id.btn_commit1)
    TextView btn_commit1;
    @BindView(R.id.im_msg_listview)
    ListView mListViewMsg;

    private TCChatMsgListAdapter mChatMsgListAdapter;
    private ArrayList<TCChatEntity> mArrayListChatEntity = new ArrayList<>();
    private InputMethodManager imm;
    @BindView(R.id.re)
    AdjustSizeRelativeLayout re;
    @BindView(R.id.tipLayout)
    LinearLayout tipLayout;

    /**
     * Rolling event log filled by appendEventLog and trimmed from the front once it passes
     * mLogMsgLenLimit characters.
     */
    StringBuffer mLogMsg = new StringBuffer("");

    private final int mLogMsgLenLimit = 3000;
    public TCLoginMgr mTCLoginMgr;
    public String sig;
    private TCChatRoomMgr mTCChatRoomMgr;
    private TCPusherMgr mTCPusherMgr;
    private int time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pushvideo);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // initDatas must run first, because initListener calls setPushListener on the mLivePusher
        // that initDatas creates.
        initDatas();
        initListener();

        id = getIntent().getLongExtra("id", -1);
        time = getIntent().getIntExtra("time", -1);
        // Depends on id having been read on the line above.
        mPresenter.getSig(id, 3600);


         /*软键盘的监听*/
        re.setSoftKeyBoardListener(new AdjustSizeRelativeLayout.SoftkeyBoardListener() {
            @Override
            public void keyBoardVisable(int softKeybardHeight) {
            }

            @Override
            public void keyBoardInvisable(int softKeybardHeight) {
                // Closing the keyboard while the input bar is open restores the close and comment
                // buttons, undoing what the comment button did in onClick.
                if (tipLayout.getVisibility() == View.VISIBLE) {
                    tipLayout.setVisibility(View.GONE);
                    iv_close.setVisibility(View.VISIBLE);
                    iv_comment.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    private void initDatas() {
        //直播推流
        mLivePusher = new TXLivePusher(this);
        mLivePushConfig = new TXLivePushConfig();
        // The pusher uses fixed settings: 44100 Hz audio, an 800 bitrate with automatic adjustment
        // turned off, resolution setting 1, and beauty filter (7, 3).
        mLivePushConfig.setAudioSampleRate(44100);
        mLivePushConfig.setAutoAdjustBitrate(false);
        mLivePushConfig.setVideoResolution(1);
        mLivePushConfig.setVideoBitrate(800);
        mLivePusher.setConfig(mLivePushConfig);
        mLivePusher.setBeautyFilter(7, 3);

       /*列表*/
        mListViewMsg.setVisibility(View.VISIBLE);
        // The adapter wraps mArrayListChatEntity itself, so notifyMsg changes that list and then
        // calls notifyDataSetChanged.
        mChatMsgListAdapter = new TCChatMsgListAdapter(this, mListViewMsg, mArrayListChatEntity);
        mListViewMsg.setAdapter(mChatMsgListAdapter);
    }

    private void initListener() {
        iv_close.setOnClickListener(this);
        iv_comment.setOnClickListener(this);
        btn_commit1.setOnClickListener(this);
        mLivePusher.setPushListener(this);
        /*登录与推流管理的回调*/
        mTCLoginMgr = TCLoginMgr.getInstance();
        mTCLoginMgr.setTCLoginCallback(this);

        mTCPusherMgr = TCPusherMgr.getInstance();
        mTCPusherMgr.setPusherListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_commit1:
                onClickSendmessge();
                break;
            case R.id.iv_close:
                // The close button does not finish directly; exiting goes through the presenter's
                // confirmation dialog.
                mPresenter.showComfirmDialog("当前正在直播，是否退出直播？", false);
                break;

            case R.id.iv_comment:
                // Hides the buttons, shows the input bar, moves focus to replay_content, and then
                // schedules the keyboard to appear.
                iv_close.setVisibility(View.INVISIBLE);
                iv_comment.setVisibility(View.INVISIBLE);

                tipLayout.setVisibility(View.VISIBLE);
                //软键盘的控制
                btn_commit1.clearFocus();
                tipLayout.clearFocus();
                replay_content.requestFocus();
                tanSofekey();
                break;
        }
    }

    /**
     * Hides the input bar and keyboard, does nothing when the text is empty, and rejects text over
     * 160 UTF-8 bytes while keeping it in the field. Otherwise the text is echoed locally and then
     * sent.
     */
    private void onClickSendmessge() {
        //隐藏输入栏和键盘，输入框内容不为空时发送
        tipLayout.setVisibility(View.GONE);
        iv_close.setVisibility(View.VISIBLE);
        iv_comment.setVisibility(View.VISIBLE);
        View view = getWindow().peekDecorView();
        // imm may not be set yet if the tanSofekey timer task has not run.
        if (imm == null)
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);//隐藏键盘
        if (getContent().length() == 0) {
        } else {
            try {
                byte[] byte_num = getContent().getBytes("utf8");
                // Each Chinese character takes 3 bytes, so 53 characters (159 bytes) pass and 54
                // (162 bytes) are rejected.
                if (byte_num.length > 160) {
                    Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
                    return;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return;
            }
            TCChatEntity entity = new TCChatEntity();
            entity.setSenderName(getName() + " :");
            entity.setContext(getContent());
            entity.setType(0);
            notifyMsg(entity);
            //发送聊天室消息
            if (mTCChatRoomMgr != null) {
                mTCChatRoomMgr.sendTextMessage(getContent());
                replay_content.setText("");
            }
        }
    }

    /**
     * Shows the keyboard after 300 ms on a Timer thread, after the focus changes in onClick. Each
     * call creates a new Timer, cancelled once its task has run.
     */
    private void tanSofekey() {
        final Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // imm is assigned here on the Timer thread; onClickSendmessge and finish read it
                // later.
                imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                //弹出软键盘
                imm.showSoftInput(replay_content, 2);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                timer.cancel();
            }
        };
        // Runs once after 300 ms, giving the focus change made in onClick time to settle before
        // the keyboard is shown.
        timer.schedule(task, 300);
    }


    @Override
    public void finish() {
        // The pusher is stopped before super.finish, so every path that finishes the activity also
        // ends the camera preview and the stream.
        stopRtmpPublish();
        if (imm != null)
            imm.hideSoftInputFromWindow(replay_content.getWindowToken(), 0);
        super.finish();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paired with onResume: the preview and the pusher are paused on stop and resumed on
        // resume.
        mCaptureView.onPause();
        mLivePusher.pausePusher();
    }

    @Override
    public void onResume() {
        super.onResume();
        mCaptureView.onResume();
        mLivePusher.resumePusher();
    }

    /*吐司*/
    @Override
    public void showToast(String ms) {
        Toast.makeText(this, ms, Toast.LENGTH_SHORT).show();
    }

    /**
     * 停止推流
     */
    public void stopRtmpPublish() {
        if (mLivePusher != null) {
            // Passes true to stopCameraPreview and clears the listener after stopPusher, so events
            // raised while stopping still reach onPushEvent.
            mLivePusher.stopCameraPreview(true);
            mLivePusher.stopPusher();
            mLivePusher.setPushListener(null);
        }
    }

    @Override
    public void onBackPressed() {
        mPresenter.showComfirmDialog("当前正在直播，是否退出直播？", false);
    }

    /**
     * 终止推流
     */
    public void stopPublish() {
        // Unlike stopRtmpPublish, this passes false to stopCameraPreview and clears the listener
        // before stopPusher, so events raised while stopping are not delivered here.
        if (mLivePusher != null) {
            mLivePusher.stopCameraPreview(false);
            mLivePusher.setPushListener(null);
            mLivePusher.stopPusher();
        }
    }


    public void quitRoom() {
        // Runs only after onSuccess has created the chat room manager; it deletes the group and
        // reports status 1 for the current login identifier.
        if (mTCChatRoomMgr != null) {
            mTCChatRoomMgr.deleteGroup();
            mTCPusherMgr.changeLiveStatus(TCLoginMgr.getInstance().getIdentifier(), 1);
        }
    }


    /**
     * 直播push事件监听
     */
    @Override
    public void onPushEvent(int event, Bundle param) {
        String msg = param.getString("EVT_DESCRIPTION");
        Log.e("msgmsg", event + msg);
        appendEventLog(event, param.getString("EVT_DESCRIPTION"));
        // Any negative event shows its description as a toast, so -1307, -1308 and -1309 each get
        // both a toast and a stop from the chain below.
        if (event < 0) {
            Toast.makeText(getApplicationContext(), param.getString("EVT_DESCRIPTION"), Toast.LENGTH_SHORT).show();
            if (event == -1301) {
                TXRtmpApi.stopPublishRtmp();
            }
        }
        if (event == -1307) {
            TXRtmpApi.stopPublishRtmp();
        } else if (event == 1003) {
            //此事件不做处理
        } else if (event == 1103) {
            Toast.makeText(getApplicationContext(), param.getString("EVT_DESCRIPTION"), Toast.LENGTH_SHORT).show();
            // For event 1103, hardware acceleration is switched off and the changed config is
            // applied to the running pusher again.
            mLivePushConfig.setHardwareAcceleration(false);
            mLivePusher.setConfig(mLivePushConfig);
        } else if (event == -1309) {
            TXRtmpApi.stopPublishRtmp();
        } else if (event == -1308) {
            TXRtmpApi.stopPublishRtmp();
        } else if (event == 1005) {
            // For 1005 the new resolution is in EVT_PARAM2 and the bitrate in EVT_PARAM1; for 1006
            // only the bitrate is logged.
            Log.e(TAG, "change resolution to " + param.getInt("EVT_PARAM2") + ", bitrate to" + param.getInt("EVT_PARAM1"));
        } else if (event == 1006) {
            Log.e(TAG, "change bitrate to" + param.getInt("EVT_PARAM1"));
        }
    }

    /**
     * 网络状态回调
     */
    @Override
    public void onNetStatus(Bundle bundle) {
    }

    protected void appendEventLog(int event, String message) {
        String str = "receive event: " + event + ", " + message;
        Log.e(TAG, str);

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss.SSS");
        String date = sdf.format(System.currentTimeMillis());

        // Each entry starts with "\n", so indexOf returns 0 at first; forcing idx to 1 deletes
        // just that newline, and the next pass deletes the rest of the oldest entry up to the
        // following newline.
        while (mLogMsg.length() > mLogMsgLenLimit) {
            int idx = mLogMsg.indexOf("\n");
            if (idx == 0) {
                idx = 1;
            }
            mLogMsg = mLogMsg.delete(0, idx);
        }

        // Only the time and the message are stored; the event number goes only to Logcat.
        mLogMsg = mLogMsg.append("\n[" + date + "]" + message);
    }

    //显示收到的弹幕消息
    public void handleDanmuMsg(String user, String tipMsg) {
        TCChatEntity entity = new TCChatEntity();
        entity.setSenderName(user);
        entity.setContext(tipMsg);
        entity.setType(0);
        notifyMsg(entity);
    }

    //    MainThread
    private void notifyMsg(final TCChatEntity entity) {
        // Posting to mHandler lets chat or timer threads call this, while the list and adapter are
        // only changed on the handler's thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Trimming starts only above 1000 entries. For example, with 1001 entries, 101 are
                // removed to leave 900, and the add makes 901.
                if (mArrayListChatEntity.size() > 1000) {
                    while (mArrayListChatEntity.size() > 900) {
                        mArrayListChatEntity.remove(0);
                    }
                }
                mArrayListChatEntity.add(entity);
                mChatMsgListAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Created with no Looper argument while the activity is being constructed, so it posts to the
     * thread that constructed the activity.
     */
    protected Handler mHandler = new Handler();

    public String getContent() {
        return replay_content.getText().toString();
    }

    public String getName() {
        return ShareData.getUser(this).user.realname;
    }

    //弹幕发送回调
    @Override
    public void onTextSend(String msg, boolean tanmuOpen) {
        // Applies the same empty and 160-byte rules as onClickSendmessge, but it calls
        // mTCChatRoomMgr without a null check, so it requires onSuccess to have run.
        iv_close.setVisibility(View.VISIBLE);
        iv_comment.setVisibility(View.VISIBLE);
        if (msg.length() == 0) {
        } else {
            try {
                byte[] byte_num = msg.getBytes("utf8");
                if (byte_num.length > 160) {
                    Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
                    return;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return;
            }
            TCChatEntity entity = new TCChatEntity();
            entity.setSenderName(getName() + " :");
            entity.setContext(msg);
            entity.setType(0);
            notifyMsg(entity);
            //发送聊天室消息
            mTCChatRoomMgr.sendTextMessage(msg);
        }
    }


    @Override
    public void onJoinGroupCallback(int code, String msg) {
        Log.e("!!!!", code + msg);
        // Only code 0 continues to the URL request, passing the callback's msg along; every other
        // code, 1265 included, is only logged.
        if (code == 0) {
            Log.e(TAG, "onJoin group success" + msg);
            mPresenter.getURL(id, 3600, msg);
        } else if (1265 == code) {
            Log.e(TAG, "onJoin group failed" + msg);
        } else {
            Log.e(TAG, "onJoin group failed" + msg);
        }
    }

    @Override
    public void onGroupDelete() {

    }

    @Override
    public void onSendMsgCallback(int code, TIMMessage timMessage) {
        // A null message is ignored; on success, only the type of the first element decides what
        // is logged.
        if (timMessage != null) {
            if (code == 0) {
                TIMElemType elemType = timMessage.getElement(0).getType();
                if (elemType == TIMElemType.Text) {
                    Log.e(TAG, "onSendTextMsgsuccess:" + code);
                } else if (elemType == TIMElemType.Custom) {
                    Log.e(TAG, "onSendCustomMsgsuccess:" + code);
                }
            } else {
                Log.e(TAG, "onSendMsgfail:" + code + " msg:" + timMessage.getMsgId());
            }
        }
    }

    @Override
    public void onReceiveMsg(int type, TCSimpleUserInfo userInfo, String content) {
        // Incoming messages show the plain nickname, while the user's own messages get a " :"
        // suffix added to the name.
        handleDanmuMsg(userInfo.nickname, content);
    }

    @Override
    public void onSuccess() {
        // The message listener is registered before createGroup, so the join and message callbacks
        // that follow already reach this activity.
        mTCLoginMgr.removeTCLoginCallback();
        mTCChatRoomMgr = TCChatRoomMgr.getInstance();
        mTCChatRoomMgr.setMessageListener(this);
        mTCChatRoomMgr.createGroup();
    }

    @Override
    public void onFailure(int code, String msg) {
        // Login failure only shows a toast and logs; nothing retries the login.
        Toast.makeText(getApplicationContext(), "登陆失败", Toast.LENGTH_SHORT).show();
        Log.e("登陆失败!!!!!!!!", msg + "~~~" + code);
    }

    @Override
    public void onGetPusherUrl(int errCode, String groupId, String pusherUrl, String timeStamp) {
        // Only logs the values; the stream address comes from the presenter's getURL path instead.
        Log.e("groupId", groupId);
        Log.e("pusherUrl", pusherUrl);
        Log.e("timeStamp", timeStamp);
    }


    @Override
    public void onChangeLiveStatus(int errCode) {

    }
}

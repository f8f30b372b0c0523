/*
 * Plays a live video stream with an on-screen chat list, and lets the user type chat messages.
 * onCreate sets up the player and chat adapter, registers this screen as the login callback and
 * asks the presenter for the stream by the "id" extra. A successful login calls joinRoom, which
 * needs roomid to be set already. Incoming messages and the user's own messages both go through
 * notifyMsg, which posts them to the main thread. Player events switch the loading overlays, using
 * flag to tell the first load apart from later ones. onDestroy stops playback and leaves the room.
 */
package com.wz.edu.parent.ui.activity.school.zhibo;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.tencent.TIMElemType;
import com.tencent.TIMMessage;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.TCChatEntity;
import com.wz.edu.parent.presenter.PlayActivityPresenter;
import com.wz.edu.parent.ui.activity.school.zhibo.danmu.bean.TCSimpleUserInfo;
import com.wz.edu.parent.ui.activity.school.zhibo.danmu.utils.TCChatRoomMgr;
import com.wz.edu.parent.ui.activity.school.zhibo.danmu.utils.TCLoginMgr;
import com.wz.edu.parent.ui.activity.school.zhibo.danmu.utils.TCPlayerMgr;
import com.wz.edu.parent.utils.record.ShareData;
import com.wz.edu.parent.widget.AdjustSizeRelativeLayout;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Receives callbacks from the player (play events), the text input dialog, the player manager, the
 * chat room manager and the login manager, so all of them report back to this one screen.
 */
public class PlayActivity extends BaseActivity<PlayActivityPresenter> implements View.OnClickListener, ITXLivePlayListener, TCInputTextMsgDialog.OnTextSendListener, TCPlayerMgr.PlayerListener, TCChatRoomMgr.TCChatRoomListener, TCLoginMgr.TCLoginCallback {
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.iv_close1)
    ImageView iv_close1;
    @BindView(R.id.iv_comment)
    ImageView iv_comment;
    @BindView(R.id.iv_comment1)
    ImageView iv_comment1;
    @BindView(R.id.btn_commit1)
    TextView btn_commit1;
    @BindView(R.id.loadingImageView)
    public ImageView mLoadingView;
    @BindView(R.id.loadingImageView1)
    public ImageView mLoadingView1;
    @BindView(R.id.loadingImageView2)
    ImageView mLoadingView2;
    @BindView(R.id.video_view)
    TXCloudVideoView mCaptureView;
    @BindView(R.id.replay_content)
    EditText replay_content;
    @BindView(R.id.tipLayout)
    LinearLayout tipLayout;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.im_msg_listview)
    ListView mListViewMsg;
    @BindView(R.id.re)
    AdjustSizeRelativeLayout re;
    @BindView(R.id.Re1)
    public RelativeLayout Re1;
    @BindView(R.id.Re2)
    public RelativeLayout Re2;


    /**
     * Set by the keyboard timer task in tanSofekey, or on demand in onClickSendmessge; finish only
     * hides the keyboard once this has been set.
     */
    private InputMethodManager imm;
    private long id;
    public String photourl;
    public String url;
    /**
     * Shared with mChatMsgListAdapter; notifyMsg changes it only inside a posted runnable, so
     * every change happens on the handler's thread.
     */
    private ArrayList<TCChatEntity> mArrayListChatEntity = new ArrayList<>();
    private TCChatMsgListAdapter mChatMsgListAdapter;
    public TXLivePlayer mLivePlayer;
    /**
     * Created when the activity is built, so it is bound to the main looper and notifyMsg's
     * runnables run on the UI thread.
     */
    protected Handler mHandler = new Handler();
    private TXLivePlayConfig mPlayConfig;
    /**
     * Stays 1 until the first stopLoadingAnimation, which raises it; from then on buffering uses
     * the small spinner mLoadingView2 instead of the full cover overlay.
     */
    private int flag = 1;
    // 封装好的im模块
    public String roomid = null;// 房间号

    private TCChatRoomMgr mTCChatRoomMgr;// 聊天室管理类

    protected TCPlayerMgr mTCPlayerMgr;// 播放器管理类

    public TCLoginMgr mTCLoginMgr;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playvideo);
        // Keeps the display on while the stream plays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // -1 when the extra is missing; the value is passed unchanged to the presenter.
        id = getIntent().getLongExtra("id", -1);
        photourl = getIntent().getStringExtra("photourl");
        initDatas();
        initlistener();

        // The callback is registered before the URL request, so a later login result reaches
        // onSuccess or onFailure here.
        mTCLoginMgr = TCLoginMgr.getInstance();
        mTCLoginMgr.setTCLoginCallback(this);
        mPresenter.getURL(id);

        re.setSoftKeyBoardListener(new AdjustSizeRelativeLayout.SoftkeyBoardListener() {
            @Override
            public void keyBoardVisable(int move) {
            }

            @Override
            public void keyBoardInvisable(int move) {
                // When the keyboard closes, the input bar is collapsed only if it is showing, and
                // the close and comment buttons come back.
                if (tipLayout.getVisibility() == View.VISIBLE) {
                    tipLayout.setVisibility(View.GONE);
                    iv_close.setVisibility(View.VISIBLE);
                    iv_comment.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initDatas() {
        mListViewMsg.setVisibility(View.VISIBLE);
        mChatMsgListAdapter = new TCChatMsgListAdapter(this, mListViewMsg, mArrayListChatEntity);
        mListViewMsg.setAdapter(mChatMsgListAdapter);

        mLivePlayer = new TXLivePlayer(this);
        mLivePlayer.setPlayerView(mCaptureView);
        mLivePlayer.setPlayListener(this);
        // Uses software decoding, with no rotation on the rendered frames.
        mLivePlayer.enableHardwareDecode(false);
        mLivePlayer.setRenderRotation(0);
        mPlayConfig = new TXLivePlayConfig();
        mPlayConfig.setAutoAdjustCacheTime(true);

        mPlayConfig.setMinAutoAdjustCacheTime(1.0f);//设置自动调整缓冲的最小值为1秒
        mPlayConfig.setMaxAutoAdjustCacheTime(5.0f);//设置自动调整缓冲的最大值为5秒
        // The config is applied only after both cache limits are set, so the player gets the
        // finished settings.
        mLivePlayer.setConfig(mPlayConfig);
    }

    private void initlistener() {
        iv_close.setOnClickListener(this);
        iv_close1.setOnClickListener(this);
        iv_comment.setOnClickListener(this);
        iv_comment1.setOnClickListener(this);
        btn_commit1.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit1:
                onClickSendmessge();
                break;
            case R.id.iv_close1:
                finish();
                break;
            case R.id.iv_close:
                finish();
                break;
            // Hides the two buttons and opens the input bar, then moves focus to the text field
            // before the delayed keyboard request, so the keyboard opens for that field.
            case R.id.iv_comment:
                iv_close.setVisibility(View.INVISIBLE);
                iv_comment.setVisibility(View.INVISIBLE);
                tipLayout.setVisibility(View.VISIBLE);
                btn_commit1.clearFocus();
                tipLayout.clearFocus();
                replay_content.requestFocus();
                tanSofekey();
                break;
            case R.id.iv_comment1:
                // This second comment button never opens input; it only shows a notice.
                showToast("当前无法进行文字互动");
                break;


        }

    }

    /**
     * Always collapses the input bar and hides the keyboard first, even when there is nothing to
     * send. Empty text ends here. Text longer than 160 UTF-8 bytes is rejected: 53 Chinese
     * characters at 3 bytes each give 159 bytes and pass, while 54 give 162 and are refused.
     * Accepted text is shown locally first, then sent only if joinRoom has created the chat
     * manager.
     */
    private void onClickSendmessge() {
        tipLayout.setVisibility(View.GONE);
        iv_close.setVisibility(View.VISIBLE);
        iv_comment.setVisibility(View.VISIBLE);
        View view = getWindow().peekDecorView();
        // imm may not be set yet if tanSofekey's timer task has not run.
        if (imm == null)
            imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        final String rContent = getContent();
        if (rContent.length() == 0) {
        } else {

            try {
                // The length is measured in encoded bytes, not characters. If the encoding is
                // unavailable, the method returns without sending.
                byte[] byte_num = rContent.getBytes("utf8");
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
            // getContent is read again here; it returns the same text because the field is cleared
            // only after sending.
            entity.setContext(getContent());
            entity.setType(0);
            notifyMsg(entity);

            if (mTCChatRoomMgr != null) {
                mTCChatRoomMgr.sendTextMessage(getContent());
            }
            replay_content.setText("");
        }
    }

    /**
     * Opens the keyboard 300 ms later on the Timer's own background thread, giving the input bar
     * time to become visible first. The task cancels its timer, so it runs only once.
     */
    private void tanSofekey() {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {

                imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(replay_content, InputMethodManager.SHOW_FORCED);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                timer.cancel();
            }
        }, 300);

    }


    @Override
    public void onPlayEvent(int event, Bundle param) {
        String msg = param.getString("EVT_DESCRIPTION");
        Log.e("msgmsg", event + msg);
        // 2007：加载中；2004：开始播放
        if (event == 2007) {
            startLoadingAnimation();

        } else if (event == 2004) {
            stopLoadingAnimation();

        } else if (event == -2301 || event == 2006) {
            // 网络断开或播放结束，显示封面并停止播放
            stopLoadingAnimation();
            iv.setVisibility(View.VISIBLE);
            Glide.with(this).load(photourl).into(iv);
            showToast("当前无人直播");
            // The listener is removed before stopping, so the stopped player sends no further
            // events to this screen.
            if (mLivePlayer != null) {
                mLivePlayer.setPlayListener(null);
                mLivePlayer.stopPlay(true);
            }

        } else {
            iv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNetStatus(Bundle bundle) {

    }

    public String getContent() {
        return replay_content.getText().toString();
    }

    public String getName() {
        // The sender name comes from the stored user record, the same source used for outgoing
        // messages and for entering the group.
        return ShareData.getUser(this).user.realname;

    }

    @Override
    public void finish() {
        // Hides the keyboard before closing, so it does not stay on screen over the next activity.
        if (imm != null) {
            imm.hideSoftInputFromWindow(replay_content.getWindowToken(), 0);
        }
        super.finish();
    }

    /**
     * Builds the same type-0 entity as the send paths, but uses senderName as given, without the "
     * :" suffix added to the user's own messages.
     */
    public void handleDanmuMsg(String senderName, String content) {
        TCChatEntity entity = new TCChatEntity();
        entity.setSenderName(senderName);
        entity.setContext(content);
        entity.setType(0);
        notifyMsg(entity);
    }

    /**
     * 处理消息
     */
    private void notifyMsg(final TCChatEntity entity) {
        // Posting lets chat callbacks from any thread add messages safely. When the list already
        // holds more than 1000 entries (for example 1001), the oldest are removed down to 900,
        // then the new one is added, leaving 901.
        mHandler.post(new Runnable() {
            @Override
            public void run() {

                if (mArrayListChatEntity.size() > 1000) {//大于1000条，移除最早的消息直至剩900条
                    while (true) {
                        if (mArrayListChatEntity.size() > 900) {
                            mArrayListChatEntity.remove(0);
                        } else {
                            break;
                        }
                    }

                }
                mArrayListChatEntity.add(entity);
                mChatMsgListAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onTextSend(String msg, boolean tanmuOpen) {
        iv_close.setVisibility(View.VISIBLE);
        iv_comment.setVisibility(View.VISIBLE);
        if (msg.length() == 0) {
            return;
        }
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

        mTCChatRoomMgr.sendTextMessage(msg);
    }

    /**
     * Both branches cast the ImageView drawables to AnimationDrawable, so the layout must supply
     * frame animations. The first load swaps Re1 for the Re2 overlay and loads the cover photo
     * into mLoadingView1. Later loads only show mLoadingView2. The null check skips all of this
     * once the views have been unbound.
     */
    private void startLoadingAnimation() {
        if (mLoadingView != null) {
            if (flag == 1) {
                Re1.setVisibility(View.GONE);
                Re2.setVisibility(View.VISIBLE);
                Glide.with(this).load(photourl).into(mLoadingView1);
                AnimationDrawable animationDrawable = (AnimationDrawable) mLoadingView.getDrawable();
                animationDrawable.start();
            } else {
                mLoadingView2.setVisibility(View.VISIBLE);
                AnimationDrawable animationDrawable = (AnimationDrawable) mLoadingView2.getDrawable();
                animationDrawable.start();
            }

        }
    }

    /**
     * Mirrors startLoadingAnimation. The first stop also increments flag, so every later load and
     * stop takes the mLoadingView2 branch.
     */
    private void stopLoadingAnimation() {
        if (mLoadingView != null) {
            if (flag == 1) {
                Re2.setVisibility(View.GONE);
                Re1.setVisibility(View.VISIBLE);
                AnimationDrawable animationDrawable = (AnimationDrawable) mLoadingView.getDrawable();
                animationDrawable.stop();
                flag++;
            } else {
                mLoadingView2.setVisibility(View.GONE);
                AnimationDrawable animationDrawable = (AnimationDrawable) mLoadingView2.getDrawable();
                animationDrawable.stop();
            }
        }
    }


    /**
     * im群组操作回调接口
     *
     * @param errCode 错误码
     */
    @Override
    public void onRequestCallback(int errCode) {

    }

    /**
     * 加入群组回调
     *
     * @param code （加入）群组error code
     */
    @Override
    public void onJoinGroupCallback(int code, String msg) {

    }

    /**
     * 发送消息回调
     *
     * @param code       消息error code
     * @param timMessage sdk消息
     */
    @Override
    public void onSendMsgCallback(int code, TIMMessage timMessage) {

        // Only logs: on success it checks the type of the message's first element, and on failure
        // it logs the message id.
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


    /**
     * 接收到群组消息的回调
     */
    @Override
    public void onReceiveMsg(int type, TCSimpleUserInfo userInfo, String content) {

        // Shows incoming messages under the sender's nickname; the type argument is not used.
        handleDanmuMsg(userInfo.nickname, content);
    }

    /**
     * 收到群组解散消息的回调
     */
    @Override
    public void onGroupDelete() {

    }

    @Override
    public void onSuccess() {

        // Joining the room is triggered only by a successful login.
        joinRoom();
    }

    @Override
    public void onFailure(int code, String msg) {
        Log.e("11111", code + "~~" + msg);

    }


    /**
     * 加入房间
     */
    public void joinRoom() {

        mTCChatRoomMgr = TCChatRoomMgr.getInstance();
        mTCPlayerMgr = TCPlayerMgr.getInstance();
        mTCPlayerMgr.setPlayerListener(this);
        mTCChatRoomMgr.setMessageListener(this);
        if (roomid != null) {
            mTCChatRoomMgr.joinGroup(roomid);
            mTCPlayerMgr.enterGroup(mTCLoginMgr.getIdentifier(), "", roomid, getName(), null, 0);
        } else {
            showToast("没有获取房间号");
        }
    }

    /**
     * 退出房间
     */
    public void quitRoom() {

        // mTCChatRoomMgr and mTCPlayerMgr are set together in joinRoom, so this check also covers
        // the player manager. If the room was never joined, nothing is done.
        if (mTCChatRoomMgr != null) {

            mTCChatRoomMgr.quitGroup(roomid);
            mTCChatRoomMgr.removeMsgListener();
            mTCPlayerMgr.quitGroup(mTCLoginMgr.getIdentifier(), "", roomid, 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mLivePlayer.stopPlay(true);
        mCaptureView.onDestroy();
        stopPlay(true);
        quitRoom();


    }

    /**
     * Null-safe stop that removes the listener first; clearLastFrame is passed straight to the
     * player.
     */
    protected void stopPlay(boolean clearLastFrame) {
        if (mLivePlayer != null) {
            mLivePlayer.setPlayListener(null);
            mLivePlayer.stopPlay(clearLastFrame);
        }
    }
}

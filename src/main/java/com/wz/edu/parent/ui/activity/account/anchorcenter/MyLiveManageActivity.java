/*
 * Drives the anchor's live-management screen, which has a row for the push address, a row for the
 * interactive room, and a start/stop button. Tapping the address row shows a loading dialog. If a
 * room id is already cached, it asks the presenter for the push address; otherwise it calls
 * getSIG. When the login manager reports success, onSuccess creates a chat group. The new room id
 * comes back through onJoinGroupCallback, is cached, and triggers the same address request.
 * showPushStreamResult splits the address into server part and stream key and lets the user copy
 * both.
 */
package com.wz.edu.parent.ui.activity.account.anchorcenter;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.tencent.TIMMessage;
import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.presenter.MyLiveManagePresenter;
import com.wz.edu.parent.ui.activity.school.zhibo.danmu.bean.TCSimpleUserInfo;
import com.wz.edu.parent.ui.activity.school.zhibo.danmu.utils.TCChatRoomMgr;
import com.wz.edu.parent.ui.activity.school.zhibo.danmu.utils.TCLoginMgr;
import com.wz.edu.parent.utils.Logger;
import com.wz.edu.parent.widget.HeaderView;

public class MyLiveManageActivity extends BaseActivity<MyLiveManagePresenter> implements TCLoginMgr.TCLoginCallback,TCChatRoomMgr.TCChatRoomListener{
    @BindView(R.id.headerView)
    HeaderView headerView;
    @BindView(R.id.llAddress)
    View llAddress;
    @BindView(R.id.llRoom)
    View llRoom;

    @BindView(R.id.btnPlay)
    public Button btnPlay;

    /**
     * Shared login manager singleton. This activity registers as its callback in onCreate and
     * drops that registration on login success and again in onDestroy.
     */
    public TCLoginMgr    mTCLoginMgr;
    private TCChatRoomMgr mTCChatRoomMgr;


    /**
     * Room id of the created chat group. It stays null until onJoinGroupCallback, and once set it
     * lets later address taps skip group creation.
     */
    private String roomId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_streaming);

        initContentView();
        mTCLoginMgr = TCLoginMgr.getInstance();
        mTCLoginMgr.setTCLoginCallback(this);
    }


    @Override
    protected void onDestroy() {
        // Unregisters first so the singleton managers stop calling back into a destroyed activity.
        // The chat room listener exists only after a successful login, hence the null check.
        mTCLoginMgr.removeTCLoginCallback();
        if (mTCChatRoomMgr != null) {
            mTCChatRoomMgr.setMessageListener(null);
        }
        super.onDestroy();
    }

    private void initContentView() {
        headerView.setTitleT("直播管理");
        llAddress.setOnClickListener(clickListener);
        llRoom.setOnClickListener(clickListener);

        btnPlay.setOnClickListener(clickListener);
    }


    //获取推流地址
    private void clickGetPushFlowAddress() {
        // Ignores taps while a loading dialog is up, so one tap starts one request chain.
        if (!isLoadingDialogShowing()) {
            showLoadingDialog("请稍后..");
            if (roomId != null) {
                mPresenter.getPushFlowAddress(roomId);
            } else {
                // With no room yet, the address is fetched later, from onJoinGroupCallback once
                // the group exists.
                mPresenter.getSIG();
            }
        }
    }



    /**
     * 显示推流地址
     * @param address 推流地址
     */
    public void showPushStreamResult(String address) {
        final Dialog dialog = new Dialog(this, R.style.alert_dialog);
        View view = LayoutInflater.from(this).inflate(R
                .layout.dialog_livestream_address, null);
        dialog.setContentView(view);
        // Not cancelable, so only the cancel and copy views close the dialog.
        dialog.setCancelable(false);
        dialog.show();
        final TextView tvAddress = (TextView) view.findViewById(R.id.tvAddress);
        final TextView miAddress = (TextView) view.findViewById(R.id.miAddress);
        if (address != null) {
            final String url = address.substring(0,address.indexOf("live/")+5);
            final String mi = address.substring(address.indexOf("live/")+5,address.length());

            tvAddress.setText(url);
            miAddress.setText(mi);
        } else {
            tvAddress.setText("");
            miAddress.setText("");
        }
        View vCancel = view.findViewById(R.id.tvCancel);
        View vCopy = view.findViewById(R.id.tvCopy);
        vCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        vCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies both parts as one labeled text block, address first and key on the next
                // line, read back from the text views so it matches what is shown.
                ClipData myClip = ClipData.newPlainText("text", "推流地址："+tvAddress.getText()+"\n流密钥："+miAddress.getText());
                cm.setPrimaryClip(myClip);
                Toast.makeText(MyLiveManageActivity.this, "已复制到剪切板", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
    }

   private View.OnClickListener clickListener = new View.OnClickListener() {
       @Override
       public void onClick(View v) {
           switch (v.getId()) {
               case R.id.llAddress://推流地址
                   clickGetPushFlowAddress();
                   break;
               case R.id.llRoom://互动直播间
                   startActivity(new Intent(MyLiveManageActivity.this,MyLivePlayActivity.class));
                   break;

               case R.id.btnPlay://开始/结束直播
                   // The button label picks the request: the start-live text sends status 1, and
                   // any other label sends 0. The label is not changed here.
                   if (btnPlay.getText().toString().equals("开始直播")) {
                       mPresenter.changePlayStatus(1);
                   }else {
                       mPresenter.changePlayStatus(0);
                   }

                   break;
           }
       }
   };


    @Override
    public void onSuccess() {//登录成功

        mTCLoginMgr.removeTCLoginCallback();

        mTCChatRoomMgr = TCChatRoomMgr.getInstance();
        // The listener is set before createGroup so the join callback carrying the new room id
        // reaches this activity.
        mTCChatRoomMgr.setMessageListener(MyLiveManageActivity.this);
        mTCChatRoomMgr.createGroup();
    }

    @Override
    public void onFailure(int code, String msg) {//登录失败
        Logger.e("onFailure code : "+code+" msg : "+msg);

        // Closes the loading dialog opened by the address tap, since no address request follows a
        // failed login.
        dismissLoading();


    }

    /**
     * 群组创建成功后回调，随后获取推流地址
     */
    @Override
    public void onJoinGroupCallback(int code,String roomId) {

        this.roomId = roomId;
        Logger.e("roomId : "+roomId);

        mPresenter.getPushFlowAddress(roomId);


    }

    @Override
    public void onSendMsgCallback(int code,TIMMessage timMessage) {

        Logger.e("onSendMsgCallback : ");

    }

    /**
     * 接收到聊天室消息
     */
    @Override
    public void onReceiveMsg(int type, TCSimpleUserInfo userInfo, String content) {

        Logger.e("onReceiveMsg : ");

    }

    @Override
    public void onGroupDelete() {
        Logger.e("onGroupDelete : ");
    }
}

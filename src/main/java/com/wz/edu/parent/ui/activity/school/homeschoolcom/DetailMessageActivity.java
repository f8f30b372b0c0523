/*
 * Shows one message thread with its replies, lets the user send a reply, and lets the user swipe
 * to delete their own replies. onCreate reads the thread and its list position from the intent,
 * fills an UpdateSuccess summary, asks the presenter for the thread detail, and marks the thread
 * read if it was unread. bindAdapter, stopRefresh, netErrorUi and clear update the screen, and the
 * presenter calls them back. finish posts the summary on the default EventBus for any subscriber.
 */
package com.wz.edu.parent.ui.activity.school.homeschoolcom;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.base.BaseListAdapter;
import com.wz.edu.parent.adapter.base.ViewHolder;
import com.wz.edu.parent.bean.MsgBorad;
import com.wz.edu.parent.presenter.DetailMessagePresenter;
import com.wz.edu.parent.utils.AppUtils;
import com.wz.edu.parent.utils.DataUtil;
import com.wz.edu.parent.utils.ToastUtil;
import com.wz.edu.parent.utils.glidecache.GlideUtils;
import com.wz.edu.parent.utils.record.ShareData;
import com.wz.edu.parent.widget.HeaderView;
import com.wz.edu.parent.widget.xlistview.XListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DetailMessageActivity extends BaseActivity<DetailMessagePresenter> implements XListView.IXListViewListener {

    private InputMethodManager imm;
    @BindView(R.id.headerview)
    HeaderView headerview;
    @BindView(R.id.tv_repley_content)
    EditText contentEt;
    @BindView(R.id.listview)
    XListView listView;
    /**
     * The thread's opening message, read from the intent extra "msg"; its senderPhoto is also used
     * for the first row's large photo.
     */
    public MsgBorad msgBorad;
    @BindView(R.id.tipLayout)
    View tipLayout;
    @BindView(R.id.ll_net_error)
    View netErrorLl;
    /**
     * Summary posted on finish; onCreate fills it from the intent, and bindAdapter overwrites
     * msgCount and isReply with the loaded data.
     */
    private UpdateSuccess updateSuccess;
    private MsgDetailAdapter adapter;
    private String content;
    /**
     * The signed-in user's id; a reply can be swiped open for deletion only when its sendId
     * matches it.
     */
    private int userId;

    /**
     * Also keeps the trimmed text in content, so the field holds the last value read.
     */
    public String getContent() {
        content = contentEt.getText().toString().trim();
        return content;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_message);
        userId= ShareData.getUser(this).user.userId;
        updateSuccess = new UpdateSuccess();
        msgBorad = (MsgBorad) getIntent().getSerializableExtra("msg");
        // A missing position extra falls back to 0.
        int position = getIntent().getIntExtra("position", 0);
        updateSuccess.position = position;
        updateSuccess.msgCount = msgBorad.total;
        updateSuccess.isReply = msgBorad.isReply;

        headerview.setTitleT(msgBorad.receiver);
        initListview();
        contentEt.requestFocus();
        mPresenter.getDetailMessage();
        // For an unread thread (isReaded 0), readType is set to 1 and a read-state update is sent.
        // Otherwise readType is -1, which records that no update was sent.
        if (msgBorad.isReaded == 0) {
            updateSuccess.readType = 1;
            mPresenter.updateState(msgBorad.messageId, 1);
        } else {
            updateSuccess.readType = -1;
        }
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        contentEt.addTextChangedListener(new TextWatcher() {
            private int cou = 0;
            int selectionEnd = 0;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                cou = before + count;
                String editable = contentEt.getText().toString();
                cou = editable.length();
            }

            @Override
            public void afterTextChanged(final Editable editable) {
                // Same 500-character cap as on the add-message screen. selectionEnd is captured
                // after the cursor moves to the end, so it equals the length at that moment.
                // Example: at 520 characters, 500 to 519 are removed. If the text shrank to 510
                // during the delay, Math.min limits the delete to 510.
                if (cou > 500) {
                    ToastUtil.showToast("您已达到字数上限，如果过长可以分成两条发送~");
                    contentEt.setSelection(editable.length());
                    selectionEnd = contentEt.getSelectionEnd();
                    // trim the overflow once the current input event has settled
                    contentEt.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (editable.length() > 500) {
                                editable.delete(500, Math.min(selectionEnd, editable.length()));
                            }
                        }
                    }, 50);
                }
            }
        });
    }

    @OnClick(R.id.tv_refresh)
    public void refreshClick(View view){
        mPresenter.getDetailMessage();
    }
    @OnClick(R.id.ll_bottom)
    public void onClick() {
        imm.showSoftInput(contentEt, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    @OnClick(R.id.sendImg)
    public void onSend() {
        mPresenter.replyMessage();
    }

    private void initListview() {
        // The mode that takes effect is ALWAYS_SCROLL, which keeps the list scrolled to the newest
        // row when the data changes.
        listView.setTranscriptMode(XListView.TRANSCRIPT_MODE_NORMAL);
        listView.setTranscriptMode(XListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        listView.setXListViewListener(this);
        // Only pull-to-refresh is enabled; onLoadMore is never needed.
        listView.setPullLoadEnable(false);
        // Any touch on the list hides the keyboard and closes an open swipe row. It returns false
        // so the list still scrolls.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (imm.isActive(contentEt)) {
                    imm.hideSoftInputFromWindow(contentEt.getWindowToken(), 0);
                }
                if (adapter != null) {
                    adapter.hideView(motionEvent.getY(), motionEvent.getX());
                }
                return false;
            }
        });
    }

    public void stopRefresh(boolean isSuccess) {
        listView.stopRefresh(isSuccess);
    }

    /**
     * Builds a new adapter for every load. The first item is the thread head, so msgCount is size
     * minus one; 4 items give a msgCount of 3. The list must not be empty, or get(0) throws.
     */
    public void bindAdapter(List<MsgBorad> data) {
        adapter = new MsgDetailAdapter(this);
        adapter.setList(data);
        listView.setAdapter(adapter);
        updateSuccess.msgCount = data.size() - 1;
        updateSuccess.isReply = data.get(0).isReply;
    }


    @Override
    public void onRefresh() {
        mPresenter.getDetailMessage();
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Resets the reply field after sending and hides the keyboard using the decor view's window
     * token.
     */
    public void clear() {
        contentEt.setText("");
        contentEt.setHint("回复:");
        View view = getWindow().peekDecorView();
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void finish() {
        if (imm != null) {
            imm.hideSoftInputFromWindow(contentEt.getWindowToken(), 0);
        }
        dataChanged();
        super.finish();
    }

    public void netErrorUi(boolean isVisible) {
        if (isVisible) {
            netErrorLl.setVisibility(View.VISIBLE);
        } else {
            netErrorLl.setVisibility(View.GONE);
        }
    }

    public void dataChanged() {
        EventBus.getDefault().post(updateSuccess);
    }

    /**
     * view remembers the last row touched, whose delete action may be open; rootView is the first
     * row view this adapter rendered.
     */
    private class MsgDetailAdapter extends BaseListAdapter<MsgBorad> {
        private View view;
        private View rootView;

        public MsgDetailAdapter(Context mContext) {
            super(mContext);
        }

        @Override
        public int itemLayoutRes() {
            return R.layout.list_item_msgboard;
        }

        @Override
        public View getView(final int position, final View convertView, ViewGroup parent, ViewHolder holder) {
            ImageView photoImg = (ImageView) holder.obtainView(convertView, R.id.photoImg);
            final ImageView photoImg1 = (ImageView) holder.obtainView(convertView, R.id.photoImg1);
            TextView nameTv = (TextView) holder.obtainView(convertView, R.id.nameTv);
            TextView contentTv = (TextView) holder.obtainView(convertView, R.id.contentTv);
            TextView timeTv = (TextView) holder.obtainView(convertView, R.id.timeTv);
            TextView replyTv = (TextView) holder.obtainView(convertView, R.id.replyTv);
            TextView replayCountTv = (TextView) holder.obtainView(convertView, R.id.replayCountTv);
            View replayLayout = (View) holder.obtainView(convertView, R.id.replayLayout);

            final HorizontalScrollView hSView = (HorizontalScrollView) holder.obtainView(convertView, R.id.hsv);
            final View contentLayout = holder.obtainView(convertView, R.id.contentLayout);
            final View action = holder.obtainView(convertView, R.id.deleteLayout);
            // Making the content as wide as the screen pushes the delete area off to the right
            // inside the HorizontalScrollView, so it appears only when the row is scrolled.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
            lp.width = AppUtils.getScreenWidth(mContext);
            contentLayout.setLayoutParams(lp);
            convertView.setBackgroundResource(R.color.white);

            final MsgBorad item = (MsgBorad) getItem(position);

            if (rootView == null) {
                rootView = convertView;
            }

            // swipe-to-delete is only offered on the user's own replies
            convertView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                @TargetApi(Build.VERSION_CODES.CUPCAKE)
                public boolean onTouch(View v, MotionEvent event) {
                    // Position 0 is the thread head, and only the user's own replies can be
                    // swiped. Touches on any other row return true and are consumed.
                    if(position!=0&&item.sendId==userId) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                // A new touch first scrolls the previously touched row back
                                // closed. With no break, ACTION_DOWN then falls into the ACTION_UP
                                // handling.
                                if (view != null) {
                                    ViewHolder holder = (ViewHolder) view.getTag();
                                    HorizontalScrollView hSView = (HorizontalScrollView) holder.obtainView(convertView, R.id.hsv);
                                    hSView.smoothScrollTo(0, 0);
                                }
                            case MotionEvent.ACTION_UP:
                                view = v;
                                int scrollX = hSView.getScrollX();
                                int actionW = action.getWidth();
                                // The row snaps to the nearer end. With a 200-pixel action, a
                                // scrollX of 120 opens the row to 200, and a scrollX of 60 closes
                                // it to 0.
                                if (scrollX < actionW / 2) {
                                    hSView.smoothScrollTo(0, 0);
                                } else {
                                    hSView.smoothScrollTo(actionW, 0);
                                }
                                break;
                            default:
                                // Other actions, such as moves, are not consumed by this listener.
                                return false;
                        }
                    }
                    return true;
                }
            });

            action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDeleteDialog(item.messageId);
                }
            });
            // The head row shows the large photo and the reply summary. A total of 0 shows "未回复"
            // with no count. A total of 3 with isReply above 0 shows "已回复" and the count 3.
            if (position == 0) {
                photoImg1.setVisibility(View.GONE);
                photoImg.setVisibility(View.VISIBLE);
                replayLayout.setVisibility(View.VISIBLE);
                if (item.total == 0) {
                    replyTv.setText("未回复");
                    replayCountTv.setVisibility(View.GONE);
                } else {
                    if(item.isReply>0){
                        replyTv.setText("已回复");
                    }else{
                        replyTv.setText("未回复");

                    }
                    replayCountTv.setVisibility(View.VISIBLE);
                    replayCountTv.setText(item.total + "");
                }
                GlideUtils.loadRoundImage(mContext, msgBorad.senderPhoto, photoImg, R.mipmap.test, R.mipmap.test);
            } else {
                photoImg1.setVisibility(View.VISIBLE);
                photoImg.setVisibility(View.GONE);
                replayLayout.setVisibility(View.GONE);
            }


            nameTv.setText(item.sender);
            contentTv.setText(item.content);
            timeTv.setText(DataUtil.formatTime(item.createTime));
            // photoImg1 is loaded for every row, even the head row where it is hidden.
            GlideUtils.loadRoundImage(mContext, item.senderPhoto, photoImg1, R.mipmap.test, R.mipmap.test);
            return convertView;
        }

        /**
         * Shows a confirm dialog from a custom layout. Confirming dismisses it and asks the
         * presenter to delete the message by id; cancelling only dismisses it.
         */
        private void showDeleteDialog(final int messageId) {
            final AlertDialog ad = new AlertDialog.Builder(mContext).create();
            View alerView = LayoutInflater.from(mContext).inflate(R.layout.deteledialog, null);
            TextView view1 = (TextView) alerView.findViewById(R.id.tv_phone);
            TextView tv_queding = (TextView) alerView.findViewById(R.id.tv_queding);
            TextView tv_cancle = (TextView) alerView.findViewById(R.id.tv_cancle);
            ad.setView(alerView);
            tv_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ad.dismiss();
                }
            });
            tv_queding.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ad.dismiss();
                    mPresenter.deleteMessageFromServer(messageId);
                }
            });

            ad.show();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        /**
         * Closes the last row the user touched, by finding its scroll view through that row's
         * ViewHolder tag. view is then cleared, so a later touch does not close the row again; the
         * coordinates are not used.
         */
        public void hideView(float x, float y) {
            if(view!=null){
                if(rootView!=null){
                    ViewHolder holder = (ViewHolder) view.getTag();
                    HorizontalScrollView hSView = (HorizontalScrollView) holder.obtainView(rootView, R.id.hsv);
                    hSView.smoothScrollTo(0, 0);
                    view = null;
                }
            }

        }
    }

    /**
     * EventBus payload posted when the screen finishes. msgCount and isReply come from the loaded
     * thread, position is the thread's place in the calling list, and readType is 1 when this
     * screen marked the thread read or -1 otherwise.
     */
    public static class UpdateSuccess {
        public int msgCount;
        public int position;
        public int readType;
        public int isReply;
    }
}

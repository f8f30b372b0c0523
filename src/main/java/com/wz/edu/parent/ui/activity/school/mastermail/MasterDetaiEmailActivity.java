/*
 * Shows one mail thread and lets the user reply. msgBorad comes from the "msg" extra and is drawn
 * in a list header with a replied/unreplied label. bindAdapter receives the loaded list and shows
 * its entries after index 0 as rows. The reply box is capped at 500 characters by trimming after a
 * short delay. onSend passes the trimmed reply with the mail's emailId to the presenter, and
 * clear() resets the box. Rows whose sender matches the mail's sender can be swiped sideways to
 * reveal a delete action, which asks for confirmation before calling deleteMessage.
 */
package com.wz.edu.parent.ui.activity.school.mastermail;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.base.BaseListAdapter;
import com.wz.edu.parent.adapter.base.ViewHolder;
import com.wz.edu.parent.bean.MasterEmail;
import com.wz.edu.parent.presenter.DetailEmailPresenter;
import com.wz.edu.parent.utils.AppUtils;
import com.wz.edu.parent.utils.DataUtil;
import com.wz.edu.parent.utils.ToastUtil;
import com.wz.edu.parent.widget.HeaderView;
import com.wz.edu.parent.widget.xlistview.XListView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MasterDetaiEmailActivity extends BaseActivity<DetailEmailPresenter> implements XListView
    .IXListViewListener {

  @BindView(R.id.replay_content)
  public EditText contentEt;

  private String content;

  /**
   * The text is re-read and trimmed on every call, so the cached field always matches the box at
   * call time.
   */
  public String getContent() {
    content = contentEt.getText().toString().trim();
    return content;
  }

  @BindView(R.id.listview)
  XListView listView;
  @BindView(R.id.headerview)
  HeaderView headerview;
  @BindView(R.id.tipLayout)
  View tipLayout;

  public TextView tv_reply1;
  public MasterEmail msgBorad;
  /**
   * The flag stays true until the first bind adds the header; later binds only refresh the reply
   * label, so the header is never added twice.
   */
  private boolean isadd = true;
  private MsgDetailAdapter adapter;
  private InputMethodManager imm;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_master_detailmail);
    imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    msgBorad = (MasterEmail) getIntent().getSerializableExtra("msg");
    initListview();
    mPresenter.getDetailMessage();
    contentEt.addTextChangedListener(new TextWatcher() {
     private int cou = 0;
      int selectionEnd = 0;
      @Override
      public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

      }
      @Override
      public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // The before+count value is overwritten right away; cou ends as the full text length after
        // the change.
        cou= before+count;
        String editable = contentEt.getText().toString();
        cou= editable.length();
      }
      @Override
      public void afterTextChanged(final Editable editable) {
        // Example: pasting to reach 520 characters toasts, moves the cursor to the end
        // (selectionEnd 520), and 50 ms later deletes 500..520. The length is re-checked inside
        // run because the text may have changed during the delay. The deletion fires this watcher
        // again with cou 500, so it does not loop.
        if(cou>500){
          ToastUtil.showToast("您已达到字数上限，如果过长可以分成两条发送~");
          contentEt.setSelection(editable.length());
          selectionEnd  = contentEt.getSelectionEnd();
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

  @OnClick(R.id.tipLayout)
  public void onClick() {
    imm.showSoftInput(contentEt,InputMethodManager.SHOW_FORCED);
    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
  }

  @OnClick(R.id.tv_send1)
  public void onSend() {
    // msgBorad must have been set from the intent, or this throws; the reply is tied to the thread
    // by its emailId.
    int id = msgBorad.emailId;
    mPresenter.ReplyEmail(getContent(), "回复",id);
  }

  public void clear() {
    Log.e("tag","----------------------"+ contentEt.getText().toString());
    // Emptying the box also fires the watcher, but a length of 0 triggers nothing.
    contentEt.setText("");
    contentEt.setHint("回复:");
    // Uses the decor view's window token so the keyboard hides no matter which view holds focus.
    View view=getWindow().peekDecorView();
    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
  }
  private void initListview() {
    listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
    // The second call replaces the first, so the effective mode is ALWAYS_SCROLL, which keeps the
    // list pinned to the bottom when data changes.
    listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
    listView.setXListViewListener(this);
    // Only pull-to-refresh is active; it calls onRefresh, which reloads the whole thread.
    listView.setPullLoadEnable(false);
  }
  public void stopRefresh(boolean ifSuccess) {
    listView.stopLoadMore("加载完成");
    listView.stopRefresh(ifSuccess);
  }

  /**
   * A fresh adapter is built on each call, replacing the old data rather than appending to it. The
   * adapter must be assigned before getHeaderView runs because the header label reads
   * adapter.getCount().
   */
  public void bindAdapter(List<MasterEmail> data) {
    adapter = new MsgDetailAdapter(this);
    adapter.setList(data);
    listView.setAdapter(adapter);
    if (isadd) {
      listView.addHeaderView(getHeaderView(msgBorad));
      listView.setHeaderDividersEnabled(true);
      isadd = false;
    } else {
      // On refreshes the label uses isReply from list item 0, while the first bind uses msgBorad.
      setTv_reply1(data.get(0));
    }
  }

  /**
   * isReply 1 gives "已回复" plus the row count. Otherwise it gives "未回复", with the count shown only
   * when it is nonzero; for example, 2 rows give "未回复  2".
   */
  public void setTv_reply1(MasterEmail item) {
    if (item.isReply == 1) {
      tv_reply1.setText("已回复" + "  " + adapter.getCount());
    } else {
      if (adapter.getCount() == 0) {
        tv_reply1.setText("未回复" + "  ");
      } else {
        tv_reply1.setText("未回复" + "  " + adapter.getCount());
      }
    }
  }

  private View getHeaderView(MasterEmail item) {
    View view = LayoutInflater.from(this).inflate(R.layout.listview_header, null);

    TextView tv_title1 = (TextView) view.findViewById(R.id.tv_title1);
    TextView tv_name1 = (TextView) view.findViewById(R.id.tv_name1);
    TextView tv_content1 = (TextView) view.findViewById(R.id.tv_content1);
    TextView tv_time1 = (TextView) view.findViewById(R.id.tv_time1);
    // The label view is kept in a field so setTv_reply1 can update the header after later
    // refreshes.
    tv_reply1 = (TextView) view.findViewById(R.id.tv_reply1);

    if (item.isReply == 1) {
      tv_reply1.setText("已回复" + "  " + adapter.getCount());
    } else {
      if (adapter.getCount() == 0) {
        tv_reply1.setText("未回复" + "  ");
      } else {
        tv_reply1.setText("未回复" + "  " + adapter.getCount());
      }
    }
    tv_name1.setText("创建人 ： " + item.sender);
    tv_time1.setText(DataUtil.formatTime(item.creTime));
    tv_title1.setText(item.title);
    tv_content1.setText(item.content);

    return view;
  }

  //--------------------listview事件-----------------
  @Override
  public void onRefresh() {
    mPresenter.getDetailMessage();
  }

  @Override
  public void onLoadMore() {

  }

  public void toMasterEmail() {
    setResult(RESULT_OK, null);
    finish();
  }
  @Override
  public void finish() {
    // imm is checked because finish may run before onCreate has set it; the keyboard is hidden so
    // it does not outlive the screen.
    if (imm != null) {
      imm.hideSoftInputFromWindow(contentEt.getWindowToken(), 0);
    }
    super.finish();
  }
  /**
   * Cancel only dismisses the dialog. Confirm asks the presenter to delete the chosen row's
   * emailId, then dismisses.
   */
  public void showPop(final MasterEmail item) {
    final AlertDialog ad = new AlertDialog.Builder(this).create();
    View view = LayoutInflater.from(this).inflate(R.layout.deteledialog, null);
    final TextView view1 = (TextView) view.findViewById(R.id.tv_phone);
    TextView tv_phone = (TextView) view.findViewById(R.id.tv_phone1);
    tv_phone.setText("你是否将删除该条回复消息？");
    TextView tv_queding = (TextView) view.findViewById(R.id.tv_queding);
    TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
    ad.setView(view);
    tv_cancle.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        ad.dismiss();
      }
    });
    tv_queding.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        mPresenter.deleteMessage(item.emailId);
        ad.dismiss();
      }
    });
    ad.show();
  }

  /**
   * The row count is one less than the list size, and row i shows list item i+1, so item 0 never
   * appears as a row.
   */
  private class MsgDetailAdapter extends BaseListAdapter<MasterEmail> {

    private View view;
    /**
     * Maps each row position currently swiped open to its row view, so a new touch can close all
     * of them.
     */
    private HashMap<Integer, View> mScrollViews = new HashMap<>();

    public MsgDetailAdapter(Context mContext) {
      super(mContext);
    }

    @Override
    public int itemLayoutRes() {
      return R.layout.list_detail_email1;
    }

    @Override
    public View getView(final int position, final View convertView, ViewGroup parent,
                        ViewHolder viewHolder) {
      TextView tv_name = viewHolder.obtainView(convertView, R.id.tv_name);
      TextView tv_content = viewHolder.obtainView(convertView, R.id.tv_content);
      TextView tv_time = viewHolder.obtainView(convertView, R.id.tv_time);
      final View lin = viewHolder.obtainView(convertView, R.id.lin);
      final HorizontalScrollView hSView = viewHolder.obtainView(convertView, R.id.hsv);
      final View contentLayout = viewHolder.obtainView(convertView, R.id.contentLayout);
      final View action = viewHolder.obtainView(convertView, R.id.deleteLayout);
      // Making the content exactly screen-wide pushes the delete layout off-screen to the right,
      // where only a horizontal scroll can reveal it.
      LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
      lp.width = AppUtils.getScreenWidth(mContext);
      contentLayout.setLayoutParams(lp);

      // The divider is hidden on the last row.
      if (position == getCount() - 1) {
        lin.setVisibility(View.GONE);
      } else {
        lin.setVisibility(View.VISIBLE);
      }
      //滑动事件
      convertView.setOnTouchListener(new View.OnTouchListener() {
        @TargetApi(Build.VERSION_CODES.CUPCAKE)
        @Override
        public boolean onTouch(View v, MotionEvent event) {
          // Touches on rows whose sender differs from the mail's sender are consumed here, so
          // those rows can never be swiped open.
          if (!msgBorad.sender.equals(getItem(position + 1).sender)) {
            return true;
          }
          // Any touch on a swipeable row first scrolls every recorded open row back to 0 and
          // empties the map.
          if (mScrollViews.size() > 0) {
            Iterator<Map.Entry<Integer, View>> iter = mScrollViews.entrySet()
                .iterator();
            while (iter.hasNext()) {
              Map.Entry<Integer, View> entry = iter.next();
              View value = entry.getValue();
              ViewHolder viewHolder1 = (ViewHolder) value.getTag();
              HorizontalScrollView hSView1 = viewHolder1.obtainView(
                  convertView, R.id.hsv);
              hSView1.smoothScrollTo(0, 0);
            }
            mScrollViews.clear();
          }
          switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
              // The row snaps open when dragged past half the action width. Example: a 120 px
              // action plus 80 px from the 40 dp term gives actionW 200. A scrollX of 90 is below
              // 100, so the row closes; 130 opens it to 200 and records the row.
              int scrollX = hSView.getScrollX();
              int actionW = action.getWidth() + AppUtils.dip2px(MasterDetaiEmailActivity.this, 40);
              if (scrollX < actionW / 2) {
                hSView.smoothScrollTo(0, 0);
                if (mScrollViews.containsKey(position)) {
                  mScrollViews.remove(position);
                }
              } else {
                hSView.smoothScrollTo(actionW, 0);
                mScrollViews.put(position, v);
              }
              return true;
          }
          // Other actions return false so the HorizontalScrollView still handles the drag itself.
          return false;
        }

      });
      // A recycled view may still be scrolled open from an earlier row, so it is closed when it is
      // rebound.
      if (hSView.getScrollX() != 0) {
        hSView.smoothScrollTo(0, 0);
      }
      // The position+1 offset matches getCount's minus one, skipping list item 0.
      final MasterEmail item = getItem(position + 1);
      action.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          showPop(item);
        }
      });
      tv_name.setText(item.sender);
      tv_content.setText(item.content);
      tv_time.setText(DataUtil.formatTime(item.creTime));
      return convertView;
    }

    @Override
    public int getCount() {
      return list.size() - 1;
    }
  }
}

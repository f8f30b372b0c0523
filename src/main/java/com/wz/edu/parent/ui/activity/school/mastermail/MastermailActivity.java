/*
 * Shows the parent's list of mails to the school head, ten per page, with pull-to-refresh,
 * load-more, swipe-to-delete rows and views for the empty and network-error states. The activity
 * asks MasterEmailPresenter for data through getEmailList, and the presenter reports back through
 * bindAdapter, stopLoad, stopRefresh and showNetError. The page field is the state shared by the
 * refresh, load-more and return-from-child paths, so each path must set it before requesting.
 * Creating or opening a mail starts a child activity for a result, and coming back reloads
 * everything shown so far.
 */
package com.wz.edu.parent.ui.activity.school.mastermail;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.base.BaseListAdapter;
import com.wz.edu.parent.adapter.base.ViewHolder;
import com.wz.edu.parent.bean.MasterEmail;
import com.wz.edu.parent.presenter.MasterEmailPresenter;
import com.wz.edu.parent.utils.AppUtils;
import com.wz.edu.parent.utils.DataUtil;
import com.wz.edu.parent.widget.xlistview.XListView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MastermailActivity extends BaseActivity<MasterEmailPresenter>
        implements XListView.IXListViewListener {

    /**
     * Fields marked with BindView are filled by the generated binding before onCreate uses them,
     * so they must not be read earlier.
     */
    @BindView(R.id.list)
    XListView listView;
    @BindView(R.id.ib_add)
    ImageButton ib_add;
    @BindView(R.id.ll_no_content)
    LinearLayout noContentLl;
    @BindView(R.id.ll_net_error)
    LinearLayout netErrorLl;

    /**
     * Holds the last page requested, starting at 1; load-more raises it and any full refresh puts
     * it back to 1.
     */
    private int page = 1;
    private MsgBoardAdapter adapter;
    /**
     * Request code for the create screen; onActivityResult treats it like 1003, the detail
     * screen's code.
     */
    private static final int ADD_MSG = 110;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_masteremail);
        // The first load is requested before the list listener is set up, so the list must already
        // be bound by setContentView.
        mPresenter.getEmailList(page, 10, true, true, true);
        initListView();
    }

    private void initListView() {
        listView.setXListViewListener(this);
        listView.setPullLoadEnable(true);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode , data);
        // resultCode is ignored, so returning from either child screen reloads even if the user
        // backed out without changes.
        if (requestCode == 1003 || requestCode == ADD_MSG) {

            // Reloads from page 1 with a page size of page*10 so every row loaded so far comes
            // back in one request; for example, after two load-mores page is 3 and 30 rows are
            // fetched, while page itself stays unchanged.
            mPresenter.getEmailList(1, page * 10, true, false, true);
        }
    }


    @OnClick(R.id.ib_add)
    public void CreatEmailActivity() {
        Intent i = new Intent(MastermailActivity.this, CreatEmailActivity.class);
        startActivityForResult(i, ADD_MSG);
    }

    /**
     * Creates the adapter lazily on the first result. isNotify chooses between replacing the rows
     * with list and appending addlist; list decides whether the empty view shows.
     */
    public void bindAdapter(List<MasterEmail> list, List<MasterEmail> addlist, boolean isNotify) {
        if (adapter == null) {
            adapter = new MsgBoardAdapter(this);
            listView.setAdapter(adapter);
        }

        // When list is empty the adapter is left as it was, so old rows stay in it behind the
        // hidden list.
        if (list.size() == 0) {
            noContentLl.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            noContentLl.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            if (isNotify) {
                adapter.setList(list);
            } else {
                adapter.addList(addlist);
            }
        }
    }


    @Override
    public void onRefresh() {
        page = 1;
        mPresenter.getEmailList(page, 10, true, true, false);
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request, so from page 1 this asks for page 2 with ten rows
        // per page.
        page++;
        mPresenter.getEmailList(page, 10, false, true, false);
    }

    public void stopLoad() {
        listView.stopLoadMore("加载更多");
    }

    public void stopRefresh(boolean success) {
        // A full refresh also resets the load-more footer label, which stopLoad sets separately
        // after a page is appended.
        listView.stopLoadMore("加载完成");
        listView.stopRefresh(success);
    }

    /**
     * Toggles only the error view against the list; the empty view set by bindAdapter is left
     * untouched.
     */
    public void showNetError(boolean isNeterror) {
        if (isNeterror) {
            netErrorLl.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            netErrorLl.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.tv_refresh)
    public void refreshClick(View v) {
        page = 1;
        mPresenter.getEmailList(page, 10, true, true, true);
    }


    /**
     * Row adapter with swipe-to-reveal delete; mScrollViews maps a row position to the row view
     * that was left swiped open.
     */
    private class MsgBoardAdapter extends BaseListAdapter<MasterEmail> {

        private View view;
        private HashMap<Integer, View> mScrollViews = new HashMap<>(); // 用来存储划开的scrollView

        public MsgBoardAdapter(Context mContext) {
            super(mContext);
        }

        @Override
        public int itemLayoutRes() {
            return R.layout.list_item_email;
        }

        @TargetApi(Build.VERSION_CODES.CUPCAKE)
        @Override
        public View getView(final int position, View convertView, final ViewGroup parent, ViewHolder viewHolder) {
            TextView tv_title = viewHolder.obtainView(convertView, R.id.tv_title);
            TextView tv_content = viewHolder.obtainView(convertView, R.id.tv_content);
            TextView tv_time = viewHolder.obtainView(convertView, R.id.tv_time);
            final TextView tv_reply = viewHolder.obtainView(convertView, R.id.tv_huifuNum);
            ImageView iv_red = viewHolder.obtainView(convertView, R.id.iv_red);
            View lin = viewHolder.obtainView(convertView, R.id.lin);
            final HorizontalScrollView hSView = viewHolder.obtainView(convertView, R.id.hsv);
            View contentLayout = viewHolder.obtainView(convertView, R.id.contentLayout);
            final View action = viewHolder.obtainView(convertView, R.id.deleteLayout);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
            // Makes the content exactly screen width minus 20dp, so the delete action sits off to
            // the right inside the HorizontalScrollView until the row is swiped.
            lp.width = AppUtils.getScreenWidth(mContext) - AppUtils.dip2px(mContext, 20);
            contentLayout.setLayoutParams(lp);

            //   判断是否是最后一个或者第一个也或者是唯一的一个。
            if (getCount() == 1) {
                action.setBackgroundResource(R.drawable.left3);
                contentLayout.setBackgroundResource(R.drawable.sel_list_item1);
                convertView.setBackgroundResource(R.drawable.sel_list_item);
            } else {
                if (position == 0) {
                    action.setBackgroundResource(R.drawable.left1);
                    contentLayout.setBackgroundResource(R.drawable.sel_list_top_bg1);
                    convertView.setBackgroundResource(R.drawable.sel_list_top_bg);
                } else if (position == getCount() - 1) {
                    action.setBackgroundResource(R.drawable.left2);
                    contentLayout.setBackgroundResource(R.drawable.sel_list_bottom_bg1);
                    convertView.setBackgroundResource(R.drawable.sel_list_bottom_bg);
                } else {
                    action.setBackgroundColor(Color.parseColor("#f54b47"));
                    contentLayout.setBackgroundResource(R.drawable.sel_list_normol_item1);
                    convertView.setBackgroundResource(R.drawable.sel_list_normol_item);
                }
            }
            // The divider is hidden under the last row only.
            if (position == getCount() - 1) {
                lin.setVisibility(View.GONE);
            } else {
                lin.setVisibility(View.VISIBLE);
            }
            final View copyReplyText = convertView;
            convertView.setOnTouchListener(new View.OnTouchListener() {

                @Override
                @TargetApi(Build.VERSION_CODES.CUPCAKE)
                public boolean onTouch(final View v, MotionEvent event) {

                    // Any touch on a row first scrolls back and forgets the rows recorded as open.
                    if (mScrollViews.size() > 0) {
                        Set<Map.Entry<Integer, View>> sets = mScrollViews.entrySet();
                        Iterator<Map.Entry<Integer, View>> iter = sets.iterator();
                        while (iter.hasNext()) {

                            Map.Entry<Integer, View> entry = iter.next();
                            final View value = entry.getValue();
                            ViewHolder viewHolder = (ViewHolder) value.getTag();
                            HorizontalScrollView hSView = viewHolder.obtainView(copyReplyText, R.id.hsv);
                            hSView.smoothScrollTo(0, 0);
                        }
                        mScrollViews.clear();
                    }
                    // Stops the list from taking the drag as a vertical scroll while the row is
                    // being swiped; this is released again on up or cancel.
                    parent.requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:

                            int scorllX = hSView.getScrollX();
                            int actionW = action.getWidth();
                            // Snaps on release at half the action width; with an action 160px
                            // wide, scrollX 70 closes the row and 100 opens it fully and records
                            // it.
                            if (scorllX < actionW / 2) {
                                hSView.smoothScrollTo(0, 0);
                                if (mScrollViews.containsKey(position)) {
                                    mScrollViews.remove(position);
                                }
                            } else {
                                hSView.smoothScrollTo(action.getWidth(), 0);
                                mScrollViews.put(position, v);
                            }
                            parent.requestDisallowInterceptTouchEvent(false);
                            // Up and cancel are consumed here; other events return false.
                            return true;
                    }
                    return false;
                }
            });

            int sl = hSView.getScrollX();
            // Rows are recycled, so a reused view is reset at once without animation, or it would
            // show another row's open state.
            if (sl != 0) {
                hSView.scrollTo(0, 0);
            }
            final MasterEmail item = (MasterEmail) getItem(position);


            action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPop(item);
                }
            });
            contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closes the row before opening the detail; the 1003 request code makes the
                    // list reload on return.
                    hSView.smoothScrollTo(0, 0);
                    Intent i = new Intent(MastermailActivity.this, MasterDetaiEmailActivity.class);
                    i.putExtra("msg", item);
                    startActivityForResult(i, 1003);
                }
            });


            String str = "";
            // Titles longer than 16 characters are cut to 16 and given an ellipsis, so a
            // 20-character title shows as 19 characters.
            if (item.title.length() > 16) {
                str = item.title.substring(0, 16) + "...";
            } else {
                str = item.title;
            }

            tv_title.setText(str);
            tv_content.setText(item.content);
            tv_time.setText(DataUtil.formatTime(item.creTime));


            // Replied mails always show the count; unreplied ones drop the count when it is zero.
            if (item.isReply == 1) {
                tv_reply.setText("已回复" + "  " + item.count);
            } else {
                tv_reply.setText("未回复" + "  " + item.count);
                if (item.count == 0) {
                    tv_reply.setText("未回复" + "  ");
                } else {
                    tv_reply.setText("未回复" + "  " + item.count);
                }
            }

            // The red dot shows only for replied mails not yet read; INVISIBLE keeps its space so
            // the layout doesn't shift.
            iv_red.setVisibility(item.isReply == 1 && item.isReaded == 0 ? View.VISIBLE : View.INVISIBLE);

            return convertView;
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }

    /**
     * Asks for confirmation before deleting; only the confirm button calls the presenter, and both
     * buttons close the dialog.
     */
    public void showPop(final MasterEmail item) {
        final AlertDialog ad = new AlertDialog.Builder(this).create();
        View view = LayoutInflater.from(this).inflate(R.layout.deteledialog,null);
        TextView view1 = (TextView) view.findViewById(R.id.tv_phone);
        TextView view2 = (TextView) view.findViewById(R.id.tv_phone1);
        view2.setText("你是否将删除该条邮件？");
        TextView tv_queding = (TextView) view.findViewById(R.id.tv_queding);   //确定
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
}

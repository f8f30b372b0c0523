/*
 * Shows the parent's message board as a paged list, ten messages per request through
 * HomeSchComPresenter, with pull-to-refresh, load-more, an add button and rows that swipe open to
 * reveal a delete action. The public methods bindAdapter, setPullLoadFooter, stopLoad, netErrorUi
 * and noContentUi update the list and status views from loaded results. The field page is shared
 * by every load path: refresh, the error retry and an OK activity result reset it to 1, load-more
 * increments it, and an empty appended page decrements it. Detail screens report read and reply
 * changes through EventBus to onDotGone, so registration spans onCreate to onDestroy.
 */
package com.wz.edu.parent.ui.activity.school.homeschoolcom;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.base.BaseListAdapter;
import com.wz.edu.parent.adapter.base.ViewHolder;
import com.wz.edu.parent.bean.MsgBorad;
import com.wz.edu.parent.presenter.HomeSchComPresenter;
import com.wz.edu.parent.utils.AppUtils;
import com.wz.edu.parent.utils.DataUtil;
import com.wz.edu.parent.utils.glidecache.GlideUtils;
import com.wz.edu.parent.widget.xlistview.XListView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 家校交流
 */
public class HomeSchComActivity extends   BaseActivity<HomeSchComPresenter> implements XListView.IXListViewListener{
    @BindView(R.id.listview)
    XListView listView;
    @BindView(R.id.ib_add)
    ImageButton addImg;

    @BindView(R.id.ll_no_content)
    RelativeLayout noContentLl;
    @BindView(R.id.ll_net_error)
    RelativeLayout netErrorLl;
    @BindView(R.id.tv_no_content)
    TextView tipsTv;
    private MsgBoardAdapter adapter;
    private int page=1;
    private static final int ADD_MSG = 0x6E;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_shcool_communication);
        // Registered here and unregistered in onDestroy, so UpdateSuccess events from detail
        // screens are received for the whole life of the activity.
        EventBus.getDefault().register(this);
        // First page, 10 items per page, the same size that setPullLoadFooter treats as a full
        // page.
        mPresenter.getMessageList(page,10,true);
        initListView();
    }

    private void initListView() {
        listView.setXListViewListener(this);
        listView.setPullLoadEnable(true);
        adapter = new MsgBoardAdapter(this);
        listView.setAdapter(adapter);
        // Row taps are handled by the contentLayout listener set in getView; this item listener
        // only logs the position.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("TAG", "-----------------------------onclick "+position);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result reloads from page 1, whatever the request code, so a message added in
        // AddMsgActivity shows up.
        if (resultCode== Activity.RESULT_OK){
            page = 1;
            mPresenter.getMessageList(page,10,true);
        }
    }

    @OnClick(R.id.ib_add)
    public void addMsg(){
        startActivityForResult(new Intent(this,AddMsgActivity.class),ADD_MSG);
    }

    /** 设置适配器*/
    private class MsgBoardAdapter extends BaseListAdapter<MsgBorad> {

        /**
         * Row views currently swiped open, keyed by list position. A touch on any row scrolls all
         * of them back and clears the map, so each new touch starts with every recorded row
         * closed.
         */
        private HashMap<Integer, View> mScrollViews = new HashMap<Integer, View>();

        public MsgBoardAdapter(Context mContext) {
            super(mContext);
        }

        @Override
        public int itemLayoutRes() {
            return R.layout.list_item_msgboard;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent, ViewHolder holder) {

            final HorizontalScrollView hSView;
            final View contentLayout;
            final View action;

            ImageView photoImg = holder.obtainView(convertView, R.id.photoImg);
            TextView nameTv = holder.obtainView(convertView, R.id.nameTv);
            TextView contentTv = holder.obtainView(convertView, R.id.contentTv);
            TextView timeTv = holder.obtainView(convertView, R.id.timeTv);
            TextView replyTv = holder.obtainView(convertView, R.id.replyTv);
            TextView replayCountTv = holder.obtainView(convertView, R.id.replayCountTv);

            ImageView tipImg = holder.obtainView(convertView, R.id.tipImg);
            View lin = holder.obtainView(convertView, R.id.lin);
            hSView = holder.obtainView(convertView, R.id.hsv);
            contentLayout =holder.obtainView(convertView, R.id.contentLayout);
            action = holder.obtainView(convertView, R.id.deleteLayout);


            // Content is sized to the screen width minus 20 dp, so it fills the visible row and
            // the delete layout beside it stays off-screen inside the HorizontalScrollView until
            // the row is swiped. For example, if dip2px returns 60 on a 1080 px screen, the
            // content is 1020 px wide.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
            lp.width=AppUtils.getScreenWidth(mContext)-AppUtils.dip2px(mContext,20);
            contentLayout.setLayoutParams(lp);


            // The divider is hidden under the last row only.
            if (position==getCount()-1){
                lin.setVisibility(View.GONE);
            }else {
                lin.setVisibility(View.VISIBLE);
            }

            // Backgrounds depend on the row's place in the list: a single row gets the fully
            // rounded set, the first row the top set, the last row the bottom set, and middle rows
            // the plain set with a solid red delete area.
            if (getCount()==1){
                action.setBackgroundResource(R.drawable.left3);
                contentLayout.setBackgroundResource(R.drawable.sel_list_item1);
                convertView.setBackgroundResource(R.drawable.sel_list_item);
            }else if (position==0){
                action.setBackgroundResource(R.drawable.left1);
                contentLayout.setBackgroundResource(R.drawable.sel_list_top_bg1);
                convertView.setBackgroundResource(R.drawable.sel_list_top_bg);
            }else if (position==getCount()-1){
                action.setBackgroundResource(R.drawable.left2);
                contentLayout.setBackgroundResource(R.drawable.sel_list_bottom_bg1);
                convertView.setBackgroundResource(R.drawable.sel_list_bottom_bg);
            }else {
                action.setBackgroundColor(Color.parseColor("#f54b47"));
                contentLayout.setBackgroundResource(R.drawable.sel_list_normol_item1);
                convertView.setBackgroundResource(R.drawable.sel_list_normol_item);
            }



            convertView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    // Closes every recorded open row before handling this touch. Each stored row's
                    // tag is its ViewHolder, which is used to find that row's scroll view.
                    if (mScrollViews.size() > 0) {
                        Iterator iter = mScrollViews.entrySet().iterator();
                        while (iter.hasNext()) {
                            @SuppressWarnings("rawtypes")
                            Map.Entry entry = (Map.Entry) iter.next();
                            @SuppressWarnings("unusedvalue")
                            View value = (View) entry.getValue();

                            ViewHolder h = (ViewHolder) value.getTag();
                            HorizontalScrollView temp = h.obtainView(value, R.id.hsv);
                            temp.smoothScrollTo(0, 0);
                        }
                        mScrollViews.clear();
                    }
                    // Keeps the list from intercepting the drag while the row scrolls sideways. On
                    // ACTION_UP it is given back.
                    parent.requestDisallowInterceptTouchEvent(true);
                    boolean flag = false;
                    switch (event.getAction()) {
                        // On release, the row snaps open or closed by how far it was dragged. With
                        // a 200 px delete area, a scrollX of 90 is under half (100), so the row
                        // closes and is forgotten. A scrollX of 120 snaps to 200 and is recorded
                        // under its position. Only this event returns true.
                        case MotionEvent.ACTION_UP:
                            ViewHolder holder = (ViewHolder) v.getTag();
                            int scrollX = hSView.getScrollX();
                            holder.obtainView(convertView, R.id.contentLayout);
                            holder.obtainView(convertView, R.id.deleteLayout);
                            int actionW = action.getWidth();
                            flag = true;
                            if (scrollX < actionW / 2) {
                                hSView.smoothScrollTo(0, 0);
                                if (mScrollViews.containsKey(position)) {
                                    mScrollViews.remove(position);
                                }
                            } else {
                                hSView.smoothScrollTo(actionW, 0);
                                mScrollViews.put(position, v);
                            }
                            parent.requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                    return flag;
                }
            });
            // A recycled view may still be scrolled open from an earlier position, so it is reset
            // closed before reuse.
            if (hSView.getScrollX() != 0) {
                hSView.scrollTo(0, 0);
            }


            final MsgBorad item =getItem(position);

            // The listeners capture this row's item, so delete and detail act on the message shown
            // at bind time.
            action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDeleteDialog(item.messageId);
                }
            });
            contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(HomeSchComActivity.this,DetailMessageActivity.class);
                    // The position is sent back in DetailMessageActivity.UpdateSuccess, and
                    // onDotGone uses it to find this item again.
                    intent.putExtra("position",position);
                    intent.putExtra("msg",item);
                    startActivity(intent);
                }
            });


            nameTv.setText(item.receiver);
            contentTv.setText(item.content);
            timeTv.setText(DataUtil.formatTime(item.createTime));
            // The tip dot shows only when the message has a reply (isReply not 0) that is still
            // unread (isReaded is 0).
            if (item.isReply==0){
                tipImg.setVisibility(View.INVISIBLE);
            }else {
                if (item.isReaded==0){
                    tipImg.setVisibility(View.VISIBLE);
                }else {
                    tipImg.setVisibility(View.INVISIBLE);
                }
            }
            // With no messages in the thread (total 0), the row reads "未回复" and the count is
            // hidden. Otherwise the text depends on isReply and the count is shown.
            if (item.total==0){
                replyTv.setText("未回复");
                replayCountTv.setVisibility(View.GONE);
            }else {
                if (item.isReply>0){
                    replyTv.setText("已回复");
                }else {
                    replyTv.setText("未回复");
                }
                replayCountTv.setVisibility(View.VISIBLE);
                replayCountTv.setText(""+item.total);
            }
            GlideUtils.loadRoundImage(mContext,item.receiverPhoto,photoImg,R.mipmap.test,R.mipmap.test);
            return convertView;
        }


        /**
         * Builds a confirm dialog from a custom layout. Confirm dismisses the dialog first and
         * then asks the presenter to delete the message by id. Cancel only dismisses.
         */
        private void showDeleteDialog(final int messageId){
            final AlertDialog ad = new AlertDialog.Builder(mContext).create();
            View alerView = LayoutInflater.from(mContext).inflate(R.layout.deteledialog,null);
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
                    mPresenter.deleteMessage(messageId);
                }
            });
            ad.show();
        }


        @Override
        public int getCount() {
            // Counts the adapter's list. getView compares positions against this count to find the
            // first and last rows.
            return list.size();
        }
    }

    //数据处理
    public void bindAdapter(List<MsgBorad> data,boolean isInit){
        // isInit replaces the whole list, as on refresh or first load. Otherwise a non-empty page
        // is appended.
        if (isInit){//或者刷新
            adapter.setList(data);
        }else {
            if(data!=null&&data.size()>0){
                adapter.addList(data);
            }else{
                // An empty page undoes the increment from onLoadMore, so the same page number is
                // requested again next time. For example, if page 3 returns nothing, page goes
                // back to 2 and the next load-more asks for 3 again.
                page--;
            }
        }

        setPullLoadFooter(data);
    }

    //判断是否显示，且显示文本描述
    public void setPullLoadFooter(List<MsgBorad> data ){
        // A page with fewer than 10 items, or null, uses setPullLoadEnableOld only while the
        // adapter is still empty. Every other case calls setPullLoadEnable(true).
        if(data==null||data.size()<10) {                    //当数据小于Limit的时候
            if(adapter.getCount() < 1) {
                listView.setPullLoadEnableOld(true);
            }else {
                listView.setPullLoadEnable(true);
            }
        } else {
            listView.setPullLoadEnable(true);
        }
    }

    /**
     * Ends both the load-more footer and the refresh header, whichever of them started the
     * request.
     */
    public void stopLoad(boolean isSucces){
        listView.stopLoadMore("加载完成");
        listView.stopRefresh(isSucces);
    }

    @Override
    public void onRefresh() {
        page=1;
        mPresenter.getMessageList(page,10,true);
    }

    @Override
    public void onLoadMore() {
        // Moves to the next page and appends. bindAdapter rolls the number back if that page comes
        // back empty.
        page++;
        mPresenter.getMessageList(page,10,false);
    }


    //网络错误
    @OnClick(R.id.tv_refresh)
    public void refreshClick(View view){
        // Retry from the network-error view restarts at page 1 as a full reload.
        page=1;
        mPresenter.getMessageList(page,10,true);
    }

    /**
     * 网络错误
     * @param isVisible
     */
    public void netErrorUi(boolean isVisible) {
        if (isVisible){
            netErrorLl.setVisibility(View.VISIBLE);
        }else {
            netErrorLl.setVisibility(View.GONE);
        }
    }

    /**
     * 暂无内容
     * @param hasNoContent
     */
    public void noContentUi(boolean hasNoContent){
        // Hiding the empty view also makes the list visible. Showing it sets the tip text and
        // leaves the list's visibility as it is.
        if (hasNoContent){
            tipsTv.setText("暂无交流信息~");
            noContentLl.setVisibility(View.VISIBLE);

        }else {
            noContentLl.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDotGone(DetailMessageActivity.UpdateSuccess item) {
        // readType 1 marks the row as read. The reply count and reply flag are always copied, and
        // the list is redrawn so the tip dot and reply text update. The event's position must
        // still index the same item in the adapter.
        if(item.readType==1){
            adapter.getItem(item.position).isReaded=1;
        }
        adapter.getItem(item.position).total=item.msgCount;
        adapter.getItem(item.position).isReply=item.isReply;
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so events stop once the activity is destroyed.
        EventBus.getDefault().unregister(this);
    }

}

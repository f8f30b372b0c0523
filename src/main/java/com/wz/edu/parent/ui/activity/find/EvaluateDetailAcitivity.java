/*
 * Lists the ratings and comments for one resource, with paging, pull to refresh, and a way to add
 * or delete comments. The resource id and a type come from the intent. Type 1 goes through the
 * presenter's book-comment calls with a BookEvaluateRequestBean, and every other type goes through
 * getComment with a plain page counter, always 10 items per page. The presenter hands results back
 * through setData, which fills the score header, swaps or extends the adapter, and posts an Item
 * summary on the default EventBus. Adding a comment opens CommentActivity for a result, and an OK
 * result triggers a full refresh.
 */
package com.wz.edu.parent.ui.activity.find;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.base.BaseListAdapter;
import com.wz.edu.parent.adapter.base.ViewHolder;
import com.wz.edu.parent.bean.CommentBean;
import com.wz.edu.parent.bean.requestbean.BookEvaluateRequestBean;
import com.wz.edu.parent.presenter.EvaluateDetailPresenter;
import com.wz.edu.parent.utils.glidecache.GlideUtils;
import com.wz.edu.parent.utils.record.ShareData;
import com.wz.edu.parent.widget.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EvaluateDetailAcitivity extends BaseActivity<EvaluateDetailPresenter> implements XListView.IXListViewListener {

    @BindView(R.id.evaluateListView)
    XListView evaluateListView;
    @BindView(R.id.tipLayout)
    View tipLayout;//上方评分那块
    @BindView(R.id.ll_net_error)
    View netErrorLl;//网络出错那块，点击刷新
    @BindView(R.id.ll_no_content)
    View noContentView;//无内容那块
    @BindView(R.id.tv_no_content)
    TextView tv_no_content;
    @BindView(R.id.scoreTv)
    TextView scoreTv;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.addCommentImg)
    View addCommentImg;

    /**
     * Request code used when starting CommentActivity.
     */
    private final static int ADD_COMMENT = 1001;
    /**
     * Page counter for non-book types only; book types keep their page in requestBean.page.
     */
    private int page = 0;
    private String id;

    private EvaluateAdapter mAdapter;
    /**
     * Selects the request path: 1 means book comments, any other value means ordinary comments.
     */
    private int type;

    /**
     * Summary posted on EventBus after each load. It is created in onCreate after the first
     * request has been sent.
     */
    Item item;

    /**
     * Holds at most the first three comments of a refresh, plus the average score, the total count
     * and the type.
     */
    public static class Item {
        public List<CommentBean.Comment> comments;
        public float score;
        public int totalCount;
        public int type;
    }

    @OnClick(R.id.addCommentImg)
    public void onClick() {
        // Guests get a login prompt and the activity stays open; only a logged-in user reaches
        // CommentActivity.
        if (ShareData.getUser(this)==null) {
            showLoginDialogNotFinish("游客无法评价，请登录后操作");
            return;
        }
        Intent intent = new Intent(this, CommentActivity.class);
        intent.putExtra("resourceId", id);
        intent.putExtra("type", type);
        startActivityForResult(intent, ADD_COMMENT);

    }

    @OnClick(R.id.tv_refresh)
    public void onRefreshAgain() {
        onRefresh();
    }

    /**
     * Created only when type is 1; the refresh and load-more paths read it only in that branch.
     */
    private BookEvaluateRequestBean requestBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_detail);

        id = getIntent().getStringExtra("idStr");
        type = getIntent().getIntExtra("type", 0);
        showLoading();
        if (type != 1) {
            // The first load is sent as a refresh, so setData replaces the list.
            mPresenter.getComment(id, page, 10, true);
        } else {
            requestBean = new BookEvaluateRequestBean();
            requestBean.id = id;
            requestBean.page = 0;
            requestBean.size = 10;
            mPresenter.getBookComments(requestBean, true);
        }

        tv_no_content.setText("还没有评论哦~");
        initListView();
        item = new Item();
        item.type = type;

    }

    private void initListView() {
        evaluateListView.setPullLoadEnable(true);
        evaluateListView.setXListViewListener(this);
    }

    public void showNetError(boolean isNeterror) {
        if (isNeterror) {
            netErrorLl.setVisibility(View.VISIBLE);
        } else {
            netErrorLl.setVisibility(View.GONE);
        }
    }

    public void setData(CommentBean data, boolean isRefresh) {

        ratingBar.setStepSize(1);
        ratingBar.setMax(100);
        // Scales the score onto a 0 to 100 progress range, for example a score of 4 gives progress
        // 80. The setRating call below then sets the progress again from the rating.
        ratingBar.setProgress((int) (data.totalScore * 20));
        scoreTv.setText(data.totalScore + "");

        ratingBar.setRating(data.totalScore * 1.0f);
        // An empty result on refresh clears the summary, swaps the list for the no-content view
        // and posts the empty summary. An empty load-more page skips this block and leaves the
        // list on screen.
        if (data.content == null || data.content.size() == 0) {
            if (isRefresh) {
                item.comments = new ArrayList<>();
                item.score = 0f;
                item.totalCount = 0;
                evaluateListView.setVisibility(View.GONE);
                noContentView.setVisibility(View.VISIBLE);
                EventBus.getDefault().post(item);
                return;
            }
        }
        noContentView.setVisibility(View.GONE);
        evaluateListView.setVisibility(View.VISIBLE);
        if (isRefresh) {
            // The summary keeps only the first three comments; a page of five stores comments 0, 1
            // and 2 in a new list.
            if(data.content.size()<=3){
                item.comments = data.content;
            }else {
                List<CommentBean.Comment> cache = new ArrayList<>();
                cache.add(data.content.get(0));
                cache.add(data.content.get(1));
                cache.add(data.content.get(2));
                item.comments = cache;
            }
            item.score = data.totalScore;
            item.totalCount = data.totalCount;
            // A refresh replaces the adapter, while load-more only appends. Load-more creates
            // mAdapter itself if no refresh has done so yet.
            mAdapter = new EvaluateAdapter(this);
            mAdapter.setList(data.content);
            evaluateListView.setAdapter(mAdapter);
        } else if (mAdapter == null) {
            mAdapter = new EvaluateAdapter(this);
            mAdapter.setList(data.content);
            evaluateListView.setAdapter(mAdapter);
        } else {
            mAdapter.addList(data.content);
        }
        EventBus.getDefault().post(item);
    }

    @Override
    public void onRefresh() {
        if (type != 1) {
            // A refresh always restarts from page 0 on either path.
            page = 0;
            mPresenter.getComment(id, page, 10, true);
        } else {
            requestBean.page = 0;
            mPresenter.getBookComments(requestBean, true);
        }

    }

    @Override
    public void onLoadMore() {
        if (type != 1) {
            // The counter moves forward before the request is sent, so each load-more asks for the
            // next page of 10.
            page++;
            mPresenter.getComment(id, page, 10, false);
        } else {
            requestBean.page++;
            mPresenter.getBookComments(requestBean, false);
        }
    }

    public void stopRefresh(boolean ifSuccess) {
        // Ends both the load-more footer and the refresh header, whichever one started the
        // request.
        evaluateListView.stopLoadMore("加载完成");
        evaluateListView.stopRefresh(ifSuccess);
    }

    /**
     * Binds each comment row. Only the comment's creator sees a delete icon, and confirming a
     * delete calls the presenter with the same type rule as loading.
     */
    private class EvaluateAdapter extends BaseListAdapter<CommentBean.Comment> {
        private Context context;
        private LayoutInflater inflater;

        public EvaluateAdapter(Context mContext) {
            super(mContext);
            context = mContext;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int itemLayoutRes() {
            return R.layout.list_item_evaluate;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
            View dividerLine = holder.obtainView(convertView, R.id.dividerLine);
            TextView evaluateTv = (TextView) holder.obtainView(convertView, R.id.evaluateTv);
            RatingBar ratingBar = (RatingBar) holder.obtainView(convertView, R.id.ratingBar);
            ImageView photoImg = (ImageView) holder.obtainView(convertView, R.id.photoImg);
            TextView nameTv = (TextView) holder.obtainView(convertView, R.id.nameTv);
            TextView timeTv = (TextView) holder.obtainView(convertView, R.id.timeTv);
            View deleteIv = holder.obtainView(convertView, R.id.deleteIv);

            final CommentBean.Comment comment = list.get(position);

            // The first row hides its top divider so no line appears above the list.
            if (position == 0)
                dividerLine.setVisibility(View.GONE);
            else
                dividerLine.setVisibility(View.VISIBLE);
            // Shows delete only when a user is logged in and that user's id matches the comment's
            // creatorId; every other row hides the icon, because recycled rows would otherwise
            // keep an earlier row's state.
            if (ShareData.getUser(context)!=null && ShareData.getUser(context).user.userId == comment.creatorId) {

                deleteIv.setVisibility(View.VISIBLE);
                deleteIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showDel(comment.id);
                    }
                });
            } else {
                deleteIv.setVisibility(View.GONE);
            }

            GlideUtils.loadImage(mContext, comment.headImgUrl, photoImg, R.mipmap.test, R.mipmap.test);
            nameTv.setText(comment.creator);
            ratingBar.setRating(comment.score);
            evaluateTv.setText(comment.content);
            timeTv.setText(comment.createDate);
            return convertView;
        }

        /**
         * The id parameter is the comment id, not the resource id held in the activity field of
         * the same name.
         */
        private void showDel(final String id) {

            final Dialog dialog = new Dialog(context, R.style.alert_dialog);
            final View inflate = inflater.inflate(R.layout.dialog_bg_coner, null);
            dialog.setContentView(inflate);
            dialog.show();
            inflate.findViewById(R.id.cancleTv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            inflate.findViewById(R.id.sureTv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closes the dialog before asking the presenter to delete; ordinary comments
                    // and book comments use different presenter calls.
                    dialog.dismiss();
                    if (type != 1) {
                        mPresenter.deleteComment(id);
                    } else {
                        mPresenter.deleteBookComment(id);
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result reloads from page 0 whatever the request code was, and passes OK on to
        // this activity's caller.
        if (resultCode == RESULT_OK) {
            onRefresh();
            setResult(RESULT_OK);
        }
    }

    public void refreshLoginState(boolean login) {
        if (login) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

}

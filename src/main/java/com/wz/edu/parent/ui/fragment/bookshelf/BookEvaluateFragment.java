/*
 * Shows a book's overall rating and a short list of its comments, and lets the logged-in user
 * delete their own comments. getInstance stores the book id in the arguments. onCreate builds a
 * request for page 0 with size 3. onCreateView inflates the layout once, binds it, asks the
 * presenter for comments and hooks a scroll listener that posts Scroll2Bottom. setAdapter and
 * onRefresh fill the rating views and rebuild the comment rows through setCommentContianer, which
 * calls setView once per comment; onRefresh listens on EventBus between the register in onCreate
 * and the unregister in onDestroy.
 */
package com.wz.edu.parent.ui.fragment.bookshelf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wz.edu.parent.BaseFragment;
import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.CommentBean;
import com.wz.edu.parent.bean.requestbean.BookEvaluateRequestBean;
import com.wz.edu.parent.presenter.BookEvaluatePresenter;
import com.wz.edu.parent.ui.activity.find.EvaluateDetailAcitivity;
import com.wz.edu.parent.utils.glidecache.GlideUtils;
import com.wz.edu.parent.utils.record.ShareData;
import com.wz.edu.parent.widget.ReboundScrollView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 好书评价fragment
 */
public class BookEvaluateFragment extends BaseFragment<BookEvaluatePresenter> {

    /**
     * Book id used for both the comment request and the detail screen, where it is passed as
     * "idStr".
     */
    private String id;
    private View rootView;
    /**
     * Rebuilt in each onCreate and handed to the presenter on first view creation.
     */
    public BookEvaluateRequestBean requestBean;

    /**
     * Kept from onCreateView so comment rows and the delete dialog can be inflated later;
     * setAdapter falls back to the activity's inflater if it is still null.
     */
    private LayoutInflater inflater;

    /**
     * The id is set on the field and kept in the arguments, so onCreate can restore it after
     * recreation before copying it into the request.
     */
    public static BookEvaluateFragment getInstance(String id) {
        BookEvaluateFragment fragment = new BookEvaluateFragment();
        fragment.id = id;
        Bundle args = new Bundle();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must pair with the unregister in onDestroy so onRefresh stops receiving Item events once
        // the fragment is gone.
        EventBus.getDefault().register(this);
        requestBean = new BookEvaluateRequestBean();
        // Arguments take priority over the field, so a fragment restored by the system still gets
        // its id even though the field set in getInstance is lost.
        if (getArguments() != null) {
            id = getArguments().getString("id");
        }
        requestBean.id = id;
        // The first page is requested with three comments; the full list is reached through the
        // look-more screen.
        requestBean.page = 0;
        requestBean.size = 3;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is cached, so when the fragment's view is created again the same hierarchy is
        // returned and the comments are not fetched a second time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_book_evaluate, container, false);
            ButterKnife.bind(this, rootView);
            this.inflater = inflater;
            mPresenter.getComment(requestBean);
            scrollView.setListener(new ReboundScrollView.MyScrollListener() {
                @Override
                public void onMyScrollEvent(int event, float overScroll) {
                    // Scroll2Bottom is posted only while the scroll view reports it can pull down
                    // and the over-scroll is under 15.
                    if (scrollView.isCanPullDown()) {
                        if (overScroll < 15) {
                            EventBus.getDefault().post(new Scroll2Bottom());
                        }
                    }
                }
            });

        }
        return rootView;
    }

    @OnClick(R.id.lookmoreTv)
    public void commentDetail() {
        Intent intent = new Intent(getActivity(), EvaluateDetailAcitivity.class);
        // type 1 matches the only Item type onRefresh reacts to, so changes made on the detail
        // screen flow back here.
        intent.putExtra("idStr", id);
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @BindView(R.id.commentContainer)
    LinearLayout commentContainer;
    @BindView(R.id.scoreTv)
    TextView scoreTv;
    @BindView(R.id.ratingBar)
    RatingBar ratingbar;

    /**
     * 根据评论的对象和评论内容来填充视图
     */
    public void setAdapter(CommentBean data) {

        if (inflater == null) {
            inflater = LayoutInflater.from(getActivity());
        }
        // With max 100, progress is the score times 20, e.g. 4.5 gives progress 90; setRating then
        // sets the same score in stars.
        ratingbar.setStepSize(1);
        ratingbar.setMax(100);
        ratingbar.setProgress((int) (data.totalScore * 20));
        ratingbar.setRating(data.totalScore);
        // Concatenation prints the float as is, e.g. "4.5".
        scoreTv.setText(data.totalScore + "");
        setCommentContianer(data.content);
    }

    /**
     * 填充评论
     */
    public void setView(View inflate, final CommentBean.Comment comment) {

        TextView evaluateTv = (TextView) inflate.findViewById(R.id.evaluateTv);
        RatingBar ratingBar = (RatingBar) inflate.findViewById(R.id.ratingBar);
        ImageView photoImg = (ImageView) inflate.findViewById(R.id.photoImg);
        TextView nameTv = (TextView) inflate.findViewById(R.id.nameTv);
        TextView timeTv = (TextView) inflate.findViewById(R.id.timeTv);
        View deleteIv = inflate.findViewById(R.id.deleteIv);
        // The delete icon appears only when the logged-in user's userId equals the comment's
        // creatorId; with no user, its visibility is left as the layout sets it.
        if (ShareData.getUser(getActivity()) != null) {
            if (ShareData.getUser(getActivity()).user.userId == comment.creatorId) {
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
        }
        // The same image serves as placeholder and as fallback when loading fails.
        GlideUtils.loadImage(getActivity(), comment.headImgUrl, photoImg, R.mipmap.test, R.mipmap.test);
        nameTv.setText(comment.creator);
        ratingBar.setRating(comment.score);
        evaluateTv.setText(comment.content);
        timeTv.setText(comment.createDate);
        // Rows are appended in list order, so setCommentContianer must clear the container first.
        commentContainer.addView(inflate);
    }

    /**
     * Asks for confirmation; only the confirm button dismisses and calls deleteComment, while
     * cancel just dismisses.
     */
    private void showDel(final String id) {
        final Dialog dialog = new Dialog(getActivity(), R.style.alert_dialog);
        View inflate = inflater.inflate(R.layout.dialog_bg_coner, null);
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
                dialog.dismiss();
                mPresenter.deleteComment(id);
            }
        });
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(EvaluateDetailAcitivity.Item item) {
        // Only type 1 items update this screen; the score and the whole comment list are replaced
        // together.
        if (item.type == 1) {
            ratingbar.setStepSize(1);
            ratingbar.setMax(100);
            ratingbar.setProgress((int) (item.score * 20));
            ratingbar.setRating(item.score);
            scoreTv.setText(item.score + "");
            setCommentContianer(item.comments);
        }
    }


    /**
     * Empty marker event; its arrival is the whole message.
     */
    public static class Scroll2Bottom {

    }

    @BindView(R.id.rootView)
    ReboundScrollView scrollView;

    public void setCommentContianer(List<CommentBean.Comment> comment) {
        // Clearing first makes repeated refreshes replace the rows instead of stacking them; an
        // empty list leaves the container empty.
        commentContainer.removeAllViews();
        for (int i = 0; i < comment.size(); i++) {
            View inflate = inflater.inflate(R.layout.list_item_evaluate, null);
            setView(inflate, comment.get(i));
        }
    }
}

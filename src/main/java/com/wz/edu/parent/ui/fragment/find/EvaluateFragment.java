/*
 * Shows a short preview of a resource's comments plus its total score, inside an
 * ObservableListView hosted by a VideoDetailActivity. onCreateView builds the view hierarchy once:
 * a score header, a "look more" footer and a spacer footer. It then fetches the first comments
 * through ResourceModle.getComment. After each result, a one-shot layout listener measures a row
 * and tells the activity through setIsCanScroll whether this list can scroll. Deleting an own
 * comment goes through a confirm dialog and then deleteComment, which refetches the preview. An
 * EventBus event from EvaluateDetailAcitivity can replace the score and rows directly.
 */
package com.wz.edu.parent.ui.fragment.find;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.wz.edu.parent.BaseFragment;
import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.base.ViewHolder;
import com.wz.edu.parent.bean.CommentBean;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.ResourceModle;
import com.wz.edu.parent.ui.activity.find.EvaluateDetailAcitivity;
import com.wz.edu.parent.ui.activity.find.VideoDetailActivity;
import com.wz.edu.parent.utils.AppUtils;
import com.wz.edu.parent.utils.DensityUtil;
import com.wz.edu.parent.utils.glidecache.GlideUtils;
import com.wz.edu.parent.utils.record.ShareData;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *
 * 评论fragment
 */
@SuppressLint("ValidFragment")
public class EvaluateFragment extends BaseFragment<PresenterImpl> {

    @BindView(R.id.scroll)
    ObservableListView evaluateListView;

    /**
     * These header views are found by hand in list_evaluate_header, not bound by ButterKnife.
     */
    TextView scoreTv;
    RatingBar ratingBar;
    private EvaluateAdapter adapter;
    /**
     * Resource id whose comments are shown; the id parameters of getComment and deleteComment
     * shadow this field.
     */
    private String id;
    /**
     * Kept across onCreateView calls so the list, header and footers are built only once per
     * fragment instance.
     */
    View rootView;

    public static EvaluateFragment getNewInstance(String id) {
        EvaluateFragment fragment = new EvaluateFragment();
        // The id is set on the instance and also stored in the fragment arguments.
        fragment.id = id;
        Bundle args = new Bundle();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_evaluate, container, false);
            ButterKnife.bind(this, rootView);
            // When the system recreates the fragment, the field is lost but the arguments survive,
            // so the id is read back from them.
            if (id == null && getArguments() != null) {
                id = getArguments().getString("id");
            }
            initData();
            FragmentActivity parentActivity = getActivity();
            // The activity must contain a ViewGroup with id rootLayout; scroll callbacks are wired
            // only when the host is a VideoDetailActivity.
            evaluateListView.setTouchInterceptionViewGroup((ViewGroup) parentActivity.findViewById(R.id.rootLayout));
            if (parentActivity instanceof VideoDetailActivity) {
                evaluateListView.setScrollViewCallbacks((VideoDetailActivity) parentActivity);
            }
            // Inflated against the list without attaching, so the header gets list layout params
            // before addHeaderView.
            View view = inflater.inflate(R.layout.list_evaluate_header, evaluateListView, false);
            scoreTv = (TextView) view.findViewById(R.id.scoreTv);
            ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);

            evaluateListView.addHeaderView(view);
            final View footerView = inflater.inflate(R.layout.list_footer_lookmore, evaluateListView, false);

            View lookmoreTv = footerView.findViewById(R.id.lookmoreTv);
            // Opens the full comment screen, passing the resource id under "idStr".
            lookmoreTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(EvaluateFragment.this.getActivity(), EvaluateDetailAcitivity.class);
                    intent.putExtra("idStr", id);
                    startActivity(intent);
                }
            });
            evaluateListView.addFooterView(footerView);
            // A disabled blank footer, tab_height pixels tall, is added after the look-more footer
            // as trailing space.
            View footer = new View(getActivity());
            int flexibleSpaceImageHeight = getResources().getDimensionPixelSize(R.dimen.tab_height);
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, flexibleSpaceImageHeight);
            footer.setLayoutParams(lp);
            footer.setEnabled(false);
            evaluateListView.addFooterView(footer);
        }
        // The guard avoids a second registration when onCreateView runs again on the cached
        // rootView; unregistration happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    private void initData() {
        getComment(id);
    }

    public int getHeight() {
        // Returns 0 before the list view is bound.
        return evaluateListView != null ? evaluateListView.getCurrentScrollY() : 0;
    }

    /**
     * 获取前几条评论和总评分
     *
     * @param id
     */
    public void getComment(String id) {
        // Requests comments for this id, passing 0 and 3; only the single-bean onSuccess below
        // acts on the result.
        ResourceModle resourceModle = new ResourceModle();
        Callback<CommentBean> notContentcCallback = new Callback<CommentBean>() {

            @Override
            public void onSuccess(CommentBean commentBean) {
                // A response arriving after the fragment has detached is dropped.
                if (getActivity() == null) {
                    return;
                }
                // An empty or missing result installs a fresh empty adapter, which replaces any
                // rows shown before.
                if (commentBean == null || commentBean.content == null || commentBean.content.size() <= 0) {
                    adapter = new EvaluateAdapter(getActivity(), new ArrayList<CommentBean.Comment>());
                    evaluateListView.setAdapter(adapter);
                } else {
                    // The first non-empty result wraps the returned list directly; later results
                    // go through setData, which copies into the adapter's existing list.
                    if (adapter == null) {
                        adapter = new EvaluateAdapter(getActivity(), commentBean.content);
                        evaluateListView.setAdapter(adapter);
                    } else {
                        adapter.setData(commentBean.content);
                    }
                }
                if (commentBean != null) {
                    ratingBar.setStepSize(1);
                    ratingBar.setMax(100);
                    // Progress is the score times 20 on a 0–100 scale, so a totalScore of 4.5
                    // gives progress 90; setRating then sets the same value as stars.
                    ratingBar.setProgress((int) (commentBean.totalScore * 20));
                    ratingBar.setRating(commentBean.totalScore);
                    scoreTv.setText(commentBean.totalScore + "");
                }
                // Runs after the next layout pass, when row heights are known.
                evaluateListView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        // This cast assumes the host is a VideoDetailActivity.
                        VideoDetailActivity activity = (VideoDetailActivity) getActivity();
                        int type = activity.getType();
                        if (evaluateListView.getChildCount() > 1) {
                            int height = evaluateListView.getChildAt(1).getHeight();
                            int mHeight = AppUtils.getScreenHeight(getActivity()) - DensityUtil.dip2px(getActivity(), 419);
                            // Integer division counts how many rows fit in the measured height.
                            // With mHeight 663 px and a 200 px row, 663 / 200 = 3, so one comment
                            // gives 1 − 3 = −2.
                            float surplusCount = adapter.getCount() - mHeight / height;
                            // The list is reported as scrollable only with at most one comment
                            // that fits; type 0 reports on index 2, any other type on index 1.
                            if (surplusCount <= 0 && adapter.getCount() <= 1) {
                                if (type == 0) {
                                    activity.setIsCanScroll(2, true);
                                } else {
                                    activity.setIsCanScroll(1, true);
                                }
                            } else {
                                if (type == 0) {
                                    activity.setIsCanScroll(2, false);
                                } else {
                                    activity.setIsCanScroll(1, false);
                                }
                            }
                            // The listener removes itself only once a second child exists; until
                            // then it stays and runs again on later layouts.
                            evaluateListView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }
                });

            }

            @Override
            public void onSuccess(List<CommentBean> result) {
            }

            @Override
            public void onHttpError(String msg) {
            }
        };
        resourceModle.getComments(id, 0, 3, notContentcCallback);
    }

    /**
     * 删除评论
     *
     * @param id
     */
    public void deleteComment(String id) {
        ResourceModle resourceModle = new ResourceModle();
        Callback notContentcCallback = new Callback() {

            @Override
            public void onSuccess(Object o) {
                // Reloads with the fragment's resource id field, not the comment id that was just
                // deleted.
                initData();
            }

            @Override
            public void onSuccess(List result) {
            }

            @Override
            public void onHttpError(String msg) {
            }
        };
        // getActivity() is passed in addition to the callback.
        resourceModle.deleteComment(id, notContentcCallback, getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the guarded register in onCreateView; unregistering here keeps the subscription
        // alive while only the view is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(EvaluateDetailAcitivity.Item item) {
        // Events with type 1 are ignored; any other type replaces both the header score and the
        // rows with the event's data.
        if (item.type != 1) {
            ratingBar.setStepSize(1);
            ratingBar.setMax(100);
            ratingBar.setProgress((int) (item.score * 20));
            ratingBar.setRating(item.score);
            scoreTv.setText(item.score + "");
            // A new adapter wrapping item.comments replaces the current one instead of going
            // through setData.
            adapter = new EvaluateAdapter(getActivity(), item.comments);
            evaluateListView.setAdapter(adapter);
            // The same one-shot scrollability check as after getComment, run against the new
            // adapter.
            evaluateListView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    VideoDetailActivity activity = (VideoDetailActivity) getActivity();
                    int type = activity.getType();
                    if (evaluateListView.getChildCount() > 1) {
                        int height = evaluateListView.getChildAt(1).getHeight();
                        int mHeight = AppUtils.getScreenHeight(getActivity()) - DensityUtil.dip2px(getActivity(), 419);
                        float surplusCount = adapter.getCount() - mHeight / height;
                        if (surplusCount <= 0 && adapter.getCount() <= 1) {
                            if (type == 0) {
                                activity.setIsCanScroll(2, true);
                            } else {
                                activity.setIsCanScroll(1, true);
                            }
                        } else {
                            if (type == 0) {
                                activity.setIsCanScroll(2, false);
                            } else {
                                activity.setIsCanScroll(1, false);
                            }
                        }
                        evaluateListView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }
    }

    /**
     * 评论列表
     */
    private class EvaluateAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private List<CommentBean.Comment> list;
        private Context mContext;

        public EvaluateAdapter(Context context, List<CommentBean.Comment> data) {
            // The given list is kept, not copied, so later setData calls modify it in place.
            list = data;
            inflater = LayoutInflater.from(context);
            mContext = context;
        }

        private void showDel(final String id) {
            // Confirmation dialog; only the confirm button triggers deleteComment, after
            // dismissing the dialog.
            final Dialog dialog = new Dialog(getActivity(), R.style.alert_dialog);
            View view = inflater.inflate(R.layout.dialog_bg_coner, null);
            dialog.setContentView(view);
            dialog.show();
            view.findViewById(R.id.cancleTv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            view.findViewById(R.id.sureTv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    deleteComment(id);
                }
            });
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            // Rows are read straight from list in getView, so this always returns null.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public void setData(List<CommentBean.Comment> data) {
            // Clears and refills the adapter's own list, then redraws the rows.
            list.clear();
            list.addAll(data);
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A recycled row reuses the ViewHolder stored in its tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_item_evaluate, parent, false);
                holder = new ViewHolder();
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            TextView evaluateTv = (TextView) holder.obtainView(convertView, R.id.evaluateTv);
            RatingBar ratingBar = (RatingBar) holder.obtainView(convertView, R.id.ratingBar);
            ImageView photoImg = (ImageView) holder.obtainView(convertView, R.id.photoImg);
            TextView nameTv = (TextView) holder.obtainView(convertView, R.id.nameTv);
            TextView timeTv = (TextView) holder.obtainView(convertView, R.id.timeTv);
            View deleteIv = holder.obtainView(convertView, R.id.deleteIv);
            final CommentBean.Comment comment = list.get(position);
            // The delete icon shows only when the stored user's userId equals the comment's
            // creatorId. Tapping it opens the confirm dialog for that comment's id. When no user
            // is stored, the icon's visibility is not touched.
            if (ShareData.getUser(getActivity()) != null) {
                if (ShareData.getUser(getActivity()).user.userId == comment.creatorId) {
                    deleteIv.setVisibility(View.VISIBLE);
                    deleteIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            showDel(comment.id);
                        }
                    });
                } else {
                    deleteIv.setVisibility(View.GONE);
                }
            }
            // The same drawable is passed for both image arguments of the avatar load.
            GlideUtils.loadImage(mContext, comment.headImgUrl, photoImg, R.mipmap.test, R.mipmap.test);
            nameTv.setText(comment.creator);
            ratingBar.setRating(comment.score);
            evaluateTv.setText(comment.content);
            timeTv.setText(comment.createDate);
            return convertView;
        }
    }
}

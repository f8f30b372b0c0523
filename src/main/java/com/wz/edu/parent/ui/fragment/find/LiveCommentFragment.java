/*
 * Shows a short list of comments for one live item with its total count, lets the signed-in user
 * delete their own comments, and opens a detail screen for the rest. The item id from getInstance
 * drives getComment, which asks ResourceModle for comments and then either creates the
 * EvaluateAdapter or refills it. deleteComment and a RESULT_OK return from the detail screen under
 * request 1001 both reload through getComment. EventBus registration lasts from onCreate to
 * onDestroy, so an EvaluateDetailAcitivity.Item posted elsewhere replaces the count and rows on
 * the main thread.
 */
package com.wz.edu.parent.ui.fragment.find;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wz.edu.parent.BaseFragment;
import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.base.ViewHolder;
import com.wz.edu.parent.bean.CommentBean;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.ResourceModle;
import com.wz.edu.parent.ui.activity.find.EvaluateDetailAcitivity;
import com.wz.edu.parent.ui.activity.find.LiveDetailActivity;
import com.wz.edu.parent.utils.AppUtils;
import com.wz.edu.parent.utils.DensityUtil;
import com.wz.edu.parent.utils.glidecache.GlideUtils;
import com.wz.edu.parent.utils.record.ShareData;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveCommentFragment extends BaseFragment<PresenterImpl> {

    /**
     * Null until the first successful load creates it, then reused for every later load;
     * onDatachanged skips the row update while it is still null.
     */
    private EvaluateAdapter adapter;
    /**
     * Cached so that inflating, binding, loading and adding footers happen once; a later
     * onCreateView returns the same view without adding a second pair of footers or sending a
     * second request.
     */
    private View rootView;
    @BindView(R.id.tv_count)
    TextView countTv;
    @BindView(R.id.scroll)
    ListView evaluateListView;
    /**
     * Filled from the arguments in onCreate, because a fragment recreated by the system gets its
     * arguments back but not its fields.
     */
    private String id;

    /**
     * The id is kept in the arguments and restored into a field in onCreate. Every comment request,
     * every reload and the look-more intent read it from there.
     */
    public static LiveCommentFragment getInstance(String id) {
        LiveCommentFragment fragment = new LiveCommentFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        fragment.setArguments(args);
        // Set directly as well, so the field holds the id even before onCreate runs.
        fragment.id = id;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are missing only when the fragment was not built through getInstance; id then
        // keeps its current value.
        if (getArguments() != null) {
            id = getArguments().getString("id");
        }
        // Paired with unregister in onDestroy. onCreate runs once per instance, which keeps the
        // registration single.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.layout_live_comment_fragment, container, false);
            ButterKnife.bind(this, rootView);
            // Loading starts here, inside the rootView check, so it runs once per cached view
            // rather than on every onCreateView.
            initData();
            // Inflated with the list as parent so it gets list layout params, but not attached;
            // addFooterView attaches it.
            View convertView = inflater.inflate(R.layout.list_footer_lookmore, evaluateListView, false);
            View lookmoreTv = convertView.findViewById(R.id.lookmoreTv);
            lookmoreTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), EvaluateDetailAcitivity.class);
                    intent.putExtra("idStr", id);
                    // The 1001 request code is matched in onActivityResult, which reloads the
                    // comments when the detail screen returns RESULT_OK.
                    startActivityForResult(intent, 1001);
                }
            });
            evaluateListView.addFooterView(convertView);
            // A blank second footer whose height is the tab_height dimension, so the list always
            // carries two footers: the look-more row and this spacer.
            View view = new View(getActivity());
            int flexibleSpaceImageHeight = getResources().getDimensionPixelSize(R.dimen.tab_height);
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, flexibleSpaceImageHeight);
            view.setLayoutParams(lp);
            evaluateListView.addFooterView(view);
        }
        return rootView;
    }

    private void initData() {
        getComment(id);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Errors are ignored, so a failed request leaves the previous rows and count on screen.
     */
    public void getComment(String id) {
        ResourceModle modle = new ResourceModle();
        Callback<CommentBean> callback = new Callback<CommentBean>() {
            @Override
            public void onSuccess(CommentBean commentBean) {
                // The response can arrive after the fragment is detached; returning here avoids
                // building the adapter with a null activity.
                if (getActivity() == null) {
                    return;
                }
                // The first load wraps the returned list in a new adapter. Later loads copy into
                // the existing adapter, so the ListView keeps the same adapter.
                if (adapter == null) {
                    adapter = new EvaluateAdapter(getActivity(), commentBean.content);
                    evaluateListView.setAdapter(adapter);
                } else {
                    adapter.setData(commentBean.content);
                }

                if (commentBean != null) {
                    countTv.setText("" + commentBean.totalCount);
                }
                // A new layout listener is added on each load. The child count includes the two
                // footers, so 2 means no comment row is laid out, and the listener removes itself.
                // With 3 comments and 2 footers the count is 5, which takes the second branch and
                // also removes it. With 0 or 1 children it stays registered for later layouts.
                evaluateListView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The cast means this fragment must be hosted by LiveDetailActivity,
                        // otherwise a ClassCastException is thrown here.
                        LiveDetailActivity activity = (LiveDetailActivity) getActivity();
                        if (activity == null) {
                            return;
                        }
                        if (evaluateListView.getChildCount() == 2) {
                            evaluateListView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else if (evaluateListView.getChildCount() > 1) {
                            // Row height is taken from the first child. The second value is the
                            // screen height minus 378 dp (450 − 72) converted to pixels, so i /
                            // height is the number of such rows that fit in that remainder.
                            int height = evaluateListView.getChildAt(0).getHeight();
                            int i = AppUtils.getScreenHeight(getActivity())
                                    - DensityUtil.dip2px(getActivity(), 450 - 72);
                            if (adapter.getCount() - i / height - 1 > 0) {
                            }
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
        modle.getComments(id, 0, 3, callback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as leaving with back, keeps the current list.
        if (getActivity().RESULT_OK != resultCode) {
            return;
        }
        if (requestCode == 1001) {
            getComment(id);
        }
    }

    /**
     * Comment rows for the list. It holds the list passed on the first load, and setData replaces
     * that list's contents in place.
     */
    private class EvaluateAdapter extends BaseAdapter {
        /**
         * Holds the list object from the first response directly; setData clears and refills this
         * same object.
         */
        private List<CommentBean.Comment> list;
        private LayoutInflater inflater;
        private Context mContext;

        public EvaluateAdapter(Context context, List<CommentBean.Comment> list) {
            this.list = list;
            inflater = LayoutInflater.from(context);
            mContext = context;
        }

        @Override
        public int getCount() {
            // Counts only comment rows; the ListView accounts for the two footers itself.
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Works on the list held since construction, so that list must support clear and addAll.
         */
        public void setData(List<CommentBean.Comment> data) {
            list.clear();
            list.addAll(data);
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Row recycling: a new row gets a fresh ViewHolder stored as its tag, and a recycled
            // row reuses it; obtainView is then called for each id on every bind.
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_item_evaluate, parent, false);
                holder = new ViewHolder();
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            View dividerLine = holder.obtainView(convertView, R.id.dividerLine);
            TextView evaluateTv = holder.obtainView(convertView, R.id.evaluateTv);
            RatingBar ratingBar = holder.obtainView(convertView, R.id.ratingBar);
            ImageView photoImg = holder.obtainView(convertView, R.id.photoImg);
            TextView nameTv = holder.obtainView(convertView, R.id.nameTv);
            TextView timeTv = holder.obtainView(convertView, R.id.timeTv);
            View deleteIv = holder.obtainView(convertView, R.id.deleteIv);
            final CommentBean.Comment comment = list.get(position);
            // The delete icon is shown only when the stored user's userId equals the comment's
            // creatorId. With no stored user neither branch runs, and the icon keeps the state it
            // had from the layout or an earlier bind.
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
            // Only the first row hides its divider, so lines appear between comments but not above
            // the first one.
            if (position == 0) {
                dividerLine.setVisibility(View.GONE);
            } else {
                dividerLine.setVisibility(View.VISIBLE);
            }
            // The same placeholder image is used while the picture loads and when loading fails.
            GlideUtils.loadImage(mContext, comment.headImgUrl, photoImg, R.mipmap.test, R.mipmap.test);
            nameTv.setText(comment.creator);
            evaluateTv.setText(comment.content);
            timeTv.setText(comment.createDate);
            // This list never shows a rating.
            ratingBar.setVisibility(View.GONE);
            return convertView;
        }

        /**
         * Builds a confirmation dialog from dialog_bg_coner. Cancel only closes it; confirm closes
         * it and passes the comment id captured by the row to deleteComment.
         */
        private void showDel(final String id) {
            final Dialog dialog = new Dialog(getActivity(), R.style.alert_dialog);
            View inflate = inflater.inflate(R.layout.dialog_bg_coner, null);
            dialog.setContentView(inflate);
            dialog.show();
            inflate.findViewById(R.id.cancleTv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            inflate.findViewById(R.id.sureTv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    deleteComment(id);
                }
            });
        }

    }


    /**
     * On success the list is reloaded through getComment, so the count and rows come from the
     * server again; failures are ignored.
     */
    public void deleteComment(final String commentId) {
        ResourceModle modle = new ResourceModle();

        Callback<CommentBean> callback = new Callback<CommentBean>() {
            @Override
            public void onSuccess(CommentBean o) {
                // This id is the fragment's item id, not the commentId that was deleted.
                getComment(id);
            }

            @Override
            public void onSuccess(List<CommentBean> result) {
            }

            @Override
            public void onHttpError(String msg) {

            }
        };
        modle.deleteComment(commentId, callback, getActivity());
    }

    /**
     * 当订阅并发操作且在主线程中执行任务，事件处理函数将会被调用执行，并且事件处理的过程中不可阻塞。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDatachanged(EvaluateDetailAcitivity.Item item) {
        // The count is set even before the first load; the rows change only once the adapter
        // exists.
        countTv.setText("" + item.totalCount);
        if (adapter != null) {
            adapter.setData(item.comments);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Because unregistering happens in onDestroy rather than with the view, events keep
        // arriving while the instance lives.
        EventBus.getDefault().unregister(this);
    }
}

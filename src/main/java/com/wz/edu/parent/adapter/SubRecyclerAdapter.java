/*
 * Backs a swipeable RecyclerView of the user's subscriptions. Each row shows the title with tags,
 * the author, the media type, a cover and a time. Album rows can also show a count of new items,
 * found by comparing sizes stored through DBManager. Swiping pulls out a delete area whose clicks
 * go to the listener given to the constructor; the bound position is tagged on both the swipe
 * layout and the delete view so shared listeners can find the row. Tapping the surface marks an
 * album as seen, posts an EventBus update and opens the book or video detail screen.
 */
package com.wz.edu.parent.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.SubAlumb;
import com.wz.edu.parent.bean.Subscription;
import com.wz.edu.parent.greendao.DBManager;
import com.wz.edu.parent.ui.activity.account.MySubActivity;
import com.wz.edu.parent.ui.activity.find.VideoDetailActivity;
import com.wz.edu.parent.ui.activity.shelf.BookDetailActivity;
import com.wz.edu.parent.utils.DataUtil;
import com.wz.edu.parent.utils.Logger;
import com.wz.edu.parent.utils.glidecache.GlideUtils;
import com.wz.edu.parent.widget.TextWithTagLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SubRecyclerAdapter extends RecyclerSwipeAdapter<SubRecyclerAdapter.ViewHolder> {

    /**
     * Owned by the adapter: setList and addList copy the given elements in, so the caller's list
     * object is not kept.
     */
    private List<Subscription.ContentBean> list;
    private Context mContext;
    private View.OnClickListener deleteClickListener;

    /**
     * One delete listener is shared by every row's delete view; the clicked view's tag holds the
     * bound position.
     */
    public SubRecyclerAdapter(Context context ,View.OnClickListener deleteClickListener) {
        this.mContext = context;
        list = new ArrayList<>();
        this.deleteClickListener = deleteClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, as RecyclerView requires. The true flag
        // makes the holder look up its child views and wire its listeners.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_sub, parent, false);
        return new ViewHolder(v, true);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Positions are rewritten as tags on every bind because holders are reused. The surface
        // click and the delete listener read these tags to find the current row.
        holder.swipeLayout.setTag(position);
        holder.deleteLayout.setTag(position);


        final Subscription.ContentBean contentBean = list.get(position);
        holder.tvPerson.setText(" " + contentBean.getAuthor());
        // The int media type is turned into a string so setType can match its numeric codes 0, 2
        // and 3.
        setType("" + contentBean.getMediaType(), holder.tvTypeName, holder.ivType);

        // Tags arrive as one comma-separated string; when it is null, the array passed on stays
        // null.
        String[] tags = null;
        if (contentBean.getTags() != null) {
            tags = contentBean.getTags().split(",");
        }
        final String[] finalTags = tags;
        // setContent is queued with post, so it runs on the UI thread after this bind returns.
        // finalTags exists because the anonymous Runnable can capture only effectively final
        // locals.
        holder.ttLayout.post(new Runnable() {
            @Override
            public void run() {
                holder.ttLayout.setContent(contentBean.getTitle(), finalTags);
            }
        });

        // Only albums (media type 0) can show a new-item badge. Example: a stored itemSize of 12
        // and oldItemSize of 9 shows 3. Equal sizes hide the badge. With no stored record, the row
        // shows only the publish time.
        if (contentBean.getMediaType() == 0) {
            SubAlumb subAlumb = DBManager.getInstance(mContext).getSubAlumb(contentBean.getId());

            if (subAlumb!=null){
                Logger.e(subAlumb.toString());
            }


            if (subAlumb != null) {
                if (subAlumb.getItemSize() != subAlumb.getOldItemSize()) {
                    holder.tvNumber.setVisibility(View.VISIBLE);
                    holder.tvNumber.setText("" + (subAlumb.getItemSize() - subAlumb.getOldItemSize()));
                } else {
                    holder.tvNumber.setVisibility(View.GONE);
                }
                // Album rows with a stored record are labelled as updated; all other rows are
                // labelled as published. Both times are formatted from dtcreate.
                holder.tvDate.setText("更新于" + DataUtil.formatTimeDynamic(contentBean.getDtcreate()));

            } else {
                holder.tvNumber.setVisibility(View.GONE);
                holder.tvDate.setText("发布于" + DataUtil.formatTimeDynamic(contentBean.getDtcreate()));
            }

        } else {
            holder.tvNumber.setVisibility(View.GONE);
            holder.tvDate.setText("发布于" + DataUtil.formatTimeDynamic(contentBean.getDtcreate()));
        }

        GlideUtils.loadImage(mContext, contentBean.getCoverImgUrl(), holder.ivIcon, R.mipmap.homeland_img_loading, R.mipmap.homeland_img_loading);

        // Registers the row with the swipe library's item manager, so its open or closed state
        // follows the position across recycling.
        mItemManger.bindView(holder.itemView, position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same swipe layout id.
        return R.id.swipeLayout;
    }

    /**
     * Clears and refills in place, so the list object returned by getList stays the same one.
     */
    public void setList(List<Subscription.ContentBean> l) {
        list.clear();
        list.addAll(l);
        notifyDataSetChanged();
    }

    public void addList(List<Subscription.ContentBean> l) {
        list.addAll(l);
        notifyDataSetChanged();
    }

    /**
     * Removes by index and rebinds every row, which also refreshes the position tags.
     */
    public void remove(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }

    public List<Subscription.ContentBean> getList() {
        return list;
    }

    /**
     * Handles swipe state after a deletion. It drops the layout from the shown set and animates
     * the removal. It then rebinds rows from position onward so their tags match the shifted
     * positions, and closes any open row. The list itself is not changed here.
     */
    public void removeItemState(int position,SwipeLayout layout) {
        mItemManger.removeShownLayouts(layout);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, list.size());
        mItemManger.closeAllItems();

    }

    /**
     * Called from a surface tap with the row's badge view. A visible badge on an album means
     * unseen items: the database marks the album scanned, the badge hides and an UpdateSubDot
     * event is posted. A BOOK module then opens BookDetailActivity with resourceId; any other
     * module opens VideoDetailActivity with id and mediaType.
     */
    private void clickItem(TextView tvNumber,Subscription.ContentBean contentBean) {
        if (contentBean.getMediaType() == 0 && tvNumber.getVisibility() == View.VISIBLE){
            DBManager.getInstance(mContext).setSubAlumbScaned(contentBean.getId());
            tvNumber.setVisibility(View.GONE);
            EventBus.getDefault().post(new MySubActivity.UpdateSubDot());
        }

        if (contentBean.getMoudle().equals("BOOK")) {
            Intent intents = new Intent(mContext, BookDetailActivity.class);
            intents.putExtra("resourceId", "" + contentBean.getId());
            mContext.startActivity(intents);
        } else {
            Intent intents = new Intent(mContext, VideoDetailActivity.class);
            intents.putExtra("id", "" + contentBean.getId());
            intents.putExtra("mediaType", contentBean.getMediaType());
            mContext.startActivity(intents);
        }
    }

    private void setType(String mediaType, TextView typeTv, ImageView typeIv) {
        // Accepts either a word or a numeric code; any other value leaves both views unchanged.
        if (mediaType.equals("ALBUM") || mediaType.equals("0")) {
            typeTv.setText("专辑");
            typeIv.setImageResource(R.mipmap.find_ico_album);

        } else if (mediaType.equals("AUDIO")  || mediaType.equals("2")) {
            typeTv.setText("音频");
            typeIv.setImageResource(R.mipmap.find_ico_voice);

        } else if (mediaType.equals("VIDEO")  || mediaType.equals("3")) {
            typeTv.setText("视频");
            typeIv.setImageResource(R.mipmap.find_ico_video);
        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public SwipeLayout swipeLayout;
        public TextView tvTypeName;
        public TextView tvPerson;
        public TextView tvDate;
        public ImageView ivType;
        public ImageView ivIcon;
        public TextView tvNumber;
        public TextWithTagLayout ttLayout;
        public View deleteLayout;

        public ViewHolder(View itemView, boolean isItem) {
            super(itemView);
            // A false isItem leaves every field null; this adapter passes only true.
            if (isItem) {
                swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipeLayout);
                // PullOut slides the hidden delete area in beside the surface as the row is
                // swiped.
                swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);

                ttLayout = (TextWithTagLayout) swipeLayout.findViewById(R.id.ttLayout);
                tvTypeName = (TextView) swipeLayout.findViewById(R.id.tvTypeName);
                tvPerson = (TextView) swipeLayout.findViewById(R.id.tvPerson);
                tvDate = (TextView) swipeLayout.findViewById(R.id.tvDate);
                ivType = (ImageView) swipeLayout.findViewById(R.id.ivType);
                ivIcon = (ImageView) swipeLayout.findViewById(R.id.ivIcon);
                tvNumber = (TextView) swipeLayout.findViewById(R.id.tvNumber);

                deleteLayout = swipeLayout.findViewById(R.id.deleteLayout);

                swipeLayout.getSurfaceView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads the position tagged at bind time, then closes any open swipe row
                        // once the tap is handled.
                        int pos = (int) swipeLayout.getTag();
                        clickItem(tvNumber,list.get(pos));
                        mItemManger.closeAllItems();
                    }
                });


                deleteLayout.setOnClickListener(deleteClickListener);
            }
        }
    }
}

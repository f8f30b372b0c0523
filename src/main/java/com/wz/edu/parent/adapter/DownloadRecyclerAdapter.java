/*
 * Shows FileInfo download records in a RecyclerView in one of two modes fixed at construction:
 * finished downloads or downloads still in progress. pageModel chooses both the holder class in
 * onCreateViewHolder and the bind routine in onBindViewHolder, so the two switches must stay in
 * step. Each bind stores the row position as a view tag, and the shared click listeners read it
 * back to index fileInfoList. They then play a file, open an album screen, start or pause a task
 * through the DownloadManager singleton, or delete an entry after a confirmation dialog. The list
 * is replaced by setDatas and shrinks by removeData or a confirmed delete, and each change is
 * followed by a full refresh.
 */
package com.wz.edu.parent.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.PlayerConfig;
import com.wz.edu.parent.download.DownloadManager;
import com.wz.edu.parent.download.entity.FileInfo;
import com.wz.edu.parent.ui.activity.find.DownloadAlbumActivity;
import com.wz.edu.parent.ui.activity.find.VideoDetailActivity;
import com.wz.edu.parent.ui.activity.school.synchronouscourse.MediaPlayActivity;
import com.wz.edu.parent.ui.fragment.find.DownloadFragment;
import com.wz.edu.parent.utils.StringUtils;
import com.wz.edu.parent.utils.glidecache.GlideUtils;
import com.wz.edu.parent.widget.playvideo.PlayVideoActivity1;

import java.util.ArrayList;
import java.util.List;

public class DownloadRecyclerAdapter extends RecyclerView.Adapter {
    /**
     * The adapter keeps its own list, and setDatas copies elements into it, so later changes to
     * the caller's list are not seen until setDatas is called again.
     */
    private List<FileInfo> fileInfoList = new ArrayList<>();
    /**
     * Used for Glide, dialogs and starting activities; coverClickListener casts it to Activity for
     * album rows, so in finished mode it must be an Activity.
     */
    private Context ctx;
    /**
     * MODEL_DOWNLOADED_PAGE selects finished mode; any other value, including 0 from the
     * no-argument constructor, selects in-progress mode.
     */
    private int pageModel;
    /**
     * Told after a confirmed deletion; may be null.
     */
    private DownloadFragment.DeleteCallback callback;

    /**
     * Leaves ctx and callback null and pageModel at 0.
     */
    public DownloadRecyclerAdapter() {

    }

    public DownloadRecyclerAdapter(Context ctx, int pageModel, DownloadFragment.DeleteCallback callback) {
        this.ctx = ctx;
        this.pageModel = pageModel;
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both holder types inflate the same layout; DownloadingHolder differs only in making the
        // progress bar and state button visible.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_download, parent, false);
        RecyclerView.ViewHolder holder;
        // The switch is on pageModel rather than viewType because getItemViewType is not
        // overridden, so every row of one adapter gets the same holder type.
        switch (pageModel) {
            case DownloadFragment.MODEL_DOWNLOADED_PAGE:
                holder = new DownloadedHolder(view);
                break;
            default:
                holder = new DownloadingHolder(view);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The casts inside the bind methods rely on this switch matching the one in
        // onCreateViewHolder for the same pageModel.
        switch (pageModel) {
            case DownloadFragment.MODEL_DOWNLOADED_PAGE:
                bindDownloaded(holder, position);
                break;
            default:
                bindDownloading(holder, position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return fileInfoList.size();
    }

    /**
     * Clears first, then copies; passing null makes ArrayList.addAll throw NullPointerException
     * after the list has already been emptied.
     */
    public void setDatas(List<FileInfo> list) {
        fileInfoList.clear();
        fileInfoList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Removes the first element equal to fileInfo under FileInfo.equals; if none matches, the list
     * is unchanged but the view is still refreshed.
     */
    public void removeData(FileInfo fileInfo) {
        fileInfoList.remove(fileInfo);
        notifyDataSetChanged();
    }

    /**
     * 绑定已完成
     */
    private void bindDownloaded(RecyclerView.ViewHolder holder, final int position) {
        DownloadedHolder myholder = (DownloadedHolder) holder;
        FileInfo fileInfo = fileInfoList.get(position);
        setType(fileInfo.getResType(), myholder.tvTypeName, myholder.ivType);
        // An album row shows the album's cover, name and episode count plus size; for example
        // albumCount 5 gives "5集 " followed by the size text from convertFileSize.
        if (fileInfo.getAlbumId() != null) {
            GlideUtils.loadImage(ctx, fileInfo.getAlbumCoverUrl(), myholder.ivIcon, R.mipmap.find_img_article, R.mipmap.find_img_article);

            myholder.tvName.setText(fileInfo.getAlbumName());
            myholder.tvValue.setText(fileInfo.getAlbumCount() + "集 " + StringUtils.convertFileSize(fileInfo.getFileSize()));
        } else {
            GlideUtils.loadImage(ctx, fileInfo.getCoverUrl(), myholder.ivIcon, R.mipmap.find_img_article, R.mipmap.find_img_article);
            myholder.tvName.setText(fileInfo.getResName());
            myholder.tvValue.setText(StringUtils.convertFileSize(fileInfo.getFileSize()));
        }


        // All rows share these listener instances, and the tag tells each click which row it came
        // from. The tag is the position at bind time. It stays correct because every change to the
        // list calls notifyDataSetChanged, which rebinds all rows.
        myholder.ivDelete.setOnClickListener(deleteClickListener);
        myholder.ivDelete.setTag(position);
        myholder.rootView.setOnClickListener(coverClickListener);
        myholder.rootView.setTag(position);
    }

    /**
     * 绑定下载中
     */
    private void bindDownloading(RecyclerView.ViewHolder holder, int position) {
        DownloadingHolder myholder = (DownloadingHolder) holder;
        FileInfo fileInfo = fileInfoList.get(position);

        myholder.tvName.setText(fileInfo.getResName());
        GlideUtils.loadImage(ctx, fileInfo.getCoverUrl(), myholder.ivIcon, R.mipmap.find_img_article, R.mipmap.find_img_article);
        setType(fileInfo.getResType(), myholder.tvTypeName, myholder.ivType);
        // StringUtils.getPercent works the value out from the task's finished and total sizes. It
        // drives the bar and appears in the label for the paused and downloading states.
        int percent = StringUtils.getPercent(fileInfo.getTaskInfo().getFinished(), fileInfo.getTaskInfo().getFileSize());
        myholder.progressBar.setProgress(percent);
        // The state codes here give the label and button icon, and downClickListener uses the same
        // codes to choose the action. States 0, 5 and 7 show the download icon and start the task;
        // states 3 and 4 show the pause icon and pause it. State 1 shows the history icon, and
        // clicking it also pauses.
        switch (fileInfo.getTaskInfo().getState()) {
            case 0:
            case 5:
                myholder.tvValue.setText("暂停中 " + percent + "%");
                myholder.ivState.setImageResource(R.drawable.button_find_download);
                break;
            case 1:
                myholder.tvValue.setText("等待中...");
                myholder.ivState.setImageResource(R.mipmap.btn_history);
                break;

            case 2:
                myholder.tvValue.setText("连接中...");
                myholder.ivState.setImageResource(R.drawable.button_find_download);
                break;
            case 3:
                myholder.tvValue.setText("准备就绪..");
                myholder.ivState.setImageResource(R.drawable.button_find_pause);
                break;
            case 4:
                myholder.tvValue.setText("下载中 " + percent + "%");
                myholder.ivState.setImageResource(R.drawable.button_find_pause);
                break;
            case 7:
                myholder.tvValue.setText("下载失败 ");
                myholder.ivState.setImageResource(R.drawable.button_find_download);
                break;

            default:
                myholder.tvValue.setText("下载完成 ");

                break;
        }

        // Only this mode binds the state button; rootView gets no click listener in this mode.
        myholder.ivState.setOnClickListener(downClickListener);
        myholder.ivState.setTag(position);
        myholder.ivDelete.setOnClickListener(deleteClickListener);
        myholder.ivDelete.setTag(position);
    }

    /**
     * 播放音视频
     */
    private void playMedia(FileInfo fileInfo) {
        Intent intent = new Intent();
        // Everything the player screens need travels as one PlayerConfig under the "config" extra.
        PlayerConfig playerConfig = new PlayerConfig(
                fileInfo.getResId(),
                fileInfo.getResName(),
                fileInfo.getResUrl(),
                fileInfo.getCoverUrl(),
                fileInfo.getResType(),
                fileInfo.getAlbumId(),
                fileInfo.getAlbumCoverUrl());
        intent.putExtra("config", playerConfig);
        // The player is chosen by URL suffix: ".mp3" opens MediaPlayActivity and ".mp4" opens
        // PlayVideoActivity1. For any other suffix nothing is started.
        if (fileInfo.getResUrl().endsWith(".mp3")) {
            intent.setClass(ctx, MediaPlayActivity.class);
            ctx.startActivity(intent);
        } else if (fileInfo.getResUrl().endsWith(".mp4")) {
            intent.setClass(ctx, PlayVideoActivity1.class);
            ctx.startActivity(intent);
        }
    }

    private View.OnClickListener coverClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Album rows open DownloadAlbumActivity with request code 100 through
            // startActivityForResult, so the result arrives at the hosting Activity. Single-file
            // rows go straight to playMedia.
            int position = (int) v.getTag();
            if (fileInfoList.get(position).getAlbumId() != null) {
                Intent albumIntent = new Intent(ctx, DownloadAlbumActivity.class);
                albumIntent.putExtra("albumId", fileInfoList.get(position).getAlbumId());
                ((Activity) ctx).startActivityForResult(albumIntent, 100);

            } else {
                playMedia(fileInfoList.get(position));
            }


        }
    };

    /**
     * 详情页点击监听
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            Intent intent = new Intent(ctx, VideoDetailActivity.class);
            if (fileInfoList.get(position).getAlbumId() != null) {
                intent.putExtra("id", fileInfoList.get(position).getAlbumId());
            } else {
                intent.putExtra("id", fileInfoList.get(position).getResId());
            }
            intent.putExtra("mediaType", Integer.parseInt(s2iType(fileInfoList.get(position).getResType())));
            ctx.startActivity(intent);
        }
    };

    /**
     * Delete点击监听
     */
    private View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The position is captured when the dialog opens and is used later when the user
            // confirms.
            final int position = (int) v.getTag();
            AlertDialog.Builder builder = new AlertDialog.Builder(ctx);

            // The dialog is created before the custom layout is set on it; the layout is inflated
            // with no parent, so it takes its parameters from the dialog.
            final AlertDialog ad = builder.create();
            final View view = LayoutInflater.from(ctx).inflate(R.layout.dialog_layout, null);

            TextView messageTv = (TextView) view.findViewById(R.id.tv_message);
            TextView ensureTv = (TextView) view.findViewById(R.id.tv_ensure);
            TextView cancelTv = (TextView) view.findViewById(R.id.tv_cancle);
            messageTv.setText("确定要删除吗？");

            ad.setView(view);

            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ad.dismiss();
                }
            });
            ensureTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The DownloadManager call runs first, while the entry is still in the list.
                    // Finished album rows delete by albumId, which may cover several files.
                    // Finished single rows delete by resUrl. In-progress rows delete the task by
                    // resUrl.
                    switch (pageModel) {
                        case DownloadFragment.MODEL_DOWNLOADED_PAGE:
                            if (fileInfoList.get(position).getAlbumId() != null) {
                                DownloadManager.getInstance(ctx).deleteDownloadedFileByAlbumId(fileInfoList.get(position).getAlbumId());
                            } else {
                                DownloadManager.getInstance(ctx).deleteDownloadedFile(fileInfoList.get(position).getResUrl());
                            }


                            break;
                        default:
                            DownloadManager.getInstance(ctx).deleteDownloadingFile(fileInfoList.get(position).getResUrl());

                            break;
                    }
                    // The int overload removes by index, not by object, so this needs the captured
                    // position to still point at the same entry.
                    fileInfoList.remove(position);
                    notifyDataSetChanged();
                    Toast.makeText(ctx, "已删除", Toast.LENGTH_SHORT).show();
                    ad.dismiss();
                    // Runs after the list and dialog are updated, so the host sees the post-delete
                    // state.
                    if (callback != null) {
                        callback.deleted();
                    }

                }
            });
            ad.show();


        }
    };


    /**
     * 下载/暂停点击监听
     */
    private View.OnClickListener downClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final int position = (int) v.getTag();

            // The adapter does not change the row itself here; it only calls DownloadManager, with
            // the state-to-action mapping matching the icons chosen in bindDownloading.
            switch (fileInfoList.get(position).getTaskInfo().getState()) {
                case 0:
                case 5:
                    DownloadManager.getInstance(ctx).startDownload(fileInfoList.get(position));
                    break;

                case 1:
                    DownloadManager.getInstance(ctx).pauseDownload(fileInfoList.get(position).getResUrl());
                    break;

                case 3:
                    DownloadManager.getInstance(ctx).pauseDownload(fileInfoList.get(position).getResUrl());
                    break;
                case 4:
                    DownloadManager.getInstance(ctx).pauseDownload(fileInfoList.get(position).getResUrl());
                    break;
                case 7:
                    DownloadManager.getInstance(ctx).startDownload(fileInfoList.get(position));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Accepts either the names ALBUM, AUDIO and VIDEO or the numeric codes "0", "2" and "3". Any
     * other value leaves both views as the recycled row had them. A null resType throws
     * NullPointerException on equals.
     */
    private void setType(String resType, TextView typeTv, ImageView typeIv) {
        if (resType.equals("ALBUM") || resType.equals("0")) {
            typeTv.setText("专辑");

            typeIv.setImageResource(R.mipmap.find_ico_album);

        } else if (resType.equals("AUDIO") || resType.equals("2")) {
            typeTv.setText("音频");

            typeIv.setImageResource(R.mipmap.find_ico_voice);
        } else if (resType.equals("VIDEO") || resType.equals("3")) {
            typeTv.setText("视频");

            typeIv.setImageResource(R.mipmap.find_ico_video);
        }
    }

    /**
     * Maps the names to the numeric codes used by setType, for example "VIDEO" becomes "3". Values
     * that are already numeric, or unknown, are returned unchanged.
     */
    private String s2iType(String resType) {
        String i = resType;
        if (resType.equals("ALBUM")) {
            i = "0";
        } else if (resType.equals("AUDIO")) {
            i = "2";
        } else if (resType.equals("VIDEO")) {
            i = "3";
        }
        return i;
    }


    /**
     * Looks every row view up once at creation. Finished mode uses this class directly, and the
     * in-progress holder extends it.
     */
    public class DownloadedHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public View rlIcon;
        public ImageView ivIcon;
        public ImageView ivPlay;
        public TextView tvName;
        public ImageView ivType;
        public TextView tvTypeName;
        public TextView tvValue;
        public ImageView ivDelete;

        public DownloadedHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            rlIcon = itemView.findViewById(R.id.rlIcon);
            ivIcon = (ImageView) itemView.findViewById(R.id.ivIcon);
            ivPlay = (ImageView) itemView.findViewById(R.id.ivPlay);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            ivType = (ImageView) itemView.findViewById(R.id.ivType);
            tvTypeName = (TextView) itemView.findViewById(R.id.tvTypeName);
            tvValue = (TextView) itemView.findViewById(R.id.tvValue);
            ivDelete = (ImageView) itemView.findViewById(R.id.ivDelete);

        }

    }

    /**
     * Adds the progress bar and state button and switches them to VISIBLE; DownloadedHolder never
     * touches either, so they appear only in in-progress mode.
     */
    public class DownloadingHolder extends DownloadedHolder {
        ProgressBar progressBar;
        ImageView ivState;

        public DownloadingHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
            ivState = (ImageView) itemView.findViewById(R.id.ivState);
            progressBar.setVisibility(View.VISIBLE);
            ivState.setVisibility(View.VISIBLE);
        }

    }

}

/*
 * Binds the home-feed list of posts (Lifesketch), where each row shows an avatar, name, text, time
 * and at most one kind of attachment: an image grid or single image, a video cover, or an audio
 * button. getView stores the row's attachment views in adapter fields and then calls showAttach,
 * which picks loadImage, loadVideo or loadAudio from the first attachment's type; those helpers
 * work only on the fields set by that same getView call. Audio playback goes through the shared
 * PlayService, and curPlayPos with clickOther decides which row shows the stop or animated icon.
 * setRefresh splits off the first post, refreshData puts it back at the top, and ondestory
 * releases the service.
 */
package com.wz.edu.parent.adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.base.BaseListAdapter;
import com.wz.edu.parent.adapter.base.ViewHolder;
import com.wz.edu.parent.bean.Lifesketch;
import com.wz.edu.parent.bean.LifesketchAttach;
import com.wz.edu.parent.ui.activity.home.DetailHomelandActivity;
import com.wz.edu.parent.ui.activity.home.PlayService;
import com.wz.edu.parent.ui.activity.home.PushHomeLandActivity;
import com.wz.edu.parent.ui.activity.school.classspace.PushphotoView;
import com.wz.edu.parent.utils.AppUtils;
import com.wz.edu.parent.utils.DataUtil;
import com.wz.edu.parent.utils.DensityUtil;
import com.wz.edu.parent.utils.glidecache.GlideUtils;
import com.wz.edu.parent.utils.record.ShareData;
import com.wz.edu.parent.widget.ImageGridView;
import com.wz.edu.parent.widget.playvideo.JCPlayViedeoActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomelandAdapter extends BaseListAdapter<Lifesketch> {
    private ImageView videoIv, playVideoIv, playAudioIv;
    private RelativeLayout audioRl;
    private LinearLayout.LayoutParams layoutParams;
    private ImageView signalImg;
    private RelativeLayout videoRl;
    private ImageGridView imageGv;
    /**
     * Position of the audio row treated as current, or -1 for none; changed only by setplay, stop
     * and setOther, each of which rebinds all rows.
     */
    private int curPlayPos = -1;
    private Context mContext;
    private AnimationDrawable animationDrawable;
    private PlayService service;
    /**
     * Set by setOther and cleared by loadAudio when the current row binds, so the animated icon is
     * set up on one bind only.
     */
    private boolean clickOther;
    private boolean isShowEdit;
    /**
     * First post taken out by setRefresh; refreshData inserts it back at index 0, so setRefresh
     * must run first or null is inserted.
     */
    private Lifesketch specialLifesketch;
    private int maxHeight;
    private int minHeight;
    int screenWidth;

    public HomelandAdapter(Context mContext, boolean isShowEdit, PlayService service) {
        super(mContext);
        this.mContext = mContext;
        this.service = service;
        this.screenWidth = AppUtils.getScreenWidth(mContext);
        this.isShowEdit = isShowEdit;
        // Clamp range for a single image's height, from 100dp and 180dp converted to pixels; for
        // example 200 and 360 px at a density of 2.
        this.minHeight = DensityUtil.dip2px(mContext, 100);
        this.maxHeight = DensityUtil.dip2px(mContext, 180);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Lifesketch getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int itemLayoutRes() {
        return R.layout.homeland_item_layout;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent, ViewHolder holder) {
        // The attachment views are written to adapter fields rather than locals, so they must all
        // be assigned before showAttach runs below.
        ImageView photoIv = holder.obtainView(convertView, R.id.iv_photo);
        TextView nameTv = holder.obtainView(convertView, R.id.tv_name);
        TextView contentTv = holder.obtainView(convertView, R.id.tv_content);
        TextView timeTv = holder.obtainView(convertView, R.id.tv_time);
        LinearLayout attachLl = holder.obtainView(convertView, R.id.attachll);
        View lin = holder.obtainView(convertView, R.id.lin);
        imageGv = holder.obtainView(convertView, R.id.image_grid);
        videoRl = holder.obtainView(convertView, R.id.videoRl);
        videoIv = holder.obtainView(convertView, R.id.iv_video);
        playVideoIv = holder.obtainView(convertView, R.id.iv_video_play);
        audioRl = holder.obtainView(convertView, R.id.audioRl);
        signalImg = holder.obtainView(convertView, R.id.image_signal);
        playAudioIv = holder.obtainView(convertView, R.id.iv_play_voice);
        final View deleteIv = holder.obtainView(convertView, R.id.deleteIv);
        final View editIv = holder.obtainView(convertView, R.id.editIv);
        // Rounded backgrounds make the list read as one card: a single row is rounded all round,
        // the first row on top, the last row at the bottom, and middle rows are plain white.
        if (getCount() == 1) {
            convertView.setBackgroundResource(R.drawable.shape_school_bg);
        } else if (position == 0) {
            convertView.setBackgroundResource(R.drawable.shape_item_top_bg);
        } else if (position == getCount() - 1) {
            convertView.setBackgroundResource(R.drawable.shape_item_bottom_bg);
        } else {
            convertView.setBackgroundResource(R.color.white);
        }
        // The divider is hidden under the last row only.
        if (position == getCount() - 1) {
            lin.setVisibility(View.GONE);
        } else {
            lin.setVisibility(View.VISIBLE);
        }
        final Lifesketch result = getItem(position);
        // In edit mode only the poster's own items get delete and edit buttons, found by comparing
        // sendId with the logged-in user's id; outside edit mode the avatar and name open the
        // poster's detail page.
        if (isShowEdit) {
            if (result.sendId == ShareData.getUser(mContext).user.userId) {
                deleteIv.setVisibility(View.VISIBLE);
                editIv.setVisibility(View.VISIBLE);
                //删除
                deleteIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showDeleteDialog(result.newId, position);
                    }
                });
                //编辑
                editIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, PushHomeLandActivity.class);
                        intent.putExtra("edit", true);
                        intent.putExtra("lifesketch", result);
                        ((BaseActivity) mContext).startActivityForResult(intent, 2333);
                    }
                });
            } else {
                deleteIv.setVisibility(View.GONE);
                editIv.setVisibility(View.GONE);
            }
        } else {
            photoIv.setOnClickListener(new ItemClick(position));
            nameTv.setOnClickListener(new ItemClick(position));
            deleteIv.setVisibility(View.GONE);
            editIv.setVisibility(View.GONE);
        }

        // Resets the avatar before Glide loads, so a reused row does not keep showing the previous
        // post's photo while the new one loads.
        photoIv.setImageResource(R.mipmap.test);
        GlideUtils.loadRoundImage(mContext, result.photo, photoIv, R.mipmap.test, R.mipmap.test);
        if (TextUtils.isEmpty(result.content)) {
            contentTv.setVisibility(View.GONE);
        } else {
            contentTv.setVisibility(View.VISIBLE);
            contentTv.setText(result.content);
        }
        nameTv.setText(result.studentName);
        timeTv.setText(DataUtil.formatTimeDynamic(result.createTime));
        showAttach(result, attachLl, playAudioIv, position);
        // loadImage re-reads these params from the current row and sets the field back to null
        // afterwards, so this only fills the field when no single-image bind has done so.
        if (layoutParams == null) {
            layoutParams = (LinearLayout.LayoutParams) signalImg.getLayoutParams();
        }
        return convertView;
    }

    /**
     * Only the first attachment's type picks the layout; a type other than the three listed
     * changes no child visibility, and an empty or null list hides the whole attachment area.
     */
    private void showAttach(Lifesketch result, LinearLayout attachLl, ImageView playAudioIv, int position) {
        if (result.attachList != null && result.attachList.size() != 0) {
            attachLl.setVisibility(View.VISIBLE);
            switch (result.attachList.get(0).attachmentType) {
                case "IMAGE":
                    loadImage(result.attachList);
                    break;
                case "VIDEO":
                    loadVideo(result.attachList, result.content);
                    break;
                case "AUDIO":
                    loadAudio(result.attachList, playAudioIv, position);
                    break;
                default:
                    break;
            }
        } else {
            attachLl.setVisibility(View.GONE);
        }
    }

    /**
     * Confirm deletes through DetailHomelandActivity.deleteItem only when the context is that
     * activity; otherwise the dialog just closes.
     */
    private void showDeleteDialog(int newsId, int pos) {
        final AlertDialog ad = new AlertDialog.Builder(mContext).create();
        View contentview = LayoutInflater.from(mContext).inflate(R.layout.deteledialog, null);
        TextView view = (TextView) contentview.findViewById(R.id.tv_phone);
        TextView tv_queding = (TextView) contentview.findViewById(R.id.tv_queding);
        TextView tv_cancle = (TextView) contentview.findViewById(R.id.tv_cancle);
        ad.setView(contentview);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ad.dismiss();
            }
        });
        tv_queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
                if (mContext instanceof DetailHomelandActivity) {
                    ((DetailHomelandActivity) mContext).deleteItem(newsId, pos);
                }
            }
        });
        ad.show();
    }

    /**
     * A negative position is ignored; callers must pass a position below getCount().
     */
    public void removeItem(int position) {
        if (position >= 0) {
            list.remove(position);
            this.notifyDataSetChanged();
        }
    }

    //设置播放
    public void setplay(int play) {
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
        curPlayPos = play;
        this.notifyDataSetChanged();
    }

    /**
     * With -1 no row matches, so every audio row binds with the play icon.
     */
    public void stop() {
        curPlayPos = -1;
        this.notifyDataSetChanged();
    }

    //设置其它条目为正在播放
    public void setOther(int other) {
        curPlayPos = other;
        clickOther = true;
        this.notifyDataSetChanged();
    }

    /**
     * The shared animation is stopped on every audio bind; only the row at curPlayPos restarts it,
     * 500 ms after its background is set.
     */
    private void loadAudio(final List<LifesketchAttach> data, final ImageView playAudioIv, final int pos) {
        imageGv.setVisibility(View.GONE);
        videoRl.setVisibility(View.GONE);
        signalImg.setVisibility(View.GONE);
        audioRl.setVisibility(View.VISIBLE);
        playAudioIv.setBackgroundResource(R.color.transparent);
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
        if (pos == curPlayPos) {
            if (clickOther) {
                playAudioIv.setImageResource(R.color.transparent);
                playAudioIv.setBackgroundResource(R.drawable.circle);
                animationDrawable = (AnimationDrawable) playAudioIv.getBackground();
                playAudioIv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animationDrawable.start();
                    }
                }, 500);
                clickOther = false;
            } else {
                playAudioIv.setImageResource(R.mipmap.homeland_btn_stop);
            }
        } else {
            playAudioIv.setImageResource(R.mipmap.homeland_btn_play);
        }

        audioRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the current row toggles pause and play in the service; clicking another
                // row starts its audio without changing curPlayPos here.
                if (curPlayPos == pos) {
                    if (service.isPlaying()) {
                        playAudioIv.setImageResource(R.mipmap.homeland_btn_play);
                        service.pause();
                    } else {
                        playAudioIv.setImageResource(R.mipmap.homeland_btn_stop);
                        service.play(data.get(0).attachmentUrl, pos);
                    }
                } else {
                    service.play(data.get(0).attachmentUrl, pos);
                }
            }
        });
    }


    /**
     * With one attachment, the cover is a frame taken from the video itself; with more, the first
     * two attachments are a cover image and an mp4 in either order, decided by the first one's
     * extension.
     */
    private void loadVideo(List<LifesketchAttach> data, final String title) {
        imageGv.setVisibility(View.GONE);
        signalImg.setVisibility(View.GONE);
        audioRl.setVisibility(View.GONE);
        videoRl.setVisibility(View.VISIBLE);
        String Videourl = "";
        try {
            String photourl = "";
            if (data.size() == 1) {
                createVideoThumbnailView(data.get(0).attachmentUrl, videoIv);
                Videourl = data.get(0).attachmentUrl;
            }else{
                // The extension is read before "?e=": for example "a.jpg?e=9" gives "a.jpg", so
                // the first attachment is the cover and the second is the video. A URL without
                // "?e=" makes substring throw; the catch below then leaves both URLs unset.
                if (data.get(0).attachmentUrl.substring(0, data.get(0).attachmentUrl.indexOf("?e=")).endsWith("png")||
                        data.get(0).attachmentUrl.substring(0, data.get(0).attachmentUrl.indexOf("?e=")).endsWith("jpg")) {
                    photourl = data.get(0).attachmentUrl;
                    Videourl = data.get(1).attachmentUrl;
                } else{
                    if (data.get(0).attachmentUrl.substring(0, data.get(0).attachmentUrl.indexOf("?e=")).endsWith("mp4")){
                        Videourl = data.get(0).attachmentUrl;
                        photourl = data.get(1).attachmentUrl;
                    }
                }
                // Clearing the tag makes a thumbnail thread still running for this reused view
                // fail its tag check, so it cannot overwrite the cover loaded here.
                videoIv.setTag(R.id.iv_video, null);
                GlideUtils.loadImage(mContext, photourl, videoIv, R.mipmap.video_img_loading, R.mipmap.video_img_loading);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        final String finalVideourl = Videourl;
        videoRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, JCPlayViedeoActivity.class);
                intent.putExtra("urlpath", finalVideourl);
                intent.putExtra("title", title);
                mContext.startActivity(intent);
                // Audio in the service is stopped when the video player opens, and likewise when
                // the image viewers open.
                if (service.isPlaying()) {
                    service.stop();
                }
            }
        });
    }

    public void refreshData() {
        list.add(0, specialLifesketch);
        this.notifyDataSetChanged();
    }

    /**
     * Takes the first element out of the passed list itself, so the caller's list loses it; a null
     * or empty list leaves the adapter unchanged.
     */
    public void setRefresh(List<Lifesketch> list) {
        if (list != null && list.size() > 0) {
            this.list.clear();
            specialLifesketch = list.remove(0);
            this.list.addAll(list);
            this.notifyDataSetChanged();
        }

    }

    private void loadImage(List<LifesketchAttach> data) {
        videoRl.setVisibility(View.GONE);
        audioRl.setVisibility(View.GONE);
        final ArrayList<String> pathList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            pathList.add(data.get(i).attachmentUrl);
        }
        // One image is shown alone with a height worked out from its "width*height" imageInfo; two
        // or more go into the grid.
        if (pathList.size() == 1) {//如果只有一张图片则直接显示图片
            imageGv.setVisibility(View.GONE);
            signalImg.setVisibility(View.VISIBLE);
            int realWidth = 0;
            int realHeight = 0;
            if (TextUtils.isEmpty(data.get(0).imageInfo)) {
                realHeight = minHeight;
            } else {
                // The regex "[*]" splits on a literal asterisk, for example "900*600" gives 900
                // and 600.
                String[] str = data.get(0).imageInfo.split("[*]");
                realWidth = Integer.valueOf(str[0]);
                realHeight = Integer.valueOf(str[1]);

                // Trace with minHeight 200 and maxHeight 360: "900*600" has a ratio of 1.5, above
                // 250/300, so the height becomes 600/(900/300) = 200; "200*150" takes the else
                // branch, 150*(300/200) = 150*1 = 150 in integer division, and is clamped up to
                // 200.
                if (realWidth > 300 && realHeight > maxHeight) {
                    if ((realWidth * 1.0f) / realHeight > 250.0f / 300.0f) {
                        realHeight = realHeight / (realWidth / 300);
                    }
                } else {
                    realHeight = realHeight * (300 / realWidth);
                }
            }
            if (realHeight > maxHeight) {
                realHeight = maxHeight;
            } else if (realHeight < minHeight) {
                realHeight = minHeight;
            }

            //重置layoutParams,避免显示错乱
            layoutParams = (LinearLayout.LayoutParams) signalImg.getLayoutParams();
            layoutParams.height = realHeight;
            signalImg.setLayoutParams(layoutParams);
            // The URL tag on signalImg skips reloading when the row is rebound with the same
            // image.
            if (!data.get(0).attachmentUrl.equals(signalImg.getTag(R.id.signalImg))) {
                GlideUtils.loadImage(mContext, data.get(0).attachmentUrl, signalImg, R.mipmap.fing_img_loading, R.mipmap.fing_img_loading);
                signalImg.setTag(R.id.signalImg, data.get(0).attachmentUrl);
            }
            signalImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PushphotoView.class);
                    intent.putExtra("url", pathList);
                    intent.putExtra("position", 0);
                    mContext.startActivity(intent);
                    if (service.isPlaying()) {
                        service.stop();
                    }
                }
            });
            // Cleared so the next single-image bind reads the params of its own row.
            layoutParams = null;
        } else {
            signalImg.setVisibility(View.GONE);
            imageGv.setVisibility(View.VISIBLE);
            imageGv.setImagesData(pathList);
            imageGv.setmOnItemClickListener(new ImageGridView.OnImgItemClickListener() {
                @Override
                public void onImgItemClick(ViewGroup parent, ImageView view, int position) {
                    Intent intent = new Intent(mContext, PushphotoView.class);
                    intent.putExtra("url", pathList);
                    intent.putExtra("position", position);
                    mContext.startActivity(intent);
                    if (service.isPlaying()) {
                        service.stop();
                    }
                }
            });
        }

    }


    /**
     * The frame is extracted on a new thread and posted back through the context, which must be an
     * Activity; it is applied only if the view's tag still holds this URL, so a reused row does
     * not get another video's frame.
     */
    private void createVideoThumbnailView(final String url, final ImageView videoIv) {
        videoIv.setTag(R.id.iv_video, url);

        new Thread() {
            @Override
            public void run() {
                super.run();
                final Bitmap bitmap = createVideoThumbnail(url, 480, 200);
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null && url.equals(videoIv.getTag(R.id.iv_video))) {
                            videoIv.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        }.start();

    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private Bitmap createVideoThumbnail(String url, int width, int height) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        int kind = MediaStore.Images.Thumbnails.MINI_KIND;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                // On API 14 and above the overload that takes a header map is used, with an empty
                // map.
                retriever.setDataSource(url, new HashMap<String, String>());
            } else {
                retriever.setDataSource(url);
            }
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException ex) {
            // Assume this is a corrupt video file
        } catch (RuntimeException ex) {
            // Assume this is a corrupt video file.
        } finally {
            try {
                retriever.release();
            } catch (RuntimeException | java.io.IOException ex) {
                // Ignore failures while cleaning up.
            }
        }
        if (kind == MediaStore.Images.Thumbnails.MICRO_KIND && bitmap != null) {
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
                    ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }
        return bitmap;
    }

    /**
     * Opens the detail page for the poster at the stored position, passing their student and class
     * ids and whether they are the logged-in user.
     */
    public class ItemClick implements View.OnClickListener {
        private int cliccPos;

        public ItemClick(int cliccPos) {
            super();
            this.cliccPos = cliccPos;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(mContext, DetailHomelandActivity.class);
            intent.putExtra("studentId", getItem(cliccPos).studentId);
            intent.putExtra("studentName", getItem(cliccPos).studentName);
            intent.putExtra("classId", getItem(cliccPos).classesId);
            intent.putExtra("boolean", getItem(cliccPos).sendId == ShareData.getUser(mContext).user.userId);
            mContext.startActivity(intent);
        }
    }


    /**
     * Clears the Glide request only on the last row's single image view, because signalImg holds
     * just that row, and drops the service reference.
     */
    public void ondestory() {
        if (signalImg != null) {
            Glide.clear(signalImg);
        }
        service = null;
    }
}

/*
 * Binds each friend-circle post to a list row, showing the avatar, name, text, relative time,
 * replies and one kind of attachment: an image grid or single image, a video, or audio. getView
 * looks up the row's views and stores the attachment views in shared fields. showAttach then picks
 * loadImage, loadVideo or loadAudio from the first attachment's type, and those methods work on
 * whichever row getView last stored. Audio state lives in curPlayPos and clickOther; setplay, stop
 * and setOther change it and call notifyDataSetChanged so rows rebind with the right icon.
 * Deleting goes through a confirm dialog to the owning activity, and replies are posted through
 * IndexModel and appended to the post locally on success.
 */
package com.wz.edu.parent.adapter2;

import android.annotation.TargetApi;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.linearlistview.LinearListView;
import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.base.BaseListAdapter;
import com.wz.edu.parent.adapter.base.ViewHolder;
import com.wz.edu.parent.bean2.FriendCircle;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model2.IndexModel;
import com.wz.edu.parent.ui.activity.home.PlayService;
import com.wz.edu.parent.ui.activity.home.friendcircle.MyFriendCircleActivity;
import com.wz.edu.parent.ui.activity.school.classspace.PushphotoView;
import com.wz.edu.parent.utils.AppUtils;
import com.wz.edu.parent.utils.DataUtil;
import com.wz.edu.parent.utils.ToastUtil;
import com.wz.edu.parent.utils.glidecache.GlideUtils;
import com.wz.edu.parent.utils.record.ShareData;
import com.wz.edu.parent.widget.ImageGridView;
import com.wz.edu.parent.widget.playvideo.JCPlayViedeoActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FriendCircleAdapter2 extends BaseListAdapter<FriendCircle> {

    /**
     * These per-row views are overwritten on every getView call and read by the load methods and
     * their click listeners, so those methods only act on the row currently being bound.
     */
    private ImageGridView imageGv;
    //视频的layout
    private RelativeLayout videoRl;
    private ImageView videoIv;
    private ImageView playVideoIv;
    //音频的layout
    private RelativeLayout audioRl;
    private ImageView playAudioIv;

    private ImageView image_signal;
    private ImageView deleteIv;
    private LinearLayout lin;
    private View lin1;

    /**
     * Owning activity, used to delete posts, to call setService when no player is held, and to
     * post decoded thumbnails back to the UI thread.
     */
    private MyFriendCircleActivity context;
    int screenWidth;//屏幕宽度

    /**
     * screenWidth is measured once here from the plain context.
     */
    public FriendCircleAdapter2(Context mContext, MyFriendCircleActivity con, boolean boo, PlayService service) {
        super(mContext);
        this.context = con;
        this.service = service;
        screenWidth = AppUtils.getScreenWidth(mContext);
    }

    private PlayService service;
    /**
     * Position of the row whose audio is current; -1 matches no row. loadAudio compares it with
     * each row's position to choose the stop icon, the play icon or the animation.
     */
    private int curPlayPos = -1;
    /**
     * Last animation started on the current audio row; it is stopped before each audio bind so at
     * most one keeps running from this adapter.
     */
    private AnimationDrawable animationDrawable;
    /**
     * Set by setOther; makes the next bind of the curPlayPos row show the animated background
     * instead of the stop icon, then loadAudio clears it.
     */
    private boolean clickOther;

    @Override
    public int itemLayoutRes() {
        return R.layout.space_item_layout;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent, ViewHolder holder) {
        final FriendCircle result = getItem(position);

        ImageView photoIv = (ImageView) holder.obtainView(convertView, R.id.iv_photo);
        TextView nameTv = (TextView) holder.obtainView(convertView, R.id.tv_name);
        TextView contentTv = (TextView) holder.obtainView(convertView, R.id.tv_content);
        TextView timeTv = (TextView) holder.obtainView(convertView, R.id.tv_time);
        View view = (View) holder.obtainView(convertView, R.id.view);
        LinearListView lv = (LinearListView) holder.obtainView(convertView, R.id.reply_list);
        LinearLayout attachLl = (LinearLayout) holder.obtainView(convertView, R.id.attachll);
        final LinearLayout replyContent = (LinearLayout) holder.obtainView(convertView, R.id.reply_content);
        final EditText replyEt = (EditText) holder.obtainView(convertView, R.id.edit_reply);
        TextView replyTv = (TextView) holder.obtainView(convertView, R.id.text_reply);
        TextView replyIv = (TextView) holder.obtainView(convertView, R.id.editIv);


        imageGv = (ImageGridView) holder.obtainView(convertView, R.id.image_grid);
        videoRl = (RelativeLayout) holder.obtainView(convertView, R.id.videoRl);
        videoIv = (ImageView) holder.obtainView(convertView, R.id.iv_video);
        playVideoIv = (ImageView) holder.obtainView(convertView, R.id.iv_video_play);
        audioRl = (RelativeLayout) holder.obtainView(convertView, R.id.audioRl);

        image_signal = (ImageView) holder.obtainView(convertView, R.id.image_signal);

        playAudioIv = (ImageView) holder.obtainView(convertView, R.id.iv_play_voice);
        deleteIv = (ImageView) holder.obtainView(convertView, R.id.deleteIv);
        lin = (LinearLayout) holder.obtainView(convertView, R.id.lin);
        lin1 = (View) holder.obtainView(convertView, R.id.lin1);

        // Rounded backgrounds follow the row's place: with three rows, position 0 gets the top
        // shape, 2 the bottom shape and 1 plain white, while a single row gets the fully rounded
        // shape.
        if (getCount() == 1) {
            convertView.setBackgroundResource(R.drawable.shape_school_bg);
        } else {
            if (position == 0) {
                convertView.setBackgroundResource(R.drawable.shape_item_top_bg);
            } else if (position == getCount() - 1) {
                convertView.setBackgroundResource(R.drawable.shape_item_bottom_bg);
            } else {
                convertView.setBackgroundResource(R.color.white);
            }
        }


        // Reset first because the row view is reused; then the post's creator sees the delete
        // button and every other user sees the reply button.
        deleteIv.setVisibility(View.INVISIBLE);
        if (!TextUtils.isEmpty(result.creatorId + "")) {

            if (result.creatorId != ShareData.getUser(mContext).user.userId) {
                deleteIv.setVisibility(View.INVISIBLE);
                replyIv.setVisibility(View.VISIBLE);
            } else {
                deleteIv.setVisibility(View.VISIBLE);
                replyIv.setVisibility(View.INVISIBLE);
            }
        }

        deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPop(result);

            }
        });

        GlideUtils.loadRoundImage(mContext, result.headerPic, photoIv,
                R.mipmap.test, R.mipmap.test);
        nameTv.setText(result.creator);
        if (!TextUtils.isEmpty(result.content)) {
            contentTv.setVisibility(View.VISIBLE);
            // When the post has no text, the spacer view takes the text's place.
            view.setVisibility(View.GONE);
            contentTv.setText(result.content);
        } else {
            contentTv.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);
        }

        timeTv.setText(DataUtil.formatTimeDynamic(result.dtCreate));

        showAttach(result, attachLl, playAudioIv, position);

        //底下的view
        if (position == getCount() - 1) {
            // The divider under the row is hidden only for the last row.
            lin1.setVisibility(View.GONE);
        } else {
            lin1.setVisibility(View.VISIBLE);
        }


        // A new ReplyAdapter is built on every bind from the post's replyList; a null or empty
        // list hides the reply view.
        if (result.replyList == null || result.replyList.size() == 0) {
            lv.setVisibility(View.GONE);
        } else {
            lv.setVisibility(View.VISIBLE);

            ReplyAdapter replyAdapter = new ReplyAdapter(mContext);
            replyAdapter.setList(result.replyList);
            lv.setAdapter(replyAdapter);
        }

        replyIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the inline reply box for this row only.
                replyContent.setVisibility(View.VISIBLE);

            }
        });

        replyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty input only shows a toast. Otherwise the box is hidden while the request
                // runs and shown again with the server message if it fails.
                if (TextUtils.isEmpty(replyEt.getText())) {
                    ToastUtil.showToast("还是先输入点内容吧~");
                } else {
                    replyContent.setVisibility(View.GONE);
                    IndexModel model = new IndexModel();
                    Callback<FriendCircle.ReplyListBean> callback = new Callback<FriendCircle.ReplyListBean>() {
                        @Override
                        public void onSuccess(FriendCircle.ReplyListBean replyListBean) {
                            // The returned reply is appended to the post object held in the
                            // adapter's list, creating the list when absent, so the rebind shows
                            // it without reloading the feed.
                            if (result.replyList == null) {
                                result.replyList = new ArrayList<>();
                            }
                            result.replyList.add(replyListBean);
                            replyEt.setText("");
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onSuccess(List<FriendCircle.ReplyListBean> result) {

                        }

                        @Override
                        public void onHttpError(String msg) {
                            replyContent.setVisibility(View.VISIBLE);
                            ToastUtil.showToast(msg);
                        }
                    };
                    model.replyCircle(result.id, replyEt.getText().toString(), callback);
                }

            }
        });


        return convertView;
    }

    /**
     * Only the first attachment's type decides the layout, matched exactly against "IMAGE",
     * "VIDEO" or "AUDIO". Each loader hides the views of the other kinds, so a reused row does not
     * keep the previous post's attachment.
     */
    private void showAttach(FriendCircle result, LinearLayout attachLl, ImageView playAudioIv, int position) {
        if (result.attachList == null || result.attachList.size() == 0) {
            attachLl.setVisibility(View.GONE);
        } else {
            attachLl.setVisibility(View.VISIBLE);
            String type = result.attachList.get(0).attachType;

            switch (type) {
                case "IMAGE":
                    loadImage(result.attachList);
                    break;
                case "VIDEO":
                    loadVideo(result.attachList, result.content);
                    break;
                case "AUDIO":
                    loadAudio(result.attachList, playAudioIv, position);
                    break;
            }
        }
    }

    public void setservice(PlayService mPlayService) {
        // Click handlers read this field when clicked, so rows that are already bound use the new
        // player too.
        this.service = mPlayService;
    }

    /**
     * Sets this row's play button from the shared state: another row gets the play icon, and the
     * current row gets the stop icon or, right after setOther, the animated circle background,
     * started 500 ms later.
     */
    private void loadAudio(final List<FriendCircle.AttachListBean> data, final ImageView playAudioIv, final int pos) {
        imageGv.setVisibility(View.GONE);
        videoRl.setVisibility(View.GONE);
        image_signal.setVisibility(View.GONE);
        audioRl.setVisibility(View.VISIBLE);
        playAudioIv.setBackgroundResource(R.color.transparent);
        /*播放语音     切换其他item才停止*/
        if (this.animationDrawable != null) {
            // Any running animation is stopped on each audio bind; a new one is started only for
            // the current row when clickOther is set.
            this.animationDrawable.stop();
        }

        if (pos == this.curPlayPos) {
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

        // A click on the current row toggles pause and play and swaps the icon directly. A click
        // on another row starts that row's first attachment URL with its position, asking the
        // activity for a player when none is held.
        audioRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (curPlayPos == pos) {
                    if (service != null && service.isPlaying()) {//正在播放状态
                        playAudioIv.setImageResource(R.mipmap.homeland_btn_play);
                        service.pause();
                    } else {
                        playAudioIv.setImageResource(R.mipmap.homeland_btn_stop);
                        service.play(data.get(0).attachUrl, pos);
                    }
                } else {
                    if (service == null) {
                        context.setService();
                    }
                    service.play(data.get(0).attachUrl, pos);
                }
            }
        });
    }

    /**
     * Shows the video block and opens the player activity with the video URL and the post text as
     * title. With one attachment the thumbnail is decoded from the video itself in the background;
     * with more, a cover image is loaded by URL.
     */
    private void loadVideo(List<FriendCircle.AttachListBean> data, final String title) {
        imageGv.setVisibility(View.GONE);
        audioRl.setVisibility(View.GONE);
        image_signal.setVisibility(View.GONE);
        videoRl.setVisibility(View.VISIBLE);
        final String Videourl;
        String picUrl;
        if (data.size() == 1) {
            createVideoThumbnailView(data.get(0).attachUrl, videoIv);
            Videourl = data.get(0).attachUrl;
        } else {
            // With two or more attachments, the first two are a cover image and a video in either
            // order. They are told apart by the extension before "?e=", if any. Example:
            // "a.jpg?e=9" becomes "a.jpg", so item 0 is the cover and item 1 is
            // the video. When there is no png, jpg or mp4 match, both URLs are empty.
            if (data.get(0).attachUrl.split("\\?e=")[0].endsWith("png") || data.get(0).attachUrl.split("\\?e=")[0].endsWith("jpg")) {
                picUrl = data.get(0).attachUrl;
                Videourl = data.get(1).attachUrl;
            } else if (data.get(0).attachUrl.split("\\?e=")[0].endsWith("mp4")) {
                Videourl = data.get(0).attachUrl;
                picUrl = data.get(1).attachUrl;
            } else {
                picUrl = "";
                Videourl = "";
            }
            // Clearing the tag makes any background thumbnail still pending for this reused view
            // drop its result, so the cover image stays.
            videoIv.setTag(R.id.iv_video, null);
            GlideUtils.loadImage(mContext, picUrl, videoIv, R.mipmap.video_img_loading, R.mipmap.video_img_loading);
        }

        videoRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, JCPlayViedeoActivity.class);
                intent.putExtra("urlpath", Videourl);
                intent.putExtra("title", title);
                mContext.startActivity(intent);
                // Audio that is playing is stopped when the video player opens.
                if (service != null && service.isPlaying())
                    service.stop();
            }
        });
    }

    /**
     * One image is shown in a single view sized from its recorded dimensions, and several fill the
     * grid. Both paths open PushphotoView with the full URL list and the tapped index, stopping
     * any playing audio.
     */
    private void loadImage(final List<FriendCircle.AttachListBean> data) {
        videoRl.setVisibility(View.GONE);
        audioRl.setVisibility(View.GONE);
        final ArrayList<String> pathList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            pathList.add(data.get(i).attachUrl);
        }
        if (pathList.size() == 1) {
            image_signal.setVisibility(View.VISIBLE);
            imageGv.setVisibility(View.GONE);
            int height = 200;
            // imageInfo holds the width and height separated by '*'. For "600*800" both sizes pass
            // the first test, and 600/800 = 0.75 is not above 300/360 ≈ 0.83, so height stays 800.
            // It is then clamped into 200..360, giving 360, and the view gets half of that, 180dp.
            if (TextUtils.isEmpty(data.get(0).imageInfo)) {
                height = 200;
            } else {
                String[] split = data.get(0).imageInfo.split("[*]");
                int width = Integer.valueOf(split[0]);
                height = Integer.valueOf(split[1]);
                if (width > 300 && height > 360) {
                    if (width * 1.0f / height > 300 / 360f) {
                        height = height / (width / 300);
                    }
                } else {
                    height = (int) (height * 1.0f * (300 / width));
                }
            }
            if (height > 360) {
                height = 360;
            }
            if (height < 200) {
                height = 200;
            }
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) image_signal.getLayoutParams();
            layoutParams.height = AppUtils.dip2px(mContext, height / 2);
            image_signal.setLayoutParams(layoutParams);
            // The URL tag skips the reload when this reused view already shows the same image.
            if (!data.get(0).attachUrl.equals(image_signal.getTag(R.id.signalImg))) {
                GlideUtils.loadImage(mContext, data.get(0).attachUrl, image_signal, R.mipmap.fing_img_loading, R.mipmap.fing_img_loading);
                image_signal.setTag(R.id.signalImg, data.get(0).attachUrl);
            }

            image_signal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PushphotoView.class);
                    intent.putExtra("url", pathList);
                    intent.putExtra("position", 0);
                    mContext.startActivity(intent);
                    if (service != null && service.isPlaying())
                        service.stop();
                }
            });
        } else {
            image_signal.setVisibility(View.GONE);
            imageGv.setVisibility(View.VISIBLE);
            imageGv.setImagesData(pathList);
            imageGv.setmOnItemClickListener(new ImageGridView.OnImgItemClickListener() {
                @Override
                public void onImgItemClick(ViewGroup parent, ImageView view, int position) {
                    Intent intent = new Intent(mContext, PushphotoView.class);
                    intent.putExtra("url", pathList);
                    intent.putExtra("position", position);
                    mContext.startActivity(intent);
                    if (service != null && service.isPlaying())
                        service.stop();
                }
            });
        }
    }


    @Override
    public int getCount() {
        // The first and last row backgrounds in getView depend on this count.
        return list.size();

    }

    /**
     * Confirm dialog for deleting a post: confirming hands the post to the activity's delete and
     * closes the dialog, while cancel only closes it.
     */
    public void showPop(final FriendCircle result) {

        final AlertDialog ad = new AlertDialog.Builder(mContext).create();

        View view1 = LayoutInflater.from(mContext).inflate(R.layout.deteledialog, null);


        TextView view11 = (TextView) view1.findViewById(R.id.tv_phone);
        TextView tv_queding = (TextView) view1.findViewById(R.id.tv_queding);

        TextView tv_cancle = (TextView) view1.findViewById(R.id.tv_cancle);

        ad.setView(view1);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ad.dismiss();
            }
        });
        tv_queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.delete(result);
                ad.dismiss();
            }
        });
        ad.show();//显示对话框
    }

    //设置当前播放ID
    public void setplay(int play) {
        // Marks a row as the current audio and rebinds all rows, so it gets the stop icon and the
        // others get the play icon.
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
        curPlayPos = play;
        notifyDataSetChanged();
    }

    public void stop() {
        // -1 matches no position, so every audio row rebinds with the play icon.
        curPlayPos = -1;
        notifyDataSetChanged();
    }

    public void setOther(int other) {
        // Like setplay, but the chosen row shows the animated background on its next bind.
        curPlayPos = other;
        clickOther = true;
        notifyDataSetChanged();
    }

    /**
     * Decodes a frame on a new thread and posts it to the UI thread. The URL stored as a tag
     * before the work starts is checked again afterwards, so a bitmap for a view that was rebound
     * to another post is dropped. A null result leaves the current image unchanged.
     */
    private void createVideoThumbnailView(final String url, final ImageView videoIv) {
        videoIv.setTag(R.id.iv_video, url);
        new Thread() {
            @Override
            public void run() {
                super.run();
                final Bitmap videoThumbnail = createVideoThumbnail(url, 480, 200);
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (videoThumbnail != null && url.equals(videoIv.getTag(R.id.iv_video)))
                            videoIv.setImageBitmap(videoThumbnail);
                    }
                });
            }
        }.start();
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private Bitmap createVideoThumbnail(String url, int width, int height) {
        Bitmap bitmap = null;
        //MINI_KIND: 512 x 384， MICRO_KIND: 96 x 96
        int kind = MediaStore.Video.Thumbnails.MINI_KIND;
        //创建android提供的多媒体数据源获取类实例
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();

        try {
            //获取视频的一帧
            if (Build.VERSION.SDK_INT >= 14) {
                retriever.setDataSource(url, new HashMap<String, String>());
            } else {
                retriever.setDataSource(url);
            }
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException ex) {
            // Assume this is a corrupt video file
        } catch (RuntimeException ex) {
            //some times, it may show not supoort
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
}

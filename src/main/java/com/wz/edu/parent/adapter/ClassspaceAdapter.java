/*
 * Binds each class-space post in a list to a row that shows the poster's avatar, name, text,
 * relative time and at most one kind of attachment: a single image or image grid, a voice clip, or
 * a video. getView fills the row and, through showAttach, passes the post's attachments to
 * loadImage, loadAudio or loadVideo. These loaders read row views that getView has just stored in
 * instance fields, so they must only run inside getView. Voice playback goes through a shared
 * PlayService, and the fragment calls setplay, stop and setOther to move curPlayPos and redraw
 * every row's play icon. Deletion is confirmed in a dialog and then handed to the fragment.
 */
package com.wz.edu.parent.adapter;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.base.BaseListAdapter;
import com.wz.edu.parent.adapter.base.ViewHolder;
import com.wz.edu.parent.bean.ClassesSpaceAttach;
import com.wz.edu.parent.bean.ClassesSpcItem;
import com.wz.edu.parent.ui.activity.home.PlayService;
import com.wz.edu.parent.ui.activity.school.classspace.PushphotoView;
import com.wz.edu.parent.ui.fragment.school.ClassspaceItemFragment;
import com.wz.edu.parent.utils.AppUtils;
import com.wz.edu.parent.utils.DataUtil;
import com.wz.edu.parent.utils.glidecache.GlideUtils;
import com.wz.edu.parent.utils.record.ShareData;
import com.wz.edu.parent.widget.ImageGridView;
import com.wz.edu.parent.widget.playvideo.JCPlayViedeoActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ClassspaceAdapter extends BaseListAdapter<ClassesSpcItem> {
    int screenWidth;
    /**
     * Views of the row being bound. getView reassigns them on every call, so after binding they
     * refer to the row bound last, and the loaders read them only during that call.
     */
    private ImageGridView imageGv;
    private RelativeLayout videoRl;
    private RelativeLayout audioRl;
    private ImageView image_signal;
    private ImageView deleteIv;
    private ImageView videoIv;
    private ImageView playVideoIv;
    private ImageView playAudioIv;
    private PlayService service;
    /**
     * One animation held for all rows. It is stopped before each voice row is bound and in
     * setplay.
     */
    private AnimationDrawable animationDrawable;
    /**
     * Set by setOther and cleared in loadAudio when the matching row next queues its animation.
     */
    private boolean clickOther;
    private View lin1;
    private LinearLayout lin;
    /**
     * Position of the row whose audio is current, or -1 when there is none.
     */
    private int curPlayPos=-1;
    /**
     * Owning fragment. It receives delete requests and is asked to create the service when none is
     * set.
     */
    private ClassspaceItemFragment context;

    public ClassspaceAdapter(Context mContext, ClassspaceItemFragment con,boolean boo,PlayService service) {
        super(mContext);
        context=con;
        this.service=service;
        screenWidth = AppUtils.getScreenWidth(mContext);
    }

    @Override
    public int itemLayoutRes() {
        return R.layout.space_item_layout;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent, ViewHolder holder) {
        final ClassesSpcItem result = getItem(position);
        ImageView photoIv = holder.obtainView(convertView, R.id.iv_photo);
        TextView nameTv = holder.obtainView(convertView, R.id.tv_name);
        final TextView contentTv = holder.obtainView(convertView, R.id.tv_content);
        TextView timeTv = holder.obtainView(convertView, R.id.tv_time);
        View view = holder.obtainView(convertView, R.id.view);
        final LinearLayout attachLl = holder.obtainView(convertView, R.id.attachll);
        imageGv = holder.obtainView(convertView, R.id.image_grid);
        videoRl = holder.obtainView(convertView, R.id.videoRl);
        videoIv = holder.obtainView(convertView, R.id.iv_video);
        playVideoIv = holder.obtainView(convertView, R.id.iv_video_play);
        audioRl = holder.obtainView(convertView, R.id.audioRl);
        image_signal = holder.obtainView(convertView, R.id.image_signal);
        playAudioIv = holder.obtainView(convertView, R.id.iv_play_voice);
        deleteIv = holder.obtainView(convertView, R.id.deleteIv);
        lin = holder.obtainView(convertView, R.id.lin);
        lin1 = holder.obtainView(convertView, R.id.lin1);
        // With 3 rows, position 0 gets the top shape, 1 plain white and 2 the bottom shape; a
        // single row gets the full rounded shape instead.
        if (getCount() == 1) {
            convertView.setBackgroundResource(R.drawable.shape_school_bg);
        } else if (position == 0) {
            convertView.setBackgroundResource(R.drawable.shape_item_top_bg);
        } else if (position == getCount() - 1) {
            convertView.setBackgroundResource(R.drawable.shape_item_bottom_bg);
        } else {
            convertView.setBackgroundResource(R.color.white);
        }
        // Hidden first so a recycled row never keeps the icon of its previous post. It is shown
        // only when createBy, trimmed and parsed as a decimal integer, equals the logged-in user's
        // id. An empty or null createBy leaves it hidden.
        deleteIv.setVisibility(View.INVISIBLE);
        if (!TextUtils.isEmpty(result.createBy)) {
            if (Integer.parseInt(result.createBy.trim()) != ShareData.getUser(mContext).user.userId) {
                deleteIv.setVisibility(View.INVISIBLE);
            } else {
                deleteIv.setVisibility(View.VISIBLE);
            }
        }

        deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPop(result);
            }
        });
        GlideUtils.loadRoundImage(mContext, result.photo,photoIv, R.mipmap.test,  R.mipmap.test);
        nameTv.setText(result.createName);
        // The text and the spacer view are shown in turn: with no text the spacer takes its place.
        if (!TextUtils.isEmpty(result.text)) {
            contentTv.setVisibility(View.VISIBLE);
            view.setVisibility(View.GONE);
            contentTv.setText(result.text);
        } else {
            contentTv.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);
        }
        timeTv.setText(DataUtil.formatTimeDynamic(result.createTime));

        // Must run after the fields above are reassigned, because the loaders draw on them.
        showAttach(result, attachLl, playAudioIv, position);

        // lin1 is hidden only on the last row.
        if (position == getCount() - 1) {
            lin1.setVisibility(View.GONE);
        } else {
            lin1.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    private void showAttach(final ClassesSpcItem result, LinearLayout attachLl, ImageView playAudioIv, int position) {
        if (result.attachList == null || result.attachList.size() == 0) {
            attachLl.setVisibility(View.GONE);
        } else {
            attachLl.setVisibility(View.VISIBLE);
            // Only the first attachment's type is checked, and it decides how the whole list is
            // shown. Any other type matches no case, so no loader runs and the attachment views
            // keep the visibility they already had.
            switch (result.attachList.get(0).type) {
                case "0":
                    //0=图片
                    loadImage(result.attachList);
                    break;
                case "1":
                    //1=语音
                    loadAudio(result.attachList, playAudioIv, position);
                    break;
                case "2":
                    //2=视频
                    loadVideo(result.attachList,result.text);
                    break;
            }
        }
    }

    /**
     * Replaces the service that later play, pause and stop calls from rows use.
     */
    public void setservice(PlayService mPlayService) {
        service=mPlayService;
    }

    /**
     * Picks the icon from curPlayPos. On the current row it shows the delayed animation if
     * setOther has just flagged it, and the stop icon otherwise. Every other row shows the play
     * icon.
     */
    private void loadAudio(final List<ClassesSpaceAttach> data, ImageView playAudioIv, final int  pos) {
        imageGv.setVisibility(View.GONE);
        videoRl.setVisibility(View.GONE);
        image_signal.setVisibility(View.GONE);
        audioRl.setVisibility(View.VISIBLE);
        playAudioIv.setBackgroundResource(R.color.transparent);
        if (animationDrawable!=null){
            animationDrawable.stop();
        }
        if (pos==curPlayPos){
            if (clickOther){
                playAudioIv.setImageResource(R.color.transparent);
                playAudioIv.setBackgroundResource(R.drawable.circle);
                animationDrawable = (AnimationDrawable) playAudioIv.getBackground();
                // The animation starts after 500 ms. clickOther is cleared at once, so a later
                // rebind of the same row shows the stop icon instead.
                playAudioIv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animationDrawable.start();
                    }
                }, 500);
                clickOther=false;
            }else {
                playAudioIv.setImageResource(R.mipmap.homeland_btn_stop);
            }
        }else {
            playAudioIv.setImageResource(R.mipmap.homeland_btn_play);
        }

        // Clicking the current row toggles pause and resume and sets its icon directly. Clicking
        // another row asks the fragment for a service if none is set, then plays this position.
        // Only the first attachment's url is played.
        audioRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (curPlayPos==pos) {
                    if (service!=null&&service.isPlaying()) {
                        playAudioIv.setImageResource(R.mipmap.homeland_btn_play);
                        service.pause();
                    } else {
                        playAudioIv.setImageResource(R.mipmap.homeland_btn_stop);
                        service.play(data.get(0).url, pos);
                    }
                }else{
                    if (service==null){
                        context.setService();
                    }
                    service.play(data.get(0).url, pos);
                }

            }
        });
    }

    /**
     * With one attachment, that attachment is the video and its thumbnail is decoded from the
     * video itself. With two or more, the first two are a cover image and a video in either order.
     * The order is judged by the first url's extension before "?e=". For example, "a.mp4?e=9"
     * gives "a.mp4", so the first url is the video and the second is the cover. A url without
     * "?e=" is judged whole.
     */
    private void loadVideo(final List<ClassesSpaceAttach> data, final String title) {
        imageGv.setVisibility(View.GONE);
        audioRl.setVisibility(View.GONE);
        image_signal.setVisibility(View.GONE);
        videoRl.setVisibility(View.VISIBLE);
        String Videourl = "";
        String photourl = "";
        if (data.size() == 1) {
            // Thumbnail decoding runs off the UI thread. The tag it sets lets the result be
            // dropped if the view is rebound in the meantime.
            createVideoThumbnailView(data.get(0).url, videoIv);
            Videourl = data.get(0).url;
        } else {
            // If the first url ends with none of png, jpg or mp4, both urls stay empty.
            if (data.get(0).url.split("\\?e=")[0].endsWith("png") || data.get(0).url.split("\\?e=")[0].endsWith("jpg")) {
                photourl = data.get(0).url;
                Videourl = data.get(1).url;
            } else if (data.get(0).url.split("\\?e=")[0].endsWith("mp4")) {
                Videourl = data.get(0).url;
                photourl = data.get(1).url;
            }
            // Clearing the tag makes any thumbnail still decoding for this recycled view's earlier
            // url fail its tag check, so it cannot replace the cover loaded here.
            videoIv.setTag(R.id.iv_video, null);
            GlideUtils.loadImage(mContext, photourl, videoIv, R.mipmap.video_img_loading,  R.mipmap.video_img_loading);
        }
        final String finalVideourl = Videourl;
        // Opening the player also stops the voice service if it is playing.
        videoRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, JCPlayViedeoActivity.class);
                intent.putExtra("urlpath", finalVideourl);
                intent.putExtra("title", title);
                mContext.startActivity(intent);
                if (service!=null&&service.isPlaying()){
                    service.stop();
                }
            }
        });
    }

    /**
     * One image is shown alone, with a height derived from its stored size; two or more go into
     * the grid. Either way, a tap opens the photo viewer with all urls and the tapped index, and
     * stops voice playback.
     */
    private void loadImage(final List<ClassesSpaceAttach> data) {
        videoRl.setVisibility(View.GONE);
        audioRl.setVisibility(View.GONE);
        final ArrayList<String> pathList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            pathList.add(data.get(i).url);
        }
        if (pathList.size() == 1) {
            image_signal.setVisibility(View.VISIBLE);
            imageGv.setVisibility(View.GONE);
            int height;
            // imageInfo is read as "width*height". The result is clamped to 200..360 and halved
            // into dp. "1200*800": ratio 1.5 > 5/6, so 800 / (1200/300) = 200, giving 100 dp.
            // "900*1200": ratio 0.75, so 1200 clamps to 360, giving 180 dp. "200*300" scales to
            // width 300: 300 * 1.5 = 450, clamped to 360. No info gives 100 dp. cc/300 is integer
            // division, so a 500-wide image divides by 1.
            if (TextUtils.isEmpty(data.get(0).imageInfo)) {
                height = 200;
            } else {
                String[] split = data.get(0).imageInfo.split("[*]");
                int cc = (int) Integer.valueOf(split[0]);
                int xx = (int) Integer.valueOf(split[1]);
                if (cc > 300 && xx > 360) {
                    if (cc * 1.0f / xx > (5f / 6)) {
                        height = xx / (cc / 300);
                    } else {
                        height = xx;
                    }
                } else {
                    height = (int) (xx * (300 / (cc * 1.0f)));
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
            // The url is kept in a tag so a rebind with the same url skips reloading.
            if (!data.get(0).url.equals(image_signal.getTag(R.id.signalImg))) {
                GlideUtils.loadImage(mContext, data.get(0).url, image_signal, R.mipmap.fing_img_loading,  R.mipmap.fing_img_loading);
                image_signal.setTag(R.id.signalImg, data.get(0).url);
            }
            image_signal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PushphotoView.class);
                    intent.putExtra("url", pathList);
                    intent.putExtra("position", 0);
                    mContext.startActivity(intent);
                    if (service!=null&&service.isPlaying()){
                        service.stop();
                    }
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
                    if (service!=null&&service.isPlaying()){
                        service.stop();
                    }
                }
            });
        }
    }


    /**
     * Counts the base adapter's list directly.
     */
    @Override
    public int getCount() {
        return list.size();
    }


    /**
     * The confirm button hands the post to the fragment's delete and closes the dialog; cancel
     * only closes it.
     */
    public void showPop(final ClassesSpcItem result) {
        final AlertDialog ad = new AlertDialog.Builder(mContext).create();
        View view = LayoutInflater.from(mContext).inflate(R.layout.deteledialog, null);
        TextView view1 = (TextView) view.findViewById(R.id.tv_phone);
        TextView tv_queding = (TextView) view.findViewById(R.id.tv_queding);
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
                context.delete(result);
                ad.dismiss();
            }
        });
        ad.show();
    }


    /**
     * Stops any running animation, moves curPlayPos and redraws all rows, so the old row returns
     * to the play icon and the new one shows stop.
     */
    public void setplay(int  play){
        if (animationDrawable!=null){
            animationDrawable.stop();
        }
        curPlayPos=play;
        notifyDataSetChanged();
    }
    /**
     * Clears the playing row, so every row redraws with the play icon.
     */
    public void stop() {
        curPlayPos=-1;
        notifyDataSetChanged();
    }
    /**
     * Like setplay, but it also sets clickOther so the next bind of that row queues the animation
     * once. It does not stop the running animation.
     */
    public void setOther(int oth){
        curPlayPos=oth;
        clickOther=true;
        notifyDataSetChanged();
    }
    /**
     * Decodes on a new thread and posts the bitmap back through the view. The bitmap is applied
     * only if it is non-null and the view's tag still holds this url, so a recycled view never
     * shows another post's frame.
     */
    private void createVideoThumbnailView(final String url,final ImageView videoIv) {
        videoIv.setTag(R.id.iv_video, url);
        new Thread(){
            @Override
            public void run() {
                super.run();
                final Bitmap videoThumbnail = createVideoThumbnail(url, 480, 200);
                videoIv.post(new Runnable() {
                    @Override
                    public void run() {
                        if (videoThumbnail!=null&&url.equals(videoIv.getTag(R.id.iv_video))){
                            videoIv.setImageBitmap(videoThumbnail);
                        }
                    }
                });
            }
        }.start();

    }
    /**
     * Opens url with MediaMetadataRetriever, passing an empty header map on API 14 and above, and
     * grabs a frame. Any runtime failure while opening or reading leaves the result null, and the
     * retriever is released in every case.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private Bitmap createVideoThumbnail(String url, int width, int height) {
        Bitmap bitmap = null;
        int kind = MediaStore.Video.Thumbnails.MINI_KIND;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                retriever.setDataSource(url, new HashMap<String, String>());
            } else {
                retriever.setDataSource(url);
            }
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException ex) {
            // Assume this is a corrupt video file
        } catch (RuntimeException ex) {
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

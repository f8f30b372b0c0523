/*
 * Binds each post of a friend-circle list to a row: author avatar and name, text, time, replies, a
 * reply box, a delete button for the user's own posts, and an image, video or audio attachment.
 * getView stores the row's attachment views in fields first, then showAttach sends the first
 * attachment's type to loadImage, loadVideo or loadAudio, which draw into those fields, so this
 * order must be kept. Audio state is shared through curPlayPos and clickOther. setplay, stop and
 * setOther change it and rebind every row, and loadAudio reads it to choose each row's icon and
 * animation. Deleting a post and getting the playback service go through the hosting activity.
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
import com.wz.edu.parent.ui.activity.home.friendcircle.FriendCircleListActivity;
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

public class FriendCircleAdapter extends BaseListAdapter<FriendCircle> {
    /**
     * This field and the view fields below hold the views of the row currently being bound, not of
     * any one post; each getView call overwrites them before the load helpers use them.
     */
    private LinearLayout lin;
    private View lin1;
    //录音动画
    private AnimationDrawable audioAnim;
    private ImageView playAudioIv;
    private ImageGridView imageGv;
    private FriendCircleListActivity context;
    private ImageView deleteIv;
    private ImageView videoIv;
    private RelativeLayout videoRl;
    private RelativeLayout audioRl;
    /**
     * Shows a post that has exactly one image, sized from its stored dimensions; posts with more
     * images use imageGv instead.
     */
    private ImageView image_signal;

    /**
     * Circle animation shown on a row's play button after setOther; it is stopped on each audio
     * bind and in setplay before another one starts.
     */
    private AnimationDrawable animationDrawable;//点击其他item后，点击播放按钮，动画
    /**
     * Set by setOther and cleared by the next loadAudio bind of the playing row, so the circle
     * animation is shown only once per call.
     */
    private boolean clickOther;
    private PlayService service;
    int screenWidth ;
    private ImageView playVideoIv;
    /**
     * Position of the row whose audio is active; -1 matches no row, so every row shows the play
     * icon.
     */
    private int curPlayPos=-1;

    /**
     * Keeps the activity for deleting posts, getting a service and running UI-thread work, keeps
     * the playback service, which may be null until setservice is called, and caches the screen
     * width.
     */
    public  FriendCircleAdapter(Context mContext, FriendCircleListActivity con,boolean boo,PlayService service) {
        super(mContext);

        this. context=con;
        this. service=service;
        screenWidth=AppUtils.getScreenWidth(mContext);
    }


    @Override
    public int itemLayoutRes() {
        return R.layout.space_item_layout;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        // Row views are found through the holder on every bind because convertView is reused
        // between positions, so every visibility and listener below must be set again each time.
        final  FriendCircle    result=getItem(position);
        ImageView photoIv=(ImageView) holder.obtainView(convertView, R.id.iv_photo);
        final  TextView nameTv=(TextView) holder.obtainView(convertView, R.id.tv_name);
        final TextView contentTv=(TextView) holder.obtainView(convertView, R.id.tv_content);
        final TextView timeTv=(TextView) holder.obtainView(convertView, R.id.tv_time);
        View view=holder.obtainView(convertView, R.id.view);
        LinearListView    listView=(LinearListView) holder.obtainView(convertView, R.id.reply_list);
        LinearLayout    attachLl=(LinearLayout) holder.obtainView(convertView, R.id.attachll);
        final LinearLayout replyContent=(LinearLayout) holder.obtainView(convertView, R.id.reply_content);
        final EditText replyEt=(EditText)holder.obtainView(convertView, R.id.edit_reply);
        final TextView replyTv=(TextView)holder.obtainView(convertView, R.id.text_reply);
        final TextView replyIv=(TextView)holder.obtainView(convertView, R.id.editIv);
        final ImageView audioIv=(ImageView)holder.obtainView(convertView, R.id.voice_play);

        // These go into fields rather than locals because showAttach and the load helpers use them
        // without taking them as parameters.
        imageGv = (ImageGridView) holder.obtainView(convertView, R.id.image_grid);
        videoRl = (RelativeLayout) holder.obtainView(convertView, R.id.videoRl);
        videoIv = (ImageView) holder.obtainView(convertView, R.id.iv_video);
        playVideoIv = (ImageView) holder.obtainView(convertView, R.id.iv_video_play);
        audioRl = (RelativeLayout) holder.obtainView(convertView, R.id.audioRl);
        image_signal=(ImageView) holder.obtainView(convertView, R.id.image_signal);

        playAudioIv = (ImageView) holder.obtainView(convertView, R.id.iv_play_voice);
        deleteIv = (ImageView) holder.obtainView(convertView, R.id.deleteIv);
        lin = (LinearLayout) holder.obtainView(convertView, R.id.lin);
        lin1=  holder.obtainView(convertView, R.id.lin1);


        // Picks the row shape from its place in the list: with one post it gets the full shape,
        // otherwise the first gets the top shape, the last the bottom one and the rest plain
        // white; with 3 posts, positions 0, 1 and 2 get top, white and bottom.
        if(getCount()==1){
            convertView.setBackgroundResource(R.drawable.shape_school_bg);
        }else if (position == 0) {
            convertView.setBackgroundResource(R.drawable.shape_item_top_bg);
        } else if (position == getCount() - 1) {
            convertView.setBackgroundResource(R.drawable.shape_item_bottom_bg);
        } else {
            convertView.setBackgroundResource(R.color.white);
        }

        // Reset first so a recycled row does not keep the delete button of a post bound earlier.
        deleteIv.setVisibility(View.INVISIBLE);
        if(!TextUtils.isEmpty(result.creatorId+"")){
            // The creator id is compared with the logged-in user's id: the author gets the delete
            // button and no reply button, everyone else gets the reverse.
            if(result.creatorId!=ShareData.getUser(mContext).user.userId){//不等于当前登录人
                deleteIv.setVisibility(View.INVISIBLE);
                replyIv.setVisibility(View.VISIBLE);
            }else{
                deleteIv.setVisibility(View.VISIBLE);
                replyIv.setVisibility(View.INVISIBLE);
            }
        }

        // Deleting only opens a confirmation dialog; the post is removed once the user confirms
        // there.
        deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showPop(result);

            }
        });

        // Loads the avatar rounded, showing the same placeholder while loading and on failure.
        GlideUtils.loadRoundImage(mContext, result.headerPic, photoIv, R.mipmap.test,
                R.mipmap.test);
        nameTv.setText(result.creator);
        // With no text the content line is hidden and the spacer view is shown in its place, so
        // the layout keeps its gap.
        if(!TextUtils.isEmpty(result.content)){
            contentTv.setVisibility(View.VISIBLE);
            view.setVisibility(View.GONE);
            contentTv.setText(result.content);
        }else{
            contentTv.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);
        }
        timeTv.setText(DataUtil.formatTimeDynamic(result.dtCreate));
        showAttach(result, attachLl, playAudioIv,position,audioIv);
        // The divider under the row is hidden on the last row only.
        if(position == getCount()-1){
            lin1.setVisibility(View.GONE);
        }else{
            lin1.setVisibility(View.VISIBLE);
        }

        // A new reply adapter is built on every bind from this post's reply list; the list is
        // hidden when the post has no replies or a null list.
        if(result.replyList!=null&&result.replyList.size()!=0){
            listView.setVisibility(View.VISIBLE);
            ReplyAdapter  replyAdapter =new ReplyAdapter(mContext);
            replyAdapter.setList( result.replyList);
            listView.setAdapter(replyAdapter);
        }else{
            listView.setVisibility(View.GONE);
        }

        replyIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only opens the input box; nothing is sent until the send text is tapped.
                replyContent.setVisibility(View.VISIBLE);

            }
        });
        // Send handler: empty input only shows a hint. Otherwise the box closes at once and the
        // reply goes to the server; on success the returned reply is added to this post and the
        // list is rebound, and on an HTTP error the box opens again so the typed text can be
        // resent.
        replyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(TextUtils.isEmpty(replyEt.getText())){
                    ToastUtil.showToast("还是先输入点内容吧~");
                }else{
                    replyContent.setVisibility(View.GONE);
                    IndexModel   model2 = new IndexModel();
                    Callback<FriendCircle.ReplyListBean> callback = new Callback<FriendCircle.ReplyListBean>() {
                        @Override
                        public void onSuccess(FriendCircle.ReplyListBean reply) {
                            // A post that had no replies may carry a null list, so one is created
                            // before the first reply is added.
                            if (result.replyList == null) {
                                result.replyList = new ArrayList<>();
                            }
                            result.replyList.add(reply);
                            replyEt.setText("");
                            // Rebinding the whole list is what shows the new reply, because the
                            // reply list adapter is rebuilt from result.replyList in getView.
                            FriendCircleAdapter.this.notifyDataSetChanged();
                        }

                        @Override
                        public void onSuccess( List<FriendCircle.ReplyListBean> replies) {

                        }
                        @Override
                        public void onHttpError(String error) {
                            replyContent.setVisibility(View.VISIBLE);
                            ToastUtil.showToast("回复失败，请重试");
                        }

                    };
                    model2.replyCircle(result.id,replyEt.getText().toString(),callback);

                }
            }
        });

        return convertView;
    }


    /**
     * Only the first attachment's type decides how the post is shown; a post with no attachments,
     * or a null list, hides the attachment area.
     */
    private void showAttach(FriendCircle data, LinearLayout attachLl, ImageView playAudioIv, int pos, ImageView audioIv) {
        if (data.attachList == null || data.attachList.size() == 0) {

            attachLl.setVisibility(View.GONE);
        } else {
            attachLl.setVisibility(View.VISIBLE);
            switch (data.attachList.get(0).attachType) {
                case "IMAGE":
                    loadImage(data.attachList);
                    break;
                case "VIDEO":
                    loadVideo(data.attachList, data.content);
                    break;
                case "AUDIO":
                    loadAudio(data.attachList, playAudioIv, pos,audioIv);
                    break;
            }

        }

    }
    /**
     * The click listeners read the service field when tapped, so a service set here takes effect
     * on rows bound earlier too.
     */
    public void  setservice(PlayService mPlayService){
        service=mPlayService;
    }

    /**
     * Shows the audio block and sets this row's icon from the shared state: the playing row shows
     * either the circle animation, after setOther, or the stop icon with the sound-wave animation;
     * every other row shows the play icon with the wave hidden and stopped.
     */
    private void loadAudio(final List<FriendCircle.AttachListBean> data,
                           final ImageView playAudioIv, final int pos, final ImageView audioIv) {
        imageGv.setVisibility(View.GONE);
        videoRl.setVisibility(View.GONE);
        image_signal.setVisibility(View.GONE);
        audioRl.setVisibility(View.VISIBLE);
        //设置背景透明
        playAudioIv.setBackgroundResource(R.color.transparent);
        //不播放动画
        if (animationDrawable != null)
            animationDrawable.stop();
        //播放的是当前pos位置录音
        if (pos == curPlayPos) {
            //点击的是上一个,停止了，再点击开始播放位置不一样
            if (clickOther) {
                //设置图片为透明
                playAudioIv.setImageResource(R.color.transparent);
                //设置背景图
                playAudioIv.setBackgroundResource(R.drawable.circle);
                // The cast holds only while the circle drawable is an animation list, since
                // getBackground returns whatever drawable was set.
                animationDrawable = (AnimationDrawable) playAudioIv.getBackground();
                //播放动画
                playAudioIv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animationDrawable.start();
                    }
                }, 500);
                // Cleared so that later binds of this row show the stop icon and wave, not the
                // circle again.
                clickOther = false;
            } else {
                //显示暂停图片
                playAudioIv.setImageResource(R.mipmap.homeland_btn_stop);

                audioIv.setVisibility(View.VISIBLE);

                audioIv.setImageResource(R.color.transparent);

                audioIv.setBackgroundResource(R.drawable.audio_anim);

                // audioAnim is one field shared by all rows, so it holds the animation of the row
                // that set it last.
                audioAnim = (AnimationDrawable) audioIv.getBackground();
                audioIv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        audioAnim.start();
                    }
                }, 500);

            }

        } else {
            playAudioIv.setImageResource(R.mipmap.homeland_btn_play);

            // audioAnim is null until some row has started the wave; once it is set, each row that
            // is not playing hides its wave and stops it if its background is an animation.
            if (audioAnim != null) {
                audioIv.setVisibility(View.GONE);
                if (audioIv.getBackground() instanceof AnimationDrawable) {
                    ((AnimationDrawable) audioIv.getBackground()).stop();
                }
            }

        }


        // Tapping the playing row toggles pause and resume; tapping any other row starts its audio
        // through the service, and the service's later calls to setplay or setOther move the
        // highlighted row.
        playAudioIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (curPlayPos == pos) {
                    // When the row is current and the service is playing, this pauses it, swaps to
                    // the play icon and hides the wave.
                    if (service != null && service.isPlaying()) {
                        playAudioIv.setImageResource(R.mipmap.homeland_btn_play);
                        service.pause();
                        if (audioAnim != null) {
                            audioIv.setVisibility(View.GONE);
                            audioAnim.stop();
                        }
                    } else {
                        //点击的是上次停止的地方
                        playAudioIv.setImageResource(R.mipmap.homeland_btn_stop);
                        // Resumes by playing the first attachment's URL again with this row's
                        // position as its id.
                        service.play(data.get(0).attachUrl, pos);//url
                        audioIv.setVisibility(View.VISIBLE);
                        audioIv.setImageResource(R.color.transparent);
                        audioIv.setBackgroundResource(R.drawable.audio_anim);
                        audioAnim = (AnimationDrawable) audioIv.getBackground();

                        audioIv.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                audioAnim.start();
                            }
                        }, 500);

                        // On each resume a listener is added so the wave follows the service: it
                        // is shown and started on play, and hidden and stopped on pause or stop.
                        service.addMusicListener(new PlayService.IMusicListener() {
                            @Override
                            public void onMusicPlay(int songId) {
                                audioIv.setVisibility(View.VISIBLE);
                                audioIv.setImageResource(R.color.transparent);
                                audioIv.setBackgroundResource(R.drawable.audio_anim);
                                audioAnim = (AnimationDrawable) audioIv.getBackground();
                                audioIv.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        audioAnim.start();
                                    }
                                }, 500);
                            }

                            @Override
                            public void onMusicPause(int songId) {

                                if (audioAnim != null) {
                                    audioIv.setVisibility(View.GONE);
                                    audioAnim.stop();
                                }

                            }

                            @Override
                            public void onMusicStop(int songId) {

                                if (audioAnim != null) {
                                    audioIv.setVisibility(View.GONE);
                                    audioAnim.stop();
                                }

                            }
                        });
                    }
                } else {

                    // With no service yet, the activity's setService is called before playing.
                    if (service==null){
                        context.setService();
                    }
                    service.play(data.get(0).attachUrl, pos);//url
                }
            }
        });

    }

    /**
     * Shows the video block. With one attachment it is the video, and a frame from it becomes the
     * thumbnail. With two or more, the first two are a cover image and a video in either order,
     * told apart by the URL's file extension.
     */
    private void loadVideo(List<FriendCircle.AttachListBean> data, final  String title) {
        imageGv.setVisibility(View.GONE);
        audioRl.setVisibility(View.GONE);
        image_signal.setVisibility(View.GONE);
        videoRl.setVisibility(View.VISIBLE);
        String Videourl="";
        String photourl="";

        if(data.size()==1){
            createVideoThumbnailView(data.get(0).attachUrl,videoIv);
            Videourl=data.get(0).attachUrl;
        }else{
            // The part after "?e=" is cut off before checking the extension; for "a.jpg?e=123" the
            // check sees "a.jpg", so the first item is the cover and the second the video.
            if(data.get(0).attachUrl.split("\\?e=")[0].endsWith("png")
                    || data.get(0).attachUrl.split("\\?e=")[0].endsWith("jpg")){
                photourl = data.get(0).attachUrl;
                Videourl = data.get(1).attachUrl;
            } else if(data.get(0).attachUrl.split("\\?e=")[0].endsWith("mp4")){
                Videourl = data.get(0).attachUrl;
                photourl = data.get(1).attachUrl;
            }
            // Clearing the tag stops a thumbnail thread started for this reused ImageView from
            // overwriting the cover, since that thread sets the bitmap only if the tag still
            // equals its URL.
            videoIv.setTag(R.id.iv_video, null);
            GlideUtils.loadImage(mContext, photourl, videoIv,R.mipmap.video_img_loading,
                    R.mipmap.video_img_loading);

        }

        // Copied to a final local so the click listener can use it; the title passed on is the
        // post's text.
        final   String finalVideourl = Videourl;
        videoRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, JCPlayViedeoActivity.class);
                intent.putExtra("urlpath", finalVideourl);
                intent.putExtra("title", title);
                // Opening the player also stops any audio the service is playing.
                mContext.startActivity(intent);
                //打开视频，关闭音乐
                if (service != null && service.isPlaying()) {
                    service.stop();
                }
            }
        });


    }

    /**
     * Shows image attachments: one image goes in the single view with a computed height, more than
     * one go in the grid. Each tap opens the full-screen viewer at the tapped index with every
     * URL.
     */
    private void loadImage(final List<FriendCircle.AttachListBean> data) {
        videoRl.setVisibility(View.GONE);
        audioRl.setVisibility(View.GONE);

        //1.一张图片 2.一张以上图片
        final ArrayList<String> pathList = new ArrayList<String>();
        for (int i = 0; i < data.size(); i++) {
            pathList.add(data.get(i).attachUrl);
        }

        if (pathList.size() == 1) {
            image_signal.setVisibility(View.VISIBLE);
            imageGv.setVisibility(View.GONE);
            //单张图片逻辑
            int imageHeight = 200;
            // imageInfo holds "width*height"; "[*]" is a regex matching a literal asterisk. With
            // no info the height defaults to 200.
            if (TextUtils.isEmpty(data.get(0).imageInfo)) {
                imageHeight = 200;
            } else {
                String[] str = data.get(0).imageInfo.split("[*]");
                int imageWidth = Integer.valueOf(str[0]);
                imageHeight = Integer.valueOf(str[1]);
                // A large image that is wider than 300:360 has its height divided by the
                // whole-number ratio width/300; for "1200*600" that is 600/4 = 150, raised to 200
                // below. A large narrower image keeps its height, so "600*900" stays 900 and is
                // capped at 360.
                if (imageWidth > 300 && imageHeight > 360) {
                    float f = imageWidth * 1.0f / imageHeight;//宽高比
                    if (f > 300 * 1.0f / 360) {
                        imageHeight = imageHeight / (imageWidth / 300);
                    }
                } else {
                    // If either side is at or under the limit, the height is scaled so the width
                    // becomes 300; "200*300" gives 300*1.5 = 450, capped at 360.
                    imageHeight = (int) (imageHeight * (300 * 1.0f / imageWidth));
                }
            }
            // The height is kept between 200 and 360 and then halved into dp, so the view is 100
            // to 180 dp tall.
            if(imageHeight > 360) {
                imageHeight = 360;
            }
            if(imageHeight < 200){
                imageHeight = 200;
            }
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) image_signal.getLayoutParams();
            layoutParams.height = AppUtils.dip2px(mContext, imageHeight / 2);
            image_signal.setLayoutParams(layoutParams);
            // The URL is kept as a tag so rebinding the same image skips a reload; a different URL
            // loads the new image and updates the tag.
            if (!data.get(0).attachUrl.equals(image_signal.getTag(R.id.signalImg))) {
                GlideUtils.loadImage(mContext, data.get(0).attachUrl, image_signal, R.mipmap.fing_img_loading,
                        R.mipmap.fing_img_loading);
                image_signal.setTag(R.id.signalImg, data.get(0).attachUrl);
            }
            image_signal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PushphotoView.class);
                    intent.putExtra("url", pathList);
                    intent.putExtra("position",0);
                    mContext.startActivity(intent);
                    // Opening the viewer also stops audio that is playing, as with video.
                    if (service != null && service.isPlaying()) {
                        service.stop();
                    }
                }
            });
        } else {
            image_signal.setVisibility(View.GONE);

            imageGv.setVisibility(View.VISIBLE);

            // The grid gets every URL, and its tap callback passes on the tapped index so the
            // viewer opens on that image.
            imageGv.setImagesData(pathList);
            imageGv.setmOnItemClickListener( new ImageGridView.OnImgItemClickListener() {
                @Override
                public void onImgItemClick(ViewGroup parent, ImageView view, int position) {
                    Intent intent = new Intent(mContext, PushphotoView.class);
                    intent.putExtra("url", pathList);
                    intent.putExtra("position",position);
                    mContext.startActivity(intent);
                    if (service != null && service.isPlaying()) {
                        service.stop();
                    }
                }
            });
        }

    }

    @Override
    public int getCount() {
        // The count is read straight from the base adapter's list, which getView also uses to pick
        // the first and last rows.
        return list.size();
    }


    /**
     * Confirmation dialog built from a custom layout: cancel only closes it, and confirm passes
     * the post to the activity's delete and then closes it.
     */
    public void showPop(  final FriendCircle result){
        final AlertDialog ad = new AlertDialog.Builder(mContext).create();
        View popView = LayoutInflater.from(mContext).inflate(R.layout.deteledialog,
                null);
        TextView view = (TextView) popView.findViewById(R. id.tv_phone);
        TextView tv_queding = (TextView) popView.findViewById(R. id.tv_queding);
        TextView tv_cancle = (TextView) popView.findViewById(R. id.tv_cancle);
        ad.setView(popView);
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
     * Marks the row at play as active and stops the circle animation. Rebinding every row makes
     * loadAudio show the stop icon and wave on that row and the play icon everywhere else.
     */
    public void setplay(int play) {
        if (animationDrawable != null)
            animationDrawable.stop();

        curPlayPos = play;
        FriendCircleAdapter.this.notifyDataSetChanged();
    }

    /**
     * -1 matches no position, so after the rebind every audio row shows the play icon with its
     * wave hidden.
     */
    public void stop() {

        curPlayPos = -1;
        FriendCircleAdapter.this.notifyDataSetChanged();
    }

    /**
     * Like setplay, but the flag makes the next bind of that row show the circle animation instead
     * of the stop icon.
     */
    public void setOther(int other) {
        curPlayPos = other;
        clickOther = true;
        FriendCircleAdapter.this.notifyDataSetChanged();

    }

    /**
     * The URL is tagged on the view before the worker thread starts. Because the view may be
     * reused for another post while the frame is read, the result is applied on the UI thread only
     * if the tag still holds this URL. A null frame leaves the view unchanged.
     */
    private void createVideoThumbnailView(final   String s, final  ImageView videoIv) {
        videoIv.setTag(R.id.iv_video, s);

        new Thread() {

            @Override
            public void run() {
                super.run();
                // Extracting a frame reads the video, so it runs on this background thread and not
                // on the UI thread.
                final Bitmap videoThumbnail = createVideoThumbnail(s, 480, 200);
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(videoThumbnail!=null && s.equals(videoIv.getTag(R.id.iv_video))){
                            videoIv.setImageBitmap(videoThumbnail);
                        }

                    }
                });
            }
        }.start();
    }


    /**
     * 获取路径为path的视频截图
     *
     * @param path   视频文件的路径
     * @param width  指定输出视频缩略图的宽度
     * @param height 指定输出视频缩略图的高度度
     * @return 指定大小的视频缩略图
     */
    @TargetApi(14)
    private Bitmap createVideoThumbnail(String path, int width, int height) {
        // Returns null if the source is rejected or reading fails, because both exceptions are
        // caught and the bitmap stays null.
        Bitmap bitmap = null;
        // 获取视频的缩略图
        int kind = MediaStore.Images.Thumbnails.MINI_KIND;
        android.media.MediaMetadataRetriever retriever = new android.media.MediaMetadataRetriever();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                // On API 14 and later the overload with a header map is used, here an empty one,
                // which accepts a network URL.
                retriever.setDataSource(path, new HashMap<String, String>());
            } else {
                retriever.setDataSource(path);
            }
            // Without a time argument the retriever returns a frame of its own choosing.
            bitmap = retriever.getFrameAtTime();
        } catch(IllegalArgumentException ex) {
            // Assume this is a corrupt video file
        } catch (RuntimeException ex) {
            // Assume this is a corrupt video file.
        } finally {
            try {
                // The retriever is released in finally, so it is freed whether or not a frame was
                // read; a failure while releasing is ignored.
                retriever.release();
            } catch (RuntimeException | java.io.IOException ex) {
                // Ignore failures while cleaning up.
            }
        }
        if (kind == MediaStore.Images.Thumbnails.MICRO_KIND && bitmap != null) {
            bitmap =  ThumbnailUtils.extractThumbnail(bitmap, width, height,
                    ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }
        return bitmap;
    }


}

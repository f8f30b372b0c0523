/*
 * Shows one shared video or audio resource, with a list header built for its type and the
 * creator's other resources paged below it. initData reads the intent and picks a header builder
 * that assigns the header views; setUi then fills those views and starts the first page load
 * through the presenter. Audio plays through the static MediaUtils player, which mHandler polls
 * once a second. The player is paused on stop and released on destroy, unless a follow-on screen
 * of this same class was opened. Like and share clicks arrive through actionClick.
 */
package com.wz.edu.parent.ui.activity.find;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.FindResourceAdapter;
import com.wz.edu.parent.bean.FindResource;
import com.wz.edu.parent.bean.ShareEntity;
import com.wz.edu.parent.bean.requestbean.FindRequestBean;
import com.wz.edu.parent.presenter.ViewVideoAudioPresenter;
import com.wz.edu.parent.utils.DataUtil;
import com.wz.edu.parent.utils.ImageUtils;
import com.wz.edu.parent.utils.Logger;
import com.wz.edu.parent.utils.MediaUtils;
import com.wz.edu.parent.widget.playvideo.JCPlayViedeoActivity;
import com.wz.edu.parent.widget.xlistview.XListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ViewVideoAudioActivity extends BaseActivity<ViewVideoAudioPresenter> implements View.OnClickListener, XListView.IXListViewListener, AdapterView.OnItemClickListener, SeekBar.OnSeekBarChangeListener {

    @BindView(R.id.listview)
    XListView listView;
    private FindResourceAdapter mAdapter;
    /**
     * List position passed in by the caller, -1 when absent; it is echoed back in every LikeAddOne
     * event that setLikeCount posts.
     */
    private int position;
    @BindView(R.id.tv_like_count)
    TextView likeCountTv;
    @BindView(R.id.cb_islike)
    CheckBox likeCb;

    private FindResource resource;
    private ImageView photoIv;

    private TextView nameTv;

    private TextView createTimeTv;

    private TextView titleTv;
    CheckBox playAudioCb;
    SeekBar progressBar;
    TextView audioTimeTv;
    /**
     * Last value reported by the seek bar, whether the user set it or the polling handler did;
     * onStopTrackingTouch seeks to it.
     */
    private int progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_video_audio);
        StatusBarUtil.setTranslucent(this);
        initData();
        setListener();
    }

    private void setListener() {
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(this);
    }

    private void initData() {
        // The resource arrives serialized in the intent; when it is missing, nothing is built or
        // loaded, and a type other than the two handled below gets no header.
        resource = (FindResource)getIntent().getSerializableExtra("resource");
        position =  getIntent().getIntExtra("position",-1);
        if(resource != null) {
            switch (resource.type) {
                case "视频":
                    addVideoHeader();
                    break;
                case "音频":
                    addAudioHeader();
                    break;
            }
            setUi();
        }
    }

    public void setUi() {
        titleTv.setText(resource.name);
        ImageUtils.load(photoIv,resource.creatorPhoto);
        nameTv.setText(resource.creatorName);
        createTimeTv.setText("创建于"+ DataUtil.formatTime(resource.dtcreate));
        likeCountTv.setText(""+resource.star);
        if(resource.isLike == 1){
            likeCb.setChecked(true);
        }
        photoIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ViewVideoAudioActivity.this, PersonPageActivity.class);
                intent.putExtra("resource",resource);
                startActivity(intent);
                // The profile screen replaces this one rather than stacking on top of it.
                finish();
            }
        });
        // Limits the list request to this creator's resources. bean is created at its declaration,
        // before onCreate runs, so it already exists here; onRefresh then loads page 1 into the
        // new adapter.
        bean.teacherId = resource.creator;
        mAdapter = new FindResourceAdapter(this);
        listView.setAdapter(mAdapter);
        onRefresh();
    }

    public void addVideoHeader() {
        LinearLayout headerVideoView = (LinearLayout) getLayoutInflater().inflate(R.layout.header_video_layout, null);
        listView.addHeaderView(headerVideoView);
        titleTv = headerVideoView.findViewById(R.id.title);
        photoIv = headerVideoView.findViewById(R.id.photo);
        nameTv = headerVideoView.findViewById(R.id.tv_creator_name);
        createTimeTv = headerVideoView.findViewById(R.id.tv_create_time);
        ImageView videoIv = headerVideoView.findViewById(R.id.iv_video);
        ImageView playIv = headerVideoView.findViewById(R.id.iv_play);
        ImageUtils.load(videoIv, resource.coverUrl);
        playIv.setOnClickListener(this);
    }

    public void addAudioHeader() {
        LinearLayout headerAudioView = (LinearLayout) getLayoutInflater().inflate(R.layout.header_audio_layout, null);
        listView.addHeaderView(headerAudioView);
        titleTv = headerAudioView.findViewById(R.id.title);
        photoIv = headerAudioView.findViewById(R.id.photo);
        nameTv = headerAudioView.findViewById(R.id.tv_creator_name);
        createTimeTv = headerAudioView.findViewById(R.id.tv_create_time);
        playAudioCb = headerAudioView.findViewById(R.id.iv_play_audio);
        progressBar = headerAudioView.findViewById(R.id.progress_bar);
        audioTimeTv = headerAudioView.findViewById(R.id.tv_audio_time);
        // Sets up the shared player and prepares the URL before play is pressed, and the remaining
        // time is read right after that preparation.
        MediaUtils.setMediaPlayer();
        MediaUtils.startPrepare(resource.resUrl);
        progressBar.setOnSeekBarChangeListener(this);
        audioTimeTv.setText("-" + MediaUtils.getRestTime());

        playAudioCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    MediaUtils.statrPlay(resource.resUrl);
                    // Starts the one-second polling in mHandler; each tick schedules the next one
                    // for as long as the player reports a position.
                    mHandler.sendEmptyMessageDelayed(1, 1000);
                } else {
                    MediaUtils.pause();
                }
            }
        });
    }

    @OnClick({R.id.iv_share, R.id.cb_islike})
    public void actionClick(View v) {
        switch (v.getId()) {
            case R.id.iv_share:
                showSharePop(new ShareEntity(resource.resUrl, resource.name, null, resource.coverUrl, resource.desc, this, null));
                break;
            case R.id.cb_islike:
                // The checkbox has already toggled when this runs; setLikeCount reads that toggled
                // state, not the returned count, to choose isLike and the toast.
                mPresenter.likeAddOne(resource.id);
                break;
        }
    }

    public void setLikeCount(String count) {
        likeCountTv.setText(count);
        // isLike is 1 when the checkbox is checked and 0 otherwise; for example, unchecking after
        // a like posts isLike 0 together with the new count.
        int isLike = 0;
        if(likeCb.isChecked()){
            isLike=1;
        }
        EventBus.getDefault().post(new LikeAddOne(position,count,isLike));
        if(likeCb.isChecked()){
            showToast("点赞成功");
        }else{
            showToast("点赞取消");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_play:
                // Video is not played inside this screen; the header's play icon opens the full
                // player and passes it the URL and the title.
                Intent intent = new Intent(this, JCPlayViedeoActivity.class);
                intent.putExtra("type", 101);
                intent.putExtra("urlpath", resource.resUrl);
                intent.putExtra("title", resource.name);
                startActivity(intent);
                break;
        }
    }

    public void setList(List<FindResource> data) {
        mAdapter.setList(data);
    }

    @Override
    public void onRefresh() {
        // A refresh restarts at page 1 and passes true, while load-more passes false, so the
        // presenter can tell the two kinds of load apart.
        bean.page = 1;
        mPresenter.getFindResourceList(bean, true);
    }

    @Override
    public void onLoadMore() {
        // The page number advances before the request, so the first load-more after a refresh asks
        // for page 2.
        bean.page++;
        mPresenter.getFindResourceList(bean, false);
    }

    public void stopRefresh(boolean ifSuccess) {
        // Both indicators are stopped, so one call serves the end of either a refresh or a
        // load-more.
        listView.stopLoadMore("加载完成");
        listView.stopRefresh(ifSuccess);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Logger.e("position:" + position);
        // A click at position 1 does nothing. Other positions are looked up through the list's own
        // adapter, which counts the header rows.
        if (position != 1) {
            FindResource resource = (FindResource) parent.getAdapter().getItem(position);
            // Clicking the resource already shown only shows a toast; any other item has its view
            // count bumped and replaces this screen with one for that item.
            if (resource.id.equals(this.resource.id)) {
                showToast("您当前选择的就是此资源");
            } else {
                mPresenter.scanAddOne(resource);
                switch (resource.type) {
                    case "文章":
                        Intent intent = new Intent(this, ArticleActivity.class);
                        intent.putExtra("resource", resource);
                        startActivity(intent);
                        break;
                    case "视频":
                    case "音频":
                    default:
                        Intent intent1 = new Intent(this, ViewVideoAudioActivity.class);
                        intent1.putExtra("resource", resource);
                        startActivity(intent1);
                        // The new screen takes the shared player before this one is destroyed.
                        playerHandedOver = true;
                        break;
                }
                // Finishing here keeps a chain of resources from stacking screens; onDestroy skips
                // the release when a screen of this same class was started.
                finish();
            }
        }
    }

    private FindRequestBean bean = new FindRequestBean();

    @Override
    protected void onStop() {
        super.onStop();
        // Audio pauses whenever the screen stops being visible; the play checkbox is not unchecked
        // here.
        MediaUtils.pause();
    }

    /**
     * Starts false and is set only in onItemClick, for items that are not articles.
     */
    private boolean playerHandedOver;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!playerHandedOver) {
            MediaUtils.releasePlayer();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Records every change, including the handler's own setProgress calls, so only the value
        // at the moment the touch is released matters.
        this.progress = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The seek bar's max is set to the total time, so progress is in the same units as the
        // position the player reports.
        MediaUtils.seekToPositon(progress);
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each tick reads the current position and the total; a position of -1 takes the
            // end-of-playback branch.
            int cur = MediaUtils.getCurrentPos();
            int total = MediaUtils.getTotalTime();
            if (cur == -1) {
                // The header resets only when the shown remaining time already reads 0:00.
                // Unchecking fires the checkbox listener, which pauses. No further tick is
                // scheduled in this branch, so polling stops until play is pressed again.
                if (audioTimeTv.getText().equals("-" + "0:00")) {
                    playAudioCb.setChecked(false);
                    progressBar.setProgress(0);
                    audioTimeTv.setText("-" + DataUtil.standardMinutes(MediaUtils.getTotalTime()));
                }
            } else {
                progressBar.setMax(total);
                progressBar.setProgress(cur);
                audioTimeTv.setText("-" + MediaUtils.getRestTime());
                // Schedules the next tick one second later; a 3-minute clip gets about 180 ticks.
                mHandler.sendEmptyMessageDelayed(1, 1000);
            }
        }
    };

    /**
     * Event posted on the default EventBus after a like change. It carries the caller's list
     * position, the new count text, and 1 or 0 for liked.
     */
    public static class LikeAddOne {
        public int position;
        public String likeCount;
        public int isLike;

        public LikeAddOne(int position, String likeCount, int isLike) {
            this.position =position ;
            this.likeCount = likeCount;
            this.isLike = isLike;
        }
    }
}

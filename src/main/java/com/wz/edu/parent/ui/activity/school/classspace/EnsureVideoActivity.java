/*
 * Screen to confirm a chosen video. The header's right button posts a ChooseVideo event with
 * videoUri and videoScreenshot on the default EventBus and then closes. The back button closes
 * without posting, and tapping the cover image plays videoUri in JCPlayViedeoActivity. The screen
 * keeps no other state.
 */
package com.wz.edu.parent.ui.activity.school.classspace;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.widget.HeaderView;
import com.wz.edu.parent.widget.playvideo.JCPlayViedeoActivity;

import org.greenrobot.eventbus.EventBus;

public class EnsureVideoActivity extends BaseActivity<PresenterImpl> {

    @BindView(R.id.location)
    TextView locationTv;

    @BindView(R.id.img_cover)
    ImageView iv_video_screenshot;
    @BindView(R.id.header)
    HeaderView headerView;


    private String videoUri;
    private String videoScreenshot;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ensure_video);
        initData();
        initEvent();
    }

    private void initData() {

    }

    private void initEvent() {
        headerView.setRightBtnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ensureVideo();
            }
        });
        headerView.setBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_video_screenshot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EnsureVideoActivity.this, JCPlayViedeoActivity.class);
                // The player reads the address from the urlpath extra.
                intent.putExtra("urlpath", videoUri);
                startActivity(intent);
            }
        });
    }

    /**
     * Event payload that delivers the confirmed video's address and screenshot path to any
     * EventBus subscriber registered for this type.
     */
    public static class ChooseVideo{
        public String videoUri;
        public String videoScreenshot;
        /**
         * The first argument is the video address and the second the screenshot path, in that
         * order.
         */
        public ChooseVideo(String uri,String path){
            this.videoUri = uri;
            this.videoScreenshot = path;
        }
    }

    /**
     * Posts before finishing so subscribers get the values while this screen still holds them;
     * default EventBus delivery goes only to subscribers registered at post time.
     */
    public void ensureVideo() {
        EventBus.getDefault().post(new ChooseVideo(videoUri,videoScreenshot));
        finish();
    }

}

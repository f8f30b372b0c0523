/*
 * Shows search results for one condition in four sections (album, video, audio and live), each
 * with a total count, a short list and a "more" link, and keeps the shown download states current.
 * onCreate sets the page size to 3 and asks the presenter for all four sections. The results come
 * back through setAlbum, setVideo, setAudio and setLive, which hide a section whose total is zero
 * or otherwise fill its adapter and rebuild its download states from DownloadManager. setLive also
 * posts a delayed message whose handler shows the empty panel when all four sections are hidden.
 * While the fragment is resumed, a broadcast receiver swaps in updated TaskInfo objects by URL,
 * and a KeywordChanged event reruns the four requests with the new condition.
 */
package com.wz.edu.parent.ui.fragment.find;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wz.edu.parent.BaseFragment;
import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.FindResourceWithDownloadAdapter;
import com.wz.edu.parent.bean.FindResourceBean;
import com.wz.edu.parent.bean.requestbean.ResourceReqBean;
import com.wz.edu.parent.download.DownloadManager;
import com.wz.edu.parent.download.entity.TaskInfo;
import com.wz.edu.parent.presenter.AllResFragmentPresenter;
import com.wz.edu.parent.ui.activity.find.LiveDetailActivity;
import com.wz.edu.parent.ui.activity.find.SearchResultActivity;
import com.wz.edu.parent.ui.activity.find.TypeResourceActivity;
import com.wz.edu.parent.ui.activity.find.VideoDetailActivity;
import com.wz.edu.parent.utils.record.ShareData;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发现,分类
 */

public class AllResourceFragment extends BaseFragment<AllResFragmentPresenter> implements AdapterView.OnItemClickListener {

    /**
     * Cached so the layout is inflated only once per fragment instance. Later onCreateView calls
     * rebind ButterKnife to the same view, so the list contents and section visibility survive
     * view recreation.
     */
    private View rootView;

    @BindView(R.id.list_audio)
    ListView audioListView;

    @BindView(R.id.layout_audio)
    LinearLayout audioLayout;

    @BindView(R.id.tv_audio_count)
    TextView audioCountTv;

    @BindView(R.id.list_video)
    ListView videoListView;

    @BindView(R.id.layout_video)
    LinearLayout videoLayout;

    @BindView(R.id.tv_video_count)
    TextView videoCountTv;

    @BindView(R.id.list_live)
    ListView liveListView;

    @BindView(R.id.layout_live)
    LinearLayout liveLayout;

    @BindView(R.id.tv_live_count)
    TextView liveCountTv;

    @BindView(R.id.list_album)
    ListView albumListView;

    @BindView(R.id.layout_album)
    LinearLayout albumLayout;

    @BindView(R.id.tv_album_count)
    TextView albumCountTv;

    @BindView(R.id.layout_no_content)
    LinearLayout layoutNoContent;

    @BindView(R.id.tv_no_content)
    TextView noContentTv;

    /**
     * The four adapters are created in the first onViewCreated. Before that they are null, which
     * is why the receiver and the download-state methods check them for null.
     */
    private FindResourceWithDownloadAdapter videoAdapter;

    private FindResourceWithDownloadAdapter audioAdapter;

    private FindResourceWithDownloadAdapter albumAdapter;

    private FindResourceWithDownloadAdapter liveAdapter;

    /**
     * One request object is shared by all four presenter calls and by the "more" links.
     * onDataChanged changes its condition in place, so later requests and "more" clicks use the
     * new keyword.
     */
    private ResourceReqBean bean;

    /**
     * Starts at 1 and is incremented after the adapters are built. The adapters, and the lists
     * they hold, are therefore created only on the first onViewCreated.
     */
    private int flag = 1;
    public static AllResourceFragment getInstance(ResourceReqBean bean) {
        AllResourceFragment fragment = new AllResourceFragment();
        fragment.bean = bean;
        // Also kept in the arguments, which a fragment recreated by the system gets back.
        Bundle args = new Bundle();
        args.putSerializable("bean", bean);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Registers with EventBus here, and onDestroy unregisters. The four requests start before any
     * view exists, but the set methods use the bound views and the adapters, so their results must
     * arrive after onViewCreated. A size of 3 asks for at most three items per section.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        if (bean == null) {
            bean = (ResourceReqBean) getArguments().getSerializable("bean");
        }
        showLoading();
        bean.size = 3;
        mPresenter.getAlbumResource(bean);
        mPresenter.getVideoResource(bean);
        mPresenter.getAudioReource(bean);
        mPresenter.getLiveReource(bean);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if(rootView==null)
            rootView = inflater.inflate(R.layout.fragment_all_resource,container,false);

        ButterKnife.bind(this,rootView);
        noContentTv.setText("还没有资源哦~");
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once. Without a logged-in user, each adapter gets type 1. With a user, the
        // presenter's IsVip check is requested instead, and the types are left unchanged.
        if(flag==1) {
            albumAdapter = new FindResourceWithDownloadAdapter(getActivity());
            videoAdapter = new FindResourceWithDownloadAdapter(getActivity());
            audioAdapter = new FindResourceWithDownloadAdapter(getActivity());
            liveAdapter = new FindResourceWithDownloadAdapter(getActivity());

            if (ShareData.getUser(getActivity())==null) {
                albumAdapter.setType(1);
                videoAdapter.setType(1);
                audioAdapter.setType(1);
                liveAdapter.setType(1);
            }

            flag++;

            if (ShareData.getUser(getActivity())!=null)
            {
                mPresenter.IsVip();
            }
        }
    }

    /**
     * Only the exact string "YES" switches all four adapters to member mode. Putting the literal
     * first makes a null value simply fall through. No value ever sets member mode back to false.
     */
    public void setMember(String member){

        if ("YES".equals(member))
        {
            albumAdapter.setMember(true);
            videoAdapter.setMember(true);
            audioAdapter.setMember(true);
            liveAdapter.setMember(true);
        }
    }

    /**
     * Any total other than 0, including a negative one, takes the default branch. The count shows
     * the full total, for example "12", even though the request asked for 3 items. The adapter and
     * listener are set again on every call, and the download state is rebuilt so the new items
     * show what DownloadManager reports.
     */
    public void setAlbum(FindResourceBean data) {
        switch (data.totalCount)
        {
            case 0:
                albumLayout.setVisibility(View.GONE);
                break;
            default:
                albumCountTv.setText(""+data.totalCount);
                albumLayout.setVisibility(View.VISIBLE);
                albumAdapter.setList(data.content);
                albumListView.setAdapter(albumAdapter);
                albumListView.setOnItemClickListener(this);
                initAlbumAdapterDownloadState();
                break;
        }
    }

    /**
     * Same flow as setAlbum for the video section. The download state is rebuilt by
     * initVideoDownloadState, which also covers mediaType 0 resources with empty item lists.
     */
    public void setVideo(FindResourceBean data) {
        switch (data.totalCount)
        {
            case 0:
                videoLayout.setVisibility(View.GONE);
                break;
            default:
                videoCountTv.setText(""+data.totalCount);
                videoLayout.setVisibility(View.VISIBLE);
                videoAdapter.setList(data.content);
                videoListView.setAdapter(videoAdapter);
                videoListView.setOnItemClickListener(this);
                initVideoDownloadState();
                break;
        }
    }

    /**
     * Same flow as setAlbum for the audio section, followed by initAudioDownloadState.
     */
    public void setAudio(FindResourceBean data) {
        switch (data.totalCount)
        {
            case 0:
                audioLayout.setVisibility(View.GONE);
                break;
            default:
                audioCountTv.setText(""+data.totalCount);
                audioLayout.setVisibility(View.VISIBLE);
                audioAdapter.setList(data.content);
                audioListView.setAdapter(audioAdapter);
                audioListView.setOnItemClickListener(this);
                initAudioDownloadState();
                break;
        }
    }

    /**
     * The live section gets no download-state rebuild, and the receiver never updates it.
     * Whichever branch runs, message 0 is posted 2000 ms later. The empty-content check therefore
     * runs only after the live result and only once, giving the other three sections two seconds
     * to be shown or hidden.
     */
    public void setLive(FindResourceBean data) {
        switch (data.totalCount)
        {
            case 0:
                liveLayout.setVisibility(View.GONE);
                break;
            default:
                liveCountTv.setText(""+data.totalCount);
                liveLayout.setVisibility(View.VISIBLE);
                liveAdapter.setList(data.content);
                liveListView.setAdapter(liveAdapter);
                liveListView.setOnItemClickListener(this);
                break;
        }
        //设置无内容
        mHandler.sendEmptyMessageDelayed(0,2000);
    }

    /**
     * Opens the full list for one section, passing the current condition under the key
     * "contidion". The type extra is 0 for album, 3 for video, 2 for audio and 1 for live.
     */
    @OnClick({R.id.layout_album_more,R.id.layout_video_more,R.id.layout_audio_more,R.id.layout_live_more})
    public void actionClick(View v){
        Intent intent = new Intent(getActivity(),TypeResourceActivity.class);
        intent.putExtra("contidion",bean.condition);

        switch (v.getId())
        {
            case R.id.layout_album_more:
                intent.putExtra("type",0);
                break;

            case R.id.layout_video_more:
                intent.putExtra("type",3);
                break;
            case R.id.layout_audio_more:
                intent.putExtra("type",2);
                break;
            case R.id.layout_live_more:
                intent.putExtra("type",1);
                break;
        }

        startActivity(intent);
    }


    /**
     * Delivered on the main thread. The condition is replaced and the size reset to 3, then all
     * four requests are sent again. Their results pass through the set methods, which replace each
     * section's list and visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataChanged(SearchResultActivity.KeywordChanged item){
        bean.condition = item.key;
        bean.size = 3;
        mPresenter.getAlbumResource(bean);
        mPresenter.getVideoResource(bean);
        mPresenter.getAudioReource(bean);
        mPresenter.getLiveReource(bean);
    }


    /**
     * A no-argument Handler, so it runs on the looper of the thread that builds the fragment. Only
     * message 0 is handled. All four sections GONE shows the empty panel, and any visible section
     * hides it. onDestroy removes pending messages.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what)
            {
                case 0:
                    if (albumLayout.getVisibility()==View.GONE
                            &&videoLayout.getVisibility()==View.GONE
                            &&audioLayout.getVisibility()==View.GONE
                            &&liveLayout.getVisibility()==View.GONE) {
                        layoutNoContent.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        layoutNoContent.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is registered here and unregistered in onPause. The download states are then
        // refreshed, because broadcasts sent while the fragment was paused were missed.
        getActivity().registerReceiver(downloadReceiver, new IntentFilter("ACTION_DOWNLOAD_NOTIFY"));
        initAlbumAdapterDownloadState();
        initAudioDownloadState();
        initVideoDownloadState();
    }

    /**
     * Handles the video, audio and album adapters in turn, each reading the TaskInfo from the
     * "dtask" extra. Resources with null or empty items are skipped. For mediaType 0, the entry in
     * taskInfos with the same URL is replaced, and the scan goes on, since other resources may
     * share the URL. For other media types, only the first item's URL is compared; the first match
     * sets taskInfo and ends that section's scan through the labelled break.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (videoAdapter!=null&&videoAdapter.getList()!=null)
            {
                TaskInfo info = (TaskInfo) intent.getSerializableExtra("dtask");

                videos:
                for (int i =0;i<videoAdapter.getList().size();i++)
                {
                    List<FindResourceBean.ItemsBean> items = videoAdapter.getList().get(i).items;
                    if (items!=null&&items.size()>0) {
                        if (videoAdapter.getList().get(i).mediaType==0)
                        {
                            TaskInfo old =null;
                            for (TaskInfo task:videoAdapter.getList().get(i).taskInfos)
                            {
                                if (task.getUrl()!=null&&task.getUrl().equals(info.getUrl()))
                                {
                                    old = task;
                                    break;
                                }
                            }

                            if (old!=null)
                            {
                                // Removing and then adding moves the new TaskInfo to the end of
                                // taskInfos. After an update, the list order no longer follows the
                                // item order, and entries are found by URL rather than by
                                // position.
                                videoAdapter.getList().get(i).taskInfos.remove(old);
                                videoAdapter.getList().get(i).taskInfos.add(info);
                                videoAdapter.notifyDataSetChanged();
                            }
                        }
                        else if (items.get(0).url.equals(info.getUrl())) {
                            // Example: if resource 1's first item URL matches, resource 1 takes
                            // the new TaskInfo and resources 2 and later in this section are not
                            // checked.
                            videoAdapter.getList().get(i).taskInfo = info;
                            videoAdapter.notifyDataSetChanged();
                            break videos;
                        }
                    }
                }
            }

            if (audioAdapter!=null&&audioAdapter.getList()!=null)
            {
                TaskInfo info = (TaskInfo) intent.getSerializableExtra("dtask");

                audios:
                for (int i =0;i<audioAdapter.getList().size();i++)
                {
                    List<FindResourceBean.ItemsBean> items = audioAdapter.getList().get(i).items;
                    if (items!=null&&items.size()>0) {
                        if (audioAdapter.getList().get(i).mediaType==0)
                        {
                            TaskInfo old =null;
                            for (TaskInfo task:audioAdapter.getList().get(i).taskInfos)
                            {
                                if (task.getUrl()!=null&&task.getUrl().equals(info.getUrl()))
                                {
                                    old = task;
                                    break;
                                }
                            }

                            if (old!=null)
                            {
                                audioAdapter.getList().get(i).taskInfos.remove(old);
                                audioAdapter.getList().get(i).taskInfos.add(info);
                                audioAdapter.notifyDataSetChanged();
                            }
                        }
                        else if (items.get(0).url.equals(info.getUrl())) {
                            audioAdapter.getList().get(i).taskInfo = info;
                            audioAdapter.notifyDataSetChanged();
                            break audios;
                        }
                    }
                }
            }

            if (albumAdapter!=null&&albumAdapter.getList()!=null)
            {

                TaskInfo info = (TaskInfo) intent.getSerializableExtra("dtask");

                albums:
                for (int i =0;i<albumAdapter.getList().size();i++)
                {
                    List<FindResourceBean.ItemsBean> items = albumAdapter.getList().get(i).items;
                    if (items!=null&&items.size()>0) {
                        if (albumAdapter.getList().get(i).mediaType==0)
                        {
                            TaskInfo old =null;
                            for (TaskInfo task:albumAdapter.getList().get(i).taskInfos)
                            {
                                if (task.getUrl()!=null&&task.getUrl().equals(info.getUrl()))
                                {
                                    old = task;
                                    break;
                                }
                            }

                            if (old!=null)
                            {
                                albumAdapter.getList().get(i).taskInfos.remove(old);
                                albumAdapter.getList().get(i).taskInfos.add(info);
                                albumAdapter.notifyDataSetChanged();
                            }
                        }
                        else if (items.get(0).url.equals(info.getUrl())) {
                            albumAdapter.getList().get(i).taskInfo = info;
                            albumAdapter.notifyDataSetChanged();
                            break albums;
                        }
                    }
                }
            }
        }
    };

    /**
     * Rebuilds the album download states from DownloadManager. A mediaType 0 resource gets one
     * TaskInfo per item, in item order, in a list that is reused and cleared or newly made. For
     * example, three items give three entries. Any other type stores only the state of its first
     * item's URL. Resources with null or empty items keep whatever they had. Called from setAlbum
     * and onResume.
     */
    private void initAlbumAdapterDownloadState(){
        if (albumAdapter!=null&&albumAdapter.getList()!=null) {
            for (FindResourceBean.Resoucre resoucre:albumAdapter.getList())
            {
                if (resoucre.items!=null&&resoucre.items.size()>0) {
                    if (resoucre.mediaType==0)
                    {
                        if (resoucre.taskInfos==null) {

                            resoucre.taskInfos = new ArrayList<>();
                        }
                        else {
                            resoucre.taskInfos.clear();
                        }

                        for (FindResourceBean.ItemsBean item: resoucre.items)
                        resoucre.taskInfos.add(DownloadManager.getInstance(getActivity()).getFileDownloadState(item.url));
                    }
                    else if (resoucre.items!=null&&resoucre.items.size()>0) {
                        resoucre.taskInfo= DownloadManager.getInstance(getActivity()).getFileDownloadState(resoucre.items.get(0).url);
                    }
                }
            }

            albumAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Same rebuild for the audio section, called from setAudio and onResume.
     */
    private void initAudioDownloadState(){
        if (audioAdapter!=null&&audioAdapter.getList()!=null) {
            for (FindResourceBean.Resoucre resoucre:audioAdapter.getList())
            {
                if (resoucre.items!=null&&resoucre.items.size()>0) {
                    if (resoucre.mediaType==0)
                    {
                        if (resoucre.taskInfos==null) {

                            resoucre.taskInfos = new ArrayList<>();
                        }
                        else {
                            resoucre.taskInfos.clear();
                        }

                        for (FindResourceBean.ItemsBean item: resoucre.items)
                            resoucre.taskInfos.add(DownloadManager.getInstance(getActivity()).getFileDownloadState(item.url));
                    }
                    else if (resoucre.items!=null&&resoucre.items.size()>0) {
                        resoucre.taskInfo= DownloadManager.getInstance(getActivity()).getFileDownloadState(resoucre.items.get(0).url);
                    }
                }
            }

            audioAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Same rebuild for the video section. Here mediaType 0 resources with an empty items list are
     * still processed, unlike the album and audio versions.
     */
    private void initVideoDownloadState(){
        // A mediaType 0 resource with an empty items list ends with an empty taskInfos instead of
        // keeping old entries. A resource with null items is left untouched.
        if (videoAdapter!=null&&videoAdapter.getList()!=null) {
            for (FindResourceBean.Resoucre resoucre:videoAdapter.getList())
            {
                if (resoucre.mediaType==0&&resoucre.items!=null)
                {
                    if (resoucre.taskInfos==null) {

                        resoucre.taskInfos = new ArrayList<>();
                    }
                    else {
                        resoucre.taskInfos.clear();
                    }

                    for (FindResourceBean.ItemsBean item: resoucre.items)
                        resoucre.taskInfos.add(DownloadManager.getInstance(getActivity()).getFileDownloadState(item.url));
                }
                else if (resoucre.items!=null&&resoucre.items.size()>0) {
                    resoucre.taskInfo= DownloadManager.getInstance(getActivity()).getFileDownloadState(resoucre.items.get(0).url);
                }
            }

            videoAdapter.notifyDataSetChanged();

        }
    }


    /**
     * Paired with the registration in onResume, so the receiver is registered exactly while the
     * fragment is resumed.
     */
    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(downloadReceiver);
    }


    /**
     * Unregistering here pairs with onCreate. Removing pending messages stops the delayed
     * empty-content check from running after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Shared by all four lists. The clicked item is read from the adapter of the list that was
     * tapped. mediaType 1 opens LiveDetailActivity, and every other value opens
     * VideoDetailActivity. The id is passed as a string and the mediaType as an int. The local
     * bean hides the request field.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FindResourceBean.Resoucre bean = (FindResourceBean.Resoucre) parent.getAdapter().getItem(position);
        Intent intent;
        if (bean.mediaType==1)
            intent = new Intent(getActivity(), LiveDetailActivity.class);
        else
            intent = new Intent(getActivity(), VideoDetailActivity.class);
        intent.putExtra("id",""+bean.id);
        intent.putExtra("mediaType",bean.mediaType);
        startActivity(intent);
    }
}

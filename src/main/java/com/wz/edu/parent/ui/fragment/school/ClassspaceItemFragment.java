/*
 * Shows the class-space feed in an iOSMessageList and plays its audio through a bound PlayService.
 * Each onCreateView binds the service. The connection callback stores the service and registers
 * this fragment as its music listener, so onMusicPlay, onMusicPause and onMusicStop update the
 * adapter's play state. The presenter fetches pages of 10 through getClassesHomework and calls
 * back bindAdapter, setPullLoadFooter, showNetError, stopRefresh and stopLoad. setPullLoadFooter
 * also reads the presenter's data list. Playback stops in onStop and onDestroy, and onDestroy
 * unbinds the service.
 */
package com.wz.edu.parent.ui.fragment.school;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wz.edu.parent.BaseFragment;
import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.ClassspaceAdapter;
import com.wz.edu.parent.bean.ClassesSpcItem;
import com.wz.edu.parent.bean.StudentListBean;
import com.wz.edu.parent.presenter.ClasssspacePresenter;
import com.wz.edu.parent.ui.activity.home.PlayService;
import com.wz.edu.parent.utils.record.ShareData;
import com.wz.edu.parent.widget.iOSMessageList;
import com.wz.edu.parent.widget.xlistview.XListView;

import java.util.List;

//班级空间 itemfragment
public class ClassspaceItemFragment extends BaseFragment<ClasssspacePresenter> implements XListView.IXListViewListener, PlayService.IMusicListener {

    private View rootView;
    @BindView(R.id.listview)
    iOSMessageList listView;
    @BindView(R.id.ll_no_content)
    LinearLayout noContentLl;
    @BindView(R.id.ll_net_error)
    LinearLayout netErrorLl;

    private int page = 1;
    /**
     * Created with the constructing thread's looper. updateData uses it to delay the reload by 500
     * ms.
     */
    private Handler handler = new Handler();
    private ClassspaceAdapter adapter;
    private int flag = 1;
    private String title;
    private int classesId;

    public static Fragment getInstance(int classesId) {
        ClassspaceItemFragment fragment = new ClassspaceItemFragment();
        fragment.classesId = classesId;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StudentListBean curChild = ShareData.getCurChild();
        classesId = curChild.classesId;
    }

    //    播放服务
    private PlayService mPlayService;
    /**
     * Set on each onCreateView when the service is bound. onDestroy unbinds only if it is
     * non-null.
     */
    Intent playIntent;

    private ServiceConnection playConn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            PlayService.MyBinder binder = (PlayService.MyBinder) iBinder;
            mPlayService = binder.getService();//获取service
            // Music callbacks can reach this fragment only after the service has connected.
            mPlayService.addMusicListener(ClassspaceItemFragment.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }
    };

    public void setService() {
        // mPlayService is null until onServiceConnected runs. The adapter built in bindAdapter
        // receives whatever value the field held at that moment.
        adapter.setservice(mPlayService);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops playback whenever the fragment stops, provided the service has connected.
        if (mPlayService != null)
            mPlayService.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (adapter != null)
            adapter = null;

        // A non-null service means the connection was made, so only then is playback stopped. The
        // service is unbound whenever bindService was called.
        if (mPlayService != null) {
            mPlayService.stop();
        }
        if (playIntent != null) {
            getActivity().unbindService(playConn);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        playIntent = new Intent(getActivity(), PlayService.class);
        // The connection completes later through playConn, so mPlayService is still null right
        // after this call.
        getActivity().bindService(playIntent, playConn, Service.BIND_AUTO_CREATE);

        if (rootView == null)
            rootView = inflater.inflate(R.layout.fragment_classspace_item, container, false);
        ButterKnife.bind(this, rootView);

        return rootView;
    }


    /**
     * 更新数据
     */
    public void updateData() {
        page = 1;
        // Scrolls to the top first, then waits 500 ms before asking for page 1. The call differs
        // from init only in its last flag.
        listView.setSelection(0);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                mPresenter.getClassesHomework(classesId,page, 10, true,false, false);
            }
        }, 500);
    }

    public void delete(ClassesSpcItem result) {
        mPresenter.deleteClassspaceItem(result.csId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (flag == 1) {
            setListener();
            init();
            flag++;
        }
    }
    private void setListener() {
        // Pull-load is switched off and then on, so it ends up enabled.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        listView.setPullLoadEnable(true);
    }
    private void init() {
        mPresenter.getClassesHomework(classesId,page, 10, true,false, true);
    }

    /**
     * 更改上拉刷新状态
     */

    public void setPullLoadFooter() {
        // Compares the presenter's item count with the number of full pages. With page 2 the limit
        // is 20: 15 items means the last page was short, so load-more is turned off. 0 items uses
        // setPullLoadEnableOld(false) instead. 20 or more keeps load-more on.
        if (mPresenter.data.size() < page * 10) {
            if (mPresenter.data.size() < 1)//没有内容
            {
                listView.setPullLoadEnableOld(false);
            } else
                listView.setPullLoadEnable(false);//加载完全部数据了
        } else {
            listView.setPullLoadEnable(true);
        }
    }

    /**
     * 绑定adapter,构建数据
     */
    public void bindAdapter( List<ClassesSpcItem> data, List<ClassesSpcItem> data1, boolean isClear) {

        // The adapter is created on the first bind and gets the current mPlayService, which is
        // null if the service has not connected yet.
        if (adapter == null) {
            adapter = new ClassspaceAdapter(getActivity(), this, true, mPlayService);
            listView.setAdapter(adapter);
        }
        // Only data decides emptiness. When data is empty the list is hidden whatever isClear is.
        // Otherwise a refresh replaces the list with data and a load-more appends data1.
        if (data.size() == 0) {
            noContentLl.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            noContentLl.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            if (isClear)//刷新
            {
                adapter.setList(data);
            } else {
                adapter.addList(data1);
            }
        }
    }

    public void showNetError(boolean isNeterror) {
        // Shows the error panel and hides the list, or does the reverse.
        if (isNeterror) {
            netErrorLl.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            netErrorLl.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        mPresenter.getClassesHomework(classesId,page, 10, true,true, true);
    }

    @Override
    public void onLoadMore() {
        page += 1;
        mPresenter.getClassesHomework(classesId,page, 10, false,true, true);
    }

    /**
     * 结束刷新
     */
    public void stopRefresh(boolean ifSuccess) {
        // Resets the footer label and ends the header.
        listView.stopLoadMore("加载完成");
        listView.stopRefresh(ifSuccess);
    }

    /**
     * 停止加载-加载气泡停止
     */
    public void stopLoad() {
        // Ends only the footer, leaving the header alone.
        listView.stopLoadMore("加载更多");
    }

    //重试
    @OnClick(R.id.tv_refresh)
    public void refreshClick(View v) {
        // Requests page 1 without resetting the page field.
        mPresenter.getClassesHomework(classesId,1, 10, true,false, true);
    }

    //===================================音频播放相关

    /**
     * 播放时实时更新
     *
     * @param pos
     */
    @Override
    public void onMusicPlay(int pos) {
        adapter.setplay(pos);
    }


    @Override
    public void onMusicPause(int pos) {
        adapter.setOther(pos);
    }

    @Override
    public void onMusicStop(int pos) {
        // adapter is null before the first bindAdapter and after onDestroy, so the stop callback
        // checks it.
        if (adapter != null)
            adapter.stop();
    }
}

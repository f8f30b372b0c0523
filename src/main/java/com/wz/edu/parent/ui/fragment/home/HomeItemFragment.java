/*
 * Shows a class's paged list of Lifesketch items for one student, with pull-to-refresh and
 * load-more, and switches to a visitor, empty or network-error layout as the state requires.
 * Creating the fragment binds it to PlayService. When that connection arrives, the adapter is
 * built around the service, attached to the list, and the first page is requested through init().
 * Paging state (page, pageSize, classesId) is shared by init, onRefresh, onLoadMore and the
 * refresh button, and bindAdapter either replaces or appends each batch it is given. Playback
 * callbacks are forwarded to the adapter, and EventBus updates or a return from the posting screen
 * reload page one.
 */
package com.wz.edu.parent.ui.fragment.home;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wz.edu.parent.BaseFragment;
import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.HomelandAdapter;
import com.wz.edu.parent.bean.Lifesketch;
import com.wz.edu.parent.bean.StudentListBean;
import com.wz.edu.parent.presenter.DetailHomelandPresenter;
import com.wz.edu.parent.presenter.HomelandPresenter;
import com.wz.edu.parent.ui.ApplyJoinActivity;
import com.wz.edu.parent.ui.activity.home.DetailHomelandActivity;
import com.wz.edu.parent.ui.activity.home.PlayService;
import com.wz.edu.parent.ui.activity.home.PushHomeLandActivity;
import com.wz.edu.parent.ui.activity.school.join.GuideActivity;
import com.wz.edu.parent.utils.record.ShareData;
import com.wz.edu.parent.widget.xlistview.XListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lint is silenced because state is passed through fields set in the static factories. They also
 * keep it in the arguments, from which a system-recreated instance takes it back.
 */
@SuppressLint("ValidFragment")
public class HomeItemFragment extends BaseFragment<HomelandPresenter> implements
        XListView.IXListViewListener, PlayService.IMusicListener {
    /**
     * Student this page belongs to. When it is null or its className is empty, init loads nothing
     * and shows the visitor layout.
     */
    private StudentListBean studentListBean;

    /**
     * page is 1-based and reset to 1 for every reload. pageSize is both the request size and the
     * threshold setPullLoadFooter compares each batch against. classesId becomes -1 when
     * updateStudent gets a student without a class name.
     */
    private int page = 1, pageSize = 10, classesId;

    @BindView(R.id.ll_no_content)
    View noContentLl;

    @BindView(R.id.ll_net_error)
    View netErrorLl;

    @BindView(R.id.listview)
    XListView xListView;

    @BindView(R.id.layout_no_login)
    View visitorView;

    /**
     * Makes setListener run once per instance: it moves from 1 to 2 the first time a logged-in
     * view is created, and later view recreations skip the call.
     */
    private int flag = 1;
    /**
     * Created only in onServiceConnected, so it stays null until PlayService is bound;
     * bindAdapter, setPullLoadFooter and the music callbacks use it without a check.
     */
    private HomelandAdapter mAdapter;

    /**
     * Set in onAttach from whether ShareData holds a user; nothing else in this class changes it.
     */
    private boolean isLogin;
    /**
     * Null until the service connection arrives, which is why onStop and onDestroy check it before
     * stopping playback.
     */
    private PlayService mPlayService;
    Intent playIntent;
    /**
     * Kept across view recreations so that onCreateView inflates the layout only once per
     * instance.
     */
    public View rootView;
    private static final int MSG_DETAIL = 100;

    public HomeItemFragment() {
    }

    /**
     * When student is null, classesId keeps its default of 0 and a null student is stored in the
     * arguments.
     */
    public static HomeItemFragment getInstance(StudentListBean studentListBean, int pos) {
        HomeItemFragment homeItemFragment = new HomeItemFragment();
        homeItemFragment.studentListBean = studentListBean;
        if (null != studentListBean) {
            homeItemFragment.classesId = studentListBean.classesId;
        }
        Bundle args = new Bundle();
        args.putSerializable("student", studentListBean);
        args.putInt("classesId", homeItemFragment.classesId);
        homeItemFragment.setArguments(args);
        return homeItemFragment;
    }


    /**
     * Creates a page for a class without a student, so studentListBean stays null and init shows
     * the visitor layout instead of loading.
     */
    public static HomeItemFragment getInstance(int classId) {
        HomeItemFragment homeItemFragment = new HomeItemFragment();
        homeItemFragment.classesId = classId;
        Bundle args = new Bundle();
        args.putInt("classesId", classId);
        homeItemFragment.setArguments(args);
        return homeItemFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (ShareData.getUser(context) != null) {
            isLogin = true;
        } else {
            isLogin = false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated fragment needs the arguments; a fresh one already has its fields set by
        // the factory.
        if (savedInstanceState != null) {
            studentListBean = (StudentListBean) getArguments().getSerializable("student");
            classesId = getArguments().getInt("classesId");
        }
        // Paired with the unregister call in onDestroy; updateData is the subscriber it enables.
        EventBus.getDefault().register(this);
        playIntent = new Intent(getActivity(), PlayService.class);
        // BIND_AUTO_CREATE starts the service if needed; the list has no adapter until
        // playConn.onServiceConnected runs.
        getActivity().bindService(playIntent, playConn, Context.BIND_AUTO_CREATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home_item, container, false);
        }
        // Binding again on each call points the view fields at the views of the cached root.
        ButterKnife.bind(this, rootView);
        // Here the visitor layout shows only for a logged-in user whose student is missing or has
        // no class name; in every other case it is hidden until init decides again.
        if (isLogin && (this.studentListBean == null || TextUtils.isEmpty(this.studentListBean.className))) {
            visitorView.setVisibility(View.VISIBLE);
        } else {
            visitorView.setVisibility(View.GONE);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (flag == 1) {
            if (isLogin) {
                setListener();
                flag++;
            }
        }
    }


    @OnClick({R.id.tv_guide, R.id.tv_howadd})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_guide:
                Intent intent = new Intent(getActivity(), ApplyJoinActivity.class);
                intent.putExtra("msg", "unLogin");
                startActivity(intent);
                break;
            case R.id.tv_howadd:
                startActivity(new Intent(getActivity(), GuideActivity.class));
                break;
            default:
                break;
        }
    }

    private void setListener() {
        // Both pull directions reach onRefresh and onLoadMore because this fragment is the
        // registered listener.
        xListView.setPullRefreshEnable(true);
        xListView.setPullLoadEnable(true);
        xListView.setXListViewListener(this);
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }


    @Override
    public void onStop() {
        super.onStop();
        // Playback stops whenever the fragment leaves the screen, not only when it is destroyed.
        if (null != mPlayService) {
            mPlayService.stop();
        }
    }

    private void init() {
        // Loads only when the user is logged in and the student has a class name; page 1 is
        // requested with clearing, so bindAdapter replaces the list.
        if (isLogin && null != studentListBean && !TextUtils.isEmpty(this.studentListBean.className)) {
            visitorView.setVisibility(View.GONE);
            page = 1;
            mPresenter.getHomeLandList(classesId, page, pageSize, true);
        } else {
            // Null-checked here because the field is set only once ButterKnife has bound the view.
            if (visitorView != null)
                visitorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Needs a non-null data list and an existing adapter. With ifClear, an empty batch shows the
     * no-content layout and returns before the footer is updated, and a non-empty batch replaces
     * the adapter's list. Without ifClear, the batch is appended, so a load-more page with zero
     * items leaves the list as it was.
     */
    public void bindAdapter(List<Lifesketch> data, boolean ifClear) {
        Log.e("tag", "----------------bindAdapter" + data.size());
        if (ifClear) {
            if (data.size() == 0) {
                noContentLl.setVisibility(View.VISIBLE);
                xListView.setVisibility(View.GONE);
                return;
            } else {
                noContentLl.setVisibility(View.GONE);
                xListView.setVisibility(View.VISIBLE);
            }
            mAdapter.setList(data);
            // Scrolls back to the top through the list's message queue, 50 ms after the new list
            // has been set.
            xListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    xListView.setSelection(0);
                }
            }, 50);
        } else {
            mAdapter.addList(data);
        }
        setPullLoadFooter(data);
    }

    /**
     * Every branch enables pull-load; the only difference is that a short batch on an empty
     * adapter uses setPullLoadEnableOld. Example with pageSize 10: an appended batch of 0 items on
     * an empty adapter takes the Old call, while a batch of 3 after 10 earlier items gives a count
     * of 13 and takes setPullLoadEnable.
     */
    public void setPullLoadFooter(List<Lifesketch> data) {
        if (data.size() < pageSize) {
            if (mAdapter.getCount() < 1) {
                xListView.setPullLoadEnableOld(true);
            } else {
                xListView.setPullLoadEnable(true);
            }
        } else {
            xListView.setPullLoadEnable(true);
        }
    }

    /**
     * Swaps the list for the network-error layout and back; the no-content layout is not touched.
     */
    public void showNetError(boolean isNeterror) {
        if (isNeterror) {
            netErrorLl.setVisibility(View.VISIBLE);
            xListView.setVisibility(View.GONE);
        } else {
            netErrorLl.setVisibility(View.GONE);
            xListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        dismissLoadingDialog();
        if (null != mAdapter) {
            mAdapter.stop();
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts from page 1 with clearing.
        page = 1;
        mPresenter.getHomeLandList(classesId, page, pageSize, true);
    }

    @Override
    public void onLoadMore() {
        // page is advanced before the request, so from page 1 this asks for page 2 and bindAdapter
        // appends the result.
        page++;
        mPresenter.getHomeLandList(classesId, page, pageSize, false);
    }

    public void stopRefresh(boolean ifSuccess) {
        // Ends both the load-more footer and the refresh header in one call; ifSuccess is passed
        // only to the refresh side.
        xListView.stopLoadMore("加载完成");
        xListView.stopRefresh(ifSuccess);
    }

    @OnClick({R.id.tv_refresh, R.id.addLayout, R.id.homeLayout})
    public void refreshClick(View v) {
        switch (v.getId()) {

            case R.id.homeLayout:
                Intent intent = new Intent(getActivity(), DetailHomelandActivity.class);
                // Without studentListBean only the class id is passed.
                if (studentListBean == null) {
                    intent.putExtra("classId", classesId);
                } else {
                    intent.putExtra("studentId", studentListBean.studentId);
                    intent.putExtra("studentName", studentListBean.studentName);
                    intent.putExtra("classId", studentListBean.classesId);
                }
                // The detail screen always gets true under the "boolean" key, while the push
                // screen below gets false only when a student is known.
                intent.putExtra("boolean", true);
                if (mAdapter != null && mAdapter.getCount() > 0) {
                    Lifesketch lifesketch = mAdapter.getItem(0);
                    if(lifesketch.sendId == ShareData.getUser(getActivity()).user.userId) {
                    }
                }

                startActivity(intent);
                break;

            case R.id.addLayout:
                Intent intent1 = new Intent(getActivity(), PushHomeLandActivity.class);
                if (studentListBean == null) {
                    intent1.putExtra("classId", classesId);
                } else {
                    intent1.putExtra("studentbean", studentListBean);
                    intent1.putExtra("boolean", false);
                }
                // Request code 100 brings control back to onActivityResult, which reloads page
                // one.
                startActivityForResult(intent1, 100);
                break;

            case R.id.tv_refresh:
                page = 1;
                mPresenter.getHomeLandList(classesId, page, pageSize, true);
                break;

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code for request 100, including a cancel, triggers init; other request codes
        // are ignored.
        switch (requestCode) {
            case 100:
                init();
                break;
        }
    }

    /**
     * The adapter is built only here, so the init call from this callback is the list's first
     * load.
     */
    private ServiceConnection playConn = new ServiceConnection() {
        @Override                           //第一次绑定service时会调用该方法
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            PlayService.MyBinder binder = (PlayService.MyBinder) iBinder;
            mPlayService = binder.getService();
            mPlayService.addMusicListener(HomeItemFragment.this);
            mAdapter = new HomelandAdapter(getActivity(), false, mPlayService);
            xListView.setAdapter(mAdapter);
            init();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Android reports a disconnect only after a connection, so mPlayService is already set
            // when this runs.
            mPlayService.removeMusicListener(HomeItemFragment.this);
        }
    };

    /**
     * Callbacks from the service this fragment registered with in onServiceConnected. Each one
     * forwards to the adapter, which exists by then because registration and adapter creation
     * happen in the same callback.
     */
    @Override
    public void onMusicPlay(int songId) {
        mAdapter.setplay(songId);
    }

    @Override
    public void onMusicPause(int pos) {
        mAdapter.setOther(pos);
    }

    @Override
    public void onMusicStop(int pos) {
        mAdapter.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mAdapter != null) {
            mAdapter.ondestory();
        }
        // Stops playback only if the service connected; the binding from onCreate is always released.
        if (mPlayService != null) {
            mPlayService.removeMusicListener(this);
            mPlayService.stop();
        }
        getActivity().unbindService(playConn);
    }

    /**
     * Switches the page to another student; a student without a class name sets classesId to -1.
     * The arguments are updated too, so a recreated fragment comes back with the new student.
     * getArguments is non-null only for instances made by the factories.
     */
    public void updateStudent(StudentListBean studentListBean) {
        this.studentListBean = studentListBean;
        if (null != studentListBean && !TextUtils.isEmpty(studentListBean.className)) {
            classesId = studentListBean.classesId;
        } else {
            classesId = -1;
        }
        getArguments().putSerializable("student", studentListBean);
        getArguments().putInt("classesId", classesId);
        init();
    }

    /**
     * Runs on the main thread for every UpdateHome event posted on the default bus and reloads
     * page one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateData(DetailHomelandPresenter.UpdateHome updateHome) {
        init();
    }


}

/*
 * Shows a class's photo albums in a pull-to-refresh list. The presenter fetches pages of
 * ClassPhoto items and calls back into refreshData, isNetError and stopRefresh, which fill the
 * adapter and show or hide the empty and network-error panels. onCreate overwrites the class id
 * set by getInstance with the current child's class id from ShareData. The root view is kept when
 * the view is recreated. The flag makes the first load and the listener setup run once per
 * fragment instance.
 */
package com.wz.edu.parent.ui.fragment.school;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wz.edu.parent.BaseFragment;
import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.AlbumAdapter;
import com.wz.edu.parent.bean.ClassPhoto;
import com.wz.edu.parent.bean.StudentListBean;
import com.wz.edu.parent.presenter.AlbumFragmentPresenter;
import com.wz.edu.parent.utils.record.ShareData;
import com.wz.edu.parent.widget.xlistview.XListView;

import java.util.List;

//  班级相册 itemfragment
public class AlbumItemFragment extends BaseFragment<AlbumFragmentPresenter> implements XListView.IXListViewListener  {

    private View rootView;
    @BindView(R.id.listview)
    XListView listView;
    @BindView(R.id.ll_no_content)
    RelativeLayout nocontentRl;
    @BindView(R.id.ll_net_error)
    RelativeLayout netErrorRl;
    @BindView(R.id.tv_no_content)
    TextView nocontentTv;


    /**
     * Next page to request. onRefresh resets it to 1 and onLoadMore increments it before fetching,
     * so after two load-mores it is 3.
     */
    private int page = 1;
    private int pageSize = 10;

    private AlbumAdapter mAdapter;
    private int classesId;//班级id
    /**
     * 1 until the first onViewCreated, then 2. This stops init and setListener from running again
     * when the view is recreated from the cached rootView.
     */
    private int flag = 1;
    public static AlbumItemFragment getInstance(int classesId) {
        AlbumItemFragment fragment = new AlbumItemFragment();
        fragment.classesId = classesId;
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StudentListBean curChild = ShareData.getCurChild();
        // Replaces whatever getInstance stored, so the list follows the currently selected child's
        // class.
        classesId = curChild.classesId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reusing rootView keeps the list and its adapter when the view is recreated.
        // ButterKnife.bind still runs each time so the fields point at this layout.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.fragment_album_item, container, false);

        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (flag == 1) {
            init();
            setListener();
            flag++;
        }
    }

    private void init() {
        // Asks for page 1 with a true last argument, as onRefresh and the retry click do; only
        // onLoadMore passes false.
        mPresenter.getAlbum(page, pageSize, classesId, true);
        mAdapter = new AlbumAdapter(getActivity());
        listView.setAdapter(mAdapter);
    }

    private void setListener() {
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
    }


    /**
     * Replaces the adapter's whole list with data, so data must not be null. An empty list shows
     * the no-content panel and sets its tip text.
     */
    public void refreshData(List<ClassPhoto> data) {
        if (data.size() == 0) {
            nocontentRl.setVisibility(View.VISIBLE);
            nocontentTv.setText("该班级还没有相册哦~");
        } else {
            nocontentRl.setVisibility(View.GONE);
        }
        mAdapter.setList(data);
    }

    public void isNetError(boolean isError) {
        if (isError) {
            netErrorRl.setVisibility(View.VISIBLE);
        } else {
            netErrorRl.setVisibility(View.GONE);
        }
    }

    //重试
    @OnClick(R.id.tv_refresh)
    public void refreshClick(View v) {
        // Requests page 1 directly and leaves the page field as it was.
        mPresenter.getAlbum(1, pageSize, classesId, true);
    }

    @Override
    public void onRefresh() {
        page = 1;
        mPresenter.getAlbum(page, pageSize, classesId, true);
    }

    @Override
    public void onLoadMore() {
        page++;
        mPresenter.getAlbum(page, pageSize, classesId, false);

    }

    /**
     * Ends both the load-more footer, which gets the fixed label, and the pull-down header, which
     * gets ifSuccess.
     */
    public void stopRefresh(boolean ifSuccess) {
        listView.stopLoadMore("加载完成");
        listView.stopRefresh(ifSuccess);
    }
}

/*
 * Shows one page of the download manager: either files still downloading or files already
 * downloaded, chosen by the "page" argument. onCreateView binds the views, builds the adapter in
 * initViews and loads rows from DownloadManager in initDatas. On the downloading page, a broadcast
 * receiver is registered only while the fragment is resumed; it pushes progress into the shared
 * fileInfoList. When a task reaches state 6, the receiver drops that row and asks the hosting
 * activity to refresh its downloaded list. initTips swaps between the list and the empty
 * placeholder whenever the data changes.
 */
package com.wz.edu.parent.ui.fragment.find;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.DownloadRecyclerAdapter;
import com.wz.edu.parent.adapter.base.RecyclerViewDivider;
import com.wz.edu.parent.download.DownloadManager;
import com.wz.edu.parent.download.entity.FileInfo;
import com.wz.edu.parent.download.entity.TaskInfo;
import com.wz.edu.parent.ui.activity.find.DownloadManageActivity;

import java.util.List;

public class DownloadFragment extends Fragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_no_content)
    View llNoContent;

    /**
     * Page modes; initDatas loads the downloaded list only for MODEL_DOWNLOADED_PAGE and treats
     * every other value as the downloading list.
     */
    public static final int MODEL_DOWNLOADING_PAGE = 17;
    public static final int MODEL_DOWNLOADED_PAGE = 18;

    /**
     * This default is replaced in initViews by the "page" argument before anything reads it.
     */
    private int pageModel = MODEL_DOWNLOADING_PAGE;

    private DownloadRecyclerAdapter downloadRecyclerAdapter;
    private List<FileInfo> fileInfoList;

    public interface DeleteCallback {
        void deleted();
    }

    /**
     * Updates the matching item's progress; on a finished download removes it from this list.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The task is matched to a row by comparing each row's resource URL with the task URL;
            // only the first match is updated, and temp stays null when nothing matches.
            TaskInfo taskInfo = (TaskInfo) intent.getSerializableExtra("dtask");

            FileInfo temp = null;
            for (int i = 0; i < fileInfoList.size(); i++) {
                if (fileInfoList.get(i).getResUrl().equals(taskInfo.getUrl())) {
                    fileInfoList.get(i).setTaskInfo(taskInfo);
                    downloadRecyclerAdapter.notifyDataSetChanged();
                    temp = fileInfoList.get(i);
                    break;
                }
            }
            // Other states only refresh the progress applied in the loop above.
            switch (taskInfo.getState()) {
                case 6:
                    Toast.makeText(getActivity(), taskInfo.getFileName() + "下载成功\r\n 保存位置：" + taskInfo.getFilePath(), Toast.LENGTH_SHORT).show();
                    // The row is removed from both the fragment's list and the adapter. The
                    // placeholder is then re-evaluated, and the host, which must be a
                    // DownloadManageActivity, reloads its downloaded page.
                    fileInfoList.remove(temp);
                    downloadRecyclerAdapter.removeData(temp);
                    initTips();
                    ((DownloadManageActivity)getActivity()).refreshDownloadedData();
                    break;
                default:
                    break;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_download, container, false);
        // Binding must come first because initViews uses recyclerView, and initViews must precede
        // initDatas, which needs the adapter and pageModel.
        ButterKnife.bind(this, view);
        initViews();
        initDatas();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause repeats the same check, so registration and unregistration stay paired as long
        // as pageModel does not change in between.
        if (pageModel == MODEL_DOWNLOADING_PAGE) {
            getActivity().registerReceiver(downloadReceiver, new IntentFilter("ACTION_DOWNLOAD_NOTIFY"));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (pageModel == MODEL_DOWNLOADING_PAGE) {
            getActivity().unregisterReceiver(downloadReceiver);
        }
    }

    private void initViews() {
        // Arguments must be set; a missing "page" key yields 0, which loads the downloading list
        // without registering the receiver.
        pageModel = getArguments().getInt("page");
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // When the adapter invokes this callback, the whole list is reloaded from DownloadManager
        // rather than patched.
        downloadRecyclerAdapter = new DownloadRecyclerAdapter(getActivity(), pageModel, new DeleteCallback() {
            public void deleted() {
                initDatas();
            }
        });
        recyclerView.setAdapter(downloadRecyclerAdapter);
        recyclerView.addItemDecoration(new RecyclerViewDivider(getContext(), LinearLayoutManager.VERTICAL, 1, R.color.line_color));
    }

    /**
     * Replaces fileInfoList and the adapter data in one step, so the receiver then matches against
     * the fresh list.
     */
    public void initDatas() {
        if (pageModel == MODEL_DOWNLOADED_PAGE) {
            fileInfoList = DownloadManager.getInstance(getContext()).getDownloadedFilesAndMerge();
        } else {
            fileInfoList = DownloadManager.getInstance(getContext()).getDownloadingFiles();
        }
        downloadRecyclerAdapter.setDatas(fileInfoList);
        downloadRecyclerAdapter.notifyDataSetChanged();
        initTips();
    }

    private void initTips() {
        // If the adapter is null, the list stays visible and the placeholder stays hidden.
        if (downloadRecyclerAdapter != null && downloadRecyclerAdapter.getItemCount() < 1) {
            llNoContent.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            llNoContent.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }
}

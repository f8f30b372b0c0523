/*
 * Lists the downloaded files for the album whose id arrives in the Intent, lets the user play one,
 * and lets them delete one after confirming in a dialog. fileInfos is loaded from DownloadManager
 * and passed to MyListAdapter, which keeps that same list when it is not null. Removals made by
 * MyListener therefore appear after notifyDataSetChanged. Row clicks go to playMedia, which picks
 * the audio or video player from the URL suffix. Delete clicks go to MyListener, which reads the
 * row index from the button's tag. Without an albumId no adapter is set.
 */
package com.wz.edu.parent.ui.activity.find;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.DownloadRecyclerAdapter;
import com.wz.edu.parent.bean.PlayerConfig;
import com.wz.edu.parent.download.DownloadManager;
import com.wz.edu.parent.download.entity.FileInfo;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.ui.activity.school.synchronouscourse.MediaPlayActivity;
import com.wz.edu.parent.utils.StringUtils;
import com.wz.edu.parent.utils.glidecache.GlideUtils;
import com.wz.edu.parent.widget.HeaderView;
import com.wz.edu.parent.widget.playvideo.PlayVideoActivity1;

import java.util.ArrayList;
import java.util.List;

public class DownloadAlbumActivity extends BaseActivity<PresenterImpl> {
    @BindView(R.id.headerView)
    HeaderView headerView;
    @BindView(R.id.lvAlbumList)
    ListView lvAlbumList;
    @BindView(R.id.ll_no_content)
    View llNoContent;

    private MyListAdapter mAdapter;
    private List<FileInfo> fileInfos;

    private String albumId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_album);
        albumId = getIntent().getStringExtra("albumId");
        initViews();
    }

    private void initViews() {
        headerView.setTitleT("专辑列表");
        if (albumId != null) {
            fileInfos = DownloadManager.getInstance(this).getDownloadedFilesByAlbumId(albumId);
            mAdapter = new MyListAdapter(fileInfos, new MyListener());
            lvAlbumList.setAdapter(mAdapter);
            lvAlbumList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // i indexes fileInfos directly, which matches the adapter rows because both
                    // refer to the same list.
                    playMedia(fileInfos.get(i));
                }
            });
        }
    }

    private void playMedia(FileInfo fileInfo) {
        Intent intent = new Intent();
        PlayerConfig config = new PlayerConfig(fileInfo.getResId(), fileInfo.getResName(), fileInfo.getResUrl(),
                fileInfo.getCoverUrl(), fileInfo.getResType(), fileInfo.getAlbumId(), fileInfo.getAlbumCoverUrl());
        intent.putExtra("config", config);
        // Only the .mp3 and .mp4 suffixes are handled, and they are compared case-sensitively; a
        // URL ending in anything else starts nothing.
        if (fileInfo.getResUrl().endsWith(".mp3")) {
            intent.setClass(this, MediaPlayActivity.class);
            startActivity(intent);
        } else if (fileInfo.getResUrl().endsWith(".mp4")) {
            intent.setClass(this, PlayVideoActivity1.class);
            startActivity(intent);
        }
    }

    class MyListAdapter extends BaseAdapter {
        /**
         * Used only to create DownloadedHolder instances, which are inner classes of
         * DownloadRecyclerAdapter and need an outer instance.
         */
        private DownloadRecyclerAdapter classHolder;

        private List<FileInfo> mList;
        private View.OnClickListener clickListener;

        public MyListAdapter(List<FileInfo> list, View.OnClickListener listener) {
            this.mList = list;
            this.clickListener = listener;
            // A null list is replaced with an empty one so getCount returns 0 instead of failing.
            if (mList == null) {
                mList = new ArrayList<>();
            }
            classHolder = new DownloadRecyclerAdapter();
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View convertView, ViewGroup viewGroup) {
            DownloadRecyclerAdapter.DownloadedHolder holder;
            // A recycled row reuses the holder stored in its tag; only new rows inflate the
            // layout.
            if (convertView == null) {
                convertView = View.inflate(DownloadAlbumActivity.this, R.layout.recycler_item_download, null);
                holder = classHolder.new DownloadedHolder(convertView);
                // The icon and root are made non-clickable so taps fall through to the ListView's
                // item click listener.
                holder.rlIcon.setClickable(false);
                holder.rootView.setClickable(false);
                convertView.setTag(holder);
            } else {
                holder = (DownloadRecyclerAdapter.DownloadedHolder) convertView.getTag();
            }
            GlideUtils.loadImage(DownloadAlbumActivity.this, mList.get(i).getCoverUrl(), holder.ivIcon,
                    R.mipmap.find_img_article, R.mipmap.find_img_article);
            holder.tvName.setText(mList.get(i).getResName());
            holder.tvValue.setText(StringUtils.convertFileSize(mList.get(i).getFileSize()));
            holder.ivDelete.setOnClickListener(clickListener);
            // The tag is reset on every bind, so a recycled row's delete button always carries its
            // current index.
            holder.ivDelete.setTag(i);
            holder.tvTypeName.setText("专辑");
            holder.ivType.setImageResource(R.mipmap.find_ico_album);
            return convertView;
        }
    }

    class MyListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // The index from the tag selects both the file to delete and the entry to remove from
            // fileInfos.
            final int position = (int) view.getTag();
            final AlertDialog ad = new AlertDialog.Builder(DownloadAlbumActivity.this).create();
            View view1 = View.inflate(DownloadAlbumActivity.this, R.layout.dialog_layout, null);
            TextView tvMessage = (TextView) view1.findViewById(R.id.tv_message);
            TextView tvEnsure = (TextView) view1.findViewById(R.id.tv_ensure);
            TextView tvCancle = (TextView) view1.findViewById(R.id.tv_cancle);
            tvMessage.setText("确定要删除吗？");
            ad.setView(view1);
            tvCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ad.dismiss();
                }
            });
            tvEnsure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Result code 200 is set on every confirmed delete and stays in effect when
                    // this screen finishes.
                    setResult(200);
                    DownloadManager.getInstance(DownloadAlbumActivity.this).deleteDownloadedFile(fileInfos.get(position).getResUrl());
                    // The entry is removed after the file deletion call, which still needs its
                    // URL. The adapter shares this list, so notifying it is enough to refresh the
                    // rows.
                    fileInfos.remove(position);
                    mAdapter.notifyDataSetChanged();
                    Toast.makeText(DownloadAlbumActivity.this, "已删除", Toast.LENGTH_SHORT).show();
                    ad.dismiss();
                    // Once the last file is removed, the list is hidden and the empty-content view
                    // is shown instead.
                    if (fileInfos.size() < 1) {
                        llNoContent.setVisibility(View.VISIBLE);
                        lvAlbumList.setVisibility(View.GONE);
                    }
                }
            });
            ad.show();
        }
    }
}

/*
 * Shows an anchor's profile, the counts and preview grids of their albums, audio and video, and
 * their subscriber count, either for the logged-in user or for a subscribed anchor passed in the
 * intent. onCreate settles the user id and the mode, then asks the presenter for the profile (own
 * mode only), the three resource lists and the subscriber count. The public setUserInfo, setResUi
 * and setSubCount methods take those results and fill the views. Clicking a section opens
 * MineResActivity with the same numeric type code used for the request, and clicking a grid item
 * opens VideoDetailActivity.
 */
package com.wz.edu.parent.ui.activity.account.anchorcenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.base.BaseListAdapter;
import com.wz.edu.parent.adapter.base.ViewHolder;
import com.wz.edu.parent.bean.MyResInfo;
import com.wz.edu.parent.bean.ResourceDetail;
import com.wz.edu.parent.bean.SubMeInfo;
import com.wz.edu.parent.presenter.AnchorPresenter;
import com.wz.edu.parent.ui.activity.find.VideoDetailActivity;
import com.wz.edu.parent.utils.ImageUtils;
import com.wz.edu.parent.utils.glidecache.GlideUtils;
import com.wz.edu.parent.utils.record.ShareData;
import com.wz.edu.parent.widget.HeaderView;
import com.wz.edu.parent.widget.NoScrollGridView;

import java.util.List;

/**
 * 主播中心页面
 */
public class AnchorActivity extends BaseActivity<AnchorPresenter>{

    @BindView(R.id.musicGridview)
    NoScrollGridView musicGridview;
    @BindView(R.id.videoGridview)
    NoScrollGridView videoGridview;
    @BindView(R.id.albumGridview)
    NoScrollGridView albumGridview;

    @BindView(R.id.musicCountTv)
    TextView musicCountTv;
    @BindView(R.id.videoCountTv)
    TextView videoCountTv;
    @BindView(R.id.albumCountTv)
    TextView albumCountTv;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.iv_photo)
    ImageView photoImg;
    @BindView(R.id.addTimeTv)
    TextView addTimeTv;
    @BindView(R.id.subCountTv)
    TextView subCountTv;
    @BindView(R.id.header)
    HeaderView headerView;//标题栏
    @BindView(R.id.liveManaLayout)
    View liveManaLayout;//直播管理布局

    private int type;// 1 查看已订阅的其他主播，其他值为自己的主播中心
    /**
     * Set only in the type 1 branch; in own-center mode it stays null and is forwarded as null to
     * the next screens.
     */
    private String userName;
    private int userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anchor);
        // Starts as the logged-in user's id and is overwritten in the type 1 branch. This must
        // happen before the getMyRes and getSubCount calls below, which all query this id.
        userId = ShareData.getUser(this).user.userId;
        if (getIntent() != null) {
            // A missing extra gives -1, which falls into own-center mode.
            type = getIntent().getIntExtra("type", -1);
        }
        if (type == 1) {//查看已订阅的主播
            SubMeInfo.SubUser subUser = (SubMeInfo.SubUser) getIntent().getSerializableExtra("user");
            headerView.setTitleT(subUser.userName);
            liveManaLayout.setVisibility(View.GONE);
            setUserInfo(subUser);
            userName = subUser.userName;
            userId = subUser.userId;
        } else {//自己的主播中心
            mPresenter.getInfo();
        }
        // Codes 0, 2 and 3 select albums, audio and video; setResUi and onClick use the same
        // codes.
        mPresenter.getMyRes(0, userId+"");// 专辑
        mPresenter.getMyRes(2, userId+"");// 音频
        mPresenter.getMyRes(3, userId+"");// 视频
        mPresenter.getSubCount(userId);
    }

    public void setUserInfo(SubMeInfo.SubUser user) {
        // 根据性别设置姓名右边图标
        try {
            // Any non-zero numeric gender gets the male icon, and 0 gets none. A non-numeric
            // value, including null, makes valueOf throw, and then only the exact string MALE gets
            // the icon.
            int sex = Integer.valueOf(user.gender);
            if (sex != 0) {
                setDrawRight(R.mipmap.mine_ico_male);
            }
        } catch (Exception e) {
            if ("MALE".equals(user.gender)) {
                setDrawRight(R.mipmap.mine_ico_male);
            }
            e.printStackTrace();
        }
        String ctime = user.createTime;
        if (!TextUtils.isEmpty(ctime)) {
            // Keeps only the first 10 characters, so a 19-character timestamp is cut to 10. A null
            // or empty value leaves the view's existing text.
            if (ctime.length() > 10) {
                ctime = ctime.substring(0, 10);
            }
            addTimeTv.setText(ctime);
        }
        GlideUtils.loadRoundImage(this, user.userPhoto, photoImg, R.mipmap.test, R.mipmap.test);
        nameTv.setText(user.userName);
    }

    @OnClick({R.id.musicLayout, R.id.videoLayout, R.id.albumLayout, R.id.subCountTv, R.id.liveManaLayout})
    public void onClick(View view) {
        // Each section passes the current userId and userName so the next screen can title itself.
        // liveManaLayout is hidden for type 1, so only the own center can reach the live
        // management case.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.musicLayout:
                intent = new Intent(AnchorActivity.this, MineResActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("userId", userId);
                intent.putExtra("userName", userName);
                startActivity(intent);
                break;
            case R.id.videoLayout:
                intent = new Intent(AnchorActivity.this, MineResActivity.class);
                intent.putExtra("userId", userId);
                intent.putExtra("userName", userName);
                intent.putExtra("type", 3);
                startActivity(intent);
                break;
            case R.id.albumLayout:
                intent = new Intent(AnchorActivity.this, MineResActivity.class);
                intent.putExtra("userId", userId);
                intent.putExtra("type", 0);
                intent.putExtra("userName", userName);
                startActivity(intent);
                break;
            case R.id.subCountTv:
                intent = new Intent(AnchorActivity.this, SubMeActivity.class);
                intent.putExtra("userId", userId);
                intent.putExtra("userName", userName);
                startActivity(intent);
                break;
            case R.id.liveManaLayout://直播管理
                intent = new Intent(AnchorActivity.this, MyLiveManageActivity.class);
                startActivity(intent);
                break;
        }
    }
    /**
     * Fills the grid through a fresh adapter and click listener over info.content. The count text
     * comes from totalCount, which can exceed the number of items shown. A null or empty content
     * list hides the grid and shows 0.
     */
    private void showResView(GridView gridview, TextView textview, MyResInfo info, int type) {
        if (info.content != null && info.content.size() > 0) {
            gridview.setVisibility(View.VISIBLE);
            ItemAdapter musicAdapter = new ItemAdapter(this, type);
            musicAdapter.setList(info.content);
            gridview.setAdapter(musicAdapter);
            gridview.setOnItemClickListener(new onItemClickListener(info.content));
            textview.setText(info.totalCount + "");
        } else {
            gridview.setVisibility(View.GONE);
            textview.setText(0 + "");
        }
    }

    /**
     * Routes a result to the grid and count view for its type code; codes other than 0, 2 and 3
     * are ignored.
     */
    public void setResUi(int mediaType, MyResInfo info) {
        if (mediaType == 2) {
            showResView(musicGridview, musicCountTv, info, mediaType);
        } else if (mediaType == 3) {
            showResView(videoGridview, videoCountTv, info, mediaType);
        } else {
            if (mediaType == 0) {
                showResView(albumGridview, albumCountTv, info, mediaType);
            }
        }
    }
    public void setSubCount(int subCount){
        // Shows the number inside a fixed sentence, so 5 becomes 已被5人订阅.
        subCountTv.setText("已被" + subCount + "人订阅");
    }

    /**
     * Holds the same list the adapter shows, so a grid position indexes it directly with no
     * offset.
     */
    public class onItemClickListener implements AdapterView.OnItemClickListener{

        private List<ResourceDetail> resourceDetail;

        public onItemClickListener(List<ResourceDetail> resourceDetail){
            this.resourceDetail = resourceDetail;
        }
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                int position, long id) {
            Intent intent = new Intent(AnchorActivity.this, VideoDetailActivity.class);
            intent.putExtra("mediaType", resourceDetail.get(position).mediaType);
            intent.putExtra("id", resourceDetail.get(position).id);
            startActivity(intent);
        }

    }
    /**
     * Adapter for one resource section. Its type is fixed per instance, so the play icon hidden
     * for albums (type 0) stays consistent on recycled views.
     */
    public class ItemAdapter extends BaseListAdapter<ResourceDetail>{

        private int type;

        public ItemAdapter(final Context mContext, int type) {
            super(mContext);
            this.type = type;
        }

        @Override
        public int itemLayoutRes() {
            return R.layout.list_gridview_res;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
            ImageView imageView = holder.obtainView(convertView, R.id.coverImg);
            ImageView playImg = holder.obtainView(convertView, R.id.playImg);
            TextView nameTv = holder.obtainView(convertView, R.id.nameTv);
            if (type == 0) {
                playImg.setVisibility(View.GONE);
            }
            ResourceDetail resourceDetail = getItem(position);
            nameTv.setText(resourceDetail.title);
            ImageUtils.load(AnchorActivity.this, imageView, resourceDetail.coverImgUrl);
            return convertView;
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }
    // 设置姓名右边图标
    public void setDrawRight(int res) {
        Drawable drawable = getResources().getDrawable(res);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first; without this the icon has empty bounds and does not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        nameTv.setCompoundDrawables(null, null, drawable, null);
    }
}

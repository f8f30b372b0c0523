/*
 * Lists the user's resources with view counts, a cover, title tags and a download status, and
 * starts, resumes or pauses downloads when the status area is tapped. An album (mediaType 0) sums
 * up the task states of all its items, while a single item shows the state and progress of its one
 * task. A tap goes through the click listener, which checks the type, payable and VIP flags and
 * may ask the server whether the item was bought. It then calls downloadTask, which works through
 * DownloadManager and DBManager. setType and setMember should be called before rows are tapped,
 * since the listener reads both fields.
 */
package com.wz.edu.parent.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.base.BaseListAdapter;
import com.wz.edu.parent.adapter.base.ViewHolder;
import com.wz.edu.parent.bean.ResourceDetail;
import com.wz.edu.parent.download.DownloadManager;
import com.wz.edu.parent.download.entity.FileInfo;
import com.wz.edu.parent.download.entity.TaskInfo;
import com.wz.edu.parent.greendao.DBManager;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.ResourceModle;
import com.wz.edu.parent.utils.AppUtils;
import com.wz.edu.parent.utils.ToastUtil;
import com.wz.edu.parent.utils.glidecache.GlideUtils;
import com.wz.edu.parent.widget.TextWithTagLayout;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyResourceAdapter extends BaseListAdapter<ResourceDetail> {

    /**
     * Compared only with 1 in the click listener. When it is 1, any payable or VIP resource opens
     * the buy dialog instead of downloading. It is 0 until setType is called.
     */
    private int type;
    /**
     * Whether the user may download VIP resources; false until setMember is called.
     */
    private boolean vip;
    public MyResourceAdapter(Context context) {
        super(context);
    }

    @Override
    public int itemLayoutRes() {
        return R.layout.list_item_myres;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        ImageView converIv = (ImageView) holder.obtainView(convertView, R.id.iv_covers);
        ImageView playIv = (ImageView) holder.obtainView(convertView, R.id.iv_paly);
        TextWithTagLayout ttLayout = (TextWithTagLayout) holder.obtainView(convertView, R.id.ttLayout);
        TextView timesTv = (TextView) holder.obtainView(convertView, R.id.tv_type);
        TextView view1 = (TextView) holder.obtainView(convertView, R.id.tv_time);
        final ResourceDetail result = (ResourceDetail) getItem(position);
        ImageView ivStateIcon = (ImageView) holder.obtainView(convertView, R.id.ivStateIcon);
        TextView tvStateValue = (TextView) holder.obtainView(convertView, R.id.tvStateValue);
        LinearLayout llDownload = (LinearLayout) holder.obtainView(convertView, R.id.llDownload);
        // One shared listener serves every row. The position stored as the tag on the next line is
        // how the listener finds the tapped resource, so both must be set on each bind.
        llDownload.setOnClickListener(clickListener);
        llDownload.setTag(position);
        timesTv.setText(result.viewTimes + "次");
        // mediaType 1 hides the download area. The album branch below may then show or hide it
        // again, depending on whether the album has items.
        if (result.mediaType == 1){
            llDownload.setVisibility(View.GONE);
        }else {
            llDownload.setVisibility(View.VISIBLE);
        }
        //专辑不显示播放图标，有内容时才显示下载
        if (result.mediaType == 0) {
            playIv.setVisibility(View.GONE);
            if (result.items!=null&&result.items.size()>0){
                llDownload.setVisibility(View.VISIBLE);
            }else {
                llDownload.setVisibility(View.GONE);
            }
        } else {
            playIv.setVisibility(View.VISIBLE);
        }
        View lin = holder.obtainView(convertView, R.id.lin);
        if (getCount() == 1) {
            convertView.setBackgroundResource(R.drawable.sel_list_item);
        } else {
            if (position == 0) {
                convertView.setBackgroundResource(R.drawable.sel_list_top_bg);
            } else if (position == getCount() - 1) {
                convertView.setBackgroundResource(R.drawable.sel_list_bottom_bg);
            } else {
                convertView.setBackgroundResource(R.drawable.sel_list_normol_item);
            }
        }
        if (position == getCount() - 1) {
            lin.setVisibility(View.GONE);
        } else {
            lin.setVisibility(View.VISIBLE);
        }
        GlideUtils.loadImage(mContext, result.coverImgUrl, converIv, R.mipmap.find_img_article, R.mipmap.find_img_article);
        // A null tags string leaves an empty array, so only the title is shown. "Math,English"
        // splits into two tags.
        String[] tags=new String[0];
        if (result.tags!=null){
             tags = result.tags.split(",");
        }
        final String[] finalTags = tags;
        // split drops trailing empty strings, so a tags value made only of commas gives length 0
        // and only the title is shown. Posting defers setContent until the view's queued work has
        // run.
        if (tags!=null) {
            ttLayout.post(new Runnable() {
                @Override
                public void run() {
                    ttLayout.setContent(result.title, finalTags);
                }
            });
        }
        // The default colour is reset on each bind because some states below switch to grey or
        // red, and a recycled row would otherwise keep that colour.
        tvStateValue.setTextColor(Color.parseColor("#3f87e3"));
        if (result.mediaType == 0) {
            // Album status is worked out only when the album has both items and a task list.
            // Otherwise the row shows the batch download prompt with its icon.
            if (result.items != null && result.items.size() > 0 && result.taskInfos!=null) {
                ivStateIcon.setVisibility(View.GONE);
                boolean paused = false;
                boolean failed = false;
                boolean downloading = false;
                int completed = 0;
                List<TaskInfo> taskInfos = result.taskInfos;
                // Each task counts toward at most one bucket: state 6 adds to completed, 5 or 0
                // marks paused, 7 marks failed, and 4, 2 or 3 marks downloading. Any other state
                // sets nothing. In the labels below, completed comes first, then downloading, then
                // paused or failed.
                for (TaskInfo taskInfo : taskInfos) {
                    if (taskInfo.getState() == 6) {
                        completed++;
                    } else if (taskInfo.getState() == 5 || taskInfo.getState() == 0) {
                        paused = true;
                    } else if (taskInfo.getState() == 7) {
                        failed = true;
                    } else if (taskInfo.getState() == 4 || taskInfo.getState() == 2
                            || taskInfo.getState() == 3) {
                        downloading = true;
                    }
                }
                if (result.items != null && result.items.size() > 0) {
                    // The completed count must equal the number of items. An album of 3 with 2
                    // finished tasks and none downloading therefore shows the paused or batch
                    // label, not the downloaded one. Three tasks in states 6, 4 and 5 show the
                    // downloading label.
                    if (completed != 0 && completed == result.items.size()) {
                        tvStateValue.setText("已下载");
                        tvStateValue.setTextColor(Color.parseColor("#999999"));
                    } else if (downloading) {
                        tvStateValue.setText("下载中");
                    } else if (paused || failed) {
                        tvStateValue.setText("暂停中");
                    } else {
                        tvStateValue.setText("批量下载");
                        ivStateIcon.setVisibility(View.VISIBLE);
                    }
                } else {
                    tvStateValue.setVisibility(View.GONE);
                    ivStateIcon.setVisibility(View.GONE);
                }
            }else {
                tvStateValue.setText("批量下载 ");
                ivStateIcon.setVisibility(View.VISIBLE);
            }
        } else {
            // A single resource shows the state of its one task. With no task, the row offers
            // tap-to-download with the icon.
            if (result.taskInfo != null) {
                ivStateIcon.setVisibility(View.GONE);
                switch (result.taskInfo.getState()) {
                    case 0:
                    case 5:
                        // Paused states show progress from the bytes finished and the file size;
                        // 300 of 1200 gives 25%.
                        int precent = getPercent(result.taskInfo.getFinished(), result.taskInfo.getFileSize());
                        tvStateValue.setText("暂停中 " + precent + "%");
                        break;

                    case 6:
                        tvStateValue.setText("已下载 ");
                        tvStateValue.setTextColor(Color.parseColor("#999999"));
                        break;

                    case 7:
                        tvStateValue.setTextColor(Color.parseColor("#da251c"));
                        tvStateValue.setText("下载失败 ");
                        break;
                    case 4:
                        int percent = getPercent(result.taskInfo.getFinished(), result.taskInfo.getFileSize());
                        tvStateValue.setText("下载中 " + percent + "%");
                        break;
                    case 2:
                        tvStateValue.setText("连接中...");
                        break;
                    case 1:
                        tvStateValue.setText("等待中...");
                        break;
                    case 3:
                        tvStateValue.setText("准备就绪..");
                        break;
                    // Any state not listed, such as the -1 that downloadTask treats as a new task,
                    // shows the tap-to-download prompt with its icon.
                    default:
                        tvStateValue.setText("点击下载 ");
                        ivStateIcon.setVisibility(View.VISIBLE);
                        break;
                }
            }else {
                tvStateValue.setText("点击下载 ");
                ivStateIcon.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    private View.OnClickListener clickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag set in getView gives the row's index into the current list.
            int position=(int)v.getTag();
            final ResourceDetail resoucre = getItem(position);
            // The order of these checks matters. Type 1 blocks any payable or VIP resource first.
            // After that, a payable resource needs a server purchase check, a VIP resource needs
            // the member flag, and a free one downloads at once. A resource that is both payable
            // and VIP follows the payable path.
            if (type==1 && ("YES".equals(resoucre.payable) || "YES".equals(resoucre.isVip))){
                showBuyDialog("");
            }else if ("YES".equals(resoucre.payable)){//付费
               isPayable(resoucre);
            }else if ("YES".equals(resoucre.isVip)){//vip
                if (vip){
                    downloadTask(resoucre);
                }else {
                    ToastUtil.showToast("这是vip资源，购买vip之后方可下载");
                }
            }else {
                downloadTask(resoucre);
            }
        }
    };
    /**
     * An empty or null tip shows the default message about buying and logging in. Cancel only
     * closes the dialog; confirm closes it and opens the login screen.
     */
    public void showBuyDialog(String tip){
        final Dialog dialog=new Dialog(mContext, R.style.alert_dialog);
        View inflate= LayoutInflater.from(mContext).inflate(R.layout.dialog_bg_coner,null);
        TextView tipTv=(TextView) inflate.findViewById(R.id.tipTv);
        if (TextUtils.isEmpty(tip)){
            tipTv.setText("此课程需要付费购买后才可以下载哦\r\n是否登录购买");
        }else {
            tipTv.setText(tip);
        }
        dialog.setContentView(inflate);
        dialog.show();
        inflate.findViewById(R.id.cancleTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        inflate.findViewById(R.id.sureTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                AppUtils.gotoLogin(mContext);
            }
        });
    }

    /**
     * Acts on the task state currently held in the resource, so a tap toggles: it pauses what is
     * running and starts or resumes what is not. An album acts on all its items at once. A single
     * resource acts on the url of its first item.
     */
    public void downloadTask(ResourceDetail resoucre) {
        if (resoucre.mediaType == 0) {//专辑下载
            if (resoucre.items != null && resoucre.items.size() > 0 && resoucre.taskInfos!=null) {
                boolean paused = false;
                boolean failed = false;
                boolean downloading = false;
                int completed = 0;
                List<TaskInfo> taskInfos = resoucre.taskInfos;
                for (TaskInfo taskInfo : taskInfos) {
                    if (taskInfo.getState() == 6) {
                        completed++;
                    } else if (taskInfo.getState() == 5) {
                        paused = true;
                    } else if (taskInfo.getState() == 7) {
                        failed = true;
                    } else if (taskInfo.getState() == 4 || taskInfo.getState() == 2
                            || taskInfo.getState() == 3) {
                        downloading = true;
                    }
                }
                // A fully completed album falls through with no action. Otherwise running tasks
                // come first: if any item is downloading, every item's url is paused, whatever
                // state that item is in.
                if (completed == 0 || completed != resoucre.items.size()) {
                    if (downloading) {//有正在下载任务。全部暂停
                        for (ResourceDetail.Item itemsBean : resoucre.items) {
                            DownloadManager.getInstance(mContext).pauseDownload(itemsBean.url);
                        }
                    } else if (paused || failed) {
                        for (ResourceDetail.Item itemsBean : resoucre.items) {
                            FileInfo fileInfo = new FileInfo();
                            fileInfo.setResId(itemsBean.id);
                            fileInfo.setCoverUrl(itemsBean.coverUrl);
                            fileInfo.setResName(itemsBean.title);
                            fileInfo.setResUrl(itemsBean.url);
                            fileInfo.setResType(resoucre.mediaType + "");
                            fileInfo.setAlbumId(resoucre.id);
                            fileInfo.setAlbumName(resoucre.title);
                            fileInfo.setAlbumCoverUrl(resoucre.coverImgUrl);
                            fileInfo.setCompleted(false);
                            DownloadManager.getInstance(mContext).startDownload(fileInfo);
                        }
                    } else {
                        for (ResourceDetail.Item itemsBean : resoucre.items) {
                            FileInfo fileInfo = new FileInfo();
                            fileInfo.setResId(itemsBean.id);
                            fileInfo.setCoverUrl(itemsBean.coverUrl);
                            fileInfo.setResName(itemsBean.title);
                            fileInfo.setResUrl(itemsBean.url);
                            fileInfo.setResType(resoucre.mediaType + "");
                            fileInfo.setAlbumId(resoucre.id);
                            fileInfo.setAlbumName(resoucre.title);
                            fileInfo.setAlbumCoverUrl(resoucre.coverImgUrl);
                            fileInfo.setCompleted(false);
                            DownloadManager.getInstance(mContext).startDownload(fileInfo);
                        }
                    }
                }
            } else {
                ToastUtil.showToast("专辑还没有上传资源");
            }
        } else {//单体下载
            // A single resource needs at least one item, since its download url is
            // items.get(0).url. If it has no task info, nothing happens.
            if (resoucre.items != null && resoucre.items.size() > 0) {
                if (resoucre.taskInfo != null) {
                    FileInfo fileInfo;
                    // State -1 builds a new FileInfo from the resource itself, and state 1 does
                    // nothing. States 7, 0 and 5 reload the stored FileInfo by url and restart it
                    // only if one is found. State 4 pauses. States 2, 3, 6 and any other value
                    // take no action.
                    switch (resoucre.taskInfo.getState()) {
                        case -1://新增任务
                            fileInfo = new FileInfo();
                            fileInfo.setResId(resoucre.id);
                            fileInfo.setCoverUrl(resoucre.coverImgUrl);
                            fileInfo.setResName(resoucre.title);
                            fileInfo.setResUrl(resoucre.items.get(0).url);
                            fileInfo.setResType(resoucre.mediaType + "");
                            fileInfo.setCompleted(false);
                            DownloadManager.getInstance(mContext).startDownload(fileInfo);
                            break;

                        case 1:
                            break;


                        case 7:
                            fileInfo = DBManager.getInstance(mContext).getDownloadFileInfoByResUrl(resoucre.items.get(0).url);
                            if (fileInfo != null) {
                                DownloadManager.getInstance(mContext).startDownload(fileInfo);
                            }
                            break;
                        case 4:
                            DownloadManager.getInstance(mContext).pauseDownload(resoucre.items.get(0).url);
                            break;
                        case 0:
                        case 5:
                            fileInfo = DBManager.getInstance(mContext).getDownloadFileInfoByResUrl(resoucre.items.get(0).url);
                            if (fileInfo != null) {
                                DownloadManager.getInstance(mContext).startDownload(fileInfo);
                            }
                            break;
                    }
                }
            } else {
                Toast.makeText(mContext, "下载链接为空~~~", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Returns a whole-number percentage from float division, truncated toward zero: 999 of 1000
     * gives 99. A total of 0 makes the float infinite or NaN, which the int cast turns into
     * Integer.MAX_VALUE or 0.
     */
    public int getPercent(int progress,int total){
        return (int)((float)progress/total * 100);
    }

    /**
     * Adds playCount to the view count of the row at position, then redraws the whole list.
     */
    public void update(int position,int playCount){
        ResourceDetail item = getItem(position);
        item.viewTimes+=playCount;
        notifyDataSetChanged();
    }
    /**
     * Finds the first resource whose id equals the given id, adds playCount to its view count and
     * redraws. Later duplicates are left unchanged, and an unknown id changes nothing. Each item's
     * id must be non-null for equals to be called on it.
     */
    public void update(String id,int playCount){
        for (int i = 0; i < getCount(); i++) {
            ResourceDetail item=getItem(i);
            if (item.id.equals(id)){
                item.viewTimes+=playCount;
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Asks the server whether the resource was bought and downloads it if so. The answer arrives
     * in the callback, so downloadTask runs later, not before this method returns.
     */
    public void isPayable(final ResourceDetail resoucre){
        ResourceModle modle=new ResourceModle();
       Callback callback= new Callback() {
            @Override
            public void onSuccess(Object result) {
                try {
                    JSONObject json=new JSONObject(result.toString());
                    // optInt returns 0 when the key is missing or not a number, so an answer
                    // without isPay counts as not bought. A response body that is not JSON is only
                    // logged.
                    int isPay=json.optInt("isPay");
                    if (isPay==0){
                        ToastUtil.showToast("您还没有购买，无法进行下载");
                    }else {
                        downloadTask(resoucre);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onHttpError(String error) {

            }

            @Override
            public void onSuccess(List result) {

            }
        };
        modle.isPay(resoucre.id,callback);
    }

    /**
     * Read by the click listener when a VIP resource is tapped.
     */
    public void setMember(boolean member){
        this.vip=member;
    }

    /**
     * Stored as the type that the click listener compares with 1.
     */
    public void setType(int isVisitor){
        this.type=isVisitor;
    }
}

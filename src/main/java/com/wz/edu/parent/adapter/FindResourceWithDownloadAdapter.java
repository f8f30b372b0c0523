/*
 * Binds resource rows with a cover, a media-type badge, a play count and a download status label
 * built from the row's TaskInfo records, and sends taps on the download area through access checks
 * into DownloadManager. The shared click listener reads the row position stored as a view tag. It
 * then checks the visitor flag (type), the paid status through an asynchronous isPay request, and
 * the vip flag, before downloadTask starts, pauses or resumes downloads. Albums (mediaType 0) act
 * on every item URL at once, while other media use only the first item URL. setMember and setType
 * should be called before any tap, because both fields start as false and 0.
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
import com.wz.edu.parent.bean.FindResourceBean;
import com.wz.edu.parent.download.DownloadManager;
import com.wz.edu.parent.download.entity.FileInfo;
import com.wz.edu.parent.download.entity.TaskInfo;
import com.wz.edu.parent.greendao.DBManager;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.ResourceModle;
import com.wz.edu.parent.utils.AppUtils;
import com.wz.edu.parent.utils.ImageUtils;
import com.wz.edu.parent.utils.ToastUtil;
import com.wz.edu.parent.utils.glidecache.GlideUtils;
import com.wz.edu.parent.widget.TextWithTagLayout;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FindResourceWithDownloadAdapter extends BaseListAdapter<FindResourceBean.Resoucre> {
    /**
     * Set by setMember. When true, VIP-only resources may download, and unpaid resources with a
     * vipSales of exactly 0 pass the isPayable check.
     */
    private boolean vip;
    /**
     * Set by setType. A value of 1 makes every paid or VIP resource tap open the login dialog
     * instead of downloading.
     */
    private int type;

    public FindResourceWithDownloadAdapter(Context mContext) {
        super(mContext);
    }

    /**
     * One listener serves all rows and finds its row through the position tag, so getView must
     * refresh that tag on every bind. Checks run in order: visitor mode with a paid or VIP
     * resource opens the login dialog, a paid resource goes to the server check, a VIP resource
     * downloads only for members, and anything else downloads directly.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int position = (int) view.getTag();
            FindResourceBean.Resoucre resoucre = getItem(position);
            if (type == 1 && ("YES".equals(resoucre.payable)||"YES".equals(resoucre.isVip))){
                showBuyDialog("");
            }else if ("YES".equals(resoucre.payable)) {
                // Paid resources are resolved asynchronously, and any download starts later inside
                // the isPayable callback.
                isPayable(resoucre);
            } else if ("YES".equals(resoucre.isVip)) {
                if (vip) {
                    downloadTask(resoucre);
                } else {
                    ToastUtil.showToast("这是vip资源，购买vip之后方可下载");
                }
            } else {
                downloadTask(resoucre);
            }

        }
    };

    @Override
    public int itemLayoutRes() {
        return R.layout.find_resource_item_v2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        ImageView converIv = (ImageView) holder.obtainView(convertView, R.id.iv_covers);
        ImageView playIv = (ImageView) holder.obtainView(convertView, R.id.iv_paly);
        final TextWithTagLayout ttLayout = (TextWithTagLayout) holder.obtainView(convertView, R.id.ttLayout);
        TextView typeTv = (TextView) holder.obtainView(convertView, R.id.tv_type);
        ImageView typeIv = (ImageView) holder.obtainView(convertView, R.id.iv_type);
        TextView timeTv = (TextView) holder.obtainView(convertView, R.id.tv_time);
        final FindResourceBean.Resoucre result = getItem(position);
        timeTv.setText(result.viewTimes + "次播放");
        ImageView ivStateIcon = (ImageView) holder.obtainView(convertView, R.id.ivStateIcon);
        TextView tvStateValue = (TextView) holder.obtainView(convertView, R.id.tvStateValue);
        LinearLayout llDownload = (LinearLayout) holder.obtainView(convertView, R.id.llDownload);
        // The listener and tag are reset on every bind because a recycled row still carries the
        // tag of the position it last showed.
        llDownload.setOnClickListener(clickListener);
        llDownload.setTag(position);

        // Live items (mediaType 1) never show the download area. Albums show it only when they
        // have at least one item, which overrides the first check.
        if (result.mediaType == 1) {
            llDownload.setVisibility(View.GONE);
        } else {
            llDownload.setVisibility(View.VISIBLE);
        }
        if (result.mediaType == 0) {
            playIv.setVisibility(View.GONE);
            if (result.items != null && result.items.size() > 0) {
                llDownload.setVisibility(View.VISIBLE);
            } else {
                llDownload.setVisibility(View.GONE);
            }
        } else {
            playIv.setVisibility(View.VISIBLE);
        }

        View lin = holder.obtainView(convertView, R.id.lin);
        // The row background picks rounded corners by position: a lone row is fully rounded,
        // otherwise the row gets the top, bottom or plain middle background. The divider is hidden
        // on the last row only.
        if (getCount() == 1) {
            convertView.setBackgroundResource(R.drawable.sel_list_item);
        } else if (position == 0) {
            convertView.setBackgroundResource(R.drawable.sel_list_top_bg);
        } else if (position == getCount() - 1) {
            convertView.setBackgroundResource(R.drawable.sel_list_bottom_bg);
        } else {
            convertView.setBackgroundResource(R.drawable.sel_list_normol_item);
        }
        if (position == getCount() - 1) {
            lin.setVisibility(View.GONE);
        } else {
            lin.setVisibility(View.VISIBLE);
        }
        GlideUtils.loadImage(mContext, result.coverImgUrl, converIv,
                R.mipmap.find_img_article, R.mipmap.find_img_article);
        setType(result.mediaType, typeTv, typeIv);
        // Tags arrive as one comma-separated string, and null tags pass null to the layout.
        final String[] tags = result.tags != null ? result.tags.split(",") : null;
        // Posted to the view's message queue, so setContent runs on a later turn of the UI thread
        // instead of during the bind.
        ttLayout.post(new Runnable() {
            @Override
            public void run() {
                ttLayout.setContent(result.title, tags);
            }
        });
        // The default blue is restored on every bind because the downloaded and failed states
        // below switch the colour to grey or red, and a recycled row would otherwise keep that
        // colour.
        tvStateValue.setTextColor(Color.parseColor("#3f87e3"));

        if (result.mediaType == 0) {
            // The album status summarises all task records: a count of records in state 6, plus
            // flags for any record in state 5 or 0, state 7, or states 2, 3 or 4. The order of
            // precedence is downloaded, then downloading, then paused or failed, then the
            // batch-download prompt. For example, three items with records in states 6, 6 and 4
            // show 下载中, while three records all in state 6 show 已下载 in grey.
            if (result.items != null && result.items.size() > 0 && result.taskInfos != null) {
                ivStateIcon.setVisibility(View.GONE);
                boolean hasDownloading = false;
                boolean isAllPause = false;
                boolean isAllFailed = false;
                int downloadedCount = 0;//已下载课时数
                for (TaskInfo taskInfo : result.taskInfos) {
                    if (taskInfo.getState() == 6) {
                        downloadedCount++;
                    } else {
                        if (taskInfo.getState() == 5 || taskInfo.getState() == 0) {
                            isAllPause = true;
                        }
                        if (taskInfo.getState() == 7) {
                            isAllFailed = true;
                        }
                        if (taskInfo.getState() == 4 || taskInfo.getState() == 2 || taskInfo.getState() == 3) {
                            hasDownloading = true;
                        }
                    }
                }
                if (result.items != null && result.items.size() > 0) {
                    if (downloadedCount != 0 && downloadedCount == result.items.size()) {
                        tvStateValue.setText("已下载");
                        tvStateValue.setTextColor(Color.parseColor("#999999"));
                    } else {
                        if (hasDownloading) {
                            tvStateValue.setText("下载中");
                        } else if (isAllPause || isAllFailed) {
                            tvStateValue.setText("暂停中");
                        } else {
                            tvStateValue.setText("批量下载");
                            ivStateIcon.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    tvStateValue.setVisibility(View.GONE);
                    ivStateIcon.setVisibility(View.GONE);
                }
            } else {
                // Without task records, an album always shows the batch-download prompt with its
                // icon.
                tvStateValue.setText("批量下载 ");
                ivStateIcon.setVisibility(View.VISIBLE);

            }
        } else {
            // Single media show one label per state of the cached taskInfo. States 4, 0 and 5
            // append a truncated percentage from getPercent, and any state not listed, such as -1,
            // falls back to the click-to-download prompt with its icon.
            if (result.taskInfo != null) {
                ivStateIcon.setVisibility(View.GONE);
                switch (result.taskInfo.getState()) {
                    case 4:
                        int progress = getPercent(result.taskInfo.getFinished(), result.taskInfo.getFileSize());
                        tvStateValue.setText("下载中 " + progress + "%");
                        break;
                    case 0:
                    case 5:
                        int progress1 = getPercent(result.taskInfo.getFinished(), result.taskInfo.getFileSize());
                        tvStateValue.setText("暂停中 " + progress1 + "%");
                        break;
                    case 7:
                        tvStateValue.setTextColor(Color.parseColor("#da251c"));
                        tvStateValue.setText("下载失败 ");
                        break;
                    case 6:
                        tvStateValue.setText("已下载 ");
                        tvStateValue.setTextColor(Color.parseColor("#999999"));
                        break;
                    case 1:
                        tvStateValue.setText("等待中...");
                        break;
                    case 2:
                        tvStateValue.setText("连接中...");
                        break;
                    case 3:
                        tvStateValue.setText("准备就绪..");
                        break;
                    default:tvStateValue.setText("点击下载 ");
                        ivStateIcon.setVisibility(View.VISIBLE);
                        break;
                }
            } else {
                tvStateValue.setText("点击下载 ");//点击下载
                ivStateIcon.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    /**
     * Only types 0 to 3 set an icon and a label. Any other type leaves whatever the recycled row
     * showed before.
     */
    private void setType(int type, TextView typeTv, ImageView typeIv) {
        switch (type) {
            case 0:
                ImageUtils.load(typeIv, R.mipmap.find_ico_album);
                typeTv.setText("专辑");
                break;
            case 1:
                ImageUtils.load(typeIv, R.mipmap.find_ico_live);
                typeTv.setText("直播");
                break;
            case 2:
                ImageUtils.load(typeIv, R.mipmap.find_ico_voice);
                typeTv.setText("音频");
                break;
            case 3:
                ImageUtils.load(typeIv, R.mipmap.find_ico_video);
                typeTv.setText("视频");
                break;
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }


    /**
     * Builds a new dialog on each call. An empty or null tip uses the default visitor message. The
     * confirm button is relabelled as going to login, and it dismisses the dialog before opening
     * login through AppUtils.
     */
    public void showBuyDialog(String tip) {
        final Dialog dialog = new Dialog(mContext, R.style.alert_dialog);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_bg_coner, null);
        TextView tipTv = (TextView) inflate.findViewById(R.id.tipTv);
        TextView sureTv = (TextView) inflate.findViewById(R.id.sureTv);
        sureTv.setText("前往登录");
        if (TextUtils.isEmpty(tip)) {
            tipTv.setText("该资源游客无法下载，请登录后操作");
        } else {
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
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                AppUtils.gotoLogin(mContext);
            }
        });
    }

    /**
     * Works as a toggle driven by the current task state, so the same tap can start, pause or
     * resume a download.
     */
    public void downloadTask(FindResourceBean.Resoucre resoucre) {
        if (resoucre.mediaType == 0) {//专辑
            if (resoucre.items != null && resoucre.items.size() > 0) {
                boolean hasDownloading = false;
                boolean isAllPause = false;
                boolean isAllFailed = false;
                int downloadedCount = 0;//记录专辑下已下载课时数目,如果downloadedCount与专辑课时数相等，则表明专辑已下载完毕
                // Records are tallied as in getView, except that state 0 does not raise isAllPause
                // here. So an album whose unfinished records are all in state 0 takes the plain
                // start branch. A null taskInfos counts as no records.
                if (resoucre.taskInfos != null) for (TaskInfo taskInfo : resoucre.taskInfos) {
                    if (taskInfo.getState() == 6) {
                        downloadedCount++;
                    } else {
                        if (taskInfo.getState() == 5) {
                            isAllPause = true;
                        }
                        if (taskInfo.getState() == 7) {
                            isAllFailed = true;
                        }
                        if (taskInfo.getState() == 4 || taskInfo.getState() == 2 || taskInfo.getState() == 3) {
                            hasDownloading = true;
                        }
                    }

                }
                // An album whose items are all counted in state 6 is left untouched. For example,
                // with 4 items, 2 finished and 1 in state 4, the tap pauses all 4 URLs, including
                // the finished ones.
                if (downloadedCount == 0 || downloadedCount != resoucre.items.size()) {
                    if (hasDownloading) {
                        for (FindResourceBean.ItemsBean itemsBean : resoucre.items) {
                            DownloadManager.getInstance(mContext).pauseDownload(itemsBean.url);
                        }
                    } else if (isAllPause || isAllFailed) {//如果有暂停或者下载失败状态
                        // Paused or failed albums restart every item with a new FileInfo carrying
                        // the album id, name and cover. The request is built the same way as in
                        // the fresh-start branch below.
                        for (FindResourceBean.ItemsBean itemsBean : resoucre.items) {
                            FileInfo fileInfo = new FileInfo();
                            fileInfo.setResId(itemsBean.id);
                            fileInfo.setCoverUrl(itemsBean.coverUrl);
                            fileInfo.setResName(itemsBean.title);
                            fileInfo.setResUrl(itemsBean.url);
                            fileInfo.setResType(resoucre.mediaType+"");
                            fileInfo.setAlbumId(resoucre.id);//专辑ID
                            fileInfo.setAlbumName(resoucre.title);
                            fileInfo.setAlbumCoverUrl(resoucre.coverImgUrl);
                            fileInfo.setCompleted(false);
                            DownloadManager.getInstance(mContext).startDownload(fileInfo);
                        }
                    } else {//开始下载
                        for (FindResourceBean.ItemsBean itemsBean : resoucre.items) {
                            FileInfo fileInfo = new FileInfo();
                            fileInfo.setResId(itemsBean.id);
                            fileInfo.setCoverUrl(itemsBean.coverUrl);
                            fileInfo.setResName(itemsBean.title);
                            fileInfo.setResUrl(itemsBean.url);
                            fileInfo.setResType(resoucre.mediaType+"");
                            fileInfo.setAlbumId(resoucre.id);//专辑ID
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
        } else {//单独资源音视频
            // Single media uses only items.get(0).url. A null taskInfo is first looked up from the
            // download records, and states 1, 2, 3 and 6 are ignored here.
            if (resoucre.items != null && resoucre.items.size() > 0) {//只使用第一个下载链接
                // The state found here is stored on the resource object, so later taps and rebinds
                // in getView use it until the list data is replaced.
                if (resoucre.taskInfo == null) {
                    resoucre.taskInfo = DownloadManager.getInstance(mContext).getFileDownloadState(resoucre.items.get(0).url);
                }
                if (resoucre.taskInfo != null) {
                    switch (resoucre.taskInfo.getState()) {
                        // With no existing record, a new FileInfo is built from the resource
                        // itself and has no album fields.
                        case -1:
                            FileInfo fileInfo = new FileInfo();
                            fileInfo.setResId(resoucre.id);
                            fileInfo.setCoverUrl(resoucre.coverImgUrl);
                            fileInfo.setResName(resoucre.title);
                            fileInfo.setResUrl(resoucre.items.get(0).url);
                            fileInfo.setResType(resoucre.mediaType+"");
                            fileInfo.setCompleted(false);
                            DownloadManager.getInstance(mContext).startDownload(fileInfo);
                            break;
                        case 4:
                            DownloadManager.getInstance(mContext).pauseDownload(resoucre.items.get(0).url);
                            break;
                        case 0:
                        case 5:
                            // Resuming reuses the stored FileInfo keyed by the URL. If the
                            // database has no such record, the tap does nothing.
                            FileInfo downloadFile = DBManager.getInstance(mContext).getDownloadFileInfoByResUrl(resoucre.items.get(0).url);
                            if (downloadFile != null) {
                                DownloadManager.getInstance(mContext).startDownload(downloadFile);
                            }
                            break;
                        case 7:
                            // Failed downloads restart from the stored record in the same way as
                            // paused ones.
                            FileInfo downloadFile1 = DBManager.getInstance(mContext).getDownloadFileInfoByResUrl(resoucre.items.get(0).url);
                            if (downloadFile1 != null) {
                                DownloadManager.getInstance(mContext).startDownload(downloadFile1);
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
     * Returns the whole percent of fileFinished over fileLength, with the fraction dropped: 999 of
     * 1000 gives 99.9 and returns 99, and 512 of 2048 returns 25. Float division means a zero
     * length does not throw: 0 over 0 is NaN and becomes 0, while a positive count over 0 is
     * infinity and becomes Integer.MAX_VALUE.
     */
    public int getPercent(int fileFinished, int fileLength) {
        float percent = (float) fileFinished / (float) fileLength * 100;
        return (int) percent;
    }


    /**
     * Adds addTime to the row's play count in place and redraws the whole list. The position must
     * lie within the list.
     */
    public void update(int position, int addTime) {
        FindResourceBean.Resoucre resoucre = getItem(position);
        resoucre.viewTimes = resoucre.viewTimes + addTime;//资源播放次数
        notifyDataSetChanged();
    }

    /**
     * Updates only the first row whose id matches, then stops. An unknown id changes nothing and
     * skips the redraw. A row with a null id throws NullPointerException on the comparison.
     */
    public void update(String id, int addTime) {
        for (int i = 0; i < getCount(); i++) {
            FindResourceBean.Resoucre lists = getItem(i);
            if (lists.id.equals(id)) {
                lists.viewTimes = lists.viewTimes + addTime;
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Asks the server through ResourceModle whether the resource is paid for, then decides in the
     * callback using the response's isPay field, where a missing field reads as 0. When the
     * resource is unpaid, a member may still download if vipSales is exactly 0; otherwise a toast
     * says it must be bought first. HTTP errors and responses that fail to parse end silently,
     * with no download.
     */
    public void isPayable(final FindResourceBean.Resoucre resoucre) {
        ResourceModle resourceModle = new ResourceModle();
        Callback callback = new Callback() {
            @Override
            public void onSuccess(List result) {

            }

            @Override
            public void onSuccess(Object object) {
                try {
                    JSONObject jsonObject = new JSONObject(object.toString());
                    //是否支付
                    int isPay = jsonObject.optInt("isPay");
                    if (isPay == 0) {
                        if (vip && resoucre.vipSales==0f){
                            downloadTask(resoucre);
                        }else{
                            ToastUtil.showToast("您还没有购买，无法进行下载");
                        }
                    } else {
                        downloadTask(resoucre);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onHttpError(String erroCode) {

            }
        };

        resourceModle.isPay(resoucre.id, callback);

    }

    public void setMember(boolean member) {
        this.vip = member;
    }

    /**
     * Shares its name with the private setType(int, TextView, ImageView). This one only stores the
     * visitor flag read by the click listener.
     */
    public void setType(int isVisitor) {
        this.type = isVisitor;
    }
}

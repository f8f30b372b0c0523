/*
 * Shows the user's purchase records in a paged pull-to-refresh list and opens the detail screen
 * for a tapped record. The first load, pull-to-refresh, load-more and the retry button all go
 * through getShopping, which requests the page held in the shared page field. Its callback hands
 * items to setAdapter on success; on failure it shows the error panel and steps page back.
 * setAdapter replaces the rows for page 0 and appends them for later pages, and shows an empty
 * message when the first page has nothing.
 */
package com.wz.edu.parent.ui.fragment.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wz.edu.parent.BaseFragment;
import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.base.BaseListAdapter;
import com.wz.edu.parent.adapter.base.ViewHolder;
import com.wz.edu.parent.bean.ShoppingBean;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.ResourceModle;
import com.wz.edu.parent.ui.activity.find.VideoDetailActivity;
import com.wz.edu.parent.utils.DataUtil;
import com.wz.edu.parent.utils.ImageUtils;
import com.wz.edu.parent.utils.glidecache.GlideUtils;
import com.wz.edu.parent.widget.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

public class BuyActFragment extends BaseFragment<PresenterImpl> implements XListView.IXListViewListener {

    /**
     * Kept across calls to onCreateView so the layout is inflated only once; later calls rebind
     * and reload into the same view tree.
     */
    @Nullable
    private View rootView;

    @BindView(R.id.listView)
    XListView listView;
    @BindView(R.id.ll_net_error)
    View netErrorLl;
    @BindView(R.id.ll_no_content)
    View no_content_view;
    @BindView(R.id.tv_no_content)
    TextView tv_no_content;

    /**
     * Zero-based page index sent with each request; page 0 replaces the list, any other page
     * extends it. size asks for 10 rows per page.
     */
    private int page = 0;
    private int size = 10;
    private ShoppingAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_buyact, container, false);
        }
        // Binding runs on every call, even when rootView was reused, so the annotated fields are
        // set before initListView touches listView.
        ButterKnife.bind(this, rootView);
        initListView();
        // The loading indicator stays up until a callback in getShopping calls dismissLoading.
        showLoading();
        getShopping();
        return rootView;
    }

    private void initListView() {
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is reduced by one to get the adapter index, so list position 1
                // reads adapter item 0.
                ShoppingBean.Item item = adapter.getItem(position - 1);
                Intent intent = new Intent(getActivity(), VideoDetailActivity.class);
                // The id is sent as a string extra built by concatenation, while mediaType stays
                // an int extra.
                intent.putExtra("id", item.id+"");
                intent.putExtra("mediaType", item.mediaType);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onRefresh() {
        page = 0;
        getShopping();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request; if it fails, the error callbacks step it back
        // so the next load-more asks for the same page again.
        page++;
        getShopping();
    }

    public void getShopping() {
        // The callback reads page when the reply arrives, so setAdapter chooses between replace
        // and append using the value current at that moment.
        new ResourceModle().getMyShopping(page, size, new Callback<ShoppingBean>() {
            @Override
            public void onSuccess(ShoppingBean shoppingBean) {
                dismissLoading();
                setNetError(false);
                listView.stopRefresh(true);
                listView.stopLoadMore("加载完成");
                setAdapter(shoppingBean.content);
            }

            // This list-shaped result only clears the loading and error state; rows and pull
            // indicators are left as they were.
            @Override
            public void onSuccess(List<ShoppingBean> result) {
                dismissLoading();
                setNetError(false);
            }

            @Override
            public void onHttpError(String msg) {
                dismissLoading();
                setNetError(true);
                // Undoes the increment from onLoadMore; the guard keeps a failed first page at 0
                // instead of -1. For example, a failed request for page 3 leaves page at 2.
                if (page > 0) page--;
                listView.stopRefresh(false);
                listView.stopLoadMore("加载失败");
            }

            @Override
            public void onServerError(int code, String msg) {
                super.onServerError(code, msg);
                dismissLoading();
                setNetError(true);
                if (page > 0) page--;
                listView.stopRefresh(false);
                listView.stopLoadMore("加载失败");
            }
        });
    }

    public void setAdapter(List<ShoppingBean.Item> content) {
        // Rows are shown when the result has items or when this is a later page, so only an empty
        // or null first page reaches the empty message. Page 0 with 0 items shows the message;
        // page 2 with 0 items keeps the list.
        if ((content != null && content.size() > 0) || page != 0) {
            no_content_view.setVisibility(View.GONE);
            // The adapter is created on the first result that shows rows and reused afterwards.
            if (adapter == null) {
                adapter = new ShoppingAdapter(getActivity());
                listView.setAdapter(adapter);
            }
            if (page == 0) {
                adapter.setList(content);
            } else {
                adapter.addList(content);
            }
        } else {
            // Clears rows from an earlier load so they don't remain behind the empty message.
            if (adapter != null) {
                adapter.setList(new ArrayList<ShoppingBean.Item>());
            }
            tv_no_content.setText("您还没有购买记录");
            no_content_view.setVisibility(View.VISIBLE);
        }

    }

    public class ShoppingAdapter extends BaseListAdapter<ShoppingBean.Item> {

        public ShoppingAdapter(Context mContext) {
            super(mContext);
        }

        @Override
        public int itemLayoutRes() {
            return R.layout.list_item_shopping;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
            TextView subTimeTv = holder.obtainView(convertView, R.id.subTimeTv);
            ImageView iv_covers = holder.obtainView(convertView, R.id.iv_covers);
            View iv_paly = holder.obtainView(convertView, R.id.iv_paly);
            TextView tv_title = holder.obtainView(convertView, R.id.tv_title);
            TextView authorTv = holder.obtainView(convertView, R.id.authorTv);
            TextView tv_type = holder.obtainView(convertView, R.id.tv_type);
            ImageView iv_type = holder.obtainView(convertView, R.id.iv_type);


            ShoppingBean.Item item = getItem(position);
            subTimeTv.setText("发布于" + DataUtil.formatTimeDynamic(item.dtcreate));
            authorTv.setText(item.author);
            tv_title.setText(item.title);
            GlideUtils.loadImage(mContext, item.coverImgUrl, iv_covers, R.mipmap.find_img_article, R.mipmap.find_img_article);
            setType(item.mediaType, tv_type, iv_type);
            // Every type except 0, the one setType labels as an album, gets the play overlay on
            // its cover.
            if (item.mediaType != 0) {
                iv_paly.setVisibility(View.VISIBLE);
            } else {
                iv_paly.setVisibility(View.GONE);
            }
            return convertView;
        }

        private void setType(int mediaType, TextView tv_type, ImageView iv_type) {
            // Sets the small type icon and label for values 0 to 3; any other value sets neither
            // view.
            switch (mediaType) {
                case 0:
                    ImageUtils.load(iv_type, R.mipmap.find_ico_album);
                    tv_type.setText("专辑");
                    break;

                case 1:
                    ImageUtils.load(iv_type, R.mipmap.find_ico_live);
                    tv_type.setText("直播");
                    break;
                case 2:
                    ImageUtils.load(iv_type, R.mipmap.find_ico_voice);
                    tv_type.setText("音频");
                    break;
                case 3:
                    ImageUtils.load(iv_type, R.mipmap.find_ico_video);
                    tv_type.setText("视频");
                    break;
            }
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }

    /**
     * Error callbacks pass true; each success passes false, so a recovered load hides the panel.
     */
    public void setNetError(boolean state) {
        if (state) {
            netErrorLl.setVisibility(View.VISIBLE);
        } else {
            netErrorLl.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_refresh)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_refresh:
                // Retry restarts from the first page, so a successful reply replaces the whole
                // list.
                page = 0;
                getShopping();
                break;
        }
    }
}

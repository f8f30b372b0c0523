/*
 * Shows school recipes in a pull-to-refresh, load-more XListView, with a seven-day grid above it
 * that marks the days that have a recipe. The presenter's results arrive in bindAdapter: a
 * clearing load rebuilds the grid marks and a new HealthRecipesAdapter, and later pages are
 * appended. Touch and scroll callbacks share dividerHeight and scrollFlag with short-lived
 * background threads. These widen the list dividers while the user drags, narrow them after
 * release, and post each new height to the UI thread. The inner adapter renders each recipe's meal
 * lines and adds one blank placeholder row at the end.
 */
package com.wz.edu.parent.ui.activity.school.healthrecipes;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.WeekGridViewAdapter;
import com.wz.edu.parent.adapter.base.BaseListAdapter;
import com.wz.edu.parent.adapter.base.ViewHolder;
import com.wz.edu.parent.bean.Recipes;
import com.wz.edu.parent.presenter.HealthyRecipesPresenter;
import com.wz.edu.parent.widget.xlistview.XListView;

import java.util.List;

public class HealthyRecipesActivity1 extends BaseActivity<HealthyRecipesPresenter> implements XListView.IXListViewListener {

    @BindView(R.id.weekGridView)
    GridView weekGridView;
    private WeekGridViewAdapter weekGridViewAdapter;

    @BindView(R.id.listview)
    XListView listView;

    @BindView(R.id.ll_no_content)
    RelativeLayout noContentLl;

    @BindView(R.id.tv_no_content)
    TextView tipsTv;
    @BindView(R.id.ll_net_error)
    RelativeLayout netErrorLl;

    /**
     * Page index for the presenter, ten items per page; any refresh resets it to 1 and onLoadMore
     * increments it.
     */
    private int page = 1;
    private boolean isFirstClick = true;

    private float lastY;

    private HealthRecipesAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_healthy_recipes);

        // Passes -1 as the third argument, where HealthyRecipesActivity passes a slot derived from
        // today's weekday.
        weekGridViewAdapter = new WeekGridViewAdapter(this,true,-1);
        initListView();
        mPresenter.getRecipesListToServer("",page,10,true);
    }

    @OnClick(R.id.tv_refresh)
    public void refreshClick(View view){
        page = 1;
        mPresenter.getRecipesListToServer("",page,10,true);
    }

    /**
     * Current divider height in pixels, kept between 2 and 50 by the worker loops; it is volatile
     * so every thread reads the latest value.
     */
    volatile int dividerHeight = 2;
    /**
     * True while a touch scroll is in progress. Both loops check it on each step, so changing it
     * stops the thread running in the other direction.
     */
    private volatile boolean scrollFlag = false;
    /**
     * Serializes the read-modify-write of dividerHeight inside the step loops.
     */
    private final Object dividerLock = new Object();
    private int lastVisibleItemPosition = 0;
    private int prePos = -1;
        private void initListView(){
        listView.setSelected(true);
        listView.setXListViewListener(this);
        // Returning false leaves the event unconsumed, so XListView still scrolls and handles
        // pulls.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_UP:
                            // Clearing the flag first makes any running growth loop exit at its
                            // next check.
                            scrollFlag = false;
                        // 松手后逐渐收回分割线
                        new Thread(){
                            @Override
                            public void run() {
                                super.run();
                                // Shrinks by 2px every 10ms down to the floor of 2. From 50 that
                                // takes 24 steps, about 240ms, unless a new drag sets scrollFlag
                                // first.
                                while(dividerHeight > 2 && !scrollFlag){
                                    try {
                                        Thread.sleep(10);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    // Views may only be changed on the UI thread, so each step
                                    // posts the update. The posted task reads dividerHeight when
                                    // it runs, not when it was posted.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            listView.setDividerHeight(dividerHeight);
                                        }
                                    });
                                    synchronized (dividerLock) {
                                        dividerHeight = Math.max(dividerHeight - 2, 2);
                                    }
                                }

                            }
                        }.start();
                        break;
                }
                return false;
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                switch (scrollState){
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        if(listView.getLastVisiblePosition() == listView.getCount() - 1){
                            // 滚动到底部
                        }

                        if(listView.getFirstVisiblePosition() == 0){
                            // 滚动到顶部
                        }

                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        // Set before the thread starts so that its loop condition holds on the
                        // first check.
                        scrollFlag = true;
                        // 拖动时逐渐拉开分割线
                        new Thread(){
                            @Override
                            public void run() {
                                super.run();
                                // Grows by 3px every 5ms up to 50. From 2 that takes 16 steps,
                                // about 80ms, unless a release clears scrollFlag first.
                                while(dividerHeight < 50 && scrollFlag){
                                    try {
                                        Thread.sleep(5);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            listView.setDividerHeight(dividerHeight);
                                        }
                                    });
                                    synchronized (dividerLock) {
                                        dividerHeight = Math.min(dividerHeight + 3, 50);
                                    }
                                }
                            }
                        }.start();
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    public void bindAdapter(List<Recipes> list,boolean isClear) {
        // A clearing load resets the grid marks and replaces the adapter; otherwise the page is
        // appended to the existing adapter, so a clearing call must come first to create it.
        if(isClear){
            weekGridView.setAdapter(weekGridViewAdapter);
            // 日期集合
            int[] recipse = {0,1,2,3,4,5,6};
            for (int i = 0; i < list.size(); i++) {
                int weekday = list.get(i).weekday;
                if (weekday == 7) {
                    recipse[0] = -1;
                } else {
                    recipse[weekday] = -1;
                }
            }
            weekGridViewAdapter.setRecipes(recipse);

            adapter = new HealthRecipesAdapter(this);
            adapter.setList(list);
            listView.setAdapter(adapter);
        }else {
            adapter.addList(list);
        }

    }

    @Override
    public void onRefresh() {
        page = 1;
        mPresenter.getRecipesListToServer("",page,10,true);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request and sent with isClear false, so the results are
        // appended.
        page++;
        mPresenter.getRecipesListToServer("",page,10,false);
    }


    public void netErrorUi(boolean isVisible){
        if(isVisible){
            netErrorLl.setVisibility(View.VISIBLE);
        }else{
            netErrorLl.setVisibility(View.GONE);
        }
    }

    public void noContentUi(boolean hasNoContent){
        if(hasNoContent){
            tipsTv.setText("还没有安排好的食谱哟~");
            noContentLl.setVisibility(View.VISIBLE);
            weekGridView.setAdapter(weekGridViewAdapter);
            // All slots keep their own index, so no day is marked as having a recipe.
            weekGridViewAdapter.setRecipes(new int[]{0,1,2,3,4,5,6});
        }else {
            noContentLl.setVisibility(View.GONE);
        }
    }

    public void noMoreData(){
    }

    /**
     * Binds each Recipes item to a row with a date and up to five meal sections, plus one trailing
     * invisible row.
     */
    public class HealthRecipesAdapter extends  BaseListAdapter<Recipes>{
        public HealthRecipesAdapter(Context context) {
            super(context);
        }

        @Override
        public int itemLayoutRes() {
            return R.layout.list_item_healthy_recipes;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
            TextView timeTv = (TextView) holder.obtainView(convertView,R.id.timeTv);

            TextView breakfastTv = (TextView) holder.obtainView(convertView,R.id.breakfastTv);
            TextView breakfastAddTv = (TextView) holder.obtainView(convertView,R.id.breakfastAddTv);
            TextView noodTv = (TextView) holder.obtainView(convertView,R.id.noodTv);
            TextView noodAddTv = (TextView) holder.obtainView(convertView,R.id.noodAddTv);
            TextView nightTv = (TextView) holder.obtainView(convertView,R.id.nightTv);

            View breakfastLayout = holder.obtainView(convertView, R.id.breakfastLayout);
            View breakfastAddLayout = holder.obtainView(convertView, R.id.breakfastAddLayout);
            View nodeLayout = holder.obtainView(convertView, R.id.nodeLayout);
            View nodeAddLayout = holder.obtainView(convertView, R.id.nodeAddLayout);
            View nightLayout = holder.obtainView(convertView, R.id.nightLayout);
            final View root = holder.obtainView(convertView, R.id.root);


            // Measuring with an unspecified size gives the row's natural height, which is only
            // written to the log here.
            root.measure(0, 0);
            int measuredHeight = root.getMeasuredHeight();
            Log.e("tag","---------------------------------------- height " + position + "ge      " + measuredHeight);
            // 最后一项为占位项，不显示内容
            if(position != (getCount() - 1)) {
                root.setVisibility(View.VISIBLE);
                // Rows are recycled, so all meal sections are hidden first and only the meals
                // found in this recipe are shown again.
                breakfastAddLayout.setVisibility(View.GONE);
                breakfastLayout.setVisibility(View.GONE);
                nodeAddLayout.setVisibility(View.GONE);
                nodeLayout.setVisibility(View.GONE);
                nightLayout.setVisibility(View.GONE);
                Recipes item = (Recipes) getItem(position);
                // foodDetail is split into CRLF-separated lines of the form label:text, and each
                // of the five known labels shows its own section. A line 午餐:rice shows the 午餐
                // section with "rice". Lines without text after a colon are skipped, unknown
                // labels are ignored, and text after a second colon is dropped.
                String[] foodDetailSplits = item.foodDetail.split("\r\n");
                for(int i = 0; i < foodDetailSplits.length; i++){
                    String[] split = foodDetailSplits[i].split(":");
                    if(split == null || split.length < 2){
                        continue;
                    }
                    if("早餐".equals(split[0])){
                        breakfastLayout.setVisibility(View.VISIBLE);
                        breakfastTv.setText(split[1]);
                    }else if("早加餐".equals(split[0])){
                        breakfastAddLayout.setVisibility(View.VISIBLE);
                        breakfastAddTv.setText(split[1]);
                    }else if("午餐".equals(split[0])){
                        nodeLayout.setVisibility(View.VISIBLE);
                        noodTv.setText(split[1]);
                    }else if("午加餐".equals(split[0])){
                        nodeAddLayout.setVisibility(View.VISIBLE);
                        noodAddTv.setText(split[1]);
                    }else if("晚餐".equals(split[0])){
                        nightLayout.setVisibility(View.VISIBLE);
                        nightTv.setText(split[1]);
                    }

                }
                // Only the text before the first space of foodDate is shown.
                timeTv.setText(item.foodDate.split(" ")[0]);

                // The entry animation starts 50ms after each real row is bound, including when a
                // row is recycled.
                root.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        final Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.list_item_anim);
                        animation.setInterpolator(new OvershootInterpolator());
                        root.startAnimation(animation);
                    }
                },50);
            }else{
                // The placeholder keeps its space but draws nothing, which leaves one empty row
                // after the last recipe.
                root.setVisibility(View.INVISIBLE);
                breakfastAddLayout.setVisibility(View.INVISIBLE);
                breakfastLayout.setVisibility(View.INVISIBLE);
                nodeAddLayout.setVisibility(View.INVISIBLE);
                nodeLayout.setVisibility(View.INVISIBLE);
                nightLayout.setVisibility(View.INVISIBLE);
            }
            return convertView;
        }

        @Override
        public int getCount() {
            // The extra row is added only when there is data: 5 recipes give 6 rows, and an empty
            // list gives 0.
            return list.size() > 0 ? list.size() + 1 : 0;
        }
    }
}

/*
 * Shows a week of school recipes as one tall scrolling column, with a seven-day grid above it that
 * jumps to a chosen day's entry. onCreate computes the usable height, picks today's grid slot and
 * asks the presenter for the first page. bindAdapter then marks which days have recipes, builds
 * one RecipesLinearLayout per recipe while recording each one's pixel height, and pads the end
 * with a spacer view. Choosing a day sums the recorded heights before it and scrolls that far, and
 * prePos keeps the previous choice so the distance argument reflects how many days were skipped.
 */
package com.wz.edu.parent.ui.activity.school.healthrecipes;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.WeekGridViewAdapter;
import com.wz.edu.parent.bean.Recipes;
import com.wz.edu.parent.presenter.HealthyRecipesPresenter;
import com.wz.edu.parent.utils.AppUtils;
import com.wz.edu.parent.utils.DataUtil;
import com.wz.edu.parent.utils.DensityUtil;
import com.wz.edu.parent.widget.MyScroll;
import com.wz.edu.parent.widget.RecipesLinearLayout;

import java.util.HashMap;
import java.util.List;

public class HealthyRecipesActivity extends BaseActivity<HealthyRecipesPresenter> {

    @BindView(R.id.weekGridView)
    GridView weekGridView;
    private WeekGridViewAdapter weekGridViewAdapter;

    @BindView(R.id.listview)
    MyScroll listView;

    @BindView(R.id.ll_no_content)
    RelativeLayout noContentLl;

    @BindView(R.id.tv_no_content)
    TextView tipsTv;
    @BindView(R.id.ll_net_error)
    RelativeLayout netErrorLl;

    /**
     * Page number sent to the presenter; this screen only ever resets it to 1 and always asks for
     * ten items.
     */
    private int page = 1;

    private int choosePos;
    /**
     * Pixel height of each built recipe view, keyed by its list index; bindAdapter fills it and
     * onChoose sums it.
     */
    private HashMap<Integer,Integer> heights;

    private int chosePos;

    private int prePos = 0;

    @BindView(R.id.rootLayout)
    LinearLayout linearLayout;
    private int screenHeight;

    private int maxHeight;

    private int height = -1;

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            listView.scrollToPosition(height,Math.abs(chosePos - prePos));
            prePos = chosePos;
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_healthy_recipes);

        // Usable height is the screen height less 115dp. For example, a 1920px screen at density 3
        // loses 345px, leaving 1575px.
        screenHeight = AppUtils.getScreenHeight(this) - DensityUtil.dip2px(this,115);
        // weekOfToady's result minus one gives the grid slot that is preselected for today.
        choosePos = DataUtil.weekOfToady()  - 1;

        weekGridViewAdapter = new WeekGridViewAdapter(this,true,choosePos);

        heights = new HashMap<>();
        mPresenter.getRecipesListToServer("",page,10,true);
    }

    @OnClick(R.id.tv_refresh)
    public void refreshClick(View view){
        page = 1;
        mPresenter.getRecipesListToServer("",page,10,true);
    }

    public void bindAdapter(List<Recipes> list,boolean isClear) {
        maxHeight = list.size() - 1;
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

            weekGridViewAdapter.setOnItemChooseListener(new WeekGridViewAdapter.OnItemChooseListener() {
                @Override
                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                public void onChoose(int pos) {
                    height = 0;
                    chosePos = pos;
                    // The offset is the total height of every item before the chosen position.
                    // With heights 300 and 250 for items 0 and 1, position 2 scrolls to 550px.
                    for(int i = 0 ; i < chosePos ;i++){
                        height += heights.get(i);
                    }
                    listView.scrollToPosition(height,Math.abs(chosePos - prePos));
                    prePos = chosePos;
                }
            });

            // The column is hidden when today's slot has no recipe; setVisible makes it visible
            // again.
            if(recipse[choosePos] != -1){
                listView.setVisibility(View.GONE);
            }

            for(int i = 0 ; i< list.size() ; i++){
                RecipesLinearLayout linearLayout1 = new RecipesLinearLayout(this);
                int itemHeight = linearLayout1.setLayout(list.get(i).foodDate, list.get(i).foodDetail);
                heights.put(i,itemHeight);
                linearLayout.addView(linearLayout1);
                if(i == list.size() - 1){
                    View view = new View(this);
                    view.setBackgroundResource(R.color.bg_color);
                    // 数据显示完正好充满屏幕
                    int mesruserheight = screenHeight - itemHeight;
                    view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mesruserheight));
                    linearLayout.addView(view);
                }
            }
        }
    }

    public void setVisible(){
        listView.setVisibility(View.VISIBLE);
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
            // Every slot keeps its own index, so no day is marked as having a recipe.
            weekGridViewAdapter.setRecipes(new int[]{0,1,2,3,4,5,6});
        }else {
            noContentLl.setVisibility(View.GONE);
        }
    }
}

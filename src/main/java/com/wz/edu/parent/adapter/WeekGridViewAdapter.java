/*
 * Shows a row of seven weekday cells, starting with Sunday, and marks the chosen cell with an
 * image and white text. The chosen index comes from a constructor or setChoosePos. In recipe mode
 * setRecipes supplies per-day values and builds the map whose numbers go to OnItemChooseListener.
 * A tap on a day with value -1 makes it the chosen cell and reports it, while days with other
 * values are drawn pale and lose their click handler. The recipe constructor also reports the
 * first choice once, on the first draw of that cell.
 */
package com.wz.edu.parent.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wz.edu.parent.R;
import com.wz.edu.parent.ui.activity.school.healthrecipes.HealthyRecipesActivity;

import java.util.HashMap;

public class WeekGridViewAdapter extends BaseAdapter {

    String[] data = {"日", "一", "二", "三", "四", "五", "六"};

    private LayoutInflater inflater;
    Context context;
    private int choosePos;
    /**
     * Set only by the recipe constructor, and cleared on the first draw of the chosen cell, so the
     * initial report happens once and redraws do not repeat it.
     */
    private boolean isFirst;

    /**
     * 健康菜谱是否能点击
     **/
    private boolean isRecipes;

    private View view;

    private boolean isNoSun;

    public boolean getIsNoSun() {
        return isNoSun;
    }

    public void setChoosePos(int choosePos) {
        this.choosePos = choosePos;
        notifyDataSetChanged();
    }

    public WeekGridViewAdapter(Context context, int choosePos) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.choosePos = choosePos;
    }

    public WeekGridViewAdapter(Context context, boolean isRecipes, int choosePos) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.isRecipes = isRecipes;
        this.choosePos = choosePos;
        this.isFirst = true;
    }

    @Override
    public int getCount() {
        return data.length;
    }

    @Override
    public String getItem(int position) {
        return data[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.grid_item_week, viewGroup, false);
            viewHolder.dataTv = (TextView) view.findViewById(R.id.dataTv);
            viewHolder.chooseImg = (ImageView) view.findViewById(R.id.chooseImg);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        if (i == choosePos) {
            viewHolder.chooseImg.setVisibility(View.VISIBLE);
            viewHolder.dataTv.setTextColor(Color.parseColor("#ffffff"));

            if (isFirst) {
                isFirst = false;
                if (listener != null) {
                    // Fires only on the first draw after construction, so a listener attached
                    // after that draw never gets this initial report.
                    listener.onChoose(avilDays.get(choosePos));
                }
            }

        } else {
            viewHolder.chooseImg.setVisibility(View.GONE);
            viewHolder.dataTv.setTextColor(Color.parseColor("#3f87e3"));
        }

        if (isRecipes) {
            viewHolder.dataTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Redraws the grid first, so the chosen-cell image moves to this cell before
                    // the listener is told.
                    setChoosePos(i);

                    if (context instanceof HealthyRecipesActivity) {
                        ((HealthyRecipesActivity) context).setVisible();
                    }

                    if (listener != null) {
                        listener.onChoose(avilDays.get(i));
                    }
                }
            });

            // Days that already have a recipe are greyed out and not clickable
            if ((recipes != null && recipes.length > 0) && recipes[i] != -1) {
                viewHolder.dataTv.setTextColor(Color.parseColor("#cadaef"));
                // Cells are recycled, so the handler set above must be removed explicitly here or
                // a reused view would stay clickable.
                viewHolder.dataTv.setOnClickListener(null);
            }
        }

        viewHolder.dataTv.setText(data[i]);

        return view;
    }

    class ViewHolder {
        TextView dataTv;
        ImageView chooseImg;
    }

    private OnItemChooseListener listener;

    public void setOnItemChooseListener(OnItemChooseListener listener) {
        this.listener = listener;
    }

    public interface OnItemChooseListener {
        void onChoose(int day);
    }

    private int[] recipes;

    /**
     * Maps each day index to its position among the days whose value is -1, or to -1 for a day
     * with any other value.
     */
    private HashMap<Integer, Integer> avilDays;

    private int max;

    public void setRecipes(int[] recipes) {
        this.recipes = recipes;
        avilDays = new HashMap<>();
        int k = 0;

        // Example: recipes {4, -1, -1, 7, -1, -1, -1} maps day 0 to -1, days 1 and 2 to 0 and 1,
        // day 3 to -1, and days 4 to 6 to 2, 3 and 4.
        for (int i = 0; i < recipes.length; i++) {
            if (recipes[i] == -1) {
                avilDays.put(i, k);
                k++;
            } else {
                avilDays.put(i, -1);
            }
        }
        notifyDataSetChanged();
    }
}

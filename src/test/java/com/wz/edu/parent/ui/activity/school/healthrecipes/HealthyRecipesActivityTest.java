package com.wz.edu.parent.ui.activity.school.healthrecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.wz.edu.parent.R;
import com.wz.edu.parent.ui.activity.school.SchoolCase;
import com.wz.edu.parent.widget.RecipesLinearLayout;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;

import org.junit.Test;

/** J21: this week's recipes of the child's school, one block a day. */
public class HealthyRecipesActivityTest extends SchoolCase {

    @Test
    public void showsThisWeeksRecipes() {
        signInWithChild(0);
        LocalDate sunday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY));
        JSONObject monday = food(sunday.plusDays(1), "午餐：米饭、红烧鸡腿");
        JSONObject friday = food(sunday.plusDays(5), "午餐：饺子、紫菜汤");
        JSONObject nextWeek = food(sunday.plusDays(8), "午餐：下周的菜");
        try {
            HealthyRecipesActivity screen = start(HealthyRecipesActivity.class);
            final LinearLayout days = (LinearLayout) screen.findViewById(R.id.rootLayout);
            waitFor("the week's recipes", () -> days.getChildCount() > 0);
            assertEquals(2, days.getChildCount() - 1);
            assertTrue(texts(days.getChildAt(0)).contains("午餐：米饭、红烧鸡腿"));
            assertTrue(days.getChildAt(1) instanceof RecipesLinearLayout);
            assertTrue(texts(days.getChildAt(1)).contains("午餐：饺子、紫菜汤"));
        } finally {
            store().collection("foods").remove(monday);
            store().collection("foods").remove(friday);
            store().collection("foods").remove(nextWeek);
        }
    }

    @Test
    public void aWeekWithoutRecipesShowsTheEmptyPanel() {
        signInWithChild(0);
        HealthyRecipesActivity screen = start(HealthyRecipesActivity.class);
        final View empty = screen.findViewById(R.id.ll_no_content);
        waitFor("the empty panel", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals("还没有安排好的食谱哟~", ((TextView) screen.findViewById(R.id.tv_no_content)).getText().toString());
    }

    private static JSONObject food(LocalDate day, String detail) {
        JSONObject f = new JSONObject();
        f.put("schoolId", 1);
        f.put("foodDate", day.toString());
        f.put("foodDetail", detail);
        return store().insert("foods", "foodId", f);
    }

    private static String texts(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "|";
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof LinearLayout) {
            for (int i = 0; i < ((LinearLayout) v).getChildCount(); i++) {
                sb.append(texts(((LinearLayout) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}

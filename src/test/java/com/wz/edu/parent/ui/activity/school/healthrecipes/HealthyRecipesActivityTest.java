/*
 * Checks that the recipes screen lays out the week's seeded menus as one block per day in its root
 * layout. When the store has no foods, the screen instead shows the empty panel and its message.
 * texts flattens a block's text views into one string for comparing.
 */
package com.wz.edu.parent.ui.activity.school.healthrecipes;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wz.edu.parent.R;
import com.wz.edu.parent.ui.activity.school.SchoolCase;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;

import org.junit.Test;

/** This week's recipes of the child's school, one block a day. */
public class HealthyRecipesActivityTest extends SchoolCase {

    /** The seed's recipes, Monday to Friday of this week, one block a day in date order. */
    @Test
    public void showsThisWeeksRecipes() {
        signInWithChild(0);
        // Sunday on or before today. Monday is sunday plus one day and Friday sunday plus five,
        // matching the dates the seed uses for this week.
        LocalDate sunday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY));
        HealthyRecipesActivity screen = start(HealthyRecipesActivity.class);
        final LinearLayout days = (LinearLayout) screen.findViewById(R.id.rootLayout);
        waitFor("the week's recipes", () -> days.getChildCount() > 0);
        // Five day blocks; the root layout holds one child more than the days.
        assertEquals(5, days.getChildCount() - 1);
        assertEquals(sunday.plusDays(1) + "|早餐：牛奶、鸡蛋；午餐：米饭、番茄炒蛋|", texts(days.getChildAt(0)));
        assertEquals(sunday.plusDays(5) + "|早餐：八宝粥、馒头；午餐：饺子、紫菜汤|", texts(days.getChildAt(4)));
    }

    @Test
    public void aWeekWithoutRecipesShowsTheEmptyPanel() {
        signInWithChild(0);
        // The foods are cleared before the screen starts, so its first load finds no recipes.
        store().collection("foods").clear();
        HealthyRecipesActivity screen = start(HealthyRecipesActivity.class);
        final View empty = screen.findViewById(R.id.ll_no_content);
        waitFor("the empty panel", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals("还没有安排好的食谱哟~", ((TextView) screen.findViewById(R.id.tv_no_content)).getText().toString());
    }

    /**
     * Walks the views depth-first. A TextView yields its text and a bar, a LinearLayout yields its
     * children's texts in order, and any other view yields nothing. A block with a date view and a
     * menu view thus gives "date|menu|".
     */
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

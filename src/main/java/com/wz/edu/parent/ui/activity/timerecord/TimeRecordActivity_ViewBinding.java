/*
 * Connects TimeRecordActivity's bound fields and click handler to a view tree, then disconnects
 * them. The constructor looks up six views by id into the activity's fields and attaches
 * debouncing listeners to text_add, text_recover and text_more that all call actionClick with the
 * clicked view. Those three views are kept so unbind can remove their listeners before clearing
 * the fields and the target.
 */
package com.wz.edu.parent.ui.activity.timerecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.wz.edu.parent.R;
import com.wz.edu.parent.widget.HeaderView;

public class TimeRecordActivity_ViewBinding<T extends TimeRecordActivity> implements Unbinder {
  protected T target;

  /**
   * The bound click views are kept only so unbind can detach their listeners.
   */
  private View view2131558985;

  private View view2131558986;

  private View view2131558987;

  @UiThread
  public TimeRecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, so the
    // layout must contain all six views and all three clickable ones.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerview, "field 'headerView'", HeaderView.class);
    target.headerIv = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerIv'", ImageView.class);
    target.mBarChart = Utils.findRequiredViewAsType(source, R.id.bar_chart, "field 'mBarChart'", BarChart.class);
    target.mPieChart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'mPieChart'", PieChart.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.header_image = Utils.findRequiredViewAsType(source, R.id.header_image, "field 'header_image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.text_add, "method 'actionClick'");
    view2131558985 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so quick double taps call actionClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_recover, "method 'actionClick'");
    view2131558986 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_more, "method 'actionClick'");
    view2131558987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call sets target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerView = null;
    target.headerIv = null;
    target.mBarChart = null;
    target.mPieChart = null;
    target.listView = null;
    target.header_image = null;

    // Listeners are removed before the references are dropped so the views stop calling back into
    // the activity.
    view2131558985.setOnClickListener(null);
    view2131558985 = null;
    view2131558986.setOnClickListener(null);
    view2131558986 = null;
    view2131558987.setOnClickListener(null);
    view2131558987 = null;

    this.target = null;
  }
}

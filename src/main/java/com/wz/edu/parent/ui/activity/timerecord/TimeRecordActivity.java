/*
 * Shows a student's parent-child time records as a bar chart, a pie chart by category, a
 * cost-detail list and a header total in hours. On create and on every resume it asks the
 * presenter for the week bars, category totals and details for the current time with no range
 * scope, and the public showBarChart, showPieChart, setData and initHeaderTitle methods take the
 * data to draw. The text_more button opens a date picker whose choice reissues the same three
 * requests scoped to a year, a month or a single day. The bar and axis setup reads the axes that
 * init caches, and both views are bound by name before init runs.
 */
package com.wz.edu.parent.ui.activity.timerecord;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter2.CostDetailAdapter;
import com.wz.edu.parent.bean.StudentListBean;
import com.wz.edu.parent.bean2.CatCost;
import com.wz.edu.parent.bean2.CostDetail;
import com.wz.edu.parent.presenter2.TimeRecordPresenter;
import com.wz.edu.parent.utils.DataUtil;
import com.wz.edu.parent.utils.DateUtil;
import com.wz.edu.parent.utils.glidecache.GlideUtils;
import com.wz.edu.parent.widget.HeaderView;
import com.wz.edu.parent.widget.pickerview.popwindow.DatePickerPopWin2;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class TimeRecordActivity extends BaseActivity<TimeRecordPresenter> {

    @BindView(R.id.headerview)
    HeaderView headerView;
    @BindView(R.id.header)
    ImageView headerIv;
    @BindView(R.id.bar_chart)
    BarChart mBarChart;
    @BindView(R.id.pie_chart)
    PieChart mPieChart;
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.header_image)
    ImageView header_image;

    /**
     * Replaced by a new adapter on each setData call, so the list always shows only the latest
     * batch.
     */
    private CostDetailAdapter mAdapter;
    /**
     * Cached by init from mBarChart; initBarData reads xAxis, so init must have run before the
     * first bar data arrives.
     */
    private YAxis leftAxis;
    private YAxis rightAxis;
    private XAxis xAxis;
    /**
     * Read from the launching Intent; studentId and photo are used throughout, so the Intent must
     * carry a StudentListBean under "student".
     */
    private StudentListBean student;
    /**
     * Keeps the last picked date as yyyy-MM-dd and hands it to the picker's dateChose, so the
     * picker reopens on the previous choice.
     */
    private String bitstr = "";//pickerpopwindown 选中的日期

    private String bitstr2 = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_record);
        // No null check follows, so a missing "student" extra fails at the first studentId read
        // just below.
        student = (StudentListBean) getIntent().getSerializableExtra("student");

        // The same DataUtil.current2() time is sent to all three requests, and a null scope is the
        // default used when no year or month view is picked.
        mPresenter.getTimeWeek(DataUtil.current2(), student.studentId, null);
        mPresenter.getCatDay(DataUtil.current2(), student.studentId, null);
        mPresenter.getCostDetail(DataUtil.current2(), student.studentId, null);

        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-requesting here refreshes the charts and list each time the screen returns to the
        // foreground, such as after the add screen started from actionClick closes.
        mPresenter.getTimeWeek(DataUtil.current2(), student.studentId, null);
        mPresenter.getCatDay(DataUtil.current2(), student.studentId, null);
        mPresenter.getCostDetail(DataUtil.current2(), student.studentId, null);
        init();
    }

    private void init() {
        leftAxis = mBarChart.getAxisLeft();
        rightAxis = mBarChart.getAxisRight();
        xAxis = mBarChart.getXAxis();
        // Both the placeholder and the error image are R.mipmap.test, so a missing or failed photo
        // shows the same picture.
        GlideUtils.loadImage(this, student.photo, header_image, R.mipmap.test, R.mipmap.test);
    }

    public void initHeaderTitle(int totalSecondCost) {
        // Integer division drops partial hours, for example 7199 seconds gives 1 and 7200 gives 2.
        int totalHourCost = totalSecondCost / 3600;
        headerView.setTitleT("合计：" + totalHourCost + "小时");
    }

    public void setData(List<CostDetail> data) {
        mAdapter = new CostDetailAdapter(this);
        mAdapter.setList(data);
        listView.setAdapter(mAdapter);
    }

    /**
     * Setup runs before data is set because initBarData overrides the x-axis label count that
     * initBarChart sets; invalidate then redraws with both.
     */
    public void showBarChart(List<Float> xAxisValues, List<Float> yAxisValues, List<String> labelList) {
        initBarChart(labelList);
        initBarData(xAxisValues, yAxisValues, labelList);
        mBarChart.invalidate();
    }

    private void initBarChart(final List<String> labelList) {
        mBarChart.getDescription().setEnabled(false);
        mBarChart.setPinchZoom(false);
        mBarChart.setDrawBarShadow(false);
        mBarChart.setDrawGridBackground(false);

        mBarChart.setClickable(false);
        mBarChart.setDrawValueAboveBar(true);

        Legend l = mBarChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(true);
        l.setYOffset(0f);
        l.setXOffset(10f);
        l.setYEntrySpace(0f);
        l.setTextColor(Color.BLACK);
        l.setTextSize(14f);

        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setGranularity(1f);
        //标签不居中
        xAxis.setCenterAxisLabels(false);
        // Maps each x position to a label by index, so value 3 shows labelList.get(3); positions
        // outside the list, including negatives, show an empty string.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if ((int) value >= 0 && (int) value < labelList.size()) {
                    return labelList.get((int) value);
                } else return "";
            }
        });
        // Only a starting value; initBarData replaces the label count once the number of bars is
        // known.
        xAxis.setLabelCount(7);

        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(Color.BLACK);
        xAxis.setTextSize(8f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        YAxis leftAxis = mBarChart.getAxisLeft();
        leftAxis.setValueFormatter(new LargeValueFormatter());
        leftAxis.setDrawGridLines(true);
        // Leaves 35 percent headroom above the tallest bar so the values drawn above bars stay
        // inside the chart.
        leftAxis.setSpaceTop(35f);
        leftAxis.setAxisMinimum(0f); // this replaces setStartAtZero(true)
        leftAxis.setTextColor(Color.BLACK);
        leftAxis.setTextSize(12f);

        YAxis rightAxis = mBarChart.getAxisRight();
        rightAxis.setEnabled(false);

        // With Y dragging and scaling off, the user can only move and zoom the bars horizontally.
        mBarChart.setDragYEnabled(false);
        mBarChart.setScaleYEnabled(false);
    }

    private void initBarData(List<Float> xAxisValues, List<Float> yAxisValues, List<String> labelList) {
        ArrayList<BarEntry> entries = new ArrayList<BarEntry>();

        // Pairs values by index, so yAxisValues needs at least as many items as xAxisValues.
        for (int i = 0; i < xAxisValues.size(); i++) {
            entries.add(new BarEntry(xAxisValues.get(i), yAxisValues.get(i)));
        }
        BarDataSet barDataSet = new BarDataSet(entries, "亲子时间汇总（分）");
        barDataSet.setColor(getResources().getColor(R.color.blue_color));

        barDataSet.setValueTextSize(9f);
        barDataSet.setFormLineWidth(1f);
        barDataSet.setFormSize(15f);
        ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        dataSets.add(barDataSet);
        BarData data = new BarData(dataSets);

        // The "#" pattern prints bar values as whole numbers, for example 12.6 shows as "13".
        final DecimalFormat nf = new DecimalFormat("#");
        data.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float v, Entry entry, int i, ViewPortHandler viewPortHandler) {
                return "" + nf.format(v);
            }
        });

        // Caps x labels at 12; otherwise asks for one fewer than the bar count, so 7 bars request
        // 6 labels, and without forcing the library may round the count.
        if (xAxisValues.size() > 12) {
            xAxis.setLabelCount(12, false);

        } else {
            xAxis.setLabelCount(xAxisValues.size() - 1, false);

        }
        mBarChart.setData(data);
    }

    public void showPieChart(List<CatCost> catList) {
        initPieChart();
        initPieData(catList);
        mPieChart.invalidate();
    }

    private void initPieChart() {
        Description desc = new Description();
        desc.setText("亲子类型汇总（分）");
        mPieChart.setDescription(desc);

        // Extra space in left, top, right, bottom order keeps the pie clear of the description and
        // the legend below it.
        mPieChart.setExtraOffsets(5, 10, 5, 5);

        mPieChart.setDrawHoleEnabled(true);
        mPieChart.setTransparentCircleColor(getResources().getColor(R.color.gray));
        mPieChart.setTransparentCircleAlpha(110);

        // The 48 translucent ring is larger than the 45 hole, so a thin gray band shows around the
        // hole.
        mPieChart.setHoleRadius(45f);
        mPieChart.setTransparentCircleRadius(48f);

        mPieChart.setDrawCenterText(true);

        mPieChart.setNoDataText(getResources().getString(R.string.error_no_data));
        mPieChart.setUsePercentValues(false);
        mPieChart.setRotationAngle(0);
        mPieChart.setRotationEnabled(true);
        mPieChart.setHighlightPerTapEnabled(true);

        mPieChart.animateY(1000, Easing.EasingOption.EaseInOutQuad);

        Legend mLegend = mPieChart.getLegend();
        mLegend.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
        mLegend.setFormSize(12f);
        mLegend.setXEntrySpace(2f);
        mLegend.setYEntrySpace(2f);
        mLegend.setWordWrapEnabled(true);
        mLegend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        mLegend.setTextColor(getResources().getColor(R.color.color_white));
        mLegend.setForm(Legend.LegendForm.SQUARE);
    }

    private void initPieData(List<CatCost> catList) {
        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
        ArrayList<Integer> colors = new ArrayList<Integer>();

        for (int i = 0; i < catList.size(); i++) {
            // Divides each category's cost by 60 for the slice value, in line with the minute unit
            // in the data set label, and uses its title as the slice name.
            entries.add(new PieEntry(catList.get(i).cost / 60, catList.get(i).title));
            // One color per slice by index, so the color list matches entries one to one.
            colors.add(Color.parseColor(getColorByPos(i)));
        }
        PieDataSet dataSet = new PieDataSet(entries, "亲子类型汇总（分）");
        dataSet.setDrawIcons(false);
        dataSet.setSliceSpace(3f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        dataSet.setSelectionShift(5f);

        dataSet.setColors(colors);
        PieData data = new PieData(dataSet);
        data.setDrawValues(true);
        data.setValueTextColor(Color.WHITE);
        // Slice values show one decimal place, for example 12.5.
        data.setValueFormatter(new DefaultValueFormatter(1));

        data.setValueTextSize(11f);
        mPieChart.setData(data);

        // undo all highlights
        mPieChart.highlightValues(null);
    }

    /**
     * Colors repeat by index modulo the 13-entry table, so position 14 gets the same color as
     * position 1; the eight-digit entries are read by Color.parseColor as alpha plus RGB.
     */
    public String getColorByPos(int position) {
        String[] mColors = {
                "#4F81BD", "#C0504D", "#9BBB59", "#8064A2", "#ff00dd11",
                "#c0ffff00", "#e76371", "#FFAE1F", "#1FBCB6", "#FF7906",
                "#006599", "#2B7DE2", "#F12B5B",
        };
        // colors repeat when there are more slices than colors
        return mColors[position % mColors.length];
    }

    @OnClick({R.id.text_add, R.id.text_recover, R.id.text_more})
    public void actionClick(View v) {
        switch (v.getId()) {
            // Opens the add screen, passing the student's id under "id".
            case R.id.text_add:
                Intent intent = new Intent(this, TimeRecAddActivity.class);
                intent.putExtra("id", student.studentId);
                startActivity(intent);
                break;
            case R.id.text_more:
                showMoreTime();
                break;
        }


    }

    private String fillLeftZero(int value) {
        // Pads single digits for the date string, so 5 becomes "05" and 12 stays "12".
        return value < 10 ? "0" + value : "" + value;
    }

    private void showMoreTime() {
        DatePickerPopWin2 pickerPopWin = new DatePickerPopWin2.Builder(this,
                new DatePickerPopWin2.OnDatePickedListener() {
                    @Override
                    public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                        // A null description means no date was picked, and then nothing is
                        // requested.
                        if (dateDesc != null) {

                            // A date later than now is refused with a toast and no request is
                            // sent.
                            if (DataUtil.judgeCurrTime(dateDesc)) {
                                showToast("日期不能大于当前日期哦~");
                            } else {
                                // Month and day both 0 means a whole year: the date becomes
                                // January 1 of that year and each request is scoped to "year".
                                if (month == 0 && day == 0) {
                                    bitstr = "" + year + "-" + fillLeftZero(1) + "-" + fillLeftZero(1);
                                    mPresenter.getTimeWeek(bitstr + " 00:00:00", student.studentId, "year");
                                    mPresenter.getCatDay(bitstr + " 00:00:00", student.studentId, "year");
                                    mPresenter.getCostDetail(bitstr + " 00:00:00", student.studentId, "year");

                                } else if (month != 0 && day == 0) {
                                    // Only a month picked: the first day of that month, scoped to
                                    // "month"; for example month 3 gives "-03-01".
                                    bitstr = "" + year + "-" + fillLeftZero(month) + "-" + fillLeftZero(1);
                                    mPresenter.getTimeWeek(bitstr + " 00:00:00", student.studentId, "month");
                                    mPresenter.getCatDay(bitstr + " 00:00:00", student.studentId, "month");
                                    mPresenter.getCostDetail(bitstr + " 00:00:00", student.studentId, "month");
                                } else if (month != 0 && day != 0) {
                                    // A full date is sent with a null scope, the same as the
                                    // default requests in onCreate and onResume.
                                    bitstr = "" + year + "-" + fillLeftZero(month) + "-" + fillLeftZero(day);
                                    mPresenter.getTimeWeek(bitstr + " 00:00:00", student.studentId, null);
                                    mPresenter.getCatDay(bitstr + " 00:00:00", student.studentId, null);
                                    mPresenter.getCostDetail(bitstr + " 00:00:00", student.studentId, null);
                                } else {
                                    // A day picked without a month is refused.
                                    showToast("这样选可不行~");
                                }
                            }
                        }
                    }
                }).btnTextSize(36)
                .colorCancel(Color.parseColor("#3f87e3"))
                .colorConfirm(Color.parseColor("#3f87e3"))
                .minYear(DateUtil.getCurrYear() - 9) // min year in loop
                .maxYear(DateUtil.getCurrYear() + 1) // max year in loop
                .dateChose(bitstr)
                .build();
        pickerPopWin.showPopWin(this);

    }
}

package com.wz.edu.parent.widget.pickerview.provincePicker;

import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.NumberPicker;

import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.AreaBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The three wheels of the area picker (province, city, district). The lists are copied when
 * set, so the caller may refill its own lists afterwards. Once a wheel stops on a new province
 * or city, the listener is told, so the caller can load the next level and hand it over with
 * setAdapter2 / setAdapter3 (which put that wheel back on its first item).
 */
public class WheelOptions {

    /**
     * A wheel is reported once it has rested this long on a value, in ms.
     */
    private static final int SETTLE_DELAY = 300;

    private final NumberPicker wv1;
    private final NumberPicker wv2;
    private final NumberPicker wv3;
    private WheelAdapter<AreaBean> adapter1 = emptyAdapter();
    private WheelAdapter<AreaBean> adapter2 = emptyAdapter();
    private WheelAdapter<AreaBean> adapter3 = emptyAdapter();
    private OnItemChangeListener listener;

    public WheelOptions(View view) {
        wv1 = (NumberPicker) view.findViewById(R.id.options1);
        wv2 = (NumberPicker) view.findViewById(R.id.options2);
        wv3 = (NumberPicker) view.findViewById(R.id.options3);
        watch(wv1, 1);
        watch(wv2, 2);
    }

    public void setOnItemChangeListener(OnItemChangeListener listener) {
        this.listener = listener;
    }

    public void setPicker(List<AreaBean> options1, List<AreaBean> options2, List<AreaBean> options3) {
        adapter1 = fill(wv1, options1);
        adapter2 = fill(wv2, options2);
        adapter3 = fill(wv3, options3);
    }

    public void setAdapter2(List<AreaBean> options2) {
        adapter2 = fill(wv2, options2);
        wv2.setValue(0);
    }

    public void setAdapter3(List<AreaBean> options3) {
        adapter3 = fill(wv3, options3);
        wv3.setValue(0);
    }

    public void setCurrentItems(int option1) {
        wv1.setValue(Math.max(0, Math.min(option1, wv1.getMaxValue())));
    }

    /**
     * @return the indexes of the three wheels
     */
    public int[] getCurrentItems() {
        return new int[]{wv1.getValue(), wv2.getValue(), wv3.getValue()};
    }

    /**
     * Colour of the selected texts; wheels can only change it from Android 10 on.
     */
    public void setTextColorCenter(int color) {
        if (Build.VERSION.SDK_INT >= 29) {
            wv1.setTextColor(color);
            wv2.setTextColor(color);
            wv3.setTextColor(color);
        }
    }

    /**
     * Text size in sp; wheels can only change it from Android 10 on.
     */
    public void setTextContentSize(int sp) {
        if (Build.VERSION.SDK_INT >= 29) {
            float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                    wv1.getResources().getDisplayMetrics());
            wv1.setTextSize(px);
            wv2.setTextSize(px);
            wv3.setTextSize(px);
        }
    }

    private void watch(final NumberPicker wheel, final int level) {
        final Runnable report = new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                int index = wheel.getValue();
                if (level == 1 && adapter1.getItem(index) != null) {
                    listener.onItem1Selected(adapter1.getItem(index), index);
                } else if (level == 2 && adapter2.getItem(index) != null) {
                    listener.onItem2Selected(adapter2.getItem(index));
                }
            }
        };
        wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // A fling passes many values: only the one it stops on is reported.
                picker.removeCallbacks(report);
                picker.postDelayed(report, SETTLE_DELAY);
            }
        });
    }

    private static WheelAdapter<AreaBean> fill(NumberPicker wheel, List<AreaBean> items) {
        List<AreaBean> copy = items == null ? new ArrayList<AreaBean>() : new ArrayList<>(items);
        String[] labels = new String[copy.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = copy.get(i).name;
        }
        int selected = wheel.getValue();
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, labels.length - 1));
        wheel.setDisplayedValues(labels.length == 0 ? new String[]{""} : labels);
        wheel.setValue(Math.min(selected, wheel.getMaxValue()));
        wheel.setWrapSelectorWheel(false);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        return new ArrayWheelAdapter<>(copy, labels.length);
    }

    private static WheelAdapter<AreaBean> emptyAdapter() {
        return new ArrayWheelAdapter<>(new ArrayList<AreaBean>(), 0);
    }

    public interface OnItemChangeListener {
        void onItem1Selected(AreaBean item, int index);

        void onItem2Selected(AreaBean item);
    }
}

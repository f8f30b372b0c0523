package com.wz.edu.parent.widget.pickerview.provincePicker;

import com.wz.edu.parent.bean.AreaBean;

import java.util.List;

/**
 * The simple Array wheel adapter
 */
public class AreaWheelAdapter extends ArrayWheelAdapter {

    /**
     * Default for the max item length when the one-argument constructor is used.
     */
    public static final int DEFAULT_LENGTH = 4;

    private int length;

    private List<AreaBean> items;

    /**
     * Constructor
     *
     * @param items the items
     * @param length the max items length
     */
    public AreaWheelAdapter(List items, int length){
        super(items,length);
        // getItem and indexOf read this reference, not anything kept by the superclass.
        this.items = items;
    }

    /**
     * Constructor
     *
     * @param items the items
     */
    public AreaWheelAdapter(List items) {
        this(items, DEFAULT_LENGTH);
    }

    @Override
    public Object getItem(int index) {

        // Any index outside 0..size-1, negatives included, returns an empty string instead of
        // throwing.
        if (index >= 0 && index < items.size()) {
            return items.get(index);
        }
        return "";
    }


    @Override

    public int indexOf(Object o) {
        return items.indexOf(o);
    }

    public synchronized void setList(List<AreaBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notify();
    }

}

package com.wz.edu.parent.widget.pickerview.provincePicker;

import java.util.List;

/**
 * Wheel adapter over a list of items.
 *
 * @param <T> the element type
 */
public class ArrayWheelAdapter<T> implements WheelAdapter<T> {

    private final List<T> items;

    /**
     * @param items  the items
     * @param length the max items length (the list is shown whole, so it is not used)
     */
    public ArrayWheelAdapter(List<T> items, int length) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public T getItem(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    @Override
    public int indexOf(T o) {
        return items.indexOf(o);
    }
}

package com.wz.edu.parent.widget.pickerview.provincePicker;

/**
 * The wheel adapter
 *
 * @param <T> the element type
 */
public interface WheelAdapter<T> {

    /**
     * Gets items count
     *
     * @return the count of wheel items
     */
    public int getItemsCount();

    /**
     * Gets a wheel item by index.
     *
     * @param index the item index
     * @return the wheel item
     */
    public T getItem(int index);

    /**
     * Gets the index of an item.
     *
     * @return the item index
     */
    public int indexOf(T o);
}

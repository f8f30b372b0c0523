package com.wz.edu.parent.widget.pickerview.provincePicker;

/**
 * The simple listener interface
 */
public interface OnItemSelectedListener {

    /**
     * Item selected.
     *
     * @param index the item index
     */
    void onItemSelected(int index);

}

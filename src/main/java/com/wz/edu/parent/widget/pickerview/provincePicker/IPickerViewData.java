/*
 * Implemented by items to supply the text a picker row displays.
 */
package com.wz.edu.parent.widget.pickerview.provincePicker;

public interface IPickerViewData {
    /**
     * PickerView内容
     */
    public String getPickerViewText();
}

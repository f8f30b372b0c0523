package com.wz.edu.parent.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.wz.edu.parent.widget.xlistview.XListView;

/**
 * Class space list: an XListView (pull to refresh, load more), whose pulled header and footer
 * spring back like an iOS list. Not to be confused with
 * ui.activity.school.healthrecipes.iOSMessageList, a plain ListView that bounces its rows and
 * has no refresh API.
 */
public class iOSMessageList extends XListView {

    public iOSMessageList(Context context) {
        super(context);
    }

    public iOSMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Binds the principal-mail detail screen's reply box, list, header and tip panel. A tap on the tip
 * panel calls onClick() and a tap on the send view calls onSend(), both with no arguments. The two
 * tapped views are kept in private fields so unbind can detach their listeners.
 */
package com.wz.edu.parent.ui.activity.school.mastermail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;
import com.wz.edu.parent.widget.HeaderView;
import com.wz.edu.parent.widget.xlistview.XListView;

/**
 * Wires the annotated views and click handlers onto a MasterDetaiEmailActivity. unbind releases them.
 */
public class MasterDetaiEmailActivity_ViewBinding<T extends MasterDetaiEmailActivity> implements Unbinder {
    protected T target;

    private View tipLayoutView;
    /**
     * The send view has no field on the target, so this is unbind's only handle on it.
     */
    private View sendView;

    @UiThread
    public MasterDetaiEmailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.contentEt = Utils.findRequiredViewAsType(source, R.id.replay_content, "field 'contentEt'", EditText.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", XListView.class);
        target.headerview = Utils.findRequiredViewAsType(source, R.id.headerview, "field 'headerview'", HeaderView.class);
        // The tip panel is stored untyped in both the target field and this binding's own field.
        View view = Utils.findRequiredView(source, R.id.tipLayout, "field 'tipLayout' and method 'onClick'");
        target.tipLayout = view;
        tipLayoutView = view;
        // The tapped view is ignored because onClick takes no argument. The listener captures the
        // final constructor parameter target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        // Bound only for its click, so its description names just the method.
        view = Utils.findRequiredView(source, R.id.tv_send1, "method 'onSend'");
        sendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Debouncing drops a second tap that arrives before the main thread re-enables
                // clicks, so a quick double tap sends once.
                target.onSend();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.contentEt = null;
        target.listView = null;
        target.headerview = null;
        target.tipLayout = null;

        // Listeners are removed before the references are dropped, so neither view keeps a
        // listener that captures the activity.
        tipLayoutView.setOnClickListener(null);
        tipLayoutView = null;
        sendView.setOnClickListener(null);
        sendView = null;

        this.target = null;
    }
}

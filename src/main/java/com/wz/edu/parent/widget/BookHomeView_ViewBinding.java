/*
 * Binds the twelve pictures and twelve title labels of a BookHomeView to its fields and routes
 * each picture's click to the view's actionClick. ButterKnife.bind in BookHomeView creates it with
 * the view as both target and source, and the constructor looks up every id. Each clickable view
 * is kept in its own private field, so unbind can remove its listener after the target's fields
 * are cleared. unbind may run once; a second call throws.
 */
package com.wz.edu.parent.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;

/**
 * The bound type may be BookHomeView or a subclass; it writes the target's package-private fields
 * directly, which requires sharing its package.
 */
public class BookHomeView_ViewBinding<T extends BookHomeView> implements Unbinder {
    /**
     * Set by the constructor and cleared at the end of unbind; its being null is how unbind
     * detects a repeated call.
     */
    protected T target;

    /**
     * One per clickable picture, held only so unbind can detach the listeners; the field filled
     * for image_twelve is declared last.
     */
    private View view2131559091;
    private View view2131559093;
    private View view2131559095;
    private View view2131559097;
    private View view2131559099;
    private View view2131559105;
    private View view2131559108;
    private View view2131559111;
    private View view2131559113;
    private View view2131559115;
    private View view2131559117;
    private View view2131559101;

    /**
     * Marked for the main thread. Each picture goes through the same steps: find the required
     * view, cast it into the target field, keep it, and attach a listener; titles need only a
     * typed lookup.
     */
    @UiThread
    public BookHomeView_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused per picture so one found view can be cast into the target and also kept in its
        // own field.
        View view;
        // The description names the field and method; rather than returning null, findRequiredView
        // fails with it when the id is absent.
        view = Utils.findRequiredView(source, R.id.image_one, "field 'image_one' and method 'actionClick'");
        // castView checks that the found view is an ImageView, so a layout with another widget
        // under this id fails here instead of at a later cast.
        target.image_one = Utils.castView(view, R.id.image_one, "field 'image_one'", ImageView.class);
        view2131559091 = view;
        // ButterKnife's debouncing listener drops a click that arrives before the main thread
        // re-enables clicks after the previous one, so a fast double tap starts EmptyActivity
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                // Forwards the tapped view unchanged so actionClick can switch on its id.
                target.actionClick(p0);
            }
        });

        // Labels need no listener, so one call finds and type-checks them and no other field keeps
        // them.
        target.tv_one = Utils.findRequiredViewAsType(source, R.id.tv_title_one, "field 'tv_one'", TextView.class);

        view = Utils.findRequiredView(source, R.id.image_two, "field 'image_two' and method 'actionClick'");
        target.image_two = Utils.castView(view, R.id.image_two, "field 'image_two'", ImageView.class);
        view2131559093 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.actionClick(p0);
            }
        });

        target.tv_two = Utils.findRequiredViewAsType(source, R.id.tv_title_two, "field 'tv_two'", TextView.class);

        view = Utils.findRequiredView(source, R.id.image_three, "field 'image_three' and method 'actionClick'");
        target.image_three = Utils.castView(view, R.id.image_three, "field 'image_three'", ImageView.class);
        view2131559095 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.actionClick(p0);
            }
        });

        target.tv_three = Utils.findRequiredViewAsType(source, R.id.tv_title_three, "field 'tv_three'", TextView.class);

        view = Utils.findRequiredView(source, R.id.image_four, "field 'image_four' and method 'actionClick'");
        target.image_four = Utils.castView(view, R.id.image_four, "field 'image_four'", ImageView.class);
        view2131559097 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.actionClick(p0);
            }
        });

        target.tv_four = Utils.findRequiredViewAsType(source, R.id.tv_title_four, "field 'tv_four'", TextView.class);

        view = Utils.findRequiredView(source, R.id.image_five, "field 'image_five' and method 'actionClick'");
        target.image_five = Utils.castView(view, R.id.image_five, "field 'image_five'", ImageView.class);
        view2131559099 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.actionClick(p0);
            }
        });

        target.tv_five = Utils.findRequiredViewAsType(source, R.id.tv_title_five, "field 'tv_five'", TextView.class);

        view = Utils.findRequiredView(source, R.id.image_six, "field 'image_six' and method 'actionClick'");
        target.image_six = Utils.castView(view, R.id.image_six, "field 'image_six'", ImageView.class);
        view2131559105 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.actionClick(p0);
            }
        });

        target.tv_six = Utils.findRequiredViewAsType(source, R.id.tv_title_six, "field 'tv_six'", TextView.class);

        view = Utils.findRequiredView(source, R.id.image_seven, "field 'image_seven' and method 'actionClick'");
        target.image_seven = Utils.castView(view, R.id.image_seven, "field 'image_seven'", ImageView.class);
        view2131559108 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.actionClick(p0);
            }
        });

        target.tv_seven = Utils.findRequiredViewAsType(source, R.id.tv_title_seven, "field 'tv_seven'", TextView.class);

        view = Utils.findRequiredView(source, R.id.image_eight, "field 'image_eight' and method 'actionClick'");
        target.image_eight = Utils.castView(view, R.id.image_eight, "field 'image_eight'", ImageView.class);
        view2131559111 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.actionClick(p0);
            }
        });

        target.tv_eight = Utils.findRequiredViewAsType(source, R.id.tv_title_eight, "field 'tv_eight'", TextView.class);

        view = Utils.findRequiredView(source, R.id.image_nine, "field 'image_nine' and method 'actionClick'");
        target.image_nine = Utils.castView(view, R.id.image_nine, "field 'image_nine'", ImageView.class);
        view2131559113 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.actionClick(p0);
            }
        });

        target.tv_nine = Utils.findRequiredViewAsType(source, R.id.tv_title_nine, "field 'tv_nine'", TextView.class);

        view = Utils.findRequiredView(source, R.id.image_ten, "field 'image_ten' and method 'actionClick'");
        target.image_ten = Utils.castView(view, R.id.image_ten, "field 'image_ten'", ImageView.class);
        view2131559115 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.actionClick(p0);
            }
        });

        target.tv_ten = Utils.findRequiredViewAsType(source, R.id.tv_title_ten, "field 'tv_ten'", TextView.class);

        view = Utils.findRequiredView(source, R.id.image_eleven, "field 'image_eleven' and method 'actionClick'");
        target.image_eleven = Utils.castView(view, R.id.image_eleven, "field 'image_eleven'", ImageView.class);
        view2131559117 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.actionClick(p0);
            }
        });

        target.tv_eleven = Utils.findRequiredViewAsType(source, R.id.tv_title_eleven, "field 'tv_eleven'", TextView.class);

        view = Utils.findRequiredView(source, R.id.image_twelve, "field 'image_twelve' and method 'actionClick'");
        target.image_twelve = Utils.castView(view, R.id.image_twelve, "field 'image_twelve'", ImageView.class);
        view2131559101 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.actionClick(p0);
            }
        });

        target.tv_twelve = Utils.findRequiredViewAsType(source, R.id.tv_title_twelve, "field 'tv_twelve'", TextView.class);
    }

    /**
     * A subclass overriding unbind must call this version, which does the clearing.
     */
    @CallSuper
    public void unbind() {
        // Read into a local so the null check and the clearing use one value.
        T target = this.target;
        // A second call finds target already null and throws instead of clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Drops the target's references to the bound views; afterwards these BookHomeView fields
        // read null.
        target.image_one = null;
        target.tv_one = null;
        target.image_two = null;
        target.tv_two = null;
        target.image_three = null;
        target.tv_three = null;
        target.image_four = null;
        target.tv_four = null;
        target.image_five = null;
        target.tv_five = null;
        target.image_six = null;
        target.tv_six = null;
        target.image_seven = null;
        target.tv_seven = null;
        target.image_eight = null;
        target.tv_eight = null;
        target.image_nine = null;
        target.tv_nine = null;
        target.image_ten = null;
        target.tv_ten = null;
        target.image_eleven = null;
        target.tv_eleven = null;
        target.image_twelve = null;
        target.tv_twelve = null;

        // Removing each listener ends its anonymous class's hold on the target, so taps after
        // unbind no longer reach actionClick.
        view2131559091.setOnClickListener(null);
        view2131559091 = null;

        view2131559093.setOnClickListener(null);
        view2131559093 = null;

        view2131559095.setOnClickListener(null);
        view2131559095 = null;

        view2131559097.setOnClickListener(null);
        view2131559097 = null;

        view2131559099.setOnClickListener(null);
        view2131559099 = null;

        view2131559105.setOnClickListener(null);
        view2131559105 = null;

        view2131559108.setOnClickListener(null);
        view2131559108 = null;

        view2131559111.setOnClickListener(null);
        view2131559111 = null;

        view2131559113.setOnClickListener(null);
        view2131559113 = null;

        view2131559115.setOnClickListener(null);
        view2131559115 = null;

        view2131559117.setOnClickListener(null);
        view2131559117 = null;

        view2131559101.setOnClickListener(null);
        view2131559101 = null;


        // Cleared last, which is what makes the guard above reject any later call.
        this.target = null;
    }
}

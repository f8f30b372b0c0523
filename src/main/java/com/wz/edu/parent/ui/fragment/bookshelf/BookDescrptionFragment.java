package com.wz.edu.parent.ui.fragment.bookshelf;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wz.edu.parent.BaseFragment;
import com.wz.edu.parent.R;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.utils.AppUtils;
import com.wz.edu.parent.widget.ReboundScrollView;

import org.greenrobot.eventbus.EventBus;

/**
 * Description tab of BookDetailActivity. Releasing a pull past the bottom posts Scroll2Bottom,
 * which moves the activity to the evaluation tab. While the activity's buy bar shows, the text
 * gets bottom padding of the bar's height so its end is not hidden under the bar.
 */
public class BookDescrptionFragment extends BaseFragment<PresenterImpl> {

    /**
     * How far (dp) the content must be pulled up at the bottom to switch tabs.
     */
    private static final int SWITCH_PULL_DP = 40;

    private RelativeLayout buyLayout;
    private String description;
    private View contentView;
    private int basePaddingBottom;

    private final ViewTreeObserver.OnGlobalLayoutListener buyBarListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            int bottom = basePaddingBottom
                    + (buyLayout.getVisibility() == View.VISIBLE ? buyLayout.getHeight() : 0);
            if (contentView != null && contentView.getPaddingBottom() != bottom) {
                contentView.setPadding(contentView.getPaddingLeft(), contentView.getPaddingTop(),
                        contentView.getPaddingRight(), bottom);
            }
        }
    };

    public static BookDescrptionFragment getInstance(RelativeLayout buyLayout, String description) {
        BookDescrptionFragment fragment = new BookDescrptionFragment();
        fragment.buyLayout = buyLayout;
        fragment.description = description;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_book_descrption, container, false);
        contentView = view.findViewById(R.id.tv_description);
        basePaddingBottom = contentView.getPaddingBottom();
        ((TextView) contentView).setText(description != null ? Html.fromHtml(description) : "");
        final int switchPull = AppUtils.dip2px(getActivity(), SWITCH_PULL_DP);
        ((ReboundScrollView) view.findViewById(R.id.scroll)).setListener(new ReboundScrollView.MyScrollListener() {
            @Override
            public void onMyScrollEvent(int event, float overScroll) {
                // A negative pull only happens at the bottom.
                if (event == MotionEvent.ACTION_UP && overScroll <= -switchPull) {
                    EventBus.getDefault().post(new Scroll2Bottom());
                }
            }
        });
        buyLayout.getViewTreeObserver().addOnGlobalLayoutListener(buyBarListener);
        return view;
    }

    @Override
    public void onDestroyView() {
        buyLayout.getViewTreeObserver().removeGlobalOnLayoutListener(buyBarListener);
        contentView = null;
        super.onDestroyView();
    }

    /**
     * EventBus event: the description was pulled past its bottom.
     */
    public static class Scroll2Bottom {
    }
}

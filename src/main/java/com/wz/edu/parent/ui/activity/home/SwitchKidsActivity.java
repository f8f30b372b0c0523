/*
 * Shows one pager page per child in the logged-in user's student list, opens on the current
 * child's page, and keeps a row of dots in step with the selected page. onCreate sets the layout,
 * initPager configures the pager and registers the page listener, and bindData builds the
 * fragments, the adapter and the dots before jumping to the current child. initPagerIndex creates
 * the shared dots array, and setCurPage recolours it on each page change. A nested transformer
 * shifts neighbouring pages sideways by up to a tenth of their width.
 */
package com.wz.edu.parent.ui.activity.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.PagerFragmentAdapter;
import com.wz.edu.parent.bean.StudentListBean;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.ui.fragment.home.SwitchKidsFragment;
import com.wz.edu.parent.utils.AppUtils;
import com.wz.edu.parent.utils.record.ShareData;
import com.wz.edu.parent.widget.BounceBackViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 切换小孩
 */

public class SwitchKidsActivity extends BaseActivity<PresenterImpl> {
    @BindView(R.id.pagerKids)
    BounceBackViewPager vPager;
    @BindView(R.id.ll_no_content)
    View llNoContent;
    @BindView(R.id.llDot)
    LinearLayout llDot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch_kids);
        initPager();
        bindData();
    }

    /**
     * The listener is registered before bindData jumps pages, so that jump also updates the dots.
     * An offscreen limit of 2 keeps two pages alive on each side, and the page margin is 26 dp
     * converted to pixels.
     */
    public void initPager() {
        vPager.setOnPageChangeListener(pageChangeListener);
        vPager.setOffscreenPageLimit(2);
        vPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        vPager.setPageMargin(AppUtils.dip2px(this, 26));
    }

    private List<Fragment> fgList;
    private PagerFragmentAdapter mPagerAdapter;

    public void bindData() {
        // Created lazily on the first call; fragments are appended to it.
        if (fgList == null)
            fgList = new ArrayList<>();

        List<StudentListBean> children = ShareData.getUser(this).user.studentList;
        // Stays 0 when no child matches or no current child is set, so the first page is shown.
        int defalutIndex = 0;
        StudentListBean curChild = ShareData.getCurChild();
        Log.e("tag", "----------------" + children.size());
        for (int i = 0; i < children.size(); i++) {
            // Children are matched by studentId. The loop does not stop at a match, so if several
            // match, the last index wins.
            if (curChild != null && curChild.studentId == children.get(i).studentId) {
                defalutIndex = i;
            }
            fgList.add(SwitchKidsFragment.getNewInstance(children.get(i)));
        }
        Log.e("tag", "--------------------fragment size " + fgList.size());
        // Only the first call builds the adapter and attaches it to the pager.
        if (mPagerAdapter == null) {
            mPagerAdapter = new PagerFragmentAdapter(getSupportFragmentManager(), fgList);
            vPager.setAdapter(mPagerAdapter);
        }
        // The dots are built with dot 0 highlighted before the jump. setCurrentItem fires
        // onPageSelected when the index changes; for example, an index of 2 turns dot 2 blue and
        // dot 0 white.
        initPagerIndex();
        vPager.setCurrentItem(defalutIndex);
    }

    private View[] dots;

    /**
     * Colours the dot at selectItems blue and every other dot white. It does nothing while dots is
     * null, which is the state until two or more pages exist.
     */
    private void setCurPage(int selectItems) {
        if (dots != null) {
            for (int i = 0; i < dots.length; i++) {
                if (i == selectItems) {
                    dots[i].setBackgroundResource(R.drawable.shape_circle_dot_blue);
                } else {
                    dots[i].setBackgroundResource(R.drawable.shape_circle_dot_white);
                }
            }
        }
    }

    private void initPagerIndex() {
        // Old dots are removed first so that repeated calls do not stack up rows.
        llDot.removeAllViews();
        // A single page gets no indicator. With zero or one fragment, dots keeps its previous
        // value, which is null on the first run.
        if (fgList.size() > 1) {
            // Each dot is a 10 dp square with 8 dp of margin on each side, so neighbouring dots
            // are 16 dp apart.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppUtils.dip2px(this, 10), AppUtils.dip2px(this, 10));
            params.leftMargin = params.rightMargin = AppUtils.dip2px(this, 8);
            dots = new View[fgList.size()];
            for (int i = 0; i < fgList.size(); i++) {
                dots[i] = new ImageView(this);
                if (i == 0) {
                    dots[i].setBackgroundResource(R.drawable.shape_circle_dot_blue);
                } else {
                    dots[i].setBackgroundResource(R.drawable.shape_circle_dot_white);
                }
                llDot.addView(dots[i], params);
            }
        }
    }

    /**
     * Only selection matters here; the scroll callbacks are left empty.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            setCurPage(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * viewPager动画
     */
    public class OffsetPageTransformer implements ViewPager.PageTransformer {

        private static final float MIN_SCALE = 0.8f;

        @Override
        public void transformPage(View view, float position) {
            // Neighbouring pages are pushed outward by at most margin, which is a tenth of the
            // width. For width 400, margin is 40. Position -0.5 gives horzMargin -100, clamped to
            // -40. Position 0.9 gives horzMargin 20, so the translation is min(40, 20) = 20.
            // Position 0.5 gives horzMargin 100, making margin minus horzMargin negative, so the
            // translation is 0.
            int pageWidth = view.getWidth();

            float multiple = 0.2f;
            float margin = pageWidth * multiple / 2;
            // Pages left of -1 or right of 1 are untouched and keep their last translation.
            if (position < -1) {    // [-Infinity,-1)
            } else if (position <= 1)
                // a页滑动至b页 ； a页从 0.0 -1 ；b页从1 ~ 0.0
            {    // [-1,1]
                // The left side, including the centred page at 0 where the translation is 0; a
                // left page's shift never goes past -margin.
                if (position <= 0.0f) {
                    float horzMargin = pageWidth * (position) / 2;
                    view.setTranslationX(Math.max(-margin, horzMargin));
                } else {
                    float horzMargin = pageWidth * (1 - position) / 2;
                    if (margin - horzMargin > 0) {
                        view.setTranslationX(Math.min(margin, margin - horzMargin));
                    } else {
                        view.setTranslationX(0);
                    }
                }
            }
        }
    }

}

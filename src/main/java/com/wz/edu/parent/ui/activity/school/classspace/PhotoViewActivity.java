/*
 * Full-screen image pager for a list of image addresses passed in the intent under url, opening at
 * the page given by position. getData fills urlList and the "selected" count label. onCreate then
 * builds one indicator view and one pinch-zoom view per address, loads each with Glide, and hands
 * them to MyAdapter, which only adds and removes these prebuilt views. Tapping an image, either
 * confirm control or back closes the screen. onPageSelected keeps position on the current page.
 */
package com.wz.edu.parent.ui.activity.school.classspace;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.PhotoDetail;
import com.wz.edu.parent.presenter.SchoolViewNoticePresenter;
import com.wz.edu.parent.utils.MyStringUtils;
import com.wz.edu.parent.utils.PinchImageView;

import java.util.ArrayList;

public class PhotoViewActivity extends BaseActivity<SchoolViewNoticePresenter> implements ViewPager.OnPageChangeListener{
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.iv_ensure)
    ImageView iv_ensure;
    @BindView(R.id.tv_ensure)
    TextView tv_ensure;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.viewGroup)
    LinearLayout group;
    /**
     * One indicator view per address, each 10 by 10 pixels, added to group in address order.
     */
    private ImageView[] tips;
    /**
     * Prebuilt page views, one per address; MyAdapter indexes into this array.
     */
    private PinchImageView[] mImageViews;
    ArrayList<String> urlList = new ArrayList<>();
    public int position;
    public ArrayList<PhotoDetail> photoList = new ArrayList<>();

    private boolean isclicked = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_notice_photo1);
        // Binding has to come before getData, because getData writes to tv_count.
        ButterKnife.bind(this);
        getData();
        // Both arrays are sized from urlList, so getData must already have filled it.
        tips = new ImageView[urlList.size()];
        for (int i = 0; i < tips.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
            tips[i] = imageView;
            group.addView(imageView);
        }

        mImageViews = new PinchImageView[urlList.size()];
        for (int i = 0; i < mImageViews.length; i++) {
            PinchImageView imageview = new PinchImageView(this);
            mImageViews[i] = imageview;
            // If loading fails the view shows the fing_img_loading placeholder.
            Glide.with(this).load(urlList.get(i)).error(R.mipmap.fing_img_loading).into(imageview);
            imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap closes the screen only while isclicked is true; it starts as true.
                    if (isclicked) {
                        onBackPressed();
                    }
                }
            });
        }
        viewPager.setAdapter(new MyAdapter());
        viewPager.setOnPageChangeListener(this);
        // Set after the adapter is attached so the starting page from the intent applies;
        // ViewPager clamps an index past the end to the last page.
        viewPager.setCurrentItem(position);

}

    public void getData() {
        urlList.clear();
        // The url extra must be present, because addAll of a null list throws.
        urlList.addAll((ArrayList<String>) getIntent().getSerializableExtra("url"));
        // Without a position extra the pager opens on the first image.
        position = getIntent().getIntExtra("position", 0);
        count = urlList.size();
        String ss = "已选 "+count+" 张";
        // For 3 images the label is "已选 3 张", six characters long, so the span passed is 2 to 5,
        // the part between 已选 and 张 that holds the count.
        tv_count.setText(MyStringUtils.changeSubStringColor(ss,2,ss.length()-1,0xFF0000FF));
    }

    /**
     * Set from urlList in getData and used only for the label.
     */
    private int count;

    @Override
    public void onPageScrollStateChanged(int state) {}

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
        // Keeps position in step with the page the user swiped to.
        this.position = position;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * The text and the icon both close the screen the same way.
     */
    @OnClick({R.id.tv_ensure,R.id.iv_ensure})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ensure:// 完成
                finish();

                break;
                case R.id.iv_ensure:// 完成
                finish();

                break;
        }
    }
    public class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return urlList.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Pages are the views themselves, because instantiateItem returns the view it adds.
            return arg0 == arg1;
        }

        /**
         * getCount equals the array length, so position is always below it and the modulo leaves
         * it unchanged.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(mImageViews[position
                    % mImageViews.length]);
        }

        /**
         * Adds the prebuilt view for this page at child index 0 and returns it as the page key.
         */
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(mImageViews[position
                    % mImageViews.length], 0);

            return mImageViews[position % mImageViews.length];
        }
    }
}

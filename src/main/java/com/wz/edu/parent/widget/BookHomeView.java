/*
 * Shows a fixed grid of twelve pictures with twelve title labels, and turns a tap on any picture
 * into a launch of EmptyActivity carrying a NativeData that names one scene to load. Construction
 * inflates book_home_layout into this LinearLayout and binds the views through ButterKnife, which
 * hands each picture click to actionClick. actionClick picks the bundle and scene names from the
 * tapped view's id and starts the activity from the one ActivityManager reports as current.
 * setData does not read the list passed to it.
 */
package com.wz.edu.parent.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.BookHome;
import com.wz.edu.parent.bean2.NativeData;
import com.wz.edu.parent.ui.activity.ar.EmptyActivity;
import com.wz.edu.parent.utils.ActivityManager;

import java.util.List;

public class BookHomeView extends LinearLayout {

    /**
     * Holds what View.inflate returns; because this view is passed as an attached root, that value
     * is this view itself, so lookups through it search the inflated children.
     */
    private View rootView;

    @BindView(R.id.image_one)
    ImageView image_one;
    @BindView(R.id.image_two)
    ImageView image_two;
    @BindView(R.id.image_three)
    ImageView image_three;
    @BindView(R.id.image_four)
    ImageView image_four;
    @BindView(R.id.image_five)
    ImageView image_five;
    @BindView(R.id.image_six)
    ImageView image_six;
    @BindView(R.id.image_seven)
    ImageView image_seven;
    @BindView(R.id.image_eight)
    ImageView image_eight;
    @BindView(R.id.image_nine)
    ImageView image_nine;
    @BindView(R.id.image_ten)
    ImageView image_ten;
    @BindView(R.id.image_eleven)
    ImageView image_eleven;
    @BindView(R.id.image_twelve)
    ImageView image_twelve;

    /**
     * Title labels paired with the pictures by name; this class only looks them up, so their text
     * is whatever book_home_layout gives them.
     */
    @BindView(R.id.tv_title_one)
    TextView tv_one;
    @BindView(R.id.tv_title_two)
    TextView tv_two;
    @BindView(R.id.tv_title_three)
    TextView tv_three;
    @BindView(R.id.tv_title_four)
    TextView tv_four;
    @BindView(R.id.tv_title_five)
    TextView tv_five;
    @BindView(R.id.tv_title_six)
    TextView tv_six;
    @BindView(R.id.tv_title_seven)
    TextView tv_seven;
    @BindView(R.id.tv_title_eight)
    TextView tv_eight;
    @BindView(R.id.tv_title_nine)
    TextView tv_nine;
    @BindView(R.id.tv_title_ten)
    TextView tv_ten;
    @BindView(R.id.tv_title_eleven)
    TextView tv_eleven;
    @BindView(R.id.tv_title_twelve)
    TextView tv_twelve;

    /**
     * Chains through the two-argument form to the three-argument one with null attributes and
     * style 0, so initView runs once.
     */
    public BookHomeView(Context context) {
        this(context, null);
    }

    public BookHomeView(Context context, AttributeSet attrs) {
        this (context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors end here; initView runs after super so the layout is
     * inflated into an initialized parent.
     */
    public BookHomeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Usable only from API 21, where LinearLayout gained the defStyleRes form; it does not chain
     * to the other constructors, so it calls initView itself.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BookHomeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Must run once per instance, since each call inflates another copy of the layout's children
     * into this view.
     */
    private void initView() {
        rootView = View.inflate(getContext(), R.layout.book_home_layout, this);
        // Runs BookHomeView_ViewBinding against this view, filling the fields and wiring each
        // picture's click to actionClick; it has to follow inflate because every lookup there is
        // required.
        ButterKnife.bind(this);
        // These lookups find the same views the binding just stored, so the fields keep pointing
        // at the bound views and the click listeners stay in place.
        image_one = (ImageView) rootView.findViewById(R.id.image_one);
        image_two = (ImageView) rootView.findViewById(R.id.image_two);
        image_three = (ImageView) rootView.findViewById(R.id.image_three);
        image_four = (ImageView) rootView.findViewById(R.id.image_four);
        image_five = (ImageView) rootView.findViewById(R.id.image_five);
        image_six = (ImageView) rootView.findViewById(R.id.image_six);
        image_seven = (ImageView) rootView.findViewById(R.id.image_seven);
        image_eight = (ImageView) rootView.findViewById(R.id.image_eight);
        image_nine = (ImageView) rootView.findViewById(R.id.image_nine);
        image_ten = (ImageView) rootView.findViewById(R.id.image_ten);
        image_eleven = (ImageView) rootView.findViewById(R.id.image_eleven);
        image_twelve = (ImageView) rootView.findViewById(R.id.image_twelve);

        tv_one = (TextView) rootView.findViewById(R.id.tv_title_one);
        tv_two = (TextView) rootView.findViewById(R.id.tv_title_two);
        tv_three = (TextView) rootView.findViewById(R.id.tv_title_three);
        tv_four = (TextView) rootView.findViewById(R.id.tv_title_four);
        tv_five = (TextView) rootView.findViewById(R.id.tv_title_five);
        tv_six = (TextView) rootView.findViewById(R.id.tv_title_six);
        tv_seven = (TextView) rootView.findViewById(R.id.tv_title_seven);
        tv_eight = (TextView) rootView.findViewById(R.id.tv_title_eight);

        tv_nine = (TextView) rootView.findViewById(R.id.tv_title_nine);
        tv_ten = (TextView) rootView.findViewById(R.id.tv_title_ten);
        tv_eleven = (TextView) rootView.findViewById(R.id.tv_title_eleven);
        tv_twelve = (TextView) rootView.findViewById(R.id.tv_title_twelve);
    }

    /**
     * Reached through the listeners set in BookHomeView_ViewBinding with the tapped picture; the
     * id list must stay in step with the cases below.
     */
    @OnClick({R.id.image_one, R.id.image_two, R.id.image_three,
            R.id.image_four, R.id.image_five, R.id.image_six, R.id.image_seven, R.id.image_eight, R.id.image_nine,
            R.id.image_ten, R.id.image_eleven, R.id.image_twelve})
    public void actionClick(View view) {
        // Both addressing and starting use the activity ActivityManager reports as current, so the
        // launch follows whichever screen is in front rather than this view's own context.
        Intent intent = new Intent(ActivityManager.getInstance().getCurrentActivity(), EmptyActivity.class);
        // A fresh NativeData per tap; putExtra requires it to be Serializable or Parcelable, and
        // EmptyActivity receives it under the key nativeData.
        NativeData data = new NativeData();
        // Cases differ only in bundle and scene names. For example, image_seven sends bundle
        // scenes/videos/scanner_b with scene videos_scanner_s_b1, while image_one sends
        // scenes/graffiti/1001 with scene 1001.
        switch (view.getId()) {
            case R.id.image_one:
                data.AssetBundleServerURL = "http://res.assets.example/AssetBundles/";
                data.SceneAssetbundleName = "scenes/graffiti/1001";
                data.SceneName = "1001";
                intent.putExtra("nativeData", data);
                ActivityManager.getInstance().getCurrentActivity().startActivity(intent);
                break;

            case R.id.image_two:
                data.AssetBundleServerURL = "http://res.assets.example/AssetBundles/";
                data.SceneAssetbundleName = "scenes/videos/scanner";
                data.SceneName = "videos_scanner_s_1";
                intent.putExtra("nativeData", data);
                ActivityManager.getInstance().getCurrentActivity().startActivity(intent);
                break;

            case R.id.image_three:
                data.AssetBundleServerURL = "http://res.assets.example/AssetBundles/";
                data.SceneAssetbundleName = "scenes/videos/scanner";
                data.SceneName = "videos_scanner_s_2";
                intent.putExtra("nativeData", data);
                ActivityManager.getInstance().getCurrentActivity().startActivity(intent);
                break;

            case R.id.image_four:
                data.AssetBundleServerURL = "http://res.assets.example/AssetBundles/";
                data.SceneAssetbundleName = "scenes/videos/scanner";
                data.SceneName = "videos_scanner_s_3";
                intent.putExtra("nativeData", data);
                ActivityManager.getInstance().getCurrentActivity().startActivity(intent);
                break;

            case R.id.image_five:
                data.AssetBundleServerURL = "http://res.assets.example/AssetBundles/";
                data.SceneAssetbundleName = "scenes/videos/scanner";
                data.SceneName = "videos_scanner_s_4a";
                intent.putExtra("nativeData", data);
                ActivityManager.getInstance().getCurrentActivity().startActivity(intent);
                break;

            // Sits between the cases for five and six; it sends scene videos_scanner_s_4, whereas
            // image_five sends videos_scanner_s_4a.
            case R.id.image_twelve:
                data.AssetBundleServerURL = "http://res.assets.example/AssetBundles/";
                data.SceneAssetbundleName = "scenes/videos/scanner";
                data.SceneName = "videos_scanner_s_4";
                intent.putExtra("nativeData", data);
                ActivityManager.getInstance().getCurrentActivity().startActivity(intent);
                break;

            case R.id.image_six:
                data.AssetBundleServerURL = "http://res.assets.example/AssetBundles/";
                data.SceneAssetbundleName = "scenes/graffiti/1002";
                data.SceneName = "1002";
                intent.putExtra("nativeData", data);
                ActivityManager.getInstance().getCurrentActivity().startActivity(intent);
                break;

            case R.id.image_seven:
                data.AssetBundleServerURL = "http://res.assets.example/AssetBundles/";
                data.SceneAssetbundleName = "scenes/videos/scanner_b";
                data.SceneName = "videos_scanner_s_b1";
                intent.putExtra("nativeData", data);
                ActivityManager.getInstance().getCurrentActivity().startActivity(intent);
                break;

            case R.id.image_eight:
                data.AssetBundleServerURL = "http://res.assets.example/AssetBundles/";
                data.SceneAssetbundleName = "scenes/videos/scanner_b";
                data.SceneName = "videos_scanner_s_b2";
                intent.putExtra("nativeData", data);
                ActivityManager.getInstance().getCurrentActivity().startActivity(intent);
                break;

            case R.id.image_nine:
                data.AssetBundleServerURL = "http://res.assets.example/AssetBundles/";
                data.SceneAssetbundleName = "scenes/videos/scanner_b";
                data.SceneName = "videos_scanner_s_b3";
                intent.putExtra("nativeData", data);
                ActivityManager.getInstance().getCurrentActivity().startActivity(intent);
                break;

            case R.id.image_ten:
                data.AssetBundleServerURL = "http://res.assets.example/AssetBundles/";
                data.SceneAssetbundleName = "scenes/videos/scanner_b";
                data.SceneName = "videos_scanner_s_b4";
                intent.putExtra("nativeData", data);
                ActivityManager.getInstance().getCurrentActivity().startActivity(intent);
                break;

            case R.id.image_eleven:
                data.AssetBundleServerURL = "http://res.assets.example/AssetBundles/";
                data.SceneAssetbundleName = "scenes/videos/scanner_b";
                data.SceneName = "videos_scanner_s_5";
                intent.putExtra("nativeData", data);
                ActivityManager.getInstance().getCurrentActivity().startActivity(intent);
                break;

            // Any other id starts nothing, and the intent and data built above are dropped.
            default:
                break;
        }
    }

    /**
     * Both lifecycle overrides only defer to LinearLayout and add no behavior.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public void setData(List<BookHome.ContentBean> data) {
        // postInvalidate queues the redraw on the view's message queue, so this may be called from
        // a thread other than the main one.
        postInvalidate();
    }
}

/*
 * Shows one child as a selectable card with photo, name, a blurred background and a button that
 * makes this child the current one. The student comes from the factory field or, after recreation,
 * from the arguments. The blurred background is built on a pool thread from the photo, or from a
 * placeholder when there is no photo or the load fails, and handed back through mHandler. Choosing
 * saves the child in ShareData, announces it with a ChooseChild event on the default EventBus and
 * closes the activity.
 */
package com.wz.edu.parent.ui.fragment.home;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.wz.edu.parent.BaseApplication;
import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.StudentListBean;
import com.wz.edu.parent.utils.Blur;
import com.wz.edu.parent.utils.SharedUtil;
import com.wz.edu.parent.utils.ThreadPoolUtil;
import com.wz.edu.parent.utils.glidecache.GlideUtils;
import com.wz.edu.parent.utils.record.ShareData;
import com.wz.edu.parent.widget.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.greenrobot.eventbus.EventBus;

public class SwitchKidsFragment extends Fragment {

    @BindView(R.id.ivHeadBg)
    RoundedImageView ivHeadBg;

    @BindView(R.id.ivHead)
    CircleImageView ivHead;

    @BindView(R.id.btnSure)
    Button sureBtn;

    @BindView(R.id.tvName)
    TextView nameTv;

    private StudentListBean studentListBean;

    /**
     * Blurred copy shared between the worker and the view. Once it is set, later onCreateView
     * calls reuse it instead of blurring again, and onDestroy recycles it.
     */
    private Bitmap blurBitmap;
    /**
     * Set in onStop and never reset; the worker reads it only on its failure path, to skip the
     * fallback blur.
     */
    private boolean isDestory;
    /**
     * Created on the thread that builds the fragment; that thread's looper receives the image
     * updates posted by the worker.
     */
    private Handler mHandler = new Handler();

    public static SwitchKidsFragment getNewInstance(StudentListBean student) {
        SwitchKidsFragment switchKidsFragment = new SwitchKidsFragment();
        switchKidsFragment.studentListBean = student;
        // Also kept in the arguments, which a fragment recreated by the system gets back.
        Bundle args = new Bundle();
        args.putSerializable("student", student);
        switchKidsFragment.setArguments(args);
        return switchKidsFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_switch_kids, container, false);
        ButterKnife.bind(this, view);
        // A recreated fragment has no field value, so the student is read back from the arguments;
        // a null student there fails on the photo access just below.
        if (studentListBean == null) {
            studentListBean = (StudentListBean) getArguments().getSerializable("student");
        }
        GlideUtils.loadImage(getActivity(), studentListBean.photo, ivHead, R.mipmap.test, R.mipmap.test);

        StudentListBean curChild = ShareData.getCurChild();
        // Matching is by studentId, so choose cannot be triggered for the child that is already
        // current.
        if (curChild != null && curChild.studentId == studentListBean.studentId) {
            sureBtn.setBackgroundResource(R.drawable.bg_tv_curchild);
            sureBtn.setTextColor(Color.parseColor("#4793f5"));
            sureBtn.setText("已选择");
            sureBtn.setClickable(false);
        }

        nameTv.setText(studentListBean.studentName);
        gaussianBlur();

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStop() {
        super.onStop();
        isDestory = true;
    }

    @Override
    public void onDestroy() {
        if (blurBitmap != null) {
            blurBitmap.recycle();
            blurBitmap = null;
        }
        super.onDestroy();
    }

    private void gaussianBlur() {
        // Reuse avoids a second network load and blur when the view is recreated while the
        // fragment is still alive.
        if (blurBitmap != null) {
            ivHeadBg.setImageBitmap(blurBitmap);
        } else {
            ThreadPoolUtil.getInstance().pushThread(new BlurRunnable());
        }
    }

    @OnClick(R.id.btnSure)
    public void choose() {
        // The child is saved before the event is posted, so ShareData already holds the new choice
        // when the event goes out; the activity is finished last.
        ShareData.saveCurChild(studentListBean);
        postChoose();
        getActivity().finish();
    }

    public void postChoose() {
        ChooseChild chooseChild = new ChooseChild();
        chooseChild.studentListBean = studentListBean;
        EventBus.getDefault().post(chooseChild);
    }

    /**
     * Runs on the worker thread. It decodes the placeholder at half width and height, blurs it
     * with radius 12 and posts the result; the source bitmap is recycled once the blurred copy
     * exists.
     */
    private void setDeafultBlur() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;
        Bitmap image = BitmapFactory.decodeResource(getResources(), R.mipmap.test,
                options);
        blurBitmap = Blur.fastblur(getActivity(), image, 12);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                ivHeadBg.setImageBitmap(blurBitmap);
            }
        });
        image.recycle();
    }

    /**
     * Runs on a ThreadPoolUtil thread, so the blocking Glide get below does not stall the UI.
     */
    class BlurRunnable implements Runnable {
        @Override
        public void run() {
            if (TextUtils.isEmpty(studentListBean.photo)) {
                setDeafultBlur();
            } else {
                try {
                    String url = studentListBean.photo;
                    //从缓存中读取原始url
                    String[] urls = url.split("\\?e=");
                    // Only URLs with an "?e=" part look up a stored original URL. When a value is
                    // stored under the key from getCacheUrl it replaces url; otherwise the photo
                    // URL is loaded as it is.
                    if (urls.length > 1) {
                        if (SharedUtil.getString(BaseApplication.getInstance(),
                                GlideUtils.getCacheUrl(url)) != null) {
                            url = SharedUtil.getString(BaseApplication.getInstance(),
                                    GlideUtils.getCacheUrl(url)) + "";
                        }
                    }
                    FutureTarget<Bitmap> target = Glide.with(BaseApplication.getContext()).load(url)
                            .asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .dontAnimate().centerCrop().into(Integer.MIN_VALUE, Integer
                                    .MIN_VALUE);
                    // Blocks until Glide delivers the bitmap or throws, and a throw sends control
                    // to the catch block.
                    Bitmap myBitmap = target.get();

                    //将bitmap转化为输入流
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // Re-encoded as JPEG at quality 50, then decoded with inSampleSize 2, so an
                    // 800 by 600 photo becomes 400 by 300 before the radius-12 blur.
                    myBitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
                    ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 2;
                    Bitmap bitmapResult = BitmapFactory.decodeStream(isBm, null, options);
                    blurBitmap = Blur.fastblur(getActivity(), bitmapResult, 12);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ivHeadBg.setImageBitmap(blurBitmap);
                        }
                    });
                    // Releases Glide's request once the blurred copy exists; the intermediate
                    // decoded bitmap is recycled right after.
                    target.clear();
                    bitmapResult.recycle();
                } catch (Exception e) {
                    e.printStackTrace();
                    // After onStop the fallback is skipped, which leaves the background unset.
                    if (!isDestory) {
                        setDeafultBlur();
                    }
                }
            }
        }
    }

    /**
     * EventBus payload announcing the chosen child; it carries the same student instance that was
     * saved to ShareData.
     */
    public static class ChooseChild {
        public StudentListBean studentListBean;
    }

}

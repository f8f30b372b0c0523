/*
 * Runs the account screen. It shows the user's name, photo, gender icon and membership badge, a
 * message icon that gets a red dot when fetched notices are not all stored locally, and a
 * subscription marker. Taps lead to other screens, a cache-clear dialog or logout. onCreateView
 * inflates the layout and registers with EventBus only on its first call, then reloads notice and
 * user data each time; onDestroy unregisters. Requests go through the presenter, the public
 * methods bindAdapter, isnoVip and bindSubState update views from results, and screens opened with
 * request codes 1001, 1005 and 1007 refresh their part in onActivityResult.
 */
package com.wz.edu.parent.ui.fragment.account;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wz.edu.parent.BaseFragment;
import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.IsVip;
import com.wz.edu.parent.bean.QuickNotice;
import com.wz.edu.parent.config.Constant;
import com.wz.edu.parent.greendao.DBManager;
import com.wz.edu.parent.greendao.PlayHisDBmanager;
import com.wz.edu.parent.presenter.NoticePresenter2;
import com.wz.edu.parent.ui.LoginActivity;
import com.wz.edu.parent.ui.activity.account.AboutActivity;
import com.wz.edu.parent.ui.activity.account.AccountSafeActivity;
import com.wz.edu.parent.ui.activity.account.AgreementActivity;
import com.wz.edu.parent.ui.activity.account.ChildManaActivity;
import com.wz.edu.parent.ui.activity.account.FeedbackActivity;
import com.wz.edu.parent.ui.activity.account.MyShoppingActivity;
import com.wz.edu.parent.ui.activity.account.MySubActivity;
import com.wz.edu.parent.ui.activity.account.NoticeActivity;
import com.wz.edu.parent.ui.activity.account.UserInformationActivity;
import com.wz.edu.parent.ui.activity.account.anchorcenter.AnchorActivity;
import com.wz.edu.parent.utils.ActivityUtils;
import com.wz.edu.parent.utils.CusActivityManager;
import com.wz.edu.parent.utils.DataCleanManager;
import com.wz.edu.parent.utils.DbHelper;
import com.wz.edu.parent.utils.GlideCacheUtil;
import com.wz.edu.parent.utils.glidecache.GlideUtils;
import com.wz.edu.parent.utils.record.ShareData;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountFragment extends BaseFragment<NoticePresenter2> {
    @BindView(R.id.nameTv)
    TextView	nameTv;
    @BindView(R.id.tv_notvip)
    TextView	tv_notvip;
    @BindView(R.id.tv_vip)
    TextView	tv_vip;
    @BindView(R.id.iv_photo)
    ImageView	iv_photo;
    /**
     * The message entry is an ImageView whose image bindAdapter and getdata swap between a plain
     * and a red-dot selector.
     */
    @BindView(R.id.cb_message)//我的消息
            ImageView	checkBox;//可根据不同的状态修改src
    /**
     * Made visible or gone by bindSubState only.
     */
    @BindView(R.id.tvNumber)
    TextView	tvNumber;
    /**
     * Kept across view recreation so the layout is inflated once per fragment instance; later
     * onCreateView calls hand back the same view.
     */
    private View            rootView;
    private DbHelper        dbhelper;
    /**
     * Set by bindAdapter when at least one fetched notice has no stored counterpart; it decides
     * which message icon is shown.
     */
    private boolean         isrun;
    /**
     * Filled by getdata from the stored user and used by bindAdapter to look up that user's stored
     * notices; stays 0 until getdata reaches that branch.
     */
    private int             userid;
    /**
     * Reused buffer of stored notice ids, cleared at the start of each comparison in bindAdapter.
     */
    private List<String> list = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // EventBus throws when the same subscriber registers twice, so registration sits inside
        // the same one-time guard as inflation.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_account, container, false);
            EventBus.getDefault().register(this);
        }
        // Binding repeats on every call so the fields point at rootView's children each time the
        // view is handed out.
        ButterKnife.bind(this, rootView);
        getdata();
        // getUserInfo dereferences the stored user without checks, so it only runs when one
        // exists.
        if (ShareData.getUser(getActivity()) != null) {
            getUserInfo();
        }
        return rootView;
    }

    @OnClick({R.id.cb_message,R.id.tv_clear_cache, R.id.tv_agreement, R.id.layout_mine, R.id.tv_feedback, R.id.tv_reset_password, R.id.tv_login_out, R.id.tv_about, R.id.myChildTv, R.id.mySubTv, R.id.myShopTv, R.id.anchorTv})
    public void optionClick(View v) {
        // Taps opened with request codes 1001, 1007 and 1005 come back through onActivityResult to
        // refresh the profile, the message icon and the membership badge.
        switch (v.getId()) {
            case R.id.layout_mine:
                ActivityUtils.next(this, UserInformationActivity.class, 1001, false);
                break;
            case R.id.tv_agreement:
                ActivityUtils.next(this, AgreementActivity.class);
                break;
            case R.id.cb_message:
                ActivityUtils.next(this, NoticeActivity.class,1007,false);
                break;
            case R.id.myChildTv:
                startActivity(new Intent(getActivity(), ChildManaActivity.class));
                break;
            case R.id.mySubTv:
                startActivity(new Intent(getActivity(), MySubActivity.class));
                break;
            case R.id.myShopTv:
                startActivityForResult(new Intent(getActivity(), MyShoppingActivity.class),1005);
                break;
            case R.id.anchorTv:
                ActivityUtils.next(this, AnchorActivity.class);
                break;
            case R.id.tv_feedback:
                ActivityUtils.next(this, FeedbackActivity.class);
                break;
            case R.id.tv_reset_password:
                ActivityUtils.next(this, AccountSafeActivity.class);
                break;
            case R.id.tv_about:
                ActivityUtils.next(this, AboutActivity.class);
                break;
            case R.id.tv_clear_cache:
                showCacheClear();
                break;
            case R.id.tv_login_out:
                showPop();
                break;
       }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is never checked, so backing out of the opened screen also triggers the
        // refresh; the notice refresh also needs a stored user.
        if(requestCode==1007&&ShareData.getUser(getActivity())!=null){
            getdata();
        }else if(requestCode==1005){
             mPresenter.IsVip();
        }else if (requestCode == 1001) {
            getUserInfo();
        }
    }

    /**
     * Builds the confirmation from a custom layout with its own message, confirm and cancel views
     * rather than the dialog's buttons.
     */
    private void showCacheClear(){
        final AlertDialog ad = new AlertDialog.Builder(getActivity()).create();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_layout, null);
        TextView messageTv = view.findViewById(R.id.tv_message);
        TextView ensureTv = view.findViewById(R.id.tv_ensure);
        TextView cancelTv = view.findViewById(R.id.tv_cancle);
        // If reading the cache size throws, the message keeps the layout's own text and the dialog
        // still opens.
        try {
            messageTv.setText("缓存大小为"+GlideCacheUtil.getInstance().getCacheSize(getActivity())+".确定清理缓存吗？");
        } catch (Exception e) {
            e.printStackTrace();
        }
        ad.setView(view);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ad.dismiss();
            }
        });
        ensureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // Deletes the cache directories named in Constant, then Glide's disk image
                    // cache, before the toast and dismiss.
                    DataCleanManager.cleanApplicationData(getActivity(), Constant.SD_IMAGE_CACHE, Constant.SD_CACHE_DB, Constant.SD_AUDIO_CACHA, Constant.SD_DOWNLOAD_CACHE, Constant.SD_VIDEO_CACHA);
                    GlideCacheUtil.getInstance().clearImageDiskCache(getActivity());
                    showToast("清除成功");
                ad.dismiss();
            }
        });
        ad.show();
    }

    public void showPop() {
        // Read when the dialog opens, before toLogin clears stored login data, and handed to
        // LoginActivity as the "account" extra.
        final String account = ShareData.getAccount(getActivity());
        final AlertDialog ad = new AlertDialog.Builder(getActivity()).create();
        ad.setTitle("确认退出？");
        ad.setMessage("退出后将返回到登陆界面");
        ad.setButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                toLogin(account);
            }
        });
        ad.setButton2("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                ad.dismiss();
            }
        });
        ad.show();
    }

    /**
     * Clears stored user, login, child and token, closes all tracked activities and resets user
     * state in both databases, then starts LoginActivity.
     */
    public void toLogin(String s) {
        ShareData.removeUser(getActivity());
        ShareData.removLogin(getActivity());
        ShareData.removeChild();
        ShareData.removeToken();
        CusActivityManager.getInstance().finishAllActivity();
        DBManager.clearUser();
        PlayHisDBmanager.clearUser();
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.putExtra("account", s);
        startActivity(intent);
    }


    /**
     * With no current child, or a child whose class name is empty, shows the plain icon and
     * requests nothing; otherwise, if a user is stored, records its id and asks the presenter for
     * quick notices with arguments 1, 1000 and true.
     */
    private void getdata(){
        if(ShareData.getCurChild()==null||TextUtils.isEmpty(ShareData.getCurChild().className)) {
            checkBox.setImageResource(R.drawable.selected_btn_message);
        }else {
            if(ShareData.getUser(getContext())!=null){
                userid=ShareData.getUser(getContext()).user.userId;
                mPresenter.getQuickNotice(1,1000,true);
            }
        }
    }

    /**
     * Checks whether every fetched notice id is already stored for userid. Example: stored {a, b},
     * fetched {a, c}: a is found, c is not, so isrun becomes true and the red dot shows; fetched
     * {b} alone keeps the plain icon. A null or empty fetch returns early and leaves the icon as
     * it was; an empty stored list with a non-empty fetch ends in the red dot.
     */
    public void bindAdapter(List<QuickNotice> data) {
        dbhelper = new DbHelper(getContext());

        if (data==null||data.size()==0){
            return;
        }else {
            isrun=false;
            // A null result means nothing is stored for this user, which counts as every notice
            // unseen.
            List<QuickNotice> notices = dbhelper.search(QuickNotice.class,"userid", userid);
            list.clear();
            if (notices==null){
                checkBox.setImageResource(R.drawable.selector_btn_message_redot);
                isrun = true;
            }else {
                for(int i=0;i<notices.size();i++){
                    list.add(notices.get(i).noticeId);
                }
                for (int i = 0; i < data.size(); i++) {
                    if(list.contains(data.get(i).noticeId)){
                        continue;
                    }else {
                        isrun = true;
                        break;
                    }
                }
                if (isrun){
                    checkBox.setImageResource(R.drawable.selector_btn_message_redot);
                }else {
                    checkBox.setImageResource(R.drawable.selected_btn_message);
                }
            }
        }
    }
    /**
     * The parameter holds a drawable resource id. setCompoundDrawables draws with the drawable's
     * own bounds, so they are set to its minimum size first or nothing would be drawn.
     */
    public void setDrawRight(int color) {
        Drawable drawable = getResources().getDrawable(color);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        nameTv.setCompoundDrawables(null, null, drawable, null);
    }
    public void isnoVip(IsVip isVip){
        // Only the exact string "NO" shows the non-member label and saves false; any other value,
        // null included, shows the member label and saves true.
        if("NO".equals(isVip.isMember)){
            tv_notvip.setVisibility(View.VISIBLE);
            tv_vip.setVisibility(View.GONE);
            ShareData.saveIsVip(getActivity(),false );
        }else {
            tv_notvip.setVisibility(View.GONE);
            tv_vip.setVisibility(View.VISIBLE);
            ShareData.saveIsVip(getActivity(),true );
        }
    }
    /**
     * Callers check that a user is stored. Example: sex "1" parses to nonzero (male), "0" to zero,
     * "男" fails parsing and matches in the catch, and a null sex also lands in the catch and stays
     * false. Only the male icon is set here, so false leaves nameTv's right drawable unchanged.
     */
    private void getUserInfo() {
         boolean isboy = false;
        try{
            int sex=Integer.valueOf(ShareData.getUser(getActivity()).user.sex);
            if (sex!=0) {
                isboy = true;
            }
        } catch (Exception e) {
            // sex may be stored as text instead of a number
            if ("男".equals(ShareData.getUser(getActivity()).user.sex)) {
                isboy = true;
            }
            e.printStackTrace();
        }
        if (isboy) {
            setDrawRight(R.mipmap.mine_ico_male);
        }
        String userPhoto = ShareData.getUser(getActivity()).user.userPhoto;
        // One placeholder serves both while loading and on failure.
        GlideUtils.loadRoundImage(getActivity(), userPhoto, iv_photo, R.mipmap.test, R.mipmap.test);
        nameTv.setText(ShareData.getUser(getActivity()).user.realname);
    }
    @Override
    public void onResume() {
        // The unread count is requested on every resume, before the superclass call.
        mPresenter.getUnreadeCount();
        super.onResume();
    }

    public void bindSubState(boolean hasSubDot) {
        if(hasSubDot) {
            tvNumber.setVisibility(View.VISIBLE);
        } else {
            tvNumber.setVisibility(View.GONE);
        }
    }
    @Override
    public void onDestroy() {
        // Pairs with the one-time registration in onCreateView; it sits in onDestroy because the
        // cached view and its registration outlive view recreation.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread so views can be touched directly; unlike getUserInfo, sex 0
     * here switches to the female icon, and the name is not refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updataUser(UserInformationActivity.UpdateUser updateUser){
        GlideUtils.loadRoundImage(getActivity(),updateUser.photo,iv_photo,R.mipmap.test,R.mipmap.test);
        if(updateUser.sex!=0){
            setDrawRight(R.mipmap.mine_ico_male);
        }else {
            setDrawRight(R.mipmap.mine_ico_female);
        }
    }

    /**
     * The event's content is not read; any such post makes the presenter re-check subscription
     * state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updataSubDot(MySubActivity.UpdateSubDot updateSubDot){
        mPresenter.checkSubState();
    }
}

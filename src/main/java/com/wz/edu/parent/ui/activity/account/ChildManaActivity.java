/*
 * Lists the logged-in parent's children. onCreate picks an entry mode from the extras: a scanned
 * "url", an invitation code "yaoqingma", or a plain list load. Each mode ends in a presenter call,
 * and the returned list reaches initData. initData rewrites the cached User's student and class
 * lists, keeps the current child in ShareData in step, posts addChildSuccess on EventBus, fills
 * the swipe-to-delete list and may show one prompt dialog. The flags addclass and classid make a
 * row tap join a class instead of opening details.
 */
package com.wz.edu.parent.ui.activity.account;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.base.BaseListAdapter;
import com.wz.edu.parent.adapter.base.ViewHolder;
import com.wz.edu.parent.bean.BindChildBean;
import com.wz.edu.parent.bean.Classes;
import com.wz.edu.parent.bean.StudentListBean;
import com.wz.edu.parent.bean.User;
import com.wz.edu.parent.presenter.getChildentPresenter;
import com.wz.edu.parent.utils.AppUtils;
import com.wz.edu.parent.utils.glidecache.GlideUtils;
import com.wz.edu.parent.utils.record.ShareData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ChildManaActivity extends BaseActivity<getChildentPresenter> {

    @BindView(R.id.ll_net_error)
    public View netErrorLl;
    @BindView(R.id.ll_no_content)
    public View noContentView;
    @BindView(R.id.tipLayout)
    public View tipLayout;
    @BindView(R.id.btn_add)
    ImageView btn_add;
    @BindView(R.id.childList)
    public ListView childList;

    /**
     * Scanned code URL; whether it contains "bind" or "qrcode" decides the flow in ErWeiMa and
     * which dialog initData shows.
     */
    private String url;
    private String yaoqingma;
    /**
     * Student ids seen by initData. It appends on every call without clearing, but only membership
     * is tested, so repeats do no harm.
     */
    private List<Integer> ids = new ArrayList<>();
    /**
     * Guards the one-time prompt in initData. It is cleared after dialogs 1 and 3, on return from
     * requests 1003 and 1004, and when the delete dialog opens.
     */
    private boolean isdfirst = true;
    /**
     * When true, a row tap asks to join class classid instead of opening the detail screen. It is
     * set by the qrcode and invitation paths and cleared after the join request.
     */
    public boolean addclass = false;
    /**
     * Student id from a bind URL. initData looks it up in ids to choose dialog 1 or 2, and dialog
     * 1 passes it to bindChild.
     */
    public int id;
    public String name;
    public int classid;
    public int schoolid;
    public String className;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child_manager);
        // The tip shows only if its stored flag is true. The flag is then saved as false, so later
        // visits hide it.
        boolean showTip = ShareData.getBoolean(getClassName());
        if (!showTip) {
            tipLayout.setVisibility(View.GONE);
        }
        ShareData.saveBoolean(getClassName(), false);
        User user = ShareData.getUser(this);
        // Without a stored user nothing is loaded and the screen stays empty.
        if (user == null) {
            showToast("你当前还未登陆，请登陆查看");
            return;
        } else {
            url = getIntent().getStringExtra("url");
            yaoqingma = getIntent().getStringExtra("yaoqingma");
            // url wins over yaoqingma when both extras are present.
            if (url != null) {
                ErWeiMa();
            } else if (yaoqingma != null) {
                yaiqingma();
            } else {
                mPresenter.getChildlist(false);
            }
        }
    }

    /**
     * Event with no payload: receiving it is the whole signal that the child list changed.
     */
    public static class addChildSuccess {
    }

    ;

    public void dataChanged() {
        EventBus.getDefault().post(new addChildSuccess());
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * "bind" is tested first, so a URL containing both words takes the bind path. In both cases
     * the value is the text after the last '/'.
     */
    public void ErWeiMa() {
        if (url.contains("bind")) {
            // Parsed as a float and truncated: ".../bind/12.0" gives 12. A segment that is not a
            // number is treated as an invalid code.
            try {
                id = (int) Float.parseFloat(url.substring(url.lastIndexOf("/") + 1, url.length()));
            } catch (NumberFormatException e) {
                showToast("无效二维码");
                finish();
                return;
            }
            // Loads the scanned student. The dialog choice between bind and already-listed happens
            // later in initData.
            mPresenter.getstudent(id);
        } else if (url.contains("qrcode")) {
            // Must be a plain integer: ".../qrcode/305" gives classid 305, while "305.0" is
            // treated as an invalid code.
            try {
                classid = Integer.parseInt(url.substring(url.lastIndexOf("/") + 1, url.length()));
            } catch (NumberFormatException e) {
                showToast("无效二维码");
                finish();
                return;
            }
            addclass = true;
            // A class code only records classid. The child to join is picked later by tapping a
            // row.
            mPresenter.getChildlist(false);
        } else if (!url.contains("bind") && !url.contains("qrcode")) {
            showToast("无效二维码");
            finish();
            return;
        }
    }

    private void yaiqingma() {
        if (yaoqingma != null) {
            addclass = true;
            // addclass is set before the lookup, so once the list arrives row taps mean join
            // class.
            mPresenter.getCode(yaoqingma);
        }
    }

    /**
     * Copies the bound school's name and address into the cached user. A null bean leaves the user
     * unchanged. A logged-in user is assumed, since user is not null-checked.
     */
    public void bindSchool(BindChildBean o) {
        User user = ShareData.getUser(this);
        if (o != null) {
            user.user.schoolName = o.schoolName;
            user.user.schoolAddress = o.schoolAddress;
            ShareData.saveUser(this, user);
        }
    }

    public List<StudentListBean> studentList;

    /**
     * Expects a logged-in user whose classesList is non-null: studentList is created when null,
     * but classesList is not.
     */
    public void initData(List<StudentListBean> result) {
        studentList = result;
        User user = ShareData.getUser(this);
        if (user.user.studentList == null)
            user.user.studentList = new ArrayList<>();
        user.user.studentList.clear();
        user.user.classesList.clear();
        user.user.studentList.addAll(result);
        for (int i = 0; i < result.size(); i++) {
            if (!(TextUtils.isEmpty(result.get(i).className))) {
                // One Classes entry per student with a non-empty className. Two children in the
                // same class give two equal entries.
                user.user.classesList.add(new Classes(result.get(i).classesId, result.get(i).className, result.get(i).schoolId));

                // With a stored current child, it is refreshed only when a matching studentId now
                // has a different classesId. A change of name or photo alone does not trigger the
                // copy.
                if (ShareData.getCurChild() != null) {
                    if (ShareData.getCurChild().studentId == result.get(i).studentId) {
                        if (ShareData.getCurChild().classesId != result.get(i).classesId) {

                            StudentListBean curChild = ShareData.getCurChild();
                            curChild.className = result.get(i).className;
                            curChild.classesId = result.get(i).classesId;
                            curChild.schoolAddress = result.get(i).schoolAddress;
                            curChild.schoolName = result.get(i).schoolName;
                            curChild.photo = result.get(i).photo;
                            curChild.studentName = result.get(i).studentName;
                            curChild.studentId = result.get(i).studentId;
                            ShareData.saveCurChild(curChild);
                        }
                    }
                } else {

                    // With no current child, result.get(0) is saved, not the entry at i. With [A
                    // without class, B in class 3], the check runs at i=1 and saves A.
                    if (result != null && result.size() > 0) {

                        StudentListBean curChild = new StudentListBean();

                        curChild.className = result.get(0).className;
                        curChild.classesId = result.get(0).classesId;
                        curChild.schoolAddress = result.get(0).schoolAddress;
                        curChild.schoolName = result.get(0).schoolName;
                        curChild.photo = result.get(0).photo;
                        curChild.studentName = result.get(0).studentName;
                        curChild.studentId = result.get(0).studentId;
                        ShareData.saveCurChild(curChild);
                    }
                }
            }
        }
        // The user is saved and the event posted before the list is rebuilt, so listeners see the
        // new cache.
        ShareData.saveUser(this, user);
        dataChanged();
        if (studentList != null && studentList.size() > 0) {
            for (int i = 0; i < studentList.size(); i++) {
                ids.add(studentList.get(i).studentId);
            }
            ChildAdapter adapter = new ChildAdapter(this);
            adapter.setList(studentList);
            childList.setAdapter(adapter);
        } else {
            // An empty result clears the list. noContentView is not shown here.
            childList.setAdapter(null);
        }
        // Example: a bind URL for id 12. If 12 is already in ids, dialog 2 shows and the method
        // returns with isdfirst still true, so the next reload shows it again. Otherwise dialog 1
        // asks to bind and isdfirst is cleared.
        if (url != null && url.contains("bind") && isdfirst) {
            if (ids.contains(id)) {
                showDia(2);
                return;
            } else {

                showDia(1);
                isdfirst = false;
            }
        }
        if (url != null && url.contains("qrcode") && isdfirst) {
            showDia(3);
            isdfirst = false;
        }
        // The invitation path reuses the same checks. name set means a bind-style prompt, and
        // className set means a class prompt.
        if (yaoqingma != null && isdfirst && name != null) {
            if (ids.contains(id)) {
                showDia(2);
                return;
            } else {
                showDia(1);
                isdfirst = false;
            }
        }
        if (yaoqingma != null && isdfirst && className != null) {
            showDia(3);
            isdfirst = false;
        }
    }

    /**
     * Row adapter with swipe-to-reveal delete. Each row's content is screen-wide, and scrolling
     * the row's HorizontalScrollView uncovers the delete panel.
     */
    private class ChildAdapter extends BaseListAdapter<StudentListBean> {

        public ChildAdapter(Context mContext) {
            super(mContext);
        }

        @Override
        public int itemLayoutRes() {
            return R.layout.list_item_child;
        }

        /**
         * Positions of rows left swiped open. The next touch on any row closes them all.
         */
        private HashMap<Integer, View> mScrollViews = new HashMap<>();

        @Override
        public int getCount() {
            return list.size();
        }

        private View view;
        private View cacheView;

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent, ViewHolder viewHolder) {
            TextView studentTv = (TextView) viewHolder.obtainView(convertView, R.id.studentTv);
            TextView genderTv = (TextView) viewHolder.obtainView(convertView, R.id.genderTv);
            TextView birthdayTv = (TextView) viewHolder.obtainView(convertView, R.id.birthdayTv);
            ImageView photoImg = (ImageView) viewHolder.obtainView(convertView, R.id.photoImg);
            View deleteView = viewHolder.obtainView(convertView, R.id.deleteTv);
            final HorizontalScrollView hSView = (HorizontalScrollView) viewHolder.obtainView(convertView, R.id.hsv);
            final View contentLayout = viewHolder.obtainView(convertView, R.id.contentLayout);
            final View action = viewHolder.obtainView(convertView, R.id.deleteLayout);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
            // Making the content exactly screen-wide pushes the delete panel off-screen until the
            // row is scrolled.
            lp.width = AppUtils.getScreenWidth(mContext);
            contentLayout.setLayoutParams(lp);
            if (view == null)
                view = convertView;
            // Any touch first snaps every recorded open row shut. Disallowing intercept keeps the
            // ListView from taking the gesture while the row scrolls horizontally.
            convertView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    boolean flag = false;
                    if (mScrollViews.size() > 0) {
                        Iterator iter = mScrollViews.entrySet().iterator();
                        while (iter.hasNext()) {

                            Map.Entry entry = (Map.Entry) iter.next();
                            View value = (View) entry.getValue();

                            ViewHolder viewHolder = (ViewHolder) value.getTag();
                            HorizontalScrollView hSView = (HorizontalScrollView) viewHolder.obtainView(convertView, R.id.hsv);
                            hSView.smoothScrollTo(0, 0);
                        }

                        mScrollViews.clear();
                    }
                    parent.requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_MOVE:
                            break;
                        case MotionEvent.ACTION_DOWN:
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            cacheView = v;
                            int scrollx = hSView.getScrollX();
                            int actionW = action.getWidth();
                            // Snaps to the nearer end. With a 200px panel, 90px scrolled closes
                            // the row (90 < 100), while 120px opens it fully and records its
                            // position.
                            if (scrollx < actionW / 2) {
                                hSView.smoothScrollTo(0, 0);
                                if (mScrollViews.containsKey(position)) {
                                    mScrollViews.remove(position);
                                }
                            } else {
                                hSView.smoothScrollTo(actionW, 0);
                                mScrollViews.put(position, v);
                            }
                            parent.requestDisallowInterceptTouchEvent(false);
                            flag = true;
                            break;
                    }
                    // Only up and cancel are consumed. Down and move return false, so the row
                    // keeps its normal scrolling.
                    return flag;
                }
            });
            // A recycled row view may still be scrolled open, so it is reset before reuse.
            if (hSView.getScrollX() != 0) {
                hSView.smoothScrollTo(0, 0);
            }
            final StudentListBean item = (StudentListBean) getItem(position);
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDeleteDialog1(item);
                }
            });
            contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hSView.smoothScrollTo(0, 0);
                    if (!addclass) {
                        Intent intent = new Intent(ChildManaActivity.this, ChildDetailActivity.class);
                        intent.putExtra("student", item);
                        startActivityForResult(intent,1003);
                    } else {
                        // A child already in the target class triggers the offer dialog. Otherwise
                        // the join is requested and addclass cleared, so later taps open details
                        // again.
                        if (item.classesId == classid) {
                            showaddclassDialog(item.studentName);
                        } else {
                            mPresenter.addclass(classid, item.studentId);
                            addclass = false;
                        }
                    }
                }
            });
            // Names longer than 5 characters show the first 4 plus "...". "Alexandra" shows
            // "Alex...", and a 5-character name is shown whole.
            if (item.studentName.length() > 5) {
                studentTv.setText(item.studentName.substring(0, 4) + "...");
            } else {
                studentTv.setText(item.studentName);
            }
            genderTv.setText(item.getSex());
            birthdayTv.setText(item.birthday);
            GlideUtils.loadRoundImage(mContext, item.photo, photoImg, R.mipmap.test, R.mipmap.test);
            return convertView;
        }
    }

    /**
     * Both the detail screen (1003) and the create screen (1004) reload on return whatever the
     * result code. Clearing isdfirst first stops a scan or invitation prompt from repeating.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1003) {
            isdfirst = false;
            mPresenter.getChildlist(true);
        }

        if (requestCode == 1004) {
            isdfirst = false;
            mPresenter.getChildlist(true);
        }
    }

    /**
     * textView4 only hides the tip. The add button opens CreatChildActivity under 1004, and
     * refresh reloads the list.
     */
    @OnClick({R.id.textView4, R.id.addChildImg, R.id.tv_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.textView4:
                tipLayout.setVisibility(View.GONE);
                break;
            case R.id.addChildImg:
                Intent intent = new Intent(this, CreatChildActivity.class);
                startActivityForResult(intent, 1004);
                break;
            case R.id.tv_refresh:
                mPresenter.getChildlist(false);
                break;
        }
    }

    /**
     * Confirming removal first clears the stored current child if it is the one being deleted,
     * then asks the presenter to delete it.
     */
    private void showDeleteDialog1(StudentListBean s) {
        isdfirst = false;
        noContentView.setVisibility(View.GONE);
        final Dialog dialog = new Dialog(this, R.style.alert_dialog);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_bg_coner1, null);
        TextView tipTv = (TextView) inflate.findViewById(R.id.tipTv);
        tipTv.setText("是否要从您的孩子列表中\r\n 移除【" + s.studentName + "】");
        dialog.setContentView(inflate);
        dialog.show();
        inflate.findViewById(R.id.sureTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                StudentListBean curChild = ShareData.getCurChild();
                if (curChild != null && curChild.studentId == s.studentId) {
                    ShareData.removeChild();
                }
                mPresenter.deleteStudent(s.studentId);
            }
        });
    }

    /**
     * Type 1 asks to bind the scanned child, type 2 says it is already listed, and type 3 asks the
     * user to pick a child for the class. Confirm acts only for type 1, calling bindChild(id). For
     * type 3 the pick happens through a later row tap while addclass is true.
     */
    private void showDia(final int type) {
        noContentView.setVisibility(View.GONE);
        final Dialog dialog = new Dialog(this, R.style.alert_dialog);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_bg_coner1, null);
        TextView tipTv = (TextView) inflate.findViewById(R.id.tipTv);
        if (type == 1) {
            tipTv.setText("是否绑定【" + name + "】\r\n在您的宝贝列表中？");
        } else if (type == 2) {
            tipTv.setText("您已经有宝贝【" + name + "】\r\n在列表中");
        } else if (type == 3) {
            tipTv.setText("请选择宝贝加入到班级中");
        }
        dialog.setContentView(inflate);
        dialog.show();
        inflate.findViewById(R.id.sureTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (type == 1) {
                    mPresenter.bindChild(id);
                } else if (type == 2) {

                } else if (type == 3) {

                }
            }
        });
    }

    /**
     * Cancel closes the whole screen. Confirm only closes the dialog, leaving addclass true so
     * another child can be tapped.
     */
    public void showaddclassDialog(String name) {
        final Dialog dialog = new Dialog(this, R.style.alert_dialog);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_bg_coner, null);
        TextView tipTv = (TextView) inflate.findViewById(R.id.tipTv);
        tipTv.setText("您已经有小朋友【" + name + "】在此班级\r\n是否需要添加其他小朋友");
        dialog.setContentView(inflate);
        dialog.show();
        inflate.findViewById(R.id.cancleTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        inflate.findViewById(R.id.sureTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}

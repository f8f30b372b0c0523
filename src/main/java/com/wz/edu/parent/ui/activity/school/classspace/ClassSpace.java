/*
 * Screen for a class space: the add button opens PushNewActivity for the current child's class,
 * and a returned class name makes the embedded item fragment reload. onClick starts that screen
 * with request code 1003, and onActivityResult matches the same code to refresh the fragment found
 * in the layout by id. The tab callbacks only store the chosen position in index. MyPagerAdapter
 * serves pages and titles from mFragments and titleList, matched by position.
 */
package com.wz.edu.parent.ui.activity.school.classspace;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.Classes;
import com.wz.edu.parent.bean.StudentListBean;
import com.wz.edu.parent.presenter.HomeworkPresenter;
import com.wz.edu.parent.ui.fragment.school.ClassspaceItemFragment;
import com.wz.edu.parent.utils.Logger;
import com.wz.edu.parent.utils.record.ShareData;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级空间
 */

public class ClassSpace extends BaseActivity<HomeworkPresenter> implements OnTabSelectListener,View.OnClickListener {

    @BindView(R.id.ib_add)
    ImageView ib_add;
    /**
     * Last tab position reported by onTabSelect or onTabReselect; both callbacks overwrite it the
     * same way.
     */
    private int index;
    private List<Classes> classesList = new ArrayList<>();
    /**
     * Page titles read by MyPagerAdapter by position, so it must hold at least as many entries as
     * mFragments.
     */
    private List<String> titleList = new ArrayList<>();
    private List<Integer> titleList1 = new ArrayList<>();
    /**
     * Pages served by MyPagerAdapter; its size is the page count.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_space);
        // Sends taps on the add button to onClick below.
        ib_add.setOnClickListener(this);
    }

    @Override
    public void onTabSelect(int position) {
        index = position;
        Logger.e("选择了" + position);

    }

    @Override
    public void onTabReselect(int position) {
        index = position;
        Logger.e("再次选择了" + position);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ib_add:
                Logger.e("再次选择了@@@");
                Intent intent1 = new Intent(this,PushNewActivity.class);
                intent1.putExtra("classSpace", true);
                // With no current child the intent leaves without classname and classid extras,
                // and the next screen gets only the classSpace flag.
                StudentListBean bean = ShareData.getCurChild();
                if(bean!=null){
                    intent1.putExtra("classname",bean.className);
                    intent1.putExtra("classid",bean.classesId);
                }
                // Request code 1003 is the one onActivityResult checks before refreshing.
                startActivityForResult(intent1,1003);
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so any return under 1003 whose data carries a non-null
        // classname starts a refresh.
        if(requestCode==1003 && data!=null&&data.getStringExtra("classname")!=null){
            String classname = data.getStringExtra("classname");
            // The fragment is looked up by its layout id, not taken from mFragments, and
            // updateData reloads its content in place.
            ClassspaceItemFragment classspaceItemFragment = (ClassspaceItemFragment) getSupportFragmentManager().findFragmentById(R.id.itemFragment);
            classspaceItemFragment.updateData();
        }
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Throws if titleList is shorter than mFragments, since getCount is based on
            // mFragments.
            return titleList.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}

/*
 * Supplies the six fragments of the home screen's bottom-tab ViewPager and builds a custom tab
 * view for each page. The fragments are created once in the constructor and returned by index, so
 * page order is the order in which they are added. getTabView reads titleResId and imageResId with
 * the same position, so their entries must stay in step with that order.
 */
package com.wz.edu.parent.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wz.edu.parent.R;
import com.wz.edu.parent.ui.fragment.account.AccountFragment;
import com.wz.edu.parent.ui.fragment.bookshelf.ShelfFragment;
import com.wz.edu.parent.ui.fragment.find.FindFragment;
import com.wz.edu.parent.ui.fragment.index.IndexFragment;
import com.wz.edu.parent.ui.fragment.record.RecordFragment;
import com.wz.edu.parent.ui.fragment.school.RadioFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面底部菜单栏的viewpager
 *
 */
public class HomeFragmentPagerAdapter extends FragmentPagerAdapter{

    /**
     * Filled once in the constructor. FragmentPagerAdapter calls getItem only when the
     * FragmentManager holds no fragment for a position, and at that point these same instances are
     * handed out.
     */
    private List<Fragment> fragments;

    /**
     * Indexed by page position alongside fragments and imageResId, so all three need six entries
     * in matching order.
     */
    private int[] titleResId = {
            R.string.school_text , R.string.record_text ,R.string.shelf_text,R.string.account_text,R.string.find_text,R.string.radio_text
    };

    private int[] imageResId = {
            R.drawable.tab_icon_school,R.drawable.tab_icon_find ,R.drawable.tab_icon_shelf, R.drawable.tab_icon_account, R.drawable.tab_icon_find, R.drawable.tab_icon_radio
    };
    /**
     * Used only to inflate tab views.
     */
    private Context context;

    public HomeFragmentPagerAdapter(FragmentManager fragmentManager, Context context, Bundle bundle) {
        super(fragmentManager);
        this.context = context;
        initFragments(bundle);
    }

    private void initFragments(Bundle bundle) {
        fragments = new ArrayList<Fragment>();
        fragments.add(new IndexFragment());
        fragments.add(new RecordFragment());
        fragments.add(new ShelfFragment());
        fragments.add(new AccountFragment());
        fragments.add(new FindFragment());
        fragments.add(new RadioFragment());
        // The same Bundle instance goes to all six fragments; without a bundle, they get no
        // arguments.
        if (bundle!=null){
            for (Fragment fragment : fragments) {
                fragment.setArguments(bundle);
            }
        }

    }

    @Override
    public Fragment getItem(int position) {
        // Returns the pre-built instance rather than a new one. A position outside 0 to 5 throws
        // IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * 提供自定义底部菜单tab
     */
    public View getTabView(int position) {
        // Inflated with no parent, so layout params on the tab layout's root are not applied. A
        // position above 5 throws ArrayIndexOutOfBoundsException.
        View view = LayoutInflater.from(context).inflate(R.layout.tab_indicator, null);
        //找到TextView控件并且为TextView赋值，这是文本内容
        TextView tv = ((TextView) view.findViewById(R.id.tab_title));
        tv.setText(titleResId[position]);
        //找到ImageView控件并且为ImageView赋值，这是图片
        ImageView img = ((ImageView) view.findViewById(R.id.iv_user_flow_icon));
        img.setImageResource(imageResId[position]);

        return view;
    }

}

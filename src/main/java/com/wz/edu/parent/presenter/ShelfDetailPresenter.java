/*
 * Drives the filtered book list of ShelfDetailActivity. It loads the filter categories, shows a
 * dropdown popup of choices for sorting or for one category, and reloads books with the chosen
 * filters. getCategory stores categories in categoryList after prepending a "全部" entry to each.
 * showPop lists one set of children and routes a pick either to getBook (sort) or to
 * refreshByCategory (category), while setText resets a choice. refreshByCategory calls
 * getChooseId, which copies each selected child's id into the activity's requestBean before
 * getBook reloads from page 0. The popup, the adapter and the isChoose flags are state shared
 * across these calls.
 */
package com.wz.edu.parent.presenter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.ShelfFilterAdapter;
import com.wz.edu.parent.bean.Shelf;
import com.wz.edu.parent.bean.ShelfFilterBean;
import com.wz.edu.parent.bean.requestbean.BookRequestBean;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.ShelfModel;
import com.wz.edu.parent.ui.activity.shelf.ShelfDetailActivity;
import com.wz.edu.parent.utils.Logger;
import com.wz.edu.parent.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

public class ShelfDetailPresenter extends PresenterImpl<ShelfDetailActivity> {
    private ShelfModel model =new ShelfModel();
    private PopupWindow window;
    private ShelfFilterAdapter mAdapter;
    /**
     * getChooseId and setText read index 0, 1 and 2 as the category, school-age and subject
     * groups. Each group's children begin with the prepended "全部" entry.
     */
    public List<ShelfFilterBean> categoryList =new ArrayList<>();
    /**
     * Scratch flags for getChooseId: set while scanning, and reset to false before it returns.
     */
    private boolean isCategory =false,isSchoolAge=false,isSubject=false;
    @Override public void onDestroy() {
        super.onDestroy();
        model.cancelAllRequest();
    }

    /**
     * Requests books with the bean exactly as given; callers reset page to 0 first when a filter
     * changes.
     */
    public void getBook(BookRequestBean bean){
        Callback<Shelf> callback =new Callback<Shelf>() {
            @Override
            public void onSuccess(Shelf shelf) {

                if(isAttach()){
                    mView.stopRefresh(true);
                    mView.setNetErrorUi(false);
                    mView.setData(shelf.content);
                }

            }

            @Override public void onSuccess(List<Shelf> result) {

            }

            @Override
            public void onHttpError(String msg) {
                // The toast is shown before the attach check, while the error UI and refresh stop
                // happen only when the view is attached.
                mView.showToast("网络错误");
                if(isAttach()){
                    mView.setNetErrorUi(true);
                    mView.stopRefresh(false);
                }

            }

            @Override
            public void onServerError(int code, String msg) {
                super.onServerError(code, msg);
                mView.showToast(msg);
                if(isAttach()){
                    mView.setNetErrorUi(true);
                    mView.stopRefresh(false);
                }

            }
        };
        model.getBookList(bean,callback);
    }

    public void getCategory(){
        // Loading is dismissed in the list-success, HTTP-error and server-error callbacks, whether
        // or not the view is attached.
        mView.showLoading();
        Callback<ShelfFilterBean> callback =new Callback<ShelfFilterBean>() {
            @Override
            public void onSuccess(ShelfFilterBean shelfFilterBean) {

            }

            @Override
            public void onSuccess(List<ShelfFilterBean> result) {
                mView.dismissLoading();
                if(result!=null&&isAttach()){
                    for(int i=0;i<result.size();i++){
                        // A category with null children is skipped: it gets no extra entry but is
                        // still stored, and the other categories are processed as usual.
                        if(result.get(i).children==null){
                            continue;
                        }
                        // The "全部" entry has only a name set and goes in front, so a category with
                        // children [A, B] becomes [全部, A, B]. showPop treats position 0 as "clear
                        // this filter".
                        ShelfFilterBean.ChildrenBean childrenBean
                                =new ShelfFilterBean.ChildrenBean();
                        childrenBean.name="全部";
                        List<ShelfFilterBean.ChildrenBean> list =new ArrayList<>();
                        list.add(childrenBean);
                        list.addAll(result.get(i).children);
                        // Children are rebuilt in place, so the same list objects end up in
                        // categoryList and in the data passed to the view's init.
                        result.get(i).children.clear();
                        result.get(i).children.addAll(list);
                    }
                    categoryList.clear();
                    categoryList.addAll(result);
                    mView.init(result);

                }
            }

            @Override
            public void onHttpError(String msg) {
                mView.dismissLoading();
                mView.showToast("网络错误");
            }

            @Override
            public void onServerError(int code, String msg) {
                mView.dismissLoading();
                mView.showToast(msg);
            }
        };
        model.getCategory(callback);
    }


    /**
     * 显示pop
     */
    public void showPop(final TextView textView, final FrameLayout frameLayout,
                        ShelfFilterBean data, final int  index){
        // While the view is attached, a category whose children list is null gets a toast instead
        // of a popup.
        if(data.children==null&&isAttach()){
            mView.showToast("该分类无数据");
            return;
        }

         View view=  ((LayoutInflater) mView.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.shelf_pop_layout,null);
        // A new popup is built on every call and replaces window, which setText and the click
        // handlers later dismiss.
        window =new PopupWindow(view,ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        NoScrollListView listView = (NoScrollListView) view.findViewById(R.id.listview);
        // The adapter is created once and reused; setList swaps in the children of whichever group
        // is being shown.
        if(mAdapter==null)
        mAdapter =new ShelfFilterAdapter(mView);
        mAdapter.setList(data.children);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // index -1 marks the sort popup, backed by mView.sortBean; any other index selects
                // categoryList.get(index).
                switch (index){
                    case -1:
                        ShelfFilterBean.ChildrenBean
                                childrenBean= (ShelfFilterBean.ChildrenBean) parent.getAdapter().getItem(position);
                        textView.setText(childrenBean.name);
                        textView.setTextColor(Color.parseColor("#3f87e3"));
                        // Marks the picked sort option by comparing names, so every child whose
                        // name equals the tapped one is flagged and the rest are cleared.
                        for(int i=0;i<mView.sortBean.children.size();i++){
                            if(mView.sortBean.children.get(i).name.equals(childrenBean.name)){
                                mView.sortBean.children.get(i).isChoose=true;
                            }
                            else
                                mView.sortBean.children.get(i).isChoose=false;
                        }

                        // A new sort restarts from page 0 before reloading.
                        mView.requestBean.sort=childrenBean.sort;
                        mView.requestBean.page=0;
                        getBook(mView.requestBean);
                        window.dismiss();
                        break;
                    default:
                        // Position 0 is the prepended "全部" entry, so tapping it clears the group
                        // instead of selecting an entry.
                        if(position==0){
                            setText(textView,index);
                        }else {
                            ShelfFilterBean.ChildrenBean
                                    childrenBean1= (ShelfFilterBean.ChildrenBean) parent.getAdapter().getItem(position);
                            textView.setText(childrenBean1.name);
                            textView.setTextColor(Color.parseColor("#3f87e3"));
                            // Starts at 1 so the "全部" entry is never flagged; for example, tapping
                            // position 2 in [全部, A, B] flags B and clears A.
                            for(int i=1;i<categoryList.get(index).children.size();i++){
                                if(i==position)
                                    categoryList.get(index).children.get(i).isChoose=true;
                                else
                                    categoryList.get(index).children.get(i).isChoose=false;
                            }
                            // getChooseId inside refreshByCategory turns these flags into request
                            // ids.
                            refreshByCategory();
                            window.dismiss();
                        }
                        break;
                }




            }
        });
        TextView clearTv = (TextView) view.findViewById(R.id.tv_clear);
        clearTv.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The clear button resets this popup's selection through setText, using the same
                // index.
                setText(textView,index);
            }
        });
        // Outside touches can dismiss the popup; a background drawable is also set, which
        // PopupWindow needs on older Android versions for that to work.
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(getDrawable());
        window.showAsDropDown(textView);
        // frameLayout stays visible while the popup is open and is hidden again by the dismiss
        // listener.
        frameLayout.setVisibility(View.VISIBLE);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override public void onDismiss() {
                frameLayout.setVisibility(View.GONE);
            }
        });

    }

    /**
     * 获取popWindow的背景
     */
    private Drawable getDrawable() {
        // A transparent oval, so the background draws nothing visible.
        ShapeDrawable bgdrawable = new ShapeDrawable(new OvalShape());
        // 获取Drawable中的画笔，给画笔指定颜色，这样shape的颜色就会变啦
        bgdrawable.getPaint().setColor(mView.getResources().getColor(android.R.color.transparent));
        return bgdrawable;
    }

    /**
     * 设置tv的文字为其他类型
     * @param textView
     * @param type 模块的下标
     */
    private void setText(TextView textView, int type){
        // type follows showPop's index. -1 resets the sort to "TIME" and reloads from page 0; any
        // other value clears that group's flags and refreshes by category.
        switch (type){
            case -1:
                for(int i=0;i<mView.sortBean.children.size();i++){
                    mView.sortBean.children.get(i).isChoose=false;
                }
                mView.requestBean.sort="TIME";
                mView.requestBean.page=0;
                getBook(mView.requestBean);
                break;
            default:
                for(int i=0;i<categoryList.get(type).children.size();i++){
                    categoryList.get(type).children.get(i).isChoose=false;
                }
                refreshByCategory();
                break;
        }

        // Restores the label by view id. For example, tv_age gets the fixed "学龄" text when
        // categoryList has size 1, and otherwise gets categoryList.get(1).name.
        switch (textView.getId()){
            case R.id.tv_order:
                textView.setText("排序");
                break;
            case R.id.tv_classify:
                if(categoryList.size()<=0){
                    textView.setText("分类");
                    // These early returns skip the colour reset and the window.dismiss below.
                    return;
                }
                textView.setText(categoryList.get(0).name);
                break;
            case R.id.tv_age:
                if(categoryList.size()<=1){
                    textView.setText("学龄");
                    return;
                }
                textView.setText(categoryList.get(1).name);
                break;
            case R.id.tv_course:
                if(categoryList.size()<=2){
                    textView.setText("学科");
                    return;
                }
                textView.setText(categoryList.get(2).name);
                break;
        }


        // Resets the label colour set when an entry was picked, marking it as unfiltered again.
        textView.setTextColor(Color.parseColor("#333333"));
        window.dismiss();
    }

    /**
     * 根据分类的类型刷新
     */
    public void refreshByCategory() {
        // The returned string is only logged; the effect that matters is the ids getChooseId wrote
        // into requestBean.
        String categoryId=getChooseId();
        Logger.e("筛选的Id:"+categoryId);
        mView.requestBean.page=0;
        getBook(mView.requestBean);
    }


    // Writes the chosen filter ids into the request bean; the returned string is always empty
    private String getChooseId(){
        String id ="";
        // The group index decides the target field: 0 goes to categoryId, 1 to schoolAge and 2 to
        // subject. Groups beyond 2 are scanned but ignored. For example, a flagged child with id 7
        // in group 1 sets schoolAge to 7, while categoryId and subject become 0.
        for(int i=0;i<categoryList.size();i++){
            if(categoryList.get(i).children==null){
                continue;
            }
            for(int j=0;j<categoryList.get(i).children.size();j++){
                if(categoryList.get(i).children.get(j).isChoose){
                    switch (i){
                        case 0:
                            mView.requestBean.categoryId= categoryList.get(i).children.get(j).id;
                            isCategory=true;
                            break;
                        case 1:
                            mView.requestBean.schoolAge= categoryList.get(i).children.get(j).id;
                            isSchoolAge=true;
                            break;
                        case 2:
                            mView.requestBean.subject= categoryList.get(i).children.get(j).id;
                            isSubject=true;
                            break;
                    }

                }
            }
        }
        // Groups with no flagged child are reset to 0L. Groups that had one reset their flag, so
        // the next call starts from false.
        if(!isCategory){
            mView.requestBean.categoryId=0L;
        }else {
            isCategory=false;
        }
        if(!isSchoolAge){
            mView.requestBean.schoolAge=0L;
        }else {
            isSchoolAge=false;
        }
        if(!isSubject){
            mView.requestBean.subject=0L;
        }else {
            isSubject=false;
        }

        return id;
    }
}

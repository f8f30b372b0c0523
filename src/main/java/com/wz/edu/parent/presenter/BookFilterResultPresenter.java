/*
 * Loads the filter categories and paged book results for a book filter screen through ShelfModel,
 * and pushes them into the attached BookFilterResultActivity. getCategory stores the category
 * groups in categoryList, each with an extra "全部" child put first. showPop opens a drop-down list,
 * either for the sort options when index is -1 (read from the activity's sortBean) or for the
 * category group at index. Picking or clearing an entry updates the isChoose flags, rewrites the
 * activity's requestBean, resets page to 0 and reloads through getBook. The popup and its adapter
 * are shared fields, so clicks and setText act on the most recently shown popup.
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
import android.widget.ListView;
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
import com.wz.edu.parent.ui.activity.shelf.BookFilterResultActivity;
import com.wz.edu.parent.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class BookFilterResultPresenter extends PresenterImpl<BookFilterResultActivity> {
    private ShelfModel model = new ShelfModel();
    /**
     * Holds the popup most recently built by showPop; item clicks and setText dismiss it through
     * this field, so showPop must have run first.
     */
    private PopupWindow window;
    /**
     * Created once and reused by every popup, with its list replaced on each showPop call.
     */
    private ShelfFilterAdapter mAdapter;
    /**
     * Group positions 0, 1 and 2 feed categoryId, schoolAge and subject in getChooseId, and each
     * group's children list starts with the added "全部" entry.
     */
    public List<ShelfFilterBean> categoryList = new ArrayList<>();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending ShelfModel requests so their callbacks are not left running after the
        // screen is destroyed.
        model.cancelAllRequest();
    }

    /**
     * Sends the bean unchanged. On success the refresh stops with true, the error UI is hidden and
     * shelf.content goes to the view. On HTTP or server errors a toast is shown, the error UI is
     * shown and the refresh stops with false. All view work is skipped when no view is attached,
     * and the list form of onSuccess does nothing.
     */
    public void getBook(BookRequestBean bean) {
        Callback<Shelf> callback=new Callback<Shelf>() {
            @Override
            public void onSuccess(Shelf shelf) {
                if(isAttach()) {
                    mView.stopRefresh(true);
                    mView.setNetErrorUi(false);
                    mView.setData(shelf.content);
                }
            }

            @Override
            public void onSuccess(List<Shelf> result) {

            }

            @Override
            public void onHttpError(String msg) {
                if(isAttach()) {
                    mView.showToast("网络错误");
                    mView.setNetErrorUi(true);
                    mView.stopRefresh(false);
                }
            }

            @Override
            public void onServerError(int code, String msg) {
                super.onServerError(code, msg);
                if(isAttach()) {
                    mView.showToast(msg);
                    mView.setNetErrorUi(true);
                    mView.stopRefresh(false);
                }
            }
        };

        model.getBookList(bean,callback);
    }

    public void getCategory() {
        mView.showLoading();
        Callback<ShelfFilterBean> callback = new Callback<ShelfFilterBean>() {
            @Override
            public void onSuccess(ShelfFilterBean shelfFilterBean) {
            }

            @Override
            public void onSuccess(List<ShelfFilterBean> result) {
                mView.dismissLoading();
                if(isAttach()) {
                    if(result!=null) {
                        // Builds a new list with "全部" first, then copies it back into the same
                        // children list, so children [A, B] becomes [全部, A, B] and every popup
                        // position is shifted by one.
                        for (int i = 0; i < result.size(); i++) {
                            // A group with null children ends the callback here: categoryList is
                            // not replaced and mView.init is not called, while the groups already
                            // handled keep their added entry.
                            if(result.get(i).children==null){
                                return;
                            }
                            ShelfFilterBean.ChildrenBean extralBean = new ShelfFilterBean.ChildrenBean();
                            extralBean.name = "全部";
                            List<ShelfFilterBean.ChildrenBean> data = new ArrayList<ShelfFilterBean.ChildrenBean>();
                            data.add(extralBean);
                            data.addAll(result.get(i).children);
                            result.get(i).children.clear();
                            result.get(i).children.addAll(data);
                        }
                        // Clearing and refilling keeps the same list object, so code holding
                        // categoryList sees the new groups.
                        categoryList.clear();
                        categoryList.addAll(result);
                        mView.init(result);
                    }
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
     * A null children list only shows a toast. Otherwise a new focusable popup is inflated on
     * every call, at full width and content height, and dropped below textView. frameLayout is
     * shown while the popup is open and hidden again by the dismiss listener.
     */
    public void showPop(final TextView textView, final FrameLayout frameLayout, ShelfFilterBean data, final int index) {
        if(data.children==null){
            mView.showToast("该分类无数据");
        }else {
            View view = ((LayoutInflater) mView.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.shelf_pop_layout, null);
            window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setFocusable(true);
            ListView listView = (ListView) view.findViewById(R.id.listview);
            if (mAdapter == null) {
                mAdapter = new ShelfFilterAdapter(mView);
            }
            listView.setAdapter(mAdapter);
            mAdapter.setList(data.children);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // index -1 is the sort list; any other value is taken as a position in
                    // categoryList.
                    switch (index) {
                        case -1:
                            // The tapped label is shown in blue. Sort children are matched by
                            // name, so every child with the same name as the tapped one is marked
                            // chosen and the rest are cleared. The new sort then reloads from page
                            // 0.
                            ShelfFilterBean.ChildrenBean bean = (ShelfFilterBean.ChildrenBean) adapterView.getAdapter().getItem(i);
                            textView.setText(bean.name);
                            textView.setTextColor(Color.parseColor("#3f87e3"));
                            for (int j = 0; j < mView.sortBean.children.size(); j++) {
                                if (mView.sortBean.children.get(j).name.equals(bean.name)) {
                                    mView.sortBean.children.get(j).isChoose = true;
                                } else {
                                    mView.sortBean.children.get(j).isChoose = false;
                                }
                            }
                            mView.requestBean.sort = bean.sort;
                            mView.requestBean.page = 0;
                            getBook(mView.requestBean);
                            window.dismiss();
                            break;
                        default:
                            // Position 0 is the "全部" entry added in getCategory, so tapping it
                            // clears the group's selection through setText instead of selecting an
                            // item.
                            if (i == 0) {
                                setText(textView, index);
                            } else {
                                ShelfFilterBean.ChildrenBean bean1 = (ShelfFilterBean.ChildrenBean) adapterView.getAdapter().getItem(i);
                                textView.setText(bean1.name);
                                textView.setTextColor(Color.parseColor("#3f87e3"));
                                // Starts at 1 so "全部" is never marked, and relies on popup
                                // positions matching categoryList.get(index).children. For
                                // example, tapping position 2 sets children[2] and clears
                                // children[1] and children[3].
                                for (int j = 1; j < categoryList.get(index).children.size(); j++) {
                                    if (j == i) {
                                        categoryList.get(index).children.get(j).isChoose = true;
                                    } else {
                                        categoryList.get(index).children.get(j).isChoose = false;
                                    }
                                }
                                refreshByCategory();
                                window.dismiss();
                            }
                            break;
                    }
                }
            });
            // The clear button resets the selection exactly as tapping "全部" does.
            TextView tvClear = (TextView) view.findViewById(R.id.tv_clear);
            tvClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setText(textView, index);
                }
            });

            window.setOutsideTouchable(true);
            // The window gets a background together with setOutsideTouchable so that touches
            // outside it can dismiss the popup.
            window.setBackgroundDrawable(getDrawable());
            window.showAsDropDown(textView);
            frameLayout.setVisibility(View.VISIBLE);
            window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    frameLayout.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * An oval ShapeDrawable painted in the transparent system colour, so nothing visible is drawn.
     */
    private Drawable getDrawable() {
        ShapeDrawable bgdrawable = new ShapeDrawable(new OvalShape());
        bgdrawable.getPaint().setColor(mView.getResources().getColor(android.R.color.transparent));
        return bgdrawable;
    }

    /**
     * First clears the selection. For sort it resets every flag, sets sort to "TIME", sets page to
     * 0 and reloads. For a group it clears every flag, "全部" included, and calls refreshByCategory.
     * Then it restores the label by view id.
     */
    private void setText(TextView textView, int index) {
        switch (index) {
            case -1:
                for (int j = 0; j < mView.sortBean.children.size(); j++) {
                    mView.sortBean.children.get(j).isChoose = false;
                }
                mView.requestBean.sort = "TIME";
                mView.requestBean.page = 0;
                getBook(mView.requestBean);
                break;
            default:
                for (int j = 0; j < categoryList.get(index).children.size(); j++) {
                    categoryList.get(index).children.get(j).isChoose = false;
                }
                refreshByCategory();
                break;
        }
        // tv_classify, tv_age and tv_course show the name of group 0, 1 or 2. If categoryList is
        // too short they show a fixed fallback instead: with a single group, for example, tv_age
        // shows "学龄".
        switch (textView.getId()) {
            case R.id.tv_order:
                textView.setText("排序");
                break;
            case R.id.tv_classify:
                // Each fallback branch returns early, which skips the colour reset and
                // window.dismiss below.
                if (categoryList.size() <= 0) {
                    textView.setText("分类");
                    return;
                }
                textView.setText(categoryList.get(0).name);
                break;

            case R.id.tv_age:
                if (categoryList.size() <= 1) {
                    textView.setText("学龄");
                    return;
                }
                textView.setText(categoryList.get(1).name);
                break;
            case R.id.tv_course:
                if (categoryList.size() <= 2) {
                    textView.setText("学科");
                    return;
                }
                textView.setText(categoryList.get(2).name);
                break;
        }
        // Also reached by view ids that none of the cases match, which keep their text but are
        // still recoloured grey and dismissed.
        textView.setTextColor(Color.parseColor("#333333"));
        window.dismiss();
    }

    /**
     * getChooseId is called for its side effect of writing the chosen ids into requestBean; page
     * is reset to 0 so the reload starts from the first page.
     */
    public void refreshByCategory() {

       String categoryId = getChooseId();
        Logger.e("筛选的Id:"+categoryId);
        mView.requestBean.page=0;
        getBook(mView.requestBean);
    }

    /**
     * Working flags set during getChooseId's scan and reset to false at its end, so every call
     * starts with all three false.
     */
    private boolean isCategory = false;
    private boolean isSchoolAge = false;
    private boolean isSubject = false;
    /**
     * Walks every child of every group. A chosen child in group 0, 1 or 2 copies its id into
     * categoryId, schoolAge or subject; groups past 2 are ignored, and if several children in a
     * group are chosen the last one wins. A field with no chosen child is set to 0L. Example: only
     * a group 1 child with id 5 is chosen, which gives schoolAge 5, categoryId 0 and subject 0.
     */
    private String getChooseId() {
        String chooseId = "";

        for(int i = 0;i<categoryList.size();i++){
            for(int j=0;j<categoryList.get(i).children.size();j++) {
                if (categoryList.get(i).children.get(j).isChoose) {
                    switch (i){
                        case 0:
                            mView.requestBean.categoryId = categoryList.get(i).children.get(j).id;
                            isCategory = true;
                            break;
                        case 1:
                            mView.requestBean.schoolAge = categoryList.get(i).children.get(j).id;
                            isSchoolAge = true;
                            break;
                        case 2:
                            mView.requestBean.subject = categoryList.get(i).children.get(j).id;
                            isSubject = true;
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        if(!isCategory){
            mView.requestBean.categoryId = 0L;
        }else{
            isCategory = false;
        }

        if(!isSchoolAge){
            mView.requestBean.schoolAge = 0L;
        }else{
            isSchoolAge = false;
        }
        if(!isSubject){
            mView.requestBean.subject = 0L;
        }else{
            isSubject = false;
        }
        return chooseId;
    }
}

package com.wz.edu.parent.ui.fragment.find;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.wz.edu.parent.BaseFragment;
import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.CategoryAdapter;
import com.wz.edu.parent.bean.Category;
import com.wz.edu.parent.mvp.impl.PresenterImpl;

import java.io.Serializable;
import java.util.List;

/**
 * One category tab of FilterActivity: the sub-categories as check boxes. CategoryAdapter keeps the
 * checked ones in SharedUtil, where FilterActivity reads them on confirm.
 */
public class CategoryItemFragment extends BaseFragment<PresenterImpl> {

    private List<Category.ChildBean> children;

    public static CategoryItemFragment getInstance(List<Category.ChildBean> children) {
        CategoryItemFragment fragment = new CategoryItemFragment();
        fragment.children = children;
        // Also kept in the arguments, which a fragment recreated by the system gets back.
        Bundle args = new Bundle();
        args.putSerializable("children", (Serializable) children);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category_item, container, false);
        GridView gridView = (GridView) view.findViewById(R.id.gridview);
        CategoryAdapter adapter = new CategoryAdapter(getActivity());
        if (children == null) {
            children = (List<Category.ChildBean>) getArguments().getSerializable("children");
        }
        adapter.setList(children);
        gridView.setAdapter(adapter);
        return view;
    }
}

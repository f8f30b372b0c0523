/*
 * Activity base that creates its presenter by reflection and forwards its lifecycle to it. The
 * presenter class comes from GenericHelper.getViewClass on the runtime subclass and is built
 * through its no-argument constructor. onCreate attaches this activity as the view before
 * forwarding the saved state. The later hooks rely on that call having set mPresenter.
 */
package com.wz.edu.parent.mvp.impl;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.wz.edu.parent.mvp.GenericHelper;
import com.wz.edu.parent.mvp.IPresenter;
import com.wz.edu.parent.mvp.IView;

public class AppCompatActivityViewImpl<P extends IPresenter> extends AppCompatActivity implements IView<P> {
    protected P mPresenter;

    @Override
    public Class<P> getPresenterClass() {
        return GenericHelper.getViewClass(getClass());
    }

    @Override
    public P getNewPresenter() throws IllegalAccessException, InstantiationException {
        return getPresenterClass().newInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            mPresenter = getNewPresenter();
            mPresenter.setView(this);
            mPresenter.onCreate(savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
            // Any reflection or presenter failure is rethrown unchecked, keeping only the original
            // message, so the activity does not finish creation.
            throw new RuntimeException(e.getMessage());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mPresenter.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }
}

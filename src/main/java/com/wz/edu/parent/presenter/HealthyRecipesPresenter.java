/*
 * Requests the healthy-recipe list through HealthyRecipeModel and updates HealthyRecipesActivity
 * with the list, a no-content view or an error view. Loading is shown before the request and
 * dismissed in every callback.
 */
package com.wz.edu.parent.presenter;

import com.wz.edu.parent.bean.Recipes;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.HealthyRecipeModel;
import com.wz.edu.parent.ui.activity.school.healthrecipes.HealthyRecipesActivity;
import com.wz.edu.parent.utils.DataUtil;

import java.util.List;

public class HealthyRecipesPresenter extends PresenterImpl<HealthyRecipesActivity> {

    HealthyRecipeModel model = new HealthyRecipeModel();

    public void getRecipesListToServer(String date, int page, int pageSize, final boolean ifclear) {

        // The request date always comes from DataUtil.getLastWeekSunday().
        String lastWeekSunday = DataUtil.getLastWeekSunday();
        mView.showLoading();
        Callback<Recipes> callback = new Callback<Recipes>() {
            @Override
            public void onSuccess(Recipes recipes) {
                mView.dismissLoading();
                mView.noContentUi(false);
            }

            @Override
            public void onSuccess(List<Recipes> result) {
                mView.dismissLoading();
                mView.netErrorUi(false);
                // An empty first page shows the no-content view; any other page is bound with the
                // ifclear flag.
                if (page == 1 && result.size() == 0) {
                    //这是没有数据的界面
                    mView.noContentUi(true);
                } else {
                    mView.noContentUi(false);
                    mView.bindAdapter(result, ifclear);
                }
            }

            @Override
            public void onServerError(int code, String msg) {
                mView.dismissLoading();
                //没有数据可以当作这是想要的结果
                if (code == 2200) {
                    mView.noContentUi(true);
                } else {

                    mView.netErrorUi(true);
                    mView.showToast(msg);
                }
            }

            @Override
            public void onHttpError(String msg) {
                mView.dismissLoading();
                mView.netErrorUi(true);
                mView.showToast(msg);
            }
        };
        model.getRecipeList(lastWeekSunday, page, pageSize, callback);

    }

}

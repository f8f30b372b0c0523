/*
 * Creates a record note in two steps. First it uploads the chosen files to cloud storage with a
 * token kept in shared data, then it posts the note with the joined file URLs, date, content,
 * weather id and title. A saved note closes the screen with RESULT_OK, while a failure at either
 * step only shows a toast and keeps the screen open. It also fetches weather options and shows
 * them in a pick list whose choice is saved back to the view.
 */
package com.wz.edu.parent.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter2.WeatherAdapter;
import com.wz.edu.parent.bean.TokenBean;
import com.wz.edu.parent.bean2.Weather;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.RecordModel;
import com.wz.edu.parent.ui.activity.record.NoteAddActivity;
import com.wz.edu.parent.utils.ToastUtil;
import com.wz.edu.parent.utils.UploadUtil;
import com.wz.edu.parent.utils.record.ShareData;

import java.io.File;
import java.util.List;

public class NoteAddPresenter extends PresenterImpl<NoteAddActivity> {
    RecordModel model = new RecordModel();

    @Override
    public void onDestroy() {
        // Outstanding record requests are cancelled before the base teardown runs.
        model.cancelAllRequest();
        super.onDestroy();
    }

    /**
     * 上传到七牛云
     *
     * @param files
     */
    public void pushFilesToQiNiu(List<File> files, final String dtRecord, final String content, final int weatherId, final String title) {
        // The token is read from shared data on each call, and the progress indicator starts at 0
        // before the upload begins.
        TokenBean item = ShareData.getUploadToken();
        mView.showProgress(0);
        UploadUtil.getInstance(mView).uploadFile(files, item, new UploadUtil.onLoadFinishCallBack() {
            @Override
            public void onfinish(List<String> urlList) {
                // Joins the URLs in order with commas and no trailing separator: ["a","b","c"]
                // gives "a,b,c" and one URL gives itself. An empty list gives an empty string,
                // which is still passed to createNote.
                StringBuffer url = new StringBuffer();
                for (int i = 0; i < urlList.size(); i++) {
                    if (i == urlList.size() - 1) {
                        url.append(urlList.get(i));
                        break;
                    }
                    url.append(urlList.get(i) + ",");

                }
                // The note request is sent only from the finish callback, after the progress
                // indicator is closed.
                mView.dismissProgress();
                createNote(dtRecord, url.toString(), content, weatherId, title);
            }

            @Override
            public void onProgress(int i) {
                mView.showProgress(i);
            }

            @Override
            public void onerror() {
                // After an upload error no note request is made, so the user can try again with
                // the same input.
                mView.dismissProgress();
                ToastUtil.showToast("上传失败，请重试");
            }
        }, 0);
    }

    /**
     * urls is a single comma-separated string, as built by the upload step above.
     */
    public void createNote(String dtRecord, String urls, String content, int weatherId, String title) {
        Callback<String> callback = new Callback<String>() {
            @Override
            public void onHttpError(String msg) {
                mView.showToast("保存失败");
            }

            @Override
            public void onSuccess(String s) {
                mView.showToast("保存成功");
                // RESULT_OK tells the launching screen that a note was saved before this screen
                // finishes.
                mView.setResult(Activity.RESULT_OK);
                mView.finish();
            }

            // A list-shaped reply is ignored, so the screen stays open.
            @Override
            public void onSuccess(List<String> result) {

            }
        };
        model.createRecdiary(dtRecord, urls, content, weatherId, title, callback);
    }

    /**
     * Weather options arrive through the list form of success, and single-object replies do
     * nothing.
     */
    public void getWeatherList() {
        Callback<Weather> callback = new Callback<Weather>() {
            @Override
            public void onServerError(int errorCode, String msg) {
                mView.showToast("天气信息获取失败，请重新点击获取");
                super.onServerError(errorCode, msg);
            }

            @Override
            public void onHttpError(String msg) {
                mView.showToast("天气信息获取失败，请重新点击获取");
            }

            @Override
            public void onSuccess(Weather weather) {

            }

            @Override
            public void onSuccess(List<Weather> result) {
                // A null or empty list shows a toast asking for the weather to be configured and
                // opens no dialog.
                if (result == null || result.size() == 0) {
                    mView.showToast("天气尚未配置，请联系管理员配置");
                    return;
                }
                showDia(result);
            }
        };
        model.weatherList(callback);
    }

    private void showDia(List<Weather> list) {
        // A new dialog is built for each fetch. It is final so the item listener can dismiss it.
        final AlertDialog ad = new AlertDialog.Builder(mView).create();
        View view = LayoutInflater.from(mView).inflate(R.layout.dialog_weather, null);
        ListView listView = (ListView) view.findViewById(R.id.listview);
        WeatherAdapter adapter = new WeatherAdapter(mView);
        adapter.setList(list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ad.dismiss();
                // The clicked item is read from the adapter by position and cast to Weather. The
                // dialog closes before the choice is saved.
                Weather obj = (Weather) parent.getAdapter().getItem(position);
                mView.saveWeather(obj);
            }
        });
        ad.setView(view);
        ad.show();
    }
}

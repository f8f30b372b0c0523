/*
 * Edits and creates records for EditNoteActivity through a RecordModel. When editing with new
 * files, pushFilesToQiNiu uploads them, joins the new URLs with commas, appends the URLs kept in
 * the view's oldList and hands the combined string to updataNote. createNote and updataNote send
 * the record fields directly. getWeatherList fetches weather options and, when any exist, opens a
 * picker dialog whose choice goes back to the view; onDestroy cancels pending requests.
 */
package com.wz.edu.parent.presenter2;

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
import com.wz.edu.parent.ui.activity.record.EditNoteActivity;
import com.wz.edu.parent.utils.ToastUtil;
import com.wz.edu.parent.utils.UploadUtil;
import com.wz.edu.parent.utils.record.ShareData;

import java.io.File;
import java.util.List;

public class EditNotePresenter extends PresenterImpl<EditNoteActivity> {
    RecordModel model = new RecordModel();


    @Override
    public void onDestroy() {
        model.cancelAllRequest();
        super.onDestroy();
    }

    /**
     * 将文件提交至七牛
     *
     * @param files
     */
    public void pushFilesToQiNiu(List<File> files, final String dtRecord, final String content, final int weatherId, final String title, final int id) {
        // This upload uses the upload token from ShareData; progress starts at 0 and follows each
        // percent callback.
        TokenBean uploadToken = ShareData.getUploadToken();
        mView.showProgress(0);
        UploadUtil.getInstance(mView).uploadFile(files, uploadToken, new UploadUtil.onLoadFinishCallBack() {
            @Override
            public void onfinish(List<String> urlList) {
                // New URLs are joined with commas and no trailing comma, e.g. [a, b] gives "a,b".
                StringBuffer url = new StringBuffer();
                for (int i = 0; i < urlList.size(); i++) {
                    if (i == urlList.size() - 1) {
                        url.append(urlList.get(i));
                        break;
                    }
                    url.append(urlList.get(i) + ",");
                }
                mView.dismissProgress();
                String selUrl = url.toString();
                // URLs already kept in oldList are appended after the new ones: "a,b" with oldList
                // [c] gives "a,b,c".
                for (int i = 0; i < mView.oldList.size(); i++) {
                    selUrl +=","+mView.oldList.get(i);
                }
               updataNote(dtRecord,selUrl,content,weatherId,title,id);
            }

            @Override
            public void onProgress(int percent) {
                mView.showProgress(percent);
            }

            @Override
            public void onerror() {
                // On upload failure the progress is dismissed and no update is sent.
                mView.dismissProgress();
                ToastUtil.showToast("上传失败，请重试");
            }
        },0);

    }

 /**
     * 修改记录
     */
    public void updataNote(String dtRecord, String  urls, String  content, int        weatherId, String  title, int id) {


        // Success shows a toast and calls setSuccess; both error paths only show a failure toast,
        // and the base server-error handler is not called.
        Callback<String> callback = new Callback<String>() {
            @Override
            public void onSuccess(String  o) {
                mView.showToast("修改成功");
                mView.setSuccess();
            }

            @Override
            public void onSuccess(List<String> result) {
            }

            @Override
            public void onHttpError(String msg) {
                mView.showToast("修改失败");


            }
            @Override
            public void onServerError(int code, String msg) {
                mView.showToast("修改失败");
            }
        };
        model. updateNote(dtRecord, urls, content, weatherId, title, id,callback);
    }

    /**
     * 创建记录
     */
    public void createNote(String dtRecord, String  urls, String  content, int        weatherId, String  title) {


        // On success the caller gets RESULT_OK and the screen closes; HTTP failures are ignored
        // and server errors keep the inherited handling.
        Callback<String> callback = new Callback<String>() {
            @Override
            public void onSuccess(String  o) {
                mView.showToast("保存成功");
                mView.setResult(Activity.RESULT_OK);
                mView.finish();
            }

            @Override
            public void onSuccess(List<String> result) {
            }

            @Override
            public void onHttpError(String msg) {

            }
        };
        model. createRecdiary(dtRecord, urls, content, weatherId, title,callback);
    }

    /**
     * 获取天气列表
     */
    public void getWeatherList(){

        Callback<Weather> callback = new Callback<Weather>() {
            @Override
            public void onSuccess(Weather  o) {
            }

            @Override
            public void onSuccess(List<Weather> result) {
                // A null or empty list shows a toast asking for weather to be configured;
                // otherwise the picker dialog opens.
                if (result==null||result.size()==0){
                    mView.showToast("天气尚未配置，请联系管理员配置");
                }else {
                    showDia(result);
                }

            }

            @Override
            public void onHttpError(String msg) {
             mView.showToast("天气信息获取失败，请重新点击获取");
            }

            @Override
            public void onServerError(int code, String msg) {
                // The toast is shown before the base server-error handling runs.
                mView.showToast("天气信息获取失败，请重新点击获取");
                super.onServerError(code, msg);
            }
        };
        model.weatherList(callback);
    }

    /**
     * Builds an AlertDialog around a ListView backed by WeatherAdapter filled with the fetched
     * list.
     */
    private void showDia(List<Weather> data) {
        final AlertDialog ad= new AlertDialog.Builder(mView).create();
        View view = LayoutInflater.from(mView).inflate(R.layout.dialog_weather, null);
        ListView listView = (ListView) view.findViewById(R.id.listview);
        WeatherAdapter mAdapter = new WeatherAdapter(mView);
        mAdapter.setList(data);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Tapping an item closes the dialog and passes the adapter's item at that position
                // to saveWeather.
                ad.dismiss();
                Weather weather = (Weather) adapterView.getAdapter().getItem(i);
                mView.saveWeather(weather);
            }
        });
        ad.setView(view);
        ad.show();

    }

}

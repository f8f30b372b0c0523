/*
 * Builds requests for the personal record area: diary notes, firsts, photo albums and weather
 * choices. Notes, firsts and pictures each also have delete, recover and deleted-item list calls.
 * Every method fills one param from the request or request2 package and posts it with the caller's
 * callback. Paged and lookup lists go through the inherited postCallbackList, and single actions
 * go through postCallbackObject. Nothing is kept between calls.
 */
package com.wz.edu.parent.net.model;

import com.wz.edu.parent.bean2.FirstTypeBean;
import com.wz.edu.parent.bean2.NewAlbum;
import com.wz.edu.parent.bean2.RecordFirst;
import com.wz.edu.parent.bean2.RecordNote;
import com.wz.edu.parent.bean2.Weather;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.request.NoteParam;
import com.wz.edu.parent.net.request2.AlbumCreateParam;
import com.wz.edu.parent.net.request2.AlbumListParam;
import com.wz.edu.parent.net.request2.AlbumViewParam;
import com.wz.edu.parent.net.request2.DeleteFirstListParam;
import com.wz.edu.parent.net.request2.DeleteFirstParam;
import com.wz.edu.parent.net.request2.DeleteNoteListParam;
import com.wz.edu.parent.net.request2.DeleteNoteParam;
import com.wz.edu.parent.net.request2.DeletePicListParam;
import com.wz.edu.parent.net.request2.DeletePicParam;
import com.wz.edu.parent.net.request2.FirstAddParam;
import com.wz.edu.parent.net.request2.FirstParam;
import com.wz.edu.parent.net.request2.FirstTypeParam;
import com.wz.edu.parent.net.request2.NoteCreateParam;
import com.wz.edu.parent.net.request2.RecoverFirstParam;
import com.wz.edu.parent.net.request2.RecoverNoteParam;
import com.wz.edu.parent.net.request2.RecoverPicParam;
import com.wz.edu.parent.net.request2.UpdateNoteParam;
import com.wz.edu.parent.net.request2.WeatherParam;

public class RecordModel extends BaseModle {
    public void getRecdiaryList(int page, int pageSize, String dtFilter, int order, Callback<RecordNote> callback) {
        NoteParam param = new NoteParam();
        param.page = page;
        param.pageSize = pageSize;
        // dtFilter and order are passed through unchanged, and the order int is not range-checked
        // here.
        param.dtFilter = dtFilter;
        param.order = order;
        postCallbackList(param, callback, TAG);
    }

    public void weatherList(Callback<Weather> callback) {
        // Takes no arguments; the Weather list arrives only through the callback.
        WeatherParam param = new WeatherParam();
        postCallbackList(param, callback, TAG);
    }

    public void createRecdiary(String dtRecord, String url, String content, int weatherId, String title, Callback<String> callback) {
        NoteCreateParam param = new NoteCreateParam();
        param.dtRecord = dtRecord;
        // The single url string is sent in the urls field.
        param.urls = url;
        param.content = content;
        // weatherId becomes its decimal string by concatenation, so 3 becomes "3"; updateNote
        // converts it the same way.
        param.weatherId = weatherId + "";
        param.title = title;
        postCallbackObject(param, callback, TAG);
    }

    public void updateNote(String dtRecord, String url, String content, int weatherId, String title, int id, Callback<String> callback) {
        // Sends the same fields as createRecdiary plus the note id, through a separate param
        // class.
        UpdateNoteParam param = new UpdateNoteParam();
        param.dtRecord = dtRecord;
        param.urls = url;
        param.content = content;
        param.weatherId = weatherId + "";
        param.title = title;
        param.id = id;
        postCallbackObject(param, callback, TAG);
    }

    public void deleteNote(int id, Callback<String> callback) {
        // deleteNote and recoverNote send the same id field through different param classes,
        // DeleteNoteParam and RecoverNoteParam.
        DeleteNoteParam param = new DeleteNoteParam();
        param.id = id;
        postCallbackObject(param, callback, TAG);
    }

    public void recoverNote(int id, Callback<String> callback) {
        RecoverNoteParam param = new RecoverNoteParam();
        param.id = id;
        postCallbackObject(param, callback, TAG);
    }

    public void deleteNoteList(int page, int pagesize, Callback<RecordNote> callback) {
        // Pages through deleted notes with the same RecordNote element type as the main diary
        // list.
        DeleteNoteListParam param = new DeleteNoteListParam();
        param.page = page;
        param.pageSize = pagesize;
        postCallbackList(param, callback, TAG);
    }

    public void recordFirstList(int page, int size, Callback<RecordFirst> callback) {
        FirstParam param = new FirstParam();
        param.page = page;
        // The size argument is sent in the pageSize field.
        param.pageSize = size;
        postCallbackList(param, callback, TAG);
    }

    public void recordDeleteFirstList(int page, int size, Callback<RecordFirst> callback) {
        // Lists deleted firsts with the same paging fields and element type as recordFirstList.
        DeleteFirstListParam param = new DeleteFirstListParam();
        param.page = page;
        param.pageSize = size;
        postCallbackList(param, callback, TAG);
    }

    public void deleteFirst(int id, Callback<String> callback) {
        // deleteFirst and recoverFirst mirror the note pair, sending one id through
        // DeleteFirstParam and RecoverFirstParam respectively.
        DeleteFirstParam param = new DeleteFirstParam();
        param.id = id;
        postCallbackObject(param, callback, TAG);
    }

    public void recoverFirst(int id, Callback<String> callback) {
        RecoverFirstParam param = new RecoverFirstParam();
        param.id = id;
        postCallbackObject(param, callback, TAG);
    }

    public void firstTypeList(Callback<FirstTypeBean> callback) {
        FirstTypeParam param = new FirstTypeParam();
        postCallbackList(param, callback, TAG);
    }

    public void createFirst(String title, String dtRecord, int childId, String childName, String userIds, Callback<String> callback) {
        // childName is sent alongside childId, and userIds is one string passed through as given.
        FirstAddParam param = new FirstAddParam();
        param.title = title;
        param.dtRecord = dtRecord;
        param.childId = childId;
        param.childName = childName;
        param.userIds = userIds;
        postCallbackObject(param, callback, TAG);
    }

    public void albumList(int page, int pagesize, Callback<NewAlbum> callback) {
        // Albums are paged with NewAlbum elements; albumView and deletePicList use the same type.
        AlbumListParam param = new AlbumListParam();
        param.page = page;
        param.pageSize = pagesize;
        postCallbackList(param, callback, TAG);
    }

    public void albumCreate(String name, String mUrl, Callback<String> callback) {
        AlbumCreateParam param = new AlbumCreateParam();
        param.name = name;
        // mUrl is sent as a single string in the urls field.
        param.urls = mUrl;
        postCallbackObject(param, callback, TAG);
    }

    public void albumView(int id, Callback<NewAlbum> callback) {
        AlbumViewParam param = new AlbumViewParam();
        // A single album is fetched by id through postCallbackObject, with the result typed as
        // NewAlbum.
        param.id = id;
        postCallbackObject(param, callback, TAG);
    }

    public void deletePic(String ids, Callback<String> callback) {
        DeletePicParam param = new DeletePicParam();
        // Picture ids travel as one string rather than a list.
        param.ids = ids;
        postCallbackObject(param, callback, TAG);
    }

    public void recoverPic(String ids, int albumId, Callback<String> callback) {
        RecoverPicParam param = new RecoverPicParam();
        param.ids = ids;
        // The album id goes into the field named id, next to the picture ids string.
        param.id = albumId;
        postCallbackObject(param, callback, TAG);
    }

    public void deletePicList(int page, int pagesize, Callback<NewAlbum> callback) {
        // Deleted pictures are paged with the same NewAlbum element type as albumList.
        DeletePicListParam param = new DeletePicListParam();
        param.page = page;
        param.pageSize = pagesize;
        postCallbackList(param, callback, TAG);
    }
}

/*
 * Presenter that loads audio content for the radio fragment from an audio SDK's CommonRequest API.
 * It loads hot tracks, a province radio list and a fixed album's tracks. All three loads share one
 * mLoading guard, so while any request is running, calls to the others are ignored. Results are
 * written straight into the fragment's public list fields before its adapters are notified. The
 * track and album loads keep their own page counters, so repeated calls fetch the next page.
 */
package com.wz.edu.parent.presenter;

import android.util.Log;

import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.ui.fragment.school.RadioFragment;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.live.radio.RadioList;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackHotList;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RadioPresenter extends PresenterImpl<RadioFragment> {
    //是否正在刷新数据中
    private boolean mLoading = false;
    /**
     * Next hot-track page to request. It starts at 1 and only advances when a non-empty page
     * arrives.
     */
    private int mPageId = 1;
    /**
     * Next album page to request, advanced in the same way as mPageId.
     */
    private int mAlbumPageId = 1;

    /**
     * 加载各种分类那里的最火热的音频
     */
    public void loadData() {
        if (!mLoading) {
            mView.showLoading();
            mLoading = true;
            Map<String, String> param = new HashMap<String, String>();
            param.put("category_id", "0");
            // Category "0" with 200 items per page. The page number is sent as a string, for
            // example "1".
            param.put("page", mPageId + "");
            param.put("count", "200");
            CommonRequest.getHotTracks(param, new IDataCallBack<TrackHotList>() {
                @Override
                public void onSuccess(TrackHotList object) {
                    Log.e(TAG, "onSuccess " + (object != null));
                    mView.dismissLoading();
                    // For example, if page 1 returns tracks, mPageId becomes 2. An empty or null
                    // result leaves the counter unchanged, so the same page is asked for again
                    // next time.
                    if (object != null && object.getTracks() != null && object.getTracks().size() != 0) {
                        mPageId++;
                        // The first page stores the whole response object. Later pages append
                        // their tracks to that object's list.
                        if (mView.mTrackHotList == null) {
                            mView.mTrackHotList = object;
                        } else {
                            mView.mTrackHotList.getTracks().addAll(object.getTracks());
                        }
                        if (mView.mAdapter != null) {
                            mView.mAdapter.notifyDataSetChanged();
                        }
                    }
                    // Collects the 64 play URLs of every loaded track and prints them to standard
                    // output.
                    if (mView.mTrackHotList != null) {
                        List<Track> list = mView.mTrackHotList.getTracks();
                        List<String> li = new ArrayList();
                        for (int i = 0; i < list.size(); i++) {
                            li.add(list.get(i).getPlayUrl64());
                        }
                        System.out.println(li);
                    }
                    mLoading = false;
                }

                @Override
                public void onError(int code, String message) {
                    Log.e(TAG, "onError " + code + ", " + message);
                    mView.dismissLoading();
                    mLoading = false;
                }
            });
        }
    }

    /**
     * 加载省市电台数据
     */
    public void loadRadios() {
        if (!mLoading) {
            mView.showLoading();
            mLoading = true;
            Map<String, String> map = new HashMap<>();
            map.put("radio_type", 2+"");
            map.put("province_code", "360000");
            CommonRequest.getRadios(map, new IDataCallBack<RadioList>() {
                @Override
                public void onSuccess(RadioList object) {
                    if (object != null) {
                        if (object.getRadios() != null) {
                            // The radio list is replaced, not appended, and only when the response
                            // has a radio list.
                            mView.mRadios.clear();
                            mView.mRadios.addAll(object.getRadios());
                            mView.notifyDataChanged();
                        }
                    }

                    mView.dismissLoading();
                    mLoading = false;
                }

                @Override
                public void onError(int code, String message) {
                    mLoading = false;

                    mView.dismissLoading();
                }
            });
        }
    }

    /**
     * 加载专辑中的音频列表数据
     */
    public void loadDataAlbum() {
        if (!mLoading) {
            mView.showLoading();
            mLoading = true;

            Map<String, String> param = new HashMap<String, String>();
            param.put("page", mAlbumPageId + "");
            param.put("count", "100");
            param.put("album_id", "239463");

            CommonRequest.getTracks(param, new IDataCallBack<TrackList>() {
                @Override
                public void onSuccess(TrackList trackList) {
                    // Same rule as loadData: the page counter only advances on a non-empty result.
                    if (trackList != null && trackList.getTracks() != null && trackList.getTracks().size() != 0) {
                        mAlbumPageId++;

                        if (mView.albumList == null) {
                            mView.albumList = trackList;
                        } else {
                            // The old tracks are inserted at the front of the new response, and
                            // that response becomes albumList. Loaded order is kept, with the new
                            // page at the end.
                            trackList.getTracks().addAll(0, mView.albumList.getTracks());
                            mView.albumList = trackList;
                        }

                        if (mView.albumAdapter != null) {
                            mView.albumAdapter.notifyDataSetChanged();
                        }
                    }

                    mView.dismissLoading();
                    mLoading = false;
                }

                @Override
                public void onError(int i, String s) {
                    mLoading = false;
                    mView.dismissLoading();
                }
            });
        }
    }
}

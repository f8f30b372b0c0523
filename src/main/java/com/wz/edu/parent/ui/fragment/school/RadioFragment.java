/*
 * Switches one ListView between three adapters with a RadioGroup, and on each change asks
 * RadioPresenter to load the matching list. The public fields are shared with the presenter. The
 * adapters only read mTrackHotList, albumList and mRadios, so new data shows once a field is
 * replaced or filled and the active adapter is notified. The hot tab is checked while the view is
 * built, which starts the first load.
 */
package com.wz.edu.parent.ui.fragment.school;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.wz.edu.parent.BaseFragment;
import com.wz.edu.parent.R;
import com.wz.edu.parent.presenter.RadioPresenter;
import com.ximalaya.ting.android.opensdk.model.live.radio.Radio;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackHotList;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

import java.util.ArrayList;
import java.util.List;

/**
 * Ximalaya radio: three lists, hot tracks, provincial radio stations and the tracks of one album,
 * each loaded by RadioPresenter when its tab is chosen. The presenter fills the public fields and
 * refreshes the adapters itself. Track rows show the track's stream address (the only track
 * member the SDK stand-in offers); station rows are numbered.
 */
public class RadioFragment extends BaseFragment<RadioPresenter> implements RadioGroup.OnCheckedChangeListener {

    public TrackHotList mTrackHotList;
    /**
     * Starts empty rather than null, so radioAdapter counts 0 before the first load.
     */
    public List<Radio> mRadios = new ArrayList<>();
    public TrackList albumList;
    public BaseAdapter mAdapter;
    public BaseAdapter albumAdapter;
    /**
     * Private, unlike the other two adapters; it is refreshed through notifyDataChanged.
     */
    private BaseAdapter radioAdapter;

    private ListView listView;
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view, the adapters and the first hot-track load are created once; a repeated
        // onCreateView returns the same root.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_radio, container, false);
            listView = (ListView) rootView.findViewById(R.id.listview);
            // The presenter may replace mTrackHotList and albumList, so the adapters read the
            // fields on every call.
            mAdapter = new TextAdapter() {
                @Override
                public int getCount() {
                    // A null list counts as empty, so no rows show before the first reply.
                    // ListView asks getItem only for positions below this count.
                    return mTrackHotList != null ? mTrackHotList.getTracks().size() : 0;
                }

                @Override
                public Object getItem(int position) {
                    return mTrackHotList.getTracks().get(position);
                }
            };
            albumAdapter = new TextAdapter() {
                @Override
                public int getCount() {
                    return albumList != null ? albumList.getTracks().size() : 0;
                }

                @Override
                public Object getItem(int position) {
                    return albumList.getTracks().get(position);
                }
            };
            radioAdapter = new TextAdapter() {
                @Override
                public int getCount() {
                    return mRadios.size();
                }

                @Override
                public Object getItem(int position) {
                    return mRadios.get(position);
                }
            };
            RadioGroup tabs = (RadioGroup) rootView.findViewById(R.id.rg_radio);
            tabs.setOnCheckedChangeListener(this);
            // Must follow setOnCheckedChangeListener. check fires the listener, which loads the
            // hot tracks; in the other order nothing would load until a tab is tapped.
            tabs.check(R.id.rb_hot);
        }
        return rootView;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each change swaps in the tab's adapter before asking for data, so the reply lands in the
        // adapter already shown. Returning to a tab loads it again.
        switch (checkedId) {
            case R.id.rb_hot:
                listView.setAdapter(mAdapter);
                mPresenter.loadData();
                break;
            case R.id.rb_radio:
                listView.setAdapter(radioAdapter);
                mPresenter.loadRadios();
                break;
            case R.id.rb_album:
                listView.setAdapter(albumAdapter);
                mPresenter.loadDataAlbum();
                break;
        }
    }

    /**
     * Called by the presenter after it refilled mRadios.
     */
    public void notifyDataChanged() {
        // Only radioAdapter is notified here; the other two adapters are public fields and are not
        // touched.
        radioAdapter.notifyDataSetChanged();
    }

    /**
     * One text row per item.
     */
    private abstract class TextAdapter extends BaseAdapter {

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled row when ListView offers one; every row is a simple_list_item_1
            // TextView, so the cast holds.
            TextView row = (TextView) (convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
            Object item = getItem(position);
            // Example: the third station row reads "电台 3", from position 2 plus 1.
            row.setText(item instanceof Track ? ((Track) item).getPlayUrl64() : "电台 " + (position + 1));
            return row;
        }
    }
}

/*
 * Fills each weather row with a round icon loaded from weatherUrl and the weather name, and
 * returns the recycled row view.
 */
package com.wz.edu.parent.adapter2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.base.BaseListAdapter;
import com.wz.edu.parent.adapter.base.ViewHolder;
import com.wz.edu.parent.bean2.Weather;
import com.wz.edu.parent.utils.glidecache.GlideUtils;

public class WeatherAdapter extends BaseListAdapter<Weather> {

    public WeatherAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int itemLayoutRes() {
        return R.layout.item_list_weather;
    }

    @Override
    public int getCount() {
        // The row count follows the size of the inherited list, so rows match the weather entries
        // held there.
        return list.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        Weather weather = getItem(position);
        ImageView imageView = holder.obtainView(convertView, R.id.iv_header);
        TextView name = holder.obtainView(convertView, R.id.text_name);
        // The test drawable fills both image slots passed to loadRoundImage.
        GlideUtils.loadRoundImage(mContext, weather.weatherUrl, imageView, R.mipmap.test, R.mipmap.test);
        name.setText(weather.weatherName);
        return convertView;
    }
}

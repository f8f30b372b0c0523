/*
 * Renders a card-style list of resources from the list passed to the constructor. Each row shows
 * the name, description, creation date, a cover image, and an extra overlay icon for audio or
 * video entries. Each row's background drawable and divider depend on where it sits, so a lone
 * row, the first row, the last row and middle rows each look different.
 */
package com.wz.edu.parent.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.base.BaseListAdapter;
import com.wz.edu.parent.adapter.base.ViewHolder;
import com.wz.edu.parent.bean.FindResource;
import com.wz.edu.parent.utils.StringUtils;
import com.wz.edu.parent.utils.glidecache.GlideUtils;

import java.util.List;

public class ResourceAdaper extends BaseListAdapter<FindResource> {

    /**
     * getCount and getView both read their rows from this list.
     */
    public List<FindResource> list;
    public ResourceAdaper(Context context,List<FindResource> list) {
        super(context);
        this.list=list;
    }

    @Override
    public int itemLayoutRes() {
        return R.layout.list_item_resours;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        TextView tv_name=holder.obtainView(convertView,R.id.tv_name);
        TextView tv_content=holder.obtainView(convertView,R.id.tv_content);
        TextView tv_time=holder.obtainView(convertView,R.id.tv_time);
        ImageView iv_photo=holder.obtainView(convertView,R.id.iv_photo);
        ImageView iv_photo1=holder.obtainView(convertView,R.id.iv_photo1);
        View  lin=holder.obtainView(convertView,R.id.lin);




        // With a single row it gets the fully rounded item drawable. Otherwise position 0 takes
        // the top drawable, position getCount()-1 the bottom one, and every other row the plain
        // one. Example with 3 rows: 0 is top, 1 is plain, 2 is bottom.
        if (getCount() == 1) {
            convertView.setBackgroundResource(R.drawable.sel_list_item);
        } else if (position == 0) {
            convertView.setBackgroundResource(R.drawable.sel_list_top_bg);
        } else if (position == getCount() - 1) {
            convertView.setBackgroundResource(R.drawable.sel_list_bottom_bg);
        } else {
            convertView.setBackgroundResource(R.drawable.sel_list_normol_item);
        }

        FindResource result=list.get(position);

        // The last row hides its divider view so no line is drawn below the final card.
        if (position == getCount() - 1) {
            lin.setVisibility(View.GONE);
        } else {

            lin.setVisibility(View.VISIBLE);
        }
        tv_name.setText(result.name);
        tv_content.setText(result.desc);
        tv_time.setText(StringUtils.formatDateNoHMS(result.dtcreate));
        // Audio and video types show the second image; all other types hide it. Both branches are
        // needed because the row view may be recycled.
        if (result.type.equals("音频")||result.type.equals("视频")){
            iv_photo1.setVisibility(View.VISIBLE);
        }else {
            iv_photo1.setVisibility(View.GONE);
        }
        // Loads the cover into iv_photo, passing find_img_article for both fallback image
        // arguments.
        GlideUtils.loadImage(mContext,result.coverUrl,iv_photo,R.mipmap.find_img_article,R.mipmap.find_img_article);

        return convertView;
    }

    @Override
    public int getCount() {
        return list.size();
    }
}

/*
 * Fills an adapter view with one row per photo album, showing a cover image, the album name and
 * its photo count in parentheses. The cover is the album's first photo. It is drawn from the
 * thumbnail file when that exists and from the full file otherwise, and loaded through
 * ImagePipelineConfigFactory.
 */
package com.obribex.doctor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obribex.commons.datacache.CacheFileUtils;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.util.DisplayUtil;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.entity.PhotoAibum;
import com.obribex.doctor.ui.entity.PhotoItem;

import java.util.List;

public class PhotoAibumAdapter extends BaseAdapter {
    private Context context;
    private List<PhotoAibum> aibumList;

    public PhotoAibumAdapter(List<PhotoAibum> lists,Context context){
        this.aibumList=lists;
        this.context=context;
    }

    @Override
    public int getCount() {
        // A null album list yields no rows.
        return aibumList!=null?aibumList.size():0;
    }

    @Override
    public Object getItem(int position) {
        return aibumList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_photoalbum_view,
                    null);
            holder = new ViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.photoalbum_item_image);
            holder.nameText = (TextView) convertView.findViewById(R.id.photoalbum_item_name);
            holder.countText = (TextView) convertView.findViewById(R.id.photoalbum_item_num);

            // The cover is sized once at inflation to a square one third of the screen width and
            // center-cropped, so recycled rows keep that size.
            int size=DisplayUtil.getScreenWidth()/3;
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(size, size);
            holder.imageView.setLayoutParams(params);
            holder.imageView.setAdjustViewBounds(true);
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        PhotoAibum entity = aibumList.get(position);
        // Each album must hold at least one photo, because its first photo is used as the cover.
        PhotoItem photoItem = entity.getBitList().get(0);
        String path = !CacheFileUtils.isExists(photoItem.getThubPath())?photoItem.getFilePath():photoItem.getThubPath();
        ImagePipelineConfigFactory.disPlay(holder.imageView,path);

        holder.nameText.setText(entity.getName());
        // An album with count 12 shows "(12)".
        holder.countText.setText("(" + entity.getCount() + ")");

        return convertView;
    }



    /**
     * Static, so holders keep no reference to the adapter. A holder is created only at inflation
     * and kept in the row's tag.
     */
    static class ViewHolder{
        ImageView imageView;
        TextView nameText;
        TextView countText;
    }

}

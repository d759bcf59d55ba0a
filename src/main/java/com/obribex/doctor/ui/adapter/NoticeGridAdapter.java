/*
 * Fills a grid in which each cell shows an icon and a label taken from one pipe-delimited string.
 * Cells are square, a third of the screen width on each side. setDatas only swaps the list
 * reference, so the grid redraws only after notifyDataSetChanged is called.
 */
package com.obribex.doctor.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obribex.commons.util.DisplayUtil;
import com.obribex.doctor.R;

import java.util.List;

public class NoticeGridAdapter extends BaseAdapter{
    private Context context;
    private Resources resources;
    private List<String> strings;

    public NoticeGridAdapter(Context context) {
        super();
        this.context = context;
        resources = context.getResources();
    }

    public void setDatas(List<String> list){
        strings=list;
    }

    @Override
    public int getCount() {
        return strings!=null?strings.size():0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the string.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_notice_moregrid, null);
            holder = new ViewHolder();
            // bindView also stores the holder as the view's tag, which the else branch reads back
            // when a view is reused.
            holder.bindView(convertView);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        holder.resetData(strings.get(position));
        return convertView;
    }

    class ViewHolder {
        private ImageView cateIcon;
        private TextView sortTextview;

        public void bindView(View convertView) {
            sortTextview=(TextView)convertView.findViewById(R.id.sort_info);
            cateIcon = (ImageView)convertView.findViewById(R.id.category_logo);

            // Makes the whole cell a square of one third of the screen width.
            int size = DisplayUtil.getScreenWidth()/3;
            convertView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            convertView.setTag(this);
        }

        public void resetData(String cell){
            // The split takes a regex, so the pipe is escaped. A cell needs at least three fields,
            // and field 0 is not used here: "a|Notes|ic_notes" shows "Notes" with the drawable
            // ic_notes.
            String[] fields=cell.split("\\|");
            cateIcon.setImageResource(getResourceId(fields[2]));
            sortTextview.setText(fields[1]);
        }
    }

    private int getResourceId(String icon){
        // Looks up a drawable by name in the app's own package; an unknown name yields 0.
        return resources.getIdentifier(icon, "drawable", context.getPackageName());
    }
}

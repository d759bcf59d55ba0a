/*
 * Shows a list of videos as square thumbnails with a selection button, allowing at most one
 * selected video at a time. Binding puts a placeholder in each thumbnail and asks a ThumbnailCache
 * to fill it; each row's container carries its video as a tag, which the shared click handler
 * reads to toggle selection and redraw the list. getSelected exposes the current choice.
 */
package com.obribex.video;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.obribex.activities.VideoListActivity;
import com.obribex.camera.R;

import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private static final String TAG = "VideoListRVAdapter";
    private int thumbnailWidth = 0;
    private ThumbnailCache thumbnailCache;
    protected Context context;
    /**
     * The one video currently selected, or null; kept consistent with the mSelected flags by
     * onClick.
     */
    private VideoListActivity.VideoInfo selectedInfo;
    protected List<VideoListActivity.VideoInfo> videos;

    public VideoListAdapter(List<VideoListActivity.VideoInfo> videos, Context context) {
        super();
        this.videos = videos;
        this.context = context;
        // The context must be an Activity, since the cast would fail otherwise and its window is
        // needed to measure the screen.
        initThumbnailSize((Activity) context);
        thumbnailCache = new ThumbnailCache();
    }

    public VideoListAdapter(Context context) {
        this(null, context);
    }

    private void initThumbnailSize(Activity activity){
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Three thumbnails across minus a 30 px margin each, e.g. a 1080 px wide screen gives 330.
        thumbnailWidth = displayMetrics.widthPixels / 3 - 30;
    }

    public List<VideoListActivity.VideoInfo> getVideos() {
        return videos;
    }

    public void setVideos(List<VideoListActivity.VideoInfo> videos) {
        this.videos = videos;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever the list changes.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_video_layout, null, false);
        return new VideoViewHolder(itemView);
    }

    private VideoListActivity.VideoInfo getVideo(int position) {
        // Returns null for positions past the end of the list or when there is no list.
        return (videos != null && videos.size() > position) ? videos.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return videos != null ? videos.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        VideoListActivity.VideoInfo info = getVideo(position);
        bindViewHolderToView(viewHolder, info, position);
    }

    /**
     * 绑定ViewHolder到对应的View上
     */
    protected void bindViewHolderToView(RecyclerView.ViewHolder holder, VideoListActivity.VideoInfo info, int position) {
        if (holder instanceof VideoViewHolder) {
            VideoViewHolder vh = (VideoViewHolder) holder;
            Log.i(TAG, "bindViewHolderToView: place holder");
            // Placeholder first so a recycled view does not keep showing the previous row's
            // thumbnail while the new one loads.
            vh.thumb.setImageResource(R.drawable.load_image_place_holder);
            thumbnailCache.load(info.filePath, vh.thumb);
            vh.container.setOnClickListener(this);
            vh.thumb.setTag(info.filePath);
            vh.selectButton.setSelected(info.mSelected);
            // onClick reads this tag to find which video was tapped.
            vh.container.setTag(info);
        }
    }

    @Override
    public void onClick(View v) {
        VideoListActivity.VideoInfo info = (VideoListActivity.VideoInfo) (v.getTag());
        // Toggles the tapped video and clears any other selection, e.g. A selected then B tapped
        // leaves only B selected; tapping B again leaves none.
        if (this.selectedInfo != null) {
            if (this.selectedInfo != info) {
                this.selectedInfo.mSelected = false;
            }
            info.mSelected = !info.mSelected;
        }else {
            info.mSelected = !info.mSelected;
        }
        if (info.mSelected) {
            selectedInfo = info;
        }else {
            selectedInfo = null;
        }
        // Redraws all rows so every select button reflects the new flags.
        notifyDataSetChanged();
    }

    public VideoListActivity.VideoInfo getSelected(){
        return selectedInfo;
    }

    class VideoViewHolder extends RecyclerView.ViewHolder{
        View container;
        ImageView thumb;
        Button selectButton;

        public VideoViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container_rl);
            selectButton = (Button) itemView.findViewById(R.id.select_cb);
            thumb = (ImageView) itemView.findViewById(R.id.thumb_iv);
            ViewGroup.LayoutParams params = thumb.getLayoutParams();
            // Resizing is skipped when the computed width is not positive, keeping the layout's
            // own size.
            if (params != null && thumbnailWidth > 0) {
                params.width = thumbnailWidth;
                params.height = thumbnailWidth;
                thumb.setLayoutParams(params);
            }
        }
    }
}

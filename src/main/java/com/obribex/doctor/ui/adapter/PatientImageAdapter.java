/*
 * Lists a patient's media in a RecyclerView, loads images through Fresco and opens an enlarged
 * viewer on tap. Binding loads only items of mediaType 1 that have an original URL, and animated
 * images play on their own. A tap reads the item at the holder's current layout position. When
 * that item has an original URL, the tap starts EBImgViewActivity through
 * BaseScaleElementAnimaActivity's scale transition. The context passed in must be an Activity,
 * because the tap handler casts it.
 */
package com.obribex.doctor.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.commons.entity.MediaVO;
import com.obribex.commons.ui.BaseScaleElementAnimaActivity;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.activity.EBImgViewActivity;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class PatientImageAdapter extends RecyclerView.Adapter<PatientImageAdapter.ImageViewHolder> {
    private List<MediaVO> mediaList;
    private LayoutInflater mLayoutInflater;
    private Context mContext;

    public PatientImageAdapter(Context context, List<MediaVO> mediaList) {
        mContext = context;
        this.mediaList = mediaList;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = mLayoutInflater.inflate(R.layout.item_patient_image, parent, false);
        return new ImageViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        // Only mediaType 1 with a non-empty URL is loaded. The holder's image is cleared first, so
        // other rows show no image.
        holder.imageView.setImageURI((Uri) null);
        if (mediaList.get(position).mediaType == 1) {
            if (TextUtils.isEmpty(mediaList.get(position).originalUrl)) {
                return;
            }
            // Builds a fresh controller for this URL on each bind, so a reused view does not keep
            // its previous request.
            DraweeController mDraweeController = Fresco.newDraweeControllerBuilder()
                    .setUri(Uri.parse(mediaList.get(position).originalUrl)).setAutoPlayAnimations(true)
                    .build();
            holder.imageView.setController(mDraweeController);
        }
    }

    @Override
    public int getItemCount() {
        return mediaList.size();
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = (SimpleDraweeView) itemView.findViewById(R.id.imageview);
            // The listener is set once per holder, so it looks up the item with getLayoutPosition
            // at click time rather than a position fixed at bind.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap does not check mediaType; any item with a non-empty original URL
                    // opens the viewer.
                    String originPath = mediaList.get(getLayoutPosition()).originalUrl;
                    if (TextUtils.isEmpty(originPath)) {
                        return;
                    }
                    // An empty Rect with all bounds at zero is passed as the starting area of the
                    // scale animation.
                    Rect rect = new Rect();
                    BaseScaleElementAnimaActivity.startWithScaleElementActivity((Activity) mContext, originPath, rect, EBImgViewActivity.class);
                }
            });
        }
    }
}

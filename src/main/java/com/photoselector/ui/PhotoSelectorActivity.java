/*
 * Runs a picture picker built entirely in code. onCreate reads the limit, presets a cancelled
 * result, and lays out a title bar with a Done button above a three-column grid; it then loads
 * every media-store image path into mPhotos. Tapping a cell toggles that Photo, which keeps
 * mSelected in tap order and capped at mMax, and then redraws the grid and the button. The adapter
 * decodes a downscaled bitmap for each visible cell and numbers chosen cells by their place in
 * mSelected. Done copies mSelected into the result intent and finishes.
 */
package com.photoselector.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.photoselector.R;
import com.photoselector.model.Photo;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick up to "key_max" pictures of the device (newest first). "Done" returns them as
 * an ArrayList of Photo in the "photos" extra with RESULT_OK; leaving otherwise returns
 * RESULT_CANCELED.
 */
public class PhotoSelectorActivity extends Activity {

    /**
     * Values below 1 are raised to 1 in onCreate, so at least one picture can be chosen.
     */
    public static final String KEY_MAX = "key_max";
    public static final String KEY_PHOTOS = "photos";
    private static final int DEFAULT_MAX = 9;

    /**
     * mPhotos is every listed picture in grid order. mSelected is the chosen subset in tap order,
     * and that order drives both the cell numbers and the order of the returned list.
     */
    private final List<Photo> mPhotos = new ArrayList<>();
    private final ArrayList<Photo> mSelected = new ArrayList<>();
    private int mMax;
    private Button mDoneButton;
    private PhotoGridAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // For example, an extra of 0 or -3 becomes 1, and a missing extra gives 9.
        mMax = Math.max(1, getIntent().getIntExtra(KEY_MAX, DEFAULT_MAX));
        // Set up front so that back or any other exit without Done reports RESULT_CANCELED.
        setResult(RESULT_CANCELED);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xFF18B4ED);
        TextView title = new TextView(this);
        title.setText(R.string.photo_selector_title);
        title.setTextColor(Color.WHITE);
        title.setTextSize(18);
        title.setPadding(24, 0, 0, 0);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mDoneButton = new Button(this);
        mDoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithSelection();
            }
        });
        bar.addView(mDoneButton);
        root.addView(bar);
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        mAdapter = new PhotoGridAdapter(this);
        grid.setAdapter(mAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A grid position indexes mPhotos directly because the adapter serves that same
                // list.
                toggle(mPhotos.get(position));
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        // Order matters here: loadPhotos notifies mAdapter, and updateDoneButton uses mDoneButton,
        // so both must already exist.
        loadPhotos();
        updateDoneButton();
    }

    /** The pictures of the device's media store, newest first. */
    private void loadPhotos() {
        mPhotos.clear();
        Cursor cursor = null;
        try {
            // Only the file-path column is fetched, sorted by DATE_ADDED descending so the newest
            // pictures come first.
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows without a path are skipped, so the grid never holds a Photo with a null
                // path.
                if (path != null) {
                    mPhotos.add(new Photo(path));
                }
            }
        } catch (RuntimeException e) {
            // A RuntimeException from the query, such as a SecurityException when storage access
            // is denied, leaves the list empty and shows a short message instead.
            Toast.makeText(this, R.string.photo_selector_no_access, Toast.LENGTH_SHORT).show();
        } finally {
            // Runs on both the normal and the failure path, so the cursor is always released.
            if (cursor != null) {
                cursor.close();
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /** Chooses or un-chooses photo; no more than the maximum can be chosen. */
    void toggle(Photo photo) {
        if (photo.isSelected()) {
            photo.setSelected(false);
            // Removal uses Photo.equals, which compares paths, so the same picture is found even
            // through a different instance.
            mSelected.remove(photo);
        } else if (mSelected.size() >= mMax) {
            Toast.makeText(this, getString(R.string.photo_selector_max, mMax), Toast.LENGTH_SHORT).show();
            return;
        } else {
            photo.setSelected(true);
            mSelected.add(photo);
        }
        mAdapter.notifyDataSetChanged();
        updateDoneButton();
    }

    private void updateDoneButton() {
        // Shows the count against the limit, for example 2 and 9. The button stays disabled while
        // nothing is chosen, so Done never returns an empty list.
        mDoneButton.setText(getString(R.string.photo_selector_done, mSelected.size(), mMax));
        mDoneButton.setEnabled(!mSelected.isEmpty());
    }

    private void finishWithSelection() {
        Intent data = new Intent();
        // The extra gets a new ArrayList holding the chosen Photos, which are Serializable.
        data.putExtra(KEY_PHOTOS, new ArrayList<>(mSelected));
        setResult(RESULT_OK, data);
        finish();
    }

    /** The picture at path decoded at about size pixels (null when it cannot be read). */
    static Bitmap decodeThumbnail(String path, int size) {
        // The first pass reads only the dimensions. The sample then doubles while halving again
        // would still leave both sides at least size. For a 4000x3000 image at size 360, the
        // sample goes 2, 4, 8 and stops because 250 is below 360, so the image decodes at 500x375.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= size && options.outHeight / (sample * 2) >= size) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    private class PhotoGridAdapter extends BaseAdapter {
        private final Context mContext;

        PhotoGridAdapter(Context context) {
            mContext = context;
        }

        @Override
        public int getCount() {
            return mPhotos.size();
        }

        @Override
        public Photo getItem(int position) {
            return mPhotos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = (FrameLayout) convertView;
            // Each cell's side is a third of the grid's width, so a 1080-pixel grid gives 360;
            // before the grid is measured, its width is 0 and 240 is used.
            int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : 240;
            // New cells get the image at child index 0 and the mark at index 1, and reused cells
            // are read by those same indexes below.
            if (cell == null) {
                cell = new FrameLayout(mContext);
                ImageView image = new ImageView(mContext);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                TextView mark = new TextView(mContext);
                mark.setTextColor(Color.WHITE);
                mark.setBackgroundColor(0xFF18B4ED);
                mark.setPadding(8, 2, 8, 2);
                cell.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            }
            // Resized on every call because the grid's width can differ from when the cell was
            // first made.
            cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
            Photo photo = getItem(position);
            ((ImageView) cell.getChildAt(0)).setImageBitmap(decodeThumbnail(photo.getOriginalPath(), size));
            TextView mark = (TextView) cell.getChildAt(1);
            // The mark shows the 1-based place in mSelected. After the first of three picks is
            // removed, the other two show 1 and 2 on the next redraw.
            mark.setText(photo.isSelected() ? String.valueOf(mSelected.indexOf(photo) + 1) : "");
            mark.setVisibility(photo.isSelected() ? View.VISIBLE : View.GONE);
            return cell;
        }
    }
}

/*
 * Lets the user pick one video from a three-column grid and hands its path back to the caller.
 * onCreate builds the grid and starts loadVideos, whose background task collects paths from the
 * MediaStore video table and then from .mp4 files in the video cache folder. onPostExecute stores
 * the item count and that count modulo 3, which the span lookup reads, and then gives the list to
 * the adapter. The confirm button returns the adapter's selected path under VIDEO_KEY with
 * RESULT_OK, and the back icon finishes without setting a result. Callers use the static starters
 * so that the result comes back under REQUEST_CODE.
 */
package com.obribex.activities;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.obribex.camera.R;
import com.obribex.commons.datacache.CacheFileUtils;
import com.obribex.video.VideoListAdapter;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;

public class VideoListActivity extends Activity implements View.OnClickListener {

    public static final int REQUEST_CODE = 2305;
    private static final String TAG = "VideoListActivity";
    private VideoListAdapter adapter;
    /**
     * Both stay 0 until the load finishes, so before then no position equals videoCount - 1 and
     * every cell spans one column.
     */
    private int videoCount = 0;
    private int remainder = 0;
    public static final String VIDEO_KEY = "video_key";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list_layout);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new VideoListAdapter(this);
        recyclerView.setAdapter(adapter);

        // The last item stretches so that an incomplete final row is filled.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                Log.i(TAG, "getSpanSize: " +  position);
                // With 7 videos the remainder is 1, so position 6 spans all 3 columns on its own
                // row. With 8 videos the remainder is 2, so position 7 spans 2 columns beside
                // position 6, which spans 1.
                if (position == videoCount -1 && remainder != 0) {
                    return (remainder == 1) ? 3 : 2;
                } else {
                    return 1;
                }

            }
        });

        findViewById(R.id.header_right_tv).setOnClickListener(this);
        findViewById(R.id.header_left_iv).setOnClickListener(this);

        loadVideos();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.header_right_tv) {
            // When nothing is selected, the screen stays open and only shows a toast; a result is
            // set only when there is a path to return.
            VideoInfo selected = adapter.getSelected();
            if (selected == null) {
                Toast.makeText(this, "请选择视频", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString(VIDEO_KEY, selected.filePath);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }

        } else if (id == R.id.header_left_iv) {
            finish();
        }
    }

    private void loadVideos() {
        final AsyncTask<Void, Void, ArrayList<VideoInfo>> task = new AsyncTask<Void, Void, ArrayList<VideoInfo>>() {

            @Override
            protected ArrayList<VideoInfo> doInBackground(Void... params) {
                String[] proj = {MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media._ID};

                // The query has no selection and no sort order, so it returns every external video
                // row in provider order, and only the DATA column is read from each row.
                Cursor mCursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        proj, null, null, null);
                ArrayList<VideoInfo> videoInfos = new ArrayList<>();

                // An empty cursor makes moveToFirst return false, so the MediaStore part adds
                // nothing and the cache scan still runs.
                if (mCursor != null && mCursor.moveToFirst()) {
                    do {
                        VideoInfo videoInfo = new VideoInfo();
                        videoInfo.filePath = mCursor.getString(mCursor
                                .getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                        videoInfos.add(videoInfo);
                    } while (mCursor.moveToNext());
                }

                if (mCursor != null && !mCursor.isClosed()) {
                    mCursor.close();
                }

                String path = CacheFileUtils.getVideoCacheRootPath();
                if (path != null) {

                    File cacheFile = new File(path);
                    if (cacheFile.exists() && cacheFile.isDirectory()) {
                        // listFiles returns null when the folder can't be listed, which is why the
                        // loop below checks files first.
                        File[] files = cacheFile.listFiles(new FilenameFilter() {
                            @Override
                            public boolean accept(File dir, String filename) {
                                if (filename != null && filename.endsWith(".mp4")) {
                                    return true;
                                } else {
                                    return false;
                                }
                            }
                        });

                        if (files != null) {
                            for (File file : files) {
                                // Cache files whose name contains "temp_video" are deleted rather
                                // than listed. The delete result is only logged, so a file that
                                // fails to delete is skipped without any error.
                                if (file.getName().contains("temp_video")) {
                                    Log.i(TAG, file.getName() + " delete: " + file.delete());
                                } else {
                                    VideoInfo videoInfo = new VideoInfo();
                                    videoInfo.filePath = file.getAbsolutePath();
                                    videoInfos.add(videoInfo);
                                }

                            }
                        }
                    }
                }


                return videoInfos;
            }

            @Override
            protected void onPostExecute(ArrayList<VideoInfo> videoInfos) {
                super.onPostExecute(videoInfos);
                if (videoInfos != null) {
                    // This runs on the main thread, the same thread as getSpanSize, so the counts
                    // are already updated when the adapter change triggers a new layout.
                    videoCount = videoInfos.size();
                    remainder = videoCount % 3;
                    adapter.setVideos(videoInfos);
                    Log.i(TAG, "onPostExecute: " +  videoCount);
                    Log.i(TAG, "onPostExecute: " +  remainder);
                }
            }
        };

        task.execute();
    }

    /**
     * Mutable row holder that the adapter fills in; this class reads only filePath.
     */
    public static class VideoInfo {
        public String filePath;
        public boolean mSelected;
    }

    /**
     * Launches the picker from an activity; the chosen path arrives in that activity's
     * onActivityResult under REQUEST_CODE.
     */
    public static void startActivityForResult(Activity activity) {
        activity.startActivityForResult(new Intent(activity, VideoListActivity.class), REQUEST_CODE);
    }

    /**
     * Fragment variant: the fragment starts the picker, so the result is delivered to the fragment
     * rather than to the activity.
     */
    public static void startActivityForResult(Activity activity, Fragment fragment) {
        fragment.startActivityForResult(new Intent(activity, VideoListActivity.class), REQUEST_CODE);
    }

}

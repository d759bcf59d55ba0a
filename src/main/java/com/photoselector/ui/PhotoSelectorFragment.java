/*
 * Overlay fragment that lets the user pick photos, up to a limit, from recent images or a chosen
 * album, then hands the picked list to a listener. onCreateView inflates the layout and attaches
 * it straight to the activity's content frame. It then starts the image loader and asks
 * PhotoLoader for recent photos and albums, whose results arrive through the two callbacks that
 * fill the grid and album adapters. Check changes from grid items update the shared selectedPhotos
 * list, which drives the counter, the preview button and the checked state of reloaded photos.
 * show and dismiss add and remove the fragment through back-stack transactions, guarded by the
 * dismissed flag.
 */
package com.photoselector.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.cache.a.a.f;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.photoselector.R;
import com.photoselector.callback.AlbumCallback;
import com.photoselector.callback.PhotoCallback;
import com.photoselector.loader.PhotoLoader;
import com.photoselector.model.Album;
import com.photoselector.model.Photo;
import com.photoselector.util.AnimationHelper;
import com.photoselector.util.IntentUtils;

import java.util.ArrayList;
import java.util.List;

public class PhotoSelectorFragment extends Fragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, PhotoItem.OnItemClickListener,
        PhotoItem.OnCheckedChangeListener {

    public static final int SINGLE_IMAGE = 1;

    /**
     * Request code passed with the camera capture intent.
     */
    private static final int REQUEST_CAMERA = 1;

    private TextView titleView;
    private GridView photoGridView;
    private ListView albumListView;
    private Button confirmButton;
    private TextView albumTitleView;
    private RelativeLayout albumLayout;
    private TextView previewView;
    private TextView numberView;

    /**
     * Fills the album list once PhotoLoader finishes. albumAdapter must already exist, which holds
     * because loading starts only after the adapters are built in onCreateView.
     */
    private AlbumCallback albumCallback = new AlbumCallback() {

        @Override
        public void onAlbumsLoaded(List<Album> albums) {
            albumAdapter.updateAlbums(albums);
        }

    };

    private PhotoCallback photoCallback = new PhotoCallback() {

        @Override
        public void onPhotosLoaded(List<Photo> photos) {
            // Marks reloaded photos that are already selected, so switching albums keeps their
            // checked state. contains relies on Photo.equals to match a fresh object to a selected
            // one.
            for (Photo photo : photos) {
                if(selectedPhotos.contains(photo)) {
                    photo.setSelected(true);
                }
            }
            photoAdapter.updatePhotos(photos);

            // Each new list starts scrolled to the top.
            PhotoSelectorFragment.this.photoGridView.smoothScrollToPosition(0);
        }

    };

    private PhotoLoader photoLoader;
    private PhotoAdapter photoAdapter;
    private AlbumAdapter albumAdapter;
    private ArrayList<Photo> selectedPhotos;

    /**
     * Overwritten in onCreateView from the arguments, where the fallback is 10, so this initial 15
     * only holds before the view is created.
     */
    private int maxCount = 15;

    public static final String KEY_MAX = "key_max";
    /**
     * Localized recent-photos label, filled in onCreateView. The album title is compared against
     * it to tell the recent view from a named album, and because it is static it is shared by all
     * instances.
     */
    public static String RECCENT_PHOTO = null;
    public static final int REQUEST_PHOTO = 0;

    /**
     * Receives the selection on confirm. It is set directly on the instance, not through the
     * arguments bundle.
     */
    private OnPhotosSelectedListener listener;
    Context context;
    View rootView;
    /**
     * The activity's android.R.id.content frame, which holds rootView so onDestroyView can remove
     * it again.
     */
    private ViewGroup contentLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 第三个参数，绑定到container 需要为false
        rootView = inflater.inflate(R.layout.activity_photoselector,container,false);


        // The layout is attached to the activity's content frame by hand, and the method returns
        // the superclass result instead of rootView, so the fragment manager never places the view
        // itself. This matches show, which adds the fragment without a container.
        contentLayout = (ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        contentLayout.addView(rootView);

        InputMethodManager inputMethodManager =
                (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard of whatever view had focus, so it does not cover the picker.
        if (inputMethodManager.isActive())
        {
            View localView = getActivity().getCurrentFocus();
            if (localView != null) {
                inputMethodManager.hideSoftInputFromWindow(localView.getWindowToken(), 0);
            }
        }
        // context must be set before setPadding and initImageLoader, both of which read it.
        context = getActivity();

        setPadding();

        RECCENT_PHOTO = getResources().getString(R.string.recent_photos);
        // Reads the limit before the counter text below is built from it.
        maxCount = getMaxCountArgument();

        initImageLoader();
        photoLoader = new PhotoLoader((context).getApplicationContext());
        // Created before any load starts, since photoCallback reads it to restore checked state.
        selectedPhotos = new ArrayList<Photo>();

        titleView = (TextView) rootView.findViewById(R.id.tv_title_lh);

        photoGridView = (GridView) rootView.findViewById(R.id.gv_photos_ar);
        albumListView = (ListView) rootView.findViewById(R.id.lv_ablum_ar);
        confirmButton = (Button) rootView.findViewById(R.id.btn_right_lh);
        albumTitleView = (TextView) rootView.findViewById(R.id.tv_album_ar);
        previewView = (TextView) rootView.findViewById(R.id.tv_preview_ar);
        albumLayout = (RelativeLayout) rootView.findViewById(R.id.layout_album_ar);
        numberView = (TextView) rootView.findViewById(R.id.tv_number);

        // The counter reads "(selected/max)", e.g. "(0/10)" at start with the default limit.
        numberView.setText("(" + selectedPhotos.size() + "/" + maxCount + ")");

        confirmButton.setOnClickListener(this);
        numberView.setOnClickListener(this);
        albumTitleView.setOnClickListener(this);

        previewView.setOnClickListener(this);

        // The fragment serves as all three listener arguments, so grid item events come back to
        // its own handlers.
        photoAdapter = new PhotoAdapter(context.getApplicationContext(), new ArrayList<Photo>(),
                IntentUtils.getDisplayHelper(getActivity()), this, this,  this);
        photoGridView.setAdapter(photoAdapter);
        albumAdapter = new AlbumAdapter(context.getApplicationContext(),
                new ArrayList<Album>());
        albumListView.setAdapter(albumAdapter);
        albumListView.setOnItemClickListener(this);

        rootView.findViewById(R.id.btn_back_app).setOnClickListener(this);


        // Loads start only now, after selectedPhotos and both adapters exist, because the
        // callbacks use all three.
        photoLoader.loadRecentPhotos(photoCallback);
        photoLoader.loadAlbums(albumCallback);
        // PauseOnScrollListener pauses image loading while the grid scrolls and flings.
        photoGridView
                .setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(),
                        true, true));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Looks up a platform dimension by resource name. getIdentifier returns 0 when no such
     * resource exists, and then 0 pixels is returned.
     */
    private int getDimensionByName(Resources resources, String name) {
        int id = resources.getIdentifier(name, "dimen", "android");
        return (id > 0) ? resources.getDimensionPixelSize(id) : 0;
    }

    public void setPadding() {
        // From KitKat on, the content view is padded down by the status bar height so it starts
        // below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = getDimensionByName(context.getResources(), "status_bar_height");
            rootView.findViewById(R.id.content).setPadding(0, statusBarHeight, 0, 0);
        }

    }

    private int getMaxCountArgument() {
        // Falls back to 10 when the key is absent, which happens when the builder was given no
        // positive limit.
        return getArguments().getInt(KEY_MAX,10);
    }

    /**
     * Configures the global ImageLoader singleton each time the view is created, using RGB_565
     * bitmaps, which take two bytes per pixel instead of four.
     */
    private void initImageLoader() {

        DisplayImageOptions options = new DisplayImageOptions.Builder().b(R.drawable.ic_picture_loading)
                .d(R.drawable.ic_picture_loadfailed).b(true).d(false)
                .a(true).e(false).bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // Sets 400x400 limits for cached images and five threads at normal priority. LIFO order
        // loads the most recently requested images first. The memory cache is 2 MB (2 * 1024 *
        // 1024 = 2097152 bytes), and the disk cache sits in the app cache directory, capped at 30
        // MB and 100 files.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .memoryCacheExtraOptions(400, 400)
                .diskCacheExtraOptions(400, 400, null)
                .threadPoolSize(5)
                .threadPriority(Thread.NORM_PRIORITY)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .denyCacheImageMultipleSizesInMemory().memoryCache(new f(2 * 1024 * 1024))
                .memoryCacheSize(2 * 1024 * 1024)
                .memoryCacheSizePercentage(13)
                .diskCache( new com.nostra13.universalimageloader.cache.disc.impl.b(StorageUtils.getCacheDirectory(context, true)))
                .diskCacheSize(30 * 1024 * 1024)
                .diskCacheFileCount(100)
                .diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.a.b())
                .imageDownloader(new BaseImageDownloader(context))
                .imageDecoder(new BaseImageDecoder(false))
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .defaultDisplayImageOptions(options).build();
        ImageLoader.getInstance().init(config);
    }

    @Override
    public void onClick(View v) {
        // The confirm button and the counter text both confirm the selection.
        if (v.getId() == R.id.btn_right_lh) {
            confirmSelection();
        } else if (v.getId() == R.id.tv_number) {
            confirmSelection();
        } else if (v.getId() == R.id.tv_album_ar) {
            toggleAlbumList();
        } else if (v.getId() == R.id.tv_preview_ar) {
            openPreview();
        }
        else if (v.getId() == R.id.tv_camera_vc) {
        openCamera();
    }
        else if (v.getId() == R.id.btn_back_app) {
            dismiss();
        }

    }

    /**
     * Launches the system camera through the activity with request code REQUEST_CAMERA.
     */
    private void openCamera() {
        Intent landscapeIntent =  new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        IntentUtils. startActivityForResult(this.getActivity(),landscapeIntent,REQUEST_CAMERA);
    }

    /**
     * The listener is called only when the selection is non-empty and a listener is set. The
     * fragment is dismissed either way, so an empty confirm simply closes it.
     */
    private void confirmSelection() {
        if(!selectedPhotos.isEmpty() && listener != null)
            listener.onSelected(selectedPhotos);
        dismiss();
    }

    private void openPreview() {
        Bundle extras = new Bundle();
        // The whole current selection goes to the preview activity under the "photos" key.
        extras.putSerializable("photos",selectedPhotos);
        IntentUtils.startActivity((context), PhotoPreviewActivity.class, extras);
    }

    private void toggleAlbumList() {
        // The album panel counts as hidden only when GONE; any other visibility leads to hiding
        // it.
        if (albumLayout.getVisibility() == View.GONE) {
            showAlbumList();
        } else {
            hideAlbumList();
        }
    }

    private void showAlbumList() {
        albumLayout.setVisibility(View.VISIBLE);
        // Made visible before the slide-up animation starts, so the animation can be seen.
        new AnimationHelper((context).getApplicationContext(),
                R.anim.translate_up_current).prepare().start(albumLayout);
    }

    private void hideAlbumList() {
        new AnimationHelper((context).getApplicationContext(),
                R.anim.translate_down).prepare().start(albumLayout);
        albumLayout.setVisibility(View.GONE);
    }

    private void clearSelection() {
        selectedPhotos.clear();
        numberView.setText("(0)");
        previewView.setEnabled(false);
    }

    @Override
    public void onItemClick(int position) {
        Bundle extras = new Bundle();
        // In the recent-photos view the grid position is reduced by one before going to the
        // preview, e.g. position 4 is sent as 3. Other albums pass it unchanged.
        if (albumTitleView.getText().toString().equals(RECCENT_PHOTO)) {
            extras.putInt("position", position - 1);
        } else {
            extras.putInt("position", position);
        }

        // The preview gets the album name from the title text, which onItemClick(AdapterView, ...)
        // keeps in step with the chosen album.
        extras.putString("album", albumTitleView.getText().toString());

        IntentUtils.startActivity((context), PhotoPreviewActivity.class, extras);

    }

    @Override
    public void onCheckedChanged(Photo photo, CompoundButton buttonView, boolean isChecked) {
        // Adding is guarded against duplicates so one photo is never counted twice. With a limit
        // of 10, checking three photos shows "(3/10)".
        if (isChecked == true) {
            if (!selectedPhotos.contains(photo)) {
                selectedPhotos.add(photo);
            }
            previewView.setEnabled(true);

        } else {
            // Removing a photo that is not in the list leaves the list unchanged.
            selectedPhotos.remove(photo);
        }

        numberView.setText("(" + selectedPhotos.size() + "/" + maxCount + ")");

        // With nothing selected, preview is disabled and its label is reset.
        if (selectedPhotos.isEmpty()) {
            previewView.setEnabled(false);
            previewView.setText(getString(R.string.preview));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Sets the selected flag on the clicked album and clears it on every other one, so exactly
        // one album is marked.
        Album album = (Album) parent.getItemAtPosition(position);
        for (int i = 0; i < parent.getCount(); i++) {
            Album album2 = (Album) parent.getItemAtPosition(i);
            if (i == position) {
                album2.setSelected(true);
            } else {
                album2.setSelected(false);
            }
        }
        albumAdapter.notifyDataSetChanged();
        hideAlbumList();
        albumTitleView.setText(album.getName());

        // The recent-photos entry is recognised by its name matching the localized label; any
        // other album is loaded by name.
        if (album.getName().equals(RECCENT_PHOTO)) {
            photoLoader.loadRecentPhotos(photoCallback);
        } else {
            photoLoader
                    .loadAlbumPhotos(album.getName(),
                            photoCallback);
        }
    }

    /**
     * Limit check for the grid items. It returns true and shows a short toast naming the limit
     * only when the selection size equals maxCount, e.g. 10 of 10; below the limit it returns
     * false silently.
     */
    @Override
    public boolean isMAX_IMAGEChecked() {
        boolean isLimited = false;
        if ( selectedPhotos.size() == maxCount) {
            Toast.makeText(context,
                    String.format("最多只能选择%1$d个文件",maxCount),
                    Toast.LENGTH_SHORT).show();
            isLimited = true;
        }
        return isLimited;
    }

    /**
     * Entry point for callers: the builder creates the fragment with its arguments and shows it.
     */
    public static Builder createBuilder(Context context, FragmentManager manager) {
        return new Builder(context, manager);
    }

    public void setListener(OnPhotosSelectedListener listener){
        this.listener = listener;
    }

    public interface OnPhotosSelectedListener {
        void onSelected(ArrayList<Photo> selectedPhotos);
    }

    public static class Builder {
        private Context context;
        private int maxCount;
        private FragmentManager manager;
        private String tag = "PhotoSelectorFragment";
        private OnPhotosSelectedListener listener;

        public Builder(Context context, FragmentManager manager) {
            this.context = context;
            this.manager = manager;
        }

        public Builder setListener(OnPhotosSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setMaxCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /**
         * The limit is stored only when positive, so a builder left at 0 makes the fragment fall
         * back to 10.
         */
        public Bundle buildArguments() {
            Bundle bundle = new Bundle();
            if (maxCount > 0) {
                bundle.putInt(KEY_MAX, maxCount);
            }
            return bundle;
        }

        /**
         * Fragment.instantiate sets the arguments bundle on the new instance. The listener is set
         * on it directly before show.
         */
        public void show2() {
            Fragment instantiate = Fragment.instantiate(context,
                    PhotoSelectorFragment.class.getName(), buildArguments());
            PhotoSelectorFragment fragment = (PhotoSelectorFragment) instantiate;
            fragment.setListener(listener);
            fragment.show(manager, tag);
        }
    }

    /**
     * Starts true so the first show goes through. show and dismiss flip it, so repeated calls to
     * either are ignored.
     */
    private boolean dismissed = true;

    public void show(FragmentManager fm,String tag){
        if(dismissed){
            dismissed = false;
            // Added without a container id, since onCreateView attaches the view itself.
            // addToBackStack lets the back key pop it.
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(this, tag);
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    public void dismiss(){
        if(!dismissed){
            dismissed = true;
            // Pops the back-stack entry added by show, then also removes the fragment in its own
            // transaction.
            getFragmentManager().popBackStack();
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.remove(this);
            ft.commit();
        }
    }

    @Override
    public void onDestroyView() {
        // Posting with zero delay defers removing rootView from the content frame to a later
        // message on the UI thread, instead of doing it inside this lifecycle callback.
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                contentLayout.removeView(rootView);
            }
        }, 0);

        super.onDestroyView();
    }
}

/*
 * Swipeable gallery. It reads the "img_url" list and the "cur_pos" start index from the intent,
 * makes one zoomable view per URL, and shows them in a ViewPager. A page's bitmap is fetched only
 * when that page is selected, through switchMode and initImageView, which also update the "n/size"
 * counter. The pager's edge-glow effects are taken by reflection and cleared on every scroll.
 * Back, a tap on the photo, or a click on the image views closes the screen with a fade-out.
 */
package com.obribex.doctor.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.EdgeEffectCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.util.DisplayUtil;
import com.obribex.commons.widget.AttachView;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.adapter.ImgsPagerAdapter;
import com.imhuayou.photoview.PhotoViewAttacher;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.bitmap.core.BitmapDisplayConfig;

public class EBImgsViewActivity extends FragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

	private List<ImageView> photoViews;
	private ViewPager viewPager;
	private TextView numTextView;
	/**
	 * Index shared by imageUrls and photoViews. It starts from "cur_pos" and is then updated by
	 * onPageSelected.
	 */
	private int currentPos = 0;
	private int size;
	private List<String> imageUrls;
	private EdgeEffectCompat leftEdge;
	private EdgeEffectCompat rightEdge;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pics_view);
		initViews();
		// Runs after initViews because viewPager is assigned there. When the intent has no URLs,
		// viewPager is still null, the exception is caught, and both edge fields stay null.
		initViewPager();
	}

	// Grabs the ViewPager's edge effects by reflection so the overscroll glow can be suppressed
	private void initViewPager() {
		try{
			// These are private fields of the support ViewPager. If they are absent, the exception
			// is swallowed and the glow stays.
			Field leftEdgeField = viewPager.getClass().getDeclaredField("mLeftEdge");
			Field rightEdgeField = viewPager.getClass().getDeclaredField("mRightEdge");
			if (leftEdgeField != null && rightEdgeField != null) {
				leftEdgeField.setAccessible(true);
				rightEdgeField.setAccessible(true);
				leftEdge = (EdgeEffectCompat) leftEdgeField.get(viewPager);
				rightEdge = (EdgeEffectCompat) rightEdgeField.get(viewPager);
			}	
		}catch(Exception e){
		}
	}

	private void initViews() {
		Intent intent = getIntent();
		if (intent != null) {
			Bundle extras = intent.getExtras();
			if (extras != null) {
				imageUrls = extras.getStringArrayList("img_url");
				currentPos = extras.getInt("cur_pos");
				// A missing or empty list leaves photoViews, numTextView and viewPager null, and
				// no page is set up.
				if (imageUrls != null && imageUrls.isEmpty() == false) {
					size = imageUrls.size();
					for (int i = 0; i < size; i++) {
						AttachView photoView = new AttachView(this);
						photoView.setPadding(10, 0, 0, 0);
                        photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        if (photoViews == null) {
                            photoViews = new ArrayList<ImageView>();
                        }
						photoViews.add(photoView);
					}
					numTextView = (TextView) findViewById(R.id.num_tv);
					viewPager = (ViewPager) findViewById(R.id.message_pager);
					ImgsPagerAdapter adapter = new ImgsPagerAdapter(photoViews);
					viewPager.setAdapter(adapter);
					// Keeps two pages on each side of the current one alive.
					viewPager.setOffscreenPageLimit(2);
					viewPager.setOnPageChangeListener(this);
					// The listener is registered first, so moving to a nonzero item fires
					// onPageSelected, which loads that page. At position 0 the item does not
					// change, so the first load is triggered directly.
					if (currentPos != 0) {
						viewPager.setCurrentItem(currentPos);
					} else {
						switchMode();
					}
				}
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			// Falls through to the superclass after finishing, so the back key is not reported as
			// consumed here.
			overridePendingTransition(R.anim.view_alpha_out, 0);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.img_layout:
		case R.id.img_iv:
			finish();
			overridePendingTransition(R.anim.view_alpha_out, 0);
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		// Cleared on every scroll callback, so no overscroll glow is drawn at the first or last
		// page.
		if (leftEdge != null && rightEdge != null) {
			leftEdge.finish();
			rightEdge.finish();
			leftEdge.setSize(0, 0);
			rightEdge.setSize(0, 0);
		}
	}

	@Override
	public void onPageSelected(int position) {
		this.currentPos = position;
		switchMode();
	}

	private void switchMode() {
		initImageView();
	}

	private BitmapDisplayConfig getBitmapDisplayConfig() {
		BitmapDisplayConfig bitmapDisplayConfig = new BitmapDisplayConfig();
		bitmapDisplayConfig.setAnimationType(1);
		bitmapDisplayConfig.setBitmapHeight(DisplayUtil.getScreenHeight());
		bitmapDisplayConfig.setBitmapWidth(DisplayUtil.getScreenWidth());
		return bitmapDisplayConfig;
	}

	private void initImageView() {
		// Shows a 1-based position, e.g. currentPos 2 with 5 URLs reads "3/5".
		numTextView.setText(String.format("%d/%d", Integer.valueOf(currentPos + 1), Integer.valueOf(size)));
		final AttachView photoView = (AttachView)photoViews.get(currentPos);
		// Fetched again each time the page is selected, even if it was loaded before. A failure
		// leaves the page blank.
		ImagePipelineConfigFactory.fetchImage(imageUrls.get(currentPos),DisplayUtil.getScreenHeight(),DisplayUtil.getScreenWidth(),
				new ImagePipelineConfigFactory.FPLoadCallback<Bitmap>(){
					@Override
					public void success(Uri imageUri, Bitmap result) {
						photoView.setImageBitmap(result);
					}

					@Override
					public void onFailure(Uri imageUri, Throwable cause) {

					}

					@Override
					public void onCancel(Uri imageUri) {

					}
				});
		photoView.setMaxScale(2.0f);
		photoView.setMinScale(1.0f);
		// A tap on the photo closes the gallery with the same fade-out as the back key.
		photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
			@Override
			public void onPhotoTap(View view, float x, float y) {
				finish();
				overridePendingTransition(R.anim.view_alpha_out, 0);
			}
		});
	}
}

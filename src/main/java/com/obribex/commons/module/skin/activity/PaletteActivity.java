/*
 * Shows a horizontal strip of colour swatches read from a colour array resource and lets the user
 * recolour the screen. Each swatch keeps its colour in its view tag. Tapping one reaches the
 * activity's onClick, which updates the system bar tint and calls incubatingPalette on the views
 * registered in initPaletteViews. Those header views are registered through inherited cache
 * methods after the adapter is set up. startActivity opens this screen from elsewhere.
 */
package com.obribex.commons.module.skin.activity;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obribex.commons.R;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.common.adapter.CommonRecyclerArrayAdapter;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.PtrFactory;

import java.util.ArrayList;
import java.util.List;

public class PaletteActivity extends EBBaseActivity implements View.OnClickListener {

    private RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setColor(R.color.white, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_palette_layout);

        initSteps();
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        setTextViewText(R.id.header_right_tv, "确定");
        setTextViewText(R.id.header_center_tv, "自选颜色");

        // initOthers passes mRecyclerView to PtrFactory, so it relies on this lookup having
        // already run.
        mRecyclerView = (RecyclerView) findTargetView(R.id.recycler_view);
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        // Each entry of the colour array becomes one swatch; an entry with no colour value falls
        // back to the light-blue palette colour.
        TypedArray typedArray = context.getResources().obtainTypedArray(R.array.default_platte_colors);
        int len = typedArray.length();
        List<Integer> paletteColors = new ArrayList<>(len);
        int defaultColor = getResources().getColor(R.color.palette_light_blue_color);
        for (int i = 0; i < len; i++) {
            paletteColors.add(typedArray.getColor(i,defaultColor));
        }
        // The TypedArray is recycled only after every colour has been copied into the list, since
        // it must not be read afterwards.
        typedArray.recycle();
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        PtrFactory.initRecyclerView(context,mRecyclerView,new PaletteRVAdapter(paletteColors,context),manager);

        initPaletteViews();
    }

    private void initPaletteViews() {
        // The chained calls register the header title, header bar, right-hand text and four image
        // views in one go. Ids given with a drawable name the resource each view is redrawn from
        // when a colour is picked.
        cachePaletteView(R.id.header_center_tv)
                .cachePaletteBgDrawableView(R.id.header_rl, R.drawable.bg_btn_invalid)
                .cachePaletteView(R.id.header_right_tv)
                .cachePaletteView(R.id.palette_iv, R.drawable.about_logo)
                .cachePaletteView(R.id.header_right_iv, R.drawable.ic_fenxiang)
                .cachePaletteView(R.id.header_left_iv, R.drawable.topbar_back_unpress);
    }


    @Override
    protected int getBackViewRes() {
        return R.id.header_left_iv;
    }


    @Override
    public void onClick(View view) {
        try {
            // A view whose tag isn't an Integer throws ClassCastException here. The catch below
            // prints it, and the screen colours stay unchanged.
            Integer tag = (Integer) view.getTag();
            setSystemBarTintColorManager(tag, false);
            incubatingPalette(tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds an IntentClass targeting this activity and hands it to ActivityHelper to launch.
     */
    public static void startActivity(Context context) {
        IntentClass intentClass = new IntentClass();
        intentClass.bindIntent(context, PaletteActivity.class);
        ActivityHelper.startActivity(intentClass);
    }


    private class PaletteRVAdapter extends CommonRecyclerArrayAdapter<Integer> {

        PaletteRVAdapter(List<Integer> colors, Context context) {
            super(colors, context);
        }

        @Override
        protected int inflaterResource(int viewType) {
            return R.layout.item_palette_color_picker_layout;
        }

        @Override
        protected void bindViewHolderToView(RVViewHolder holder, Integer data, int position) {
            // The swatch's colour goes into both its background and its tag, so onClick can read
            // the colour back from the clicked view.
            holder.setViewBackground(R.id.palette_picker_iv,data);
            holder.setTag(R.id.palette_picker_iv,data);
            // The adapter itself is the click listener and forwards each click to the hosting
            // activity.
            holder.setOnClickListener(R.id.palette_picker_iv,this);
        }

        @Override
        public void onClick(View v) {
            // The click reaches the activity only if mContext implements View.OnClickListener.
            // Otherwise the cast fails, the exception is printed and the click is ignored.
            try {
                ((View.OnClickListener)mContext).onClick(v);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}

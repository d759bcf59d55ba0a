/*
 * Connects SelectCityActivity1's annotated fields and handlers to views found under a root view.
 * Each required view is found by id and cast to its field type, and the description string is used
 * in the error if it is missing or of the wrong type. The search field's text changes go to
 * onSearchEtTextChanged, the clear icon's clicks go to onClickClearIv, and item clicks in both
 * lists go to onPinnedHeaderClick. The views that carry listeners and the text watcher are kept so
 * that unbind can detach them. unbind works once; a second call throws IllegalStateException.
 */
package com.obribex.doctor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.commons.widget.BladeView;
import com.obribex.commons.widget.PinnedHeaderListView;
import com.obribex.doctor.R;

public class SelectCityActivity1_ViewBinding implements Unbinder {
    private SelectCityActivity1 target;

    /**
     * Kept only so unbind can detach listeners from these exact views.
     */
    private View boundSearchEtView;
    private TextWatcher searchEtTextWatcher;
    private View boundClearIvView;
    private View boundSearchLvView;
    private View boundPinnedHeaderLvView;

    @UiThread
    public SelectCityActivity1_ViewBinding(SelectCityActivity1 target) {
        // Searches the whole window, so the activity's layout must already be set or the required
        // lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectCityActivity1_ViewBinding(final SelectCityActivity1 target, View source) {
        this.target = target;

        View view;
        // The description string is reported in the exception if the id is absent.
        view = Utils.findRequiredView(source, R.id.search_et, "field 'mSearchEt' and method 'onSearchEtTextChanged'");
        target.mSearchEt = Utils.castView(view, R.id.search_et, "field 'mSearchEt'", EditText.class);
        boundSearchEtView = view;
        searchEtTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                // Only this callback forwards; the text is cast to Editable, which an EditText's
                // text is.
                target.onSearchEtTextChanged(Utils.castParam(p0, "onTextChanged", 0, "onSearchEtTextChanged", 0, Editable.class));
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(searchEtTextWatcher);
        view = Utils.findRequiredView(source, R.id.clear_iv, "field 'mClearIv' and method 'onClickClearIv'");
        target.mClearIv = Utils.castView(view, R.id.clear_iv, "field 'mClearIv'", ImageView.class);
        boundClearIvView = view;
        // Ignores repeat clicks that arrive before the listener re-enables, so a quick double tap
        // clears only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickClearIv(p0);
            }
        });
        // Shares onPinnedHeaderClick with the pinned list, so either list returns the tapped city.
        view = Utils.findRequiredView(source, R.id.search_lv, "field 'mSearchLv' and method 'onPinnedHeaderClick'");
        target.mSearchLv = Utils.castView(view, R.id.search_lv, "field 'mSearchLv'", ListView.class);
        boundSearchLvView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView p0, View p1, int p2, long p3) {
                target.onPinnedHeaderClick(p0, p1, p2, p3);
            }
        });
        // Views without listeners are found and cast in one call, and no reference is kept for
        // unbind.
        target.mHeaderLeftIv = Utils.findRequiredViewAsType(source, R.id.header_left_iv, "field 'mHeaderLeftIv'", ImageView.class);
        target.mHeaderCenterTv = Utils.findRequiredViewAsType(source, R.id.header_center_tv, "field 'mHeaderCenterTv'", TextView.class);
        target.mHeaderRightTv = Utils.findRequiredViewAsType(source, R.id.header_right_tv, "field 'mHeaderRightTv'", TextView.class);
        target.mCityBladeView = Utils.findRequiredViewAsType(source, R.id.city_blade_view, "field 'mCityBladeView'", BladeView.class);
        target.mSelectCityLayout = Utils.findRequiredViewAsType(source, R.id.select_city_layout, "field 'mSelectCityLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.pinned_header_lv, "field 'mPinnedHeaderLv' and method 'onPinnedHeaderClick'");
        target.mPinnedHeaderLv = Utils.castView(view, R.id.pinned_header_lv, "field 'mPinnedHeaderLv'", PinnedHeaderListView.class);
        boundPinnedHeaderLvView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView p0, View p1, int p2, long p3) {
                target.onPinnedHeaderClick(p0, p1, p2, p3);
            }
        });
        target.mCityContentContainer = Utils.findRequiredViewAsType(source, R.id.city_content_container, "field 'mCityContentContainer'", RelativeLayout.class);
        target.mSearchContentContainer = Utils.findRequiredViewAsType(source, R.id.search_content_container, "field 'mSearchContentContainer'", FrameLayout.class);
        target.mSearchEmptyIv = Utils.findRequiredViewAsType(source, R.id.search_empty_iv, "field 'mSearchEmptyIv'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SelectCityActivity1 target = this.target;
        // Stops a second unbind, since the target reference is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSearchEt = null;
        target.mClearIv = null;
        target.mSearchLv = null;
        target.mHeaderLeftIv = null;
        target.mHeaderCenterTv = null;
        target.mHeaderRightTv = null;
        target.mCityBladeView = null;
        target.mSelectCityLayout = null;
        target.mPinnedHeaderLv = null;
        target.mCityContentContainer = null;
        target.mSearchContentContainer = null;
        target.mSearchEmptyIv = null;

        ((TextView) boundSearchEtView).removeTextChangedListener(searchEtTextWatcher);
        searchEtTextWatcher = null;
        boundSearchEtView = null;
        boundClearIvView.setOnClickListener(null);
        boundClearIvView = null;
        ((AdapterView<?>) boundSearchLvView).setOnItemClickListener(null);
        boundSearchLvView = null;
        ((AdapterView<?>) boundPinnedHeaderLvView).setOnItemClickListener(null);
        boundPinnedHeaderLvView = null;
    }
}

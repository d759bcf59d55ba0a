/*
 * Shows a province and city picker as an overlay with two wheels. The left wheel holds a fixed
 * list of 31 province names, and the right wheel holds the cities of the chosen province, read
 * from the asset provinceAndCities.json. The picker view is not placed in a container; it is added
 * to the activity's window decor view, slides and fades in, and on onDestroyView it animates out
 * and is removed 300 ms later. show and dismiss use mDismissed so that repeated calls do not add
 * or remove the fragment twice, and a back-stack entry lets Back close it. Confirm passes the two
 * selected names to Callback.onConfirm, and the starting selection comes from the arguments set by
 * instance.
 */
package com.obribex.commons.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.obribex.commons.R;
import com.obribex.commons.entity.response.ProvinceCityBean;
import com.obribex.commons.util.DisplayUtil;
import com.obribex.commons.widget.textviewwheelview.LiteWheelView;
import com.obribex.commons.widget.textviewwheelview.OnWheelChangedListener;
import com.obribex.commons.widget.textviewwheelview.StringListWheelAdapter;
import com.obribex.commons.widget.textviewwheelview.WheelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProvinceCityFragment extends Fragment implements View.OnClickListener {
    TextView mCancelTv;

    TextView mConfirmTv;

    LinearLayout mCalendarLl;

    LiteWheelView mFromWheelView;

    LiteWheelView mToWheelView;

    LinearLayout mWheelsLl;

    private View mCalendarView;
    private ViewGroup mViewGroup;
    private Callback mCallback;

    /**
     * This starts as true so that the first call to show goes through. It becomes false while the
     * picker is showing.
     */
    private boolean mDismissed = true;
    private StringListWheelAdapter mCityWheelAdapter;

    private ProvinceCityBean mProvinceCityBean;

    private String mDefaultProvince;
    private String mDefaultCity;
    private final ArrayList<String> DEFAULT_ADDRESS =
            new ArrayList<>(
                    Arrays.asList("北京", "天津", "上海", "重庆", "河北", "山西", "内蒙古", "辽宁",
                                  "吉林", "黑龙江", "江苏", "浙江", "安徽", "福建", "江西", "山东",
                                  "河南", "湖北", "湖南", "广东", "广西", "甘肃", "四川", "贵州",
                                  "陕西", "宁夏", "新疆", "海南", "云南", "西藏", "青海"));

    /**
     * The transaction is added to the back stack, so pressing Back pops it and onDestroyView runs
     * just as it does after dismiss.
     */
    public void show(FragmentManager manager, String tag) {
        if (mDismissed) {
            mDismissed = false;
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.addToBackStack(null);
            ft.commit();
        }
    }

    public void dismiss() {
        if (!mDismissed) {
            mDismissed = true;
            // The back-stack entry made by show is popped first, so it does not linger after the
            // fragment is removed.
            getFragmentManager().popBackStack();
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.remove(this);
            ft.commit();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Any open soft keyboard is hidden first, so it does not cover the wheels.
        InputMethodManager manager = ((InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE));
        if (manager.isActive()) {
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }

        mCalendarView = inflater.inflate(R.layout.fragment_schedule_time_layout, null);
        mCancelTv = (TextView) mCalendarView.findViewById(R.id.cancel_tv);
        mConfirmTv = (TextView) mCalendarView.findViewById(R.id.confirm_tv);
        mFromWheelView = (LiteWheelView) mCalendarView.findViewById(R.id.from_wheel);
        mToWheelView = (LiteWheelView) mCalendarView.findViewById(R.id.to_wheel);
        mCalendarLl = (LinearLayout) mCalendarView.findViewById(R.id.calendar_ll);
        mWheelsLl = (LinearLayout) mCalendarView.findViewById(R.id.wheels_ll);

        // Attaching to the decor view makes the picker cover the whole window. That is why
        // onDestroyView has to remove it by hand.
        mViewGroup = (ViewGroup) getActivity().getWindow().getDecorView();
        mViewGroup.addView(mCalendarView);

        initWheelView();

        mCancelTv.setOnClickListener(this);
        mConfirmTv.setOnClickListener(this);
        mCalendarLl.setClickable(true);
        mCalendarLl.setOnClickListener(this);

        mCalendarLl.startAnimation(createAlphaInAnimation());
        mWheelsLl.startAnimation(createTranslationInAnimation());
        return mCalendarView;
    }

    /**
     * The wheel panel rises from one own-height below its final place to that place in 150 ms.
     */
    private Animation createTranslationInAnimation() {
        TranslateAnimation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        anim.setDuration(150);
        return anim;
    }

    private Animation createAlphaInAnimation() {
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(300);
        return anim;
    }

    /**
     * fillAfter keeps the panel at the off-screen end position until the view is removed.
     */
    private Animation createTranslationOutAnimation() {
        TranslateAnimation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        anim.setDuration(200);
        anim.setFillAfter(true);
        return anim;
    }

    private Animation createAlphaOutAnimation() {
        AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
        anim.setDuration(300);
        anim.setFillAfter(true);
        return anim;
    }

    @Override
    public void onDestroyView() {
        // Resetting the flag here also covers a Back-press pop, so a later call to show works
        // again.
        mDismissed = true;
        AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
        mWheelsLl.startAnimation(createTranslationOutAnimation());
        mCalendarLl.startAnimation(createAlphaOutAnimation());

        // Removal waits 300 ms, matching the longer fade-out, so both exit animations can finish
        // before the view disappears.
        mViewGroup.postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewGroup.removeView(mCalendarView);
            }
        }, 300);
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Tapping the dimmed backdrop, which was made clickable, closes the picker just as Cancel
        // does.
        if (id == R.id.calendar_ll || id == R.id.cancel_tv) {
            dismiss();
        } else if (id == R.id.confirm_tv) {
            // A wheel without an adapter reports null for its value. The picker is dismissed after
            // confirm even when no callback is set.
            if (mCallback != null) {
                String fromTime = null;
                String toTime = null;
                if (mFromWheelView != null && mFromWheelView.getAdapter() != null) {
                    fromTime = mFromWheelView.getAdapter().getItem(mFromWheelView.getCurrentItem());
                }
                if (mToWheelView != null && mToWheelView.getAdapter() != null) {
                    toTime = mToWheelView.getAdapter().getItem(mToWheelView.getCurrentItem());
                }
                mCallback.onConfirm(fromTime, toTime);
            }
            dismiss();
        }
    }

    /**
     * Reads the default province and city from the arguments, parses the city data once per
     * instance, and picks the starting position for each wheel.
     */
    public void initWheelView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mDefaultProvince = bundle.getString("STRING0");
            mDefaultCity = bundle.getString("STRING1");
        }

        if (mProvinceCityBean == null) {
            String json = DisplayUtil.getFromAssets(getActivity(), "provinceAndCities.json");
            mProvinceCityBean = JSON.parseObject(json, ProvinceCityBean.class);
        }

        if (mProvinceCityBean != null) {
            // With no default province given, the first entry, "北京", is used.
            mDefaultProvince = TextUtils.isEmpty(mDefaultProvince) ? DEFAULT_ADDRESS.get(0) : mDefaultProvince;

            int provPosition = 0;
            int count = DEFAULT_ADDRESS.size();

            for (int i = 0; i < count; i++) {
                String tempProv = DEFAULT_ADDRESS.get(i);
                // Matching works by substring in either direction, so "广东省" matches "广东". If
                // nothing matches, the position stays at 0.
                if (tempProv.contains(mDefaultProvince) || mDefaultProvince.contains(tempProv)) {
                    provPosition = i;
                    break;
                }
            }

            // Cities are looked up with the default province name as given, not with the matched
            // list entry.
            List<String> cityList = mProvinceCityBean.getTargetCities(mDefaultProvince);
            int cityPosition = 0;

            // Without a default city, or without a match, the city wheel starts at its first
            // entry. Matching uses substrings as for provinces.
            if (cityList != null && cityList.size() > 0 && !TextUtils.isEmpty(mDefaultCity)) {
                int len = cityList.size();
                for (int i = 0; i < len; i++) {
                    String tempCity = cityList.get(i);
                    if (tempCity.contains(mDefaultCity) || mDefaultCity.contains(tempCity)) {
                        cityPosition = i;
                        break;
                    }
                }
            }

            initProvinceWheel(provPosition);

            // The wheel gets its own copy of the list, and a null result becomes an empty list.
            initCityWheel(cityPosition, cityList != null ? new ArrayList<>(cityList):new ArrayList<String>(0));
        }
    }

    private void initProvinceWheel(int provincePosition) {
        mFromWheelView.setNum(false);
        mFromWheelView.setChinese(true);
        mFromWheelView.setAdapter(new StringListWheelAdapter(DEFAULT_ADDRESS));
        mFromWheelView.setCyclic(false);
        mFromWheelView.setVisibleItems(5);

        if (provincePosition != -1) {
            mFromWheelView.setCurrentItem(provincePosition);
        }

        // Each province change reloads the city wheel with that province's cities and resets it to
        // the first city.
        mFromWheelView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (wheel != null && wheel.getAdapter() != null) {
                    String province = wheel.getAdapter().getItem(newValue);
                    if (!TextUtils.isEmpty(province)) {
                        List<String> cityList = mProvinceCityBean.getTargetCities(province);
                        initCityWheel(0, new ArrayList<>(cityList));
                    }
                }
            }
        });
    }

    /**
     * The city adapter is created only once. Later calls swap its data and set it again on the
     * wheel so that the wheel redraws with the new list.
     */
    private void initCityWheel(int cityPosition, ArrayList<String> cityArray) {
        if (mCityWheelAdapter == null) {
            mCityWheelAdapter = new StringListWheelAdapter(cityArray);
            mToWheelView.setNum(false);
            mToWheelView.setChinese(true);
            mToWheelView.setAdapter(mCityWheelAdapter);
            mToWheelView.setVisibleItems(5);
            mToWheelView.setCyclic(false);
            mToWheelView.setLabel("");
        } else {
            mCityWheelAdapter.setData(cityArray);
            mToWheelView.setAdapter(mCityWheelAdapter);
        }

        if (cityPosition != -1) {
            mToWheelView.setCurrentItem(cityPosition);
        }
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public interface Callback {
        public void onConfirm(String fromTime, String toTime);
    }

    /**
     * Empty names are left out of the bundle, so initWheelView falls back to its defaults for
     * them.
     */
    public static ProvinceCityFragment instance(String province, String city) {
        ProvinceCityFragment fragment = new ProvinceCityFragment();
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(province)) {
            bundle.putString("STRING0", province);
        }
        if (!TextUtils.isEmpty(city)) {
            bundle.putString("STRING1", city);
        }

        fragment.setArguments(bundle);
        return fragment;
    }
}

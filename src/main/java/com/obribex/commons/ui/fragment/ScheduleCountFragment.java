/*
 * Shows a bottom-sheet wheel picker over the host activity, attaching its layout straight to the
 * window's decor view instead of returning it as the fragment's view. A FragmentBuilder collects
 * titles, wheel values, a minimum and a preselected value into an arguments Bundle, instantiates
 * the fragment and calls show, which adds it to the back stack. onCreateView reads those arguments
 * to fill the wheel and wire the buttons. Confirm hands the chosen string to the
 * WheelChangeListener set beforehand. Dismiss pops the fragment, so onDestroyView animates the
 * overlay out and detaches it.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obribex.commons.R;
import com.obribex.commons.adapter.ScheduleCountWheelAdapter;
import com.obribex.commons.widget.textviewwheelview.LiteWheelView;

import java.util.ArrayList;

public class ScheduleCountFragment extends Fragment implements View.OnClickListener {
    /**
     * Bundle keys written by FragmentBuilder.buildFragmentArgsBundle and read back by
     * initExtraIntentData; both sides must use the same constant.
     */
    private static final String ARG_HEADER_TITLE = "时间选择";
    private static final String ARG_WHEEL_VALUES = "WHEEL_VALUES";
    private static final String ARG_MIN_VALUE = "ARG_MIN_VALUE";
    private static final String ARG_SELECTED_VALUE = "ARG_SELECTED_VALUE";
    private static final String ARG_CANCEL_TITLE = "cancel_title";
    private static final String ARG_CONFIRM_TITLE = "confirm_titles";
    private static final String ARG_CANCELABLE_ON_TOUCH_OUTSIDE = "cancelable_on_touch_outside";
    private static final String ARG_IS_CHINESE = "IS_CHINESE";

    /**
     * Fade length in ms. onDestroyView also waits this long before detaching the overlay, which
     * outlasts the 200 ms slide-out.
     */
    private static final int ALPHA_DURATION = 300;
    private static final int TRANSLATE_DURATION = 200;

    private ViewGroup mViewGroup;
    private View mWheelViewLayout;
    /**
     * True while the picker is not shown. It guards show and dismiss, so repeated calls neither
     * add the fragment twice nor pop the back stack twice. It starts true so the first show goes
     * through.
     */
    private boolean mDismissed = true;
    LiteWheelView mWheelView;
    private ScheduleCountWheelAdapter.WheelChangeListener mWheelChangeListener;
    /**
     * Wheel index of the minimum value, or -1 when no minimum is set or it is not in the list. The
     * confirm button refuses any position below it.
     */
    private int mMinPos = -1;

    TextView mCancelTv;
    LinearLayout mCalendarLl;
    LinearLayout mWheelsLl;
    TextView mTitleTv;
    TextView mConfirmTv;
    RelativeLayout mHeaderLayout;
    RelativeLayout mCalendarRl;

    public ScheduleCountFragment() {
    }

    /**
     * Show fragment,add to back stack
     */
    public void show(FragmentManager manager, String tag) {
        if (mDismissed) {
            mDismissed = false;
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            // Added to the back stack so the Back key pops the fragment, which destroys its view
            // and runs the exit animation.
            ft.addToBackStack(null);
            ft.commit();
        }
    }

    /**
     * Dismiss fragment, remove from back stack
     */
    public void dismiss() {
        if (!mDismissed) {
            mDismissed = true;
            // Pops the back-stack entry created in show, then also removes this fragment
            // explicitly.
            getFragmentManager().popBackStack();
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.remove(this);
            ft.commit();
        }
    }

    /**
     * Must be set before the user taps confirm; with no listener the confirm button does nothing.
     */
    public void setWheelChangeListener(ScheduleCountWheelAdapter.WheelChangeListener m) {
        mWheelChangeListener = m;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Hides the soft keyboard of whichever view holds focus, so the keyboard does not cover
        // the picker.
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
        // Inflated with no parent because it is attached to the decor view below, not to the
        // container.
        mWheelViewLayout = inflater.inflate(R.layout.schedule_count_wheel_layout, null);
        mCancelTv = (TextView) mWheelViewLayout.findViewById(R.id.cancel_tv);
        mCalendarLl = (LinearLayout) mWheelViewLayout.findViewById(R.id.calendar_ll);
        mWheelsLl = (LinearLayout) mWheelViewLayout.findViewById(R.id.wheels_ll);
        mTitleTv = (TextView) mWheelViewLayout.findViewById(R.id.title_tv);
        mConfirmTv = (TextView) mWheelViewLayout.findViewById(R.id.confirm_tv);
        mHeaderLayout = (RelativeLayout) mWheelViewLayout.findViewById(R.id.header_layout);
        mCalendarRl = (RelativeLayout) mWheelViewLayout.findViewById(R.id.calendar_rl);
        mWheelView = (LiteWheelView) mWheelViewLayout.findViewById(R.id.wheel_view);
        // Adding to the decor view puts the picker above all of the activity's content, so
        // onDestroyView must remove it again.
        mViewGroup = (ViewGroup) getActivity().getWindow().getDecorView();
        mViewGroup.addView(mWheelViewLayout);
        // The base Fragment returns null here, so the fragment itself has no view and the visible
        // UI lives only in the decor view.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Must run after the findViewById calls, since it writes into those views.
        initExtraIntentData();

        // Clicks on calendar_ll dismiss the picker only when cancelable-on-touch-outside is set;
        // see onClick.
        mCalendarLl.setClickable(true);
        mCalendarLl.setOnClickListener(this);
        mCalendarLl.startAnimation(createAlphaInAnimation());
        mWheelsLl.startAnimation(createTranslationInAnimation());
        return view;
    }

    /**
     * Slides the wheel panel up from one full own height below its place to its resting position
     * in 150 ms.
     */
    private Animation createTranslationInAnimation() {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0
        );
        animation.setDuration(150);
        return animation;
    }

    private Animation createAlphaInAnimation() {
        AlphaAnimation animation = new AlphaAnimation(0, 1.0f);
        animation.setDuration(ALPHA_DURATION);
        return animation;
    }

    /**
     * fillAfter keeps the panel at its off-screen end position until the layout is detached, so it
     * does not jump back into view.
     */
    private Animation createTranslationOutAnimation() {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        animation.setDuration(TRANSLATE_DURATION);
        animation.setFillAfter(true);
        return animation;
    }

    private Animation createAlphaOutAnimation() {
        AlphaAnimation animation = new AlphaAnimation(1, 0);
        animation.setDuration(ALPHA_DURATION);
        animation.setFillAfter(true);
        return animation;
    }

    @Override
    public void onDestroyView() {
        AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
        mWheelsLl.startAnimation(createTranslationOutAnimation());
        mCalendarLl.startAnimation(createAlphaOutAnimation());
        // Removal is delayed by ALPHA_DURATION (300 ms) so both exit animations finish first;
        // removing at once would cut them off.
        mViewGroup.postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewGroup.removeView(mWheelViewLayout);
            }
        }, ALPHA_DURATION);
        super.onDestroyView();
    }

    /**
     * Needs arguments to be present. The builder always writes this flag, with a default of true.
     */
    private boolean getCancelableOnTouchOutside() {
        return getArguments().getBoolean(ARG_CANCELABLE_ON_TOUCH_OUTSIDE);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.calendar_ll) {
            if (getCancelableOnTouchOutside()) {
                dismiss();
            }
        }
    }

    public static FragmentBuilder createBuilder(Context context, FragmentManager fm) {
        return new FragmentBuilder(context, fm);
    }

    /**
     * Applies the builder's arguments to the views and wires the cancel and confirm buttons; the
     * buttons are wired even when there are no arguments.
     */
    private void initExtraIntentData() {
        Bundle extra = getArguments();
        if (extra != null) {
            String centerTitle = extra.getString(ARG_HEADER_TITLE);
            // A missing header title clears the text, while missing cancel or confirm titles keep
            // the layout's own text.
            mTitleTv.setText(centerTitle == null ? "" : centerTitle);
            String cancelTitle = extra.getString(ARG_CANCEL_TITLE);
            if (cancelTitle != null) {
                mCancelTv.setText(cancelTitle);
            }
            String confirmTitle = extra.getString(ARG_CONFIRM_TITLE);
            if (confirmTitle != null) {
                mConfirmTv.setText(confirmTitle);
            }
            ArrayList<String> arrayList = extra.getStringArrayList(ARG_WHEEL_VALUES);
            // getBoolean yields false when the key is absent, which is how the builder encodes
            // false.
            Boolean isChinese = extra.getBoolean(ARG_IS_CHINESE);
            if (arrayList != null) {
                String selectValue = extra.getString(ARG_SELECTED_VALUE);
                String minValue = extra.getString(ARG_MIN_VALUE);
                ScheduleCountWheelAdapter adapter = new ScheduleCountWheelAdapter(arrayList);
                mWheelView.setAdapter(adapter);
                int index = -1;
                // An empty or unknown selected value leaves the index at -1, since indexOf returns
                // -1 for a missing entry.
                if (!TextUtils.isEmpty(selectValue)) {
                    index = arrayList.indexOf(selectValue);
                }
                if (!TextUtils.isEmpty(minValue)) {
                    mMinPos = arrayList.indexOf(minValue);
                }else {
                    mMinPos = -1;
                }
                // A preselected value below the minimum is raised to it. For example, with values
                // 1,2,3,4, selected 2 (index 1) and minimum 3 (index 2), the wheel starts at index
                // 2. With no valid selection it scrolls to index 0, even if that is below the
                // minimum.
                if (index != -1) {
                    int selectIndex = mMinPos > index ? mMinPos : index;
                    mWheelView.setCurrentItem(selectIndex, false);
                } else {
                    mWheelView.setCurrentItem(0, true);
                }
                // 禁止循环滚动
                mWheelView.setCyclic(false);
                if (isChinese) {
                    mWheelView.setChinese(true);
                }
                mWheelView.setLabel("位");
                mWheelView.setMinimumWidth(180);
                mWheelView.setVisibleItems(5);
                mWheelView.setLABEL_OFFSET(20);
            }
        }

        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mConfirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mWheelChangeListener != null && mWheelView != null && mWheelView.getAdapter() != null) {
                    // Below the minimum the wheel snaps to mMinPos and nothing is confirmed, so
                    // the user must tap again; for example, mMinPos 2 with current item 0 moves
                    // the wheel to 2. When mMinPos is -1, no index is below it and confirm always
                    // proceeds.
                    if(mWheelView.getCurrentItem() < mMinPos) {
                        mWheelView.setCurrentItem(mMinPos);
                    }else {
                        String result = mWheelView.getAdapter().getItem(mWheelView.getCurrentItem());
                        mWheelChangeListener.onConfirm(result, null);
                        dismiss();
                    }
                }
            }
        });
    }

    /**
     * Collects picker settings. show turns them into arguments, instantiates the fragment with
     * them and shows it under the tag actionSheet.
     */
    public static class FragmentBuilder {

        private Context mContext;
        private FragmentManager mFragmentManager;
        private String mCancelTitle;
        private String mConfirmTitle;
        private String mHeaderTitle;
        private ArrayList<String> mWheelValues;
        private String mMinValue;
        private boolean mIsChinese;
        private String mTag = "actionSheet";
        /**
         * Defaults to true, so outside taps dismiss the picker unless the caller turns this off.
         */
        private boolean mCancelableOnTouchOutside = true;

        private String mSelectedValue;


        public FragmentBuilder(Context context, FragmentManager fm) {
            mContext = context;
            mFragmentManager = fm;
        }

        public FragmentBuilder setCenterTitle(String title) {
            mHeaderTitle = title;
            return this;
        }

        public FragmentBuilder setCancelTitle(String cancelTitle) {
            mCancelTitle = cancelTitle;
            return this;
        }

        public FragmentBuilder setIsChinese(boolean isChinese) {
            mIsChinese = isChinese;
            return this;
        }

        public FragmentBuilder setSelectedValue(String selectedValue) {
            mSelectedValue = selectedValue;
            return this;
        }

        public FragmentBuilder setMinValue(String minValue) {
            mMinValue = minValue;
            return this;
        }

        public FragmentBuilder setConfirmTitle(String confirmTitle) {
            mConfirmTitle = confirmTitle;
            return this;
        }

        public FragmentBuilder setWheelValues(ArrayList<String> wheelValues) {
            mWheelValues = wheelValues;
            return this;
        }

        public FragmentBuilder setCancelableOnTouchOutside(boolean cancelable) {
            mCancelableOnTouchOutside = cancelable;
            return this;
        }

        /**
         * Only values that were set are written, so unset keys read back as null or false in
         * initExtraIntentData. An empty selected value is also dropped, and the touch-outside flag
         * is always written.
         */
        public Bundle buildFragmentArgsBundle() {
            Bundle bundle = new Bundle();
            if (mHeaderTitle != null) {
                bundle.putString(ARG_HEADER_TITLE, mHeaderTitle);
            }

            if (mCancelTitle != null) {
                bundle.putString(ARG_CANCEL_TITLE, mCancelTitle);
            }

            if (mConfirmTitle != null) {
                bundle.putString(ARG_CONFIRM_TITLE, mConfirmTitle);
            }

            if (mWheelValues != null) {
                bundle.putStringArrayList(ARG_WHEEL_VALUES, mWheelValues);
            }
            if (mMinValue != null) {
                bundle.putString(ARG_MIN_VALUE, mMinValue);
            }

            if (mIsChinese) {
                bundle.putBoolean(ARG_IS_CHINESE, true);
            }

            if (!TextUtils.isEmpty(mSelectedValue)) {
                bundle.putString(ARG_SELECTED_VALUE, mSelectedValue);
            }

            bundle.putBoolean(ARG_CANCELABLE_ON_TOUCH_OUTSIDE, mCancelableOnTouchOutside);

            return bundle;
        }

        public ScheduleCountFragment show() {
            // Fragment.instantiate attaches the arguments before show is called, so they are
            // available when onCreateView runs.
            ScheduleCountFragment actionSheetFragment = (ScheduleCountFragment) Fragment.instantiate(mContext, ScheduleCountFragment.class.getName(), buildFragmentArgsBundle());
            actionSheetFragment.show(mFragmentManager, mTag);
            return actionSheetFragment;
        }

    }

}

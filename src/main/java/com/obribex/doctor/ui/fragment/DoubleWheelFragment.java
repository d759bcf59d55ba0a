/*
 * Shows a bottom sheet with a header and one or two string wheels laid over the whole activity
 * window, and reports the picked values on confirm. FragmentBuilder gathers titles, wheel lists,
 * preselected values and flags into an arguments Bundle, instantiates the fragment and calls show,
 * which adds it to the back stack. onCreateView inflates the layout straight into the window's
 * decor view instead of returning it, fills it from the arguments and animates it in.
 * onDestroyView animates it out and removes it once the fade ends. The mDismissed flag keeps show
 * and dismiss from acting twice in a row.
 */
package com.obribex.doctor.ui.fragment;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obribex.commons.widget.textviewwheelview.LiteWheelView;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.adapter.NormalStringWheelAdapter;

import java.util.ArrayList;

public class DoubleWheelFragment extends Fragment implements View.OnClickListener {
    /**
     * Slide-out length in milliseconds; the slide-in uses a fixed 150 ms instead.
     */
    private static final int TRANSLATE_DURATION = 200;
    private static final int ALPHA_DURATION = 300;
    /**
     * Used only as the Bundle key for the header title; this text is never shown by itself.
     */
    private static final String ARG_HEADER_TITLE = "时间选择";
    private static final String ARG_CANCEL_TITLE = "cancel_title";
    private static final String ARG_CONFIRM_TITLE = "confirm_titles";
    private static final String ARG_FIRST_WHEEL_VALUES = "FIRST_WHEEL_VALUES";
    private static final String ARG_FIRST_WHEEL_VALUE = "FIRST_WHEEL_VALUE";
    private static final String ARG_SECOND_WHEEL_VALUES = "SECOND_WHEEL_VALUES";
    private static final String ARG_SECOND_WHEEL_VALUE = "SECOND_WHEEL_VALUE";
    private static final String ARG_CANCELABLE_ON_TOUCH_OUTSIDE = "cancelable_on_touch_outside";
    /**
     * Keys for the per-wheel boolean passed to LiteWheelView.setNum; the builder defaults both to
     * true.
     */
    private static final String FIRSTWHEELVIEWIS_NUM = "FIRSTWHEELVIEWIS_NUM";
    private static final String SECONDWHEELVIEWIS_NUM = "SECONDWHEELVIEWIS_NUM";

    /**
     * The activity's decor view. The popup layout is added to it directly in onCreateView and
     * removed from it after destroy.
     */
    private ViewGroup mViewGroup;
    /**
     * Starts true so the first show call goes through; show and dismiss each flip it, so each acts
     * only when the other ran last.
     */
    private boolean mDismissed = true;
    private NormalStringWheelAdapter.WheelChangeListener mWheelChangeListener;
    /**
     * Root of the inflated popup, kept so onDestroyView removes the same instance from mViewGroup.
     */
    private View mWheelViewLayout;

    @BindView(R.id.cancel_tv)
    TextView mCancelTv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.confirm_tv)
    TextView mConfirmTv;
    @BindView(R.id.header_layout)
    RelativeLayout mHeaderLayout;
    @BindView(R.id.first_wheel_view)
    LiteWheelView mFirstWheelView;
    @BindView(R.id.second_wheel_view)
    LiteWheelView mSecondWheelView;
    @BindView(R.id.wheels_ll)
    LinearLayout mWheelsLl;
    @BindView(R.id.calendar_rl)
    RelativeLayout mCalendarRl;
    @BindView(R.id.calendar_ll)
    LinearLayout mCalendarLl;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder bind;

    /**
     * Adds the fragment with no container and pushes the transaction on the back stack, so a back
     * press also pops it; a second call before dismiss does nothing.
     */
    public void show(FragmentManager fragmentManager, String tag) {
        if (mDismissed) {
            mDismissed = false;
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(this, tag);
            ft.addToBackStack(null);
            ft.commit();
        }
    }

    /**
     * Pops the back stack entry pushed by show, then removes the fragment in its own transaction;
     * further calls do nothing until the next show.
     */
    public void dismiss() {
        if (!mDismissed) {
            mDismissed = true;
            getFragmentManager().popBackStack();
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.remove(this);
            ft.commit();
        }
    }

    /**
     * Must be set before the user taps confirm; with no listener the confirm button neither
     * reports nor closes the sheet.
     */
    public void setWheelChangeListener(NormalStringWheelAdapter.WheelChangeListener mWheelChangeListener) {
        this.mWheelChangeListener = mWheelChangeListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Hides the soft keyboard of whichever view holds focus, so it does not cover the sheet.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
        // Inflated with no parent and added to the decor view, so it sits above all activity
        // content. The views must be bound before initExtraIntentData touches them.
        mWheelViewLayout = inflater.inflate(R.layout.popup_double_wheel_layout, null);
        bind = ButterKnife.bind(this,mWheelViewLayout);
        mViewGroup = (ViewGroup) getActivity().getWindow().getDecorView();
        mViewGroup.addView(mWheelViewLayout);

        // The base Fragment returns null here, so the fragment has no view of its own and
        // everything visible lives in mWheelViewLayout.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initExtraIntentData();

        // Makes the background layer take taps, so they reach onClick and can close the sheet.
        mCalendarLl.setClickable(true);
        mCalendarLl.setOnClickListener(this);

        // The background fades in over 300 ms while the wheels slide up into place.
        mCalendarLl.startAnimation(createAlphaInAnimation());
        mWheelsLl.startAnimation(createTranslationInAnimation());

        return view;
    }

    /**
     * Y goes from 1.0 of the view's own height to 0, so the wheels start shifted down by their
     * full height.
     */
    private Animation createTranslationInAnimation() {
        TranslateAnimation translateAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1,
                TranslateAnimation.RELATIVE_TO_SELF, 0);
        translateAnimation.setDuration(150);
        return translateAnimation;
    }

    private Animation createAlphaInAnimation() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(ALPHA_DURATION);
        return alphaAnimation;
    }

    /**
     * Reverse of the slide-in. fillAfter keeps the wheels at the lowered position so they do not
     * jump back before the layout is removed.
     */
    private Animation createTranslationOutAnimation() {
        TranslateAnimation translateAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1);
        translateAnimation.setDuration(TRANSLATE_DURATION);
        translateAnimation.setFillAfter(true);
        return translateAnimation;
    }

    /**
     * fillAfter holds the background fully transparent until removal.
     */
    private Animation createAlphaOutAnimation() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(ALPHA_DURATION);
        alphaAnimation.setFillAfter(true);
        return alphaAnimation;
    }

    @Override
    public void onDestroyView() {
        Animation dismiss = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
        mWheelsLl.startAnimation(createTranslationOutAnimation());
        mCalendarLl.startAnimation(createAlphaOutAnimation());

        // Removal waits ALPHA_DURATION (300 ms), enough for the 300 ms fade and the 200 ms slide
        // to finish; removing at once would cut both animations.
        mViewGroup.postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewGroup.removeView(mWheelViewLayout);
            }
        }, ALPHA_DURATION);


        super.onDestroyView();
        // Unbinding nulls the bound view fields, so it comes after the out animations have been
        // started on them.
        if (bind !=null){
            bind.unbind();
        }
    }

    /**
     * Needs an arguments Bundle, which FragmentBuilder.show always supplies with this flag set.
     */
    private boolean getCancelableOnTouchOutside() {
        return getArguments().getBoolean(ARG_CANCELABLE_ON_TOUCH_OUTSIDE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.calendar_ll:
                // Only taps on the background layer reach here. If the builder turned outside
                // cancel off, they are consumed and ignored.
                boolean mCancelableOnTouchOutside = getCancelableOnTouchOutside();
                if (mCancelableOnTouchOutside) {
                    dismiss();
                }
        }
    }

    /**
     * Entry point for callers: configure the returned builder, then call its show.
     */
    public static FragmentBuilder createBuilder(Context context, FragmentManager fragmentManager) {
        return new FragmentBuilder(context, fragmentManager);
    }

    private void initExtraIntentData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            String centerTitle = bundle.getString(ARG_HEADER_TITLE);
            // A missing or empty title clears the header text, while missing cancel and confirm
            // labels below keep the layout's own text.
            mTitleTv.setText(TextUtils.isEmpty(centerTitle) ? "" : centerTitle);
            String cancelTitle = bundle.getString(ARG_CANCEL_TITLE);
            if (!TextUtils.isEmpty(cancelTitle)) {
                mCancelTv.setText(cancelTitle);
            }
            String confirmTitle = bundle.getString(ARG_CONFIRM_TITLE);
            if (!TextUtils.isEmpty(confirmTitle)) {
                mConfirmTv.setText(confirmTitle);
            }

            ArrayList<String> firstWheelValues = bundle.getStringArrayList(ARG_FIRST_WHEEL_VALUES);
            String selectFirstValue = bundle.getString(ARG_FIRST_WHEEL_VALUE);
            if (firstWheelValues != null) {
                // Wheel setup runs only when a list was given; a wheel without a list keeps no
                // adapter and is skipped on confirm.
                mFirstWheelView.setNum(bundle.getBoolean(FIRSTWHEELVIEWIS_NUM));
                NormalStringWheelAdapter normalStringWheelAdapter = new NormalStringWheelAdapter(firstWheelValues);
                mFirstWheelView.setAdapter(normalStringWheelAdapter);
                if (!TextUtils.isEmpty(selectFirstValue)) {
                    // Preselects by value. For the list "1","2","3" with "2" selected the index is
                    // 1; a value not in the list gives -1, which is passed on unchanged.
                    mFirstWheelView.setCurrentItem(firstWheelValues.indexOf(selectFirstValue));
                } else {
                    mFirstWheelView.setCurrentItem(0);
                }
                // Fixed look: no wrap-around, no label, seven rows visible, label offset 10 and
                // minimum width 180.
                mFirstWheelView.setCyclic(false);
                mFirstWheelView.setLabel("");
                mFirstWheelView.setVisibleItems(7);
                mFirstWheelView.setLABEL_OFFSET(10);
                mFirstWheelView.setMinimumWidth(180);
            }
            ArrayList<String> secondWheelValues = bundle.getStringArrayList(ARG_SECOND_WHEEL_VALUES);
            String selectSecondValue = bundle.getString(ARG_SECOND_WHEEL_VALUE);
            if(secondWheelValues != null){
                mSecondWheelView.setNum(bundle.getBoolean(SECONDWHEELVIEWIS_NUM));
                NormalStringWheelAdapter normalStringWheelAdapter = new NormalStringWheelAdapter(secondWheelValues);
                mSecondWheelView.setAdapter(normalStringWheelAdapter);
                if (!TextUtils.isEmpty(selectSecondValue)) {
                    mSecondWheelView.setCurrentItem(secondWheelValues.indexOf(selectSecondValue));
                } else {
                    mSecondWheelView.setCurrentItem(0);
                }
                mSecondWheelView.setCyclic(false);
                mSecondWheelView.setLabel("");
                mSecondWheelView.setVisibleItems(7);
                mSecondWheelView.setLABEL_OFFSET(10);
                mSecondWheelView.setMinimumWidth(180);
            }
        }
        // Cancel closes the sheet without calling the listener.
        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mConfirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the result only from the wheels that have adapters.
                if(mWheelChangeListener !=null){
                    String firstValue = "";
                    if(mFirstWheelView!=null && mFirstWheelView.getAdapter() !=null){
                        firstValue = mFirstWheelView.getAdapter().getItem(mFirstWheelView.getCurrentItem());
                    }

                    if(mSecondWheelView!=null && mSecondWheelView.getAdapter() !=null){
                        // Joins the two picks with the literal separator "_0x11_", so first "08"
                        // and second "30" give "08_0x11_30". With no second adapter only the first
                        // value is sent, and with no first adapter the result starts with the
                        // separator.
                        firstValue +="_0x11_";
                        firstValue += mSecondWheelView.getAdapter().getItem(mSecondWheelView.getCurrentItem());
                    }
                    // Also passes the first wheel's index, then closes the sheet.
                    mWheelChangeListener.onConfirm(firstValue,mFirstWheelView.getCurrentItem());
                    dismiss();
                }
            }
        });
    }

    /**
     * Collects the options for one sheet. Values left null are not put into the Bundle, so the
     * fragment keeps its layout text or skips that wheel.
     */
    public static class FragmentBuilder {
        private Context mContext;
        private FragmentManager mFragmentManager;
        private ArrayList<String> mFirstWheelValues;
        private String selectFirstValue;
        private String selectSecondValue;
        private String mHeaderTitle;
        private String mCancelTitle;
        private String mConfirmTitle;
        /**
         * Defaults to true, so a background tap closes the sheet unless this is turned off.
         */
        private boolean mCancelableOnTouchOutside = true;
        /**
         * No setter exists, so every sheet is added under this tag.
         */
        private String mTag = "actionSheet";

        private ArrayList<String> mSecondWheelValues;

        private boolean mFirstViewIsNum = true;
        private boolean mSecondViewIsNum = true;

        public FragmentBuilder(Context context, FragmentManager fragmentManager) {
            mContext = context;
            mFragmentManager = fragmentManager;
        }
        public FragmentBuilder setFirstViewIsNum(boolean firstViewIsNum){
            mFirstViewIsNum = firstViewIsNum;
            return this;
        }
        public FragmentBuilder setSecondViewIsNum(boolean secondViewIsNum){
            mSecondViewIsNum = secondViewIsNum;
            return this;
        }

        public FragmentBuilder setCenterTitle(String mHeaderTitle) {
            this.mHeaderTitle = mHeaderTitle;
            return this;
        }
        public FragmentBuilder setCancelTitle(String cancelTitle) {
            this.mCancelTitle = cancelTitle;
            return this;
        }
        public FragmentBuilder setConfirmTitle(String confirmTitle) {
            this.mConfirmTitle = confirmTitle;
            return this;
        }

        public FragmentBuilder setFirstWheelValues(ArrayList<String> lists) {
            this.mFirstWheelValues = lists;
            return this;
        }
        public FragmentBuilder setSecondWheelValues(ArrayList<String> secondWheelValues) {
            this.mSecondWheelValues =secondWheelValues;
            return this;
        }
        public FragmentBuilder setCancelableOnTouchOutside(boolean cancelable){
            this.mCancelableOnTouchOutside = cancelable;
            return this;
        }


        public FragmentBuilder setSelectSecondValue(String selectSecondValue) {
            this.selectSecondValue = selectSecondValue;
            return this;
        }

        public FragmentBuilder setSelectFirstValue(String selectFirstValue) {
            this.selectFirstValue = selectFirstValue;
            return this;
        }

        /**
         * The three boolean flags are always written, so the fragment can read them without
         * checks.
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
            if (mFirstWheelValues != null) {
                bundle.putStringArrayList(ARG_FIRST_WHEEL_VALUES, mFirstWheelValues);
            }
            if (mSecondWheelValues != null) {
                bundle.putStringArrayList(ARG_SECOND_WHEEL_VALUES, mSecondWheelValues);
            }
            if (selectFirstValue != null) {
                bundle.putString(ARG_FIRST_WHEEL_VALUE, selectFirstValue);
            }
            if (selectSecondValue != null) {
                bundle.putString(ARG_SECOND_WHEEL_VALUE, selectSecondValue);
            }
            bundle.putBoolean(ARG_CANCELABLE_ON_TOUCH_OUTSIDE, mCancelableOnTouchOutside);
            bundle.putBoolean(FIRSTWHEELVIEWIS_NUM, mFirstViewIsNum);
            bundle.putBoolean(SECONDWHEELVIEWIS_NUM, mSecondViewIsNum);
            return bundle;
        }

        /**
         * Fragment.instantiate attaches the Bundle as the new fragment's arguments before show
         * commits the add. The returned fragment lets the caller set the listener or dismiss it.
         */
        public DoubleWheelFragment show() {
            DoubleWheelFragment fragment = (DoubleWheelFragment) Fragment.instantiate(mContext, DoubleWheelFragment.class.getName(), buildFragmentArgsBundle());
            fragment.show(mFragmentManager, mTag);
            return fragment;
        }
    }
}

/*
 * A bottom-sheet picker that shows one scrolling wheel of strings and reports the chosen one.
 * FragmentBuilder packs the options into an arguments Bundle, and show() adds the fragment with no
 * container and on the back stack. onCreateView hides the keyboard, inflates the layout, attaches
 * it straight onto the activity's decor view, fills it from the arguments and starts the slide and
 * fade-in. Confirm passes the selected string to the listener and then dismisses. onDestroyView
 * plays the exit animations and detaches the overlay once they finish. mDismissed keeps show and
 * dismiss from running twice in a row.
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

public class SingleWheelFragment extends Fragment implements View.OnClickListener{

    /**
     * Bundle keys shared by FragmentBuilder.buildFragmentArgsBundle and initExtraIntentData. The
     * header key's text is only used as a key, so both sides must keep using the same constant.
     */
    private static final String ARG_CANCEL_TITLE = "cancel_title";
    private static final String ARG_CONFIRM_TITLE = "confirm_titles";
    private static final String ARG_HEADER_TITLE = "时间选择";
    private static final String ARG_IS_CHINESE = "IS_CHINESE";
    private static final String ARG_WHEEL_VALUES = "WHEEL_VALUES";
    private static final String ARG_WHEEL_VALUE = "WHEEL_VALUE";
    private static final String ARG_CANCELABLE_ON_TOUCH_OUTSIDE = "cancelable_on_touch_outside";
    /**
     * ALPHA_DURATION also sets the delay before the overlay is detached. TRANSLATE_DURATION
     * applies only to the slide-out; the slide-in uses a fixed 150 ms.
     */
    private static final int ALPHA_DURATION = 300;
    private static final int TRANSLATE_DURATION = 200;

    /**
     * Starts true so the first show() goes through. show() sets it false and dismiss() sets it
     * back, so a second show or dismiss in a row does nothing.
     */
    private boolean mDismissed = true;

    /**
     * The fragment is added without a container view because its UI is attached to the decor view
     * by hand. Adding it to the back stack lets Back pop it, which runs onDestroyView and its exit
     * animation.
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

    /**
     * Pops the back-stack entry made by show() and also commits an explicit remove of this
     * fragment.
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

    @BindView(R.id.cancel_tv)
    TextView mCancelTv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.confirm_tv)
    TextView mConfirmTv;
    @BindView(R.id.header_layout)
    RelativeLayout mHeaderLayout;
    @BindView(R.id.wheels_ll)
    LinearLayout mWheelsLl;
    @BindView(R.id.calendar_rl)
    RelativeLayout mCalendarRl;
    @BindView(R.id.calendar_ll)
    LinearLayout mCalendarLl;
    @BindView(R.id.wheel_view)
    LiteWheelView mWheelView;
    /**
     * Not carried in the arguments Bundle, so it has to be set on the instance returned by
     * FragmentBuilder.show(). While it is null, Confirm neither reports nor dismisses.
     */
    private NormalStringWheelAdapter.WheelChangeListener mWheelChangeListener;

    public void setWheelChangeListener(NormalStringWheelAdapter.WheelChangeListener wheelChangeListener){
        mWheelChangeListener = wheelChangeListener;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Hides any open soft keyboard so it does not cover the sheet that slides up from the
        // bottom.
        InputMethodManager imm;
        imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            View currentView = getActivity().getCurrentFocus();
            if (currentView != null) {
                imm.hideSoftInputFromWindow(currentView.getWindowToken(), 0);
            }
        }
        // Inflated with no parent and added to the decor view, so the overlay sits above all
        // activity content. The value returned from this method is super's view, not this layout.
        mWheelViewLayout = inflater.inflate(R.layout.popup_wheel_layout, null);
        bind = ButterKnife.bind(this, mWheelViewLayout);
        mViewGroup = (ViewGroup) getActivity().getWindow().getDecorView();
        mViewGroup.addView(mWheelViewLayout);
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // Must run after ButterKnife.bind, because it writes into the bound views.
        initExtraIntentData();

        // Making the backdrop clickable makes it consume taps so they do not reach the activity
        // underneath. It also sends them to onClick for tap-outside dismissal.
        mCalendarLl.setClickable(true);
        mCalendarLl.setOnClickListener(this);
        mCalendarLl.startAnimation(createAlphaInAnimation());

        mWheelsLl.startAnimation(createTranslationInAnimation());

        return rootView;
    }

    private Animation createTranslationInAnimation() {
        // Moves from one full own height below its resting place (Y delta 1 relative to self) up
        // to 0, so the wheels rise from the bottom edge.
        TranslateAnimation translate = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 1,
                TranslateAnimation.RELATIVE_TO_SELF, 0);
        translate.setDuration(150);
        return translate;
    }

    private Animation createAlphaInAnimation() {
        AlphaAnimation alpha = new AlphaAnimation(0, 1);
        alpha.setDuration(ALPHA_DURATION);
        return alpha;
    }

    private Animation createTranslationOutAnimation() {
        TranslateAnimation translate = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1);
        translate.setDuration(TRANSLATE_DURATION);
        // fillAfter keeps the panel in its off-screen end position until the overlay is removed,
        // so it does not jump back into view.
        translate.setFillAfter(true);
        return translate;
    }

    private Animation createAlphaOutAnimation() {
        AlphaAnimation alpha = new AlphaAnimation(1, 0);
        alpha.setDuration(ALPHA_DURATION);
        alpha.setFillAfter(true);
        return alpha;
    }

    private ViewGroup mViewGroup;
    private View mWheelViewLayout;
    Unbinder bind;
    @Override
    public void onDestroyView() {
        AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
        // The 200 ms slide and the 300 ms fade both start here. The removal below is posted after
        // 300 ms, so both finish before the layout is detached.
        mWheelsLl.startAnimation(createTranslationOutAnimation());
        mCalendarLl.startAnimation(createAlphaOutAnimation());
        // Detach the overlay from the decor view once the fade-out has finished
        mViewGroup.postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewGroup.removeView(mWheelViewLayout);
            }
        }, ALPHA_DURATION);
        super.onDestroyView();
        // unbind sets the bound view fields to null. The posted runnable uses only mViewGroup and
        // mWheelViewLayout, so it still works after this.
        if (bind != null){
            bind.unbind();
        }
    }

    private boolean getCancelableOnTouchOutside() {
        // Reads the arguments without a null check. The builder always writes this key, with a
        // default of true.
        return getArguments().getBoolean(ARG_CANCELABLE_ON_TOUCH_OUTSIDE);
    }

    @Override
    public void onClick(View v) {
        // Only the backdrop registers this class as its listener. Cancel and Confirm have their
        // own listeners set in initExtraIntentData.
        switch(v.getId()) {
            case R.id.calendar_ll:
                if (getCancelableOnTouchOutside()) {
                    dismiss();
                }
                break;
        }
    }

    public static FragmentBuilder createBuilder(Context context, FragmentManager fragmentManager) {
        return new FragmentBuilder(context, fragmentManager);
    }

    /**
     * Collects the sheet's options, then show() creates the fragment with them as arguments and
     * adds it.
     */
    public static class FragmentBuilder {
        private Context mContext;
        private FragmentManager mFragmentManager;
        /**
         * Every sheet built here gets this same fragment tag.
         */
        private String mTag = "actionSheet";
        private String mHeaderTitle;
        private String mConfirmTitle;
        private String mCancelTitle;
        private ArrayList<String> mWheelValues;
        private String selectValue;
        private boolean mIsChinese;
        /**
         * Defaults to true, so a tap on the backdrop dismisses the sheet unless this is turned
         * off.
         */
        private boolean mCancelableOnTouchOutside = true;

        public FragmentBuilder(Context context, FragmentManager fragmentManager) {
            mContext = context;
            mFragmentManager = fragmentManager;
        }

        public FragmentBuilder setCenterTitle(String centerTitle) {
            mHeaderTitle = centerTitle;
            return this;
        }

        public FragmentBuilder setSelectValue(String value) {
            selectValue = value;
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
         * Only values that were set (non-null, or true for the Chinese flag) are written, so on
         * the fragment side missing keys leave the layout's own texts in place. The touch-outside
         * flag is always written.
         */
        public Bundle buildFragmentArgsBundle() {
            Bundle fragmentArgsBundle = new Bundle();
            if (mHeaderTitle != null) {
                fragmentArgsBundle.putString(ARG_HEADER_TITLE, mHeaderTitle);
            }
            if (mCancelTitle != null) {
                fragmentArgsBundle.putString(ARG_CANCEL_TITLE, mCancelTitle);
            }
            if (mConfirmTitle != null) {
                fragmentArgsBundle.putString(ARG_CONFIRM_TITLE, mConfirmTitle);
            }
            if (mWheelValues != null) {
                fragmentArgsBundle.putStringArrayList(ARG_WHEEL_VALUES, mWheelValues);
            }
            if (mIsChinese) {
                fragmentArgsBundle.putBoolean(ARG_IS_CHINESE, true);
            }
            if (selectValue != null) {
                fragmentArgsBundle.putString(ARG_WHEEL_VALUE, selectValue);
            }
            fragmentArgsBundle.putBoolean(ARG_CANCELABLE_ON_TOUCH_OUTSIDE, mCancelableOnTouchOutside);
            return fragmentArgsBundle;
        }

        public SingleWheelFragment show() {
            // Fragment.instantiate attaches the Bundle as the fragment's arguments, which
            // getArguments() later reads.
            SingleWheelFragment actionSheet = (SingleWheelFragment) Fragment.instantiate(mContext,
                    SingleWheelFragment.class.getName(), buildFragmentArgsBundle());
            actionSheet.show(mFragmentManager, mTag);
            return actionSheet;
        }
    }

    private void initExtraIntentData() {
        Bundle extras = getArguments();
        if (extras != null) {
            String cancelTitle = extras.getString(ARG_HEADER_TITLE);
            // A missing header becomes an empty title instead of the layout's own text.
            mTitleTv.setText(cancelTitle == null ? "" : cancelTitle);
            String cancelText = extras.getString(ARG_CANCEL_TITLE);
            if (cancelText != null) {
                mCancelTv.setText(cancelText);
            }
            String confirmText = extras.getString(ARG_CONFIRM_TITLE);
            if (confirmText != null) {
                mConfirmTv.setText(confirmText);
            }
            ArrayList<String> wheelValues = extras.getStringArrayList(ARG_WHEEL_VALUES);
            // getBoolean returns false when the key is absent, so unboxing in the if below cannot
            // hit null.
            Boolean isChinese = extras.getBoolean(ARG_IS_CHINESE);
            String selectValue = extras.getString(ARG_WHEEL_VALUE);

            if (wheelValues != null) {
                NormalStringWheelAdapter longTimeWheelAdapter = new NormalStringWheelAdapter(wheelValues);
                mWheelView.setAdapter(longTimeWheelAdapter);
                // indexOf returns -1 when the value is not in the list. For example, values
                // ["A","B"] with selected value "C" pass -1 to setCurrentItem. An empty or null
                // selection starts at the first item.
                if(!TextUtils.isEmpty(selectValue)){
                    mWheelView.setCurrentItem(wheelValues.indexOf(selectValue));
                }else{
                    mWheelView.setCurrentItem(0);
                }

                mWheelView.setCyclic(false);
                if(isChinese){
                    mWheelView.setChinese(true);
                }

                // Fixed wheel look: no label or label offset, minimum width 180, five rows
                // visible.
                mWheelView.setLabel("");
                mWheelView.setMinimumWidth(180);
                mWheelView.setVisibleItems(5);
                mWheelView.setLABEL_OFFSET(0);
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
                if(mWheelChangeListener != null){
                    if(mWheelView != null && mWheelView.getAdapter() != null){
                        // Reads the string at the wheel's current index from its adapter and
                        // passes it with null as the second argument. The sheet closes only after
                        // the listener has been called.
                        String currentTime = mWheelView.getAdapter().getItem(mWheelView.getCurrentItem());
                        mWheelChangeListener.onConfirm(currentTime,null);
                        dismiss();
                    }
                }
            }
        });
    }
}

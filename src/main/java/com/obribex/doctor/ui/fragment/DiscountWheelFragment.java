/*
 * Shows a two-column number picker for a discount as an overlay on the activity's window, and
 * reports the chosen value through DiscountWheelListener. FragmentBuilder packs titles, the
 * starting discount and the outside-touch flag into the arguments Bundle and adds the fragment by
 * tag. onCreateView then inflates the overlay into the decor view, fills the titles and seeds both
 * wheels from those arguments. Each wheel change runs an interceptor that snaps column0 or column1
 * back inside fixed bounds, and column0 reaching 10 narrows column1 to the single value 0. Cancel,
 * confirm or an outside tap call dismiss(), and onDestroyView animates the overlay out and
 * detaches it after the fade; mDismissed, shared by show(), dismiss() and onDestroyView, pairs
 * each onShow with one onDismiss.
 */
package com.obribex.doctor.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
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
import com.obribex.commons.widget.textviewwheelview.NumberWheelAdapter;
import com.obribex.commons.widget.textviewwheelview.OnWheelChangedListener;
import com.obribex.commons.widget.textviewwheelview.WheelView;
import com.obribex.doctor.R;

public class DiscountWheelFragment extends Fragment implements View.OnClickListener {
    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView unbinds it, which nulls
     * every bound view field.
     */
    Unbinder bind;

    public static final String ARG_HEADER_TITLE = "折扣选择";
    public static final String ARG_CANCEL_TITLE = "cancel_title";
    public static final String ARG_CONFIRM_TITLE = "confirm_titles";
    /**
     * Read on every tap of the outer layout; the builder always writes it, defaulting to true.
     */
    public static final String ARG_CANCELABLE_ON_TOUCH_OUTSIDE = "cancelable_on_touch_outside";
    public static final String ARG_DISCOUNT = "discount";
    public static final String ARG_INTERCEPTOR = "interceptor";//预留:是否是两个 WheelView 间的拦截限定,false 表示 WheelView0 < WheelView1 true 则反之;
    public static final String ARG_FRIENDS_CIRCLE_DISCOUNT = "friends_circle_discount";


    /**
     * Root of the inflated overlay; it is added to the decor view instead of being returned as the
     * fragment's view, and removed ALPHA_DURATION after onDestroyView starts.
     */
    private View mDiscountWheelView;

    /**
     * The slide-in uses 50 ms less than this (150 ms); the slide-out uses it in full.
     */
    private static final int TRANSLATE_DURATION = 200;
    /**
     * Also the delay before the overlay is removed, so the fade-out has finished by then.
     */
    private static final int ALPHA_DURATION = 300;

    private FragmentManager mFragmentManager;
    private FragmentTransaction mFragmentTransaction;
    private ViewGroup mViewGroup;
    /**
     * Starts true so the first show() goes through. show(), dismiss() and onDestroyView flip it, so neither runs
     * twice in a row.
     */
    private boolean mDismissed = true;

    @BindView(R.id.discount_wheel_layout)
    LinearLayout discountWheelLayout;
    @BindView(R.id.discount_header_layout)
    RelativeLayout discountHeaderLayout;
    @BindView(R.id.discount_cancel_tv)
    TextView discountCancelTv;
    @BindView(R.id.discount_title_tv)
    TextView discountTitleTv;
    @BindView(R.id.discount_confirm_tv)
    TextView discountConfirmTv;
    @BindView(R.id.discount_content_layout)
    LinearLayout discountContentLayout;
    @BindView(R.id.discount_column0)
    LiteWheelView discountColumn0;
    @BindView(R.id.discount_column1)
    LiteWheelView discountColumn1;

    /**
     * Only a cache: initExtraIntentData sets both fields from the arguments and getDiscount
     * overwrites them from the wheels.
     */
    private int discountHigh = 9;//以10的0.1倍叠加;取值 0-10;major
    private int discountLow = 9;//以0.1倍叠加;取值 0-9;minor
    private DiscountWheelListener discountWheelListener;
    /**
     * These four bounds are never reassigned, so the interceptors always clamp column0 to 1..9 and
     * column1 to 0..9; initDiscountPicker's like-named parameters shadow startHigh and startLow
     * without changing them.
     */
    private int startHigh = 1;//major 缺省值 1
    private int endHigh = 9;//major 缺省值 9
    private int startLow = 0;//minor 缺省值 0
    private int endLow = 9;//minor 缺省值 9
    /**
     * Set only through setInterceptorDirect; true selects wheelViewNormalInterceptor, false
     * selects wheelViewReverseInterceptor.
     */
    private boolean mInterceptorDirect = true;//false 表示 两个 WheelView 前者值<后者值(rank0 < rank1) true 则反之(rank0 > rank1)
    private OnChangeListener mOnChangeListener;

    /**
     * onShow fires from show() before the add transaction; onDismiss fires from dismiss() or
     * onDestroyView, whichever runs first.
     */
    public interface OnChangeListener {

        void onShow();

        void onDismiss();
    }

    /**
     * Receives getDiscount()'s value when the confirm text is tapped, just before dismiss().
     */
    public interface DiscountWheelListener {

        void onConfirm(Double discount);

    }

    /**
     * Read from the arguments; 0.0 when absent, which seeds both wheels at 0.
     */
    private Double friendsCircleDiscount;//逆向操作;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Hides the soft keyboard of whichever view has focus so it does not cover the picker.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm.isActive()) {
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
        // Inflated without a parent so it can be attached by hand to the window's decor view
        // below, over the activity's content.
        mDiscountWheelView = inflater.inflate(R.layout.fragment_discount_wheel, null);
        // Must run before initExtraIntentData, which writes to the bound text views and wheels.
        bind = ButterKnife.bind(this, mDiscountWheelView);

        mViewGroup = (ViewGroup) getActivity().getWindow().getDecorView();
        mViewGroup.addView(mDiscountWheelView);
        // The overlay is not returned; the base Fragment implementation yields no view, so the
        // fragment's visible part is only the overlay added to the decor view.
        View savedView = super.onCreateView(inflater, container, savedInstanceState);
        initExtraIntentData();
        // The clickable outer layout catches taps around the content; onClick dismisses only when
        // the outside-touch argument is true.
        discountWheelLayout.setClickable(true);
        discountWheelLayout.setOnClickListener(this);
        discountWheelLayout.startAnimation(createAlphaInAnimation());
        discountContentLayout.startAnimation(createTranslationInAnimation());
        return savedView;
    }

    private Animation createTranslationInAnimation() {
        // Slides the content up from one own height below its resting place to that place.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        translateAnimation.setDuration(TRANSLATE_DURATION - 50);
        return translateAnimation;
    }

    private Animation createAlphaInAnimation() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(ALPHA_DURATION);
        return alphaAnimation;
    }

    private Animation createTranslationOutAnimation() {
        // Slides the content down by its own height; fillAfter keeps it off-screen until the
        // overlay is removed.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        translateAnimation.setDuration(TRANSLATE_DURATION);
        translateAnimation.setFillAfter(true);
        return translateAnimation;
    }

    private Animation createAlphaOutAnimation() {
        // Fades the overlay out; fillAfter stops it from returning to full opacity before the
        // delayed removal.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(ALPHA_DURATION);
        alphaAnimation.setFillAfter(true);
        return alphaAnimation;
    }


    /**
     * Without arguments nothing here runs, so titles keep the layout's text and the wheels get no
     * adapters, nor the cancel and confirm texts any click listeners.
     */
    private void initExtraIntentData() {
        Bundle data = getArguments();
        if (data != null) {
            String headerTitle = data.getString(ARG_HEADER_TITLE);
            // A missing title is shown as empty text rather than the layout's text.
            discountTitleTv.setText((headerTitle == null) ? "" : headerTitle);
            String cancelTitle = data.getString(ARG_CANCEL_TITLE);
            discountCancelTv.setText((cancelTitle == null) ? "" : cancelTitle);
            String confirmTitle = data.getString(ARG_CONFIRM_TITLE);
            discountConfirmTv.setText((confirmTitle == null) ? "" : confirmTitle);
            friendsCircleDiscount = data.getDouble(ARG_FRIENDS_CIRCLE_DISCOUNT);
            // Splits the value into two digits, e.g. 0.85 -> 85 -> column0 8, column1 5. The value
            // is rounded, so 0.57 gives 57.
            int intFriendsDiscount = (int) Math.round(friendsCircleDiscount * 100);
            // The top value 1.0 gives 100, so column0 10 and column1 0.
            discountHigh = intFriendsDiscount / 10;
            discountLow = intFriendsDiscount % 10;
            initDiscountPicker(discountHigh, discountLow);
        }
    }

    /**
     * The initial selection is set before the change listeners are added, so it is not clamped: a
     * start of 0.05 leaves column0 at 0 until a wheel moves.
     */
    public void initDiscountPicker(int startHigh, int startLow) {
        discountCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        discountConfirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The value is read from the wheels at tap time, e.g. 8 and 5 give 8.5; without a
                // listener the tap still dismisses.
                Double discount = getDiscount();
                if (discountWheelListener != null){
                    discountWheelListener.onConfirm(discount);
                }
                dismiss();
            }
        });
        discountColumn0.setAdapter(new NumberWheelAdapter(0, 10));
        discountColumn0.setCyclic(false);
        discountColumn0.setVisibleItems(7);
        discountColumn0.setCurrentItem(startHigh);
        // At 10 column1 offers only 0, keeping the maximum at 10.0.
        if (startHigh == 10){
            discountColumn1.setAdapter(new NumberWheelAdapter(0, 0));
        }
        else {
            discountColumn1.setAdapter(new NumberWheelAdapter(0, 9));
        }
        discountColumn1.setCyclic(false);
        discountColumn1.setVisibleItems(7);
        discountColumn1.setCurrentItem(startLow);
        OnWheelChangedListener wheelView0ChangedListener = new OnWheelChangedListener() {//wheel0 进行 滚动时 采用拦截器模式的解决;
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // The clamp runs first, but the check below uses the newValue the wheel reported;
                // in normal mode scrolling column0 to 0 snaps it back to 1.
                wheelViewInterceptor();
                if (newValue == 10){
                    // Column1 collapses to the single digit 0 and is reset to it, so 10 can only
                    // pair with 0.
                    discountColumn1.setAdapter(new NumberWheelAdapter(0, 0));
                    discountColumn1.setCurrentItem(0);
                }
                else {
                    // Rebuilt on every column0 change below 10; column1's item is not reselected
                    // here.
                    discountColumn1.setAdapter(new NumberWheelAdapter(0, 9));
                }
            }
        };
        OnWheelChangedListener wheelView1ChangedListener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Column1 moves run the same clamp, which tests column0 first and column1 only
                // when column0 is within bounds.
                wheelViewInterceptor();
            }
        };
        discountColumn0.addChangingListener(wheelView0ChangedListener);
        discountColumn1.addChangingListener(wheelView1ChangedListener);
    }

    /**
     * Read on each wheel change, so a new value applies from the next scroll; returns this for
     * chaining.
     */
    public DiscountWheelFragment setInterceptorDirect(boolean mInterceptorDirect) {
        this.mInterceptorDirect = mInterceptorDirect;
        return this;
    }

    /**
     * Lower-bound clamp that fixes at most one column per call, column0 first; with the declared
     * fields column0 at 0 snaps to 1, and the column1 branch never runs because startLow is 0.
     */
    private void wheelViewNormalInterceptor() {//上向(start1,start0)滚动模式
        if (discountColumn0 != null
                && startHigh != 0
                && (discountColumn0.getCurrentItem() < startHigh)) {
            discountColumn0.setCurrentItem(startHigh, false);
        }
        else if (discountColumn1 != null
                && startLow != 0
                && (discountColumn1.getCurrentItem() < startLow)) {
            discountColumn1.setCurrentItem(startLow, false);
        }
    }

    /**
     * Upper-bound clamp mirroring the normal one: column0 at 10 snaps to 9, so this mode tops out
     * at 9.9; column1's branch fires only for items above 9.
     */
    private void wheelViewReverseInterceptor() {
        if (discountColumn0 != null
                && endHigh != 0
                && (discountColumn0.getCurrentItem() > endHigh)) {
            discountColumn0.setCurrentItem(endHigh, false);
        }
        else if (discountColumn1 != null
                && endLow != 0
                && (discountColumn1.getCurrentItem() > endLow)) {
            discountColumn1.setCurrentItem(endLow, false);
        }
    }

    private void wheelViewInterceptor() {
        if(mInterceptorDirect){
            wheelViewNormalInterceptor();
        }
        else {
            wheelViewReverseInterceptor();
        }
    }

    /**
     * Maps the wheels to major.minor: column0 8 and column1 5 give 8 + 5 * 1.0 / 10 = 8.5; the 1.0
     * makes the division floating-point, since 5 / 10 in ints is 0. Needs the wheels still bound.
     */
    public Double getDiscount() {
        discountHigh = discountColumn0.getCurrentItem();
        discountLow = discountColumn1.getCurrentItem();
        return discountHigh + discountLow * 1.0 / 10;
    }

    @Override
    public void onDestroyView() {
        // Also reached when the back stack pops the fragment without dismiss(), e.g. on back
        // press, so the listener still hears onDismiss once.
        if (!mDismissed) {
            mDismissed = true;
            if (mOnChangeListener != null) {
                mOnChangeListener.onDismiss();
            }
        }
        AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
        // Out-animations run on the overlay, which stays attached to the decor view while the
        // fragment's own view is destroyed.
        discountWheelLayout.startAnimation(createAlphaOutAnimation());
        discountContentLayout.startAnimation(createTranslationOutAnimation());
        // Removal waits 300 ms, covering the 300 ms fade and 200 ms slide; the runnable uses only
        // mViewGroup and mDiscountWheelView, which the unbind below does not clear.
        mViewGroup.postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewGroup.removeView(mDiscountWheelView);
            }
        }, ALPHA_DURATION);
        super.onDestroyView();
        if (bind != null) {
            this.bind.unbind();
        }

    }

    /**
     * Expects arguments to exist; the builder always stores this flag.
     */
    private boolean getCancelableOnTouchOutside() {
        return getArguments().getBoolean(ARG_CANCELABLE_ON_TOUCH_OUTSIDE);
    }

    @Override
    public void onClick(View view) {
        // Only the outer layout registers this listener; cancel and confirm use their own.
        switch (view.getId()) {
            case R.id.discount_wheel_layout:
                if (getCancelableOnTouchOutside()) {
                    dismiss();
                }
                break;
        }

    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        mOnChangeListener = onChangeListener;
    }

    public void setDiscountWheelListener(DiscountWheelListener discountWheelListener) {
        this.discountWheelListener = discountWheelListener;
    }

    /**
     * Ignored while already shown. Adds without a container, as onCreateView places the overlay on
     * the decor view, and records the add on the back stack so back press pops it.
     */
    public void show(FragmentManager manager, String tag) {
        if (mDismissed) {
            if (mOnChangeListener != null) {
                mOnChangeListener.onShow();
            }
            mDismissed = false;
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.addToBackStack(null);
            ft.commit();
        }
    }

    /**
     * Ignored once dismissed; needs the fragment attached for getFragmentManager. popBackStack
     * undoes the add recorded by show(), then the explicit remove follows.
     */
    public void dismiss() {
        if (!mDismissed) {
            if (mOnChangeListener != null) {
                mOnChangeListener.onDismiss();
            }
            mDismissed = true;
            getFragmentManager().popBackStack();
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.remove(this);
            transaction.commit();
        }
    }

    /**
     * 采用内部类建造模式
     */
    public static class FragmentBuilder {

        private Context mContext;
        private String mHeaderTitle;
        private String mCancelTitle;
        private String mConfirmTitle;
        /**
         * Fixed tag used for every add; there is no setter for it.
         */
        private String mTag = "actionSheet";
        private Double mDiscount;
        private FragmentManager mFragmentManager;
        /**
         * Cached by getCalendarFragment and reused by showFragment.
         */
        private DiscountWheelFragment mDiscountWheelFragment;
        private boolean mCancelableOnTouchOutside = true;
        private boolean mInterceptor = false;

        public FragmentBuilder(Context context, FragmentManager fragmentManager) {
            mContext = context;
            mFragmentManager = fragmentManager;
        }

        public FragmentBuilder setCenterTitle(String centerTitle) {
            mHeaderTitle = centerTitle;
            return this;
        }

        public FragmentBuilder setDiscount(double discount) {
            mDiscount = discount;//取值 0-10
            return this;
        }

        public FragmentBuilder setInterceptor(boolean interceptor) {
            mInterceptor = interceptor;
            return this;
        }

        public FragmentBuilder setCancelTitle(String cancelTitle) {
            mCancelTitle = cancelTitle;
            return this;
        }

        public FragmentBuilder setConfirmTitle(String confirmTitle) {
            mConfirmTitle = confirmTitle;
            return this;
        }

        public FragmentBuilder setCancelableOnTouchOutside(boolean cancelableOnTouchOutside) {
            mCancelableOnTouchOutside = cancelableOnTouchOutside;
            return this;
        }

        /**
         * Titles are written only when set, so unset ones show as empty text; the outside-touch
         * and interceptor flags are always written.
         */
        public Bundle buildFragmentArgsBundle() {
            Bundle data = new Bundle();
            // Accepts 0 to 10 inclusive, e.g. 10.0 passes, 10.5 does not.
            if (mDiscount != null && mDiscount >= 0 && mDiscount <= 10) {
                data.putSerializable(ARG_DISCOUNT, mDiscount);
            }
            if (mHeaderTitle != null) {
                data.putString(ARG_HEADER_TITLE, mHeaderTitle);
            }
            if (mCancelTitle != null) {
                data.putString(ARG_CANCEL_TITLE, mCancelTitle);
            }
            if (mConfirmTitle != null) {
                data.putString(ARG_CONFIRM_TITLE, mConfirmTitle);
            }
            // Written only after setDiscount; without it the picker reads 0.0. The 0-10 check
            // above guards only ARG_DISCOUNT.
            if (mDiscount != null) {
                data.putDouble(ARG_FRIENDS_CIRCLE_DISCOUNT, mDiscount);
            }
            data.putBoolean(ARG_INTERCEPTOR, mInterceptor);
            data.putBoolean(ARG_CANCELABLE_ON_TOUCH_OUTSIDE, mCancelableOnTouchOutside);
            return data;
        }

        /**
         * Builds a fresh fragment on every call, unlike showFragment. Listeners set on the
         * returned fragment still catch confirm, but onShow has already fired with no
         * OnChangeListener set.
         */
        public DiscountWheelFragment show() {
            DiscountWheelFragment discountWheelFragment = (DiscountWheelFragment)
                    DiscountWheelFragment.instantiate(mContext, DiscountWheelFragment.class.getName(), buildFragmentArgsBundle());
            discountWheelFragment.show(mFragmentManager, mTag);
            return discountWheelFragment;
        }

        /**
         * Reuses the cached fragment; its own show() guard makes a repeat call do nothing until it
         * is dismissed.
         */
        public void showFragment() {
            if (mDiscountWheelFragment == null) {
                mDiscountWheelFragment = getCalendarFragment();
            }

            mDiscountWheelFragment.show(mFragmentManager, mTag);
        }

        /**
         * Always creates a new fragment from the current builder values and replaces the cache.
         */
        public DiscountWheelFragment getCalendarFragment() {
            mDiscountWheelFragment = (DiscountWheelFragment)
                    DiscountWheelFragment.instantiate(mContext, DiscountWheelFragment.class.getName(), buildFragmentArgsBundle());
            return mDiscountWheelFragment;
        }
    }

    /**
     * Only returns the builder; nothing is shown until show() or showFragment().
     */
    public static FragmentBuilder createBuilder(Context context, FragmentManager fragmentManager) {
        return new FragmentBuilder(context, fragmentManager);
    }

}

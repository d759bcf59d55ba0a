/*
 * A ListView with a pull-down refresh header and a load-more footer, each driven by its own small
 * state machine. Touch events move the header's top padding from hidden toward fully shown,
 * stepping through normal, pull and release states; lifting the finger in the release state starts
 * a refresh. The refresh may first wait for a location fix from the location manager. The footer's
 * load-more runs on a footer click, when scrolling stops at the last row, or through loadMore().
 * The caller ends each round with onRefreshComplete or onLoadMoreComplete. Scroll callbacks also
 * pause image loading while the list moves, report the scroll direction during flings, and report
 * a "go top" flag.
 */
package com.obribex.commons.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obribex.commons.R;
import com.obribex.commons.manager.EBLocationManager;
import com.obribex.commons.util.LogUtil;
import com.obribex.commons.util.Utils;
import com.facebook.drawee.backends.pipeline.Fresco;

@SuppressLint("ShowToast")
public class VPullListView extends ListView implements View.OnClickListener, AbsListView.OnScrollListener, EBLocationManager.VLocationListener {

    /**
     * Finger travel is divided by this to get the header offset. A 200 px drag moves the header by
     * 100 px.
     */
    private final static int RATIO = 2;


    private View mHeadView;
    private ImageView mArrowImageView;
    private ProgressBar mHeadProgressBar;
    private TextView headStatusView;
    private Animation animation;
    private Animation reverseAnimation;
    private int mHeadViewHeight;

    /**
     * Filled in by onScroll. Until the first onScroll call it stays -1, so no pull gesture can
     * start.
     */
    private int mFirstItemIndex = -1;
    private int mMoveY;

    private int mStartY;
    /**
     * True once a drag begins while the first visible item is the header (index 0). From then on
     * mStartY is the baseline for the pull offset.
     */
    private boolean mIsRecord = false;
    /**
     * When false, onTouchEvent stops passing events to ListView scrolling until doActionUp sets it
     * back to true.
     */
    private boolean isScroller = true;

    private float mMotionY;
    private int mDeltaY;

    private DListViewState mlistViewState = DListViewState.LV_NORMAL;
    /**
     * Set when the drag moves back from release into pull range, so that switchViewState plays the
     * reverse arrow rotation once.
     */
    private boolean mBack = false;
    /**
     * Used only by onInterceptTouchEvent to compare horizontal and vertical travel since
     * ACTION_DOWN.
     */
    private int xDistance, yDistance, xLast, yLast, curX, curY;


    private View mFootView;

    private TextView mLoadMoreTextView;
    private DListViewLoadingMore loadingMoreState = DListViewLoadingMore.LV_NORMAL;
    private View mLoadMoreView;
    private View mLoadingView;
    private TextView loadingTextView;
    private ProgressBar loadingProgressBar;

    /**
     * While true, the footer is held at LV_OVER and load-more requests are answered with a
     * completion instead of a call to the listener.
     */
    private boolean isUnLoad = false;
    /**
     * While true, a refresh asks the location manager for a fix before it calls the listener.
     */
    private boolean isNeedLoc=false;
    private int visibleItemCount;
    private OnRefreshLoadingMoreListener onRefreshLoadingMoreListener;
    private ListViewScrollListener listener;

    private Context context;


    public VPullListView(Context context) {
        super(context, null);
        initDragListView(context);
        this.context = context;
        setCacheColorHint(0);
        // setOverScrollMode exists only from API 9 on, so it is called only on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            setOverScrollMode(OVER_SCROLL_NEVER);
        }
    }

    public VPullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDragListView(context);
        this.context = context;
        setCacheColorHint(0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            setOverScrollMode(OVER_SCROLL_NEVER);
        }
    }

    private ListHideTitleListener hideTitleListener;
    private boolean scrollFlag = false;

    /**
     * Called from onScroll, only while a fling is running.
     */
    public interface ListHideTitleListener {
        void onTtileHide();

        void onTtileVisibile();
    }

    public void setHideTitleListener(ListHideTitleListener listener) {
        hideTitleListener = listener;
    }

    public void setOnRefreshListener(
            OnRefreshLoadingMoreListener onRefreshLoadingMoreListener) {
        this.onRefreshLoadingMoreListener = onRefreshLoadingMoreListener;
    }

    public void setOnSorllListener(ListViewScrollListener listener) {
        this.listener = listener;
    }

    /**
     * While true, onTouchEvent hands every event straight to ListView, so no pull can start.
     */
    private boolean isLock = false;

    public void lockRefresh() {
        isLock = true;
    }

    public void unLockRefresh() {
        isLock = false;
    }

    public void lockLoadMore() {
        isUnLoad = true;
        updateLoadMoreViewState(DListViewLoadingMore.LV_OVER);
    }

    public void unLockLoadMore() {
        isUnLoad = false;
        updateLoadMoreViewState(DListViewLoadingMore.LV_NORMAL);
    }
        public void lockLoc() {
            isNeedLoc = true;
        }

    public void unLockLoc() {
        isNeedLoc = false;
    }

    /**
     * true puts the footer in LV_NORMAL (hidden, ready to load); false puts it in LV_OVER.
     */
    public void changeFooter(boolean isLoadMark) {
        if (isLoadMark) {
            updateLoadMoreViewState(DListViewLoadingMore.LV_NORMAL);
        } else {
            updateLoadMoreViewState(DListViewLoadingMore.LV_OVER);
        }
    }

    /**
     * The header and footer must exist before any state update touches their views. The list
     * listens to its own scroll events, and the footer starts in LV_OVER.
     */
    private void initDragListView(Context context) {
        initHeadView(context);
        initLoadMoreView(context);
        setOnScrollListener(this);
        changeFooter(false);
    }

    /**
     * The header is measured before it is added so its height is known. A top padding of minus
     * that height hides it, and later padding of offset minus height reveals it step by step.
     */
    private void initHeadView(Context context) {
        mHeadView = LayoutInflater.from(context).inflate(R.layout.view_pulllist_header, null);
        mArrowImageView = (ImageView) mHeadView
                .findViewById(R.id.head_arrowImageView);
        headStatusView = (TextView) mHeadView
                .findViewById(R.id.head_tipsTextView);

        mArrowImageView.setMinimumWidth(60);
        mHeadProgressBar = (ProgressBar) mHeadView
                .findViewById(R.id.head_progressBar);

        measureView(mHeadView);
        mHeadViewHeight = mHeadView.getMeasuredHeight();

        addHeaderView(mHeadView, null, false);
        mHeadView.setPadding(0, mHeadViewHeight * (-1), 0, 0);
        initAnimation();
    }

    private void initLoadMoreView(Context context) {
        mFootView = LayoutInflater.from(context).inflate(R.layout.view_pulllist_footer, null);
        mLoadMoreView = mFootView.findViewById(R.id.load_more_view);
        mLoadMoreTextView = (TextView) mFootView.findViewById(R.id.load_more_tv);
        mLoadingView = mFootView.findViewById(R.id.loading_layout);
        loadingTextView = (TextView) mFootView.findViewById(R.id.loading_text);
        loadingProgressBar = (ProgressBar) mFootView.findViewById(R.id.loading_progressbar);

        mLoadMoreView.setOnClickListener(this);
        addFooterView(mFootView, null, false);
    }

    private void initAnimation() {
        animation = new RotateAnimation(0, -180,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(250);
        animation.setFillAfter(true);

        reverseAnimation = new RotateAnimation(-180, 0,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        reverseAnimation.setInterpolator(new LinearInterpolator());
        reverseAnimation.setDuration(250);
        reverseAnimation.setFillAfter(true);
    }

    /**
     * The width is measured with no limit, and the height is exact only when the params give a
     * positive height. Only the measured height is used.
     */
    private void measureView(View view) {
        ViewGroup.LayoutParams p = view.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int width = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int height;
        int tempHeight = p.height;
        if (tempHeight > 0) {
            height = MeasureSpec.makeMeasureSpec(tempHeight,
                    MeasureSpec.EXACTLY);
        } else {
            height = MeasureSpec.makeMeasureSpec(0,
                    MeasureSpec.UNSPECIFIED);
        }
        view.measure(width, height);
    }

    private void action_down(float y) {
        mMotionY = y;
    }

    /**
     * A move that is more horizontal than vertical since the down event returns false, so the list
     * does not take the gesture. For example, dx 30 and dy 10 leaves it to the children.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                xLast = (int) ev.getX();
                yLast = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                curX = (int) ev.getX();
                curY = (int) ev.getY();
                xDistance = Math.abs(curX - xLast);
                yDistance = Math.abs(curY - yLast);
                if (xDistance > yDistance) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * While a load-more is running or refresh is locked, events go straight to ListView. Otherwise
     * down, move and up drive the pull logic first, and then ListView scrolling unless isScroller
     * was cleared.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final float y = ev.getY();

        int action = ev.getAction() & MotionEvent.ACTION_MASK;

        boolean result = true;

        if (loadingMoreState != DListViewLoadingMore.LV_LOADING
                && !isLock) {
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    doActionDown(ev);
                    action_down(y);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    doActionUp(ev);
                    int height = (int) getResources().getDimension(R.dimen.titlebar_height_move);
                    if (!mIsRecord && mDeltaY >= 0 && mDeltaY > height / 2) {

                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    doActionMove(ev);
                    // This is the step since the previous event, not the total drag, because
                    // mMotionY is reset right after.
                    mDeltaY = (int) (y - mMotionY);
                    action_down(y);
                    break;
            }
            if (isScroller) {
                result = super.onTouchEvent(ev);
            }
        } else {
            result = super.onTouchEvent(ev);
        }
        return result;
    }

    /**
     * A baseline is taken only when the header row is the first visible item.
     */
    void doActionDown(MotionEvent ev) {
        if (!mIsRecord && mFirstItemIndex == 0) {
            mStartY = (int) ev.getY();
            mIsRecord = true;
        }
    }

    /**
     * If the drag began lower in the list, the baseline is taken at the first move that reaches
     * the top. For example, with start 100 and current 400 the offset is 150. With a 120 px
     * header, the padding becomes 30 and the state becomes release. Offsets below the
     * listview_offset_y dimension are ignored.
     */
    void doActionMove(MotionEvent ev) {
        mMoveY = (int) ev.getY();

        if (!mIsRecord && mFirstItemIndex == 0) {
            mStartY = (int) ev.getY();
            mIsRecord = true;
        }

        if (mIsRecord && mlistViewState != DListViewState.LV_LOADING) {
            int offset =(mMoveY - mStartY) / RATIO;
            int offsetY = (int) context.getResources().getDimension(R.dimen.listview_offset_y);
            if (offset >= offsetY) {
                switch (mlistViewState) {
                    case LV_PULL_REFRESH:
                        mHeadView.setPadding(0, offset - mHeadViewHeight, 0, 0);
                        if ((offset) < 0) {
                            isScroller = false;
                            switchViewState(DListViewState.LV_NORMAL);
                        }
                        else if ((offset) > mHeadViewHeight) {
                            switchViewState(DListViewState.LV_RELEASE_REFRESH);
                        }
                        break;
                    case LV_NORMAL:
                        if (offset > 0) {
                            mHeadView.setVisibility(View.VISIBLE);
                            mHeadView.setPadding(0, offset - mHeadViewHeight, 0, 0);

                            switchViewState(DListViewState.LV_PULL_REFRESH);
                        } else {
                            switchViewState(DListViewState.LV_NORMAL);
                        }
                        break;
                    case LV_RELEASE_REFRESH:
                        mHeadView.setPadding(0, offset - mHeadViewHeight, 0, 0);
                        // Dragging back into the range 0 to header height returns from release to
                        // pull, with the reverse arrow animation.
                        if ((offset) >= 0 && (offset) <= mHeadViewHeight) {
                            mBack = true;
                            switchViewState(DListViewState.LV_PULL_REFRESH);
                        } else if (offset < 0) {
                            switchViewState(DListViewState.LV_NORMAL);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Resets the per-gesture flags. A release in the pull state hides the header again. A release
     * in the release state shows the whole header and starts the refresh.
     */
    public void doActionUp(MotionEvent ev) {
        mIsRecord = false;
        isScroller = true;
        mBack = false;
        if (mlistViewState != DListViewState.LV_LOADING) {
            switch (mlistViewState) {
                case LV_NORMAL:
                    break;
                case LV_PULL_REFRESH:
                    mHeadView.setPadding(0, mHeadViewHeight * (-1), 0, 0);
                    switchViewState(DListViewState.LV_NORMAL);
                    break;
                case LV_RELEASE_REFRESH:
                    // The footer state is set to a non-loading value first, so the LV_LOADING
                    // check in onRefresh lets the refresh through.
                    if (!isUnLoad) {
                        loadingMoreState = DListViewLoadingMore.LV_NORMAL;
                    } else {
                        loadingMoreState = DListViewLoadingMore.LV_OVER;
                    }
                    mHeadView.setPadding(0, 0, 0, 0);
                    switchViewState(DListViewState.LV_LOADING);
                    onRefresh();
                    break;
            }
        }
    }

    /**
     * Updates the header's arrow, progress bar and text, and then records the new state. LV_LOCING
     * keeps whatever text is already shown.
     */
    private void switchViewState(DListViewState newState) {
        switch (newState) {
            case LV_NORMAL:
                mArrowImageView.clearAnimation();
                mArrowImageView.setImageResource(R.drawable.ic_pulltorefresh_arrow);
                headStatusView.setText(R.string.pull_to_refresh_pull_label);
                break;
            case LV_PULL_REFRESH:
                mHeadProgressBar.setVisibility(View.GONE);
                mArrowImageView.setVisibility(View.VISIBLE);
                mArrowImageView.clearAnimation();
                if (mBack) {
                    mBack = false;
                    mArrowImageView.clearAnimation();
                    mArrowImageView.startAnimation(reverseAnimation);
                }
                headStatusView.setText(R.string.pull_to_refresh_pull_label);
                break;
            case LV_RELEASE_REFRESH:
                mHeadProgressBar.setVisibility(View.GONE);
                mArrowImageView.setVisibility(View.VISIBLE);
                mArrowImageView.clearAnimation();
                mArrowImageView.startAnimation(animation);
                headStatusView.setText(R.string.pull_to_refresh_release_label);
                break;
            case LV_LOADING:
                mHeadProgressBar.setVisibility(View.VISIBLE);
                mArrowImageView.clearAnimation();
                mArrowImageView.setVisibility(View.GONE);
                mHeadView.setVisibility(VISIBLE);
                headStatusView.setText(R.string.pull_to_refresh_refreshing_label);
                break;
            case LV_LOCING:
                mHeadProgressBar.setVisibility(View.VISIBLE);
                mArrowImageView.clearAnimation();
                mArrowImageView.setVisibility(View.GONE);
                mHeadView.setVisibility(VISIBLE);
                break;
            default:
                return;
        }
        mlistViewState = newState;
        LogUtil.d("", "loadingMoreState--2-->" + loadingMoreState);

    }

    /**
     * Starts a refresh from code. When there is no connection it only shows a toast and the header
     * stays as it was.
     */
    public void refresh() {
        boolean network = Utils.isConnect(context);
        if (!network) {
            Utils.showToast(context, "请检查网络连接~");
        } else {
            mHeadView.setPadding(0, 0, 0, 0);
            onRefresh();
        }
    }

    /**
     * Does nothing without a listener or while a load-more is running. When a location is needed
     * and a context exists, it enters LV_LOCING and the location callbacks below continue the
     * refresh.
     */
    private void onRefresh() {
        if (onRefreshLoadingMoreListener != null
                && loadingMoreState != DListViewLoadingMore.LV_LOADING) {
            if (!isNeedLoc) {
                switchViewState(DListViewState.LV_LOADING);
                onRefreshLoadingMoreListener.onRefresh();
            } else {
                if (context != null) {
                    switchViewState(DListViewState.LV_LOCING);
                    EBLocationManager.getInstance(context).startLocation(this);
                } else {
                    switchViewState(DListViewState.LV_LOADING);
                    onRefreshLoadingMoreListener.onRefresh();
                }
            }
        }
    }

    /**
     * The caller must call this after a refresh. It hides the header, returns to LV_NORMAL, and
     * sets the footer from isUnLoad.
     */
    public void onRefreshComplete() {
        mHeadView.setPadding(0, mHeadViewHeight * (-1), 0, 0);
        mHeadView.setVisibility(GONE);
        switchViewState(DListViewState.LV_NORMAL);
        if (!isUnLoad) {
            updateLoadMoreViewState(DListViewLoadingMore.LV_NORMAL);
        } else {
            updateLoadMoreViewState(DListViewLoadingMore.LV_OVER);
        }
    }

    /**
     * true marks that there is no more data (LV_OVER); false makes the footer ready for the next
     * load.
     */
    public void onLoadMoreComplete(boolean isLOAD_OVER) {
        if (!isLOAD_OVER) {
            updateLoadMoreViewState(DListViewLoadingMore.LV_NORMAL);
        } else {
            updateLoadMoreViewState(DListViewLoadingMore.LV_OVER);
        }
    }

    private enum DListViewLoadingMore {
        LV_NORMAL,
        LV_LOADING,
        LV_OVER
    }

    /**
     * The footer root is visible only in LV_LOADING. In LV_NORMAL and LV_OVER the whole footer is
     * gone.
     */
    private void updateLoadMoreViewState(DListViewLoadingMore newState) {
        switch (newState) {
            case LV_NORMAL:
                mFootView.setVisibility(GONE);
                mLoadMoreView.setVisibility(GONE);
                mLoadingView.setVisibility(GONE);
                mLoadMoreTextView.setVisibility(GONE);
                break;
            case LV_LOADING:
                mFootView.setVisibility(VISIBLE);
                mLoadMoreView.setVisibility(VISIBLE);
                mLoadingView.setVisibility(VISIBLE);
                mLoadMoreTextView.setVisibility(GONE);
                mLoadMoreView.setVisibility(VISIBLE);
                loadingTextView.setVisibility(VISIBLE);
                loadingProgressBar.setVisibility(VISIBLE);
                break;
            case LV_OVER:
                mFootView.setVisibility(GONE);
                mLoadingView.setVisibility(GONE);
                mLoadingView.setVisibility(GONE);
                mLoadMoreView.setVisibility(VISIBLE);
                mLoadMoreTextView.setVisibility(GONE);
                break;
            default:
                break;
        }
        loadingMoreState = newState;
    }

    /**
     * Starts a load-more from code, but only while no refresh or load is running. Offline, it
     * shows a toast and resets the footer to LV_NORMAL.
     */
    public void loadMore() {
        boolean network = Utils.isConnect(context);
        if (!network) {
            Utils.showToast(context, "请检查网络连接~");
            onLoadMoreComplete(false);
        } else {
            if (onRefreshLoadingMoreListener != null
                    && loadingMoreState == DListViewLoadingMore.LV_NORMAL
                    && mlistViewState == DListViewState.LV_NORMAL) {
                if (isUnLoad) {
                    onLoadMoreComplete(true);
                } else {
                    updateLoadMoreViewState(DListViewLoadingMore.LV_LOADING);
                    onRefreshLoadingMoreListener.onLoadMore();
                }
            }
        }
    }

    /**
     * Image loading is paused during touch scrolling and flings, and resumed when scrolling stops.
     * getCount includes header and footer rows, so the end check fires when the footer row is the
     * last one visible.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            Fresco.getImagePipeline().resume();
            if (view.getLastVisiblePosition() == view.getCount() - 1) {
                if (isUnLoad) {
                    onLoadMoreComplete(true);
                    return;
                } else {
                    boolean network = Utils.isConnect(context);
                    if (!network) {
                        Utils.showToast(context, "请检查网络连接~");
                        onLoadMoreComplete(false);
                    } else {
                        if (onRefreshLoadingMoreListener != null
                                && loadingMoreState == DListViewLoadingMore.LV_NORMAL
                                && mlistViewState == DListViewState.LV_NORMAL) {
                            updateLoadMoreViewState(DListViewLoadingMore.LV_LOADING);
                            onRefreshLoadingMoreListener.onLoadMore();
                        }
                    }
                }
            }
            if (listener != null) {
                // With 10 visible rows, OnGoTop(true) is reported once the first visible index
                // reaches 19, since 19 + 10 >= 29.
                if ((mFirstItemIndex + visibleItemCount) >= visibleItemCount * 3 - 1) {
                    listener.OnGoTop(true);
                } else {
                    listener.OnGoTop(false);
                }
            }
            // Title hide/show is reported only between a fling and the next idle state.
            scrollFlag = false;
        } else if (scrollState == SCROLL_STATE_FLING) {
            Fresco.getImagePipeline().pause();
            scrollFlag = true;
        } else if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            Fresco.getImagePipeline().pause();
        }
    }

    /**
     * First visible index from the previous onScroll call. The scroll direction is found by
     * comparing against it.
     */
    private int lastVisibleItemPosition;

    /**
     * Stores the first index and visible count used by the touch logic and the go-top check.
     * During a fling, a larger first index hides the title and a smaller one shows it.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int t) {
        this.mFirstItemIndex = firstVisibleItem;
        this.visibleItemCount = visibleItemCount;
        if (scrollFlag) {
            if (firstVisibleItem > lastVisibleItemPosition) {
                if (hideTitleListener != null) {
                    hideTitleListener.onTtileHide();
                }
            }
            if (firstVisibleItem < lastVisibleItemPosition) {
                if (hideTitleListener != null) {
                    hideTitleListener.onTtileVisibile();
                }
            }
        }
        if (firstVisibleItem != lastVisibleItemPosition) {
            lastVisibleItemPosition = firstVisibleItem;
        }
    }

    /**
     * Click on the footer's load-more view. It loads only when both the footer and the header are
     * idle.
     */
    @Override
    public void onClick(View v) {
        if (onRefreshLoadingMoreListener != null
                && loadingMoreState == DListViewLoadingMore.LV_NORMAL
                && mlistViewState == DListViewState.LV_NORMAL) {
            updateLoadMoreViewState(DListViewLoadingMore.LV_LOADING);
            onRefreshLoadingMoreListener.onLoadMore();
        }
    }

    /**
     * LV_LOCING is the wait for a location fix before LV_LOADING.
     */
    private enum DListViewState {
        LV_NORMAL,
        LV_PULL_REFRESH,
        LV_RELEASE_REFRESH,
        LV_LOADING,
        LV_LOCING
    }

    /**
     * onRefresh comes from a pull or from refresh(), and onLoadMore comes from the footer or the
     * scroll end. Answer them with onRefreshComplete or onLoadMoreComplete.
     */
    public interface OnRefreshLoadingMoreListener {
        public void onRefresh();

        public void onLoadMore();
    }

    public interface ListViewScrollListener {
        public void OnGoTop(boolean isTop);
    }

    /**
     * onRefresh starts a location only after it has checked that the listener is non-null. Success
     * and failure both stop location and go on with the refresh.
     */
    @Override
    public void onLocationSucess() {
        EBLocationManager.getInstance(context).stopLocation();
        switchViewState(DListViewState.LV_LOADING);
        onRefreshLoadingMoreListener.onRefresh();
    }

    @Override
    public void onLocationFailed() {
        EBLocationManager.getInstance(context).stopLocation();
        switchViewState(DListViewState.LV_LOADING);
        onRefreshLoadingMoreListener.onRefresh();
    }

    /**
     * Always ends with stack-from-bottom off. Switching it on first, when it is off, causes a
     * second change of the setting.
     */
    public void goTop() {
        if (!this.isStackFromBottom()) {
            this.setStackFromBottom(true);
        }
        this.setStackFromBottom(false);
    }
}

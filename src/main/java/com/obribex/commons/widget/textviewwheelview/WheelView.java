/*
 * Draws the adapter's items around currentItem, shifted by scrollingOffset pixels, with the centre
 * item in bold and the label to its right. Touches go to a GestureDetector: onScroll feeds
 * doScroll directly, onFling starts a Scroller whose frames scrollStep plays by reposting itself,
 * and lifting the finger after a drag calls justify, which animates to the nearest item through
 * the same runnable. doScroll turns each whole item height of offset into a step of currentItem
 * through setCurrentItem, which notifies the changing listeners. Subclasses change the width
 * through measureCharWidth and labelOffset.
 */
package com.obribex.commons.widget.textviewwheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.List;

/**
 * A vertical wheel that shows the items of a WheelAdapter around the current one, with a label
 * next to it. Dragging or flinging turns the wheel one item at a time; each change of the current
 * item is reported to the changing listeners.
 */
public class WheelView extends View {

    /** Text size in sp. */
    public static final int TEXT_SIZE = 18;
    /**
     * The measured height is visibleItems times itemHeight, plus padding.
     */
    private static final int DEF_VISIBLE_ITEMS = 5;
    private static final int ITEM_PADDING_DP = 10;
    /**
     * ARGB colours of the centre item, the other items and the two lines around the centre.
     */
    private static final int VALUE_TEXT_COLOR = 0xF0000000;
    private static final int ITEMS_TEXT_COLOR = 0xFF999999;
    private static final int LINE_COLOR = 0xFFDDDDDD;

    private WheelAdapter adapter;
    private int currentItem;
    private int visibleItems = DEF_VISIBLE_ITEMS;
    private boolean isCyclic;
    private String label;
    /** Space in pixels between the items and the label. */
    protected int labelOffset;

    private final Paint itemsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    /**
     * Text size plus 10dp above and below: at density 1 with 18sp text, 18 + 20 = 38 pixels.
     */
    private int itemHeight;

    /**
     * Pixels the wheel has moved past currentItem; a positive value shifts items up, towards later
     * items, since each item is drawn at centerY + i * itemHeight - scrollingOffset.
     */
    private int scrollingOffset;
    /**
     * True while a drag or fling moves the wheel; doScroll then keeps overscroll at the ends
     * instead of dropping it.
     */
    private boolean isScrollingPerformed;
    /**
     * Last Scroller Y seen, so each animation frame moves by the difference from it.
     */
    private int lastScrollY;
    private final GestureDetector gestureDetector;
    private final Scroller scroller;

    private final List<OnWheelChangedListener> changingListeners = new LinkedList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE,
                context.getResources().getDisplayMetrics());
        itemsPaint.setTextSize(textSize);
        itemsPaint.setColor(ITEMS_TEXT_COLOR);
        itemsPaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setTextSize(textSize);
        valuePaint.setColor(VALUE_TEXT_COLOR);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setFakeBoldText(true);
        linePaint.setColor(LINE_COLOR);
        itemHeight = (int) (textSize + 2 * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ITEM_PADDING_DP,
                context.getResources().getDisplayMetrics()));
        labelOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                context.getResources().getDisplayMetrics());
        gestureDetector = new GestureDetector(context, gestureListener);
        // Without long-press detection, a finger held still and then dragged still reaches
        // onScroll.
        gestureDetector.setIsLongpressEnabled(false);
        scroller = new Scroller(context);
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // Only the pixel offset is reset; currentItem stays and may lie past the new adapter's
        // items.
        scrollingOffset = 0;
        requestLayout();
        invalidate();
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String newLabel) {
        if (label == null || !label.equals(newLabel)) {
            label = newLabel;
            requestLayout();
            invalidate();
        }
    }

    public boolean isCyclic() {
        return isCyclic;
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        // Cyclic mode does not change the size, so a redraw is enough.
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    /**
     * Listeners are called synchronously in the order they were added.
     */
    protected void notifyChangingListeners(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Makes index the current item. An index outside the items wraps round on a cyclic wheel and is
     * ignored on another. The wheel jumps to it (animated or not).
     */
    public void setCurrentItem(int index, boolean animated) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int count = adapter.getItemsCount();
        // On a cyclic wheel of 5 items, -1 wraps to 4 and 7 wraps to 2; on a non-cyclic wheel both
        // are dropped.
        if (index < 0 || index >= count) {
            if (isCyclic) {
                while (index < 0) {
                    index += count;
                }
                index %= count;
            } else {
                return;
            }
        }
        // Listeners and redraw run only on a real change; setting the current index again does
        // nothing.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            notifyChangingListeners(old, currentItem);
            invalidate();
        }
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /** Text of the item at index, wrapped on a cyclic wheel; null where there is none. */
    protected String getTextItem(int index) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return null;
        }
        int count = adapter.getItemsCount();
        // Out of range on a non-cyclic wheel is empty, which onDraw skips; on a cyclic one with 5
        // items, -2 maps to 3 and 6 to 1.
        if ((index < 0 || index >= count) && !isCyclic) {
            return null;
        }
        while (index < 0) {
            index += count;
        }
        return adapter.getItem(index % count);
    }

    /** Width of one character of the items; LiteWheelView measures digits or Chinese text. */
    protected float measureCharWidth(Paint paint) {
        return paint.measureText("0");
    }

    protected int getItemHeight() {
        return itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At least one character wide, so a wheel with no adapter or no items still has a width.
        int maxLength = adapter == null ? 1 : Math.max(1, adapter.getMaximumLength());
        float itemsWidth = maxLength * measureCharWidth(itemsPaint);
        float labelWidth = label == null || label.length() == 0 ? 0 : valuePaint.measureText(label) + labelOffset;
        // The label width is counted on both sides because the items are centred and the label
        // hangs to the right: items 40 and label 30 give 100 plus padding.
        int width = (int) Math.ceil(itemsWidth + 2 * labelWidth) + getPaddingLeft() + getPaddingRight();
        width = Math.max(width, getSuggestedMinimumWidth());
        int height = visibleItems * itemHeight + getPaddingTop() + getPaddingBottom();
        height = Math.max(height, getSuggestedMinimumHeight());
        // resolveSize keeps this size unless the parent's spec sets or limits it.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (visibleItems <= 0) {
            return;
        }
        int centerY = getHeight() / 2;
        float centerX = getWidth() / 2f;
        // the lines above and below the current item
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        Paint.FontMetrics fm = itemsPaint.getFontMetrics();
        // Moves the baseline so each line of text is centred vertically on its row's y.
        float baselineShift = -(fm.ascent + fm.descent) / 2;
        // One item more than half on each side, so items scrolling in are already drawn: 5 visible
        // items draw i from -3 to 3.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            String text = getTextItem(currentItem + i);
            if (text == null) {
                continue;
            }
            float y = centerY + i * itemHeight - scrollingOffset + baselineShift;
            // Only the centre item at rest uses the bold value paint; during a scroll every item
            // uses the lighter one.
            canvas.drawText(text, centerX, y, i == 0 && scrollingOffset == 0 ? valuePaint : itemsPaint);
        }
        if (label != null && label.length() > 0) {
            String current = getTextItem(currentItem);
            float textWidth = current == null ? 0 : valuePaint.measureText(current);
            // The value paint is shared with the centre item, so its alignment is set to LEFT for
            // the label and put back to CENTER afterwards.
            valuePaint.setTextAlign(Paint.Align.LEFT);
            // The label starts labelOffset pixels after the right edge of the centred current
            // text.
            canvas.drawText(label, centerX + textWidth / 2 + labelOffset, centerY + baselineShift, valuePaint);
            valuePaint.setTextAlign(Paint.Align.CENTER);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null || !isEnabled()) {
            return true;
        }
        if (getParent() != null) {
            // Stops parents such as scroll views from taking over the wheel's vertical drags.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // An up event after a plain drag is not consumed by the detector, so justify snaps the
        // wheel; after a fling the detector consumes it and the fling's own animation finishes the
        // move.
        if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
            justify();
        }
        return true;
    }

    /** Moves the wheel by delta pixels, changing the current item for each whole item passed. */
    private void doScroll(int delta) {
        scrollingOffset += delta;
        // Whole items in the offset, truncated toward zero: offset 90 with itemHeight 38 gives 2,
        // and -50 gives -1.
        int count = scrollingOffset / itemHeight;
        int pos = currentItem + count;
        int itemsCount = adapter.getItemsCount();
        // A cyclic wheel wraps pos, e.g. current 1 plus -3 in a 5-item wheel gives 3.
        if (isCyclic && itemsCount > 0) {
            while (pos < 0) {
                pos += itemsCount;
            }
            pos %= itemsCount;
        } else if (isScrollingPerformed) {
            if (pos < 0) {
                count = -currentItem;
                pos = 0;
            } else if (pos >= itemsCount) {
                count = itemsCount - currentItem - 1;
                pos = itemsCount - 1;
            }
        } else {
            pos = Math.max(pos, 0);
            pos = Math.min(pos, itemsCount - 1);
        }
        // The offset is read before setCurrentItem runs listener code, and the remainder below is
        // taken from this value.
        int offset = scrollingOffset;
        if (pos != currentItem) {
            setCurrentItem(pos, false);
        } else {
            invalidate();
        }
        // The whole items stepped are taken off: 90 - 2 * 38 = 14 pixels left.
        scrollingOffset = offset - count * itemHeight;
        // A positive offset beyond the view height is folded back to between one and two heights:
        // with height 190, 400 becomes 400 % 190 + 190 = 210.
        if (scrollingOffset > getHeight()) {
            scrollingOffset = scrollingOffset % getHeight() + getHeight();
        }
    }

    /** Brings the nearest item to the centre. */
    private void justify() {
        if (adapter == null) {
            return;
        }
        lastScrollY = 0;
        int offset = scrollingOffset;
        // Whether a neighbour item exists in the direction of the offset, so a non-cyclic wheel
        // never snaps past its first or last item.
        boolean needToIncrease = offset > 0 ? currentItem < adapter.getItemsCount() - 1 : currentItem > 0;
        // Past half an item the target becomes the neighbour: offset 25 with itemHeight 38 becomes
        // -13, and animating it away brings the offset to 38, which doScroll turns into one step
        // of currentItem.
        if ((isCyclic || needToIncrease) && Math.abs((float) offset) > (float) itemHeight / 2) {
            offset += offset < 0 ? itemHeight : -itemHeight;
        }
        // The Scroller moves Y from 0 to offset and each frame subtracts its progress from
        // scrollingOffset; a remainder of one pixel or less is simply cleared.
        if (Math.abs(offset) > 1) {
            scroller.startScroll(0, 0, 0, offset, 200);
            post(scrollStep);
        } else {
            scrollingOffset = 0;
            isScrollingPerformed = false;
            invalidate();
        }
    }

    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            boolean more = scroller.computeScrollOffset();
            int currY = scroller.getCurrY();
            // Each frame hands doScroll only the movement since the previous frame.
            int delta = lastScrollY - currY;
            lastScrollY = currY;
            if (delta != 0) {
                doScroll(delta);
            }
            if (more && !scroller.isFinished()) {
                post(this);
            } else if (Math.abs(scrollingOffset) > 1 && Math.abs(scrollingOffset) != itemHeight) {
                justify();
            } else {
                scrollingOffset = 0;
                isScrollingPerformed = false;
                invalidate();
            }
        }
    };

    private final GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // A touch during an animation stops the Scroller and drops the pending frame, so the
            // finger takes over from the current position.
            if (isScrollingPerformed) {
                scroller.forceFinished(true);
                removeCallbacks(scrollStep);
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            isScrollingPerformed = true;
            // distanceY is positive when the finger moves up, which moves the wheel towards later
            // items.
            doScroll((int) distanceY);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // positions are negated so that, as in justify, each step moves by lastScrollY - currY
            lastScrollY = -(currentItem * itemHeight + scrollingOffset);
            // A non-cyclic fling is bounded to the list's height in pixels; a cyclic wheel gets
            // very wide bounds.
            int minY = isCyclic ? -0x3FFFFFFF : -adapter.getItemsCount() * itemHeight;
            int maxY = isCyclic ? 0x3FFFFFFF : 0;
            // Velocity is halved; starting at lastScrollY makes the first frame's delta the
            // distance from the wheel's present position.
            scroller.fling(0, lastScrollY, 0, (int) velocityY / 2, 0, 0, minY, maxY);
            isScrollingPerformed = true;
            post(scrollStep);
            return true;
        }
    };
}

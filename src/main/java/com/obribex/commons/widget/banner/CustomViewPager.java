/*
 * A ViewPager that draws the child nearest its horizontal center last, so that child sits above
 * its neighbours, and that keeps mostly horizontal drags away from its parent.
 * getChildDrawingOrder rebuilds a map from distance to child index at the start of each drawing
 * pass and reuses it for the later positions. The touch overrides keep the previous pointer
 * position in preX and lastX/lastY between events of one gesture.
 */
package com.obribex.commons.widget.banner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;

public class CustomViewPager extends ViewPager {

    private ArrayList<Integer> childCenterXAbs = new ArrayList<>();
    private SparseArray<Integer> childIndex = new SparseArray<>();
    private int preX = 0;

    public CustomViewPager(Context context) {
        super(context);
        init();
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Turning off padding clipping lets neighbouring pages show in the padding beside the
        // current one.
        setClipToPadding(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * 按子View中心与ViewPager中心的距离由远到近绘制，使居中的子View绘制在最上层
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        // Rebuilt at drawing position 0, or when the child count no longer matches the map; the
        // other positions reuse the sorted list.
        if (drawingPosition == 0 || (childIndex.size() != childCount)) {
            childCenterXAbs.clear();
            childIndex.clear();

            int viewPagerCenterX = getViewCenterX(this);
            for (int i = 0; i < childCount; i++) {
                int childCenterX = Math.abs(viewPagerCenterX - getViewCenterX(getChildAt(i)));
                // Two children at equal distances on either side would share a key. Bumping one by
                // 1 keeps both, e.g. 200 and 200 become 200 and 201.
                if (childIndex.get(childCenterX) != null) {
                    // 防止key重复
                    childCenterX++;
                }
                childCenterXAbs.add(childCenterX);
                childIndex.append(childCenterX, i);
            }

            Collections.sort(childCenterXAbs);
        }
        // The list is sorted in ascending order, so position 0 takes the farthest child. With
        // distances 0, 300 and 301, the positions draw the children at 301, 300 and 0, and the
        // centered child comes last.
        return childIndex.get(childCenterXAbs.get(childCount - 1 - drawingPosition));
    }

    private int getViewCenterX(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Screen-space center: the left edge plus half the width.
        return location[0] + view.getWidth() / 2;
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            preX = (int) ev.getX();
        } else {
            // A non-down event more than 10 px away horizontally from the previous event is
            // intercepted and taken from the children. Smaller moves update preX, so a slow drag
            // is measured step by step.
            if (Math.abs((int)ev.getX() - preX) > 10) {
                return true;
            } else {
                preX = (int)ev.getX();
            }
        }
        return super.onInterceptTouchEvent(ev);

    }

    private int lastX = 0;
    private int lastY = 0;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops the parent from intercepting from the start of the gesture; each MOVE then
                // decides again.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaX = 0;
                deltaX += Math.abs(x - lastX);
                int deltaY = 0;
                deltaY += Math.abs(y - lastY);
                // Ties count as horizontal. lastX/lastY are set on DOWN and MOVE, so a gesture's first
                // MOVE compares against its own down point.
                if (deltaX >= deltaY) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    // A mostly vertical step hands the gesture back to the parent, for example a
                    // scrolling container.
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}

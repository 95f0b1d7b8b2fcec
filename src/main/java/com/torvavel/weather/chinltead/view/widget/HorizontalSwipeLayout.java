/*
 * Detects a mostly horizontal drag across the layout's children and reports its direction once per
 * gesture. onInterceptTouchEvent records the down point and, on each move, asks checkStartSwipe
 * whether the swipe has begun; once it has, the layout takes the gesture from its children. The
 * shared swiping flag then makes onTouchEvent consume events until up or cancel clears it.
 */
package com.torvavel.weather.chinltead.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

public class HorizontalSwipeLayout extends RelativeLayout {
    public interface SwipeListener {
        void onSwipeLeft();

        void onSwipeRight();
    }

    /**
     * Scaled system slop in pixels; horizontal movement at or below it never starts a swipe.
     */
    private final int touchSlop;
    private boolean swipeEnabled = true;
    /**
     * Set from the move that starts a swipe until up, cancel or a call to
     * setHorizontalSwipeEnabled.
     */
    private boolean swiping;
    private float downX;
    private float downY;
    @Nullable
    private SwipeListener swipeListener;

    public HorizontalSwipeLayout(Context context) {
        this(context, null);
    }

    public HorizontalSwipeLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalSwipeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnabled) {
            swiping = false;
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = ev.getX() - downX;
                float deltaY = ev.getY() - downY;
                if (checkStartSwipe(deltaX, deltaY)) {
                    // Returning true makes the framework cancel the touched child and send later
                    // events to onTouchEvent.
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                swiping = false;
                break;
            case MotionEvent.ACTION_UP:
                swiping = false;
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every remaining event of a claimed gesture, so neither children nor
        // RelativeLayout handle it.
        if (swiping) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                swiping = false;
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void setHorizontalSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
        // Clearing the flag stops a half-started gesture from carrying over after toggling.
        swiping = false;
    }

    public void setHorizontalSwipeListener(@Nullable SwipeListener listener) {
        swipeListener = listener;
    }

    // Starts a swipe once the horizontal movement passes the touch slop and dominates the vertical one.
    private boolean checkStartSwipe(float deltaX, float deltaY) {
        // Example: with slop 8, deltaX 12 and deltaY 5 starts a swipe, but deltaX 12 and deltaY 15
        // does not; a started swipe returns false here, so the listener fires once.
        if (swiping || Math.abs(deltaX) <= touchSlop || Math.abs(deltaX) <= Math.abs(deltaY)) {
            return false;
        }
        swiping = true;
        if (swipeListener != null) {
            if (deltaX > 0) {
                swipeListener.onSwipeRight();
            } else {
                swipeListener.onSwipeLeft();
            }
        }
        return true;
    }
}

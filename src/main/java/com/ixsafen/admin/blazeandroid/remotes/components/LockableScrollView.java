package com.ixsafen.admin.blazeandroid.remotes.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView whose scrolling can be switched off.
 */

public class LockableScrollView extends ScrollView {

    // true if we can scroll (not locked)
    // false if we cannot scroll (locked)
    private boolean mScrollable = true;

    Context context;

    public LockableScrollView(Context context) {
        super(context);

    }

    /*
    constructor called when the view is inflated from xml
     */
    public LockableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LockableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /*
    set whether or not we can scroll
     */
    public void setScrollingEnabled(boolean enabled) {
        // Applies from the next touch-down; a drag already in progress keeps going.
        mScrollable = enabled;

    }

    /**
     * return scrollable status
     */
    public boolean isScrollable() {
        return mScrollable;
    }

    /**
     * If scrollable, call the usual onTouchEvent().
     * Otherwise do nothing and return false.
     *
     * @return Return true if the event was handled and the touch gesture should
     * continue, or false if the gesture should end
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is refused when locked. Returning false for the down event means the
        // view gets no further events of that gesture. Later actions still reach super, so a
        // gesture that began while unlocked completes normally.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mScrollable) return super.onTouchEvent(ev);
                else return mScrollable;

            default:
                return super.onTouchEvent(ev);
        }
    }

    /**
     * If scrollable, call the usual onInterceptTouchEvent().
     * Otherwise do nothing and return false.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While locked, the view never intercepts, so child views receive every touch and no drag
        // can start here.
        if (!mScrollable) return false;
        else return super.onInterceptTouchEvent(ev);
    }
}

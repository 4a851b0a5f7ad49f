package com.ixsafen.admin.blazeandroid.remotes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView whose scrolling is gated by mScrollable. When it is false, touches go to child views
 * and no drag scroll starts.
 */
public class LockableScrollView extends ScrollView {

    // false if scrolling should be disabled
    // it's true when you want to enable scrolling in your application
    private boolean mScrollable = true;

    public LockableScrollView(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
    }

    public LockableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public LockableScrollView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false on ACTION_DOWN means this view receives no further events of
                // that gesture.
                return mScrollable ? super.onTouchEvent(ev) : mScrollable;
            default:
                return super.onTouchEvent(ev);
        }
    }

    // Return false if we should not be able to scroll
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting leaves the whole gesture with the touched child.
        return mScrollable ? super.onInterceptTouchEvent(ev) : false;
    }
}

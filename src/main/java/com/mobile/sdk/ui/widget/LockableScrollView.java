/*
 * Horizontal scroll view that, while unlocked, intercepts every touch so it can scroll itself and
 * asks its parent not to intercept. While locked, it leaves touches to its children. After every
 * layout pass it resets its horizontal scroll to an offset read from XML.
 */
package com.mobile.sdk.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import com.mobile.sdk.R;

public class LockableScrollView extends HorizontalScrollView {

    public boolean locked;

    public int originX = 0;

    public LockableScrollView(Context context) {
        super(context);
    }



    // when locked, leave touch events to the children
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (locked) {
            return false;
        }
        else {
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            // Returning true for every event, including the down event, sends the whole gesture to
            // this view's own onTouchEvent instead of to the children.
            return true;
        }
    }


    public LockableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.QfqHorizontalScrollView);
        // getDimension returns pixels, and a missing attribute gives 0. Only this constructor
        // reads the attribute, so the other two constructors keep originX at 0.
        originX = (int) a.getDimension(R.styleable.QfqHorizontalScrollView_origin_x, 0);
        a.recycle();

    }

    public LockableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // This runs on every layout, so any position the user scrolled to is undone on the next
        // layout pass.
        scrollTo(originX, 0);


    }




}

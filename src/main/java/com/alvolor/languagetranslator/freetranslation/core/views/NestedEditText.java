package com.alvolor.languagetranslator.freetranslation.core.views;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Lets the text scroll inside a scrolling parent. Each touch keeps the gesture for this view, and
 * reaching the bottom of the text hands it back to the parent.
 */
public class NestedEditText extends AppCompatEditText {

    public Layout layout;
    public int layoutHeight;
    public int paddingBottom;
    public int paddingTop;
    public int height;

    public NestedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public NestedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NestedEditText(Context context) {
        super(context);
        init();
    }

    private void init() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Caches sizes for onScrollChanged. The measured height is the one the coming layout pass
        // applies; getHeight() would still return the size from the last one.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        layout = getLayout();
        layoutHeight = layout.getHeight();
        paddingTop = getTotalPaddingTop();
        paddingBottom = getTotalPaddingBottom();
        height = getMeasuredHeight();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The right side is the largest scroll offset. For example, a layout of 500 px with 10 px
        // top and bottom padding in a 200 px view gives 320.
        if (t == layoutHeight + paddingTop + paddingBottom - height) {
            // If the scroll is at the bottom, allow the parent to handle touch events
            getParent().requestDisallowInterceptTouchEvent(false);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // If the superclass throws, the exception is printed and the event is reported as
        // unhandled.
        try {
            boolean handled = super.onTouchEvent(event);
            getParent().requestDisallowInterceptTouchEvent(true);
            return handled;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}

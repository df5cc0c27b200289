/*
 * Stand-in for HTextView, which no registry serves: a TextView that animates the text it is
 * given and tells its listener when the animation ends.
 */
package com.hanks.htextview.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public abstract class HTextView extends TextView {

    protected AnimationListener animationListener;

    public HTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimationListener(AnimationListener listener) {
        this.animationListener = listener;
    }

    public abstract void animateText(CharSequence text);
}

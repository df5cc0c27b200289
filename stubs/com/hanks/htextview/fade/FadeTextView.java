/*
 * Stand-in for HTextView's FadeTextView (see HTextView): it sets the text and fades it in.
 */
package com.hanks.htextview.fade;

import android.content.Context;
import android.util.AttributeSet;

import com.hanks.htextview.base.HTextView;

public class FadeTextView extends HTextView {

    private int animationDuration = 2000;

    public FadeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimationDuration(int animationDuration) {
        this.animationDuration = animationDuration;
    }

    /**
     * Fades in over the duration that setAnimationDuration gave before this call.
     */
    @Override
    public void animateText(CharSequence text) {
        setText(text);
        setAlpha(0f);
        animate().alpha(1f).setDuration(animationDuration).withEndAction(() -> {
            if (animationListener != null) {
                animationListener.onAnimationEnd(this);
            }
        });
    }
}

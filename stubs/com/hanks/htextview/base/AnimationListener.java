/*
 * Stand-in for HTextView's AnimationListener (see HTextView).
 */
package com.hanks.htextview.base;

public interface AnimationListener {
    void onAnimationEnd(HTextView hTextView);
}

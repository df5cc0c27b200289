/*
 * Stand-in for Sketch 3's SketchZoomImageView, whose sketch-viewability part no registry serves:
 * Sketch 2's SketchImageView with its zoomer on, which does the zooming and rotating.
 */
package com.github.panpf.sketch.zoom;

import android.content.Context;
import android.util.AttributeSet;

import me.panpf.sketch.SketchImageView;

public class SketchZoomImageView extends SketchImageView {

    public SketchZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setZoomEnabled(true);
    }

    public boolean rotateTo(int degrees) {
        return getZoomer().rotateTo(degrees);
    }
}

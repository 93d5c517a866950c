/*
 * Lays out the photo's ImageView centred in the layout and a BrushDrawingView pinned to the same
 * bounds, so brush strokes cover the photo exactly. Views added later stack above both, which is
 * where stickers go. getSource lets callers set the photo.
 */
package com.map.photoeditor.editor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import photoeditor.sticker.BrushDrawingView;

/**
 * The editing surface: the photo in its source view, the brush layer over exactly the photo, and
 * the stickers added on top.
 */
public class PhotoEditorView extends RelativeLayout {
    private final ImageView source;
    public final BrushDrawingView brushDrawingView;

    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        source = new ImageView(context);
        // The brush layer's alignment rules refer to this id.
        source.setId(generateViewId());
        // Keeps the view's bounds to the photo's aspect ratio, so the brush layer covers the photo
        // and not empty margins.
        source.setAdjustViewBounds(true);
        LayoutParams sourceParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        sourceParams.addRule(CENTER_IN_PARENT);
        addView(source, sourceParams);

        brushDrawingView = new BrushDrawingView(context);
        // The zero size is replaced by the four alignment rules, which stretch the layer to the
        // photo's edges.
        LayoutParams brushParams = new LayoutParams(0, 0);
        brushParams.addRule(ALIGN_LEFT, source.getId());
        brushParams.addRule(ALIGN_TOP, source.getId());
        brushParams.addRule(ALIGN_RIGHT, source.getId());
        brushParams.addRule(ALIGN_BOTTOM, source.getId());
        // Added after the photo, so strokes draw above it.
        addView(brushDrawingView, brushParams);
    }

    public ImageView getSource() {
        return source;
    }
}

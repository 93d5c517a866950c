/*
 * Holds the views of activity_create_new_pdf as handed to its constructor, without looking any up;
 * whoever builds it must pass each view already found in the inflated layout, including
 * recyclerViewPlaceHolder, which is typed only as View.
 */
package app.pdf.create.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of activity_create_new_pdf.
 */
public final class ActivityCreateNewPdfBinding {
    public final View root;
    public final RecyclerView rvPdfImages;
    public final CheckBox cbSelectAll;
    public final ImageView ivDeleteImage;
    public final View recyclerViewPlaceHolder;

    public ActivityCreateNewPdfBinding(View root, RecyclerView rvPdfImages, CheckBox cbSelectAll, ImageView ivDeleteImage, View recyclerViewPlaceHolder) {
        this.root = root;
        this.rvPdfImages = rvPdfImages;
        this.cbSelectAll = cbSelectAll;
        this.ivDeleteImage = ivDeleteImage;
        this.recyclerViewPlaceHolder = recyclerViewPlaceHolder;
    }
}

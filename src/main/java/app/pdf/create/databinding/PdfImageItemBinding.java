/*
 * Holds one pdf_image_item row's views as given to the constructor, with root typed as its
 * ConstraintLayout; nothing is looked up here, so each view must arrive already found.
 */
package app.pdf.create.databinding;

import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of pdf_image_item.
 */
public final class PdfImageItemBinding {
    public final ConstraintLayout root;
    public final AppCompatCheckBox cbSelectImage;
    public final ImageView ivImage;
    public final ImageView ivReorder;

    public PdfImageItemBinding(ConstraintLayout root, AppCompatCheckBox cbSelectImage, ImageView ivImage, ImageView ivReorder) {
        this.root = root;
        this.cbSelectImage = cbSelectImage;
        this.ivImage = ivImage;
        this.ivReorder = ivReorder;
    }
}

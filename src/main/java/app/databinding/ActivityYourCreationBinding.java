/*
 * Holds the views of activity_your_creation exactly as handed to its constructor and looks nothing
 * up itself, so whoever builds it must pass each view already found in the inflated layout. Every
 * field is final and set once, with root kept alongside the other six views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

/**
 * The views of activity_your_creation.
 */
public final class ActivityYourCreationBinding {
    public final View root;
    public final RecyclerView rvPhotos;
    public final Toolbar toolbar;
    public final ImageView ivAlbum;
    public final ImageView ivShare;
    public final ImageView ivCancel;
    public final ViewPager vpGallery;

    public ActivityYourCreationBinding(View root, RecyclerView rvPhotos, Toolbar toolbar, ImageView ivAlbum,
                                       ImageView ivShare, ImageView ivCancel, ViewPager vpGallery) {
        this.root = root;
        this.rvPhotos = rvPhotos;
        this.toolbar = toolbar;
        this.ivAlbum = ivAlbum;
        this.ivShare = ivShare;
        this.ivCancel = ivCancel;
        this.vpGallery = vpGallery;
    }
}

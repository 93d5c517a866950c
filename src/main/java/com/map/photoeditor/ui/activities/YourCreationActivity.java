/*
 * Shows the images the app saved, either as a grid grouped by day or as a pager over one image at
 * a time. onCreate wires the grid adapter, the pager adapter and the three toolbar buttons, then
 * observes the view model's image list. Each new list runs showImages, which rebuilds the day
 * groups and the pager's list. Tapping a grid cell runs openImage, which sets viewMode to 1 and
 * swaps the grid for the pager. Back sets viewMode to 0 and reruns the selection callback so the
 * toolbar follows the grid's selection again.
 */
package com.map.photoeditor.ui.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.map.photoeditor.R;
import com.map.photoeditor.pojo.Image;

import java.util.ArrayList;
import java.util.List;

import app.creation.adapter.GalleryPagerAdapter;
import app.creation.adapter.PhotoAdapter;
import app.creation.ui.ToggleGalleryOption;
import app.creation.ui.YourCreationClickListener;
import app.databinding.ActivityYourCreationBinding;
import app.images.viewmodel.ImageListViewModel;
import app.pdf.create.FormatHelper;
import kotlin.Unit;

/**
 * The images the app saved: a grid grouped by day (viewMode 0) and a pager over one image at a
 * time (viewMode 1). Back from the pager returns to the grid.
 */
public class YourCreationActivity extends AppCompatActivity {
    /**
     * Number of grid columns, which is also the span a date header takes so it fills a row.
     */
    private static final int SPAN_COUNT = 3;
    public ActivityYourCreationBinding binding;
    public int viewMode;
    public ImageListViewModel viewModel;
    public PhotoAdapter photoAdapter;
    public GalleryPagerAdapter galleryPagerAdapter;

    public static ActivityYourCreationBinding bindingOf(YourCreationActivity activity) {
        return activity.binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_your_creation, null);
        setContentView(root);
        // The binding is built by hand from findViewById, so each id must exist in
        // activity_your_creation or that binding field is null.
        binding = new ActivityYourCreationBinding(root, root.findViewById(R.id.rvPhotos), root.findViewById(R.id.toolbar),
                root.findViewById(R.id.ivAlbum), root.findViewById(R.id.ivShare), root.findViewById(R.id.ivCancel),
                root.findViewById(R.id.vpGallery));

        // The adapter's callbacks are Kotlin function types, so each lambda returns Unit.INSTANCE.
        photoAdapter = new PhotoAdapter(image -> {
            openImage(image);
            return Unit.INSTANCE;
        });
        photoAdapter.setOnSelectionChanged(new ToggleGalleryOption(this));
        GridLayoutManager layoutManager = new GridLayoutManager(this, SPAN_COUNT);
        // A date header takes the whole row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return photoAdapter.getItemViewType(position) == PhotoAdapter.TYPE_HEADER ? SPAN_COUNT : 1;
            }
        });
        binding.rvPhotos.setLayoutManager(layoutManager);
        binding.rvPhotos.setAdapter(photoAdapter);

        // The pager's scale callback is accepted and ignored.
        galleryPagerAdapter = new GalleryPagerAdapter(this, scale -> Unit.INSTANCE);
        binding.vpGallery.setAdapter(galleryPagerAdapter);

        // One listener class serves all three buttons, told apart by its first argument.
        binding.ivAlbum.setOnClickListener(new YourCreationClickListener(0, this));
        binding.ivCancel.setOnClickListener(new YourCreationClickListener(1, this));
        binding.ivShare.setOnClickListener(new YourCreationClickListener(2, this));
        // Runs the selection callback once with nothing selected, so the toolbar starts in its
        // no-selection state before any image loads.
        photoAdapter.getOnSelectionChanged().invoke();

        viewModel = new ViewModelProvider(this).get(ImageListViewModel.class);
        viewModel.getImages().observe(this, this::showImages);
        viewModel.observeMediaChanges();
    }

    /**
     * Groups the newest-first images by day for the grid and hands them all to the pager. A
     * reload drops the selection, whose images it replaces.
     */
    private void showImages(List<Image> images) {
        photoAdapter.getImageGroups().clear();
        photoAdapter.getSelectedImages().clear();
        String day = null;
        List<Image> group = null;
        for (Image image : images) {
            // dateAdded is multiplied by 1000 to turn seconds into milliseconds, and the yyyyMMdd
            // key groups by calendar day. Only neighbouring images share a group: for days A, A,
            // B, A the result is three groups, [A, A], [B] and [A].
            String imageDay = FormatHelper.formatDate(image.getDateAdded() * 1000, "yyyyMMdd");
            if (!imageDay.equals(day)) {
                day = imageDay;
                group = new ArrayList<>();
                photoAdapter.getImageGroups().add(group);
            }
            // group is never null here, because on the first image day is null, so equals fails
            // and a group is created.
            group.add(image);
        }
        photoAdapter.refresh();
        // In pager mode the callback is skipped so a reload does not reset the pager's toolbar.
        if (viewMode == 0) {
            photoAdapter.getOnSelectionChanged().invoke();
        }
        // The pager gets its own copy of the list, apart from the view model's list.
        galleryPagerAdapter.setImages(new ArrayList<>(images));
        galleryPagerAdapter.notifyDataSetChanged();
    }

    /** Shows the image in the pager, where only share applies. */
    private void openImage(Image image) {
        viewMode = 1;
        // indexOf depends on Image equality, and false jumps straight to the page without
        // scrolling.
        binding.vpGallery.setCurrentItem(galleryPagerAdapter.getImages().indexOf(image), false);
        binding.vpGallery.setVisibility(View.VISIBLE);
        binding.rvPhotos.setVisibility(View.GONE);
        binding.ivAlbum.setVisibility(View.GONE);
        binding.ivCancel.setVisibility(View.GONE);
        binding.ivShare.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        if (viewMode == 1) {
            viewMode = 0;
            binding.vpGallery.setVisibility(View.GONE);
            binding.rvPhotos.setVisibility(View.VISIBLE);
            // The album and cancel buttons that openImage hid are left for the selection callback
            // to show again.
            photoAdapter.getOnSelectionChanged().invoke();
        } else {
            super.onBackPressed();
        }
    }
}

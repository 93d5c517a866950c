/*
 * Shows a full-screen dialog for choosing a sticker, either from one of seven asset-backed tabs or
 * from an image picked through the system content picker. The constructor registers the picker
 * launcher, onCreateView builds the binding, and onViewCreated then wires the toolbar and the
 * pager, so the binding must exist before onViewCreated runs. Both sources end the same way: the
 * dialog dismisses itself and passes a path to stickerListener, with isAsset true for a grid
 * sticker and false for a picked image's URI string. If stickerListener is null, a choice does
 * nothing and the dialog stays open.
 */
package app.sticker.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.map.photoeditor.R;

import app.callback.ImageSourceListener;
import app.databinding.AddStickerDialogBinding;

/**
 * The dialog fragment with Sticker
 */
public final class StickerDialogFragment extends DialogFragment {

    /**
     * The simple class name, used by show as the fragment tag.
     */
    public static final String TAG = StickerDialogFragment.class.getSimpleName();

    /**
     * Read only when a choice is made, not when the dialog is built, so callers can assign it
     * after show returns.
     */
    public ImageSourceListener stickerListener;
    public AddStickerDialogBinding binding;

    /**
     * Opens the system content picker; its result arrives in the callback registered in the
     * constructor.
     */
    public final ActivityResultLauncher<String> pickImageLauncher;

    public StickerDialogFragment() {
        // Registering a launcher field before your Fragment is created
        pickImageLauncher = registerForActivityResult(
                new ActivityResultContracts.GetContent(),
                imageUri -> {
                    // Cancelling the picker gives a null URI, which leaves the dialog open.
                    if (imageUri == null || stickerListener == null) return;
                    // Dismissing before notifying means the listener runs while the dialog is
                    // already closing.
                    dismiss();
                    stickerListener.onImageChosen(imageUri.toString(), false);
                }
        );
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.add_sticker_dialog, container, false);
        // Bind the required views; the id of the first missing one is reported
        int missingId = R.id.tabStickerType;
        TabLayout tabStickerType = (TabLayout) view.findViewById(R.id.tabStickerType);
        if (tabStickerType != null) {
            // missingId is advanced just before each lookup, so if the toolbar is absent the
            // exception names R.id.toolBar rather than the tab layout.
            missingId = R.id.toolBar;
            Toolbar toolBar = (Toolbar) view.findViewById(R.id.toolBar);
            if (toolBar != null) {
                missingId = R.id.vpSticker;
                ViewPager2 vpSticker = (ViewPager2) view.findViewById(R.id.vpSticker);
                if (vpSticker != null) {
                    // The inflated root is cast to LinearLayout, so the layout's root element must
                    // be one.
                    LinearLayout root = (LinearLayout) view;
                    binding = new AddStickerDialogBinding(root, tabStickerType, toolBar, vpSticker);
                    return root;
                }
            }
        }
        // Reached only when a lookup returned null; the message carries the full resource name of
        // the first missing id.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // The window fills the screen in both directions; the
                // transparent background removes the default dialog frame.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Back navigation dismisses the dialog through BackNavigationListener.
        binding.toolBar.setNavigationOnClickListener(new BackNavigationListener(this));
        binding.toolBar.inflateMenu(R.menu.sticker_menu_option);
        // Menu items are handled by StickerMenuClickListener, whose browse action uses
        // pickImageLauncher.
        binding.toolBar.setOnMenuItemClickListener(new StickerMenuClickListener(this));
        /*
         * Setup sticker layout
         * */
        StickerPagerAdapter adapter = new StickerPagerAdapter(this);
        binding.vpSticker.setAdapter(adapter);
        // The mediator takes each tab's text from the adapter's tabTitles, so tab labels and pages
        // share the same order.
        new TabLayoutMediator(binding.tabStickerType, binding.vpSticker,
                new StickerTabConfigurator(adapter)).attach();
    }

    public final class StickerPagerAdapter extends FragmentStateAdapter {
        /**
         * Each title is both a tab label and the asset folder listed by that page; for example
         * position 1 gives the label and folder "hat".
         */
        public String[] tabTitles = new String[]{"beard", "hat", "hair", "glasses",
                "tattoo", "fun", "emoji"};

        public StickerPagerAdapter(Fragment fragment) {
            super(fragment);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            Bundle data = new Bundle();
            // The key must match the one StickerGridFragment reads in onCreateView.
            data.putString("extra_input_sticker_type", tabTitles[position]);

            StickerGridFragment fragment = new StickerGridFragment();
            fragment.setArguments(data);
            // A tap in the grid closes the dialog, then hands the sticker to the dialog's
            // listener, as a picked image does.
            fragment.stickerListener = (imagePath, isAsset) -> {
                if (stickerListener == null) return;
                dismiss();
                stickerListener.onImageChosen(imagePath, isAsset);
            };
            return fragment;
        }

        @Override
        public int getItemCount() {
            // One page per title, so seven pages.
            return tabTitles.length;
        }
    }

    public final static class StickerTabConfigurator
            implements TabLayoutMediator.TabConfigurationStrategy {
        public final StickerPagerAdapter adapter;

        public StickerTabConfigurator(StickerPagerAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public final void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
            tab.setText(this.adapter.tabTitles[position]);
        }
    }

    /**
     * Adds the dialog to the activity's fragment manager under TAG and returns the new instance.
     */
    public static StickerDialogFragment show(@NonNull AppCompatActivity appCompatActivity) {
        final StickerDialogFragment fragment = new StickerDialogFragment();
        FragmentManager fragmentManager = appCompatActivity.getSupportFragmentManager();
        final String fragmentTag = TAG;
        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(fragment, fragmentTag);
            transaction.commit();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return fragment;
    }
}

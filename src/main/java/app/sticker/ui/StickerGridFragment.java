/*
 * Shows the sticker images of one asset folder as a four-column grid. onCreateView reads the
 * folder name from the "extra_input_sticker_type" argument, stores the host activity, and builds
 * StickerAssetAdapter, which lists the folder once when constructed. Each bound cell loads its
 * image with Glide from an android_asset URI and gets a StickerItemClickListener for its position,
 * which reports the tap to stickerListener.
 */
package app.sticker.ui;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.map.photoeditor.R;

import java.io.File;
import java.io.IOException;

import app.callback.ImageSourceListener;

/**
 * A fragment showing a grid of the sticker images of one sticker type.
 */
public class StickerGridFragment extends Fragment {

    public static final int DEFAULT_POSITION = 0;
    /**
     * Set in onCreateView before the adapter is built, because the adapter's constructor lists
     * assets through it.
     */
    public Activity activity;

    public ImageSourceListener stickerListener;
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_sticker, container, false);
        activity = getActivity();
        recyclerView = rootView.findViewById(R.id.rvSticker);

        // Set the adapter
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        recyclerView.setLayoutManager(layoutManager);

        final Bundle args = getArguments();
        // Set by the dialog's pager; with no arguments this line throws NullPointerException.
        final String stickerType = args.getString("extra_input_sticker_type");

        final StickerAssetAdapter adapter = new StickerAssetAdapter(stickerType);
        recyclerView.setAdapter(adapter);

        return rootView;
    }

    public class StickerAssetAdapter extends RecyclerView.Adapter<StickerAssetAdapter.StickerViewHolder> {

        /**
         * Bare file names inside folder, not full paths.
         */
        public String[] fileNames;
        public String folder;

        public StickerAssetAdapter(String folder) {
            this.folder = folder;

            String[] files = null;
            try {
                files = activity.getAssets().list(folder);
            } catch (IOException ignore) {
            }
            fileNames = files;
        }

        /**
         * Lets StickerItemClickListener read the enclosing fragment's current stickerListener.
         */
        StickerGridFragment getFragment() {
            return StickerGridFragment.this;
        }

        @Override
        public void onBindViewHolder(@NonNull StickerViewHolder holder, int position) {
            String fileUriPath = "file:///android_asset/" + folder + File.separator +
                    fileNames[position];

            Activity activity = StickerGridFragment.this.activity;
            Glide.with(activity)
                    .load(Uri.parse(fileUriPath))
                    .into(holder.imageView);
            // A new listener is set on every bind because holders are recycled across positions.
            holder.imageView.setOnClickListener(new StickerItemClickListener(this, position));
        }

        @Override
        public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.sticker_layout, parent, false);
            return new StickerViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return fileNames == null ? 0 : fileNames.length;
        }

        public class StickerViewHolder extends RecyclerView.ViewHolder {

            public ImageView imageView;

            public StickerViewHolder(View view) {
                super(view);
                imageView = view.findViewById(R.id.ivSticker);
            }
        }

    } // End of inner classes
}

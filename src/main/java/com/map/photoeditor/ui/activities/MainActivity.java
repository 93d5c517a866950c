/*
 * Hosts a photo editor screen: it reads an image URI from the intent, loads it with Glide into a
 * hidden ImageView, and hands the bitmap to a StickerManager, which owns the editor view, the undo
 * and redo lists and the brush layer. A tab strip opens the tools for crop, text, stickers,
 * filters, blur and painting. Touches and selection callbacks from the editor then pick which
 * option panel is visible through hideShowOption, which hides every panel before showing one.
 * Toolbar clicks all arrive in onClick. Undo and redo move views between the editor's addedViews
 * and redoViews lists. Saving first needs the storage permission under request code 101, and it is
 * retried from onRequestPermissionsResult.
 */
package com.map.photoeditor.ui.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.internal.common.CrashlyticsController;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.crashlytics.internal.common.WriteToLogRunnable;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import com.map.photoeditor.R;
import com.map.photoeditor.editor.PhotoEditorView;
import com.map.photoeditor.view.ColorSeekBar;

import app.util.AppUtils;

import app.ads.AdsManager;
import app.ads.BitmapUtilsKt;
import app.ads.DialogUtilsKt;
import app.ads.dialog.LoadingDialog;
import app.callback.ImageSourceListener;
import app.callback.Marker;
import photoeditor.sticker.BrushDrawingView;
import photoeditor.sticker.BrushViewChangeListener;
import app.toolkit.editor.core.EditorListener;
import app.toolkit.editor.core.SaveImageTask;
import photoeditor.sticker.StickerManager;
import app.creation.ui.AddImageListener;
import app.creation.ui.AddTextListener;
import app.creation.ui.BrushColorListener;
import app.creation.ui.ColorFilterListener;
import app.creation.ui.ExitDialogClickListener;
import app.creation.ui.SaveClickTask;
import app.creation.ui.TaskClickListener;
import app.creation.ui.UriResultListener;
import app.toolkit.editor.ui.activities.ThumbnailTarget;
import app.creation.ui.ToolbarCallback;
import app.toolkit.editor.ui.dialogs.CropDialogFragment;
import app.sticker.ui.StickerDialogFragment;
import app.toolkit.editor.ui.dialogs.TextEditorDialogFragment;
import app.ui.BrushPropertiesDialog;
import app.ui.FontPickerDialog;
import app.ui.RatePromptHelper;

import java.util.List;

/**
 * Serves as the click listener for every toolbar view and as the color picker's listener for text
 * color. onCreate also sets it as the editor's listener, so it receives the editor's touch and
 * selection callbacks.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, EditorListener, ColorPickerDialogListener {

    /**
     * Created in onCreate from this activity; the resume, pause, stop and destroy callbacks
     * forward to it, and the default click branch shows an interstitial through it.
     */
    public AdsManager activityHelper;
    public PhotoEditorView photoEditorView;

    //text changer options layout
    public LinearLayout textOptionLayout, fontColorLayout, fontFormatLayout, fontIncrementLayout, fontDecrementLayout, textAlignmentLayout, paintOptionLayout;

    //text alignment icon
    public ImageView textAlignmentIcon, visibilityIcon, brushIcon, eraserIcon;

    // save and cancel buttons
    public TextView saveText, cancelText;

    //option layouts for stickers, blur and filters
    public LinearLayout stickerOptionLayout, blurOptionLayout, filterOptionLayout;
    public SeekBar opacitySeekBar, imageOpacitySeekBar, blurRadiusSeekBar;
    /**
     * Built once in onCreate before anything else uses it; every handler here dereferences it
     * without a null check.
     */
    public StickerManager editor;

    //brush property
    public int brushSize = 25;
    /**
     * Together with brushSize and brushColor, this is read only when the paint tab opens, where
     * the three values become the brush dialog's arguments.
     */
    public int brushOpacity = 0;
    public int brushColor = Color.BLACK;

    public ColorSeekBar colorSlider;
    /**
     * Assigned in onCreate after loadImage has already started, so the image-ready callback checks
     * it for null and skips the thumbnail load when it is not set yet.
     */
    public FilterAdapter filterAdapter;
    public RecyclerView filtersRecyclerView;
    /**
     * Starting progress of the blur seek bar; blurChangeListener ignores progress changes, so
     * setting it starts no blur.
     */
    public static final int defaultValue = 0;

    /**
     * Adjust the opacity of the selected text and Image object
     */
    public SeekBar.OnSeekBarChangeListener opacityChangeListener = new SeekBar.OnSeekBarChangeListener() {
        // Shared by the text opacity bar and the image opacity bar; it treats progress as a
        // percentage, so progress 40 gives alpha 0.4. fromUser is not checked, so setProgress
        // calls made in code also reach here.
        @Override
        public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
            // When no sticker is selected there is no content view, and the change is dropped.
            if (editor.getContentView() != null) {
                if (editor.getContentView() instanceof TextView || editor.getContentView() instanceof ImageView) {
                    editor.getContentView().setAlpha(progress / 100f);
                }
            }
        }

        @Override
        public void onStartTrackingTouch(final SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(final SeekBar seekBar) {

        }
    };

    /**
     * Adjust radius of blur effect on ImageView
     */
    public SeekBar.OnSeekBarChangeListener blurChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(final SeekBar seekBar) {

        }

        // Blur runs only when the drag ends, not on every progress step, because each run starts a
        // BlurTask.
        @Override
        public void onStopTrackingTouch(final SeekBar seekBar) {
            StickerManager stickerManager = editor;
            int progress = seekBar.getProgress();
            // The blur always starts from originalBitmap, the bitmap stored at load time, so
            // moving the bar from 10 to 5 blurs the loaded image with radius 5 instead of blurring
            // an already blurred image.
            stickerManager.new BlurTask(stickerManager.originalBitmap, progress).execute();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        activityHelper = new AdsManager(this);
        // May be null if the intent lacks the extra; the same value goes to the sticker config and
        // to loadImage.
        final Uri imageUri = getIntent().getParcelableExtra("result_uri");

        colorSlider = findViewById(R.id.colorSlider);
        colorSlider.setOnColorChangeListener(new ColorFilterListener(this));

        RatePromptHelper.onActivityCreate(this);
        photoEditorView = findViewById(R.id.photoEditorView);

        StickerManager.StickerConfig stickerConfig = new StickerManager.StickerConfig(this, photoEditorView, imageUri);
        stickerConfig.brushEnabled = true;

        // Built before loadImage runs, because the load callback writes imageUri and
        // originalBitmap into this object.
        editor = new StickerManager(stickerConfig, null);

        editor.listener = this;
        // Starts loading before the views below are looked up; the callback depends only on editor
        // and the null-checked filterAdapter.
        loadImage(imageUri);

        //initialize the items of sticker options layout
        textOptionLayout = findViewById(R.id.llTextOption);
        fontColorLayout = findViewById(R.id.llFontColor);
        fontFormatLayout = findViewById(R.id.llFontFormat);
        paintOptionLayout = findViewById(R.id.llPaintOption);
        fontIncrementLayout = findViewById(R.id.llFontIncrement);
        fontDecrementLayout = findViewById(R.id.llFontDecrement);
        textAlignmentLayout = findViewById(R.id.llTextAlignment);
        textAlignmentIcon = findViewById(R.id.ivTextAlignment);


        //initialize views for save and cancel textview
        saveText = findViewById(R.id.tvSave);
        cancelText = findViewById(R.id.tvCancel);

        stickerOptionLayout = findViewById(R.id.llStickerOption);
        blurOptionLayout = findViewById(R.id.llBlurOption);
        filterOptionLayout = findViewById(R.id.llFilterOption);

        visibilityIcon = findViewById(R.id.ivVisibility);

        brushIcon = findViewById(R.id.ivBrush);
        eraserIcon = findViewById(R.id.ivEraser);

        //set listener to text option item.
        fontColorLayout.setOnClickListener(this);
        fontFormatLayout.setOnClickListener(this);
        fontIncrementLayout.setOnClickListener(this);
        fontDecrementLayout.setOnClickListener(this);
        textAlignmentLayout.setOnClickListener(this);

        //set listener to save and cancel button.
        saveText.setOnClickListener(this);
        cancelText.setOnClickListener(this);

        visibilityIcon.setOnClickListener(this);

        brushIcon.setOnClickListener(this);
        eraserIcon.setOnClickListener(this);

        opacitySeekBar = findViewById(R.id.sbOpacity);
        opacitySeekBar.setOnSeekBarChangeListener(opacityChangeListener);
        // Setting progress after attaching the listener fires onProgressChanged, which does
        // nothing while no sticker is selected.
        opacitySeekBar.setProgress(100);

        imageOpacitySeekBar = findViewById(R.id.sbImageOpacity);
        imageOpacitySeekBar.setOnSeekBarChangeListener(opacityChangeListener);
        imageOpacitySeekBar.setProgress(100);

        blurRadiusSeekBar = findViewById(R.id.sbBlurRadius);
        blurRadiusSeekBar.setOnSeekBarChangeListener(blurChangeListener);
        blurRadiusSeekBar.setProgress(defaultValue);

        filtersRecyclerView = findViewById(R.id.rvFilters);
        // Filter previews scroll sideways in one row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false);
        filtersRecyclerView.setLayoutManager(layoutManager);
        filterAdapter = new FilterAdapter();
        filtersRecyclerView.setAdapter(filterAdapter);

        findViewById(R.id.ivUndo).setOnClickListener(this);
        findViewById(R.id.ivRedo).setOnClickListener(this);

        // The tab listener; the helper listeners created below receive this panel and not the
        // activity.
        ToolsPanel tabSelectedListener = new ToolsPanel() {
            // Selecting and reselecting both run the same switch on the tab position; unselecting
            // does nothing.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                selectTab(tab.getPosition());
            }

            // Positions map to tools in tab order: 0 crop, 1 new text, 2 new sticker, 3 filter
            // panel, 4 blur panel, 5 paint.
            private void selectTab(int position) {
                switch (position) {
                    case 0: {
                        // The crop dialog works on the editor's current imageUri, and
                        // UriResultListener receives its result.
                        Uri originalUri = editor.imageUri;
                        UriResultListener cropCompleted = new UriResultListener(this);
                        CropDialogFragment cropFragment = new CropDialogFragment();
                        cropFragment.cropCompleted = cropCompleted;
                        cropFragment.originalUri = originalUri;
                        FragmentManager manager = getSupportFragmentManager();
                        // Committing a transaction after the activity state is saved throws
                        // IllegalStateException; the exception is caught here and the crop dialog
                        // is not shown.
                        try {
                            FragmentTransaction transaction = manager.beginTransaction();
                            transaction.add(cropFragment, CropDialogFragment.TAG);
                            transaction.commit();
                        } catch (IllegalStateException ex) {
                            // record the failure in Crashlytics
                            FirebaseApp firebaseApp = FirebaseApp.getInstance();
                            firebaseApp.checkNotDeleted();
                            FirebaseCrashlytics crashlytics = firebaseApp.componentRuntime.get(FirebaseCrashlytics.class);
                            if (crashlytics == null) {
                                throw new NullPointerException("FirebaseCrashlytics component is not present.");
                            }
                            String message = ex.toString();
                            CrashlyticsCore core = crashlytics.core;
                            long timestamp = System.currentTimeMillis() - core.startTime;
                            CrashlyticsController controller = core.controller;
                            controller.backgroundWorker.submit(new WriteToLogRunnable(controller, timestamp, message));
                        }
                        break;
                    }
                    case 1: {
                        // Opens the text editor with empty text in white; AddTextListener handles
                        // the finished text.
                        TextEditorDialogFragment.showDialog(MainActivity.this, "",
                                ContextCompat.getColor(MainActivity.this, R.color.white)).textEditorListener = new AddTextListener(this);
                        break;
                    }
                    case 2: {
                        // Opens the sticker picker; AddImageListener receives the chosen image.
                        StickerDialogFragment.show(MainActivity.this).stickerListener = new AddImageListener(this);
                        break;
                    }
                    case 3:
                        // Clears the selection, then shows only the filter panel; hideShowOption
                        // also turns brush mode off because this is not the paint panel.
                        editor.setCurrentSticker(null);
                        hideShowOption(filterOptionLayout);
                        break;
                    case 4:
                        editor.setCurrentSticker(null);
                        hideShowOption(blurOptionLayout);
                        break;
                    case 5: {
                        // Marks the brush icon, enables drawing and passes the current brush
                        // values to the properties dialog as arguments.
                        brushIcon.setSelected(true);
                        eraserIcon.setSelected(false);
                        editor.setBrushDrawingMode(true);
                        int size = brushSize;
                        int opacity = brushOpacity;
                        int colorCode = brushColor;
                        Bundle bundle = new Bundle();
                        bundle.putInt("extra_color_brush_size", size);
                        bundle.putInt("extra_color_opacity_value", opacity);
                        bundle.putInt("extra_color_code", colorCode);
                        BrushPropertiesDialog dialog = new BrushPropertiesDialog();
                        dialog.setArguments(bundle);
                        FragmentManager manager = getSupportFragmentManager();
                        try {
                            FragmentTransaction transaction = manager.beginTransaction();
                            transaction.add(dialog, BrushPropertiesDialog.TAG);
                            transaction.commit();
                        } catch (IllegalStateException ex) {
                            // If the commit fails, only the stack trace is printed; the dialog is
                            // still stored and given its listener below.
                            ex.printStackTrace();
                        }
                        brushFragment = dialog;
                        brushFragment.listener = new BrushColorListener(this);
                        // Passing the paint panel keeps brush mode on, since hideShowOption
                        // disables it only for other panels.
                        hideShowOption(paintOptionLayout);
                        break;
                    }
                }
            }
        };
        ((TabLayout) findViewById(R.id.tabEditOptions)).addOnTabSelectedListener(tabSelectedListener);
        // A tap on the background container deselects the current sticker through onClick.
        findViewById(R.id.mainContainer).setOnClickListener(this);
    }

    /**
     * The brush dialog opened last from the paint tab, with its BrushColorListener attached.
     */
    public BrushPropertiesDialog brushFragment;

    /**
     * When hasPermissions returns false nothing is saved here; saving resumes only through
     * onRequestPermissionsResult with code 101. On success a loading dialog is shown and handed to
     * ToolbarCallback together with the save task.
     */
    @SuppressLint("MissingPermission")
    public final void saveImage() {
        if (AppUtils.hasPermissions(this, getString(R.string.allow_access_to_storage),
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101)) {
            LoadingDialog loadingDialog = new LoadingDialog(MainActivity.this, getString(R.string.saving_image));
            loadingDialog.display();
            new SaveImageTask(editor, getApplication(), new ToolbarCallback(MainActivity.this, loadingDialog))
                    .execute();
        }
    }

    /**
     * Shows one preview per filter index. Each preview is the shared thumbnail passed through the
     * editor's applyFilter with the row position as the filter type.
     */
    public class FilterAdapter extends RecyclerView.Adapter {

        public Bitmap thumbnail;
        /**
         * Gives helpers that receive this adapter, such as TaskClickListener, access to the
         * activity.
         */
        public final MainActivity activity = MainActivity.this;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_item_layout, parent, false);
            return new FilterViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FilterViewHolder viewHolder = (FilterViewHolder) holder;
            // The row position doubles as the filter type, so row 4 shows filter 4, stores 4 as
            // the view tag and hands 4 to its click task.
            viewHolder.filterImage.setImageBitmap(editor.applyFilter(thumbnail, position));
            viewHolder.filterImage.setTag(position);
            viewHolder.filterImage.setOnClickListener(new TaskClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            // A fixed count, so positions 0 to 18 are the only filter types ever requested.
            return 19;
        }

        public class FilterViewHolder extends RecyclerView.ViewHolder {

            public ImageView filterImage;

            public FilterViewHolder(View itemView) {
                super(itemView);
                filterImage = itemView.findViewById(R.id.ivFilter);
            }
        }
    }

    /**
     * Load the image through the hidden view and hand the bitmap to the editor
     */
    public final void loadImage(final Uri uri) {
        ((ImageView) findViewById(R.id.ivHidden)).setImageBitmap(null);
        // Glide loads the full bitmap with the hidden ImageView as its target; the listener copies
        // the result into the editor.
        RequestBuilder<Bitmap> requestBuilder = Glide.with(this).asBitmap().load(uri);
        ExitDialog requestListener = new ExitDialog() {
            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                Bitmap bitmap = resource;
                final StickerManager stickerManager = editor;
                // Stores the new URI and bitmap, then reapplies the last filter if one is set,
                // otherwise the last blur, otherwise shows the bitmap as it is; -1 marks "none",
                // and a filter wins over a blur. For example, with lastFilterType 3 the new bitmap
                // appears already filtered with type 3.
                stickerManager.imageUri = uri;
                stickerManager.originalBitmap = bitmap;

                if (stickerManager.lastFilterType != -1) {
                    stickerManager.new FilterTask(bitmap,
                            stickerManager.lastFilterType).execute();
                } else if (stickerManager.lastBlurRadius != -1) {
                    stickerManager.new BlurTask(bitmap,
                            stickerManager.lastBlurRadius).execute();
                } else {
                    stickerManager.editorView.getSource().setImageBitmap(bitmap);
                }
                FilterAdapter adapter = filterAdapter;
                // Returning true tells Glide the resource was handled, so Glide does not set it on
                // the hidden view, which stays blank.
                if (adapter == null) return true;
                // load a small thumbnail for the filter previews
                RequestBuilder<Bitmap> thumbnailRequest = Glide.with(MainActivity.this).asBitmap();
                // Requests a second copy of the same image sized 100 by 100 for the filter
                // previews; ThumbnailTarget receives the adapter.
                thumbnailRequest.load(MainActivity.this.editor.imageUri);
                thumbnailRequest.into(new ThumbnailTarget(adapter, 100, 100));
                return true;
            }

            @Override
            public boolean onLoadFailed(GlideException exception, Object model, Target<Bitmap> target, boolean isFirstResource) {
                // Shows a one-button error dialog whose click listener receives this request
                // listener; returning false lets Glide go on to notify the target of the failure
                // as usual.
                DialogUtilsKt.showDialog(MainActivity.this, null, "Unable to load image, Please try again.", "Ok", new ExitDialogClickListener(this));
                return false;
            }
        };

        // The listener is attached before into(), because into() starts the request.
        requestBuilder.listener(requestListener);
        requestBuilder.into((ImageView) findViewById(R.id.ivHidden));
    }

    @Override
    public void onDialogDismissed(int dialogId) {
    }

    @Override
    public void onColorSelected(int dialogId, int color) {
        //set text color value
        if (editor.getContentView() != null) {
            if (editor.getContentView() instanceof TextView) {
                ((TextView) editor.getContentView()).setTextColor(color);
            }
        }
    }

    /**
     * on touch of photo editor view(register all touch)
     *
     * @param motionEvent motion event
     */
    public void onEditorTouch(MotionEvent motionEvent) {
        // Masking drops the pointer index bits, so multi-touch moves and ups fall into these cases
        // too.
        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE:
                // Any drag hides every panel, and because null is passed, hideShowOption also
                // calls setBrushDrawingMode(false) and hides the paint panel.
                hideShowOption(null);
                break;

            case MotionEvent.ACTION_UP:
                //show text options
                View contentView = editor.getContentView();
                if (contentView instanceof TextView) {
                    hideShowOption(textOptionLayout);
                } else if (contentView instanceof ImageView) {
                    hideShowOption(stickerOptionLayout);
                }
                BrushDrawingView brushView = editor.brushView;
                // If the brush layer still reports drawing mode, the paint panel is shown again,
                // since the move branch hid it.
                if (brushView != null && brushView.getBrushDrawingMode()) {
                    //keep paint menu visible even after moving touch on editor
                    paintOptionLayout.setVisibility(View.VISIBLE);
                }
                break;
        }

    }


    @Override
    public void onClick(View view) {
        // Read once before the switch; the text option cases act only when this is a TextView.
        View contentView = editor.getContentView();
        // Every click is reported to the rate prompt helper before it is handled.
        RatePromptHelper.onUserClick(this);
        switch (view.getId()) {
            case R.id.ivRedo: {
                // restore the last undone view or brush stroke
                StickerManager stickerManager = editor;
                // Redo looks at the newest redoViews entry. For the brush layer, it moves one
                // stroke from redoPaths back to drawnPaths, tells the layer's change listener
                // through onViewAdd, and returns without changing redoViews itself.
                if (stickerManager.redoViews.size() > 0) {
                    List<View> redoViews = stickerManager.redoViews;
                    View redoView = redoViews.get(redoViews.size() - 1);
                    if (redoView instanceof BrushDrawingView) {
                        BrushDrawingView brushView = stickerManager.brushView;
                        if (brushView != null) {
                            if (brushView.redoPaths.size() > 0) {
                                List<BrushDrawingView.DrawnPath> drawnPaths = brushView.drawnPaths;
                                List<BrushDrawingView.DrawnPath> redoPaths = brushView.redoPaths;
                                drawnPaths.add(redoPaths.remove(redoPaths.size() - 1));
                                brushView.invalidate();
                            }
                            BrushViewChangeListener changeListener = brushView.changeListener;
                            if (changeListener != null) {
                                changeListener.onViewAdd(brushView);
                            }
                        }
                        return;
                    }
                    // A non-brush view is popped from redoViews, put back into the editor view and
                    // appended to addedViews, so the next undo removes it again.
                    List<View> pendingViews = stickerManager.redoViews;
                    pendingViews.remove(pendingViews.size() - 1);
                    stickerManager.editorView.addView(redoView);
                    stickerManager.addedViews.add(redoView);
                }
                break;
            }

            case R.id.ivUndo: {
                // remove the last added view or brush stroke
                StickerManager stickerManager = editor;
                // Undo mirrors redo. For the brush layer, the newest stroke moves to redoPaths,
                // then the change listener is cast to StickerManager and its newest addedViews
                // entry moves to redoViews. For example, with addedViews [text, brush] and 3
                // strokes, one undo leaves 2 strokes, addedViews [text] and redoViews [brush].
                if (stickerManager.addedViews.size() > 0) {
                    List<View> addedViews = stickerManager.addedViews;
                    View lastView = addedViews.get(addedViews.size() - 1);
                    if (lastView instanceof BrushDrawingView) {
                        BrushDrawingView brushView = stickerManager.brushView;
                        if (brushView != null) {
                            if (brushView.drawnPaths.size() > 0) {
                                List<BrushDrawingView.DrawnPath> redoPaths = brushView.redoPaths;
                                List<BrushDrawingView.DrawnPath> drawnPaths = brushView.drawnPaths;
                                redoPaths.add(drawnPaths.remove(drawnPaths.size() - 1));
                                brushView.invalidate();
                            }
                            BrushViewChangeListener changeListener = brushView.changeListener;
                            if (changeListener != null) {
                                StickerManager owner = (StickerManager) changeListener;
                                if (owner.addedViews.size() > 0) {
                                    List<View> ownerViews = owner.addedViews;
                                    View removedView = ownerViews.remove(ownerViews.size() - 1);
                                    // The brush layer is not removed from the editor view, so its
                                    // remaining strokes stay on screen.
                                    if (!(removedView instanceof BrushDrawingView)) {
                                        owner.editorView.removeView(removedView);
                                    }
                                    owner.redoViews.add(removedView);
                                }
                            }
                        }
                        return;
                    }
                    // Any other view is popped, taken out of the editor view and kept in redoViews
                    // so it can be re-added later.
                    List<View> currentViews = stickerManager.addedViews;
                    currentViews.remove(currentViews.size() - 1);
                    stickerManager.editorView.removeView(lastView);
                    stickerManager.redoViews.add(lastView);
                }
                break;
            }

            // Switches back from the eraser by re-enabling normal drawing mode.
            case R.id.ivBrush:
                brushIcon.setSelected(true);
                eraserIcon.setSelected(false);
                editor.setBrushDrawingMode(true);
                break;

            case R.id.ivEraser: {
                // switch the brush paint to clearing mode
                BrushDrawingView brushView = editor.brushView;
                if (brushView != null) {
                    brushView.brushDrawMode = true;
                    brushView.drawPaint.setStrokeWidth(brushView.eraserSize);
                    brushView.drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                }
                eraserIcon.setSelected(true);
                brushIcon.setSelected(false);
                break;
            }

            // The visibility icon and a tap on the background both just clear the sticker
            // selection.
            case R.id.ivVisibility:
            case R.id.mainContainer:
                //deselect the current sticker
                editor.setCurrentSticker(null);
                break;

            // Cancel goes through the same confirmation dialog as the back button.
            case R.id.tvCancel:
                onBackPressed();
                break;

            // Text formatting buttons are ignored unless the selected sticker is a TextView, so
            // the helpers below can cast without checking.
            case R.id.llFontColor:
                if (contentView instanceof TextView) {
                    showFontColor();
                }
                break;

            case R.id.llFontFormat:
                if (contentView instanceof TextView) {
                    showFontFormats();
                }
                break;

            case R.id.llFontIncrement:
                if (contentView instanceof TextView) {
                    increaseTextSize();
                }
                break;

            case R.id.llFontDecrement:
                if (contentView instanceof TextView) {
                    decreaseTextSize();
                }
                break;

            case R.id.llTextAlignment:
                if (contentView instanceof TextView) {
                    changeTextAlign();
                }
                break;
            // Of the views registered in onCreate, only tvSave has no case, so a save click lands
            // here and runs SaveClickTask after the interstitial.
            default:
                activityHelper.showInterstitial(new SaveClickTask(this, view));
                break;
        }

    }

    /**
     * Cycle the text alignment:
     * center to left, left to right, right to center
     */
    private void changeTextAlign() {
        // Cycles center, left, right and back to center, and updates the icon to match.
        TextView textInputEditText = (TextView) editor.getContentView();
        int gravity = textInputEditText.getGravity();
        // Temporary new value with check vertical center
        int temp;
        // Exact CENTER is compared whole; any other gravity keeps only its horizontal bits. For
        // example, LEFT|CENTER_VERTICAL (3|16 = 19) masks to 3 (LEFT) and becomes RIGHT.
        // CENTER_HORIZONTAL|TOP (1|48) masks to 1, matches no case, and is left unchanged.
        if (gravity != Gravity.CENTER)
            temp = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        else
            temp = gravity;

        switch (temp) {
            case Gravity.CENTER: {
                textInputEditText.setGravity(Gravity.LEFT);
                textAlignmentIcon.setImageResource(R.drawable.text_left_alignment);
                break;
            }

            case Gravity.LEFT: {
                textInputEditText.setGravity(Gravity.RIGHT);
                textAlignmentIcon.setImageResource(R.drawable.text_right_alignment);
                break;
            }

            case Gravity.RIGHT: {
                textInputEditText.setGravity(Gravity.CENTER);
                textAlignmentIcon.setImageResource(R.drawable.text_center_alignment);
                break;
            }

        }
    }

    /**
     * Decrease text size of TextView
     */
    private void decreaseTextSize() {
        TextView textInputEditText = (TextView) editor.getContentView();
        // getTextSize is in pixels while setTextSize takes sp, so 6 px is removed and the result
        // is divided by the system density. At density 3, 72 px becomes 66 / 3 = 22 sp. The int
        // cast truncates, so at density 2.625, 72 px becomes 25 sp, about 65.6 px. Shrinking stops
        // once the size is 24 px or less.
        if (textInputEditText.getTextSize() > 24) {
            textInputEditText.setTextSize(
                    (int)((textInputEditText.getTextSize() - 6) / Resources.getSystem().getDisplayMetrics().density));
        }
    }

    /**
     * Increase text size of TextView
     */
    private void increaseTextSize() {
        TextView textInputEditText = (TextView) editor.getContentView();
        // Same conversion upward: 6 px added, divided by density and truncated, allowed only while
        // the size is under 148 px.
        if (textInputEditText.getTextSize() < 148) {
            textInputEditText.setTextSize(
                    (int)((textInputEditText.getTextSize() + 6) / Resources.getSystem().getDisplayMetrics().density));
        }
    }

    /**
     * Handed to FontPickerDialog in showFontFormats as the receiver of the chosen font.
     */
    public Marker fontFormatListener = new FontSelectListener();

    /**
     * The tab listener; the tools it opens report back through it.
     */
    public abstract class ToolsPanel implements TabLayout.OnTabSelectedListener {
        /**
         * Exposes the activity to helpers built with this panel, such as UriResultListener,
         * AddTextListener and BrushColorListener.
         */
        public final MainActivity activity = MainActivity.this;
    }

    /**
     * The image load listener; its failure dialog closes the screen.
     */
    public abstract class ExitDialog implements RequestListener<Bitmap> {
        /**
         * Exposes the activity to ExitDialogClickListener, which receives this request listener.
         */
        public final MainActivity activity = MainActivity.this;
    }

    /**
     * The font picker's listener; the picked font goes to the editor's current text.
     */
    public class FontSelectListener implements Marker {
        /**
         * Exposes the activity to code that receives this listener from the font picker.
         */
        public final MainActivity mainActivity = MainActivity.this;
    }

    /**
     * show font format dialog
     */
    private void showFontFormats() {
        // The picker receives the current typeface's toString() as the name of the font in use.
        TextView textInputEditText = (TextView) editor.getContentView();
        FontPickerDialog fontPickerDialog = new FontPickerDialog(this, textInputEditText
                .getTypeface().toString(), fontFormatListener);
        fontPickerDialog.show();
    }

    /**
     * show font color picker
     */
    private void showFontColor() {
        final TextView textInputEditText = (TextView) editor.getContentView();
        // Opens the library color dialog through an argument bundle, pre-filled with the text's
        // current color, with alpha and custom colors allowed and presets off.
        int[] presets = ColorPickerDialog.MATERIAL_COLORS;
        ColorPickerDialog colorPickerDialog = new ColorPickerDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("id", 0);
        bundle.putInt("dialogType", 0);
        bundle.putInt("color", textInputEditText.getCurrentTextColor());
        bundle.putIntArray("presets", presets);
        bundle.putBoolean("alpha", true);
        bundle.putBoolean("allowCustom", true);
        bundle.putBoolean("allowPresets", false);
        bundle.putBoolean("showColorShades", true);
        bundle.putInt("dialogTitle", R.string.cpv_default_title);
        bundle.putInt("colorShape", 1);
        bundle.putInt("presetsButtonText", R.string.cpv_presets);
        bundle.putInt("customButtonText", R.string.cpv_custom);
        bundle.putInt("selectedButtonText", R.string.cpv_select);
        colorPickerDialog.setArguments(bundle);
        colorPickerDialog.setColorPickerDialogListener(this);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(colorPickerDialog, null);
        // commitAllowingStateLoss does not throw after the state is saved, unlike the plain commit
        // used for the tab dialogs.
        transaction.commitAllowingStateLoss();
    }

    /**
     * hide and show option passed on parameter
     * also hide other view and show only passed option view
     * @param optionView option layout to show, or null to hide all
     */
    public void hideShowOption(View optionView) {
        //hide all options
        textOptionLayout.setVisibility(View.GONE);
        stickerOptionLayout.setVisibility(View.GONE);
        blurOptionLayout.setVisibility(View.GONE);
        filterOptionLayout.setVisibility(View.GONE);
        // Panels are matched by view id. The paint panel and brush mode are switched off for every
        // other target, including null, so opening the paint panel never cancels drawing.
        if (optionView == null || optionView.getId() != paintOptionLayout.getId()) {
            editor.setBrushDrawingMode(false);
            paintOptionLayout.setVisibility(View.GONE);
        }
        //show only selected option on view
        if (optionView != null) {
            optionView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Apply bold or italic style on text
     * @param view view to style
     * @param style 1 for bold, 2 for italic, anything else for plain text
     */
    public void applyTextStyle(View view, int style) {
        // If view is textview
        if (view instanceof TextView) {
            // Only TextViews are styled; other views are ignored.
            TextView textInputEditText = (TextView) view;
            CharSequence editData;

            //get text of editor
            switch (style) {
                case 1:
                    // The text is HTML-escaped before being wrapped, so a typed "<" or "&" stays
                    // literal instead of being read as markup.
                    editData = Html.fromHtml("<b>" + TextUtils.htmlEncode(textInputEditText.getText().toString()) + "</b>");
                    break;
                case 2:
                    editData = Html.fromHtml("<i>" + TextUtils.htmlEncode(textInputEditText.getText().toString()) + "</i>");
                    break;
                default:
                    // toString() drops earlier spans, so this restores plain text. For the same
                    // reason, applying italic after bold leaves italic only.
                    editData = textInputEditText.getText().toString();
                    break;
            }

            textInputEditText.setText(editData);
        }

    }

    @Override
    public void onTextEditListener(View view) {
        // Editing a text sticker reopens the text dialog with its current text and color, and
        // onDone writes both back.
        if (view instanceof TextView) {
            final TextView textView = (TextView) view;
            TextEditorDialogFragment.showDialog(this, textView.getText().toString(), textView.getCurrentTextColor())
                    .textEditorListener = new TextEditorDialogFragment.TextEditorListener() {
                @Override
                public void onDone(String text, int colorCode) {
                    textView.setText(text);
                    textView.setTextColor(colorCode);
                }
            };
        }
        if (view instanceof ImageView) {
            final ImageView imageView = (ImageView) view;
            StickerDialogFragment.show(this).stickerListener = new ImageSourceListener() {
                @Override
                public void onImageChosen(String source, boolean builtIn) {
                    // Built-in stickers come from assets by name; other sources are parsed as URIs
                    // and decoded scaled to the size of the editor's source image view.
                    Bitmap bitmap = builtIn ? AppUtils.loadAssetBitmap(MainActivity.this, source)
                            : BitmapUtilsKt.loadScaledBitmap(MainActivity.this, Uri.parse(source),
                            MainActivity.this.photoEditorView.getSource().getWidth(),
                            MainActivity.this.photoEditorView.getSource().getHeight());
                    imageView.setImageBitmap(bitmap);
                }
            };
        }
    }

    /**
     * on text editors current selected sticker change listener (Find current selected view and view to screen)
     *
     * @param currentSticker current view selected
     */
    @Override
    public void onCurrentStickerChangeListener(View currentSticker) {
        // Set options
        if (currentSticker != null) {
            int gravity;
            // if is textview then show textview option
            if (currentSticker instanceof TextView) {
                TextView textInputEditText = (TextView) currentSticker;
                gravity = textInputEditText.getGravity();
                // Uses the same gravity reduction as changeTextAlign, then writes back the reduced
                // gravity and sets the icon to match; a value that matches no case leaves both
                // unchanged.
                int i = (gravity != Gravity.CENTER) ? gravity & Gravity.HORIZONTAL_GRAVITY_MASK : gravity;
                if (i != Gravity.RIGHT) {
                    if (i != Gravity.LEFT) {
                        if (i == Gravity.CENTER) {
                            textInputEditText.setGravity(Gravity.CENTER);
                            textAlignmentIcon.setImageResource(R.drawable.text_center_alignment);
                        }
                    } else {
                        textInputEditText.setGravity(Gravity.LEFT);
                        textAlignmentIcon.setImageResource(R.drawable.text_left_alignment);
                    }
                } else {
                    textInputEditText.setGravity(Gravity.RIGHT);
                    textAlignmentIcon.setImageResource(R.drawable.text_right_alignment);
                }

                //show opacity for selected text
                opacitySeekBar.setProgress((int) (textInputEditText.getAlpha() * 100));
                // Reusing the parameter makes the final hideShowOption call show the text panel.
                currentSticker = textOptionLayout;
            } else {
                if (currentSticker instanceof ImageView) {
                    ImageView tempImageView = (ImageView) currentSticker;
                    //show image opacity and edit options for image.
                    hideShowOption(stickerOptionLayout);
                    // Images show their own panel and opacity here and return. Other non-null
                    // views also return, leaving the panels as they are.
                    imageOpacitySeekBar.setProgress((int) (tempImageView.getAlpha() * 100));
                }
                return;
            }
        }

        // A null selection hides every panel and turns brush mode off; a text selection shows the
        // text panel.
        hideShowOption(currentSticker);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 101 is the code saveImage passes; only the first result is checked because one
        // permission is requested, and a grant retries the save.
        if (requestCode == 101 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            saveImage();
        }
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly: Yes dismisses the dialog and finishes, No only
        // dismisses.
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                finish();
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Confirm");
        builder.setMessage("All Your changes will be lost. Are you sure you want to cancel?");
        builder.setPositiveButton("Yes", onClickListener);
        builder.setNegativeButton("No", (dialogInterface, which) -> dialogInterface.dismiss());
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards the lifecycle to the ads helper after the framework call.
        activityHelper.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        activityHelper.onPause(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        activityHelper.onStop(this);
    }

    @Override
    public void onDestroy() {
        // The helper's delegate is destroyed before the framework teardown runs.
        activityHelper.lifecycleDelegate.onDestroy();
        super.onDestroy();
    }
}

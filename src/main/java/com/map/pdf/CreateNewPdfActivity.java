/*
 * Holds the list of images that become PDF pages and wires its buttons and callbacks. Picked
 * images are appended to the PdfImageAdapter's items, and an ItemTouchHelper lets rows be dragged
 * up or down to change page order. Create asks for a document through createDocumentLauncher, and
 * SavePdfTask writes the rows into it in a coroutine while a loading dialog is shown. Helper
 * classes reach the views through bindingOf and get the activity passed to them.
 */
package com.map.pdf;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.map.photoeditor.R;

import java.util.List;

import app.ads.AdsManager;
import app.ads.dialog.LoadingDialog;
import app.pdf.create.ClearPagesClickListener;
import app.pdf.create.CreateDocumentContract;
import app.pdf.create.CreatePdfClickListener;
import app.pdf.create.ImageTouchCallback;
import app.pdf.create.PdfImageAdapter;
import app.pdf.create.PdfImageClickListener;
import app.pdf.create.SavePdfCoroutine;
import app.pdf.create.SelectionUpdater;
import app.pdf.create.StartDraggingHandler;
import app.pdf.create.databinding.ActivityCreateNewPdfBinding;
import app.pdf.create.model.PdfImageItem;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/**
 * Makes one PDF from images the user picks: one page per row, in row order. Rows are reordered by
 * their handles, checked to be deleted, and Create saves them to a document the user names.
 */
public class CreateNewPdfActivity extends AppCompatActivity {
    /**
     * Built in onCreate; its views are used by the helper classes as well as here.
     */
    public ActivityCreateNewPdfBinding binding;
    public AdsManager adsManager;
    public ActivityResultLauncher<String> createDocumentLauncher;
    public ActivityResultLauncher<String> pickImagesLauncher;
    /**
     * The helper is created on the first getValue, which onCreate calls when attaching it; drags
     * are allowed up and down.
     */
    public final Lazy<ItemTouchHelper> itemTouchHelperLazy = LazyKt.lazy(() -> new ItemTouchHelper(new ImageTouchCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0)));

    /**
     * Static accessor for the helper classes that take this activity.
     */
    public static ActivityCreateNewPdfBinding bindingOf(CreateNewPdfActivity activity) {
        return activity.binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_new_pdf);
        binding = new ActivityCreateNewPdfBinding(findViewById(R.id.root), (RecyclerView) findViewById(R.id.rvPdfImages),
                (CheckBox) findViewById(R.id.cbSelectAll), (ImageView) findViewById(R.id.ivDeleteImage), findViewById(R.id.recyclerViewPlaceHolder));
        adsManager = new AdsManager(this);
        // Both launchers must be registered during onCreate, before the activity is started, as
        // the Activity Result API requires.
        createDocumentLauncher = registerForActivityResult(new CreateDocumentContract(), new SavePdfTask(this));
        pickImagesLauncher = registerForActivityResult(new ActivityResultContracts.GetMultipleContents(), this::imagesPicked);

        binding.rvPdfImages.setLayoutManager(new LinearLayoutManager(this));
        // The adapter reports drag starts and selection changes back to this activity through
        // these two callbacks.
        binding.rvPdfImages.setAdapter(new PdfImageAdapter((Function1) new StartDraggingHandler(this), new SelectionUpdater(this)));
        itemTouchHelperLazy.getValue().attachToRecyclerView(binding.rvPdfImages);

        // These four views share PdfImageClickListener; the number passed with each tells its
        // actions apart.
        findViewById(R.id.btnAddImages).setOnClickListener(new PdfImageClickListener(0, this));
        findViewById(R.id.ivAddImage).setOnClickListener(new PdfImageClickListener(1, this));
        binding.cbSelectAll.setOnClickListener(new PdfImageClickListener(2, this));
        binding.ivDeleteImage.setOnClickListener(new PdfImageClickListener(3, this));
        findViewById(R.id.ivClose).setOnClickListener(new ClearPagesClickListener(this));
        findViewById(R.id.btnCreatePdf).setOnClickListener(new CreatePdfClickListener(this));
    }

    public void startDragging(PdfImageAdapter.ImageViewHolder holder) {
        // Each call builds a fresh handler; it holds no state between drags.
        new StartDraggingHandler(this).invoke(holder);
    }

    public void selectionUpdated() {
        new SelectionUpdater(this).invoke();
    }

    /**
     * Each picked image becomes a new unchecked row at the end of the list.
     */
    public void imagesPicked(List<Uri> uris) {
        PdfImageAdapter adapter = (PdfImageAdapter) binding.rvPdfImages.getAdapter();
        // A picker closed without a choice gives an empty list, which adds no rows.
        for (Uri uri : uris) {
            adapter.items.add(new PdfImageItem(uri));
        }
        adapter.notifyDataSetChanged();
        // The placeholder is hidden and select-all shown only once rows exist; nothing here shows
        // them again.
        if (!adapter.isEmpty()) {
            binding.recyclerViewPlaceHolder.setVisibility(View.GONE);
            binding.cbSelectAll.setVisibility(View.VISIBLE);
        }
        // Run after adding so the selection state takes the new unchecked rows into account.
        selectionUpdated();
    }

    public static void addImages(CreateNewPdfActivity activity) {
        activity.pickImagesLauncher.launch("image/*");
    }

    /**
     * After a save the list is empty; a new PDF starts from picking images again.
     */
    public static void editPdf(CreateNewPdfActivity activity) {
        addImages(activity);
    }

    /**
     * Receives the document the user created and writes the rows into it behind a loading dialog.
     */
    public static class SavePdfTask implements ActivityResultCallback<Uri> {
        public final CreateNewPdfActivity activity;

        public SavePdfTask(CreateNewPdfActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onActivityResult(Uri uri) {
            // A cancelled document picker leaves the rows as they are.
            if (uri == null) {
                return;
            }
            // The dialog goes up before the coroutine starts, so it is on screen during the whole
            // save.
            LoadingDialog loadingDialog = new LoadingDialog(activity, activity.getString(R.string.saving_pdf));
            loadingDialog.display();
            // Launched in GlobalScope on the main dispatcher, so the save is not cancelled with
            // the activity; the application context is passed instead of the activity.
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                    new SavePdfCoroutine(this, activity.getApplicationContext(), uri, loadingDialog, null));
        }
    }
}

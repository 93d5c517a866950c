package com.map.pdf;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.ItemTouchHelper;

import app.ads.AdsManager;
import app.pdf.create.ImageTouchCallback;
import app.pdf.create.databinding.ActivityCreateNewPdfBinding;
import kotlin.Lazy;
import kotlin.LazyKt;

public class CreateNewPdfActivity extends AppCompatActivity {
    public ActivityCreateNewPdfBinding binding;
    public AdsManager adsManager;
    public ActivityResultLauncher<String> createDocumentLauncher;
    public final Lazy<ItemTouchHelper> itemTouchHelperLazy = LazyKt.lazy(() -> new ItemTouchHelper(new ImageTouchCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0)));

    public static ActivityCreateNewPdfBinding bindingOf(CreateNewPdfActivity activity) {
        return activity.binding;
    }

    public void selectionUpdated() {
    }

    public static void addImages(CreateNewPdfActivity activity) {
    }

    public static void editPdf(CreateNewPdfActivity activity) {
    }

    public static class SavePdfTask {
        public final CreateNewPdfActivity activity;

        public SavePdfTask(CreateNewPdfActivity activity) {
            this.activity = activity;
        }
    }
}

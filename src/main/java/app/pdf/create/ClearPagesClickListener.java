package app.pdf.create;

import android.view.View;

import com.map.pdf.CreateNewPdfActivity;

/**
 * Click handler with no logic of its own; each click only presses the activity's back dispatcher.
 */
public final class ClearPagesClickListener implements View.OnClickListener {
    public final CreateNewPdfActivity activity;

    public ClearPagesClickListener(CreateNewPdfActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.getOnBackPressedDispatcher().onBackPressed();
    }
}

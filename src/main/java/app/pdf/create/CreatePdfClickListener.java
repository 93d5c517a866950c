/*
 * Starts PDF creation from a click via an interstitial: the activity's ad manager shows the ad,
 * and the create-document launcher runs only once the ad reports closing.
 */
package app.pdf.create;

import android.view.View;

import app.ads.AdCloseListener;
import app.ads.AdsManager;

import com.map.pdf.CreateNewPdfActivity;

public final class CreatePdfClickListener implements View.OnClickListener {
    public final CreateNewPdfActivity activity;

        public CreatePdfClickListener(CreateNewPdfActivity activity) {
            this.activity = activity;
        }
        @Override
        public final void onClick(View view) {
            AdsManager adsManager = this.activity.adsManager;
            if(adsManager !=null)
                adsManager.showInterstitial(new AdCloseListener() {
                    @Override
                    public final void onAdClosed() {
                        // The mime type is the launcher input; null means no launch options.
                        CreatePdfClickListener.this.activity.createDocumentLauncher.launch("application/pdf", null);
                    }
                });
        }
    }

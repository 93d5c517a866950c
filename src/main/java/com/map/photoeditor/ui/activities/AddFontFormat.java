/*
 * Lets the user pick up to 25 font families from the family_names string array and shows each name
 * in its own typeface. The saved choice, stored in the "Prefs" preferences under "SelectedFonts",
 * is read into selectedFonts at start; those families are requested first and listed as ticked.
 * The rest of the list then fills page by page through loadFonts, whose requests are given a
 * handler on a single "fonts" thread. The adapter's list ends with a null footer showing a
 * load-more button, which hands a FontPanelTask to the ad manager's interstitial. onViewAttached
 * flips the selection of the row at the position it is given and keeps the toolbar count in step.
 */
package com.map.photoeditor.ui.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.collection.ArraySet;
import androidx.core.provider.FontsContractCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.map.photoeditor.R;
import com.map.photoeditor.pojo.Font;

import app.ads.AdsManager;
import app.ads.DialogUtilsKt;
import app.callback.ViewStateListener;
import app.creation.ui.FontPanelTask;
import app.creation.ui.SaveFontsTask;
import app.ui.RatePromptHelper;
import app.ui.RecyclerItemClickListener;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class AddFontFormat extends AppCompatActivity implements View.OnClickListener, ViewStateListener {
    public ActionBar actionBar;
    public Button addButton;
    /**
     * Family names currently ticked. It is an ArraySet, so each name is held once, and its size is
     * both the count checked against the limit of 25 and the number shown in the toolbar title.
     */
    public Set<String> selectedFonts;
    public Toolbar toolbar;
    public ProgressBar progressBar;
    public AdsManager bannerAdController;
    public FontAdapter fontAdapter;
    public RecyclerView recyclerView;
    public List<String> familyNames;
    /**
     * Created lazily by getWorkerHandler and stays null until the first font request.
     */
    public Handler handler = null;
    /**
     * Number of names each loadFonts call requests.
     */
    public int pageSize = 50;
    /**
     * Index in familyNames of the next name to request. It only grows, so across pages each name
     * is requested once.
     */
    public int loadIndex = 0;
    /**
     * Loop counter at which loadFonts ran out of names, or -1 while the end has not been reached;
     * with -1, stopIndex - 1 is -2 and never matches a request index.
     */
    public int stopIndex = -1;
    /**
     * Holds only a reference back to this activity and is handed to the adapter as its listener.
     */
    public FontSelectionListener fontSelectionListener = new FontSelectionListener() {
    };

    @Override
    public void onViewAttached(View view, int position) {
        // The footer entry is null, so a tap on it falls through and changes nothing.
        Font selectedFont = fontAdapter.fonts.get(position);
        if (selectedFont != null) {
            selectedFont.setSelected(!selectedFont.isSelected());
            if (selectedFont.isSelected()) {
                // Selecting past the limit is undone. With 25 names already in the set, a tap
                // flips the row to selected, finds size 25 >= 25, flips it back and shows a
                // dialog, so the set never grows beyond 25.
                if (selectedFonts.size() >= 25) {
                    selectedFont.setSelected(false);
                    DialogUtilsKt.showDialog(this, null, getString(R.string.cannot_select_more_than_items, 25), getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                } else {
                    selectedFonts.add(selectedFont.getFamilyName());
                }
            } else {
                selectedFonts.remove(selectedFont.getFamilyName());
            }

            // The title shows a count only when something is selected, the same rule onCreate
            // applies.
            if (selectedFonts.isEmpty()) {
                toolbar.setTitle(R.string.add_font_format);
            } else {
                toolbar.setTitle(getString(R.string.font_selected, selectedFonts.size()));
            }
            // Rebinds just this row so its checkbox matches the new flag.
            fontAdapter.notifyItemRangeChanged(position, 1);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_font_format);
        bannerAdController = new AdsManager(this);
        LinearLayout bannerAdLayout = findViewById(R.id.llBottomBanner);
        bannerAdController.showBanner(bannerAdLayout);
        selectedFonts = new ArraySet<>();
        // Mode 0 is private mode. The saved names are copied into selectedFonts, so later changes
        // go to the activity's own set.
        SharedPreferences sharedPref = getSharedPreferences("Prefs", 0);
        if (sharedPref.contains("SelectedFonts")) {
            selectedFonts.addAll(getSharedPreferences("Prefs", 0).
                    getStringSet("SelectedFonts", new ArraySet<>()));
        }
        RatePromptHelper.showIfNeeded(this);
        EditText edtName = findViewById(R.id.edtFontName);
        addButton = findViewById(R.id.btnAdd);
        toolbar = findViewById(R.id.toolbar);
        if (selectedFonts.isEmpty()) {
            toolbar.setTitle(R.string.add_font_format);
        } else {
            toolbar.setTitle(getString(R.string.font_selected, selectedFonts.size()));
        }
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        addButton.setOnClickListener(this);
        progressBar = findViewById(R.id.progressBar);
        recyclerView = findViewById(R.id.rvFonts);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        familyNames = new ArrayList<>();
        familyNames.addAll(Arrays.asList(getResources().getStringArray(R.array.family_names)));
        // The adapter starts empty; the first page that is pushed in fills it and appends the
        // footer.
        fontAdapter = new FontAdapter(getBaseContext(),fontSelectionListener,new ArrayList<>());
        recyclerView.setAdapter(fontAdapter);
        // familyNames, the adapter and progressBar must all exist before this call, because it
        // shows progressBar and its callbacks write into fontAdapter.fonts.
        loadFonts(true);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this,recyclerView,this));

    }

    @Override
    public void onDestroy() {
        // Quits the looper of the "fonts" thread so that thread ends with the activity.
        bannerAdController.banner.onDestroy();
        handler.getLooper().quit();
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like the back button.
        onBackPressed();
        return true;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.font_option, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_done) {
            // The done action passes a SaveFontsTask to showInterstitial, and the item still falls
            // through to the superclass handler.
            bannerAdController.showInterstitial(new SaveFontsTask(this));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        bannerAdController.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        bannerAdController.onResume(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        bannerAdController.onStop(this);
    }

    @Override
    public void onViewDetached(View view, int position) {

    }

    public class FontSelectionListener {
        public final AddFontFormat addFontFormat = AddFontFormat.this;
    }

    /**
     * Draws Font entries as rows and a null entry as the loading footer; isLoading chooses between
     * the footer's spinner and its load-more button.
     */
    public class FontAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public Context context;
        public List<Font> fonts;
        public FontSelectionListener listener;
        /**
         * Set back to false each time loadFonts pushes a page into the list.
         */
        public boolean isLoading;

        public FontAdapter(Context context, FontSelectionListener listener, List<Font> fonts) {
            this.context = context;
            this.fonts = fonts;
            this.listener = listener;
        }


        @Override
        public int getItemCount() {
            return fonts.size();
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids shift when a page is inserted before the
            // footer.
            return position;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // getItemViewType only returns 0 or 1; any other type would return null here.
            RecyclerView.ViewHolder viewHolder = null;
            if (viewType == 0) {
                View viewItem = LayoutInflater.from(context).inflate(R.layout.font_style_item_view, parent, false);
                viewHolder = new FontViewHolder(viewItem);
            } else if (viewType == 1) {
                View viewItem = LayoutInflater.from(context).inflate(R.layout.item_loading, parent, false);
                viewHolder = new LoadingViewHolder(viewItem);
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof FontViewHolder) {
                FontViewHolder fontViewHolder = (FontViewHolder) holder;
                String fontName = fonts.get(position).getFamilyName();
                fontViewHolder.nameView.setText(fontName);
                Typeface tf =  fonts.get(position).getTypeface();
                fontViewHolder.nameView.setTypeface(tf);
                fontViewHolder.checkBox.setChecked(fonts.get(position).isSelected());
            } else if (holder instanceof LoadingViewHolder) {
                LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
                if (isLoading) {
                    loadingViewHolder.progressBar.setVisibility(View.VISIBLE);
                    loadingViewHolder.loadMoreButton.setVisibility(View.GONE);
                } else {
                    loadingViewHolder.progressBar.setVisibility(View.GONE);
                    loadingViewHolder.loadMoreButton.setVisibility(View.VISIBLE);
                }
                // A new listener is set on every bind, so the button always acts for the holder
                // now shown. The anonymous listener passes itself to FontPanelTask, and its
                // fontAdapter field gives that task access to the adapter.
                loadingViewHolder.loadMoreButton.setOnClickListener(new LoadMoreClickListener() {
                    @Override
                    public void onClick(View v) {
                        bannerAdController.showInterstitial(new FontPanelTask(this, loadingViewHolder));
                    }
                });
            }
        }

        // A null entry is the load-more footer.
        @Override
        public int getItemViewType(int position) {
            return fonts.get(position) == null ? 1 : 0;
        }

        public class FontViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView;
            public CheckBox checkBox;

            public FontViewHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.txtName);
                checkBox = itemView.findViewById(R.id.checkbox);

            }

        }

        public class LoadingViewHolder extends RecyclerView.ViewHolder {
            public ProgressBar progressBar;
            public Button loadMoreButton;

            public LoadingViewHolder(View itemView) {
                super(itemView);
                progressBar = itemView.findViewById(R.id.progressBar1);
                loadMoreButton = itemView.findViewById(R.id.btnLoadMore);
            }
        }

        /**
         * The footer's load-more listener; it reaches the adapter through fontAdapter.
         */
        public abstract class LoadMoreClickListener implements View.OnClickListener {
            public final FontAdapter fontAdapter = FontAdapter.this;
        }
    }

    /**
     * Starts one HandlerThread named "fonts" on first use and reuses its handler for every later
     * request. The thread quits when the activity is destroyed.
     */
    public final Handler getWorkerHandler() {
        if(handler == null) {
            final HandlerThread mLoaderThread = new HandlerThread("fonts");
            mLoaderThread.start();
            // Bound to the new thread's looper, so work posted to this handler runs on the "fonts"
            // thread rather than the main thread.
            handler =  new Handler(mLoaderThread.getLooper());
        }
        return handler;
    }

    /**
     * With fromStart set, every saved family is requested first as a selected font. Then up to
     * pageSize names are requested from loadIndex on. All results collect in one local list, which
     * is pushed into the adapter when the last request of the page answers. A failed request adds
     * nothing, yet the page's last one still pushes the page.
     */
    public void loadFonts(final boolean fromStart) {
        // Shared by every callback started in this call; its contents reach the adapter only when
        // the page is pushed.
        final List<Font> fonts = new ArrayList<>();
        if(fromStart) {
            progressBar.setVisibility(View.VISIBLE);
            // Iterates selectedFonts as it stands when loadFonts runs.
            for (final String familyName : selectedFonts) {
                AppUtils.requestFont(getBaseContext(), familyName, new FontsContractCompat.FontRequestCallback() {

                    @Override
                    public void onTypefaceRequestFailed(int reason) {
                    }

                    @Override
                    public void onTypefaceRetrieved(Typeface typeface) {
                        Font font = new Font();
                        font.setFamilyName(familyName);
                        font.setTypeface(typeface);
                        font.setSelected(true);
                        fonts.add(font);
                    }
                }, getWorkerHandler());
            }
        }
        for (int i = 0; i < pageSize; i++) {
            // The loop stops once loadIndex reaches familyNames.size() and records the counter in
            // stopIndex for the flush check.
            if (loadIndex >= familyNames.size()) {
                stopIndex = i;
                break;
            }
            final String familyName = familyNames.get(loadIndex);
            // The request's place within this page, used to recognise the page's last request.
            final int index = i;
            FontsContractCompat.FontRequestCallback cb = new FontsContractCompat.FontRequestCallback() {

                @Override
                public void onTypefaceRetrieved(Typeface typeface) {
                    Font font = new Font();
                    font.setFamilyName(familyName);
                    font.setTypeface(typeface);
                    // Saved families are left out here so they do not appear twice beside the
                    // entries added from the selection; a failed request comes here with null.
                    if(typeface != null && !selectedFonts.contains(familyName)) {
                        fonts.add(font);
                    }
                    // Example with 120 names: the first two calls request indices 0-49 and 50-99
                    // and push their pages when index 49 answers. The third call requests 20
                    // names, breaks at i = 20 with stopIndex 20, and pushes when index 19 answers.
                    // With exactly 100 names the loop never breaks, stopIndex stays -1, and the
                    // push follows index 49.
                    if (index == pageSize - 1 || index == stopIndex - 1) {
                        if(fromStart) {
                            progressBar.setVisibility(View.GONE);
                            // The footer is added only on the first page; later pages go in ahead
                            // of the footer already in the adapter.
                            fonts.add(null);
                        }
                        if (fontAdapter.fonts.size() == 0) {
                            fontAdapter.fonts.addAll(fonts);
                        } else {
                            // Insert before the load-more footer.
                            fontAdapter.fonts.addAll(fontAdapter.fonts.size() - 1, fonts);
                        }
                        fontAdapter.isLoading = false;

                        // All names loaded: drop the load-more footer.
                        if(familyNames.size() == loadIndex) {
                            fontAdapter.fonts.remove(fontAdapter.fonts.size() - 1);
                        }
                        fontAdapter.notifyDataSetChanged();

                    }
                }

                @Override
                public void onTypefaceRequestFailed(int reason) {
                    // Routing a failure through onTypefaceRetrieved with null keeps the push check
                    // in one place.
                    onTypefaceRetrieved(null);
                }
            };
            AppUtils.requestFont(getBaseContext(), familyName, cb, getWorkerHandler());
            // loadIndex advances when a request is sent, not when it answers, so the next pass and
            // the next call start after every name already requested.
            loadIndex++;
        }
    }
}

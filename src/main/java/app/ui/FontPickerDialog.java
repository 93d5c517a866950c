/*
 * Dialog that lists fonts and applies the chosen one to the main screen's editor. The list comes
 * first from 14 bundled .ttf asset names, then from the downloadable family names stored under
 * SelectedFonts, with five defaults seeded the first time. A final row opens the screen for adding
 * more fonts. FontAdapter shows each name in its own typeface and caches typefaces by position.
 * Asset fonts load at once, while downloadable ones are requested on a background handler thread
 * that onStop shuts down. RecyclerItemClickListener routes taps to onViewAttached.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.collection.ArraySet;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.TextViewFontCallback;
import app.callback.Marker;
import app.callback.ViewStateListener;
import app.util.AppUtils;

import com.map.photoeditor.R;
import com.map.photoeditor.ui.activities.AddFontFormat;
import com.map.photoeditor.ui.activities.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class FontPickerDialog extends Dialog implements ViewStateListener {
    /**
     * Must not be null, because onBindViewHolder calls equals on it. A row's radio button is
     * checked only on an exact, case-sensitive match with the row name.
     */
    public String selectedFont;
    public Context context;
    /**
     * Row order: a row's position indexes both this list and FontAdapter.typefaces, so the two
     * must keep the same length and order.
     */
    public List<String> fontNames;
    public RecyclerView recyclerView;
    /**
     * Must be a MainActivity.FontSelectListener; onViewAttached casts it to reach the activity.
     */
    public Marker listener;

    public FontPickerDialog(Context context, String selectedFont, Marker listener) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.selectedFont = selectedFont;
        this.listener = listener;
        fontNames = new ArrayList<>();
        fontNames.add("OpenSans-Regular.ttf");
        fontNames.add("IndieFlower.ttf");
        fontNames.add("JosefinSlab-Regular.ttf");
        fontNames.add("StalinistOne-Regular.ttf");
        fontNames.add("DancingScript-Regular.ttf");
        fontNames.add("Tattoo Royal.ttf");
        fontNames.add("Tattoo Flower.ttf");
        fontNames.add("Tattoo Deja.ttf");
        fontNames.add("Tattoo Dark.ttf");
        fontNames.add("Tattoo Anglo.ttf");
        fontNames.add("Tattoo Alcalina.ttf");
        fontNames.add("Graduate.ttf");
        fontNames.add("Blackout Sunrise.ttf");
        fontNames.add("Blackout Midnight.ttf");
        // Seeds the defaults only when the key is absent. A stored empty set stays empty and is
        // not reseeded.
        if (!context.getSharedPreferences("Prefs", Context.MODE_PRIVATE).contains("SelectedFonts")) {
            ArraySet<String> set = new ArraySet<>();
            set.add("Oswald");
            set.add("Pacifico");
            set.add("Roboto");
            set.add("Rye");
            set.add("Satisfy");
            SharedPreferences.Editor editor = context.getSharedPreferences("Prefs", Context.MODE_PRIVATE).edit();
            editor.putStringSet("SelectedFonts", set);
            editor.apply();
        }
        // Stored names follow the set's iteration order, which Set does not define, so their order
        // in the list may differ from the order they were added.
        fontNames.addAll(context.getSharedPreferences("Prefs", Context.MODE_PRIVATE).getStringSet("SelectedFonts", new ArraySet<>()));
        // The last row is recognised by comparing its text to the get_more string, ignoring case,
        // both here and in the adapter. A stored font with that name would act as the link.
        fontNames.add(context.getString(R.string.get_more));
    }

    @Override
    public void onViewAttached(View view, int position) {
        dismiss();
        String fontName = fontNames.get(position);
        if (context.getString(R.string.get_more).equalsIgnoreCase(fontName)) {
            context.startActivity(new Intent(context, AddFontFormat.class));
        } else {
            final MainActivity mainActivity = ((MainActivity.FontSelectListener) listener).mainActivity;
            // The font is applied only when the editor's content view is a TextView; otherwise the
            // tap just closes the dialog.
            if (mainActivity.editor.getContentView() != null && mainActivity.editor.getContentView() instanceof TextView) {
                TextView textView = (TextView) mainActivity.editor.getContentView();
                // Bundled fonts load synchronously from assets/fonts; names without .ttf are
                // treated as downloadable families.
                if (fontName.endsWith(".ttf")) {
                    textView.setTypeface(Typeface.createFromAsset(mainActivity.getAssets(), "fonts/" + fontName));
                    return;
                }
                TextViewFontCallback fontCallback = new TextViewFontCallback(textView);
                // Each selection of a downloadable font starts its own HandlerThread, which quits
                // once the request has run; TextViewFontCallback receives the result.
                HandlerThread handlerThread = new HandlerThread("fonts");
                handlerThread.start();
                AppUtils.requestFont(mainActivity, fontName, fontCallback, new Handler(handlerThread.getLooper()));
                handlerThread.quitSafely();
            }
        }
    }

    /**
     * Long presses are routed here and deliberately do nothing.
     */
    @Override
    public void onViewDetached(View view, int position) {
    }

    /**
     * The adapter's font thread ends with the dialog; a later bind starts a new one.
     */
    @Override
    public void onStop() {
        super.onStop();
        // Assumes onCreate has run, because recyclerView is assigned there.
        FontAdapter adapter = (FontAdapter) recyclerView.getAdapter();
        if (adapter.handler != null) {
            // Quitting the looper ends the thread, and font requests still queued on it are
            // dropped.
            adapter.handler.getLooper().quit();
            adapter.handler = null;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.single_choice_dialog_view);
        ((TextView) findViewById(R.id.txtTitle)).setText(R.string.select_font_format);
        recyclerView = findViewById(R.id.rvDialog);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        FontAdapter pickerDialog = new FontAdapter(context);
        recyclerView.setAdapter(pickerDialog);
        // Taps on rows call back into this dialog through the ViewStateListener methods.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, recyclerView, this));
    }

    /**
     * Binds font names to rows. typefaces caches the typeface loaded for each position, and null
     * means not loaded yet. handler is the lazily created background thread used for
     * downloadable-font requests.
     */
    public class FontAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public Context context;
        public List<Typeface> typefaces;
        public Handler handler = null;

        public FontAdapter(Context context) {
            this.context = context;
            this.typefaces = new ArrayList<>();
            // One null slot per name, so typefaces.get and set by position never go out of range.
            for (int i = 0; i < fontNames.size(); i++) {
                typefaces.add(null);
            }
        }

        @Override
        public int getItemCount() {
            return fontNames.size();
        }

        @Override
        public long getItemId(int position) {
            return (long) position;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new FontViewHolder(LayoutInflater.from(context).inflate(R.layout.single_choice_dialog_item, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
            FontViewHolder holder = (FontViewHolder) vh;
            String fontName = fontNames.get(position);
            // The link row hides its radio button, uses the accent colour and the default
            // typeface. Because holders are recycled, these must be set explicitly so a font from
            // an earlier row does not remain.
            if (context.getString(R.string.get_more).equalsIgnoreCase(fontName)) {
                holder.radioButton.setVisibility(View.GONE);
                holder.nameView.setText(context.getString(R.string.get_more));
                holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                holder.nameView.setTypeface(null);
                return;
            }
            holder.radioButton.setVisibility(View.VISIBLE);
            // Resets the colour, because a recycled holder may still carry the link row's accent
            // colour.
            holder.nameView.setTextColor(Color.parseColor("#808080"));
            Typeface typeface = typefaces.get(position);
            // A downloadable font stays null until its callback stores it. Each rebind before then
            // sends another request.
            if (typeface == null) {
                if (fontName.endsWith(".ttf")) {
                    // Strips the extension for display, for example "Tattoo Royal.ttf" becomes
                    // "Tattoo Royal".
                    holder.nameView.setText(fontName.substring(0, fontName.indexOf(".ttf")));
                    Typeface createFromAsset = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName);
                    // Caching here means later rebinds of this row take the else branch and skip
                    // reloading the asset.
                    typefaces.set(position, createFromAsset);
                    holder.nameView.setTypeface(createFromAsset);
                } else {
                    holder.nameView.setText(fontName);
                    // The callback stores the result at this position and applies it only if the
                    // holder is still bound to the same position when the result arrives.
                    FontLoadCallback fontLoadCallback = new FontLoadCallback(this, holder, position);
                    // A single background thread is created on first need and shared by all
                    // requests from this adapter until the dialog stops.
                    if (handler == null) {
                        HandlerThread handlerThread = new HandlerThread("fonts");
                        handlerThread.start();
                        handler = new Handler(handlerThread.getLooper());
                    }
                    AppUtils.requestFont(context, fontName, fontLoadCallback, handler);
                }
            } else {
                holder.nameView.setText(fontName.endsWith(".ttf") ? fontName.substring(0, fontName.indexOf(".ttf")) : fontName);
                holder.nameView.setTypeface(typeface);
            }
            // Both states are set every time because a recycled holder may carry another row's
            // checked state.
            if (selectedFont.equals(fontName)) {
                holder.radioButton.setChecked(true);
            } else {
                holder.radioButton.setChecked(false);
            }
        }

        /**
         * Caches the name text view and the radio button of one row.
         */
        public class FontViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView;
            public RadioButton radioButton;

            public FontViewHolder(View view) {
                super(view);
                nameView = view.findViewById(R.id.txtName);
                radioButton = view.findViewById(R.id.radioButton);
            }
        }
    }
}

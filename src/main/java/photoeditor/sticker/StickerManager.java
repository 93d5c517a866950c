package photoeditor.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.map.photoeditor.R;
import com.map.photoeditor.editor.PhotoEditorView;

import java.util.ArrayList;
import java.util.List;

import app.toolkit.editor.core.EditorListener;

/**
 * Runs one editing session on a PhotoEditorView: the photo with its filter or blur, the stickers
 * with their selection, and the brush strokes, with the undo and redo lists that MainActivity
 * walks.
 */
public class StickerManager implements BrushViewChangeListener {
    public final Context context;
    public final PhotoEditorView editorView;
    public final BrushDrawingView brushView;
    public final boolean brushEnabled;
    public final Typeface textTypeface;
    public Uri imageUri;
    public Bitmap originalBitmap;
    /**
     * The filter or blur last applied to the photo, -1 for none.
     */
    public int lastFilterType = -1;
    public int lastBlurRadius = -1;
    public EditorListener listener;
    public final List<View> addedViews = new ArrayList<>();
    public final List<View> redoViews = new ArrayList<>();
    private View currentSticker;

    /**
     * On a sticker's resize handle: dragging it away from the sticker grows the sticker, dragging
     * it back shrinks it.
     */
    public final View.OnTouchListener touchListener = new View.OnTouchListener() {
        private float downX, downY, downScale;

        @Override
        public boolean onTouch(View handle, MotionEvent event) {
            View sticker = (View) handle.getParent();
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = event.getRawX();
                downY = event.getRawY();
                downScale = sticker.getScaleX();
            } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                float grow = (event.getRawX() - downX + event.getRawY() - downY) / (sticker.getWidth() + sticker.getHeight());
                float scale = Math.max(0.2f, downScale * (1 + grow));
                sticker.setScaleX(scale);
                sticker.setScaleY(scale);
            }
            return true;
        }
    };

    /**
     * What an editing session works on. brushEnabled gives the session the editor's brush layer.
     */
    public static class StickerConfig {
        public final Context context;
        public final PhotoEditorView editorView;
        public final Uri imageUri;
        public boolean brushEnabled;

        public StickerConfig(Context context, PhotoEditorView editorView, Uri imageUri) {
            this.context = context;
            this.editorView = editorView;
            this.imageUri = imageUri;
        }
    }

    /**
     * @param textTypeface typeface of new text stickers, or null for the default one
     */
    public StickerManager(StickerConfig config, Typeface textTypeface) {
        this.context = config.context;
        this.editorView = config.editorView;
        this.imageUri = config.imageUri;
        this.brushEnabled = config.brushEnabled;
        this.textTypeface = textTypeface;
        this.brushView = brushEnabled ? editorView.brushDrawingView : null;
        if (brushView != null) {
            brushView.changeListener = this;
        }
    }

    public View createStickerView(ViewType viewType) {
        final View sticker = LayoutInflater.from(context).inflate(
                viewType == ViewType.TEXT ? R.layout.view_sticker_text : R.layout.view_sticker_image, editorView, false);
        TextView textView = sticker.findViewById(R.id.tvPhotoEditorText);
        if (textView != null && textTypeface != null) {
            textView.setTypeface(textTypeface);
        }
        sticker.findViewById(R.id.imgPhotoEditorClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editorView.removeView(sticker);
                addedViews.remove(sticker);
                if (sticker == currentSticker) {
                    setCurrentSticker(null);
                }
            }
        });
        return sticker;
    }

    /**
     * Puts the sticker in the middle of the photo; its own touch listener moves it from there.
     */
    public void addSticker(View sticker, ViewType viewType) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        editorView.addView(sticker, params);
        addedViews.add(sticker);
    }

    /**
     * Shows the frame and buttons of the given sticker only (none for null) and tells the
     * listener about its content view.
     */
    public void setCurrentSticker(View sticker) {
        for (View view : addedViews) {
            View border = view.findViewById(R.id.frmBorder);
            if (border == null) {
                continue;
            }
            boolean selected = view == sticker;
            border.setSelected(selected);
            for (int id : new int[]{R.id.imgPhotoEditorClose, R.id.imgPhotoEditorEdit, R.id.imgPhotoEditorFlip,
                    R.id.imgPhotoEditorResize, R.id.tvPhotoEditorStyle}) {
                View button = view.findViewById(id);
                if (button != null) {
                    button.setVisibility(selected ? View.VISIBLE : View.GONE);
                }
            }
        }
        currentSticker = sticker;
        if (listener != null) {
            listener.onCurrentStickerChangeListener(getContentView());
        }
    }

    /**
     * The text or image view of the current sticker, or null when none is selected.
     */
    public View getContentView() {
        if (currentSticker == null) {
            return null;
        }
        View textView = currentSticker.findViewById(R.id.tvPhotoEditorText);
        return textView != null ? textView : currentSticker.findViewById(R.id.imgPhotoEditorImage);
    }

    public void setBrushDrawingMode(boolean brushDrawingMode) {
        if (brushView != null) {
            brushView.setBrushDrawingMode(brushDrawingMode);
        }
    }

    /**
     * A stroke, new or redone, becomes the newest entry of addedViews; a redone one leaves
     * redoViews.
     */
    @Override
    public void onViewAdd(BrushDrawingView brushDrawingView) {
        if (redoViews.size() > 0 && redoViews.get(redoViews.size() - 1) == brushDrawingView) {
            redoViews.remove(redoViews.size() - 1);
        }
        addedViews.add(brushDrawingView);
    }

    /**
     * Returns a copy of the bitmap with filter 0 to 18 applied; 0 keeps the colours as they are.
     */
    public Bitmap applyFilter(Bitmap bitmap, int filterType) {
        if (bitmap == null) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(filterMatrix(filterType)));
        new Canvas(result).drawBitmap(bitmap, 0, 0, paint);
        return result;
    }

    static ColorMatrix filterMatrix(int filterType) {
        ColorMatrix matrix;
        switch (filterType) {
            case 1: // grayscale
                return saturation(0f);
            case 2: // sepia
                matrix = saturation(0f);
                matrix.postConcat(channels(1f, 0.9f, 0.7f, 0f));
                return matrix;
            case 3: // negative
                return new ColorMatrix(new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0});
            case 4: // brighter
                return channels(1f, 1f, 1f, 40f);
            case 5: // darker
                return channels(1f, 1f, 1f, -40f);
            case 6: // more contrast
                return channels(1.5f, 1.5f, 1.5f, -64f);
            case 7: // less contrast
                return channels(0.7f, 0.7f, 0.7f, 38f);
            case 8: // vivid
                return saturation(1.8f);
            case 9: // muted
                return saturation(0.4f);
            case 10: // warm
                return channels(1.1f, 1f, 0.85f, 0f);
            case 11: // cool
                return channels(0.85f, 1f, 1.15f, 0f);
            case 12: // red
                return channels(1.3f, 0.8f, 0.8f, 0f);
            case 13: // green
                return channels(0.8f, 1.3f, 0.8f, 0f);
            case 14: // blue
                return channels(0.8f, 0.8f, 1.3f, 0f);
            case 15: // vintage
                matrix = saturation(0.5f);
                matrix.postConcat(channels(1.1f, 1f, 0.8f, 20f));
                return matrix;
            case 16: // black and white, hard
                matrix = saturation(0f);
                matrix.postConcat(channels(2f, 2f, 2f, -128f));
                return matrix;
            case 17: // faded
                return channels(0.8f, 0.8f, 0.8f, 50f);
            case 18: // cross process
                matrix = saturation(1.3f);
                matrix.postConcat(channels(1.2f, 1.1f, 0.7f, 0f));
                return matrix;
            default: // original
                return new ColorMatrix();
        }
    }

    private static ColorMatrix saturation(float saturation) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation);
        return matrix;
    }

    private static ColorMatrix channels(float red, float green, float blue, float offset) {
        return new ColorMatrix(new float[]{red, 0, 0, 0, offset, 0, green, 0, 0, offset, 0, 0, blue, 0, offset, 0, 0, 0, 1, 0});
    }

    /**
     * A box blur run three times, close to a gaussian of the given radius; 0 returns a plain copy.
     */
    static Bitmap blur(Bitmap bitmap, int radius) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] buffer = new int[pixels.length];
        for (int pass = 0; pass < 3 && radius > 0; pass++) {
            boxBlur(pixels, buffer, width, height, radius, 1, width);
            boxBlur(buffer, pixels, height, width, radius, width, 1);
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * Averages each pixel with its neighbours within radius along one direction: lines of length
     * count, step apart inside a line and lineStep apart from line to line.
     */
    private static void boxBlur(int[] in, int[] out, int count, int lines, int radius, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                int pixel = in[start + Math.min(Math.max(i, 0), count - 1) * step];
                a += pixel >>> 24;
                r += (pixel >> 16) & 0xff;
                g += (pixel >> 8) & 0xff;
                b += pixel & 0xff;
            }
            int size = radius * 2 + 1;
            for (int i = 0; i < count; i++) {
                out[start + i * step] = (a / size) << 24 | (r / size) << 16 | (g / size) << 8 | b / size;
                int leaving = in[start + Math.max(i - radius, 0) * step];
                int entering = in[start + Math.min(i + radius + 1, count - 1) * step];
                a += (entering >>> 24) - (leaving >>> 24);
                r += ((entering >> 16) & 0xff) - ((leaving >> 16) & 0xff);
                g += ((entering >> 8) & 0xff) - ((leaving >> 8) & 0xff);
                b += (entering & 0xff) - (leaving & 0xff);
            }
        }
    }

    /**
     * Shows the photo with the filter applied and remembers the filter, so a reloaded photo gets
     * it again.
     */
    public class FilterTask extends AsyncTask<Void, Void, Bitmap> {
        public final Bitmap bitmap;
        public final int filterType;

        public FilterTask(Bitmap bitmap, int filterType) {
            this.bitmap = bitmap;
            this.filterType = filterType;
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            return applyFilter(bitmap, filterType);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            lastFilterType = filterType;
            editorView.getSource().setImageBitmap(result);
        }
    }

    /**
     * Shows the photo blurred by the radius; the blur replaces any filter.
     */
    public class BlurTask extends AsyncTask<Void, Void, Bitmap> {
        public final Bitmap bitmap;
        public final int radius;

        public BlurTask(Bitmap bitmap, int radius) {
            this.bitmap = bitmap;
            this.radius = radius;
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            return bitmap == null ? null : blur(bitmap, radius);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            lastBlurRadius = radius;
            lastFilterType = -1;
            editorView.getSource().setImageBitmap(result);
        }
    }

    /**
     * Told when an image is saved: onSuccess with the stored image's uri, onFailure with the cause.
     */
    public interface StickerListener {
        void onSuccess(Uri uri);

        void onFailure(Exception exception);
    }
}

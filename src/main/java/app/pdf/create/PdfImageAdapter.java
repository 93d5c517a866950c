/*
 * Backs a reorderable, selectable list of images for a new PDF. The adapter holds the items list,
 * which starts empty; row count, image loading and checkbox state all read it by position. Each
 * bound row sends checkbox changes to ImageCheckListener, which updates the item and then calls
 * selectionCallback. Presses on the reorder handle go to ImageTouchListener, which passes the
 * holder to startDragCallback.
 */
package app.pdf.create;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.pdf.create.databinding.PdfImageItemBinding;
import app.pdf.create.model.PdfImageItem;

import com.bumptech.glide.Glide;
import com.map.photoeditor.R;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PdfImageAdapter extends RecyclerView.Adapter<PdfImageAdapter.ImageViewHolder> {
    public final Function1<ImageViewHolder, Unit> startDragCallback;
    public final Function0<Unit> selectionCallback;
    public final ArrayList<PdfImageItem> items;

    public static final class ImageViewHolder extends RecyclerView.ViewHolder {
        public final PdfImageItemBinding binding;

        public ImageViewHolder(View view) {
            super(view);
            // missingId is moved ahead of each lookup, so if ivImage is absent the exception names
            // the resource of R.id.ivImage.
            int missingId = R.id.cbSelectImage;
            AppCompatCheckBox cbSelectImage = (AppCompatCheckBox) view.findViewById(R.id.cbSelectImage);
            if (cbSelectImage != null) {
                missingId = R.id.ivImage;
                ImageView ivImage = (ImageView) view.findViewById(R.id.ivImage);
                if (ivImage != null) {
                    missingId = R.id.ivReorder;
                    ImageView ivReorder = (ImageView) view.findViewById(R.id.ivReorder);
                    if (ivReorder != null) {
                        // The layout root must be a ConstraintLayout or this cast throws
                        // ClassCastException.
                        this.binding = new PdfImageItemBinding((ConstraintLayout) view, cbSelectImage, ivImage, ivReorder);
                        return;
                    }
                }
            }
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    public PdfImageAdapter(Function1<? super ImageViewHolder, Unit> onStartDrag, Function0<Unit> selectionCallback) {
        super();
        // The cast drops the wildcard so the field can be invoked with an ImageViewHolder.
        this.startDragCallback = (Function1<ImageViewHolder, Unit>) onStartDrag;
        this.selectionCallback = selectionCallback;
        this.items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.pdf_image_item, viewGroup, false);
        return new ImageViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        // Glide ties the load to the row view, so rebinding a recycled row replaces its earlier
        // request.
        Glide.with(holder.binding.ivImage).load(this.items.get(position).uri).into(holder.binding.ivImage);

        // The listener is set before setChecked, so restoring a recycled row's state also runs it
        // when the state changes, which writes the value back and invokes selectionCallback.
        holder.binding.cbSelectImage.setOnCheckedChangeListener(new ImageCheckListener(this, holder, position));
        CheckBox checkBox = holder.binding.cbSelectImage;
        checkBox.setChecked(this.items.get(position).selected);
        // Replaces any touch listener set by an earlier bind of this row.
        holder.binding.ivReorder.setOnTouchListener(new ImageTouchListener(this, holder));
    }

    public final boolean isEmpty() {
        // Reports on the backing list, not on whether any item is checked.
        return this.items.isEmpty();
    }
}

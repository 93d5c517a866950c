package app.pdf.create;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.pdf.create.databinding.PdfImageItemBinding;
import app.pdf.create.model.PdfImageItem;

import com.map.photoeditor.R;

import i.l.b.q;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Adapter over the page images. It owns the items list, which ImageCheckListener mutates in place
 * by position.
 */
public final class PdfImageAdapter extends RecyclerView.Adapter<PdfImageAdapter.ImageViewHolder> {
    public final Function1<ImageViewHolder, Unit> startDragCallback;
    public final Function0<Unit> selectionCallback;
    public final ArrayList<PdfImageItem> items;

    public static final class ImageViewHolder extends RecyclerView.ViewHolder {
        public final PdfImageItemBinding binding;

        /**
         * missingId always holds the id currently being looked up, so the exception names the
         * first of the three views that the layout lacks.
         */
        public ImageViewHolder(View view) {
            super(view);
            int missingId = R.id.cbSelectImage;
            AppCompatCheckBox cbSelectImage = (AppCompatCheckBox) view.findViewById(R.id.cbSelectImage);
            if (cbSelectImage != null) {
                missingId = R.id.ivImage;
                ImageView ivImage = (ImageView) view.findViewById(R.id.ivImage);
                if (ivImage != null) {
                    missingId = R.id.ivReorder;
                    ImageView ivReorder = (ImageView) view.findViewById(R.id.ivReorder);
                    if (ivReorder != null) {
                        this.binding = new PdfImageItemBinding((ConstraintLayout) view, cbSelectImage, ivImage, ivReorder);
                        return;
                    }
                }
            }
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    /**
     * onStartDrag runs when a row's reorder handle is pressed. selectionCallback runs after every
     * checkbox change.
     */
    public PdfImageAdapter(Function1<? super ImageViewHolder, Unit> onStartDrag, Function0<Unit> selectionCallback) {
        super();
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
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.pdf_image_item, viewGroup, false);
        return new ImageViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        // Picks the request manager that matches the fragment or activity hosting the image view
        View target = holder.binding.ivImage;
        j.b.a.m.l_2 retriever = j.b.a.b.c(target.getContext());
        j.b.a.h_2 requestManager;
        // When g() holds, or no activity can be found for the context, the load is tied to the
        // application context instead of a screen's lifecycle.
        if (!j.b.a.r.j_2.g()) {
            i.v.a.c(target.getContext(), "Unable to obtain a request manager for a view without a Context");
            Activity activity = j.b.a.m.l_2.b(target.getContext());
            if (activity != null) {
                if (activity instanceof q) {
                    q fragmentActivity = (q) activity;
                    // The shared map is filled fresh for this lookup and cleared afterwards, so no
                    // fragment views are kept between binds.
                    retriever.k.clear();
                    j.b.a.m.l_2.d(fragmentActivity.u().L(), retriever.k);
                    View content = fragmentActivity.findViewById(android.R.id.content);
                    Fragment fragment = null;
                    // Walks up from the image view toward the content root. It stops at the first
                    // view owned by a fragment or where the parent is not a View.
                    for (; !target.equals(content); target = (View) target.getParent()) {
                        fragment = retriever.k.getOrDefault(target, null);
                        if (fragment != null || !(target.getParent() instanceof View)) {
                            break;
                        }
                    }
                    retriever.k.clear();
                    if (fragment != null) {
                        i.v.a.c(fragment.i(),
                                "You cannot start a load on a fragment before it is attached or after it is destroyed");
                        if (j.b.a.r.j_2.g()) {
                            requestManager = retriever.g(fragment.i().getApplicationContext());
                        } else {
                            FragmentManager fragmentManager = fragment.h();
                            Context context = fragment.i();
                            View fragmentView;
                            boolean visible;
                            // The fragment counts as visible only if y() holds, D is false, and
                            // its view J is attached to a window with visibility 0 (VISIBLE).
                            if (fragment.y() && !fragment.D && (fragmentView = fragment.J) != null
                                    && fragmentView.getWindowToken() != null && fragment.J.getVisibility() == 0) {
                                visible = true;
                            } else {
                                visible = false;
                            }
                            requestManager = retriever.l(context, fragmentManager, fragment, visible);
                        }
                    } else {
                        requestManager = retriever.h(fragmentActivity);
                    }
                } else {
                    retriever.l.clear();
                    retriever.c(activity.getFragmentManager(), retriever.l);
                    View content = activity.findViewById(android.R.id.content);
                    android.app.Fragment fragment = null;
                    for (; !target.equals(content); target = (View) target.getParent()) {
                        fragment = retriever.l.getOrDefault(target, null);
                        if (fragment != null || !(target.getParent() instanceof View)) {
                            break;
                        }
                    }
                    retriever.l.clear();
                    if (fragment == null) {
                        requestManager = retriever.f(activity);
                    } else {
                        // An unattached platform fragment throws instead of falling back to
                        // another context.
                        if (fragment.getActivity() == null) {
                            throw new IllegalArgumentException("You cannot start a load on a fragment before it is attached");
                        }
                        // Child fragment managers need API 17. Below that, or when g() holds, the
                        // fragment's application context is used.
                        if (!j.b.a.r.j_2.g() && Build.VERSION.SDK_INT >= 17) {
                            android.app.FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                            requestManager = retriever.e(fragment.getActivity(), childFragmentManager, fragment, fragment.isVisible());
                        } else {
                            requestManager = retriever.g(fragment.getActivity().getApplicationContext());
                        }
                    }
                }
            } else {
                requestManager = retriever.g(target.getContext().getApplicationContext());
            }
        } else {
            requestManager = retriever.g(target.getContext().getApplicationContext());
        }
        requestManager.k(this.items.get(position).image).w(holder.binding.ivImage);

        // The listener captures the position at bind time, so it depends on a rebind after rows
        // move. It is set before setChecked, so restoring a recycled row's state also runs it when
        // the state changes, which writes the value back and invokes selectionCallback.
        holder.binding.cbSelectImage.setOnCheckedChangeListener(new ImageCheckListener(this, holder, position));
        CheckBox checkBox = holder.binding.cbSelectImage;
        checkBox.setChecked(this.items.get(position).selected);
        holder.binding.ivReorder.setOnTouchListener(new ImageTouchListener(this, holder));
    }

    public final boolean isEmpty() {
        return this.items.isEmpty();
    }
}

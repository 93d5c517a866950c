/*
 * Lets the user reorder the images in the PDF image list by dragging, and ignores swipes. While a
 * drag is active, the checkbox and image views of the dragged holder are both marked selected.
 * clearView removes that mark once the gesture ends.
 */
package app.pdf.create

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections

class ImageTouchCallback(dragDirs: Int, swipeDirs: Int) :
    ItemTouchHelper.SimpleCallback(dragDirs, swipeDirs) {

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)

        (viewHolder as PdfImageAdapter.ImageViewHolder).apply {
            binding?.cbSelectImage?.isSelected = false
            binding?.ivImage?.isSelected = false
        }
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        (recyclerView.adapter as PdfImageAdapter).apply {
            val fromPos = viewHolder.adapterPosition
            val toPos = target.adapterPosition
            // Swapping, rather than removing and reinserting, leaves every other entry in place.
            // For example, dragging from position 2 onto 3 exchanges items[2] and items[3].
            Collections.swap(items, fromPos, toPos)
            notifyItemMoved(fromPos, toPos)
        }
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            (viewHolder as PdfImageAdapter.ImageViewHolder?)?.binding?.cbSelectImage?.isSelected =
                true
            (viewHolder as PdfImageAdapter.ImageViewHolder?)?.binding?.ivImage?.isSelected =
                true
        }
    }
}

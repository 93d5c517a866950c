/*
 * Handles clicks on the image list screen of PDF creation, branching on the kind given at
 * construction and casting target to CreateNewPdfActivity. Kinds 0 and 1 both start adding images,
 * kind 2 applies the select-all checkbox to every item, and kind 3 deletes the selected items and
 * resets the controls once the list ends up empty.
 */
package app.pdf.create

import android.view.View
import com.map.pdf.CreateNewPdfActivity

class PdfImageClickListener(
    @JvmField val kind: Int,
    @JvmField val target: Any
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                var activity = target as CreateNewPdfActivity
                CreateNewPdfActivity.addImages(activity)
            }

            1 -> {
                var activity = target as CreateNewPdfActivity
                CreateNewPdfActivity.addImages(activity)
            }

            2 -> {
                var activity = target as CreateNewPdfActivity
                var adapter =
                    CreateNewPdfActivity.bindingOf(activity).rvPdfImages.getAdapter() as PdfImageAdapter
                var checked = CreateNewPdfActivity.bindingOf(activity).cbSelectAll.isChecked()
                var images = adapter.items.iterator()
                for (image in images) {
                    // selected is set to the select-all checkbox state.
                    image.selected = checked
                }
                // A single full refresh after the loop redraws every row at once, since any item's
                // flag may have changed.
                adapter.notifyDataSetChanged()
                // The delete icon follows the checkbox.
                CreateNewPdfActivity.bindingOf(activity).ivDeleteImage.setSelected(checked)
            }

            3 -> {
                var activity = target as CreateNewPdfActivity
                var adapter =
                    CreateNewPdfActivity.bindingOf(activity).rvPdfImages.getAdapter() as PdfImageAdapter
                // Deleting through the iterator removes items while walking the list, avoiding the
                // ConcurrentModificationException that removing from the list inside a for loop
                // would raise.
                var it = adapter.items.iterator()
                while (it.hasNext()) {
                    var item = it.next()
                    if (item.selected) {
                        it.remove()
                    }
                }
                adapter.notifyDataSetChanged()
                if (adapter.isEmpty()) {
                    // When no images remain, the placeholder is shown, select-all is hidden and
                    // delete is reset.
                    CreateNewPdfActivity.bindingOf(activity).recyclerViewPlaceHolder.setVisibility(View.VISIBLE)
                    CreateNewPdfActivity.bindingOf(activity).cbSelectAll.setVisibility(View.GONE)
                    CreateNewPdfActivity.bindingOf(activity).ivDeleteImage.setSelected(false)
                }
            }

            else -> throw NullPointerException()
        }
    }
}

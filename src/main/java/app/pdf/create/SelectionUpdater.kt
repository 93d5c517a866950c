/*
 * Refreshes the select-all checkbox, the delete icon and the empty placeholder of the activity
 * held as receiver. All three follow the current selection state of the PDF image adapter's items.
 */
package app.pdf.create

import android.view.View
import com.map.pdf.CreateNewPdfActivity
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReference

@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
class SelectionUpdater(activity: CreateNewPdfActivity) :
    FunctionReference(0, activity, CreateNewPdfActivity::class.java, "selectionUpdated", "selectionUpdated()V", 0),
    Function0<Unit> {

    override fun invoke(): Unit {
        (receiver as CreateNewPdfActivity).binding.apply {
            (rvPdfImages.adapter as PdfImageAdapter).apply {
                var allSelected = true
                var selectedAtLeastOne = false
                // One pass computes both flags. For example, with selections [true, false],
                // allSelected ends false and selectedAtLeastOne true, so the delete icon shows
                // selected while select-all stays unchecked.
                items.forEach {
                    allSelected = allSelected && it.selected
                    if (!selectedAtLeastOne) {
                        selectedAtLeastOne = it.selected
                    }
                }
                // An empty list would leave allSelected true, so it is forced to false here.
                allSelected = if (isEmpty()) false else allSelected
                cbSelectAll.isChecked = allSelected
                ivDeleteImage.isSelected = selectedAtLeastOne
                if (isEmpty()) {
                    cbSelectAll.visibility = View.GONE
                    recyclerViewPlaceHolder.visibility = View.VISIBLE
                }
            }
        }
    }
}

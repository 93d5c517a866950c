/*
 * Runs as a no-argument function, reading the PhotoAdapter's selected images on each call. It
 * switches the toolbar between a plain title with the album icon and a count with share and cancel
 * icons.
 */
package app.creation.ui

import android.view.View
import app.creation.adapter.PhotoAdapter
import com.map.photoeditor.R
import com.map.photoeditor.ui.activities.YourCreationActivity

/**
 * Keeps the toolbar title and action icons in step with the PhotoAdapter's selected images. It does
 * nothing while another adapter is attached.
 */
class ToggleGalleryOption(private val activity: YourCreationActivity) : () -> Unit {
    override fun invoke() {
        // The is check lets the cast below succeed. With any other adapter, or none, the toolbar
        // is left untouched.
        if (activity.binding.rvPhotos.adapter is PhotoAdapter) {
            val selectedImages = (activity.binding.rvPhotos.adapter as PhotoAdapter).selectedImages

            if (selectedImages.isEmpty()) {
                activity.binding.toolbar.setTitle(R.string.your_creation)
                activity.binding.ivAlbum.visibility = View.VISIBLE
                activity.binding.ivShare.visibility = View.GONE
                activity.binding.ivCancel.visibility = View.GONE
            } else {
                // The count fills the placeholder of images_selected, so three selected images
                // give that string formatted with 3.
                activity.binding.toolbar.title = activity.getString(R.string.images_selected, selectedImages.size)
                activity.binding.ivAlbum.visibility = View.GONE
                activity.binding.ivShare.visibility = View.VISIBLE
                activity.binding.ivCancel.visibility = View.VISIBLE
            }
        }
    }
}

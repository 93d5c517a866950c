/*
 * Handles clicks on the creation screen's views, picking the behaviour from the kind number given
 * with the target activity, so one listener class serves several buttons. Kind 0 opens an external
 * image viewer on the shared image store. Kind 1 clears every selection in the photo list. Kind 2
 * shares images: when the activity's viewMode is 1 it shares the one shown in the gallery pager,
 * and otherwise it shares all images selected in the photo list. Each branch casts target to
 * YourCreationActivity and reads its adapters through the activity's binding, so the listener must
 * be built with that activity and the matching kind.
 */
package app.creation.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import app.creation.adapter.GalleryPagerAdapter
import app.creation.adapter.PhotoAdapter
import com.map.photoeditor.R
import com.map.photoeditor.pojo.Image
import com.map.photoeditor.ui.activities.YourCreationActivity

/**
 * The kind value is fixed at construction and picks the branch in onClick, while target is kept as
 * Any and cast inside each branch.
 */
class YourCreationClickListener(
    @JvmField val kind: Int,
    @JvmField val target: Any
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val activity = target as YourCreationActivity
                // open the device's image viewer
                val intent = Intent("android.intent.action.VIEW")
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
                // Looking for a handler first means a device without an image viewer shows a toast
                // instead of the ActivityNotFoundException that startActivity would throw.
                if (intent.resolveActivity(activity.packageManager) != null) {
                    activity.startActivity(intent)
                } else {
                    Toast.makeText(activity, "No Application found to select image.", Toast.LENGTH_LONG).show()
                }
            }

            1 -> {
                val activity = target as YourCreationActivity
                // The adapter check turns this branch into a no-op while the list holds some other
                // adapter, so the cast on the next line cannot fail.
                if (YourCreationActivity.bindingOf(activity).rvPhotos.getAdapter() is PhotoAdapter) run {
                    val adapter = YourCreationActivity.bindingOf(activity).rvPhotos.getAdapter() as PhotoAdapter
                    // clear the selection of every image
                    val size = adapter.imageGroups.size
                    for (i in 0 until size) {
                        for (image in adapter.imageGroups[i]) {
                            image.isSelected = false
                        }
                    }
                    // The flags on the images and the selectedImages list are both reset before
                    // the callback runs, so whatever listens to onSelectionChanged sees an empty
                    // selection, and refresh then redraws the rows.
                    adapter.selectedImages.clear()
                    adapter.onSelectionChanged.invoke()
                    adapter.refresh()
                }
            }

            2 -> {
                val activity = target as YourCreationActivity
                val viewMode = activity.viewMode
                val binding = activity.binding
                if (viewMode == 1) {
                    // share the image shown in the gallery pager
                    if (binding.vpGallery.getAdapter() is GalleryPagerAdapter) {
                        val adapter = YourCreationActivity.bindingOf(activity).vpGallery.getAdapter() as GalleryPagerAdapter
                        val currentItem = YourCreationActivity.bindingOf(activity).vpGallery.getCurrentItem()
                        var image: Image? = null
                        // currentItem is only read from the list when the pager has images; with
                        // an empty list image stays null and the user gets the error toast.
                        if (!adapter.images.isEmpty()) {
                            image = adapter.images[currentItem]
                        }
                        if (image != null) {
                            val pathUri = image.pathUri
                            val intent = Intent("android.intent.action.SEND")
                            intent.setType("image/*")
                            intent.putExtra("android.intent.extra.STREAM", pathUri)
                            try {
                                intent.putExtra("android.intent.extra.SUBJECT", "Subject Here")
                                activity.startActivity(Intent.createChooser(intent, "Share On :)"))
                            } catch (e: ActivityNotFoundException) {
                                intent.putExtra("android.intent.extra.SUBJECT", "Subject Here")
                                activity.startActivity(Intent.createChooser(intent, "Share On :)"))
                            }
                        } else {
                            Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_LONG).show()
                        }
                    }
                } else {
                    // share all selected images of the photo list
                    if (binding.rvPhotos.getAdapter() is PhotoAdapter) {
                        val adapter = YourCreationActivity.bindingOf(activity).rvPhotos.getAdapter() as PhotoAdapter
                        val imageList = adapter.selectedImages
                        val intent = Intent("android.intent.action.SEND_MULTIPLE")
                        intent.setType("image/*")
                        val uris = ArrayList<Uri>()
                        // Images without a pathUri are skipped, so three selected images where one
                        // has no URI send two streams, and an empty selection still opens the
                        // chooser with an empty list.
                        for (image in imageList) {
                            val pathUri = image.pathUri
                            if (pathUri != null) {
                                uris.add(pathUri)
                            }
                        }
                        intent.putParcelableArrayListExtra("android.intent.extra.STREAM", uris)
                        try {
                            intent.putExtra("android.intent.extra.SUBJECT", "Subject Here")
                            activity.startActivity(Intent.createChooser(intent, "Share On :)"))
                        } catch (e: ActivityNotFoundException) {
                            intent.putExtra("android.intent.extra.SUBJECT", "Subject Here")
                            activity.startActivity(Intent.createChooser(intent, "Share On :)"))
                        }
                    }
                }
            }

            else -> throw NullPointerException()
        }
    }

}

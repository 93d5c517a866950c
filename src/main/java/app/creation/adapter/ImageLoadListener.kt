/*
 * Finishes a gallery page's Glide load. On success it hides the spinner and copies the drawable
 * into the PhotoView. On failure it only hides the spinner.
 */
package app.creation.adapter

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ProgressBar
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.github.chrisbanes.photoview.PhotoView

class ImageLoadListener(private val progressBar: ProgressBar, private val photoView: PhotoView) : RequestListener<Drawable?> {
    override fun onResourceReady(resource: Drawable?, model: Any, target: Target<Drawable?>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        progressBar.visibility = View.GONE
        photoView.setImageDrawable(resource)
        // Returning false lets Glide still deliver the drawable to the hidden ImageView target.
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Drawable?>, isFirstResource: Boolean): Boolean {
        // The PhotoView gets no drawable from this request.
        progressBar.visibility = View.GONE
        return false
    }
}

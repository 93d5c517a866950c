/*
 * Feeds a ViewPager with one zoomable page per entry in images. Each page is inflated on demand.
 * Glide loads the image into a hidden ImageView, and ImageLoadListener then moves the drawable
 * into the PhotoView and hides the spinner. Zoom changes go to onScaleChange, and getItemPosition
 * decides which pages are rebuilt when the data set changes.
 */
package app.creation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import com.map.photoeditor.R
import com.map.photoeditor.pojo.Image

class GalleryPagerAdapter(var context: Context, private val onScaleChange: (scaleFactor: Float) -> Unit) : PagerAdapter() {

    /**
     * Read by getCount and instantiateItem, so after replacing or editing the list,
     * notifyDataSetChanged must be called for the pager to see the new count.
     */
    var images: MutableList<Image> = ArrayList()

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val itemView = LayoutInflater.from(context).inflate(R.layout.gallery_pager_item_view, null)

        val photoView: PhotoView = itemView.findViewById(R.id.ivGalleryImage)
        photoView.tag = position
        // Reports the view's overall zoom, not the per-gesture scaleFactor the listener receives.
        photoView.setOnScaleChangeListener { scaleFactor, focusX, focusY ->
            onScaleChange(photoView.scale)
        }

        val progressBar: ProgressBar = itemView.findViewById(R.id.imageProgress)
        progressBar.visibility = View.VISIBLE

        // The image is loaded into a hidden view; the listener hands the drawable to the PhotoView.
        val listener = ImageLoadListener(progressBar, photoView)
        Glide.with(context).load(images[position].pathUri).listener(listener).into(itemView.findViewById<View>(R.id.ivGalleryImageHidden) as ImageView)

        container.addView(itemView)
        return itemView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        return images.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun getItemPosition(`object`: Any): Int {
        if (`object` is View) {
            val photoView: PhotoView = `object`.findViewById(R.id.ivGalleryImage)
            // Pages at scale 1 or more report POSITION_NONE, so notifyDataSetChanged destroys and
            // re-creates them. Any other page is kept as it is.
            if (photoView.scale >= 1)
                return PagerAdapter.POSITION_NONE
        }
        return PagerAdapter.POSITION_UNCHANGED
    }
}

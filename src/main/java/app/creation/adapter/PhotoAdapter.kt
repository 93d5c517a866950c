/*
 * Flattens imageGroups into one run of rows, a header row before each group's images, and works
 * out from a position which row it is on every call. Callers fill imageGroups and then call
 * refresh, because the adapter is not told of changes to the list itself. A selection lives both
 * in each Image's isSelected and in selectedImages; toggle changes the two together and then calls
 * onSelectionChanged.
 */
package app.creation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.pdf.create.FormatHelper
import com.bumptech.glide.Glide
import com.map.photoeditor.R
import com.map.photoeditor.pojo.Image

/**
 * The saved images in a grid, each day's group under a date header. A long press selects an image;
 * while anything is selected a tap toggles, otherwise a tap hands the image to onImageClick.
 */
class PhotoAdapter(private val onImageClick: (Image) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val imageGroups: MutableList<List<Image>> = ArrayList()
    val selectedImages: MutableList<Image> = ArrayList()
    var onSelectionChanged: () -> Unit = {}

    class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvDate: TextView = view.findViewById(R.id.tvDate)
    }

    class PhotoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivPhoto: ImageView = view.findViewById(R.id.ivPhoto)
        val vSelected: View = view.findViewById(R.id.vSelected)
    }

    fun refresh() = notifyDataSetChanged()

    /** A group (its header) or an image: each group takes one row for its header, then its images. */
    private fun itemAt(position: Int): Any {
        // Example with groups of 2 and 3 images: position 4 skips the first group's 3 rows,
        // leaving index 1, the second group's first image. getItemCount gives 7 rows, and any
        // position past 6 throws.
        var index = position
        for (group in imageGroups) {
            if (index == 0) return group
            if (index <= group.size) return group[index - 1]
            index -= group.size + 1
        }
        throw IndexOutOfBoundsException("position $position")
    }

    override fun getItemCount() = imageGroups.sumOf { it.size + 1 }

    /**
     * itemAt runs here and again in onBindViewHolder, each time walking the groups from the start.
     */
    override fun getItemViewType(position: Int) = if (itemAt(position) is Image) TYPE_IMAGE else TYPE_HEADER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_HEADER)
            HeaderViewHolder(inflater.inflate(R.layout.photo_header_item_view, parent, false))
        else
            PhotoViewHolder(inflater.inflate(R.layout.photo_item_view, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = itemAt(position)
        // A header reads its group's first image, so a group with no images cannot be bound.
        if (holder is HeaderViewHolder) {
            // The group's first image dates it; dateAdded is in seconds.
            val first = (item as List<*>)[0] as Image
            holder.tvDate.text = FormatHelper.formatDate(first.dateAdded * 1000, "dd MMM yyyy")
            return
        }
        val image = item as Image
        holder as PhotoViewHolder
        Glide.with(holder.ivPhoto).load(image.pathUri).centerCrop().into(holder.ivPhoto)
        holder.vSelected.visibility = if (image.isSelected) View.VISIBLE else View.GONE
        // Returning true consumes the long press, so the same touch is not also taken as a click;
        // a long press only ever selects.
        holder.itemView.setOnLongClickListener {
            if (!image.isSelected) toggle(image, holder)
            true
        }
        holder.itemView.setOnClickListener {
            if (selectedImages.isEmpty()) onImageClick(image) else toggle(image, holder)
        }
    }

    private fun toggle(image: Image, holder: RecyclerView.ViewHolder) {
        image.isSelected = !image.isSelected
        if (image.isSelected) selectedImages.add(image) else selectedImages.remove(image)
        // Rebinding this row shows or hides vSelected from the new isSelected.
        notifyItemChanged(holder.adapterPosition)
        onSelectionChanged()
    }

    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_IMAGE = 1
    }
}

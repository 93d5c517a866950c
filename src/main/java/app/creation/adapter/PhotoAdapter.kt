package app.creation.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.map.photoeditor.pojo.Image

class PhotoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val imageGroups: MutableList<List<Image>> = ArrayList()
    val selectedImages: MutableList<Image> = ArrayList()
    var onSelectionChanged: () -> Unit = {}
    fun refresh() = notifyDataSetChanged()
    override fun getItemCount() = 0
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = throw UnsupportedOperationException()
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
}

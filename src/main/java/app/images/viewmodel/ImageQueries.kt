package app.images.viewmodel

import android.app.Application
import android.content.ContentUris
import android.provider.MediaStore
import app.media.MediaStoreHelper
import com.map.photoeditor.pojo.Image

/**
 * The images this app saved, newest first. MediaStore keeps a relative path as a folder ending in
 * "/", so the app's folder is matched with one.
 */
fun loadImagesBlock(viewModel: ImageListViewModel): List<Image> {
    val images = ArrayList<Image>()
    val projection = arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATE_ADDED)
    val cursor = viewModel.getApplication<Application>().contentResolver.query(
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        projection,
        MediaStore.MediaColumns.RELATIVE_PATH + " = ?",
        arrayOf(MediaStoreHelper.picturesDirectory + "/"),
        null
    )
    cursor?.use {
        while (it.moveToNext()) {
            val id = it.getLong(0)
            val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
            images.add(Image(id, it.getString(1), uri, it.getLong(2)))
        }
    }
    images.sort()
    return images
}

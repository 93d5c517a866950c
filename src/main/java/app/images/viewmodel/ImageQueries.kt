package app.images.viewmodel

import android.app.Application
import android.content.ContentUris
import android.os.Build
import android.provider.MediaStore
import app.media.MediaStoreHelper
import com.map.photoeditor.pojo.Image

/**
 * The images this app saved, newest first. MediaStore keeps a relative path as a folder ending in
 * "/", so the app's folder is matched with one; below Android 10 there is no relative path, and
 * the folder is matched in the image's absolute path.
 */
fun loadImagesBlock(viewModel: ImageListViewModel): List<Image> {
    val images = ArrayList<Image>()
    val projection = arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATE_ADDED)
    val (selection, folder) = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        MediaStore.MediaColumns.RELATIVE_PATH + " = ?" to MediaStoreHelper.picturesDirectory + "/"
    } else {
        MediaStore.MediaColumns.DATA + " LIKE ?" to "%/" + MediaStoreHelper.picturesDirectory + "/%"
    }
    val cursor = viewModel.getApplication<Application>().contentResolver.query(
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        projection,
        selection,
        arrayOf(folder),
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

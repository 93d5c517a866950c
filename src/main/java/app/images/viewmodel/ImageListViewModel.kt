/*
 * Holds the device image list as LiveData and reloads it whenever MediaStore reports a change to
 * external images. loadImages runs loadImagesBlock on the IO dispatcher and publishes the result
 * on the main thread through viewModelScope. observeMediaChanges does a first load and then
 * registers one content observer, which onCleared unregisters when the ViewModel ends.
 */
package app.images.viewmodel

import android.app.Application
import android.database.ContentObserver
import android.os.Handler
import android.provider.MediaStore
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.map.photoeditor.pojo.Image
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImageListViewModel(private val application: Application) : AndroidViewModel(application) {
    val images: MutableLiveData<List<Image>> = MutableLiveData()

    /**
     * Each call starts its own coroutine and none is cancelled, so when loads overlap, the last
     * one to finish sets the list.
     */
    fun loadImages() {
        viewModelScope.launch {
            val loadedImages = withContext(Dispatchers.IO) {
                loadImagesBlock(this@ImageListViewModel)
            }
            images.value = loadedImages
        }
    }

    private var observer: ContentObserver? = null

    fun observeMediaChanges() {
        loadImages()
        // Handler() binds to the calling thread's looper, so onChange runs there. Every media
        // change reloads the whole list. A screen created again replaces the earlier observer.
        observer?.let { application.contentResolver.unregisterContentObserver(it) }
        observer = object : ContentObserver(Handler()) {
            override fun onChange(selfChange: Boolean) {
                super.onChange(selfChange)
                loadImages()
            }
        }
        // Passing true also reports changes to URIs below the images collection, such as single
        // items.
        application.contentResolver.registerContentObserver(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            true,
            observer as ContentObserver
        )
    }

    override fun onCleared() {
        if (observer != null)
            getApplication<Application>().contentResolver.unregisterContentObserver(observer!!)
    }
}

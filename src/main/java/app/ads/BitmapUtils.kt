package app.ads

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

/**
 * Decodes the image at [uri] no larger than [width] x [height] (keeping its proportions; a bound of
 * 0 or less means none), or returns null when it can't be read.
 */
fun Context.loadScaledBitmap(uri: Uri, width: Int, height: Int): Bitmap? = runCatching {
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it, null, bounds) }
    val bounded = width > 0 && height > 0
    var sampleSize = 1
    while (bounded && bounds.outWidth / (sampleSize * 2) >= width && bounds.outHeight / (sampleSize * 2) >= height) {
        sampleSize *= 2
    }
    val options = BitmapFactory.Options().apply { inSampleSize = sampleSize }
    val bitmap = contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it, null, options) }!!
    val scale = if (bounded) minOf(width.toFloat() / bitmap.width, height.toFloat() / bitmap.height) else 1f
    if (scale >= 1f) bitmap
    else Bitmap.createScaledBitmap(bitmap, maxOf(1, (bitmap.width * scale).toInt()), maxOf(1, (bitmap.height * scale).toInt()), true)
}.getOrNull()

/*
 * Downloads an image with Glide as a full-size bitmap and, once it arrives, inserts a new
 * MediaStore image row and writes the bitmap into it as a JPEG. Only a successful load reaches
 * saveBitmap.
 */
package util

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * 保存网络图片到相册
 */
object ImageSaver {

    /** Loads the image, then writes it to the album through MediaStore. */
    fun saveImage(context: Context, url: String) {
        // The application context keeps the Glide request and the resolver from holding on to a
        // passed-in Activity.
        val appContext = context.applicationContext
        Glide.with(appContext).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                saveBitmap(appContext, resource)
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    private fun saveBitmap(context: Context, bitmap: Bitmap) {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_${System.currentTimeMillis()}.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            // The RELATIVE_PATH column exists only from API level Q, so it is set only there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
        }
        val resolver = context.contentResolver
        // If the insert or the stream fails, nothing is written; use closes the stream after
        // compressing.
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return
        resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
    }
}

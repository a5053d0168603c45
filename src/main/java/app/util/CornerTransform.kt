/*
 * Glide bitmap transformation that rounds the corners, converting the dp radius to pixels on every
 * transform.
 */
package app.util

import android.graphics.Bitmap
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * Glide 圆角变换，radius 单位为 dp
 */
class CornerTransform(private val radius: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.roundedCorners(pool, toTransform, SizeUtils.dp2px(radius.toFloat()))

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The radius is part of the disk cache key, so images rounded with different radii are
        // cached separately.
        messageDigest.update("app.util.CornerTransform$radius".toByteArray())
    }

    /**
     * equals and hashCode both depend on radius alone, so Glide treats two transforms with the
     * same radius as the same request.
     */
    override fun equals(other: Any?) = other is CornerTransform && other.radius == radius

    override fun hashCode() = radius
}

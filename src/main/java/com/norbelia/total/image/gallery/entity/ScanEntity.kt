/*
 * A parcelable data record for one media item, holding its URI, numeric ids, size, duration,
 * modification time, bucket and file names, a count, and selection and video flags. writeToParcel
 * and the CREATOR's createFromParcel must keep the same field order, because a parcel stores no
 * field names. Any new field has to be added to both at the same position. isGif and isImage are
 * derived when read and are never written to the parcel.
 */
package com.norbelia.total.image.gallery.entity

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class ScanEntity(
    val uri: Uri = Uri.EMPTY,
    val id: Long = 0,
    val parent: Long = 0,
    val size: Long = 0,
    val duration: Long = 0,
    val dateModified: Long = 0,
    val bucketDisplayName: String = "PhotoPicker",
    val mimeType: String = "",
    val displayName: String = "",
    val count: Int = 0,
    var isSelected: Boolean = false,
    val isVideo: Boolean = false,
) : Parcelable {

    /**
     * Matches either a MIME type containing "gif" or a name ending in ".gif", ignoring case, so an
     * item with an empty mimeType can still count as a GIF by its name.
     */
    val isGif: Boolean
        get() = mimeType.contains("gif", true) || displayName.endsWith(".gif", true)

    /**
     * Anything not flagged as video, including items of unknown type, counts as an image.
     */
    val isImage: Boolean
        get() = !isVideo

    // Parcelable 实现
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(uri, flags)
        dest.writeLong(id)
        dest.writeLong(parent)
        dest.writeLong(size)
        dest.writeLong(duration)
        dest.writeLong(dateModified)
        dest.writeString(bucketDisplayName)
        dest.writeString(mimeType)
        dest.writeString(displayName)
        dest.writeInt(count)
        // Booleans are written as the ints 1 or 0, and the reader treats any non-zero value as
        // true.
        dest.writeInt(if (isSelected) 1 else 0)
        dest.writeInt(if (isVideo) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ScanEntity> {
        override fun createFromParcel(parcel: Parcel): ScanEntity {
            // The non-null assertions rely on the writer having stored non-null values, which the
            // non-null property types provide; the constructor defaults do not apply here.
            return ScanEntity(
                uri = parcel.readParcelable<Uri>(ScanEntity::class.java.classLoader)!!,
                id = parcel.readLong(),
                parent = parcel.readLong(),
                size = parcel.readLong(),
                duration = parcel.readLong(),
                dateModified = parcel.readLong(),
                bucketDisplayName = parcel.readString()!!,
                mimeType = parcel.readString()!!,
                displayName = parcel.readString()!!,
                count = parcel.readInt(),
                isSelected = parcel.readInt() != 0,
                isVideo = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ScanEntity?> {
            return arrayOfNulls(size)
        }
    }
}

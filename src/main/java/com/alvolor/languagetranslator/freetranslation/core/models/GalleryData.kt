/*
 * Describes one gallery item with its album and selection flag, and implements Parcelable by hand:
 * writeToParcel writes five fields in a fixed order that Creator.createFromParcel must read back
 * in exactly that order.
 */
package com.alvolor.languagetranslator.freetranslation.core.models

import android.os.Parcel
import android.os.Parcelable

data class GalleryData(
    var id: Long = 0,
    var albumName: String = "",
    var contentUri: String = "",
    var albumId: Long = 0,
    var isSelected: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(albumName)
        parcel.writeString(contentUri)
        parcel.writeLong(albumId)
        // The Boolean goes in as an Int, 1 or 0; reading treats any non-zero value as true.
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<GalleryData> {
        override fun createFromParcel(parcel: Parcel): GalleryData {
            return GalleryData(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<GalleryData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Exposes CREATOR as a static field, which Android looks up by that name when recreating
         * the object.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<GalleryData> = Creator()
    }
}

/*
 * Carries a price filter pick between screens as a Parcelable.
 */
package com.melveza.fangdaka.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The price filter result: the picked preset (-1 none) and the bounds in 万, a high of 0 meaning no
 * upper bound.
 */
data class SearchByPrice(
    var checkedItem: Int = -1,
    var low: Int = 0,
    var high: Int = 0
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The ints go out as checkedItem, low, high and createFromParcel reads them back by position,
     * so SearchByPrice(2, 100, 300) comes back equal; both sides must change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(checkedItem)
        out.writeInt(low)
        out.writeInt(high)
    }

    companion object {
        /**
         * JvmField makes CREATOR a plain static field, which is where Android looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SearchByPrice> = object : Parcelable.Creator<SearchByPrice> {
            override fun createFromParcel(parcel: Parcel): SearchByPrice {
                return SearchByPrice(parcel.readInt(), parcel.readInt(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<SearchByPrice?> {
                return arrayOfNulls(size)
            }
        }
    }
}

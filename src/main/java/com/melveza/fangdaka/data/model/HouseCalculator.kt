/*
 * Carries listingPrice and hoa to the calculator page as a Parcelable.
 */
package com.melveza.fangdaka.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The loan calculator row of a house detail, also handed to the calculator page.
 */
data class HouseCalculator(
    val listingPrice: Int = 0,
    val hoa: Int = 0
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * This and createFromParcel must keep one order, listingPrice then hoa, since the ints are
     * read back by position; a new field goes into both at the same place.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(listingPrice)
        out.writeInt(hoa)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HouseCalculator> = object : Parcelable.Creator<HouseCalculator> {
            override fun createFromParcel(parcel: Parcel): HouseCalculator {
                return HouseCalculator(parcel.readInt(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<HouseCalculator?> {
                return arrayOfNulls(size)
            }
        }
    }
}

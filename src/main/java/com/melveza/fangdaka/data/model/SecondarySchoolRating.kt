/*
 * Holds one radio-button selection index, -1 by default, and writes it to a Parcel as a single
 * int.
 */
package com.melveza.fangdaka.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 实体类，保存学校排名的单选框状态
 */
data class SecondarySchoolRating(var checkedPosition: Int = -1) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(this.checkedPosition)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SecondarySchoolRating> = object : Parcelable.Creator<SecondarySchoolRating> {
            override fun createFromParcel(parcel: Parcel): SecondarySchoolRating {
                // Reads back the single int written by writeToParcel, so the two methods must stay
                // in step.
                return SecondarySchoolRating(parcel.readInt())
            }

            override fun newArray(size: Int): Array<SecondarySchoolRating?> {
                return arrayOfNulls(size)
            }
        }
    }
}

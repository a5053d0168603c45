/*
 * Holds six agent strings and passes them through an Android Parcel. writeToParcel writes the
 * fields in declaration order, and the CREATOR companion reads them back in that same order to
 * rebuild the object.
 */
package com.melveza.fangdaka.data.entity

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class AgentBaseInfo(
        var agent_id: String = "",//经纪人ID
        var name: String = "",//汉语名字
        var name_en: String = "",//英文名字
        var hx_name: String = "",
        var metro: String = "",
        var portrait: String = ""//头像信息
):Parcelable
{
    override fun describeContents(): Int {
        return 0
    }
    // Parcel strings are read by position, so this order must match the reads in createFromParcel.
    // Reordering either side would swap fields.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(agent_id)
        out.writeString(name)
        out.writeString(name_en)
        out.writeString(hx_name)
        out.writeString(metro)
        out.writeString(portrait)
    }
    companion object CREATOR : Parcelable.Creator<AgentBaseInfo>
    {
        override fun createFromParcel(parcel: Parcel): AgentBaseInfo {
            // Each !! throws if the next string read is null. Strings written by writeToParcel
            // come from non-null fields.
            return AgentBaseInfo(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
            )
        }
        override fun newArray(size: Int): Array<AgentBaseInfo?> {
            return arrayOfNulls(size)
        }
    }
}

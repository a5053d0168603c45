/*
 * Holds a user's profile fields, with Gson names mapping snake_case JSON keys onto camelCase
 * properties, and lets the object pass through a Parcel. writeToParcel writes the nine strings,
 * then three counters, then the agent list, in a fixed order. CREATOR.createFromParcel reads them
 * back in that same order to rebuild the object. Any field added to the constructor must be
 * written and read at the same position in both methods.
 */
package com.melveza.fangdaka.data.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.melveza.fangdaka.data.entity.AgentBaseInfo
import java.util.ArrayList

@SuppressLint("ParcelCreator")
data class UserInfo(
        @SerializedName("user_id")
        var userId: String = "",
        var name: String = "",
        @SerializedName("wx_name")
        var wxName: String = "",
        var mobile: String = "",
        @SerializedName("hx_name")
        var hxName: String = "",
        @SerializedName("hx_password")
        var hxPassword: String = "",
        var status: String = "",
        @SerializedName("create_time")
        var createTime: String = "",
        var portrait: String = "",
        @SerializedName("article_collection")
        var articleCollection: Int = 0,
        @SerializedName("city_collection")
        var cityCollection: Int = 0,
        @SerializedName("product_collection")
        var productCollection: Int = 0,
        var agent_list: ArrayList<AgentBaseInfo> = arrayListOf()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(userId)
        dest.writeString(name)
        dest.writeString(wxName)
        dest.writeString(mobile)
        dest.writeString(hxName)
        dest.writeString(hxPassword)
        dest.writeString(status)
        dest.writeString(createTime)
        dest.writeString(portrait)
        dest.writeInt(articleCollection)
        dest.writeInt(cityCollection)
        dest.writeInt(productCollection)
        // The agent count goes before the agents so the reader knows how many to read back; an
        // empty list writes 0 and nothing more.
        dest.writeInt(agent_list.size)
        for (i in agent_list) {
            i.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<UserInfo> {
        override fun createFromParcel(parcel: Parcel): UserInfo {
            // The !! assumes each string was written non-null, which holds because all nine
            // properties are non-null Strings.
            val userId = parcel.readString()!!
            val name = parcel.readString()!!
            val wxName = parcel.readString()!!
            val mobile = parcel.readString()!!
            val hxName = parcel.readString()!!
            val hxPassword = parcel.readString()!!
            val status = parcel.readString()!!
            val createTime = parcel.readString()!!
            val portrait = parcel.readString()!!
            val articleCollection = parcel.readInt()
            val cityCollection = parcel.readInt()
            val productCollection = parcel.readInt()
            val agentCount = parcel.readInt()
            // The list is presized to the count read above, so for example 3 agents gives capacity
            // 3 and three loop passes.
            val agents = ArrayList<AgentBaseInfo>(agentCount)
            for (i in 0 until agentCount) {
                // Each agent is rebuilt in the order writeToParcel wrote it, reading from the
                // parcel's current position.
                agents += AgentBaseInfo.CREATOR.createFromParcel(parcel)
            }
            return UserInfo(userId, name, wxName, mobile, hxName, hxPassword, status, createTime, portrait,
                    articleCollection, cityCollection, productCollection, agents)
        }

        override fun newArray(size: Int): Array<UserInfo?> {
            return arrayOfNulls(size)
        }
    }


}

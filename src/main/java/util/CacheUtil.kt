/*
 * Stores the city as a string and the user and agent as Gson JSON, all in one private preferences
 * file, with the login flag kept as a separate boolean, so storing a user does not set it.
 */
package util

import android.content.Context
import com.google.gson.Gson
import com.melveza.fangdaka.data.entity.AgentBaseInfo
import com.melveza.fangdaka.data.model.UserInfo
import me.hgj.jetpackmvvm.base.appContext

/**
 * 本地缓存：当前城市、登录用户、经纪人、登录状态
 */
object CacheUtil {

    private val sp get() = appContext.getSharedPreferences("app_cache", Context.MODE_PRIVATE)

    fun getCity(): String? = sp.getString("city", null)

    fun setCity(city: String) = sp.edit().putString("city", city).apply()

    fun getUser(): UserInfo? = sp.getString("user", null)?.let { Gson().fromJson(it, UserInfo::class.java) }

    /**
     * A null user writes a null string, which SharedPreferences treats as removing the key, so
     * getUser then returns null; apply saves to disk in the background.
     */
    fun setUser(userInfo: UserInfo?) = sp.edit().putString("user", userInfo?.let { Gson().toJson(it) }).apply()

    fun getAgent(): AgentBaseInfo? = sp.getString("agent", null)?.let { Gson().fromJson(it, AgentBaseInfo::class.java) }

    fun setAgent(agent: AgentBaseInfo?) = sp.edit().putString("agent", agent?.let { Gson().toJson(it) }).apply()

    fun isLogin(): Boolean = sp.getBoolean("login", false)

    fun setIsLogin(isLogin: Boolean) = sp.edit().putBoolean("login", isLogin).apply()
}

// Stand-in for the JetpackMvvm library (me.hgj.jetpackmvvm), which no registry serves: only what the app calls.
package me.hgj.jetpackmvvm.network

/** The envelope of every server answer; the app's ApiResponse says how to read it. */
abstract class BaseResponse<T> {
    abstract fun isSucces(): Boolean
    abstract fun getResponseData(): T
    abstract fun getResponseCode(): Int
    abstract fun getResponseMsg(): String
}

class AppException(val errCode: Int, val errorMsg: String, val throwable: Throwable? = null) : Exception(errorMsg)

/** Turns any failure of a request into an AppException. */
object ExceptionHandle {
    /**
     * The library gives network, parse and HTTP failures their own codes; here every one gets -1.
     */
    fun handleException(e: Throwable?): AppException =
        e as? AppException ?: AppException(-1, e?.message ?: e?.javaClass?.simpleName ?: "请求失败", e)
}

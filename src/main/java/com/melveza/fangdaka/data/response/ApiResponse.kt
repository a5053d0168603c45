/*
 * Wraps every server reply for BaseResponse; only code 200 counts as success, so any other code,
 * 201 included, fails.
 */
package com.melveza.fangdaka.data.response

import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 服务器返回的统一格式：code 为 200 时成功，data 为数据，否则 msg 为错误信息
 */
data class ApiResponse<T>(val code: Int, val msg: String, val data: T) : BaseResponse<T>() {

    override fun isSucces() = code == 200

    override fun getResponseCode() = code

    override fun getResponseData() = data

    override fun getResponseMsg() = msg
}

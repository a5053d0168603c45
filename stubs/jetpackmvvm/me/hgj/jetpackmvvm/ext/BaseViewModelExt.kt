// Stand-in for the JetpackMvvm library (me.hgj.jetpackmvvm), which no registry serves: only what the app calls.
package me.hgj.jetpackmvvm.ext

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.fragment.BaseVmFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.network.AppException
import me.hgj.jetpackmvvm.network.BaseResponse
import me.hgj.jetpackmvvm.network.ExceptionHandle
import me.hgj.jetpackmvvm.state.ResultState

/** Runs the call, posting Loading, then Success with the envelope's data or Error with its message. */
fun <T> BaseViewModel.request(
    block: suspend () -> BaseResponse<T>,
    resultState: MutableLiveData<ResultState<T>>,
    isShowDialog: Boolean = false,
    loadingMessage: String = "请求网络中..."
): Job = viewModelScope.launch {
    if (isShowDialog) loadingChange.showDialog.value = loadingMessage
    // Loading is posted on every call here; the library's request posts it only when isShowDialog
    // is true.
    resultState.value = ResultState.Loading(loadingMessage)
    resultState.value = try {
        val response = block()
        if (response.isSucces()) ResultState.Success(response.getResponseData())
        else ResultState.Error(AppException(response.getResponseCode(), response.getResponseMsg()))
    } catch (e: Throwable) {
        ResultState.Error(ExceptionHandle.handleException(e))
    }
    loadingChange.dismissDialog.value = false
}

/** Runs the call and hands its data to success, or the failure to error. */
fun <T> BaseViewModel.request(
    block: suspend () -> BaseResponse<T>,
    success: (T) -> Unit,
    error: (AppException) -> Unit = {},
    isShowDialog: Boolean = false,
    loadingMessage: String = "请求网络中..."
): Job = viewModelScope.launch {
    if (isShowDialog) loadingChange.showDialog.value = loadingMessage
    val result = try {
        val response = block()
        if (response.isSucces()) Result.success(response.getResponseData())
        else Result.failure(AppException(response.getResponseCode(), response.getResponseMsg()))
    } catch (e: Throwable) {
        Result.failure(e)
    }
    loadingChange.dismissDialog.value = false
    result.fold({ success(it) }, { error(ExceptionHandle.handleException(it)) })
}

fun <T> BaseVmFragment<*>.parseState(
    resultState: ResultState<T>,
    onSuccess: (T) -> Unit,
    onError: ((AppException) -> Unit)? = null,
    onLoading: (() -> Unit)? = null
) {
    // Only dispatches to the callbacks; the library's parseState also calls showLoading on Loading
    // and dismissLoading on Success and Error.
    when (resultState) {
        is ResultState.Loading -> onLoading?.invoke()
        is ResultState.Success -> onSuccess(resultState.data)
        is ResultState.Error -> onError?.invoke(resultState.error)
    }
}

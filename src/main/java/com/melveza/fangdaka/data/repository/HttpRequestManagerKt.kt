/*
 * Exposes one shared HttpRequestManager, created on first access under a lock, so concurrent
 * callers get the same instance.
 */
package com.melveza.fangdaka.data.repository

val HttpRequestCoroutine: HttpRequestManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { HttpRequestManager() }

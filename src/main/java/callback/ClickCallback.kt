package callback

/**
 * 无参点击回调
 */
typealias ClickCallback<T> = () -> T

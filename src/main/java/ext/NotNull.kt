/*
 * Lets a nullable value pick one of two lambdas in a single call.
 */
package ext

/**
 * 非空时执行 notNullAction，为空时执行 nullAction
 */
fun <T> T?.notNull(notNullAction: (T) -> Unit, nullAction: () -> Unit = {}) {
    if (this != null) notNullAction(this) else nullAction()
}

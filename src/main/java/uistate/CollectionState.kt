package uistate

/**
 * 收藏操作的结果：isCollection 为操作后的收藏状态，id 为被收藏的对象，失败时 errorMsg 为原因
 */
data class CollectionState(
    val isSuccess: Boolean,
    val isCollection: Boolean,
    val id: String,
    val errorMsg: String = ""
)

package state

/**
 * 分页列表的一次加载结果：成功与否、错误信息、是否刷新（第一页）、是否为空、是否还有下一页、
 * 第一页是否为空、总数和展示用的总数，以及这一页的数据
 */
data class ArticleListState<T>(
    val isSuccess: Boolean,
    val errMessage: String = "",
    val isRefresh: Boolean = false,
    val isEmpty: Boolean = false,
    val hasMore: Boolean = false,
    val isFirstEmpty: Boolean = false,
    val total: Int = 0,
    val totalView: String = "",
    val listData: ArrayList<T> = arrayListOf()
)

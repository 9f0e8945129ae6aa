/*
 * Request body for finishCategoryToUser; both fields default to empty.
 */
package search

data class FinishCategoryData(
    var from: String = "",
    var category: String = ""
)

/*
 * Request body for likeUser, carrying from, to and planDate.
 */
package search

data class LikeData(
    var from: String,
    var to: String,
    var planDate: String
)

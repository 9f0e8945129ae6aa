/*
 * Request body holding from and to, shared by stingUser and followUser.
 */
package search

data class StingData(
    val from: String,
    val to: String
)

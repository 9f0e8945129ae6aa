package search

import ki.c_2
import mi.a_2
import mi.o_2
import okhttp3.ResponseBody

/**
 * All four calls share the same path, and followUser sends the same StingData as stingUser.
 */
interface UserService {
    @o_2("/")
    fun likeUser(@a_2 likeData: LikeData): c_2<ResponseBody>

    @o_2("/")
    fun stingUser(@a_2 stingData: StingData): c_2<ResponseBody>

    @o_2("/")
    fun followUser(@a_2 stingData: StingData): c_2<ResponseBody>

    @o_2("/")
    fun finishCategoryToUser(@a_2 finishCategoryData: FinishCategoryData): c_2<ResponseBody>
}

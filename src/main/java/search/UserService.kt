/*
 * Declares four POSTs to path "/", each sending one object as the JSON body and returning the raw
 * ResponseBody without parsing it.
 */
package search

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import okhttp3.ResponseBody

interface UserService {
    @POST("/")
    fun likeUser(@Body likeData: LikeData): Call<ResponseBody>

    @POST("/")
    fun stingUser(@Body stingData: StingData): Call<ResponseBody>

    @POST("/")
    fun followUser(@Body stingData: StingData): Call<ResponseBody>

    @POST("/")
    fun finishCategoryToUser(@Body finishCategoryData: FinishCategoryData): Call<ResponseBody>
}

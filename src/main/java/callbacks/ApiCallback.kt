package callbacks

import android.util.Log
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Callback of the app's fire-and-forget calls to its service (UserService); [kind] names the
 * caller (6: a finished public goal, from HomeStatsUpdater). The reply is not read; a failure is
 * only logged.
 */
class ApiCallback(private val kind: Int) : Callback<ResponseBody> {

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        response.body()?.close()
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        Log.e("Retrofit", "Request $kind failed", t)
    }
}

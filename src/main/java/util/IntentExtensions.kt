package util

import android.content.Intent
import android.os.Build
import androidx.annotation.RequiresApi
import com.brivotra.android.milestone.model.UserInfo

/** The user info a screen was started with (the "userData" extra), or null when there is none. */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
fun Intent.extractUserInfo(): UserInfo? = getParcelableExtra("userData", UserInfo::class.java)

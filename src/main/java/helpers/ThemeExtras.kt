package helpers

import android.content.Intent
import android.os.Build
import androidx.annotation.RequiresApi
import com.brivotra.android.milestone.model.ThemeColorData
import com.brivotra.android.milestone.model.ThemeStickerData

/*
 * The theme a shop row hands to ThemeDetailInfoActivity: a colour theme under "colorInfo"
 * (DispatchLambda) or a sticker theme under "stickerInfo" (StickerOpenAction). Typed reads for
 * Android 13 and later; older versions read the untyped extra themselves.
 */

/** The colour theme passed as "colorInfo", or null when absent. */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
fun Intent.getColorExtra(): ThemeColorData? =
    getParcelableExtra("colorInfo", ThemeColorData::class.java)

/** The sticker theme passed as "stickerInfo", or null when absent. */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
fun Intent.getStickerExtra(): ThemeStickerData? =
    getParcelableExtra("stickerInfo", ThemeStickerData::class.java)

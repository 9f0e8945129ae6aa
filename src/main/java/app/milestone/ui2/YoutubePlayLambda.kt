/*
 * Click handler that plays one of a chat item's media videos. The kind picks the mediaUrl index: 0
 * to 2 map directly and any other kind uses index 3. The videoUrl found there is passed to
 * showYoutubeDialog on the adapter's choiceClickListener, cast to ChatBotFragment.
 */
package app.milestone.ui2

import android.view.View
import app.chatbot.ChatBotFragment
import com.brivotra.android.milestone.model.ChatItem
import com.brivotra.android.milestone.model.MediaUrlData
import com.brivotra.android.milestone.model.firebase.MiscUtils
import kotlin.jvm.internal.Lambda

class YoutubePlayLambda(
    val adapter: ChatAdapter,
    val item: ChatItem,
    val kind: Int
) : Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(p1: View) {
        when (kind) {
            // Each branch catches any exception, such as an index past the end of mediaUrl or a
            // listener that is not a ChatBotFragment, and only logs it under "youtubeError", so
            // the click has no visible effect.
            0 -> try {
                val listener = adapter.choiceClickListener

                val videoUrl = (item.mediaUrl.get(0) as MediaUrlData).videoUrl

                (listener as ChatBotFragment).showYoutubeDialog(videoUrl)
            } catch (e: Exception) {
                MiscUtils.logExceptionMessage("youtubeError", e)
            }

            1 -> try {
                val listener = adapter.choiceClickListener

                val videoUrl = (item.mediaUrl.get(1) as MediaUrlData).videoUrl

                (listener as ChatBotFragment).showYoutubeDialog(videoUrl)
            } catch (e: Exception) {
                MiscUtils.logExceptionMessage("youtubeError", e)
            }

            2 -> try {
                val listener = adapter.choiceClickListener

                val videoUrl = (item.mediaUrl.get(2) as MediaUrlData).videoUrl

                (listener as ChatBotFragment).showYoutubeDialog(videoUrl)
            } catch (e: Exception) {
                MiscUtils.logExceptionMessage("youtubeError", e)
            }

            else -> try {
                val listener = adapter.choiceClickListener

                val videoUrl = (item.mediaUrl.get(3) as MediaUrlData).videoUrl

                (listener as ChatBotFragment).showYoutubeDialog(videoUrl)
            } catch (e: Exception) {
                MiscUtils.logExceptionMessage("youtubeError", e)
            }
        }
    }
}

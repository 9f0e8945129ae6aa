package app.chatbot.prompt

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.firebase.MiscUtils

/**
 * Binding helpers of the thinking-trap result (ThoughtDistortionBinding): a result name as its
 * label and image, and the life area that holds the most anxiety factors (the RenviNo view model's
 * factor labels per life area).
 */
object AppUtils {

    /** Shows the label of a thinking pattern or anxiety cause name; an unknown name as it is. */
    @JvmStatic
    fun bindText(textView: TextView, name: String?) {
        val context = textView.context
        val resId = when (name) {
            "Black-or-White" -> R.string.phase_thinking_pattern_black_or_white
            "Always/Never Land" -> R.string.phase_thinking_pattern_always_or_never
            "Me, Myself, and I" -> R.string.phase_thinking_pattern_self_label
            "Self-Labeling" -> R.string.phase_thinking_pattern_self_labeling
            "Tunnel Vision" -> R.string.phase_thinking_pattern_tunel_vision
            "Magnifier" -> R.string.phase_thinking_pattern_magnifier
            "Feelings are Facts" -> R.string.phase_thinking_pattern_feeling_fact
            "Apocalypse Now" -> R.string.phase_thinking_pattern_apocalypse_now
            "Neutral Thinking" -> R.string.phase_thinking_pattern_neutral
            "Full of Lucky Thoughts" -> R.string.phase_thinking_pattern_full_of_lucky
            "Nothing" -> R.string.phase_thinking_pattern_nothing
            "The issue is outside." -> R.string.anxiety_factor_inside_issue
            "Perfectionism" -> R.string.anxiety_factor_perfectionism
            "Low self-esteem" -> R.string.anxiety_factor_self_esteem
            "Uncertain future" -> R.string.anxiety_factor_uncertain_future
            "Lack of motivation" -> R.string.anxiety_factor_lack_driver
            "Lack of coping skills" -> R.string.anxiety_factor_lack_skill
            "Failed experiences" -> R.string.anxiety_factor_bad_result
            else -> 0
        }
        textView.text = if (resId != 0) context.getString(resId) else name ?: ""
    }

    /** Shows the image of an anxiety cause name; null or an unknown name gets the default image. */
    @JvmStatic
    fun bindImage(name: String?, imageView: ImageView) {
        val drawableId = when (name) {
            "Perfectionism" -> R.drawable.ic_pattern_perfectionism
            "Low self-esteem" -> R.drawable.ic_pattern_low_self_esteem
            "Lack of motivation" -> R.drawable.ic_pattern_lack_motivation
            "Failed experiences" -> R.drawable.ic_pattern_failed_experiences
            "Neutral Thinking" -> R.drawable.ic_pattern_neutral
            "Lack of coping skills" -> R.drawable.ic_pattern_lack_coping_skills
            "Uncertain future" -> R.drawable.ic_pattern_uncertain_future
            "The issue is outside." -> R.drawable.ic_pattern_lucky_thoughts
            else -> R.drawable.ic_pattern_default
        }
        MiscUtils.setImageFromResource(imageView, drawableId)
    }

    /** Shows the image only when some life area holds at least one factor. */
    @JvmStatic
    fun bindMapImage(imageView: ImageView, factors: Map<*, *>?) {
        imageView.visibility = if (topLifeArea(factors) != null) View.VISIBLE else View.GONE
    }

    /** Shows the label of the life area with the most factors, or "nothing in particular". */
    @JvmStatic
    fun bindMapText(textView: TextView, factors: Map<*, *>?) {
        val resId = when (topLifeArea(factors)) {
            "Relationships" -> R.string.phase_life_area_relationships
            "Self-Awareness" -> R.string.phase_life_area_selfawareness
            "Health" -> R.string.phase_life_area_health
            "Finances" -> R.string.phase_life_area_finances
            "Work/Study" -> R.string.phase_life_area_work
            else -> R.string.phase_thinking_pattern_nothing
        }
        textView.text = textView.context.getString(resId)
    }

    /** The life area whose factor list is longest (the first one on a tie), or null when none has any. */
    private fun topLifeArea(factors: Map<*, *>?): String? =
        factors?.entries
            ?.map { it.key?.toString() to ((it.value as? Collection<*>)?.size ?: 0) }
            ?.filter { it.second > 0 }
            ?.maxByOrNull { it.second }
            ?.first
}

/*
 * Turns one click on a chat row into an action. The integer kind, fixed at construction, picks
 * which action runs. Because the class is itself a (View) -> Unit, an instance can be set directly
 * as a click listener. invoke then dispatches to a save toggle, one of three choice buttons, one
 * of three plan entries, or a selection toggle. Each handler reads the adapter's mode, current
 * list and selected positions, along with the holder's binding. It then reports back by casting
 * choiceClickListener to ChatBotFragment, so these paths rely on that listener being a
 * ChatBotFragment.
 */
package app.milestone.ui2

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.HapticFeedbackConstants
import android.view.View
import app.chatbot.ChatBotFragment
import app.chatbot.ChatBotUtils
import androidx.core.content.ContextCompat
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.ChatItem
import kotlin.text.z_2

/**
 * holder and item are the row being bound. presenter is read again on every click, so the list,
 * mode and selection as they stand at click time decide the outcome, not their state at
 * construction.
 */
class ChatClickHandler(
    private val holder: ChatBotViewHolder,
    private val presenter: ChatAdapter,
    private val item: ChatItem,
    private val kind: Int
) : (View) -> Unit {

    /**
     * Shorthand for the save handler: kind defaults to 0, which invoke routes to saveClick.
     */
    constructor(holder: ChatBotViewHolder, item: ChatItem, presenter: ChatAdapter) :
        this(holder, presenter, item, 0)

    /**
     * Same fields as the primary constructor with presenter first; kind is passed through
     * unchanged.
     */
    constructor(presenter: ChatAdapter, holder: ChatBotViewHolder, item: ChatItem, kind: Int) :
        this(holder, presenter, item, kind)

    override fun invoke(view: View) {
        // Values 0 to 7 map to fixed handlers; any other kind, for example 8 or -1, falls to
        // messageClick.
        when (kind) {
            0 -> saveClick(view)
            1 -> option1Click(view)
            2 -> option2Click(view)
            3 -> option3Click(view)
            4 -> plan1Click(view)
            5 -> plan2Click(view)
            6 -> plan3Click(view)
            7 -> initLayout(view)
            else -> messageClick(view)
        }
    }

    private fun saveClick(v: View) {
        // The view's long-press haptic runs only on API 30 and above. The Vibrator pulse below
        // runs on every version, so newer devices get both.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        }
        val vibrator = holder.binding.root.context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        val vibrationEffect = VibrationEffect.createOneShot(100, 255)
        // cancel stops any pulse still running, so repeated taps start a fresh 100 ms pulse at
        // amplitude 255, the top of VibrationEffect's range, instead of overlapping.
        vibrator.cancel()
        vibrator.vibrate(vibrationEffect)

        // Exceptions from the casts or list lookups are dropped here. isSaved changes before those
        // calls and is restored if they fail, so a failed save or unsave leaves the flag as it was.
        val wasSaved = item.isSaved
        try {
            val b = holder.binding
            if (item.isSaved) {
                item.isSaved = false
                (presenter.choiceClickListener as ChatBotFragment).unsaveChat(item.id)
                // The star icon is swapped only after unsaveChat returns. If the cast or call
                // throws, the icon keeps its previous look along with the restored flag.
                b.saveButton.setImageDrawable(ContextCompat.getDrawable(b.root.context, R.drawable.star_off))
            } else {
                item.isSaved = true
                // If the message before this one has role "user", its content becomes the summary.
                // Otherwise the summary comes from this message's own content. At position 0 there
                // is no message before, so this message's own content is used.
                val prev = presenter.differ.currentList.getOrNull(holder.absoluteAdapterPosition - 1)
                val summary =
                    if (prev != null && prev.role == "user")
                        prev.content
                    else z_2.F(24, presenter.differ.currentList[holder.absoluteAdapterPosition].content)
                (presenter.choiceClickListener as ChatBotFragment).saveChat(summary, item)
                b.saveButton.setImageDrawable(ContextCompat.getDrawable(b.root.context, R.drawable.star_on))
            }
        } catch (_: Exception) {
            item.isSaved = wasSaved
        }
    }

    /**
     * Hides the choice buttons on any tap, then acts only when this row is the last in the list,
     * so taps on older rows just collapse their choices.
     */
    private fun option1Click(v: View) {
        holder.binding.choiceLayout.visibility = View.GONE
        val b = holder.binding
        // Outside tutorial mode, and only when mode is not "saved", the raw button text itself
        // becomes the option passed to handleOption, so saved conversations never send a choice.
        val isTutorial = presenter.mode == "tutorial"
        val log = presenter.choiceClickListener

        // In tutorial mode the button's visible text is matched against string resources in order,
        // and the first match picks a fixed option key. Text that matches none sends nothing.
        if (isTutorial && holder.absoluteAdapterPosition == presenter.differ.currentList.lastIndex) {
            val txt = b.choice1.text.toString()
            when {
                ChatBotUtils.matchesText(b.root, R.string.tutorial_option_life, txt) -> (log as ChatBotFragment).handleOption("life")
                ChatBotUtils.matchesText(b.root, R.string.tutorial_option_weather, txt) -> (log as ChatBotFragment).handleOption("weather")
                ChatBotUtils.matchesText(b.root, R.string.tutorial_option_myarea, txt) -> (log as ChatBotFragment).handleOption("location")
                ChatBotUtils.matchesText(b.root, R.string.tutorial_option_todaysFortune, txt) -> presenter.navigateByBirth(b)
                ChatBotUtils.matchesText(b.root, R.string.tutorial_option_later, txt) -> {
                    // The later label yields fortune_later only when this message equals the
                    // fortune recommendation formatted with the user's name; any other message
                    // yields later.
                    if (item.content == b.root.context.getString(
                            R.string.tutorial_message_recommend_todaysFortune,
                            presenter.userInfo?.name
                        )
                    ) {
                        (log as ChatBotFragment).handleOption("fortune_later")
                    } else (log as ChatBotFragment).handleOption("later")
                }
                ChatBotUtils.matchesText(b.root, R.string.tutorial_option_tutorialDone, txt) -> (log as ChatBotFragment).handleOption("tutorialDone")
                ChatBotUtils.matchesText(b.root, R.string.tutorial_option_confirmed, txt) -> (log as ChatBotFragment).handleOption("확인했어")
            }
        } else if (!isTutorial && holder.absoluteAdapterPosition == presenter.differ.currentList.lastIndex && presenter.mode != "saved") {
            (log as ChatBotFragment).handleOption(b.choice1.text.toString())
        }
    }

    /**
     * Follows option1Click's flow using choice2's text. Its tutorial labels differ, adding
     * handle_it and a nested match on this message's content.
     */
    private fun option2Click(v: View) {
        holder.binding.choiceLayout.visibility = View.GONE
        val b = holder.binding
        val isTutorial = presenter.mode == "tutorial"
        val log = presenter.choiceClickListener

        if (isTutorial && holder.absoluteAdapterPosition == presenter.differ.currentList.lastIndex) {
            val txt = b.choice2.text.toString()
            when {
                ChatBotUtils.matchesText(b.root, R.string.tutorial_option_life, txt) -> (log as ChatBotFragment).handleOption("life")
                ChatBotUtils.matchesText(b.root, R.string.tutorial_option_weather, txt) -> (log as ChatBotFragment).handleOption("weather")
                ChatBotUtils.matchesText(b.root, R.string.tutorial_option_myarea, txt) -> (log as ChatBotFragment).handleOption("location")
                ChatBotUtils.matchesText(b.root, R.string.tutorial_option_todaysFortune, txt) -> presenter.navigateByBirth(b)
                ChatBotUtils.matchesText(b.root, R.string.tutorial_option_handleIt, txt) -> (log as ChatBotFragment).handleOption("handle_it")
                // For the everyone label, the result depends on which tutorial message this row
                // holds; if its content matches neither resource, nothing is sent.
                ChatBotUtils.matchesText(b.root, R.string.tutorial_option_everyone, txt) -> {
                    val ctx = item.content
                    when {
                        ChatBotUtils.matchesText(b.root, R.string.tutorial_message_location, ctx) -> (log as ChatBotFragment).handleOption("location_not_now")
                        ChatBotUtils.matchesText(b.root, R.string.tutorial_message_something_else, ctx) -> (log as ChatBotFragment).handleOption("something_else_not_now")
                    }
                }
                ChatBotUtils.matchesText(b.root, R.string.tutorial_option_alwaysInspired, txt) -> (log as ChatBotFragment).handleOption("고마워")
            }
        } else if (!isTutorial && holder.absoluteAdapterPosition == presenter.differ.currentList.lastIndex && presenter.mode != "saved") {
            (log as ChatBotFragment).handleOption(b.choice2.text.toString())
        }
    }

    /**
     * Follows option1Click's flow using choice3's text and a shorter set of tutorial labels.
     */
    private fun option3Click(v: View) {
        holder.binding.choiceLayout.visibility = View.GONE
        val b = holder.binding
        val isTutorial = presenter.mode == "tutorial"
        val log = presenter.choiceClickListener

        if (isTutorial && holder.absoluteAdapterPosition == presenter.differ.currentList.lastIndex) {
            val txt = b.choice3.text.toString()
            when {
                ChatBotUtils.matchesText(b.root, R.string.tutorial_option_life, txt) -> (log as ChatBotFragment).handleOption("life")
                ChatBotUtils.matchesText(b.root, R.string.tutorial_option_weather, txt) -> (log as ChatBotFragment).handleOption("weather")
                ChatBotUtils.matchesText(b.root, R.string.tutorial_option_myarea, txt) -> (log as ChatBotFragment).handleOption("location")
                ChatBotUtils.matchesText(b.root, R.string.tutorial_option_todaysFortune, txt) -> presenter.navigateByBirth(b)
                ChatBotUtils.matchesText(b.root, R.string.tutorial_option_everyone, txt) -> {
                    val ctx = item.content
                    if (ChatBotUtils.matchesText(b.root, R.string.tutorial_message_something_else, ctx)) {
                        (log as ChatBotFragment).handleOption("something_else_not_now")
                    } else {
                        (log as ChatBotFragment).handleOption("something_else_not_now")
                    }
                }
                ChatBotUtils.matchesText(b.root, R.string.tutorial_option_alwaysInspired, txt) -> (log as ChatBotFragment).handleOption("고마워")
            }
        } else if (!isTutorial && holder.absoluteAdapterPosition == presenter.differ.currentList.lastIndex && presenter.mode != "saved") {
            (log as ChatBotFragment).handleOption(b.choice3.text.toString())
        }
    }

    /**
     * Opens the category dialog for the first plan. item.plans must hold at least one entry or the
     * index lookup throws, and the last argument is the plan's 1-based number.
     */
    private fun plan1Click(v: View) {
        val b = holder.binding
        // The time is reduced to its digits and parsed, so "14:30" becomes 1430. A time with no
        // digits, or too many to fit an Int, gives null and falls back to 0.
        presenter.showCategorySelectDialog(
            b, presenter.firestore, presenter.auth,
            presenter.categoryList, presenter.label,
            b.root.context, item.plans[0].title,
            item.plans[0].time.filter { it.isDigit() }.toIntOrNull() ?: 0, 1
        )
    }

    /**
     * Same as plan1Click for the second plan, passing number 2; needs at least two plans.
     */
    private fun plan2Click(v: View) {
        val b = holder.binding
        presenter.showCategorySelectDialog(
            b, presenter.firestore, presenter.auth,
            presenter.categoryList, presenter.label,
            b.root.context, item.plans[1].title,
            item.plans[1].time.filter { it.isDigit() }.toIntOrNull() ?: 0, 2
        )
    }

    /**
     * Same for the third plan with number 3; needs at least three plans.
     */
    private fun plan3Click(v: View) {
        val b = holder.binding
        presenter.showCategorySelectDialog(
            b, presenter.firestore, presenter.auth,
            presenter.categoryList, presenter.label,
            b.root.context, item.plans[2].title,
            item.plans[2].time.filter { it.isDigit() }.toIntOrNull() ?: 0, 3
        )
    }

    /**
     * Toggles this row as the single selected message and swaps the speaker button for its playing
     * animation.
     */
    private fun initLayout(v: View) {
        val positions = presenter.selectedItems
        // The position is read at click time, not bind time, so it reflects any moves since
        // binding. showMessage receives it on both select and deselect.
        val position = holder.absoluteAdapterPosition
        val bi = holder.binding
        // An already selected row is deselected and its idle button restored. Otherwise every
        // other selection is cleared first, so at most one position is selected: with 2 selected,
        // tapping 5 leaves only 5.
        if (positions.get(position)) {
            positions.delete(position)
            bi.ttsButton.visibility = View.VISIBLE
            bi.ttsLottie.visibility = View.INVISIBLE
            bi.ttsLottie.cancelAnimation()
        } else {
            positions.clear()
            positions.put(position, true)
            bi.ttsButton.visibility = View.INVISIBLE
            bi.ttsLottie.visibility = View.VISIBLE
            bi.ttsLottie.playAnimation()
        }
        (presenter.choiceClickListener as ChatBotFragment).showMessage(position, item.content)
    }

    /**
     * Same toggle as initLayout, except the speaker button stays visible on select.
     */
    private fun messageClick(v: View) {
        val positions = presenter.selectedItems
        val position = holder.absoluteAdapterPosition
        val bi = holder.binding
        // Deselecting still resets ttsButton to VISIBLE and stops the animation, as in initLayout.
        if (positions.get(position)) {
            positions.delete(position)
            bi.ttsButton.visibility = View.VISIBLE
            bi.ttsLottie.visibility = View.INVISIBLE
            bi.ttsLottie.cancelAnimation()
        } else {
            positions.clear()
            positions.put(position, true)
            bi.ttsLottie.visibility = View.VISIBLE
            bi.ttsLottie.playAnimation()
        }
        (presenter.choiceClickListener as ChatBotFragment).showMessage(position, item.content)
    }
}

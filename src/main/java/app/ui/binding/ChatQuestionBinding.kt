/*
 * Data binding for a chat question layout, driven by a bit set of dirty flags. setItem and setMode
 * store their value, OR in bit 0x1 or 0x2, notify listeners and request a rebind, while
 * invalidateAll sets bit 0x4. executeBindings takes and clears the flags under the same lock, then
 * refreshes only the views whose inputs changed. The chat item fills four choice texts and the
 * role view; the mode picks the icon image. Bit 0x4 is in both masks, so a full invalidation
 * refreshes everything.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.widget.DatePicker
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.TimePicker

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.LottieAnimationView
import com.facebook.shimmer.ShimmerFrameLayout
import com.brivotra.android.milestone.model.ChatItem
import com.brivotra.android.milestone.model.firebase.MiscUtils

import app.binding.adapter.BindingAdapters
import app.chatbot.network.AppUtils
import binding.BindingMapper

class ChatQuestionBinding(bindingComponent: Any?, root: android.view.View, chatContainer: ConstraintLayout, birthSaveButton: AppCompatButton, choice1: TextView, choice2: TextView, choice3: TextView, choice4: TextView, choiceLayout: ConstraintLayout, scrollView: HorizontalScrollView, datePicker: DatePicker, loadingAnimation: LottieAnimationView, mediaLayout: HorizontalScrollView, iconView: ImageView, bottomSpace: android.view.View, imageOne: ImageView, imageTwo: ImageView, shimmerLayout: ShimmerFrameLayout, resetButton: ImageButton, saveButton: ImageButton, smallImageView: ImageView, smallVideoView: ImageView, ttsButton: ImageButton, plan1AddButton: ImageButton, plan1Time: TextView, plan1Title: TextView, plan2AddButton: ImageButton, plan2Time: TextView, plan2Title: TextView, plan3AddButton: ImageButton, plan3Time: TextView, plan3Title: TextView, planLayout: HorizontalScrollView, timePicker: TimePicker, ttsLottie: LottieAnimationView, footerText: TextView) : ChatBinding(bindingComponent, root, chatContainer, birthSaveButton, choice1, choice2, choice3, choice4, choiceLayout, scrollView, datePicker, loadingAnimation, mediaLayout, iconView, bottomSpace, imageOne, imageTwo, shimmerLayout, resetButton, saveButton, smallImageView, smallVideoView, ttsButton, plan1AddButton, plan1Time, plan1Title, plan2AddButton, plan2Time, plan2Title, plan3AddButton, plan3Time, plan3Title, planLayout, timePicker, ttsLottie, footerText) {
    /**
     * Bit 0x1 is the chat item, 0x2 the mode and 0x4 a full refresh; every read and write happens
     * inside synchronized(this). It starts at 0, so nothing is pending until a setter or
     * invalidateAll runs.
     */
    var mDirtyFlags: Long = 0

    override fun executeBindings() {
        var questionOneString: String? = null
        var questionThreeString: String? = null
        var questionTwoString: String? = null
        var questionFourString: String? = null
        var chat: ChatItem? = null
        var listQuestions: List<String>? = null
        var textContent: String? = null
        var modeViewValue: String?
        var dirtyFlags: Long
        // Taking and clearing the flags in one locked step means a setter called during this pass
        // sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0
        }
        chat = this.mChatItem
        modeViewValue = this.mode
        // Mask 5 is 0x1 | 0x4. For example, flags 0x2 (mode only) give 0 and skip all text
        // updates, while 0x4 gives 4 and runs them.
        val dirtyFlagsForChatItem = dirtyFlags and 5
        var roleValue: String? = null
        // A null chat leaves every string null, so the choices and role view are bound with null
        // values.
        if (dirtyFlagsForChatItem != 0L) {
            if (chat != null) {
                textContent = chat.content
            }
            if (chat != null) {
                roleValue = chat.role
            }
            if (chat != null) {
                listQuestions = chat.questions
            }
            // Questions are taken by position: index 0 goes to choice1 and index 3 goes to
            // choice4.
            if (listQuestions != null) {
                questionTwoString = BindingMapper.getQuestion<String>(1, listQuestions)
            }
            if (listQuestions != null) {
                questionThreeString = BindingMapper.getQuestion<String>(2, listQuestions)
            }
            if (listQuestions != null) {
                questionFourString = BindingMapper.getQuestion<String>(3, listQuestions)
            }
            if (listQuestions != null) {
                questionOneString = BindingMapper.getQuestion<String>(0, listQuestions)
            }
        }
        // This is the same test as above: the values are computed first and applied here.
        if (dirtyFlagsForChatItem != 0L) {
            BindingAdapters.setTextValue(this.choice1, questionOneString)
            with(AppUtils) { this@ChatQuestionBinding.choice1.applyBoldMarkdown(questionOneString) }
            BindingAdapters.setTextValue(this.choice2, questionTwoString)
            with(AppUtils) { this@ChatQuestionBinding.choice2.applyBoldMarkdown(questionTwoString) }
            BindingAdapters.setTextValue(this.choice3, questionThreeString)
            with(AppUtils) { this@ChatQuestionBinding.choice3.applyBoldMarkdown(questionThreeString) }
            BindingAdapters.setTextValue(this.choice4, questionFourString)
            with(AppUtils) { this@ChatQuestionBinding.choice4.applyBoldMarkdown(questionFourString) }
            // roleView gets its layout from the role before it gets its text from the content.
            with(AppUtils) { this@ChatQuestionBinding.roleView.applyModelLayout(roleValue) }
            BindingAdapters.setTextValue(this.roleView, textContent)
        }
        // Mask 6 is 0x2 | 0x4, so setItem alone (0x1) leaves the icon as it is.
        if ((dirtyFlags and 6L) != 0L) {
            // A null or unlisted mode falls back to the same resource as "normal".
            val iconViewResId = when (modeViewValue) {
                "normal" -> 2131231520
                "tutorial" -> 2131231503
                "counsel" -> 2131231502
                else -> 2131231520
            }
            MiscUtils.setImageFromResource(this.iconView, iconViewResId)
        }
    }

    /**
     * This returns true from a setter or invalidateAll call until the next executeBindings clears
     * the flags.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * The flags are assigned rather than ORed, which drops pending 0x1 and 0x2 bits. Nothing is
     * lost, because 0x4 passes both masks.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4
        }
        requestRebind()
    }

    /**
     * No field is observed, so field changes never cause a rebind.
     */
    override fun onFieldChange(localFieldId: Int, bindingIndex: Int, waitObj: Any): Boolean {
        return false
    }

    /**
     * The item is stored before its bit is set, so the rebind that follows reads the new value.
     */
    override fun setItem(chatItem: ChatItem?) {
        mChatItem = chatItem
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1
        }
        notifyPropertyChanged(9)
        requestRebind()
    }

    /**
     * The mode is stored first, then its bit 0x2 is set, so the next pass rebuilds only the icon
     * unless other bits are also set.
     */
    override fun setMode(mode: String) {
        this.mode = mode
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2
        }
        notifyPropertyChanged(11)
        requestRebind()
    }

    /**
     * VIEW_INDEX_MAP holds 33 entries whose indexes run from 9 to 41, each used once.
     */
    companion object {
        // View ids mapped to their binding indexes
        val VIEW_INDEX_MAP: android.util.SparseIntArray = SparseIntArray().apply {
            put(2131362352, 9)
            put(2131362345, 10)
            put(2131362414, 11)
            put(2131362369, 12)
            put(2131362366, 13)
            put(2131362365, 14)
            put(2131362347, 15)
            put(2131362346, 16)
            put(2131362357, 17)
            put(2131362368, 18)
            put(2131362367, 19)
            put(2131362356, 20)
            put(2131362385, 21)
            put(2131362384, 22)
            put(2131362381, 23)
            put(2131362374, 24)
            put(2131362372, 25)
            put(2131362373, 26)
            put(2131362382, 27)
            put(2131362377, 28)
            put(2131362375, 29)
            put(2131362376, 30)
            put(2131362383, 31)
            put(2131362380, 32)
            put(2131362378, 33)
            put(2131362379, 34)
            put(2131362307, 35)
            put(2131362306, 36)
            put(2131362300, 37)
            put(2131362410, 38)
            put(2131362336, 39)
            put(2131362301, 40)
            put(2131362354, 41)
        }
    }
}

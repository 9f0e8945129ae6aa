/*
 * Binds the chat-bot screen's views to LiveData fields of the view model and keeps them in step
 * through a bit set of dirty flags. The private constructor receives the 38-slot view array from
 * ViewDataBinding.mapBindings, passes a fixed selection of slots to MainScreenBinding, and builds
 * two nested bindings through the companion helpers bindMultiDelegate and bindChatSend. When a
 * registered LiveData changes, onFieldChange routes its local index to one onChangeViewStateN
 * method, which ORs one bit into mDirtyFlags. executeBindings later takes and clears those flags,
 * re-reads only the sources whose masks match, and writes text, visibility, enablement, icons and
 * a colour highlight into the views. After construction, every update of mDirtyFlags happens
 * inside synchronized(this).
 */
package app.ui.binding

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.databinding.library.baseAdapters.BR
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.bridge.EventBridge
import app.bridge2.MultiDelegate
import com.airbnb.lottie.LottieAnimationView
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.ChatBotSetting
import com.brivotra.android.milestone.model.UserInfo
import com.brivotra.android.milestone.model.firebase.MiscUtils
import analytics2.ChatSendBinding
import androidx.core.content.ContextCompat

/**
 * Slot indexes in os must match the layout's binding tags (0 to 19) and sViewsWithIds (20 to 37);
 * a slot holding another view type fails its cast with ClassCastException at construction. Slots
 * 20 and 21 go through helpers that return null for an absent view instead of casting.
 */
class ChatBotBinding private constructor(view: View, os: Array<Any?>) :
    MainScreenBinding(
        null,
        view,
        os[5] as ConstraintLayout,
        os[6] as LottieAnimationView,
        os[7] as TextView,
        os[3] as TextView,
        os[16] as TextView,
        os[14] as TextView,
        os[13] as TextView,
        os[32] as HorizontalScrollView,
        os[15] as TextView,
        os[0] as DrawerLayout,
        bindMultiDelegate(os[21]),
        bindChatSend(os[20]),
        os[17] as EditText,
        os[12] as ConstraintLayout,
        os[31] as LinearLayout,
        os[9] as TextView,
        os[10] as TextView,
        os[11] as TextView,
        os[8] as HorizontalScrollView,
        os[1] as ImageButton,
        os[35] as View,
        os[25] as RecyclerView,
        os[37] as RecyclerView,
        os[30] as ImageButton,
        os[4] as ImageButton,
        os[34] as ImageView,
        os[18] as ImageButton,
        os[2] as TextView,
        os[23] as Toolbar,
        os[24] as LottieAnimationView
    ) {
    /**
     * Attached to inputText as its after-text-changed callback, but only on a full rebind, since
     * executeBindings does that only when bit 0x2000 is set.
     */
    val mCallback2: EventBridge = EventBridge(this, 21)

    // This layout's own views (no id, tagged binding_N), taken from their mapped slots.
    private val mboundView1 = os[1] as ImageButton
    private val mboundView2 = os[2] as TextView
    private val mboundView3 = os[3] as TextView
    private val mboundView4 = os[4] as ImageButton
    private val mboundView5 = os[5] as ConstraintLayout
    private val mboundView6 = os[6] as LottieAnimationView
    private val mboundView7 = os[7] as TextView
    private val mboundView9 = os[9] as TextView
    private val mboundView10 = os[10] as TextView
    private val mboundView11 = os[11] as TextView
    private val mboundView13 = os[13] as TextView
    private val mboundView14 = os[14] as TextView
    private val mboundView15 = os[15] as TextView
    private val mboundView16 = os[16] as TextView
    private val mboundView18 = os[18] as ImageButton

    /**
     * Each bit marks one source that needs a rebind: 0x1 to 0x400 match local field ids 0 to 10,
     * and 0x2000 marks a full rebind from invalidateAll. The starting value of -1 is replaced by
     * 0x2000 in init.
     */
    private var mDirtyFlags: Long = -1

    /**
     * mapBindings fills a 38-slot array: slots 0 to 19 come from tagged views and the others from
     * the ids listed in sViewsWithIds.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 38, null, sViewsWithIds))

    /**
     * The tags are cleared once the views have been mapped, so no binding marker is left on them;
     * setRootTag then links the root view to this binding.
     */
    init {
        mboundView5.tag = null
        mboundView6.tag = null
        mboundView7.tag = null
        mboundView3.tag = null
        mboundView16.tag = null
        mboundView14.tag = null
        mboundView13.tag = null
        mboundView15.tag = null
        drawerLayout.tag = null
        inputText.tag = null
        idlayout.tag = null
        mboundView9.tag = null
        mboundView10.tag = null
        mboundView11.tag = null
        filterScroll.tag = null
        mboundView1.tag = null
        mboundView4.tag = null
        mboundView18.tag = null
        mboundView2.tag = null
        (os[19] as LinearLayout).tag = null
        setRootTag(view)
        // Runs last so the first executeBindings pass sees the 0x2000 bit and registers every
        // LiveData source while attaching the text callback.
        invalidateAll()
    }

    /**
     * Any nonzero bit means a rebind is pending; the flags return to 0 only when executeBindings
     * takes them.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }


    /**
     * Replaces, rather than ORs, the flags with 0x2000. Every data mask in executeBindings
     * includes 0x2000, so the next pass re-reads all eleven sources and reattaches the text
     * callback.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2000
        }
        requestRebind()
    }


    /**
     * Only a change reported with BR._all marks a bit; any other fieldId leaves the flags as they
     * are and returns false, so no rebind is requested.
     */
    override fun onFieldChange(
        localFieldId: Int,
        `object`: Any?,
        fieldId: Int
    ): Boolean {
        // localFieldId is the index passed to updateLiveDataRegistration. An unknown id returns
        // false, so nothing is marked dirty.
        when (localFieldId) {
            0 -> return onChangeViewState0(`object` as LiveData<*>?, fieldId)
            1 -> return onChangeViewState1(`object` as LiveData<*>?, fieldId)
            2 -> return onChangeViewState2(`object` as LiveData<*>?, fieldId)
            3 -> return onChangeViewState3(`object` as LiveData<*>?, fieldId)
            4 -> return onChangeViewState4(`object` as LiveData<*>?, fieldId)
            5 -> return onChangeViewState5(`object` as LiveData<*>?, fieldId)
            6 -> return onChangeViewState6(`object` as LiveData<*>?, fieldId)
            7 -> return onChangeViewState7(`object` as LiveData<*>?, fieldId)
            8 -> return onChangeViewState8(`object` as LiveData<*>?, fieldId)
            9 -> return onChangeViewState9(`object` as LiveData<*>?, fieldId)
            10 -> return onChangeViewState10(`object` as LiveData<*>?, fieldId)
        }
        return false
    }

    /**
     * The eleven onChangeViewState methods share one shape and differ only in their bit: id 0
     * (mode) sets 0x1, and each following id doubles the bit, up to id 10 (questionsLiveData),
     * which sets 0x400.
     */
    private fun onChangeViewState0(
        viewStateMode: LiveData<*>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeViewState1(
        viewStateQuestionText: LiveData<*>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    private fun onChangeViewState2(
        viewStateIsSaving: LiveData<*>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x8 drives only the message-count text on mboundView3.
     */
    private fun onChangeViewState3(
        viewStateResultState: LiveData<*>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    private fun onChangeViewState4(
        viewStateSummaryText: LiveData<*>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    private fun onChangeViewState5(
        viewStateTitleText: LiveData<*>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

    private fun onChangeViewState6(
        viewStateErrorText: LiveData<*>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40L
            }
            return true
        }
        return false
    }

    private fun onChangeViewState7(
        viewStateIsGenerating: LiveData<*>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x80L
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x100 drives the enabled state of seven text views and the icon on mboundView18.
     */
    private fun onChangeViewState8(
        viewStateStatusState: LiveData<*>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x100L
            }
            return true
        }
        return false
    }

    private fun onChangeViewState9(
        viewStateContentText: LiveData<*>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x200L
            }
            return true
        }
        return false
    }

    private fun onChangeViewState10(
        viewStateQuestionsLiveData: LiveData<*>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x400L
            }
            return true
        }
        return false
    }

    /**
     * The flags are taken and zeroed in one locked step, so a change that arrives while this pass
     * writes views sets a fresh bit and schedules another pass instead of being lost.
     */
    override fun executeBindings() {
        val dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0
            flags
        }
        // With a null view model every source reads as null (isSaving as false), and
        // updateLiveDataRegistration is given null for each index.
        val viewModel = mViewModel
        var viewStateMode_reference_GetValue: String? = null
        var viewStateQuestionText_reference_GetValue: String? = null
        var viewStateIsSavingGetValueBoolean = false
        var viewStateStatusStateGetValueAppChatbotSettingMsgCountToString: String? = null
        var viewStateSummaryText_reference_GetValue: String? = null
        var viewStateTitleTextGetValue: String? = null
        var viewStateErrorText_reference_GetValue: String? = null
        var viewStateIsGenerating_reference_GetValue: Boolean? = null
        var viewStateStatusStateGetValue: String? = null
        var viewStateContentText_reference_GetValue: String? = null
        var viewStateQuestionsLiveData_reference_GetValue: List<*>? = null

        // 0x37FF is the union of the eleven source bits with 0x1000 and 0x2000, so a pass with
        // none of these set skips every read.
        if ((dirtyFlags and 0x37FFL) != 0L) {
            // mode is read not only for its own bit but also when isSaving (0x4), isGenerating
            // (0x80) or questionsLiveData (0x400) changes, because the blocks that use those
            // values also test mode. For example, flags 0x4 give 0x4 AND 0x3485 = 0x4, so mode is
            // re-read for the filterScroll block.
            if ((dirtyFlags and 0x3485L) != 0L) {
                val viewStateMode = viewModel?.mode
                updateLiveDataRegistration(0, viewStateMode)
                viewStateMode_reference_GetValue = viewStateMode?.value
            }
            if ((dirtyFlags and 0x3002L) != 0L) {
                val viewStateQuestionText = viewModel?.questionText
                updateLiveDataRegistration(1, viewStateQuestionText)
                viewStateQuestionText_reference_GetValue = viewStateQuestionText?.value
            }
            // The mask includes 0x1, so a mode change also re-reads isSaving for the filterScroll
            // decision; a null value becomes false.
            if ((dirtyFlags and 0x3005L) != 0L) {
                val viewStateIsSaving = viewModel?.isSaving
                updateLiveDataRegistration(2, viewStateIsSaving)
                viewStateIsSavingGetValueBoolean = viewStateIsSaving?.value == true
            }
            if ((dirtyFlags and 0x3008L) != 0L) {
                val viewStateResultState = viewModel?.resultState
                updateLiveDataRegistration(3, viewStateResultState)
                val viewStateResultState_reference_GetValue: UserInfo? = viewStateResultState?.value
                // A missing user info or setting yields a count of 0, so mboundView3 shows "0"
                // instead of empty text; a msgCount of 12 shows "12".
                val chatBotSetting: ChatBotSetting? = viewStateResultState_reference_GetValue?.chatBotSetting
                viewStateStatusStateGetValueAppChatbotSettingMsgCountToString =
                    (chatBotSetting?.msgCount ?: 0).toString()
            }
            if ((dirtyFlags and 0x3010L) != 0L) {
                val viewStateSummaryText = viewModel?.summaryText
                updateLiveDataRegistration(4, viewStateSummaryText)
                viewStateSummaryText_reference_GetValue = viewStateSummaryText?.value
            }
            if ((dirtyFlags and 0x3020L) != 0L) {
                val viewStateTitleText = viewModel?.titleText
                updateLiveDataRegistration(5, viewStateTitleText)
                viewStateTitleTextGetValue = viewStateTitleText?.value
            }
            if ((dirtyFlags and 0x3040L) != 0L) {
                val viewStateErrorText = viewModel?.errorText
                updateLiveDataRegistration(6, viewStateErrorText)
                viewStateErrorText_reference_GetValue = viewStateErrorText?.value
            }
            // The mask includes 0x1 because the visibility of mboundView3 depends on both mode and
            // isGenerating.
            if ((dirtyFlags and 0x3081L) != 0L) {
                val viewStateIsGenerating = viewModel?.isGenerating
                updateLiveDataRegistration(7, viewStateIsGenerating)
                viewStateIsGenerating_reference_GetValue = viewStateIsGenerating?.value
            }
            if ((dirtyFlags and 0x3100L) != 0L) {
                val viewStateStatusState = viewModel?.statusState
                updateLiveDataRegistration(8, viewStateStatusState)
                viewStateStatusStateGetValue = viewStateStatusState?.value
            }
            if ((dirtyFlags and 0x3200L) != 0L) {
                val viewStateContentText = viewModel?.contentText
                updateLiveDataRegistration(9, viewStateContentText)
                viewStateContentText_reference_GetValue = viewStateContentText?.value
            }
            // The mask includes 0x1 because updateChatBotVisibility takes both mode and the
            // question list.
            if ((dirtyFlags and 0x3401L) != 0L) {
                val viewStateQuestionsLiveData = viewModel?.questionsLiveData
                updateLiveDataRegistration(10, viewStateQuestionsLiveData)
                viewStateQuestionsLiveData_reference_GetValue = viewStateQuestionsLiveData?.value
            }
        }
        // The same mode and question-list pair is applied to both mboundView5 and mboundView6.
        if ((dirtyFlags and 0x3401L) != 0L) {
            com.brivotra.base.ext.updateChatBotVisibility(
                mboundView5,
                viewStateMode_reference_GetValue,
                viewStateQuestionsLiveData_reference_GetValue
            )
            com.brivotra.base.ext.updateChatBotVisibility(
                mboundView6,
                viewStateMode_reference_GetValue,
                viewStateQuestionsLiveData_reference_GetValue
            )
        }
        if ((dirtyFlags and 0x3002L) != 0L) {
            // Highlight the localized phrase inside the intro text
            val textView = mboundView7
            // The span is built over the view's current text; the view model provides none of it,
            // and only the question-text bit or a full rebind triggers this block.
            val spannable = SpannableString(textView.text)
            val configuration = textView.context.resources.configuration
            // If MiscUtils returns a non-blank language for index 0, the first configured locale
            // is used; otherwise the second one is used.
            val primaryLanguage = MiscUtils.getLocaleLanguage(configuration, 0)
            val language = (if (!primaryLanguage.isNullOrBlank()) configuration.locales.get(0)
            else configuration.locales.get(1)).language
            // Each supported language code maps to one fixed phrase that is searched for in the
            // text; any other language gets an empty phrase, and no span is set.
            val highlightText = when (language) {
                "zh" -> "10,000\u79cd\u54a8\u8be2\u6280\u672f"
                "ru" -> "10,000 \u0442\u0435\u0445\u043d\u0438\u043a \u043a\u043e\u043d\u0441\u0443\u043b\u044c\u0442\u0438\u0440\u043e\u0432\u0430\u043d\u0438\u044f"
                "pt" -> "10,000 t\u00e9cnicas de aconselhamento"
                "ko" -> "10,000\uac00\uc9c0 \uc0c1\ub2f4 \uae30\ubc95"
                "es" -> "10,000 t\u00e9cnicas de asesoramiento"
                "en" -> "10,000 counseling techniques"
                else -> ""
            }
            val text = textView.text
            // For "en" the phrase "10,000 counseling techniques" has 28 characters; if it starts
            // at index 5, the span covers 5 to 33. If it is not found, start is -1 and the guard
            // below skips the span.
            val start = text.indexOf(highlightText)
            val end = highlightText.length + start
            if (highlightText.isNotEmpty() && start >= 0) {
                spannable.setSpan(
                    ForegroundColorSpan(Color.parseColor("#564AA9")),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // The text is written back even when no span was added, which replaces it with a
            // SpannableString copy of itself.
            textView.text = spannable
            // The question text shares bit 0x2 with the highlight, so both are redone together.
            com.brivotra.base.binding.setTextValue(
                mboundView2,
                viewStateQuestionText_reference_GetValue
            )
        }
        // mboundView3 takes its text from resultState, while its visibility is set below from mode
        // and isGenerating.
        if ((dirtyFlags and 0x3008L) != 0L) {
            com.brivotra.base.binding.setTextValue(
                mboundView3,
                viewStateStatusStateGetValueAppChatbotSettingMsgCountToString
            )
        }
        // mboundView3 is visible unless mode is "tutorial" or isGenerating is true; a null
        // isGenerating counts as not generating, so the view stays visible.
        if ((dirtyFlags and 0x3081L) != 0L) {
            if (viewStateMode_reference_GetValue != "tutorial" && viewStateIsGenerating_reference_GetValue != true) {
                mboundView3.visibility = View.VISIBLE
            } else {
                mboundView3.visibility = View.GONE
            }
        }
        // The same status string goes to all seven text views, so each of them follows one status
        // value.
        if ((dirtyFlags and 0x3100L) != 0L) {
            com.brivotra.base.ext.setEnabledByMsgStatus(
                mboundView16,
                viewStateStatusStateGetValue
            )
            com.brivotra.base.ext.setEnabledByMsgStatus(
                mboundView14,
                viewStateStatusStateGetValue
            )
            com.brivotra.base.ext.setEnabledByMsgStatus(
                mboundView13,
                viewStateStatusStateGetValue
            )
            com.brivotra.base.ext.setEnabledByMsgStatus(
                mboundView15,
                viewStateStatusStateGetValue
            )
            com.brivotra.base.ext.setEnabledByMsgStatus(
                mboundView9,
                viewStateStatusStateGetValue
            )
            com.brivotra.base.ext.setEnabledByMsgStatus(
                mboundView10,
                viewStateStatusStateGetValue
            )
            com.brivotra.base.ext.setEnabledByMsgStatus(
                mboundView11,
                viewStateStatusStateGetValue
            )

            // "voiceRecord" picks the record icon and "play" the play icon; any other status, null
            // included, shows the stop icon.
            val imageButton = mboundView18
            if (viewStateStatusStateGetValue == "voiceRecord") {
                imageButton.setImageDrawable(
                    ContextCompat.getDrawable(imageButton.context, R.drawable.ic_voice_record)
                )
            } else if (viewStateStatusStateGetValue == "play") {
                imageButton.setImageDrawable(
                    ContextCompat.getDrawable(imageButton.context, R.drawable.ic_sound_play)
                )
            } else {
                imageButton.setImageDrawable(
                    ContextCompat.getDrawable(imageButton.context, R.drawable.ic_voice_stop)
                )
            }
        }
        // errorText is written into the input field, on its own bit 0x40, separately from the
        // mode-driven state below.
        if ((dirtyFlags and 0x3040L) != 0L) {
            com.brivotra.base.binding.setTextValue(
                inputText,
                viewStateErrorText_reference_GetValue
            )
        }
        // Only mode drives this block: inputText, idlayout, mboundView1, mboundView4 and
        // mboundView18 are all set from the same value.
        if ((dirtyFlags and 0x3001L) != 0L) {
            val editText = inputText
            // "tutorial" disables input but leaves the hint as it was; "saved" disables input and
            // clears the hint; any other mode, null included, enables input and sets the hint.
            if (viewStateMode_reference_GetValue == "tutorial") {
                editText.isEnabled = false
            } else if (viewStateMode_reference_GetValue == "saved") {
                editText.isEnabled = false
                editText.hint = ""
            } else {
                editText.isEnabled = true
                // The hint is looked up by a numeric string resource id instead of an R.string
                // reference.
                editText.hint = editText.context.getString(2132017472)
            }
            // idlayout is shown only for "secretary" or "counsel"; null or any other mode hides
            // it.
            if (viewStateMode_reference_GetValue in arrayOf("secretary", "counsel")) {
                idlayout.visibility = View.VISIBLE
            } else {
                idlayout.visibility = View.GONE
            }
            if (viewStateMode_reference_GetValue == "tutorial") {
                mboundView1.visibility = View.GONE
            } else {
                mboundView1.visibility = View.VISIBLE
            }
            if (viewStateMode_reference_GetValue == "tutorial") {
                mboundView4.visibility = View.GONE
            } else {
                mboundView4.visibility = View.VISIBLE
            }
            if (viewStateMode_reference_GetValue == "tutorial") {
                mboundView18.visibility = View.GONE
            } else {
                mboundView18.visibility = View.VISIBLE
            }
        }
        // 0x2000 is set only by invalidateAll, so the callback is attached on full rebinds and not
        // on each data change.
        if ((dirtyFlags and 0x2000L) != 0L) {
            com.brivotra.base.binding.setAfterTextChanged(inputText, mCallback2)
        }
        // Summary, content and title each fill one text view, and the same value is also passed to
        // setVisibleIfNotQuoted for that view.
        if ((dirtyFlags and 0x3010L) != 0L) {
            com.brivotra.base.binding.setTextValue(
                mboundView9,
                viewStateSummaryText_reference_GetValue
            )
            com.brivotra.base.ext.setVisibleIfNotQuoted(
                mboundView9,
                viewStateSummaryText_reference_GetValue
            )
        }
        if ((dirtyFlags and 0x3200L) != 0L) {
            com.brivotra.base.binding.setTextValue(
                mboundView10,
                viewStateContentText_reference_GetValue
            )
            com.brivotra.base.ext.setVisibleIfNotQuoted(
                mboundView10,
                viewStateContentText_reference_GetValue
            )
        }
        if ((dirtyFlags and 0x3020L) != 0L) {
            com.brivotra.base.binding.setTextValue(
                mboundView11,
                viewStateTitleTextGetValue
            )
            com.brivotra.base.ext.setVisibleIfNotQuoted(
                mboundView11,
                viewStateTitleTextGetValue
            )
        }
        if ((dirtyFlags and 0x3005L) != 0L) {
            // filterScroll is visible only in secretary mode while saving is true. Every other
            // combination hides it.
            if (viewStateMode_reference_GetValue == "secretary") {
                // isSaving was turned into a Boolean with == true, so a null value counts as false
                // here and hides filterScroll.
                if (!viewStateIsSavingGetValueBoolean) {
                    filterScroll.visibility = View.GONE
                } else {
                    filterScroll.visibility = View.VISIBLE
                }
            } else {
                filterScroll.visibility = View.GONE
            }
        }
    }

    companion object {

        /**
         * Maps layout view ids to slots 20 to 37 of the array passed to the private constructor; a
         * duplicate id or slot would leave two views competing for the same place.
         */
        private val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.chatSendBinding, 20)
            sViewsWithIds.put(R.id.multiDelegate, 21)
            sViewsWithIds.put(R.id.InputMenuBtn, 22)
            sViewsWithIds.put(R.id.backBtn, 23)
            sViewsWithIds.put(R.id.assistantText, 24)
            sViewsWithIds.put(R.id.chatParentLayout, 25)
            sViewsWithIds.put(R.id.thinkingImage, 26)
            sViewsWithIds.put(R.id.soundRecordIcon, 27)
            sViewsWithIds.put(R.id.statusText, 28)
            sViewsWithIds.put(R.id.pageText, 29)
            sViewsWithIds.put(R.id.prevBtn, 30)
            sViewsWithIds.put(R.id.scrollView2, 31)
            sViewsWithIds.put(R.id.star3, 32)
            sViewsWithIds.put(R.id.firstImage, 33)
            sViewsWithIds.put(R.id.secondImg, 34)
            sViewsWithIds.put(R.id.view20, 35)
            sViewsWithIds.put(R.id.view21, 36)
            sViewsWithIds.put(R.id.thirdImage, 37)
        }

        /**
         * Returns null when the view is absent from its slot, so a layout without the input bar
         * gives MainScreenBinding a null binding instead of failing the cast.
         */
        private fun bindChatSend(obj: Any?): ChatSendBinding? {
            if (obj == null) return null

            val inputBar = obj as View

            // A missing child view throws NullPointerException naming the id's resource name, so a
            // layout without the button fails at bind time with a readable message.
            val sendBtn = com.facebook.appevents.h_2.l(
                R.id.sendBtn,
                inputBar
            ) as AppCompatButton?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${inputBar.resources.getResourceName(
                        R.id.sendBtn
                    )}"
                )

            // historyBtn is only checked for presence and cast; its reference is not kept.
            com.facebook.appevents.h_2.l(
                R.id.historyBtn,
                inputBar
            ) as TextView? ?: throw NullPointerException(
                "Missing required view with ID: ${inputBar.resources.getResourceName(
                    R.id.historyBtn
                )}"
            )

            // The mic button is required in the same way as the send button, and is passed as the
            // third constructor argument.
            val micBtn = com.facebook.appevents.h_2.l(
                R.id.inputMicBtn,
                inputBar
            ) as AppCompatButton?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${inputBar.resources.getResourceName(
                        R.id.inputMicBtn
                    )}"
                )

            val root = inputBar as ConstraintLayout

            // Only the two buttons found above go into the result; the other arguments are fixed
            // values.
            return ChatSendBinding(sendBtn, false, micBtn, 3)
        }

        /**
         * Like bindChatSend, this returns null for an absent slot and throws for any missing
         * required child.
         */
        private fun bindMultiDelegate(obj: Any?): MultiDelegate? {
            if (obj == null) return null

            val motionLayout = obj as View

            // guideLayout must be present and a ConstraintLayout, or construction fails, even
            // though the reference is not passed on.
            val guide = com.facebook.appevents.h_2.l(
                R.id.guideLayout,
                motionLayout
            ) as ConstraintLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${motionLayout.resources.getResourceName(
                        R.id.guideLayout
                    )}"
                )

            val tutLogCard = com.facebook.appevents.h_2.l(
                R.id.tutLogCard,
                motionLayout
            ) as AppCompatButton?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${motionLayout.resources.getResourceName(
                        R.id.tutLogCard
                    )}"
                )

            // meetLogCard and streakCard are checked only for presence and type as TextView.
            com.facebook.appevents.h_2.l(
                R.id.meetLogCard,
                motionLayout
            ) as TextView? ?: throw NullPointerException(
                "Missing required view with ID: ${motionLayout.resources.getResourceName(
                    R.id.meetLogCard
                )}"
            )

            com.facebook.appevents.h_2.l(
                R.id.streakCard,
                motionLayout
            ) as TextView? ?: throw NullPointerException(
                "Missing required view with ID: ${motionLayout.resources.getResourceName(
                    R.id.streakCard
                )}"
            )

            // The cast requires the slot's root view to be a FrameLayout; any other type throws
            // ClassCastException.
            val root = motionLayout as FrameLayout
            return MultiDelegate(root, tutLogCard)
        }
    }
}

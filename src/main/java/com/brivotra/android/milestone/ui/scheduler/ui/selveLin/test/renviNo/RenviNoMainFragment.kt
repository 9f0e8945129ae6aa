/*
 * Drives the RenviNo question steps: a horizontal ViewPager2 whose pages are child fragments from
 * PeldeRixAdapter, with swiping turned off so only code moves between pages. The layout is bound
 * to the activity-scoped view model, and four buttons each get a RenviNoClickListener built with
 * this fragment and a distinct integer tag from 0 to 3. Back presses go to an ActionDispatcher
 * while the view is alive. The companion functions turn stored English keys into localized labels
 * through the fragment's context, so they can only be called once onAttach has set mContext.
 */
package com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.renviNo

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.OnboardingBinding
import app.brirevio.ActionDispatcher
import com.google.firebase.Firebase
import com.google.firebase.vertexai.GenerativeModel
import com.google.firebase.vertexai.vertexAI
import com.brivotra.android.milestone.R
import app.renvino.RenviNoClickListener
import app.renvino.RenviNoViewModel
import app.pelderix.PeldeRixAdapter
import app.messages.ViewUtils

class RenviNoMainFragment : Fragment() {
    lateinit var binding: OnboardingBinding
    /**
     * Shares one instance with the host activity and with any sibling fragment, such as the result
     * screen, that also uses activityViewModels.
     */
    val viewModel: RenviNoViewModel by activityViewModels()
    /**
     * Set in onAttach; reading it earlier throws UninitializedPropertyAccessException, and every
     * companion function reads it.
     */
    lateinit var mContext: Context
    /**
     * Assigned in onCreateView, so it is rebuilt each time the view is recreated and is unset
     * before the first view exists.
     */
    lateinit var generativeModel: GenerativeModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToParent false because the fragment manager attaches the returned
        // root itself.
        binding = DataBindingUtil.inflate(
            layoutInflater, R.layout.fragment_emotion_test_main, container, false
        )
        binding.viewModel = viewModel
        // The view lifecycle is used rather than the fragment's, so binding observers stop when
        // the view is destroyed even if the fragment stays on the back stack.
        binding.lifecycleOwner = viewLifecycleOwner
        val vertexAI = Firebase.vertexAI
        generativeModel = vertexAI.generativeModel("gemini-1.5-pro")
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed and is
        // not registered twice after recreation.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        binding.run {
            pager.run {
                // Pages are child fragments owned by this fragment's childFragmentManager and
                // follow this fragment's lifecycle.
                adapter = PeldeRixAdapter(childFragmentManager, lifecycle)
                orientation = ViewPager2.ORIENTATION_HORIZONTAL
                // Disabling user input blocks swipes, so the page changes only through
                // programmatic updates to the pager.
                isUserInputEnabled = false
            }
            // Previous uses setOnClick, while the other three buttons use setOnSingleClick; the
            // integer tag is the only thing that differs between the four listeners.
            ViewUtils.setOnClick(renviNoPreviousBtn, RenviNoClickListener(this@RenviNoMainFragment, 0))
            ViewUtils.setOnSingleClick(renviNoNextBtn, RenviNoClickListener(this@RenviNoMainFragment, 1))
            ViewUtils.setOnSingleClick(renviNoExitBtn, RenviNoClickListener(this@RenviNoMainFragment, 2))
            ViewUtils.setOnSingleClick(renviNoBottomNextBtn, RenviNoClickListener(this@RenviNoMainFragment, 3))
        }
    }

    /**
     * Created in a property initializer during construction, so it already exists when
     * onViewCreated registers it.
     */
    val backPressedCallback = ActionDispatcher(this, 9)

    /**
     * The functions are static and take the fragment explicitly so they can read its mContext.
     * Matching is exact and case-sensitive. An unknown life area falls back to the "nothing"
     * thinking-pattern label, while an unknown thinking pattern or anxiety factor returns an empty
     * string. For example, "Work/Study" gives phase_life_area_work, "Career" gives the "nothing"
     * label, and "magnifier" in lowercase gives "".
     */
    companion object {
        // Maps a stored life area key to its localized label.
        @JvmStatic
        fun localizeLifeArea(fragment: RenviNoMainFragment, ansINFP: String): String = when (ansINFP) {
            "Relationships" -> fragment.mContext.getString(R.string.phase_life_area_relationships)
            "Self-Awareness" -> fragment.mContext.getString(R.string.phase_life_area_selfawareness)
            "Health" -> fragment.mContext.getString(R.string.phase_life_area_health)
            "Finances" -> fragment.mContext.getString(R.string.phase_life_area_finances)
            "Work/Study" -> fragment.mContext.getString(R.string.phase_life_area_work)
            else -> fragment.mContext.getString(R.string.phase_thinking_pattern_nothing)
        }

        // Maps a stored thinking pattern key to its localized label.
        @JvmStatic
        fun localizeThinkingPattern(fragment: RenviNoMainFragment, thought: String): String = when (thought) {
            "Black-or-White" -> fragment.mContext.getString(R.string.phase_thinking_pattern_black_or_white)
            "Always/Never Land" -> fragment.mContext.getString(R.string.phase_thinking_pattern_always_or_never)
            "Me, Myself, and I" -> fragment.mContext.getString(R.string.phase_thinking_pattern_self_label)
            "Self-Labeling" -> fragment.mContext.getString(R.string.phase_thinking_pattern_self_labeling)
            "Tunnel Vision" -> fragment.mContext.getString(R.string.phase_thinking_pattern_tunel_vision)
            "Magnifier" -> fragment.mContext.getString(R.string.phase_thinking_pattern_magnifier)
            "Feelings are Facts" -> fragment.mContext.getString(R.string.phase_thinking_pattern_feeling_fact)
            "Nothing" -> fragment.mContext.getString(R.string.phase_thinking_pattern_nothing)
            "Apocalypse Now" -> fragment.mContext.getString(R.string.phase_thinking_pattern_apocalypse_now)
            "Neutral Thinking" -> fragment.mContext.getString(R.string.phase_thinking_pattern_neutral)
            "Full of Lucky Thoughts" -> fragment.mContext.getString(R.string.phase_thinking_pattern_full_of_lucky)
            else -> ""
        }

        // Maps a stored anxiety factor key to its localized label.
        @JvmStatic
        fun localizeAnxietyFactor(fragment: RenviNoMainFragment, factor: String): String = when (factor) {
            "Nothing" -> fragment.mContext.getString(R.string.phase_thinking_pattern_nothing)
            "The issue is outside." -> fragment.mContext.getString(R.string.anxiety_factor_inside_issue)
            "Perfectionism" -> fragment.mContext.getString(R.string.anxiety_factor_perfectionism)
            "Neutral Thinking" -> fragment.mContext.getString(R.string.anxiety_factor_neutral_thoughts)
            "Low self-esteem" -> fragment.mContext.getString(R.string.anxiety_factor_self_esteem)
            "Uncertain future" -> fragment.mContext.getString(R.string.anxiety_factor_uncertain_future)
            "Lack of motivation" -> fragment.mContext.getString(R.string.anxiety_factor_lack_driver)
            "Lack of coping skills" -> fragment.mContext.getString(R.string.anxiety_factor_lack_skill)
            "Failed experiences" -> fragment.mContext.getString(R.string.anxiety_factor_bad_result)
            else -> ""
        }
    }
}

/*
 * Fragment for one page of the RenviNo questionnaire. It binds the activity-scoped
 * RenviNoViewModel to the layout, fills four check boxes with the choices for its page position,
 * and connects them and the text field to listeners. The view model belongs to the activity, so
 * every fragment of that activity shares the same answers, answerText and questionNumber. In
 * onResume, the stored answer for the current question, or an empty string, is handed to
 * answerText.
 */
package app.renvino

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.brivotra.android.milestone.R
import app.ui.binding.TaskEditBinding
import app.milestone.ui2.ActionCheckChangeListener
import app.watcher.TextChangeWatcher

class ThinkingTrapFragment : Fragment() {

    private var context: Context? = null
    /**
     * Assigned in onCreateView and read in onViewCreated, so it must not be touched earlier.
     */
    private lateinit var binding: TaskEditBinding
    /**
     * activityViewModels returns one instance per hosting activity, shared by every fragment that
     * requests it there.
     */
    val viewModel: RenviNoViewModel by activityViewModels()
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_emotion_test, container, false
        )
        val viewModel = viewModel
        binding.viewModel = viewModel
        // viewLifecycleOwner stops binding updates when the view is destroyed, even if the
        // fragment itself lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }



    companion object {
        @JvmStatic
        fun choicesFor(questionIndex: Int) = when (questionIndex) {
            0 -> mapOf(
                R.id.starCheck to "Apocalypse Now",
                R.id.pinCheck to "Black-or-White",
                R.id.flagCheck to "Me, Myself, and I",
                R.id.doneCheck to "Self-Labeling"
            )
            1 -> mapOf(
                R.id.starCheck to "Black-or-White",
                R.id.pinCheck to "Apocalypse Now",
                R.id.flagCheck to "Me, Myself, and I",
                R.id.doneCheck to "Feelings are Facts"
            )
            2 -> mapOf(
                R.id.starCheck to "Black-or-White",
                R.id.pinCheck to "Always/Never Land",
                R.id.flagCheck to "Me, Myself, and I",
                R.id.doneCheck to "Magnifier"
            )
            3 -> mapOf(
                R.id.starCheck to "Apocalypse Now",
                R.id.pinCheck to "Always/Never Land",
                R.id.flagCheck to "Self-Labeling",
                R.id.doneCheck to "Tunnel Vision"
            )
            4 -> mapOf(
                R.id.starCheck to "Tunnel Vision",
                R.id.pinCheck to "Feelings are Facts",
                R.id.flagCheck to "Self-Labeling",
                R.id.doneCheck to "Magnifier"
            )
            5 -> mapOf(
                R.id.starCheck to "Always/Never Land",
                R.id.pinCheck to "Feelings are Facts",
                R.id.flagCheck to "Magnifier",
                R.id.doneCheck to "Tunnel Vision"
            )
            // From index 6 on, the choices are causes of anxiety instead of trap names.
            6 -> mapOf(
                R.id.starCheck to "Uncertain future",
                R.id.pinCheck to "Perfectionism",
                R.id.flagCheck to "Low self-esteem",
                R.id.doneCheck to "Lack of coping skills"
            )
            7 -> mapOf(
                R.id.starCheck to "Perfectionism",
                R.id.pinCheck to "Failed experiences",
                R.id.flagCheck to "Lack of motivation",
                R.id.doneCheck to "Lack of coping skills"
            )
            8 -> mapOf(
                R.id.starCheck to "Uncertain future",
                R.id.pinCheck to "Failed experiences",
                R.id.flagCheck to "Low self-esteem",
                R.id.doneCheck to "Lack of coping skills"
            )
            9 -> mapOf(
                R.id.starCheck to "Uncertain future",
                R.id.pinCheck to "Failed experiences",
                R.id.flagCheck to "Low self-esteem",
                R.id.doneCheck to "Lack of motivation"
            )
            else -> mapOf(
                R.id.starCheck to "",
                R.id.pinCheck to "",
                R.id.flagCheck to "",
                R.id.doneCheck to ""
            )
        }
    }

    override fun onResume() {
        super.onResume()

        // A missing answer for the slot gives an empty string; a null questionNumber throws at !!.
        viewModel.answerText.i(
            viewModel.answers.d()?.get(
                viewModel.questionNumber.d()!! - 1
            )
                ?: ""
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is null when no arguments are set, which leaves every box's text null. A bundle
        // without "position" yields 0, so the page shows the index 0 choices.
        val questionIndex = arguments?.getInt("position")

        val checkBoxes = listOf(binding.doneCheck, binding.starCheck, binding.flagCheck, binding.pinCheck)
        // The boxes carry the ids choicesFor and the listener key their choices by, and show their choice.
        checkBoxes.zip(listOf(R.id.doneCheck, R.id.starCheck, R.id.flagCheck, R.id.pinCheck)).forEach { (box, id) -> box.id = id; box.text = questionIndex?.let { choicesFor(it)[id] } }
        // Each listener is given all four boxes as well as its own, plus the page index and this
        // fragment.
        checkBoxes.forEach {
            it.setOnCheckedChangeListener(
                ActionCheckChangeListener(checkBoxes, it, questionIndex, this, 1)
            )
        }

        // Typing in inputEdit goes to a TextChangeWatcher built with this fragment and 6.
        binding.inputEdit.addTextChangedListener(TextChangeWatcher(this, 6))
    }
}

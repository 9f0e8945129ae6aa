/*
 * Shows one page of the burnout test, made of an image and a question title. onCreateView inflates
 * the layout through data binding and ties it to the view's lifecycle. onViewCreated then reads
 * the "position" argument and fills in that page's image and title. Positions 0 to 14 map to
 * resources numbered one higher, burnout_1 to burnout_15. Any other position leaves the layout's
 * own content in place.
 */
package app.burnout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.procrastination.handlers.BurnoutTestViewModel
import app.ui.binding.ImageTextRowBinding
import coil.load
import com.brivotra.android.milestone.R

class BurnoutTestPageFragment : Fragment() {
    /**
     * Assigned in onCreateView; reading it earlier throws because it is lateinit.
     */
    private lateinit var binding: ImageTextRowBinding
    /**
     * Scoped to the host activity, so every page shares the same instance; it is created lazily on
     * first access.
     */
    private val viewModel: BurnoutTestViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment system adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_burnout_test, container, false)
        // Makes sure the shared view model is created
        viewModel.let {  }
        // Initialize binding and return root view
        binding.lifecycleOwner = viewLifecycleOwner


        // The root returned here is the view that onViewCreated receives next.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Null only when the fragment has no arguments, and then no branch below matches. If there
        // are arguments without this key, getInt returns 0, so the first question is shown.
        val position = arguments?.getInt("position")
        // Each branch shifts the zero-based position up by one. For example, position 3 loads
        // burnout_4 and burnout_4_title.
        if (position == 0) {
            binding.burnoutTestImg.apply {
                // Coil's load extension fetches the drawable asynchronously, so the image can
                // appear after the text is set.
                load(R.drawable.burnout_1)
            }
            binding.textView.text = getString(R.string.burnout_1_title)
        }else if (position==1){
            binding.burnoutTestImg.apply {
                load(R.drawable.burnout_2)
            }
            binding.textView.text = getString(R.string.burnout_2_title)

        }else if (position==2){
            binding.burnoutTestImg.apply {
                load(R.drawable.burnout_3)
            }
            binding.textView.text = getString(R.string.burnout_3_title)

        }else if (position==3){
            binding.burnoutTestImg.apply {
                load(R.drawable.burnout_4)
            }
            binding.textView.text = getString(R.string.burnout_4_title)

        }else if (position==4){
            binding.burnoutTestImg.apply {
                load(R.drawable.burnout_5)
            }
            binding.textView.text = getString(R.string.burnout_5_title)

        }else if (position==5){
            binding.burnoutTestImg.apply {
                load(R.drawable.burnout_6)
            }
            binding.textView.text = getString(R.string.burnout_6_title)

        }else if (position==6){
            binding.burnoutTestImg.apply {
                load(R.drawable.burnout_7)
            }
            binding.textView.text = getString(R.string.burnout_7_title)

        }
        else if (position==7){
            binding.burnoutTestImg.apply {
                load(R.drawable.burnout_8)
            }
            binding.textView.text = getString(R.string.burnout_8_title)

        }
        else if (position==8){
            binding.burnoutTestImg.apply {
                load(R.drawable.burnout_9)
            }
            binding.textView.text = getString(R.string.burnout_9_title)

        }
        else if (position==9){
            binding.burnoutTestImg.apply {
                load(R.drawable.burnout_10)
            }
            binding.textView.text = getString(R.string.burnout_10_title)

        }
        else if (position==10){
            binding.burnoutTestImg.apply {
                load(R.drawable.burnout_11)
            }
            binding.textView.text = getString(R.string.burnout_11_title)

        }
        else if (position==11){
            binding.burnoutTestImg.apply {
                load(R.drawable.burnout_12)
            }
            binding.textView.text = getString(R.string.burnout_12_title)

        }
        else if (position==12){
            binding.burnoutTestImg.apply {
                load(R.drawable.burnout_13)
            }
            binding.textView.text = getString(R.string.burnout_13_title)

        } else if (position==13){
            binding.burnoutTestImg.apply {
                load(R.drawable.burnout_14)
            }
            binding.textView.text = getString(R.string.burnout_14_title)

        }
        else if (position==14){
            binding.burnoutTestImg.apply {
                load(R.drawable.burnout_15)
            }
            // Index 14 is the last page. It matches the final index that BurnoutAdvanceCoroutine
            // checks before it finishes the test.
            binding.textView.text = getString(R.string.burnout_15_title)

        }
    }
}

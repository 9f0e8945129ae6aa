/*
 * Shows a fixed list of ten theme color entries in a RecyclerView and marks the one whose name
 * matches the view model's selected value. onAttach stores the context used for string lookups.
 * onCreateView inflates the layout with data binding, and onViewCreated builds the list and
 * submits it once.
 */
package app.zaldelix

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.milestone.ui2.MultiViewTypeAdapter
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.ThemeColorData
import app.ui.binding.RecyclerBinding

class ZaldeLixFragment2 : Fragment() {

  /**
   * The viewModels delegate scopes this to the fragment and creates it lazily on first access.
   */
  val viewModel: ZaldeLixViewModel by viewModels()

  lateinit var binding: RecyclerBinding

  override fun onAttach(context: Context) {
      super.onAttach(context);
      mContext = context
  }

  /**
   * Set in onAttach, which runs before onCreateView and onViewCreated read it.
   */
  lateinit var mContext: Context

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {

    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_theme_color_list, container, false)
    // Creates the view model together with the view.
    viewModel
    // Using the view's lifecycle owner means bound observers stop when the view is destroyed, even
    // if the fragment itself lives on.
    binding.lifecycleOwner = viewLifecycleOwner

    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val adapter = MultiViewTypeAdapter(MultiViewTypeAdapter.USER_INFO_DIFF, 4);
    binding.listView.adapter = adapter
    // Each selected flag compares the stored value with a fixed English name, not with the
    // localized title. For example, the Amadeus entry is selected only when selected.value equals
    // "Amadeus". The value is read once here, so later changes do not refresh these flags.
    adapter.submitList(arrayListOf<Any>(ThemeColorData("",mContext.getString(R.string.color_full),"by.Moonfable", viewModel.selected.value == "Color-full"),
    ThemeColorData("",mContext.getString(R.string.parasite),"by.Moonfable", viewModel.selected.value == "Parasite"),
    ThemeColorData("",mContext.getString(R.string.lala_lands),"by.Moonfable", viewModel.selected.value == "LaLa Lands"),
    ThemeColorData("",mContext.getString(R.string.about_time),"by.Moonfable", viewModel.selected.value == "About Time"),
    ThemeColorData("",mContext.getString(R.string.the_devil_wears_prad),"by.Moonfable", viewModel.selected.value == "The Devil Wears Prad@"),
    ThemeColorData("",mContext.getString(R.string.blade_runner_midnight),"by.Moonfable", viewModel.selected.value == "Blade Runner Midnight"),
    ThemeColorData("",mContext.getString(R.string.colors_of_squid_game),"by.Moonfable", viewModel.selected.value == "Colors of Squid Game"),
    ThemeColorData("",mContext.getString(R.string.amadeus),"by.Moonfable", viewModel.selected.value == "Amadeus"),
    ThemeColorData("",mContext.getString(R.string.inside_out_colors),"by.Moonfable", viewModel.selected.value == "Inside Out Colors"),
    ThemeColorData("",mContext.getString(R.string.coffee_prince),"by.Moonfable", viewModel.selected.value == "Coffee Prince")))
  }
}

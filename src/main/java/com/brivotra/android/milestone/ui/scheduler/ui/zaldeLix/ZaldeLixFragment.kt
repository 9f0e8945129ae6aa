/*
 * Shows a tabbed theme screen. It inflates a data-bound tab layout, seeds a view model with the
 * sticker and color themes stored in the "app_theme" preferences, and puts a sticker child
 * fragment in the frame layout. The context captured in onAttach is used in onCreateView, which
 * must run before onViewCreated because both set lateinit fields. Tab changes go to a callback
 * that holds both child fragments.
 */
package com.brivotra.android.milestone.ui.scheduler.ui.zaldeLix

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.zaldelix.ZaldeLixFragment2
import app.zaldelix.ZaldeLixTabCallback
import app.zaldelix.ZaldeLixViewModel
import app.zaldelix.ThemeStickerFragment
import app.ui.binding.BaseTabsBinding
import com.brivotra.android.milestone.R

class ZaldeLixFragment : Fragment() {
    /**
     * This is set in onAttach and read in onCreateView, so it must not be used before attachment.
     */
    lateinit var mContext: Context
    lateinit var binding: BaseTabsBinding
    lateinit var viewModel: ZaldeLixViewModel
    lateinit var sharedPreferences: SharedPreferences

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_theme_shop,
            container,
            false
        )
        viewModel = ViewModelProvider(this)[ZaldeLixViewModel::class.java]
        binding.lifecycleOwner = viewLifecycleOwner

        sharedPreferences = mContext.getSharedPreferences("app_theme", Context.MODE_PRIVATE)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A stored blank string gets past this default, so the checks below fall back to the same
        // defaults again.
        val sheetTheme = sharedPreferences.getString("sticker_theme", "Demian")
        val colorTheme = sharedPreferences.getString("color_theme", "Color-full")

        // Fall back to the default themes when nothing usable is stored
        viewModel.stickerTheme.i(
            when (!sheetTheme.isNullOrBlank()) {
                true -> sheetTheme
                else -> "Demian"
            }
        )
        viewModel.colorTheme.i(
            when (!colorTheme.isNullOrBlank()) {
                true -> colorTheme
                else -> "Color-full"
            }
        )

        val transaction = childFragmentManager.beginTransaction()
        // This reuses child instances that the manager restored after recreation rather than
        // making duplicates. The color fragment is created here but only handed to the callback,
        // not added.
        val fragment1 = childFragmentManager.fragments
            .filterIsInstance<ThemeStickerFragment>().firstOrNull() ?: ThemeStickerFragment()
        val fragment2 = childFragmentManager.fragments
            .filterIsInstance<ZaldeLixFragment2>().firstOrNull() ?: ZaldeLixFragment2()

        // Adding only into an empty container keeps a restored child from being stacked twice.
        if (childFragmentManager.findFragmentById(R.id.zaldeLixFrameLayout) == null) {
            transaction.add(R.id.zaldeLixFrameLayout, fragment1)
        }
        transaction.commit()

        binding.tabLayout.addOnTabSelectedListener(ZaldeLixTabCallback(
            fragment = this,
            themeAllFragment = fragment1,
            themeColoursFragment = fragment2
        ))
    }
}

/*
 * Reacts to text typed on the social users screen, with the target chosen by mode. Mode 0 shows a
 * tag icon at the end of the search input while the input holds non-blank text. The other modes
 * copy the text into the view model's job, field or keyword value. Only afterTextChanged acts; the
 * other two callbacks do nothing in any mode.
 */
package app.milestone.ui

import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import com.brivotra.android.milestone.R

internal class ProfileFieldWatcher(
    private val fragment: SocialUsersFragment,
    private val mode: Int
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        when (mode) {
            0 -> Unit
            1 -> Unit
            2 -> Unit
            3 -> Unit
            else -> Unit
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (mode) {
            0 -> Unit
            1 -> Unit
            2 -> Unit
            3 -> Unit
            else -> Unit
        }
    }

    override fun afterTextChanged(s: Editable?) {
        when (mode) {
            0 -> {
                // Blank text keeps only the leading search icon; passing null clears the end icon.
                if (!s.isNullOrBlank())
                    fragment.binding.searchInput.run {
                        setCompoundDrawablesRelativeWithIntrinsicBounds(
                            ContextCompat.getDrawable(
                                fragment.mContext,
                                R.drawable.ic_search_black_24dp
                            ),
                            null,
                            ContextCompat.getDrawable(fragment.mContext, R.drawable.ic_tag),
                            null
                        )
                    }
                else
                    fragment.binding.searchInput.run {
                        setCompoundDrawablesRelativeWithIntrinsicBounds(
                            ContextCompat.getDrawable(
                                fragment.mContext,
                                R.drawable.ic_search_black_24dp
                            ),
                            null,
                            null,
                            null
                        )
                    }
            }

            // When the text equals the compared string resource, an empty string is stored
            // instead, so that text never becomes a filter value.
            1 -> fragment.viewModel.job.value =
                if (s.toString() == fragment.getString(R.string.general_field)) "" else s.toString()

            // Same rule for field. Any mode other than 0, 1 or 2, including 3, falls through to
            // keyword, compared against the search hint.
            2 -> fragment.viewModel.field.value =
                if (s.toString() == fragment.getString(R.string.general_job)) "" else s.toString()

            else -> fragment.viewModel.keyword.value =
                if (s.toString() == fragment.getString(R.string.search_hint)) "" else s.toString()
        }
    }

}

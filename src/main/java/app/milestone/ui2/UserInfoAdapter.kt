/*
 * Lists users and fills each row's phoneView with a label chosen by the adapter's type. With type
 * "value", every row shows the string resource for the adapter's mostValue. With "field", a row
 * shows the adapter's own job label when the user's job matches it, and otherwise the adapter's
 * field label. With any other type, the label comes from the row's own data. Job and field names
 * map to fixed positions in the user_jobs and user_fields arrays, and placeholder or unknown names
 * hide the view.
 */
package app.milestone.ui2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.UserInfo
import app.callbacks.UiCallback
import app.messages.ViewUtils
import app.ui.binding.UserInfoItemBinding

/**
 * mostValue, job, field and type are set once for the whole adapter and read on every bind through
 * the holder's owner; authUserInfo is not read in this class.
 */
class UserInfoAdapter(val authUserInfo: UserInfo, private val mostValue : String, private val job : String, private val field : String, private val type : String) : ListAdapter<UserInfo,RecyclerView.ViewHolder>(DIFF_CALLBACK) {


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ProgressViewHolder
        val current = getItem(position)
        val binding = holder.binding as UserInfoItemBinding
        binding.userInfo = current
        // Applies the userInfo binding now, so it runs before the manual phoneView changes below
        // rather than after them.
        binding.executePendingBindings()
        val owner = holder.owner as UserInfoAdapter
        // Only the exact strings "value" and "field" select the adapter-wide modes; any other type
        // uses the per-user fallback.
        val isTypeValue = owner.type == "value"
        val root = binding.root
        val phoneView = binding.phoneView
        if(isTypeValue) {
            // Two spellings of each category share one resource, e.g. "Career" and "Work/Economy"
            // both give work_economy_value. An unrecognized value falls back to personal_value and
            // stays visible.
            phoneView.text = when (owner.mostValue) {
                "Personal Value" -> root.context.getString(R.string.personal_value)
                "Social Value" -> root.context.getString(R.string.social_value)
                "Career" -> root.context.getString(R.string.work_economy_value)
                "Health/Well-being" -> root.context.getString(R.string.health_wellbeing_value)
                "Personal Values" -> root.context.getString(R.string.personal_value)
                "Social Values" -> root.context.getString(R.string.social_value)
                "Work/Economy" -> root.context.getString(R.string.work_economy_value)
                "Health/Wellbeing" -> root.context.getString(R.string.health_wellbeing_value)
                else -> root.context.getString(R.string.personal_value)
            }

        }
        else {
            if(owner.type == "field")
            {

                // The row's job is compared, but the adapter's job is shown, so every matching row
                // gets the same label. For example, adapter job "Freelancer" with row job
                // "Freelancer" gives jobs[6].
                if(current.job == owner.job)
                {
                    // Indexes up to 7 are read, so user_jobs needs at least 8 entries or the
                    // lookup throws. The placeholder and unknown names both use index 0 with the
                    // view hidden.
                    val jobs = root.context.resources.getStringArray(R.array.user_jobs)

                    when(owner.job) {
                        "Business Man" -> phoneView.text = jobs[5]
                        "Choose Your Job" -> {
                            phoneView.text = jobs[0]
                            phoneView.visibility = View.GONE

                        }
                        "College Student" -> phoneView.text = jobs[2]
                        "Freelancer" -> phoneView.text = jobs[6]
                        "Graduate Student" -> phoneView.text = jobs[3]
                        "High school Student" -> phoneView.text = jobs[1]
                        "Job Seeker" -> phoneView.text = jobs[4]
                        "Office Worker" -> phoneView.text = jobs[7]
                        else -> {
                            phoneView.text = jobs[0]
                            phoneView.visibility = View.GONE

                        }
                    }
                }
                else {
                    // A row whose job differs shows the adapter's field, not its own. user_fields
                    // is read up to index 9, so it needs at least 10 entries.
                    val fields = root.context.resources.getStringArray(R.array.user_fields)
                    when(owner.field) {
                        "Arts/ Design /Media" -> phoneView.text = fields[2]
                        "Choose Your Field" -> {
                            phoneView.text = fields[0]
                            phoneView.visibility = View.GONE


                        }
                        "Education / Training" -> phoneView.text = fields[7]
                        "Healthcare / Medical" -> phoneView.text = fields[3]
                        "IT/ Software Development" -> phoneView.text = fields[1]
                        "Legal / Law enforcement" -> phoneView.text = fields[8]
                        "Management / Business" -> phoneView.text = fields[5]
                        "Other" -> phoneView.text = fields[9]
                        "Sales / Marketing" -> phoneView.text = fields[4]
                        "Science / Engineering" -> phoneView.text = fields[6]
                        else -> {
                            phoneView.text = fields[0]
                            phoneView.visibility = View.GONE


                        }
                    }
                }

            }
            else {
                // A non-empty mostValues collection takes priority over job and field. The pick is
                // random, so rebinding the same row can show a different value.
                if (current.ValueOfInterest["mostValues"] is Collection<*> && (current.ValueOfInterest["mostValues"] as Collection<*>).isNotEmpty()
                ) {
                    phoneView.text = (current.ValueOfInterest["mostValues"] as? List<*>)?.random().toString()
                } else {
                    // With no such collection, a blank job and field hide the label, and a field
                    // alone shows its field label. Any non-blank job shows the job label, and the
                    // field is then ignored.
                    if (current.job.isBlank() && current.field.isBlank()) {
                        phoneView.visibility = View.GONE
                    } else if (current.job.isBlank() && current.field.isNotBlank()) {
                        // Uses the same field-to-index table as the adapter-wide branch, applied
                        // to the row's own field.
                        val fields = root.context.resources.getStringArray(R.array.user_fields)
                        when(current.field) {
                            "Arts/ Design /Media" -> phoneView.text = fields[2]
                            "Choose Your Field" -> {
                                phoneView.text = fields[0]
                                phoneView.visibility = View.GONE

                            }
                            "Education / Training" -> phoneView.text = fields[7]
                            "Healthcare / Medical" -> phoneView.text = fields[3]
                            "IT/ Software Development" -> phoneView.text = fields[1]
                            "Legal / Law enforcement" -> phoneView.text = fields[8]
                            "Management / Business" -> phoneView.text = fields[5]
                            "Other" -> phoneView.text = fields[9]
                            "Sales / Marketing" -> phoneView.text = fields[4]
                            "Science / Engineering" -> phoneView.text = fields[6]
                            else -> {
                                phoneView.text = fields[0]
                                phoneView.visibility = View.GONE

                            }
                        }

                    } else if (current.job.isNotBlank() && current.field.isBlank()) {
                        // Here and in the next branch, the row's own job picks the index, matched
                        // case-sensitively; e.g. "High school Student" gives jobs[1].
                        val jobs = root.context.resources.getStringArray(R.array.user_jobs)

                        when(current.job) {
                            "Business Man" -> phoneView.text = jobs[5]
                            "Choose Your Job" -> {
                                phoneView.text = jobs[0]
                                phoneView.visibility = View.GONE

                            }

                            "College Student" -> phoneView.text = jobs[2]
                            "Freelancer" -> phoneView.text = jobs[6]
                            "Graduate Student" -> phoneView.text = jobs[3]
                            "High school Student" -> phoneView.text = jobs[1]
                            "Job Seeker" -> phoneView.text = jobs[4]
                            "Office Worker" -> phoneView.text = jobs[7]
                            else -> {
                                phoneView.text = jobs[0]
                                phoneView.visibility = View.GONE

                            }
                        }

                        } else if(current.job.isNotBlank() && current.field.isNotBlank())
                    {
                        val jobs = root.context.resources.getStringArray(R.array.user_jobs)

                        when(current.job) {
                            "Business Man" -> phoneView.text = jobs[5]
                            "Choose Your Job" -> {
                                phoneView.text = jobs[0]
                                phoneView.visibility = View.GONE

                            }

                            "College Student" -> phoneView.text = jobs[2]
                            "Freelancer" -> phoneView.text = jobs[6]
                            "Graduate Student" -> phoneView.text = jobs[3]
                            "High school Student" -> phoneView.text = jobs[1]
                            "Job Seeker" -> phoneView.text = jobs[4]
                            "Office Worker" -> phoneView.text = jobs[7]
                            else -> {
                                phoneView.text = jobs[0]
                                phoneView.visibility = View.GONE

                            }
                        }
                        } else {
                        phoneView.visibility = View.GONE
                    }
                    }

                }
            }
        // Rebuilt on each bind so the callback holds the holder, adapter and item currently at
        // this position.
        ViewUtils.setOnClick(root,UiCallback(22,holder,owner,current))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding =
            DataBindingUtil.inflate<UserInfoItemBinding>(inflater,R.layout.follow_list_item_layout,parent,false)
        // The holder stores this adapter as owner, which the bind step casts back to read the mode
        // settings.
        return ProgressViewHolder(this,binding)
    }

    companion object {
        val DIFF_CALLBACK = ItemDiffCallback<UserInfo>(24)
    }

}

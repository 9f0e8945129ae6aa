package app.callbacks

import androidx.recyclerview.widget.SimpleItemAnimator
import calendar.goals.SortingComparator as SortKeyComparator
import app.milestone.ui2.TodoGoalAdapter
import com.brivotra.android.milestone.ui.scheduler.ui.home.social.userDetailInfo.UsersScheduleDetailInfoActivity
import java.time.LocalDate

object ScheduleLoader {

    fun loadSchedule(
        activity: UsersScheduleDetailInfoActivity,
        date: LocalDate
    ) {
        activity.apply {
            val vm = viewModel

            // A null value becomes the text "null", not null. The same applies to stickerTheme and uid.
            val colorTheme = vm.colors.value.toString()
            val stickerTheme = vm.stickers.value.toString()
            val uid        = vm.userInfo.value?.id.toString()

            recyclerAdapter = TodoGoalAdapter(
                date,
                this,
                stickerTheme,
                colorTheme,
                uid,
                todoActionPlanSubtaskCheckListener = this
            )

            // The adapter must be set to stable ids before it is attached on the next line.
            // RecyclerView throws IllegalStateException if setHasStableIds is called on an adapter
            // that already has observers.
            recyclerAdapter.setHasStableIds(true)
            binding.recyclerView.adapter = recyclerAdapter

            binding.recyclerView.itemAnimator?.apply {
                changeDuration = 0L
            }
            (binding.recyclerView.itemAnimator as? SimpleItemAnimator)?.setSupportsChangeAnimations(false)
            // Removing the item animator altogether turns off every item animation for this list,
            // not only change animations.
            binding.recyclerView.itemAnimator = null

            binding.recyclerView.animation = null

            // goals of the given date, ordered and cached per date
            vm.goalsByDate[date] =
                vm.goalList
                    .asSequence()
                    .filter(GoalDateFilter(date, 0))
                    .distinct()
                    .sortedWith(
                        GoalPlanComparator(
                            SortKeyComparator(1) as Comparator<Any?>,
                            0
                        )
                    )
                    .distinct()
                    .toList()
                    .distinct()
                    .toMutableList()


            // distinct() always builds a new list, so the adapter receives a separate instance and
            // not the mutable list cached in goalsByDate.
            recyclerAdapter.submitList(
                vm.goalsByDate[date]?.distinct()
            )
        }
        activity.loadUserData()
    }
}

/*
 * Builds the view model chosen by `mode`: 1 gives CalendarViewModel, 0 gives ActionPlanViewModel,
 * and any other value gives ActionEditViewModel, each built with the shared repository.
 */
package app.home.calendar

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.brivotra.android.milestone.model.repository.Repository

import app.routine.edit.ActionEditViewModel
import calendar.goals.CalendarViewModel

public class ViewModelFactory(
    val repository: Repository,
    val mode:Int
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
// Each mode allows only one class, so a mismatch such as mode 0 asking for CalendarViewModel falls
// through to the exception.
when(mode){
    1->{        if (modelClass.isAssignableFrom(CalendarViewModel::class.java)) {
        return CalendarViewModel(repository) as T
    }
    }
    0->{        if (modelClass.isAssignableFrom(ActionPlanViewModel::class.java)) {
        return ActionPlanViewModel(repository) as T
    }
    }
    else->{        if (modelClass.isAssignableFrom(ActionEditViewModel::class.java)) {
        return ActionEditViewModel(repository) as T
    }
    }
}


        throw IllegalArgumentException("Unknown ViewModel class")
    }
}

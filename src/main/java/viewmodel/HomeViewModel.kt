package viewmodel

/**
 * The home screen's view model is the activity-scoped ActionPlanViewModel that SchedulerActivity
 * creates with the repository (ViewModelFactory mode 0); HomeFragment takes it with
 * activityViewModels().
 */
typealias HomeViewModel = app.home.calendar.ActionPlanViewModel

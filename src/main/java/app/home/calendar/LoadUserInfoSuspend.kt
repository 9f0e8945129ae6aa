package app.home.calendar

/**
 * Suspends until the repository answers, then replaces the value of selectedDay.
 */
suspend fun ActionPlanViewModel.loadUserInfo(userId: String) {
    selectedDay.value = repository.getUserInfo(userId)
}

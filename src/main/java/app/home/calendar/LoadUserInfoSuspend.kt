package app.home.calendar

/**
 * Suspends until the repository answers, then replaces the value of userInfo.
 */
suspend fun ActionPlanViewModel.loadUserInfo(userId: String) {
    userInfo.value = repository.getUserInfo(userId)
}

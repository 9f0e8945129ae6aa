package app.home.calendar

import app.tasks.AdLoadRetryTask
import com.applovin.sdk.AppLovinSdkUtils
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.ui.scheduler.ui.home.HomeFragment

//  액션플랜 로딩 작업이 끝나길 기다린 뒤 UI 스레드에서 후속 작업 실행
suspend fun HomeFragment.loadPlan(planId: String, type: ActionPlan?) {
    val loadJob = loadActionPlans(planId, type)
    // Suspends until the loading job finishes or is cancelled, so the task below never runs before
    // that.
    loadJob.join()
    // Always posted to the main thread, whatever thread this coroutine resumes on.
    AppLovinSdkUtils.runOnUiThread(AdLoadRetryTask(this, 25))
}

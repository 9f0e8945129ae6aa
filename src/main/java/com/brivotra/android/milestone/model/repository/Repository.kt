/*
 * Passes each user and action-plan request straight to the FireStore object with the same
 * arguments and keeps no state of its own. The suspend methods finish when the FireStore call
 * returns, while setUserData hands back the Task so the caller can observe completion.
 */
package com.brivotra.android.milestone.model.repository

import com.google.android.gms.tasks.Task
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.model.UserInfo
import com.brivotra.android.milestone.model.firebase.FireStore

class Repository() {
    suspend fun getUserInfo(uid: String): UserInfo?{
        return FireStore.getUserData(uid)
    }
    fun setUserData(userData: UserInfo): Task<Void> {
        return FireStore.setUserData(userData)
    }
    suspend fun deleteCategoryActionData(uid: String, actionPlanData: ActionPlan) {
        FireStore.deleteTestCategoryActionData(uid, actionPlanData)
    }
    suspend fun setDailyTime(uid: String, bathTIme: Int, sleepingTime: Int, mealTime: Int, commutingTime: Int): Boolean {
        return FireStore.setDailyTime(uid, bathTIme, sleepingTime, mealTime, commutingTime)
    }

}

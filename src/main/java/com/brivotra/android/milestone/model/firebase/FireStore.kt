/*
 * Reads and writes one user's document in the Firestore "User" collection and its
 * "action_plan_list" and "category_list" subcollections, keyed by uid. Most calls suspend on the
 * Play services Task through await. setUserData hands back the Task itself. Two writes launch on
 * an IO-dispatcher scope and return a Job without waiting for the write.
 */
package com.brivotra.android.milestone.model.firebase

import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Source
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.model.Category
import com.brivotra.android.milestone.model.UserInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

object FireStore {
  private val db: FirebaseFirestore = FirebaseFirestore.getInstance()

  /**
   * Returns null when the document doesn't exist, since toObject yields null for a missing
   * snapshot; Source.DEFAULT tries the server and falls back to cache.
   */
  suspend fun getUserData(uid: String): UserInfo? {
    val ref = db.collection("User")
        .document(uid)
        .get(Source.DEFAULT).await()
    return ref.toObject(UserInfo::class.java)
  }


  fun setUserData(userData: UserInfo): Task<Void> {
    return db.collection("User").document(userData.id).set(userData)
  }

  /**
   * Takes the uid from the signed-in user rather than a parameter and overwrites only the
   * cplt_dates field; the caller gets the Job before the update finishes.
   */
  suspend fun updateActionPlan(cplt_dates: MutableList<String>,
                               actionPlanData: ActionPlan): Job = CoroutineScope(Dispatchers.IO).launch {
    val ref = FirebaseFirestore.getInstance().collection("User")
        .document(FirebaseAuth.getInstance().currentUser!!.uid)
        .collection("action_plan_list")
        .document(actionPlanData.id)
    ref.update("cplt_dates", cplt_dates).await()
  }

  suspend fun getCategoryList(uid: String): List<Category> {
    val ref = FirebaseFirestore.getInstance().collection("User")
        .document(uid)
        .collection("category_list")
        .get().await()

    val list = mutableListOf<Category>()
    ref.toObjects(Category::class.java).forEach { list.add(it!!) }
    // Sorts by index ascending, so categories stored with indexes 2, 0, 1 come back as 0, 1, 2.
    return list.sortedBy { it.index }
  }

  /**
   * action_plan_list に ActionPlan を保存
   */
  fun updateCategoryTestActionData(uid: String, editActionPlan: ActionPlan) = CoroutineScope(Dispatchers.IO).launch {
    db.collection("User")
        .document(uid)
        .collection("action_plan_list")
        .document(editActionPlan.id)
        .set(editActionPlan).await()
  }

  /**
   * action_plan_list から ActionPlan を削除
   */
  suspend fun deleteTestCategoryActionData(uid: String, actionPlan: ActionPlan) {
    FirebaseFirestore.getInstance().collection("User")
        .document(uid)
        .collection("action_plan_list")
        .document(actionPlan.id)
        .delete().await()
  }

  suspend fun setDailyTime(uid: String,
                           sleepingTime: Int,
                           mealTime: Int,
                           commutingTime: Int,
                           bathTime: Int): Boolean {
    try {
      val ref = db.collection("User").document(uid)
      // Replaces just these four fields; update fails if the user document is missing, and that
      // failure is caught below and reported as false.
      ref.update(mapOf(
          "bathTime" to bathTime,
          "sleepingTime" to sleepingTime,
          "commutingTime" to commutingTime,
          "mealTime" to mealTime)).await()
    } catch (e: Exception) {
      MiscUtils.logExceptionMessage("error", e)
      return false
    }
    return true
  }
}

/*
 * Deletes Firestore data under documentRef based on a QuerySnapshot handed to invoke. Modes 0 and
 * 2 delete each listed action plan by its id. Mode 1 and every other value treat the snapshot as
 * category documents: they delete each category's synchronized_calendar_list and category_list
 * entries, and query its action plans with a new mode 0 or mode 2 CategoryCleanup as the success
 * listener. Plan deletion therefore starts only after that query returns, while the other two
 * deletes start at once.
 */
package calendar.sync

import app.milestone.ui.ResultCallbackListener
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.QuerySnapshot
import com.brivotra.android.milestone.model.ActionPlan

internal class CategoryCleanup(
    private val documentRef: DocumentReference,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            // 조회된 액션 플랜 DB 삭제
            0 -> {
                // p1 must be a QuerySnapshot; anything else, null included, makes the cast throw.
                // Each delete is started without waiting.
                val actionPlans = (p1 as QuerySnapshot).toObjects(ActionPlan::class.java)
                for (i in actionPlans.indices) {
                    val plan = actionPlans[i]

                    documentRef.collection("action_plan_list").document(plan.id).delete()
                }
            }
            // 조회된 카테고리별 액션 플랜, 동기화 캘린더, 카테고리 DB 삭제
            1 -> {
                val actionPlans = (p1 as QuerySnapshot).documents
                if (!p1.isEmpty) {
                    for (i in actionPlans.indices) {
                        val document = actionPlans[i]
                        // A missing uuid field leaves uuid null. The plan query then matches a
                        // null category_id, while the two deletes below use the text "null" as the
                        // id.
                        val uuid: String? = document.getString("uuid")

                        // The nested mode 0 instance deletes the plans this query returns.
                        documentRef.collection("action_plan_list")
                            .whereEqualTo("category_id", uuid)
                            .get()
                            .addOnSuccessListener(
                                ResultCallbackListener(
                                    CategoryCleanup(documentRef, 0), 19
                                )
                            )


                        /*동기화 캘린더 DB 삭제*/
                        documentRef.collection("synchronized_calendar_list")
                            .document(uuid.toString())
                            .delete()

                        /*카테고리 DB 삭제*/
                        documentRef.collection("category_list").document(uuid.toString()).delete()
                    }
                }
            }
            // 조회된 액션 플랜 DB 삭제
            2 -> {
                val uuidValueList = (p1 as QuerySnapshot).toObjects(ActionPlan::class.java)
                for (i in uuidValueList.indices) {
                    val value = uuidValueList[i]
                    documentRef.collection("action_plan_list").document(value.id).delete()
                }
            }
            // 조회된 카테고리별 액션 플랜, 동기화 캘린더, 카테고리 DB 삭제
            else -> {
                val uuidValueList = (p1 as QuerySnapshot).documents
                if (!p1.isEmpty) {
                    for (i in uuidValueList.indices) {
                        // Unlike mode 1, the uuid is made a string first, so a missing field makes
                        // the plan query match the text "null".
                        val value: String = uuidValueList[i].getString("uuid").toString()

                        /*기록 DB 삭제*/
                        documentRef.collection("action_plan_list")
                            .whereEqualTo("category_id", value)
                            .get()
                            .addOnSuccessListener(
                                ResultCallbackListener(
                                    CategoryCleanup(documentRef, 2), 20
                                )
                            )

                        /*동기화 캘린더 DB 삭제*/
                        documentRef.collection("synchronized_calendar_list").document(value).delete()

                        /*카테고리 DB 삭제*/
                        documentRef.collection("category_list").document(value).delete()
                    }
                }
            }
        }
    }
}

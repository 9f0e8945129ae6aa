/*
 * Keeps four untyped slots, target, lock, listener and context, whose contents depend on the
 * constructor used, and each method casts them to the types it needs. The Typeface and table
 * constructor reads a vector of records from a ByteBuffer-backed table, storing each record's
 * codepoint as two chars in context and passing each record to listener. complete stores the first
 * snapshot under lock. The subtask callbacks mark or unmark the adapter's selected date, then
 * write the plan to Firestore under the signed-in user's action_plan_list and attach success
 * listeners.
 */
package app.binding.adapter

import ads.m3_2
import android.graphics.Typeface
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import app.chatbot.listener.ActionPlanSubTaskListener
import app.helpers.MiscHelpers
import app.milestone.ui2.ActionPlanAdapter2
import app.milestone.ui2.ActionPlanClickAction
import app.milestone.ui2.ActionPlanUpdateAction
import app.milestone.ui2.ItemHolder
import app.milestone.ui2.PlanCheckListener
import app.milestone.ui2.TodoSubtaskAdapter
import app.signin.DispatchSuccessListener
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.model.Category
import com.brivotra.android.milestone.model.SubTask
import app.accessibility.h_2
import j1.s_2
import j1.v_2
import k1.b_2
import kotlin.jvm.internal.Ref
import me.v1_2
import transport.s2
import java.io.Serializable
import java.nio.ByteBuffer
import java.util.HashSet
import java.util.concurrent.Executors

class BottomDialogBinding: ActionPlanSubTaskListener {

    /**
     * Puts a new single-thread scheduled executor in lock, so listener and context stay null.
     */
    constructor(target: m3_2){
        this.target = target
        lock = Executors.newSingleThreadScheduledExecutor()
    }

    /**
     * Listener and target start as empty strings, so complete would return at once on such an
     * instance.
     */
    constructor(serializer: kotlinx.serialization.KSerializer<*>){
        listener = ""
        target = ""
        lock = serializer
        context = serializer.descriptor.serialName
    }

    /**
     * The subtask callbacks expect lock to be an ActionPlan, context an ActionPlanAdapter2,
     * listener an ItemHolder and target a Ref.ObjectRef.
     */
    constructor(lock: Any?, context: Any?, listener: Any?, target: Serializable?){
        this.lock = lock
        this.context = context
        this.listener = listener
        this.target =  target
    }

    constructor(userLocale: Typeface, table: b_2){
        this.target = userLocale
        this.lock = table
        listener = s_2(1024)
        // length of the vector stored in table field 6
        val localeTagsId: Int = table.a(6)
        val listSize: Int
        if(localeTagsId != 0) {
            // The int at pos is an offset relative to pos, so adding pos gives the vector's
            // position, whose first int is its element count.
            val pos: Int = localeTagsId + table.b
            val vectorPos: Int = (table.f as ByteBuffer).getInt(pos) + pos;
            listSize = (table.f as ByteBuffer).getInt(vectorPos);
        } else {
            listSize = 0
        }
        // Two chars per entry fit any codepoint, whether one UTF-16 unit or a surrogate pair; for
        // example, 3 entries give a 6-char array.
        this.context = CharArray(listSize * 2)

        val id: Int = table.a(6)
        val size: Int
        if(id != 0){
            val pos: Int = id + table.b
             val vectorPos: Int = (table.f as ByteBuffer).getInt(pos) + pos
             size = (table.f as ByteBuffer).getInt(vectorPos)
        } else size = 0

        for(i in 0 until size){
            val record  = v_2(this, i)
            val metadataItem: h_2 = record.c()
            val codepointOffset: Int = metadataItem.a(4)
            // A zero offset for field 4 means no codepoint is stored, so the value is 0.
            val codepoint: Int = if (codepointOffset != 0) (metadataItem.f as ByteBuffer).getInt(codepointOffset + metadataItem.b) else 0
            // Writes at slot i*2; a codepoint below U+10000 fills only the first char and leaves
            // the second as zero.
            Character.toChars(codepoint, context as CharArray, i * 2)
            n5.c_2.f(record.b() > 0, "invalid metadata codepoint length")
            (listener as s_2).a(record, 0, record.b() - 1)
        }
    }

    var target: Any? = null
    var lock: Any? = null
    var listener: Any? = null
    var context: Any? = null

    /**
     * The set-job sheet's two option buttons, month (first) and year (second), and their
     * indicators; the option click listeners read the buttons as monthButton and yearButton.
     */
    var firstOptionButton: AppCompatButton? = null
    var secondOptionButton: AppCompatButton? = null
    var firstOptionIndicator: View? = null
    var secondOptionIndicator: View? = null
    val monthButton: AppCompatButton? get() = firstOptionButton
    val yearButton: AppCompatButton? get() = secondOptionButton




    /**
     * Only the first snapshot is kept, because later calls return inside the synchronized block.
     * It is forwarded to target's E.f outside the lock, and only if context's set was empty.
     */
    fun complete(snapshot: v1_2?){
        val isDuck: Boolean = synchronized(lock!!) {
           if (listener != null) return
            listener = snapshot
            (context as HashSet<*>).isEmpty()
        }
        if(isDuck) (target as s2).E.f(snapshot)
    }

    /**
     * Sends the adapter's categoryType and selectedDate rather than the goalType and date
     * arguments.
     */
    override fun onActionPlanCreated(actionPlan: ActionPlan, category: Category, goalType: String, date: String) {
        val adapter = context as ActionPlanAdapter2
        val listener = adapter.todoActionPlanSubtaskCheckListener
        listener.onActionPlanCreated(actionPlan, category, adapter.categoryType, adapter.selectedDate.toString())
    }

    /**
     * Adds the selected date to the matching subtask of the local item. If every subtask of
     * actionPlan now has it (for example 3 of 3), the plan's cplt_dates also gets it. The
     * adapter's listener is called right away and does not wait for the write.
     */
    override fun onSubTaskMoved(subTask: SubTask, i: Int, actionPlan: ActionPlan) {
        val item: ActionPlan = lock as ActionPlan
        // The == false test passes only when the subtask and its date list exist and the list
        // lacks the date. A null result skips the add.
        if (item.subTasks?.find { it.id == subTask.id }?.cplt_dates?.contains ((context as ActionPlanAdapter2).selectedDate.toString()) == false) {
            item.subTasks?.find { it.id == subTask.id }?.cplt_dates?.add(((context as ActionPlanAdapter2).selectedDate.toString()))
        }
        val count: Int? = actionPlan.subTasks?.count { it.cplt_dates.contains((context as ActionPlanAdapter2).selectedDate.toString()) }
        // When subTasks is null, both sides are null, so the plan counts as fully done.
        val isDuck: Boolean= count == actionPlan.subTasks?.size
        val state: Ref.ObjectRef<*> = target as Ref.ObjectRef<*>
        if(isDuck && !actionPlan.cplt_dates.contains((context as ActionPlanAdapter2).selectedDate.toString())){
            actionPlan.cplt_dates.add((context as ActionPlanAdapter2).selectedDate.toString())
            MiscHelpers.subCollection(context = (context as ActionPlanAdapter2).firebaseAuth.currentUser?.uid, user = FirebaseFirestore.getInstance().collection("User"), "action_plan_list")
                .document(actionPlan.id)
                .update("subTasks", actionPlan.subTasks, "cplt_dates", actionPlan.cplt_dates)
                .addOnSuccessListener(DispatchSuccessListener (PlanCheckListener(0, item, (context as ActionPlanAdapter2), listener as ItemHolder, state as Ref.ObjectRef<TodoSubtaskAdapter?>), 24))
        }else if(actionPlan.subTasks?.count{it.cplt_dates.contains((context as ActionPlanAdapter2).selectedDate.toString()) } ?: 0 < (actionPlan.subTasks?.size ?: 0) && !actionPlan.cplt_dates.contains((context as ActionPlanAdapter2).selectedDate.toString())){
            // If all subtasks are done and the plan already has the date, neither branch runs and
            // nothing is written.
            MiscHelpers.subCollection(context = (context as ActionPlanAdapter2).firebaseAuth.currentUser?.uid, user = FirebaseFirestore.getInstance().collection("User"), "action_plan_list")
                .document(actionPlan.id)
                .update("subTasks", actionPlan.subTasks)
                .addOnSuccessListener(DispatchSuccessListener (ActionPlanClickAction(state, item, (context as ActionPlanAdapter2), 0), 25))
        }
        (context as ActionPlanAdapter2).todoActionPlanSubtaskCheckListener.onSubTaskMoved(subTask, i, actionPlan)
    }

    /**
     * Removes the selected date from the local item's subtask and from the item itself. Then it
     * saves actionPlan's fields, taking the uid straight from FirebaseAuth.
     */
    override fun onSubTaskRemoved(subTask: SubTask, i: Int, actionPlan: ActionPlan) {
        val item: ActionPlan = lock as ActionPlan
        item.subTasks?.find { it.id == subTask.id }?.cplt_dates?.let {
            if (it.contains((context as ActionPlanAdapter2).selectedDate.toString())) it.remove((context as ActionPlanAdapter2).selectedDate.toString())
        }
        if(item.cplt_dates.contains((context as ActionPlanAdapter2).selectedDate.toString())) item.cplt_dates.remove((context as ActionPlanAdapter2).selectedDate.toString())
        FirebaseFirestore.getInstance().collection("User").let { MiscHelpers.subCollection(FirebaseAuth.getInstance().currentUser?.uid, it, "action_plan_list") }.document(actionPlan.id)
            .update("subTasks", actionPlan.subTasks, "cplt_dates", actionPlan.cplt_dates)
            .addOnSuccessListener(DispatchSuccessListener (ActionPlanUpdateAction(target as Ref.ObjectRef<*>, lock as ActionPlan, context as ActionPlanAdapter2, listener as ItemHolder, subTask, i, actionPlan), 26))
    }

    /**
     * Leaves all slots null, so lock!! or the casts in the other methods fail until the slots are
     * assigned.
     */
    constructor()
}

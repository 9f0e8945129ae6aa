/*
 * Shows one of seven kinds of feed rows in a RecyclerView, and each adapter instance is fixed to a
 * single kind. The constructor called decides three things: the mode number, the DiffUtil callback
 * passed to ListAdapter, and the listener kept for row events. Both onCreateViewHolder and
 * onBindViewHolder branch on that stored mode. The first inflates the matching binding and wraps
 * it in a holder that keeps a reference back to this adapter. The second casts the holder and the
 * current list item to the mode's types, fills the views and wires clicks and text watchers that
 * call back into the stored listener.
 */
package app.milestone.ui2

import android.Manifest
import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import coil.load
import coil.size.Scale
import coil.transform.CircleCropTransformation

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import com.brivotra.android.milestone.model.ChatBotSavedMsgItem
import com.brivotra.android.milestone.model.DailyTimeData
import com.brivotra.android.milestone.model.ReportTodaySpentTimeData
import com.brivotra.android.milestone.model.AltaNiaDateData
import com.brivotra.android.milestone.model.LanbeRaData
import com.brivotra.android.milestone.model.UserInfo
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.SelveLinFragment

import app.ui.binding.DailyTimeEntryBinding
import app.ui.binding.LanbeRaBinding
import app.ui.binding.SpentTimeBinding
import app.ui.binding.AltaNiaBinding
import app.ui.binding.TimeInputBaseBinding
import app.ui.binding.ChatBotSavedMsgItemBinding
import app.ui.binding.UserInfoItemBinding

import app.messages.ViewUtils
import app.watcher.TextChangeWatcher
import k4.c_2 as AppHelper
import ui.widget.DelegateWrapper
import app.chatbot.listener.SocialNotiListener
import util.MultiPurposeHolder
import sorting.DailyTimeComparator
import app.binding.adapter.BindingAdapters

import java.time.format.TextStyle
import java.util.Locale

import kotlin.random.Random
import com.brivotra.android.milestone.R

/**
 * Every list item is typed Any, so type safety rests on callers submitting only the item class
 * that matches the constructor they used; a mismatched item fails with ClassCastException at bind
 * time.
 */
class FeedAdapter: ListAdapter<Any, RecyclerView.ViewHolder> {
    /**
     * Mode set once by the constructor (0 to 6); any value other than 0–5 falls through to the
     * social-notification branch in both create and bind.
     */
    val viewType: Int

    /**
     * Kept as Any and cast back at bind time to the type its constructor accepted; in the UserInfo
     * mode it holds the signed-in user's info rather than a callback.
     */
    val listener: Any

    /**
     * Each constructor pairs a mode number with one of the companion's diff callbacks; adding a
     * row kind means adding a constructor, a callback, and a branch in both switch methods.
     */
    constructor( savedChatClickListener: (ChatBotSavedMsgItem) -> Unit):super(CHAT_ITEM_TYPE){
        this.viewType=0
        this.listener=savedChatClickListener
    }
    constructor( listener: DelegateWrapper):super(DAILY_TIME_TYPE){
        this.viewType=1
        this.listener=listener
    }
    constructor( clickListener: SelveLinFragment):super(REPORT_TODAY_TYPE){
        this.viewType=2
        this.listener=clickListener
    }
    constructor( listener: AppHelper):super(REVIEW_PLAN_TYPE){
        this.viewType=3
        this.listener=listener
    }
    constructor( listener: MultiPurposeHolder):super(DAILY_CARE_TYPE){
        this.viewType=4
        this.listener=listener
    }
    constructor( authUserInfo: UserInfo):super(USER_INFO_TYPE){
        this.viewType=5
        this.listener=authUserInfo
    }
    constructor( listener: SocialNotiListener):super(SOCIAL_NOTI_TYPE){
        this.viewType=6
        this.listener=listener
        // obtains the Firebase Auth and Firestore instances
        FirebaseAuth.getInstance()
        FirebaseFirestore.getInstance()
    }

    /**
     * The viewType argument is ignored, so every holder this adapter creates has the same layout,
     * chosen by the adapter's own mode.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when(this.viewType){
            0->{
                var binding= ChatBotSavedMsgItemBinding.inflate(
                    LayoutInflater.from(parent.context),parent,false
                )

                // Holders receive this adapter so bind code can reach the shared listener through
                // holder.adapter or holder.owner without capturing the adapter directly.
                return AdapterBindingViewHolder(this,binding )

            }
            1->{//DailyTimeType
                var binding= TimeInputBaseBinding.inflate(
                    LayoutInflater.from(parent.context),parent,false
                )


                return BoundViewHolder(this,binding )

            }
            2->{//ReportTodaySpentTimeType
                var binding= SpentTimeBinding.inflate(
                    LayoutInflater.from(parent.context),parent,false
                )

                return ItemBindingHolder(this,binding )

            }
            3->{//AltaNiaDateType
                var binding= AltaNiaBinding.inflate(
                    LayoutInflater.from(parent.context),parent,false
                )


                return ChatViewHolder(this,binding )

            }
            4-> {//Daily Care
                var binding= DailyTimeEntryBinding.inflate(
                    LayoutInflater.from(parent.context),parent,false
                )
                return PlanItemViewHolder(this,binding )
            }
            5-> {//USER_INFO
                var binding=
                    UserInfoItemBinding.inflate(
                        LayoutInflater.from(parent.context),parent,false)

                return TimeDataViewHolder(this,binding )
            }
            else-> {
                var binding= LanbeRaBinding.inflate(
                    LayoutInflater.from(parent.context),parent,false)

                return ItemViewHolder(this,binding )
            }

        }


    }


    /**
     * Binding order within each branch is: assign the data-binding variable first, then adjust
     * visibility or hints, then attach listeners, so click handlers always close over the item at
     * this position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(this.viewType){
         0->{
             var holder=holder as AdapterBindingViewHolder
             // currentList is the list last submitted; the item must be a ChatBotSavedMsgItem or
             // this cast throws.
             var item=currentList.get(position) as ChatBotSavedMsgItem

             holder.binding.item=item

             // The listener is cast to a function type; the cast is unchecked, so a wrong type
             // only fails when a click invokes it.
             ViewUtils.setOnSingleClickListener(holder.binding.root) {
                 (holder.adapter.listener as (ChatBotSavedMsgItem) -> Unit).invoke(item)
             }
         }

         1->{
             var holder=holder as BoundViewHolder
             var item=currentList.get(position) as DailyTimeData
             holder.binding.timeData=item

             // A watcher bound to the current item is installed on each bind, so edits on a
             // recycled row update the item now shown rather than an earlier one.
             holder.binding.timeInput.replaceTextWatcher(
                 TextChangeWatcher(
                     item, 5
                 )
             )

             // The same action class handles taps on the whole row (index 0) and on the input
             // field (index 1); the index tells it which view was tapped.
             ViewUtils.setOnSingleClickListener(
                 holder.binding.rootLayout,
                 ShowKeyboardAction(
                     holder,
                     holder.adapter,
                     item,
                     0
                 )
             )
             ViewUtils.setOnSingleClickListener(
                 holder.binding.timeInput,
                 ShowKeyboardAction(
                     holder,
                     holder.adapter,
                     item,
                     1
                 )
             )
             // Removal is delegated to the DelegateWrapper listener with the bound item; the
             // adapter itself does not change its list here.
             ViewUtils.setOnSingleClickListener(holder.binding.clearButton) {
                 (holder.adapter.listener as DelegateWrapper).onRemoveClick(item)
             }

         }
         2->{
             val holder=holder as ItemBindingHolder
             val item=currentList.get(position) as ReportTodaySpentTimeData
             holder.binding.spentTime=item

             // Each type sets all three views' visibility in both outcomes because holders are
             // reused: the action button shows when the needed access is missing, otherwise the
             // title and value show. An unrecognized type string changes no visibility and keeps
             // whatever the previous bind left.
             when(item.type){
                 "ScreenTime"->{
                     val context = holder.binding.root.context
                     val appOpsManager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                     // From Android Q onward the unsafe variant is used for the usage-stats op;
                     // below Q the older checkOpNoThrow gives the same mode value.
                     val mode = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                         appOpsManager.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                             android.os.Process.myUid(), context.packageName)
                     } else{
                         appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,android.os.Process.myUid(), context.packageName)
                     }

                     // Only MODE_ALLOWED counts as granted, so MODE_DEFAULT, MODE_IGNORED or
                     // MODE_ERRORED all show the action button.
                     var granted = mode == AppOpsManager.MODE_ALLOWED

                     if(granted==false){
                         holder.binding.actionButton.visibility=View.VISIBLE
                         holder.binding.valueText.visibility=View.GONE
                         holder.binding.titleText.visibility=View.GONE
                     }
                     else{

                         holder.binding.actionButton.visibility=View.GONE
                         holder.binding.valueText.visibility=View.VISIBLE
                         holder.binding.titleText.visibility=View.VISIBLE
                     }
                 }
                 "WalkingTime"->{
                     // Activity recognition is a runtime permission only from Q, so below Q
                     // walking time always shows its value.
                     if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.Q){
                         var b=BindingAdapters.isActivityRecognitionDenied(holder.binding.root.context)
                         if(b==true){
                             holder.binding.actionButton.visibility=View.VISIBLE
                             holder.binding.valueText.visibility=View.GONE
                             holder.binding.titleText.visibility=View.GONE
                         }
                         else{

                             holder.binding.actionButton.visibility=View.GONE
                             holder.binding.valueText.visibility=View.VISIBLE
                             holder.binding.titleText.visibility=View.VISIBLE
                         }
                     }
                     else{
                         holder.binding.actionButton.visibility=View.GONE
                         holder.binding.valueText.visibility=View.VISIBLE
                         holder.binding.titleText.visibility=View.VISIBLE
                     }

                 }
                 "SleepTime"->{
                     // Same Q-and-up check as walking time, but below Q sleep time always shows
                     // the action button instead of the value.
                     if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.Q){
                         var b=BindingAdapters.isActivityRecognitionDenied(holder.binding.root.context)
                         if(b==true){
                             holder.binding.actionButton.visibility=View.VISIBLE
                             holder.binding.valueText.visibility=View.GONE
                             holder.binding.titleText.visibility=View.GONE
                         }
                         else{

                             holder.binding.actionButton.visibility=View.GONE
                             holder.binding.valueText.visibility=View.VISIBLE
                             holder.binding.titleText.visibility=View.VISIBLE
                         }
                     }
                     else{
                         holder.binding.actionButton.visibility=View.VISIBLE
                         holder.binding.valueText.visibility=View.GONE
                         holder.binding.titleText.visibility=View.GONE
                     }

                 }
                 "CommutingTime"->{
                     // From Q the row needs background location specifically; foreground location
                     // alone still shows the action button.
                     if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.Q){
                         var b= ContextCompat.checkSelfPermission(
                             holder.binding.root.context,
                             Manifest.permission.ACCESS_BACKGROUND_LOCATION
                         )
                         if(b!=PackageManager.PERMISSION_GRANTED){
                             holder.binding.actionButton.visibility=View.VISIBLE
                             holder.binding.valueText.visibility=View.GONE
                             holder.binding.titleText.visibility=View.GONE
                         }
                         else{

                             holder.binding.actionButton.visibility=View.GONE
                             holder.binding.valueText.visibility=View.VISIBLE
                             holder.binding.titleText.visibility=View.VISIBLE
                         }
                     }
                     else{
                         val context = holder.binding.root.context
                         var b= ContextCompat.checkSelfPermission(
                             context,
                             Manifest.permission.ACCESS_COARSE_LOCATION
                         )
                         // Below Q the action button appears only when both coarse and fine
                         // location are denied; either one being granted shows the value.
                         if(b!=PackageManager.PERMISSION_GRANTED&&ContextCompat.checkSelfPermission(
                                 context,
                                 Manifest.permission.ACCESS_FINE_LOCATION
                             )!=PackageManager.PERMISSION_GRANTED){
                             holder.binding.actionButton.visibility=View.VISIBLE
                             holder.binding.valueText.visibility=View.GONE
                             holder.binding.titleText.visibility=View.GONE
                         }
                         else{

                             holder.binding.actionButton.visibility=View.GONE
                             holder.binding.valueText.visibility=View.VISIBLE
                             holder.binding.titleText.visibility=View.VISIBLE
                         }
                     }
                 }
                 "WorkingTime"->{
                     // Working time needs no permission, so its value is always shown.
                     holder.binding.actionButton.visibility=View.GONE
                     holder.binding.valueText.visibility=View.VISIBLE
                     holder.binding.titleText.visibility=View.VISIBLE
                 }
             }

             // The tap goes to the SelveLinFragment listener together with the holder and item,
             // leaving the fragment to decide how to obtain the missing data.
             ViewUtils.setOnSingleClickListener(holder.binding.actionButton) {
                 (holder.owner.listener as SelveLinFragment).onNoDataClick(holder, item)
             }
         }
         3->{
             val holder=holder as ChatViewHolder
             val item=currentList.get(position) as AltaNiaDateData
             // Running total of estimated minutes across the day's plans, used for the
             // hours/minutes summary below.
             var totalMins=0

             // plans without an estimated time count as 20 minutes
             item.actionPlanList?.forEach {
                 // Hours and minutes are compared as strings against "0", so a value such as "00"
                 // counts as set. For example, hh "1" and mm "30" give 90 minutes, hh "2" and mm
                 // "0" give 120, and hh "0" and mm "0" give 20. A non-numeric string makes
                 // parseInt throw NumberFormatException.
                 val minute=if (it.est_time_hh !="0"||it.est_time_mm !="0"){
                     if (it.est_time_hh !="0"&&it.est_time_mm =="0") Integer.parseInt(it.est_time_hh)*60
                     else if (it.est_time_hh =="0"&&it.est_time_mm !="0") Integer.parseInt(it.est_time_mm)
                     else if (it.est_time_hh !="0"&&it.est_time_mm !="0") Integer.parseInt(it.est_time_hh)*60+Integer.parseInt(it.est_time_mm)
                     else 20

                 }


                 else 20
                 totalMins=totalMins+minute
             }


             // The label is the ISO date, the English short weekday, the plan count and the total
             // split by integer division. For example, 95 total minutes over 3 plans produce "(3
             // tasks / 1hr 35mins)".
             var s="${item.date.toString()} ${item.date.dayOfWeek.getDisplayName(
                 TextStyle.SHORT,
                 Locale.ENGLISH)} " +
                     "(${item.actionPlanList?.size} tasks / ${totalMins/60}hr ${totalMins%60}mins)"
             holder.binding.emptyView.setText(s)

             // A new nested adapter is created on every bind, so a recycled row never keeps the
             // previous day's plans; it gets the date string and the shared listener cast to
             // AppHelper.
             val adapter= PlanListAdapter(item.date.toString(),
                 holder.adapter.listener as AppHelper)

             holder.binding.list.adapter=adapter
             // sortedWith returns a new list, so the item's own plan order is left unchanged; a
             // null plan list is passed on as null, which leaves the nested list empty.
             adapter.submitList(item.actionPlanList?.sortedWith( DailyTimeComparator(item.date)))

         }
         4->{//Daily Care
             var holder=holder as PlanItemViewHolder
             var item=currentList.get(position) as DailyTimeData

             holder.binding.mModel=item

             // The stored minute count is split into hour and minute hints; for example, time 135
             // shows hints "2" and "15".
             holder.binding.startInput.setHint((item.time/60).toString())
             holder.binding.endInput.setHint((item.time%60).toString())

             // Two watchers share the item and adapter, and the index tells each one whether it
             // edits the first field (0) or the second (1).
             holder.binding.startInput.replaceTextWatcher(
                 DailyTimeWatcher(
                     holder,
                     item,
                     holder.adapter,
                     0
                 )
             )
             holder.binding.endInput.replaceTextWatcher(
                 DailyTimeWatcher(
                     holder,
                     item,
                     holder.adapter,
                     1
                 )
             )
         }
         5-> {//USER_INFO
                 var holder=holder as TimeDataViewHolder
                 var item=currentList.get(position) as UserInfo

                 holder.binding.userInfo=item

                 // The click hands both the adapter and the user item to the holder, which handles
                 // the user action itself.
                 ViewUtils.setOnSingleClickListener(holder.binding.root) {
                     holder.onUserClick(holder.adapter, item)
                 }

         }
         else-> {//Social notification
             val holder=holder as ItemViewHolder

             val item=currentList.get(position) as LanbeRaData

             holder.binding.data=item

             // When there is no usable profile URI, the image URL is looked up in Firebase
             // Storage. Both the success and the failure callback finish the image through the
             // holder, so the row always ends up with either the fetched image or a default.
             if (item.profileUri==Uri.EMPTY||item.profileUri==null){
                 FirebaseStorage.getInstance().let {
                     // The storage path ends with the sender's id from item.from; a null sender
                     // becomes the text "null" inside the string template.
                     var reference=it.reference.child("/images/user_profile_img/"+"${item.from}").downloadUrl
                     reference.addOnSuccessListener { uri ->
                         holder.showProfileImage(item, uri)
                     }.addOnFailureListener {
                         holder.showDefaultProfileImage(item)
                     }
                 }
             }
             else{
                 // A known URI is loaded directly with Coil, cropped to a circle and scaled to
                 // fill, with a default drawable chosen at random as the placeholder.
                 holder.binding.icon.load(item.profileUri) {
                     scale(Scale.FILL)
                     transformations(CircleCropTransformation())
                     // one of four default profile drawables, picked at random
                     placeholder(
                         when (Random.nextInt(0, 4)) {
                             0 -> R.drawable.default_profile_1
                             1 -> R.drawable.default_profile_2
                             2 -> R.drawable.default_profile_3
                             3 -> R.drawable.default_profile_4
                             else -> R.drawable.default_profile_1
                         }
                     )
                 }
             }

                 // The asynchronous Storage callback keeps this holder; taking it out of recycling
                 // means a late result still lands on a view showing this same item.
                 holder.setIsRecyclable(false)

             // LIKE notifications get separate handlers on the icon, time, title and message
             // (indexes 0 to 3), so each area can react differently.
             if (item.type=="LIKE"){
                 ViewUtils.setOnSingleClickListener(
                     holder.binding.icon,
                     LanbeRaClickHandler(holder.owner, item, 0)
                 )
                 ViewUtils.setOnSingleClickListener(
                     holder.binding.time,
                     LanbeRaClickHandler(holder.owner, item, 1)
                 )
                 ViewUtils.setOnSingleClickListener(
                     holder.binding.title,
                     LanbeRaClickHandler(holder.owner, item, 2)
                 )
                 ViewUtils.setOnSingleClickListener(
                     holder.binding.message,
                     LanbeRaClickHandler(holder.owner, item, 3)
                 )
             }
             else{
                 // Every other notification type gets a single handler on the whole row, using
                 // index 4.
                 ViewUtils.setOnSingleClickListener(
                     holder.binding.root,
                     LanbeRaClickHandler(holder.owner, item, 4)
                 )
             }
         }
         }

    }



    /**
     * One shared diff callback per row kind, each built with its own integer argument. The
     * constructors pick from these, so all adapters of a given kind use the same instance.
     */
    companion object{
        val CHAT_ITEM_TYPE=
            ItemDiffCallback<Any>(
                6
            )
        val REPORT_TODAY_TYPE=
            ItemDiffCallback<Any>(
               17
            )
        val REVIEW_PLAN_TYPE=
            ItemDiffCallback<Any>(
                20
            )
        val DAILY_CARE_TYPE=
            ItemDiffCallback<Any>(
                21
            )
        val DAILY_TIME_TYPE=
            ItemDiffCallback<Any>(
                7
            )
        val SOCIAL_NOTI_TYPE=
            ItemDiffCallback<Any>(
                23
            )
        val USER_INFO_TYPE=
            ItemDiffCallback<Any>(
                22
            )

    }
}

/*
 * Binds one chat message to its row in a RecyclerView. Each bind puts the row in either a loading
 * state or a full message state. For a message with content, the visible controls depend on
 * controller.mode ("tutorial", "saved", "counsel" or any other value), on the item's own fields
 * and on the row's place in controller.differ.currentList. The method then fills the media
 * thumbnails, plans and question choices and attaches click handlers, each of which gets this
 * holder and the controller. Media come from item.mediaUrl when that list is present. Otherwise a
 * non-blank summary keyword starts a video search, and MediaUrlCallback receives its result.
 */
package app.milestone.ui2

import android.content.Context
import android.icu.util.Calendar
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.chatbot.BirthDateChangeListener
import app.chatbot.TimeChangeListener
import app.image.ImageLoaders
import app.image.ImageRequestBuilder
import app.image.transform.ImageTransformationImpl
import app.ui.binding.ChatBinding
import app.util.isResourceText
import app.util.targetWithTransformation
import app.viewutil.ViewUtils
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.ChatItem
import com.brivotra.android.milestone.model.firebase.MiscUtils
import search.SearchClientProvider
import search.SearchService
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Holds the generated ChatBinding and the ChatAdapter that supplies mode, userInfo, selectedIndex,
 * selectedItems and the differ's current list. The holder passes itself to every click handler and
 * search callback it creates.
 */
class ChatBotViewHolder(val controller: ChatAdapter, val binding: ChatBinding) : RecyclerView.ViewHolder(binding.root) {
   /**
    * The layout depends on the controller's state at the moment of the call. A change to the mode
    * or to the selection therefore shows up only after this row is bound again. The empty test is
    * an exact match, so whitespace-only content takes the full message path.
    */
   fun bind(item: ChatItem) {
      // Setting the binding variables and then calling executePendingBindings applies the layout's
      // binding expressions now rather than on the next frame. The explicit visibility changes
      // below then run after them.
      binding.item = item
      binding.setMode(controller.mode)
      binding.executePendingBindings()
      if (item.content == "") {
         // Empty content means the answer is still loading
         binding.contentLayout.visibility = View.INVISIBLE
         // Only the loading animation is visible while content is empty.
         binding.loadingAnimation.visibility = View.VISIBLE
         binding.loadingAnimation.playAnimation()
         // contentLayout is INVISIBLE and so keeps its layout space. These sections are GONE and
         // take no space while the answer loads.
         binding.planLayout.visibility = View.GONE
         binding.saveButton.visibility = View.GONE
         binding.ttsButton.visibility = View.GONE
         binding.resetButton.visibility = View.GONE
         binding.choiceLayout.visibility = View.GONE
         binding.birthLayout.visibility = View.GONE
         binding.bottomSpace.visibility = View.GONE
         // The shimmer is stopped before it is hidden so it does not keep animating in a row that
         // is off screen or reused.
         binding.shimmerLayout.stopShimmer()
         binding.shimmerLayout.visibility = View.GONE
         binding.mediaLayout.visibility = View.GONE
      } else {
         // A reused row may last have been bound in the loading state, so the animation is
         // cancelled as well as hidden.
         binding.contentLayout.visibility = View.VISIBLE
         binding.loadingAnimation.visibility = View.GONE
         binding.loadingAnimation.cancelAnimation()
         // choice3 and choice4 are made visible again on every bind because the tutorial greeting
         // branch hides them. Without this a reused row would keep them hidden.
         binding.choice3.visibility = View.VISIBLE
         binding.choice4.visibility = View.VISIBLE
         // The preferences are read on every non-empty bind, but they are passed on only in the
         // tutorial date and time branches.
         val spf = binding.root.context.getSharedPreferences("ChatBotSpf", Context.MODE_PRIVATE)
         // In tutorial mode save, text-to-speech, reset and media are hidden, and the action and
         // choice areas are shown.
         if (controller.mode == "tutorial") {
            binding.saveButton.visibility = View.GONE
            binding.ttsButton.visibility = View.GONE
            binding.resetButton.visibility = View.GONE
            binding.actionLayout.visibility = View.VISIBLE
            binding.choiceLayout.visibility = View.VISIBLE
            binding.shimmerLayout.stopShimmer()
            binding.shimmerLayout.visibility = View.GONE
            binding.mediaLayout.visibility = View.GONE
            // The greeting case swaps the choice labels for fixed resource strings. The questions
            // block further down runs afterwards, so a non-empty item.questions overwrites these
            // labels.
            if (isResourceText(binding.root, R.string.greetingsForChat, item.content)) {
               binding.choice1.text = binding.root.context.getString(R.string.i_want_to_talk)
               binding.choice2.text = binding.root.context.getString(R.string.proceed)
               binding.choice3.visibility = View.GONE
               binding.choice4.visibility = View.GONE
               binding.birthLayout.visibility = View.GONE
            } else if (!isResourceText(binding.root, R.string.greetForLater, item.content)) {
               if (item.content == binding.root.context.getString(R.string.asking_birth, controller.userInfo?.name)) {
                  binding.birthLayout.visibility = View.VISIBLE
                  // Both pickers sit in the same birthLayout. The one not in use is INVISIBLE, not
                  // GONE, so it keeps its space in the layout.
                  binding.timePicker.visibility = View.INVISIBLE
                  binding.datePicker.visibility = View.VISIBLE
                  // Calendar.MONTH is zero-based, and DatePicker.init also takes a zero-based
                  // month, so preMonth is passed through unchanged.
                  val c = Calendar.getInstance()
                  val preYear = c[Calendar.YEAR]
                  val preMonth = c[Calendar.MONTH]
                  val preDay = c[Calendar.DATE]
                  // The same mutable holder goes to the date listener and to the save click
                  // handler. Both see one shared object rather than separate copies of the string.
                  val pickedBirthDate: Ref.ObjectRef<String> = Ref.ObjectRef()
                  // The string is year, zero-based month index and day, joined by dots with no
                  // zero padding. For example, day 5 of the month with index 2 gives a day part of
                  // "5" and a month part of "2".
                  pickedBirthDate.element = "$preYear.$preMonth.$preDay"
                  val dateChangeListener = BirthDateChangeListener(pickedBirthDate, 1)
                  // Only year, month and day are set on this Calendar, so the current time of day
                  // stays in the minimum date.
                  val minDate = Calendar.getInstance()
                  minDate.set(1900, 1, 1)
                  binding.datePicker.init(
                     preYear,
                     preMonth, preDay,
                     dateChangeListener
                  )
                  // The minimum date is applied after init has already positioned the picker on
                  // today's values.
                  binding.datePicker.minDate = minDate.timeInMillis
                  ViewUtils.setClickListener(
                     binding.birthSaveButton,
                     ChatBotSettingClickHandler(spf, pickedBirthDate, controller, this, 0)
                  )
               } else if (item.content == binding.root.context.getString(R.string.asking_time, controller.userInfo?.name)) {
                  binding.birthLayout.visibility = View.VISIBLE
                  binding.datePicker.visibility = View.INVISIBLE
                  binding.timePicker.visibility = View.VISIBLE
                  // With the "hh:mm a" pattern and the English locale, a clock time of 14:05
                  // formats as "02:05 PM".
                  val timeFormat: DateFormat = SimpleDateFormat("hh:mm a", Locale.ENGLISH)
                  val pickedTime: Ref.ObjectRef<String> = Ref.ObjectRef()
                  // The holder gets the current time before any picker change, so it already holds
                  // a value when the save button is pressed.
                  pickedTime.element = timeFormat.format(Calendar.getInstance().time)
                  // The same holder goes to this time listener and to the save handler built
                  // below, which is created with final argument 1 where the date case uses 0.
                  val timeChangeListener = TimeChangeListener(pickedTime, 1)
                  binding.timePicker.setOnTimeChangedListener(timeChangeListener)
                  ViewUtils.setClickListener(
                     binding.birthSaveButton,
                     ChatBotSettingClickHandler(spf, pickedTime, controller, this, 1)
                  )
               } else {
                  // Tutorial messages other than the two prompts hide the birth controls. The
                  // greeting branch hides them as well.
                  binding.birthLayout.visibility = View.GONE
               }
            }
            // bottomSpace is shown only on the last row, and only when controller.selectedIndex
            // exceeds the row's measured height. measuredHeight is 0 before the first layout pass,
            // so any positive selectedIndex passes on a newly created view.
            val currentList = controller.differ.currentList
            // On the last row, if the height test fails, bottomSpace is not touched and keeps the
            // visibility it had from an earlier bind.
            if (absoluteAdapterPosition == currentList.lastIndex) {
               if (controller.selectedIndex > binding.root.measuredHeight) {
                  binding.bottomSpace.visibility = View.VISIBLE
               }
            } else {
               binding.bottomSpace.visibility = View.GONE
            }
         } else {
            // "saved" mode hides reset, actions and choices. Every other non-tutorial mode shows
            // them.
            if (controller.mode == "saved") {
               binding.resetButton.visibility = View.GONE
               binding.actionLayout.visibility = View.GONE
               binding.choiceLayout.visibility = View.GONE
            } else {
               binding.actionLayout.visibility = View.VISIBLE
               binding.resetButton.visibility = View.VISIBLE
               binding.choiceLayout.visibility = View.VISIBLE
            }
            // Per-position selection state is looked up by absoluteAdapterPosition. A selected row
            // swaps the TTS button for the playing Lottie animation. An unselected row cancels
            // that animation, which stops a reused row from showing playback that belongs to
            // another item.
            if (controller.selectedItems[absoluteAdapterPosition]) {
               binding.ttsButton.visibility = View.INVISIBLE
               binding.ttsLottie.visibility = View.VISIBLE
               binding.ttsLottie.playAnimation()
            } else {
               binding.ttsButton.visibility = View.VISIBLE
               binding.ttsLottie.visibility = View.INVISIBLE
               binding.ttsLottie.cancelAnimation()
            }
            // Content matching the curateread resource hides save, TTS, reset and media, whatever
            // the mode.
            if (isResourceText(binding.root, R.string.curateread, item.content)) {
               binding.resetButton.visibility = View.GONE
               binding.ttsButton.visibility = View.GONE
               binding.saveButton.visibility = View.GONE
               binding.shimmerLayout.stopShimmer()
               binding.shimmerLayout.visibility = View.GONE
               binding.mediaLayout.visibility = View.GONE
            } else if (controller.mode == "saved") {
               binding.resetButton.visibility = View.GONE
               // In saved mode TTS and save are visible while reset stays hidden.
               binding.ttsButton.visibility = View.VISIBLE
               binding.saveButton.visibility = View.VISIBLE
               binding.shimmerLayout.stopShimmer()
               binding.shimmerLayout.visibility = View.GONE
               binding.mediaLayout.visibility = View.GONE
               val currentList = controller.differ.currentList
               if (absoluteAdapterPosition == currentList.lastIndex) {
                  if (controller.selectedIndex > binding.root.measuredHeight) {
                     binding.bottomSpace.visibility = View.VISIBLE
                  }
               } else {
                  binding.bottomSpace.visibility = View.GONE
               }
            } else {
               if (absoluteAdapterPosition >= 1 && controller.differ.currentList[absoluteAdapterPosition - 1].role == "user") {
                  binding.resetButton.visibility = View.VISIBLE
               } else {
                  binding.resetButton.visibility = View.GONE
               }
               // With no questions, reset, TTS and save are all hidden. With questions they are
               // all shown. This sets resetButton on both branches.
               if (item.questions.isEmpty()) {
                  binding.resetButton.visibility = View.GONE
                  binding.ttsButton.visibility = View.GONE
                  binding.saveButton.visibility = View.GONE
               } else {
                  binding.resetButton.visibility = View.VISIBLE
                  binding.ttsButton.visibility = View.VISIBLE
                  binding.saveButton.visibility = View.VISIBLE
               }
               val currentList = controller.differ.currentList
               if (absoluteAdapterPosition == currentList.lastIndex) {
                  if (controller.selectedIndex > binding.root.measuredHeight) {
                     binding.bottomSpace.visibility = View.VISIBLE
                  }
               } else {
                  binding.bottomSpace.visibility = View.GONE
               }
            }
            // The two TTS views get ChatClickHandler instances that differ only in the final
            // argument, 7 for the button and 8 for the animation.
            ViewUtils.setClickListener(binding.ttsButton, ChatClickHandler(controller, this, item, 7))
            ViewUtils.setClickListener(binding.ttsLottie, ChatClickHandler(controller, this, item, 8))
            // The save icon is set from item.isSaved on every bind so that a reused row does not
            // show another item's saved state.
            if (item.isSaved) {
               binding.saveButton.setImageDrawable(
                  ContextCompat.getDrawable(
                     binding.root.context,
                     R.drawable.ic_primary_fill_save
                  )
               )
            } else {
               binding.saveButton.setImageDrawable(
                  ContextCompat.getDrawable(
                     binding.root.context,
                     R.drawable.ic_primary_empty_save
                  )
               )
            }
         }
         // The shimmer and media are reset before the media branches. Each branch that shows them
         // turns them back on, so a reused row cannot keep the previous item's media.
         binding.shimmerLayout.stopShimmer()
         binding.shimmerLayout.visibility = View.GONE
         binding.mediaLayout.visibility = View.GONE
         val chatMode = controller.mode
         // In counsel mode media are handled only when the item has plans and a non-blank summary
         // keyword. Inside that guard the keyword is always non-blank, so with no media the search
         // branch is the one that runs.
         if (chatMode == "counsel") {
            if (!item.plans.isEmpty() && item.summaryKeyword.isNotBlank()) {
               if (!item.mediaUrl.isEmpty()) {
                  binding.shimmerLayout.stopShimmer()
                  binding.shimmerLayout.visibility = View.GONE
                  binding.mediaLayout.visibility = View.VISIBLE
                  // Media slots are filled in a fixed order by list index: 0 to bigVideoView, 1 to
                  // smallVideoView, 2 to smallImageView and 3 to bigImageView. Entries past index
                  // 3 are ignored.
                  if (item.mediaUrl.size == 1) {
                     // Views whose slot has no entry get no new request in this bind.
                     val bigVideoUrl = item.mediaUrl[0].imageUrl
                     val bigVideoLoader = ImageLoaders.loaderFor(binding.bigVideoView.context)
                     val bigVideoRequest = ImageRequestBuilder(binding.bigVideoView.context)
                     bigVideoRequest.data(bigVideoUrl)
                     // The request is passed to targetWithTransformation together with the
                     // destination view, and the result becomes the request's transformations
                     // before it is built and enqueued.
                     bigVideoRequest.transformations(targetWithTransformation(bigVideoRequest, binding.bigVideoView))
                     bigVideoLoader.enqueue(bigVideoRequest.build())
                  } else if (item.mediaUrl.size == 2) {
                     val bigVideoUrl = item.mediaUrl[0].imageUrl
                     val bigVideoLoader = ImageLoaders.loaderFor(binding.bigVideoView.context)
                     val bigVideoRequest = ImageRequestBuilder(binding.bigVideoView.context)
                     bigVideoRequest.data(bigVideoUrl)
                     bigVideoRequest.transformations(targetWithTransformation(bigVideoRequest, binding.bigVideoView))
                     bigVideoLoader.enqueue(bigVideoRequest.build())

                     val smallVideoUrl = item.mediaUrl[1].imageUrl
                     val smallVideoLoader = ImageLoaders.loaderFor(binding.smallVideoView.context)
                     val smallVideoRequest = ImageRequestBuilder(binding.smallVideoView.context)
                     smallVideoRequest.data(smallVideoUrl)
                     smallVideoRequest.transformations(targetWithTransformation(smallVideoRequest, binding.smallVideoView))
                     smallVideoLoader.enqueue(smallVideoRequest.build())
                  } else if (item.mediaUrl.size == 3) {
                     val bigVideoUrl = item.mediaUrl[0].imageUrl
                     val bigVideoLoader = ImageLoaders.loaderFor(binding.bigVideoView.context)
                     val bigVideoRequest = ImageRequestBuilder(binding.bigVideoView.context)
                     bigVideoRequest.data(bigVideoUrl)
                     bigVideoRequest.transformations(targetWithTransformation(bigVideoRequest, binding.bigVideoView))
                     bigVideoLoader.enqueue(bigVideoRequest.build())

                     val smallVideoUrl = item.mediaUrl[1].imageUrl
                     val smallVideoLoader = ImageLoaders.loaderFor(binding.smallVideoView.context)
                     val smallVideoRequest = ImageRequestBuilder(binding.smallVideoView.context)
                     smallVideoRequest.data(smallVideoUrl)
                     smallVideoRequest.transformations(targetWithTransformation(smallVideoRequest, binding.smallVideoView))
                     smallVideoLoader.enqueue(smallVideoRequest.build())

                     val smallImageUrl = item.mediaUrl[2].imageUrl
                     val smallImageLoader = ImageLoaders.loaderFor(binding.smallImageView.context)
                     val smallImageRequest = ImageRequestBuilder(binding.smallImageView.context)
                     smallImageRequest.data(smallImageUrl)
                     smallImageRequest.transformations(targetWithTransformation(smallImageRequest, binding.smallImageView))
                     smallImageLoader.enqueue(smallImageRequest.build())
                  } else if (item.mediaUrl.size >= 4) {
                     val bigVideoUrl = item.mediaUrl[0].imageUrl
                     val bigVideoLoader = ImageLoaders.loaderFor(binding.bigVideoView.context)
                     val bigVideoRequest = ImageRequestBuilder(binding.bigVideoView.context)
                     bigVideoRequest.data(bigVideoUrl)
                     bigVideoRequest.transformations(targetWithTransformation(bigVideoRequest, binding.bigVideoView))
                     bigVideoLoader.enqueue(bigVideoRequest.build())

                     val smallVideoUrl = item.mediaUrl[1].imageUrl
                     val smallVideoLoader = ImageLoaders.loaderFor(binding.smallVideoView.context)
                     val smallVideoRequest = ImageRequestBuilder(binding.smallVideoView.context)
                     smallVideoRequest.data(smallVideoUrl)
                     smallVideoRequest.transformations(targetWithTransformation(smallVideoRequest, binding.smallVideoView))
                     smallVideoLoader.enqueue(smallVideoRequest.build())

                     val smallImageUrl = item.mediaUrl[2].imageUrl
                     val smallImageLoader = ImageLoaders.loaderFor(binding.smallImageView.context)
                     val smallImageRequest = ImageRequestBuilder(binding.smallImageView.context)
                     smallImageRequest.data(smallImageUrl)
                     smallImageRequest.transformations(targetWithTransformation(smallImageRequest, binding.smallImageView))
                     smallImageLoader.enqueue(smallImageRequest.build())

                     val bigImageUrl = item.mediaUrl[3].imageUrl
                     val bigImageLoader = ImageLoaders.loaderFor(binding.bigImageView.context)
                     val bigImageRequest = ImageRequestBuilder(binding.bigImageView.context)
                     bigImageRequest.data(bigImageUrl)
                     bigImageRequest.transformations(targetWithTransformation(bigImageRequest, binding.bigImageView))
                     bigImageLoader.enqueue(bigImageRequest.build())
                  } else {
                     item.mediaUrl.size
                  }
               } else if (item.summaryKeyword.isBlank() && item.questions.isEmpty()) {
                  binding.shimmerLayout.startShimmer()
                  binding.shimmerLayout.visibility = View.VISIBLE
                  binding.mediaLayout.visibility = View.GONE
               } else if (item.summaryKeyword.isBlank() && !item.questions.isEmpty()) {
                  binding.shimmerLayout.stopShimmer()
                  binding.shimmerLayout.visibility = View.GONE
                  binding.mediaLayout.visibility = View.GONE
               } else if (item.summaryKeyword.isNotBlank()) {
                  // No media yet: search videos for the summary keyword
                  binding.shimmerLayout.visibility = View.VISIBLE
                  // The shimmer runs while the search is in flight. If building or enqueuing the
                  // call throws, the exception is logged under "searchError" and the shimmer stays
                  // visible.
                  binding.shimmerLayout.startShimmer()
                  val service: SearchService = SearchClientProvider.service.value
                  try {
                     val ytcall =
                        ViewUtils.searchVideos(service, item.summaryKeyword)
                     // Counsel-mode searches pass 0 as the callback's final argument, and the
                     // non-counsel search further down passes 1.
                     ytcall.enqueue(MediaUrlCallback(this, controller, item, 0))
                  } catch (e: Exception) {
                     MiscUtils.logExceptionMessage("searchError", e)
                  }
               }
            } else {
               // Counsel items without plans or without a summary keyword show neither shimmer nor
               // media.
               binding.shimmerLayout.stopShimmer()
               binding.shimmerLayout.visibility = View.GONE
               binding.mediaLayout.visibility = View.GONE
            }
         } else if (isResourceText(binding.root, R.string.curateread, item.content)) {
            binding.shimmerLayout.stopShimmer()
            binding.shimmerLayout.visibility = View.GONE
            binding.mediaLayout.visibility = View.GONE
         } else if (!item.mediaUrl.isEmpty()) {
            binding.shimmerLayout.stopShimmer()
            binding.shimmerLayout.visibility = View.GONE
            binding.mediaLayout.visibility = View.VISIBLE
            if (item.mediaUrl.size == 1) {
               val bigVideoUrl = item.mediaUrl[0].imageUrl
               val bigVideoLoader = ImageLoaders.loaderFor(binding.bigVideoView.context)
               val bigVideoRequest = ImageRequestBuilder(binding.bigVideoView.context)
               bigVideoRequest.data(bigVideoUrl)
               bigVideoRequest.transformations(targetWithTransformation(bigVideoRequest, binding.bigVideoView))
               bigVideoLoader.enqueue(bigVideoRequest.build())
            } else if (item.mediaUrl.size == 2) {
               val bigVideoUrl = item.mediaUrl[0].imageUrl
               val bigVideoLoader = ImageLoaders.loaderFor(binding.bigVideoView.context)
               val bigVideoRequest = ImageRequestBuilder(binding.bigVideoView.context)
               bigVideoRequest.data(bigVideoUrl)
               bigVideoRequest.transformations(targetWithTransformation(bigVideoRequest, binding.bigVideoView))
               bigVideoLoader.enqueue(bigVideoRequest.build())

               val smallVideoUrl = item.mediaUrl[1].imageUrl
               val smallVideoLoader = ImageLoaders.loaderFor(binding.smallVideoView.context)
               val smallVideoRequest = ImageRequestBuilder(binding.smallVideoView.context)
               smallVideoRequest.data(smallVideoUrl)
               smallVideoRequest.transformations(targetWithTransformation(smallVideoRequest, binding.smallVideoView))
               smallVideoLoader.enqueue(smallVideoRequest.build())
            } else if (item.mediaUrl.size == 3) {
               val bigVideoUrl = item.mediaUrl[0].imageUrl
               val bigVideoLoader = ImageLoaders.loaderFor(binding.bigVideoView.context)
               val bigVideoRequest = ImageRequestBuilder(binding.bigVideoView.context)
               bigVideoRequest.data(bigVideoUrl)
               bigVideoRequest.transformations(targetWithTransformation(bigVideoRequest, binding.bigVideoView))
               bigVideoLoader.enqueue(bigVideoRequest.build())

               val smallVideoUrl = item.mediaUrl[1].imageUrl
               val smallVideoLoader = ImageLoaders.loaderFor(binding.smallVideoView.context)
               val smallVideoRequest = ImageRequestBuilder(binding.smallVideoView.context)
               smallVideoRequest.data(smallVideoUrl)
               // For three or more items these requests set the target view and a new
               // ImageTransformationImpl directly. The one-item and two-item cases go through
               // targetWithTransformation instead.
               smallVideoRequest.target(binding.smallVideoView)
               smallVideoRequest.transformations(ImageTransformationImpl())
               smallVideoLoader.enqueue(smallVideoRequest.build())

               val smallImageUrl = item.mediaUrl[2].imageUrl
               val smallImageLoader = ImageLoaders.loaderFor(binding.smallImageView.context)
               val smallImageRequest = ImageRequestBuilder(binding.smallImageView.context)
               smallImageRequest.data(smallImageUrl)
               smallImageRequest.target(binding.smallImageView)
               smallImageRequest.transformations(ImageTransformationImpl())
               smallImageLoader.enqueue(smallImageRequest.build())
            } else if (item.mediaUrl.size >= 4) {
               val bigVideoUrl = item.mediaUrl[0].imageUrl
               val bigVideoLoader = ImageLoaders.loaderFor(binding.bigVideoView.context)
               val bigVideoRequest = ImageRequestBuilder(binding.bigVideoView.context)
               bigVideoRequest.data(bigVideoUrl)
               bigVideoRequest.target(binding.bigVideoView)
               bigVideoRequest.transformations(ImageTransformationImpl())
               bigVideoLoader.enqueue(bigVideoRequest.build())

               val smallVideoUrl = item.mediaUrl[1].imageUrl
               val smallVideoLoader = ImageLoaders.loaderFor(binding.smallVideoView.context)
               val smallVideoRequest = ImageRequestBuilder(binding.smallVideoView.context)
               smallVideoRequest.data(smallVideoUrl)
               smallVideoRequest.target(binding.smallVideoView)
               smallVideoRequest.transformations(ImageTransformationImpl())
               smallVideoLoader.enqueue(smallVideoRequest.build())

               val smallImageUrl = item.mediaUrl[2].imageUrl
               val smallImageLoader = ImageLoaders.loaderFor(binding.smallImageView.context)
               val smallImageRequest = ImageRequestBuilder(binding.smallImageView.context)
               smallImageRequest.data(smallImageUrl)
               smallImageRequest.target(binding.smallImageView)
               smallImageRequest.transformations(ImageTransformationImpl())
               smallImageLoader.enqueue(smallImageRequest.build())

               val bigImageUrl = item.mediaUrl[3].imageUrl
               val bigImageLoader = ImageLoaders.loaderFor(binding.bigImageView.context)
               val bigImageRequest = ImageRequestBuilder(binding.bigImageView.context)
               bigImageRequest.data(bigImageUrl)
               bigImageRequest.target(binding.bigImageView)
               bigImageRequest.transformations(ImageTransformationImpl())
               bigImageLoader.enqueue(bigImageRequest.build())
            } else {
               item.mediaUrl.size
            }
         } else if (item.summaryKeyword.isBlank() && item.questions.isEmpty()) {
            // With no keyword and no questions, the shimmer runs as a placeholder and no search is
            // started.
            binding.shimmerLayout.startShimmer()
            binding.shimmerLayout.visibility = View.VISIBLE
            binding.mediaLayout.visibility = View.GONE
         } else if (item.summaryKeyword.isBlank() && !item.questions.isEmpty()) {
            // With questions but no keyword, there is nothing to search, so neither shimmer nor
            // media is shown.
            binding.shimmerLayout.stopShimmer()
            binding.shimmerLayout.visibility = View.GONE
            binding.mediaLayout.visibility = View.GONE
         } else if (item.summaryKeyword.isNotBlank()) {
            // A non-blank keyword with no media starts a video search, and MediaUrlCallback
            // receives this holder, the controller and the item.
            binding.shimmerLayout.visibility = View.VISIBLE
            binding.shimmerLayout.startShimmer()
            val service: SearchService = SearchClientProvider.service.value
            try {
               val ytcall =
                  ViewUtils.searchVideos(service, item.summaryKeyword)
               ytcall.enqueue(MediaUrlCallback(this, controller, item, 1))
            } catch (e: Exception) {
               MiscUtils.logExceptionMessage("searchError", e)
            }
         }
         // The four media views get play handlers on every bind, even while mediaLayout is GONE.
         // Each handler's index, 0 to 3, matches the mediaUrl slot loaded into that view.
         ViewUtils.setClickListener(binding.bigVideoView, YoutubePlayLambda(controller, item, 0))
         ViewUtils.setClickListener(binding.smallVideoView, YoutubePlayLambda(controller, item, 1))
         ViewUtils.setClickListener(binding.smallImageView, YoutubePlayLambda(controller, item, 2))
         ViewUtils.setClickListener(binding.bigImageView, YoutubePlayLambda(controller, item, 3))
         // planLayout is shown whenever plans exist, whatever the mode. Because the list is
         // non-empty, index 0 can be read without a bounds check.
         if (!item.plans.isEmpty()) {
            binding.planLayout.visibility = View.VISIBLE
            try {
               // Three plans are read by index. With fewer, the missing plans get empty labels.
               // The "**" markdown bold
               // markers are removed from titles.
               binding.plan1Title.text = item.plans[0].title.replace("**", "")
               binding.plan2Title.text = item.plans.getOrNull(1)?.title?.replace("**", "") ?: ""
               binding.plan3Title.text = item.plans.getOrNull(2)?.title?.replace("**", "") ?: ""
               binding.plan1Time.text = item.plans[0].time
               binding.plan2Time.text = item.plans.getOrNull(1)?.time ?: ""
               binding.plan3Time.text = item.plans.getOrNull(2)?.time ?: ""
            } catch (e: Exception) {
               MiscUtils.logExceptionMessage("plansError", e)
            }
         } else {
            binding.planLayout.visibility = View.GONE
         }
         // Choice texts are written only when questions exist. Otherwise they keep earlier text,
         // such as the tutorial greeting labels.
         if (item.questions.isEmpty() != true) {
            try {
               // Three questions are read by index. With fewer, the missing choices get empty
               // text. choice4 is filled only when there are exactly four questions, so extra
               // questions are ignored.
               binding.choice1.text = item.questions[0].replace("**", "")
               binding.choice2.text = item.questions.getOrNull(1)?.replace("**", "") ?: ""
               binding.choice3.text = item.questions.getOrNull(2)?.replace("**", "") ?: ""
               if (item.questions.size == 4) {
                  // Unlike the other choices, the fourth question is used as given, without
                  // removing the "**" markers.
                  binding.choice4.text = item.questions[3]
               }
            } catch (e: Exception) {
               MiscUtils.logExceptionMessage("questionsError", e)
            }
         }
         // The reset button and choice4 both get a ChatActionClickListener built from the same
         // holder and controller.
         ViewUtils.setClickListener(binding.resetButton, ChatActionClickListener(this, controller))
         // The save button uses the ChatClickHandler constructor that takes the holder, the item
         // and the controller, with no index.
         ViewUtils.setClickListener(binding.saveButton, ChatClickHandler(this, item, controller))
         // Choices 1 to 3 pass their own number to the handler. The plan add buttons follow with
         // 4, 5 and 6.
         ViewUtils.setClickListener(binding.choice1, ChatClickHandler(this, controller, item, 1))
         ViewUtils.setClickListener(binding.choice2, ChatClickHandler(this, controller, item, 2))
         ViewUtils.setClickListener(binding.choice3, ChatClickHandler(this, controller, item, 3))
         ViewUtils.setClickListener(binding.choice4, ChatActionClickListener(this, controller))
         // The plan buttons get listeners even when planLayout is GONE, and all listeners are
         // replaced on every bind so they refer to the current item.
         ViewUtils.setClickListener(binding.plan1AddButton, ChatClickHandler(controller, this, item, 4))
         ViewUtils.setClickListener(binding.plan2AddButton, ChatClickHandler(controller, this, item, 5))
         ViewUtils.setClickListener(binding.plan3AddButton, ChatClickHandler(controller, this, item, 6))
      }
   }
}

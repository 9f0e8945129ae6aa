/*
 * A single function object whose integer kind, fixed at construction, picks which HomeFragment
 * action runs when it is invoked. The argument p1 is cast to whatever that kind needs: a Uri, a
 * View, a QuerySnapshot or a Goal. Most kinds open an activity, show a dialog or log analytics and
 * return Unit, while kind 16 returns a Boolean and works as a goal filter. Several kinds read the
 * fragment's viewModel, auth, db and analytics, so these must be ready before the handler is
 * invoked.
 */
package app.home.calendar

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.helpers.MiscHelpers
import app.milestone.ui2.SuccessDispatcher
import androidx.core.content.ContextCompat
import coil.load
import coil.size.Scale
import coil.transform.CircleCropTransformation
import com.google.firebase.firestore.QuerySnapshot
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.Goal
import com.brivotra.android.milestone.model.firebase.MiscUtils
import com.brivotra.android.milestone.ui.scheduler.ui.home.HomeFragment
import com.brivotra.android.milestone.ui.scheduler.ui.home.calendar.CalendarActivity
import com.brivotra.android.milestone.ui.scheduler.ui.home.dailyTime.SetDailyTimeActivity
import com.brivotra.android.milestone.ui.scheduler.ui.home.social.FollowActivity
import com.brivotra.android.milestone.ui.scheduler.ui.home.social.lanbeRa.LanbeRaActivity
import com.brivotra.android.milestone.ui.scheduler.ui.home.tracker.TrackerActivity
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import kotlin.jvm.internal.Lambda
import kotlin.random.Random

class HomeClickHandler(private val fragment: HomeFragment, private val kind: Int) : Lambda<Any?>(1),
	Function1<Any?,Any?> {
	override fun invoke(p1: Any?): Any? {

		when (kind) {
			0 -> {
				val uri = p1 as Uri?

//  프사 동적 적용 init 랜덤 아이콘 적용
				fragment.binding.todoSocialMyProfileImg.let {
					it.load(uri) {
						transformations(CircleCropTransformation())
						// nextInt(0, 4) yields 0 to 3, so the else branch covers 3 and each of the
						// four avatars is equally likely as the placeholder.
						when (Random.nextInt(0, 4)) {
							0 -> {
								placeholder(R.drawable.ic_avatar_1)
							}
							1 -> {
								placeholder(R.drawable.ic_avatar_2)
							}
							2 -> {
								placeholder(R.drawable.ic_avatar_3)
							}
							else -> {
								placeholder(R.drawable.ic_avatar_4)
							}
						}
						scale(Scale.FILL)
					}
				}
			}
			1 -> {
				val intent = Intent(fragment.mContext, TrackerActivity::class.java)
				fragment.startActivity(intent)
			}
			// Kinds 2 and 3 run the same action, and so do kinds 4 and 5.
			2 -> {
				fragment.showTimeInfoDialog()
			}
			3 -> {
				fragment.showTimeInfoDialog()
			}
			4 -> {
				fragment.showTimeGuideDialog()
			}
			5 -> {
				fragment.showTimeGuideDialog()
			}
			6 -> {
				// The analytics bundle is built from the tapped view, then uid and email are
				// added; a signed-out user gives the text "null" for both.
				val param = MiscHelpers.createViewBundle(p1 as View, "it")
				param.putString("uid", fragment.auth.currentUser?.uid.toString())
				param.putString("email", fragment.auth.currentUser?.email.toString())
				fragment.analytics.logEvent("mainpage_dailytime_add_click", param)

				val intent = Intent(fragment.mContext, SetDailyTimeActivity::class.java)
				intent.putExtra("data", fragment.viewModel.userInfo.value)
				fragment.startActivity(intent)
			}
			7 -> {
				val intent = Intent(fragment.mContext, FollowActivity::class.java)
				intent.putExtra("authUserInfo", fragment.viewModel.userInfo.value)
				intent.putExtra("userInfo", "me")
				intent.putExtra("type", "follower")
				// The follower list is copied into a new ArrayList for the extra; if syncList has
				// no value the extra is null.
				intent.putStringArrayListExtra("followList", fragment.viewModel.syncList.value?.let { ArrayList(it) })
				// Launched through fragmentResultLauncher rather than startActivity so that the
				// follow screen's result comes back to the fragment.
				fragment.fragmentResultLauncher.launch(intent)
			}
			8 -> {
				val intent = Intent(fragment.mContext, FollowActivity::class.java)
				intent.putExtra("authUserInfo", fragment.viewModel.userInfo.value)
				intent.putExtra("userInfo", "me")
				intent.putExtra("type", "following")
				intent.putStringArrayListExtra("followList", fragment.viewModel.syncSecondList.value?.let { ArrayList(it) })
				fragment.fragmentResultLauncher.launch(intent)
			}
			9 -> {
				val intent = Intent(fragment.mContext, LanbeRaActivity::class.java)
				intent.putExtra("authUserInfo", fragment.viewModel.userInfo.value)
				fragment.startActivity(intent)
			}
			10 -> {

				val intent = Intent(fragment.mContext, CalendarActivity::class.java)
				intent.putExtra("userData", fragment.viewModel.userInfo.value)
				intent.putExtra("spareTime", fragment.viewModel.spareTime.value)
				fragment.startActivity(intent)
			}
			11 -> {
				fragment.analytics.logEvent("nickname_sharebutton_tap", Bundle())

				val clipboard = fragment.mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

// 클립보드에 텍스트 지정하기
				clipboard.setPrimaryClip(
					ClipData.newPlainText(
						"userName",
						fragment.viewModel.userInfo.value?.name
					)
				)

// 클립보드에서 텍스트 붙여넣기
				val pasteText = clipboard.primaryClip?.getItemAt(0)?.text.toString()

				val intent = Intent(Intent.ACTION_SEND)
				intent.addCategory(Intent.CATEGORY_DEFAULT)
				intent.putExtra(
					Intent.EXTRA_TEXT,
					"$pasteText\n" + fragment.mContext.getString(R.string.app_introduction) + "\n" + "https://share.example/invite"
				)
				intent.type = "text/plain"
				// The chooser is given an empty title.
				fragment.startActivity(Intent.createChooser(intent, ""))
			}
			12 -> {
				val param = MiscHelpers.createViewBundle(p1 as View, "it")
				fragment.analytics.logEvent("mainpage_sync_click", param)
				// Events are fetched only when READ_CALENDAR is already granted; otherwise the
				// permission is requested through resultLauncher and nothing is fetched on this
				// tap.
				if (ContextCompat.checkSelfPermission(
						fragment.mContext,
						Manifest.permission.READ_CALENDAR
					) ==
					PackageManager.PERMISSION_GRANTED
				) {
					fragment.db.collection("User")
						.document(fragment.auth.currentUser?.uid.toString())
						.collection("synchronized_calendar_list").get()
						.addOnSuccessListener(SuccessDispatcher({ CalendarEventUploader(fragment)(it as QuerySnapshot) }, 13))
						.addOnFailureListener(HomeFailureListener(fragment, 1))
				}
				else fragment.resultLauncher.launch(Manifest.permission.READ_CALENDAR)
			}
			13 -> {
				val url = fragment.viewModel.userInfo.value?.webLink
				if (url != null) {
					val webpage: Uri = if (url.startsWith("http://") || url.startsWith("https://"))
						Uri.parse(url)
					else Uri.parse("https://$url")

					val intent = Intent(Intent.ACTION_VIEW, webpage)
					try {
						fragment.startActivity(intent)
					} catch (e: Exception) {
						// Any exception from starting the view intent, such as no app able to
						// handle it, is logged and not rethrown.
						MiscUtils.logExceptionMessage("webLinkException", e)
					}
				}
			}
			14 -> {
				// Hides label1 and removes the line limit on label2 so its full text shows.
				fragment.binding.label1.visibility = View.GONE
				fragment.binding.label2.maxLines = Int.MAX_VALUE
			}
			15 -> {
				val result = p1 as QuerySnapshot
				//  스트릭 표시
				var lastDate: LocalDate? = null
				var streakCount = 0
				for (doc in result) {
					val burnOut = doc.getBoolean("burnout") ?: false
					val depression = doc.getBoolean("depression") ?: false
					// LocalDate.parse throws if a document id is not an ISO date.
					val documentDate = LocalDate.parse(doc.id)
					// A document for today with neither flag forces 0. If today has no document,
					// the streak may start yesterday.
					if (doc.id == LocalDate.now().toString() && !burnOut && !depression) {  //  오늘이면 체크해서 안 했으면 바로 0 출력
						fragment.viewModel.streakCount.value = 0
						return Unit
					}

					// Worked case: with no document for today, a flagged document for yesterday is
					// 1 day from now and counts; a flagged document for the day before is 1 day
					// from lastDate and counts, giving 2; a later gap of 2 days or an unflagged
					// day stops the count.
					if ((ChronoUnit.DAYS.between(
							documentDate,
							lastDate ?: LocalDate.now()
						) <= 1) && (burnOut || depression)
					) {
						streakCount++
						lastDate = documentDate
					} else break
				}
				fragment.viewModel.streakCount.value = streakCount
			}
			16 -> {
				val goal = p1 as Goal
				// A goal with a blank start date matches every day; otherwise the range includes
				// both its start and end dates, and a null selectedDate throws.
				return if (goal.st_date.isNotBlank()) {
					val startDate = LocalDate.parse(goal.st_date)
					val endDate = LocalDate.parse(goal.ed_date)
					val dateRange = startDate..endDate
					dateRange.contains(fragment.viewModel.selectedDate.value!!)
				} else true
			}
			else -> {
				// Any kind not listed above dismisses the fragment's dialog.
				fragment.dialog.dismiss()
			}
		}
		return Unit
	}
}

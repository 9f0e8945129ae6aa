/*
 * Seeds two messages under `ReceiveMessages/<me>/messages`, then opens `LanbeRaActivity` from
 * Home's icon. It checks the order of the rows, the sender's name, the mark-all-read write, and
 * where a tap on each row leads. The FOLLOW message is one minute old and the LIKE two minutes
 * old. The expected order, FOLLOW before LIKE, therefore puts the newer message first.
 */
package com.brivotra.android.milestone.ui.scheduler.ui.home.social.lanbeRa

import android.view.View
import app.milestone.ui2.ItemViewHolder
import com.brivotra.android.milestone.model.LanbeRaData
import com.brivotra.android.milestone.ui.scheduler.SchedulerActivity
import com.brivotra.android.milestone.ui.scheduler.ui.home.Home
import com.brivotra.android.milestone.ui.scheduler.ui.home.social.Social
import com.brivotra.android.milestone.ui.scheduler.ui.home.social.userDetailInfo.UsersScheduleDetailInfoActivity
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import host.AppHost
import host.AppHost.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.util.Date

/** Job 53: the social inbox: messages listed, all marked read, a tap opens the sender or the plan's day. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LanbeRaActivityTest {
    @After
    fun leave() = AppHost.leave()

    /**
     * These millisecond values serve as both document id and `sendDate`, so a message's id and
     * date always agree.
     */
    private val follow = System.currentTimeMillis() - 60_000
    private val like = System.currentTimeMillis() - 120_000

    /**
     * The same reference is used both to seed the messages and to read their `isCheck` flags back.
     */
    private fun messages() =
        FirebaseFirestore.getInstance().collection("ReceiveMessages").document(Social.me()).collection("messages")

    @Test
    fun readsMarksAndOpensMessages() {
        val home = Home.fragment(Social.signedIn {
            messages().document("$follow").set(LanbeRaData(id = "$follow", from = "u-ana", to = Social.me(), type = "FOLLOW",
                sendDate = Timestamp(Date(follow))))
            messages().document("$like").set(LanbeRaData(id = "$like", from = "u-bo", to = Social.me(), type = "LIKE",
                title = "Bo liked your plans of 2026.03.05", message = "Keep going", sendDate = Timestamp(Date(like))))
        })
        tap(home.binding.homeLanbeRaImg)
        val inbox = AppHost.top() as LanbeRaActivity
        AppHost.png(inbox, File("target/social-inbox.png"))
        val list = inbox.binding.recyclerView
        // The view holders are read again on each call, so checks made after the all-read tap see
        // the list as it is then.
        fun rows() = (0 until inbox.adapter.itemCount).map { (list.findViewHolderForAdapterPosition(it) as ItemViewHolder).binding }
        assertEquals(listOf("FOLLOW", "LIKE"), rows().map { it.data?.type })
        // The message stores only `u-ana`, and the check is case-sensitive, so the capitalised
        // `Ana` cannot come from that field.
        assertTrue(AppHost.texts(inbox).toString(), AppHost.texts(inbox).any { "Ana" in it })

        tap(inbox.binding.lanbeRaAllReadBtn)
        // Every message document, not only the visible ones, must now hold `isCheck` true.
        assertEquals(listOf(true, true), messages().get().result.documents.map { it.getBoolean("isCheck") })

        // Marking messages read must leave the list's order unchanged.
        assertEquals(listOf("FOLLOW", "LIKE"), rows().map { it.data?.type })
        tap(rows()[0].root)
        // `as?` with `error` turns a wrong screen into a failure message that describes it.
        val sender = AppHost.top() as? UsersScheduleDetailInfoActivity ?: error(AppHost.describe(AppHost.top()))
        assertEquals("u-ana", sender.viewModel.userInfo.value?.id)
        // Going back returns to the inbox, so `rows()` reads its list again.
        tap(sender.binding.userDetailInfoBackBtn)

        // The LIKE row is tapped on its title, not its root, and that tap opens the plan's day.
        tap(rows()[1].title)
        val day = AppHost.top() as SchedulerActivity
        assertEquals("todo", day.intent.getStringExtra("type"))
        assertEquals("2026-03-05", day.intent.getStringExtra("date"))
    }
}

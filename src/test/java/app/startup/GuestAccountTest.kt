/*
 * Launches the app once on a fresh install and checks what that launch writes: an anonymous
 * Firebase user, the User document under its uid with its profile fields, two categories in its
 * category_list subcollection, and two first-run flags in SharedPreferences. AppHost.boot must
 * come before launch, and AppHost.leave runs after every test.
 */
package app.startup

import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 2: the first launch creates a guest account, its User document and two default categories. */
@RunWith(RobolectricTestRunner::class)
class GuestAccountTest {
    @After
    fun leave() = AppHost.leave()

    @Test
    fun firstLaunchCreatesTheGuestAccount() {
        AppHost.boot()
        AppHost.launch()

        val user = FirebaseAuth.getInstance().currentUser!!
        assertTrue(user.isAnonymous)
        val doc = FirebaseFirestore.getInstance().collection("User").document(user.uid)
        // Task.result is read without waiting, so the launch must already have finished the write;
        // getResult throws IllegalStateException on a task that has not completed.
        val info = doc.get().result
        assertTrue(info.exists())
        assertEquals(user.uid, info.getString("id"))
        // UserInfo's first field is email: a guest gets "guest-" plus 10 random characters there.
        assertTrue(info.getString("email")!!.matches(Regex("guest-.{10}")))
        assertEquals("guest", info.getString("name"))
        assertTrue(info.getString("fcmToken")!!.isNotBlank())
        assertEquals("Demian", info.getString("theme.sticker"))
        assertEquals(true, info.getBoolean("socialInfo.enabled"))
        assertTrue(info.get("expireDate") is Timestamp)

        // Firestore returns the stored index as a Long, hence the cast through Number; sorting by
        // it fixes the order in which the three lists below are compared.
        val categories = doc.collection("category_list").get().result.documents
            .sortedBy { (it.get("index") as Number).toInt() }
        assertEquals(listOf("Work", "Daily life"), categories.map { it.getString("title") })
        assertEquals(listOf("one", "two"), categories.map { it.getString("color") })
        assertEquals(listOf(true, false), categories.map { it.getBoolean("work") })
        categories.forEach { assertEquals(it.id, it.getString("id")) }

        assertTrue(AppHost.app.getSharedPreferences("isFirst", 0).getBoolean("isFirst", false))
        // The default true makes a missing key fail, so the launch must have written false.
        assertEquals(false, AppHost.app.getSharedPreferences("brireVio", 0).getBoolean("setDailyTime", true))
    }
}

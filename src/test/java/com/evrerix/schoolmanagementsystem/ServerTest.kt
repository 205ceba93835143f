package com.evrerix.schoolmanagementsystem

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.widget.EditText
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evrerix.schoolmanagementsystem.Network.Webutlis.Links
import com.google.gson.Gson
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import schoolserver.SchoolServer

/** Tests that run the app against the school's server stand-in, started on a free port of this machine. */
@RunWith(RobolectricTestRunner::class)
abstract class ServerTest {
    val app: Application = RuntimeEnvironment.getApplication()
    lateinit var server: SchoolServer

    @Before
    fun start_server() {
        // Port 0 takes any free port, and each test gets a fresh copy of the seed data, so tests
        // do not see each other's changes.
        server = SchoolServer.start(0)
        // Must be set before a screen is built, because the app reads its server address from
        // Links.
        Links.BASE_URL = "http://127.0.0.1:${server.port}/"
    }

    @After
    fun stop_server() = server.stop()

    fun sign_in(id: String, token: String, type: String, ins_id: String = "47") {
        app.getSharedPreferences("School App", Context.MODE_PRIVATE).edit().putString("Auth_ID", id)
            .putString("Auth_Token", token).putString("User_Type", type).putString("Ins_id", ins_id).commit()
    }

    /**
     * User type "2" is an admin, "4" a student and "3" a teacher, as the splash test maps them.
     */
    fun sign_in_admin() = sign_in("1", "admin-token", "2")

    fun sign_in_student() = sign_in("2", "student-token", "4")

    // Runs the main thread's work until the condition holds, while the server answers.
    fun wait_until(condition: () -> Boolean) {
        // Gives up after 10 seconds with an IllegalStateException "timed out". Sleeping 10 ms
        // between checks lets the server thread answer.
        val end = System.currentTimeMillis() + 10000
        while (true) {
            // Runs the main looper's queued tasks, where answers from the server are delivered.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    // Lets answers still on their way arrive.
    fun settle() {
        // About 300 ms in all, running the main looper after each pause.
        repeat(30) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }
    }

    // Every text shown in the activity's window, snackbars included.
    fun texts(activity: Activity): List<String> {
        // Walks depth first in child order, so texts come out in layout order. Dialogs have their
        // own windows and are not included.
        fun walk(view: View): List<String> = when (view) {
            is TextView -> listOf(view.text.toString())
            is ViewGroup -> (0 until view.childCount).flatMap { walk(view.getChildAt(it)) }
            else -> emptyList()
        }
        return walk(activity.window.decorView)
    }

    fun rows(list: RecyclerView): List<View> {
        // A RecyclerView only creates rows once measured and laid out. Only rows that fit in
        // 1080x4000 are returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Holds the lock the server takes while handling a request, so a change is never read half
     * applied.
     */
    fun record(list: String, key: String, value: String): JsonObject? = synchronized(server.data) {
        server.list(list).map { it.asJsonObject }.firstOrNull { it.get(key).asString == value }
    }

    fun count(list: String) = synchronized(server.data) { server.list(list).size() }
}

// Builds the app's models the way Retrofit does, from the server's JSON.
inline fun <reified T> model(json: String): T = Gson().fromJson(json, T::class.java)

// A screen as the launcher of its Intent leaves it: created, started and resumed.
fun <T : Activity> host(screen: Class<T>, intent: Intent? = null): T = Robolectric.buildActivity(screen, intent).setup().get()

// The adapter's rows, each created from its row layout and bound as a RecyclerView would.
fun <H : RecyclerView.ViewHolder?> rows(adapter: RecyclerView.Adapter<H>, host: Context): List<View> {
    val parent = RecyclerView(host).apply { layoutManager = LinearLayoutManager(host) }
    // Every row is created with view type 0, so adapters with several row types are not shown as
    // they would be.
    return (0 until adapter.itemCount).map { position -> adapter.createViewHolder(parent, 0).also { adapter.bindViewHolder(it, position) }!!.itemView }
}

/**
 * Each call takes the next started intent off the queue, so a second call returns the one after
 * it.
 */
fun started(host: Activity): Intent = shadowOf(host).nextStartedActivity

fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

// The dialog shown last, and its text boxes.
fun dialog(): Dialog = ShadowDialog.getLatestDialog()

fun boxes(dialog: Dialog): List<EditText> {
    fun walk(view: View): List<EditText> = when (view) {
        is EditText -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { walk(view.getChildAt(it)) }
        else -> emptyList()
    }
    return walk(dialog.window!!.decorView)
}

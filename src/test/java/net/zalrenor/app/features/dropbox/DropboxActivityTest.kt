/*
 * Exercises the Dropbox backup screen against a DropboxApiServer that serves a temporary folder as
 * the app folder, so uploads, listings and deletions show up as files in that folder. Before each
 * test the server starts, its address goes into the system property named by
 * DropboxClientFactory.SERVER_SETTING, the static AuthActivity.result is cleared and Rx io work is
 * moved onto the calling thread. After each test these are undone. Tests sign in by writing the
 * token to the app's shared preferences before the screen is created, then use waitUntil to
 * advance the main looper before checking the screen. Restores are checked by opening the Realm
 * the app opens at start, since the screen only starts a restart.
 */
package net.zalrenor.app.features.dropbox

import android.content.Context
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import butterknife.internal.ClickDebounce
import com.dropbox.core.android.AuthActivity
import com.jakewharton.processphoenix.ProcessPhoenix
import dropbox.backup.DropboxClientFactory
import dropbox.server.DropboxApiServer
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import io.realm.RealmConfiguration
import modules.RealmModule
import modules.RealmModuleFactory
import net.zalrenor.app.data.models.Group
import net.zalrenor.app.features.groupadding.GroupAddingActivity
import net.zalrenor.flashcardmaker.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** Dropbox screen against the stand-in Dropbox API server on this machine. */
@RunWith(RobolectricTestRunner::class)
class DropboxActivityTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private val app: Context get() = RuntimeEnvironment.getApplication()
    /**
     * The preferences file named after the package, where the screen keeps its Dropbox token under
     * "key_dropbox_token".
     */
    private val prefs get() = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)
    private lateinit var folder: File
    private lateinit var server: DropboxApiServer

    @Before
    fun startServer() {
        folder = tmp.newFolder("app-folder")
        server = DropboxApiServer(folder, TOKEN, "Ann Lee", "ann@example.com")
        // The value start returns goes into a system property so the Dropbox client built by the
        // screen talks to this server; stopServer clears it so later tests do not inherit it.
        System.setProperty(DropboxClientFactory.SERVER_SETTING, server.start(0))
        // AuthActivity.result is static, so a sign-in result left by an earlier test would
        // otherwise be picked up on this test's first resume.
        AuthActivity.result = null
        ClickDebounce.reset()
        // The Dropbox calls run on the test's thread, so idling the main looper delivers their results.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun stopServer() {
        server.stop()
        // Restores the default Rx schedulers and error handler so the trampoline and any error
        // handler set in a test do not leak into other tests.
        RxJavaPlugins.reset()
        System.clearProperty(DropboxClientFactory.SERVER_SETTING)
    }

    @Test
    fun signInStoresTokenAndShowsAccount() {
        val controller = Robolectric.buildActivity(DropboxActivity::class.java).setup()
        val screen = controller.get()
        screen.btnLoginDropbox.performClick()
        // The login button only starts AuthActivity; the account shows once a sign-in result is
        // handed back.
        assertEquals(AuthActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)

        // Dropbox's sign-in page answers through AuthActivity; the screen reads it on resume.
        AuthActivity.result = Intent().putExtra("ACCESS_TOKEN", "oauth2:")
            .putExtra("ACCESS_SECRET", TOKEN).putExtra("UID", "1")
        // The sign-in result is only read in onResume, so the screen is paused and resumed after
        // the result is set.
        controller.pause().resume()
        waitUntil("account shown") { screen.tvName.text.toString() == "Ann Lee" }

        assertEquals("ann@example.com", screen.tvEmail.text.toString())
        // The secret from the sign-in result is what gets stored as the token.
        assertEquals(TOKEN, prefs.getString("key_dropbox_token", null))
        assertEquals(View.GONE, screen.btnLoginDropbox.visibility)
        assertEquals(View.VISIBLE, screen.btnCreateBackup.visibility)
    }

    @Test
    fun invalidTokenIsClearedAndSignInAskedAgain() {
        AuthActivity.result = Intent().putExtra("ACCESS_TOKEN", "oauth2:")
            .putExtra("ACCESS_SECRET", "expired-token").putExtra("UID", "1")
        // The result is set before the screen is created, so its first resume picks up the token,
        // which the server rejects.
        val controller = open()

        waitUntil("token cleared") { prefs.getString("key_dropbox_token", null) == "" }
        // The spent sign-in result is not taken again on the next resume.
        controller.pause().resume()
        assertEquals("", prefs.getString("key_dropbox_token", null))
        // With the token cleared, the login button is offered again.
        assertEquals(View.VISIBLE, controller.get().btnLoginDropbox.visibility)
    }

    @Test
    fun listShowsTheBackupsInTheAppFolder() {
        // Two backup files placed straight in the app folder; after sign-in the screen must list
        // both.
        File(folder, "backup_2026_01_02_03_04_05.realm").writeText("a")
        File(folder, "backup_2026_02_03_04_05_06.realm").writeText("b")
        signIn()
        val screen = open().get()

        waitUntil("two rows") { screen.rvBackups.adapter!!.itemCount == 2 }
        // Each row's date text is the file name between "backup_" and ".realm", and the rows come
        // in the same order as the file names.
        assertEquals(listOf("2026_01_02_03_04_05", "2026_02_03_04_05_06"), (0..1).map { dateOf(screen, it) })
        assertEquals(View.GONE, screen.tvNoBackup.visibility)
    }

    @Test
    fun backupUploadsACopyOfTheData() {
        addGroup("Verbs")
        signIn()
        val screen = open().get()
        // Waiting for the empty-list view makes sure the first listing has finished before the
        // backup starts.
        waitUntil("empty list") { screen.tvNoBackup.visibility == View.VISIBLE }

        screen.btnCreateBackup.performClick()
        waitUntil("backup listed") { screen.rvBackups.adapter!!.itemCount == 1 }

        val backup = folder.listFiles()!!.single()
        // The uploaded file is named "backup_" followed by a four-digit field and five two-digit
        // fields separated by underscores, ending in ".realm".
        assert(backup.name.matches(Regex("backup_\\d{4}(_\\d\\d){5}\\.realm"))) { backup.name }
        // Realm looks up a configuration by name in the app's files folder, so the download is
        // copied there before it is opened.
        backup.copyTo(File(app.filesDir, "check.realm"))
        val copy = Realm.getInstance(RealmConfiguration.Builder().name("check.realm").build())
        assertEquals(listOf("Verbs"), copy.where(Group::class.java).findAll().map { it.name })
    }

    @Test
    fun aFailedUploadOnTheIoThreadShowsTheCreateButtonAgain() {
        signIn()
        val screen = open().get()
        waitUntil("empty list") { screen.tvNoBackup.visibility == View.VISIBLE }
        // The upload runs on a background thread, as in the app, against a server that is gone.
        RxJavaPlugins.reset()
        val errors = mutableListOf<Throwable>()
        // Collects errors Rx could not deliver to any subscriber; the empty list at the end shows
        // the failure was handled by the screen.
        RxJavaPlugins.setErrorHandler { errors.add(it) }
        server.stop()

        screen.btnCreateBackup.performClick()
        // Polls for up to five seconds, 50 tries of 100 ms, idling the main looper each time so a
        // result posted from the io thread is delivered.
        for (i in 1..50) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
            if (screen.btnCreateBackup.visibility == View.VISIBLE) break
        }
        assertEquals(View.VISIBLE, screen.btnCreateBackup.visibility)
        // After the failure the progress layout is hidden and the create button is back.
        assertEquals(View.GONE, screen.laProgress.visibility)
        assertEquals(emptyList<Throwable>(), errors)
    }

    @Test
    fun restoreBringsTheEarlierDataBack() {
        addGroup("Verbs")
        signIn()
        val screen = open().get()
        screen.btnCreateBackup.performClick()
        waitUntil("backup listed") { screen.rvBackups.adapter!!.itemCount == 1 }
        addGroup("Nouns")
        // Nouns is added after the backup, so a working restore must drop it.
        assertEquals(setOf("Verbs", "Nouns"), groups(screen.dataRepository.realm))

        row(screen, 0).findViewById<View>(R.id.btnRestore).performClick()
        // The confirm dialog may appear only after posted work runs, so the looper is advanced
        // before the dialog is used.
        waitUntil("confirm dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnDone).performClick()

        // The restart is observed, not run: ProcessPhoenix's activity would end the process.
        assertEquals(ProcessPhoenix::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // What the app opens when it starts again:
        assertEquals(setOf("Verbs"), groups(RealmModuleFactory.provideRealm(RealmModule(), app)))
    }

    @Test
    fun aRestoreWhoseDownloadIsGoneKeepsTheDataAndSaysSo() {
        val screen = askToRestoreAnotherFile()
        // The file is deleted between the confirm dialog showing and the confirm tap, so the
        // restore cannot find what it downloaded.
        File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "afm_downloaded.realm").delete()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnDone).performClick()

        // The failure is reported by toast, the restart is still started and the stored groups are
        // unchanged.
        assertEquals(app.getString(R.string.backup_restore_failed), ShadowToast.getTextOfLatestToast())
        assertEquals(ProcessPhoenix::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertEquals(setOf("Verbs"), groups(RealmModuleFactory.provideRealm(RealmModule(), app)))
    }

    @Test
    fun cancellingARestoreKeepsTheData() {
        val screen = askToRestoreAnotherFile()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnCancel).performClick()

        // Cancelling leaves the backup list showing, starts no restart and leaves the stored
        // groups as they were.
        assertEquals(View.VISIBLE, screen.rvBackups.visibility)
        assertEquals(null, shadowOf(screen).nextStartedActivity)
        assertEquals(setOf("Verbs"), groups(screen.dataRepository.realm))
    }

    @Test
    fun deleteRemovesTheBackupFromTheList() {
        File(folder, "backup_2026_01_02_03_04_05.realm").writeText("a")
        signIn()
        val screen = open().get()
        waitUntil("one row") { screen.rvBackups.adapter!!.itemCount == 1 }

        row(screen, 0).findViewById<View>(R.id.btnDelete).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnDone).performClick()

        waitUntil("list emptied") { screen.rvBackups.adapter!!.itemCount == 0 }
        assertEquals(View.VISIBLE, screen.tvNoBackup.visibility)
        // Deleting from the list also removes the file from the app folder.
        assertEquals(0, folder.listFiles()!!.size)
    }

    /** With the group "Verbs" stored, taps Restore on a backup in the app folder; the confirm dialog shows. */
    private fun askToRestoreAnotherFile(): DropboxActivity {
        // The folder's only backup holds plain text, not Realm data, and the row for it is tapped.
        File(folder, "backup_2026_01_02_03_04_05.realm").writeText("not this app's data")
        addGroup("Verbs")
        signIn()
        val screen = open().get()
        row(screen, 0).findViewById<View>(R.id.btnRestore).performClick()
        waitUntil("confirm dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        return screen
    }

    private fun signIn() {
        // commit() writes synchronously, so the token is already stored when the screen is created
        // right after.
        prefs.edit().putString("key_dropbox_token", TOKEN).commit()
    }

    private fun open(): ActivityController<DropboxActivity> =
        Robolectric.buildActivity(DropboxActivity::class.java).setup()

    /** Enters a group through the app's group-adding screen. */
    private fun addGroup(name: String) {
        // Goes through the real adding screen, so the group is stored the same way the app stores
        // it; idling lets its save finish.
        val screen = Robolectric.buildActivity(GroupAddingActivity::class.java).setup().get()
        screen.findViewById<EditText>(R.id.edtName).setText(name)
        screen.findViewById<View>(R.id.btnAdd).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun groups(realm: Realm) = realm.where(Group::class.java).findAll().map { it.name }.toSet()

    private fun row(screen: DropboxActivity, position: Int): View {
        // findViewHolderForAdapterPosition is null until the row has been laid out, so the looper
        // is advanced first.
        waitUntil("row $position laid out") { screen.rvBackups.findViewHolderForAdapterPosition(position) != null }
        return screen.rvBackups.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun dateOf(screen: DropboxActivity, position: Int) =
        row(screen, position).findViewById<TextView>(R.id.tvDate).text.toString()

    /** Runs the main looper past the screen's delayed steps (the list reloads 1 s after an upload). */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        // Advances the looper clock by 2 s, running every task due in that time, then checks once;
        // check throws IllegalStateException with "no" plus the description when the condition is
        // still false, and there is no retry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        check(condition()) { "no $what" }
    }

    private companion object {
        /**
         * The token every signed-in test writes and the server is built with, so the server
         * accepts it.
         */
        const val TOKEN = "stand-in-token"
    }
}

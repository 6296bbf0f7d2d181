/*
 * Shows a Dropbox backup screen that links a Dropbox account, uploads a copy of the app's Realm
 * database as a timestamped file, lists the backups in the account's root folder, and starts
 * restore or delete for a chosen entry. onResume turns a stored token, or the credential returned
 * by the auth flow, into dropboxClient, then fetches the account info and the backup list. Each
 * network call runs as an RxJava Observable on the io scheduler, with its results handled on the
 * main thread, where views are updated. The upload and the list refresh share the local export
 * file and the adapter's data list. Every action that needs dropboxClient does nothing until
 * onResume has set it.
 */
package net.zalrenor.app.features.dropbox

import adapter.ItemDiffCallback
import adapter.ItemListAdapter
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import backup.RealmBackuper
import butterknife.BindView
import butterknife.OnClick
import com.dropbox.core.android.AuthActivity
import com.google.android.material.button.MaterialButton
import recycler.AdapterState
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.dropbox.core.oauth.DbxCredential
import com.dropbox.core.util.IOUtil
import com.dropbox.core.v2.DbxClientV2
import com.dropbox.core.v2.files.WriteMode
import dropbox.backup.AccountErrorConsumer
import dropbox.backup.AccountInfoConsumer
import dropbox.backup.DeleteBackupClickListener
import dropbox.backup.DismissClickListener
import dropbox.backup.DownloadBackupCallable
import dropbox.backup.DownloadStartConsumer
import dropbox.backup.DropboxBaseActivity
import dropbox.backup.DropboxClientFactory
import dropbox.backup.FetchAccountCallable
import dropbox.backup.RestoreCompleteRunnable
import dropbox.backup.RestoreErrorConsumer
import dropbox.backup.RestoreProgressConsumer
import event.EventObserver
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import io.reactivex.Observable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.Objects
import com.dropbox.core.DbxException
import net.zalrenor.app.data.models.DropboxFile
import net.zalrenor.app.features.dropbox.renderers.DropboxRender
import net.zalrenor.flashcardmaker.R
import org.json.JSONArray
import io.reactivex.ObservableOnSubscribe
import com.dropbox.core.v2.files.Metadata
import io.reactivex.functions.Consumer

class DropboxActivity : DropboxBaseActivity() {

    @BindView(R.id.rvBackups)
    lateinit var rvBackups: RecyclerView

    @BindView(R.id.tvName)
    lateinit var tvName: TextView

    @BindView(R.id.laLatestBackupFile)
    lateinit var laLatestBackupFile: LinearLayout

    @BindView(R.id.btnCreateBackup)
    lateinit var btnCreateBackup: MaterialButton

    @BindView(R.id.laProgress)
    lateinit var laProgress: View

    @BindView(R.id.tvProgressMessage)
    lateinit var tvProgressMessage: TextView

    @BindView(R.id.pbProgress)
    lateinit var pbProgress: ProgressBar

    @BindView(R.id.tvNoBackup)
    lateinit var tvNoBackup: TextView

    /**
     * Assigned in initViews; loadBackupFileInfo replaces its data list in place, so it must be set
     * before any list result arrives.
     */
    lateinit var dataSource: AdapterState

    /**
     * Stays null until onResume finds a non-empty token; each use goes through ?.let, so the
     * buttons and selections are no-ops while unlinked.
     */
    var dropboxClient: DbxClientV2? = null

    lateinit var realmBackuper: RealmBackuper

    @BindView(R.id.tvEmail)
    lateinit var tvEmail: TextView

    @BindView(R.id.btnLoginDropbox)
    lateinit var btnLoginDropbox: MaterialButton

    lateinit var realm: Realm

    override fun initViews() {
        findViewById<Toolbar>(R.id.app_bar).apply {
            setNavigationIcon(R.drawable.ic_back)
            setNavigationOnClickListener {
                finish()
            }
        }

        // adapter
        val dropboxRender = DropboxRender(viewModel)
        // The single renderer is registered under the key "DropboxFile". It gets the same view
        // model whose select events initListeners observes.
        dataSource = AdapterState(mutableMapOf("DropboxFile" to dropboxRender))
        rvBackups.adapter = ItemListAdapter(dataSource)
        // The last argument reverses the layout, so the final list entry is drawn at the top;
        // loadBackupFileInfo relies on this when it scrolls to the last index.
        rvBackups.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true)
        rvBackups.itemAnimator = DefaultItemAnimator()
    }

    override fun initListeners() {
        // Restore path: any earlier download is deleted, and the selected backup is streamed into
        // a fresh afm_downloaded.realm file. The open stream is passed to the source and to every
        // callback, which share it.
        viewModel.frontSelectEvent.observe(this, EventObserver<DropboxFile> {
            val downloadFile = File(
                getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                "afm_downloaded.realm"
            )
            downloadFile.delete()
            // append is false, so the stream always starts writing at the beginning of the file.
            val downloadStream = FileOutputStream(downloadFile, false)

            dropboxClient?.let { client ->
                Log.e("Dropbox", "restoreFromBackupedFile ${it.name}")
                Observable.create(DownloadBackupCallable(client, this, it, downloadStream))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(DownloadStartConsumer(this, it, downloadStream))
                    .subscribe(
                        RestoreProgressConsumer(this, it, downloadStream),
                        RestoreErrorConsumer(this, it, downloadStream),
                        RestoreCompleteRunnable(this, it, downloadStream),
                        Functions.emptyConsumer()
                    )
            }
        })

        // Delete path: it asks for confirmation first. Because the dialog cannot be cancelled, it
        // can only be closed by Cancel (dismiss only) or Done (delete this entry).
        viewModel.backSelectEvent.observe(this, EventObserver<DropboxFile> {
            val dialog = MaterialDialog(this)
            dialog.customView(R.layout.dialog_confirm)
            dialog.cancelable(false)
            // The !! calls assume the custom view defines both text views; the button lookups are
            // not checked this way.
            val tvTitle = dialog.findViewById<TextView>(R.id.tvTitle)!!
            val tvMessage = dialog.findViewById<TextView>(R.id.tvMessage)!!
            val btnCancel = dialog.findViewById<AppCompatButton>(R.id.btnCancel)
            val btnDone = dialog.findViewById<AppCompatButton>(R.id.btnDone)

            tvTitle.text = getString(R.string.backup_restore_delete_confirm_title)
            tvMessage.text = getString(R.string.backup_restore_delete_confirm_message)

            btnCancel.setOnClickListener(DismissClickListener(dialog))
            btnDone.setOnClickListener(DeleteBackupClickListener(this, dialog, it))
            dialog.show()
        })
    }

    @OnClick(R.id.btnLoginDropbox)
    fun onLogin() {
        // the app must be the only handler of its Dropbox URI scheme
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("db-YOUR_APP_KEY://1/connect")
        // Auth starts only from the single-handler branch below; every other outcome either throws
        // or shows an alert.
        var canAuthenticate = false
        val list = packageManager.queryIntentActivities(intent, 0)
        // No activity answers the scheme, so the manifest entry is missing; this throws instead of
        // failing silently.
        if (list == null || list.size == 0) {
            throw IllegalStateException(
                "URI scheme in your app's manifest is not set up correctly. You should have a " +
                        AuthActivity::class.java.name + " with the scheme: " + "db-YOUR_APP_KEY"
            )
        }
        // More than one handler means another app also claims the scheme, so linking is refused
        // and only a warning is shown.
        if (list.size > 1) {
            val builder = AlertDialog.Builder(this)
            builder.setTitle("Security alert")
            builder.setMessage("Another app on your phone may be trying to pose as the app you are currently using. The malicious app can't access your account, but linking to Dropbox has been disabled as a precaution. Please contact support@dropbox.com.")
            builder.setPositiveButton("OK", null)
            builder.show()
        } else {
            val info = list[0]
            // The single handler must live in this app's own package; otherwise the callback could
            // go to another app, so this throws.
            if (info == null || info.activityInfo == null || packageName != info.activityInfo.packageName) {
                throw IllegalStateException(
                    "There must be a " + AuthActivity::class.java.name +
                            " within your app's package registered for your URI scheme (" +
                            "db-YOUR_APP_KEY" +
                            "). However, it appears that an activity in a different package is registered for that scheme instead. If you have multiple apps that all want to use the same accesstoken pair, designate one of them to do authentication and have the other apps launch it and then retrieve the token pair from it."
                )
            }
            canAuthenticate = true
        }
        if (canAuthenticate) {
            startActivity(AuthActivity.makeIntent(
                this,
                "YOUR_APP_KEY",
                null,
                null,
                null,
                "www.dropbox.com",
                "1",
            ))
        }
    }

    /**
     * The view model is created on first access to viewModel from this activity's store and
     * factory. Later accesses return the same instance for as long as that store holds it.
     */
    private val viewModelLazy: Lazy<DropboxViewModel> = ViewModelLazy(
        DropboxViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory }
    )
    val viewModel: DropboxViewModel
        get() = viewModelLazy.value

    override fun getLayoutId(): Int {
        return R.layout.activity_dropbox
    }

    override fun onResume() {
        super.onResume()

        // load token
        var token = dataRepository.preferences.sharedPreferences.getString("key_dropbox_token", "") as String
        // An empty stored token means not yet linked, so this checks for a credential left by the
        // auth flow.
        if (token.isEmpty()) {
            // read the credential returned by the Dropbox auth flow
            val result = AuthActivity.result
            var credential: DbxCredential? = null
            if (result != null) {
                val accessToken = result.getStringExtra("ACCESS_TOKEN")
                val accessSecret = result.getStringExtra("ACCESS_SECRET")
                val uid = result.getStringExtra("UID")
                // The credential is built only when token, secret and uid are all present and
                // non-empty; otherwise newToken stays empty.
                if (accessToken != null && "" != accessToken && accessSecret != null && "" != accessSecret
                    && uid != null && "" != uid
                ) {
                    val consumerKey = result.getStringExtra("CONSUMER_KEY")
                    val refreshToken = result.getStringExtra("REFRESH_TOKEN")
                    val expiresAt = result.getLongExtra("EXPIRES_AT", -1L)
                    credential = DbxCredential(
                        accessSecret,
                        if (expiresAt >= 0L) expiresAt else null,
                        refreshToken,
                        consumerKey,
                        null
                    )
                }
            }
            val newToken = credential?.accessToken ?: ""
            // The result is stored even when it is empty. An empty value makes the next onResume
            // check the auth result again.
            dataRepository.preferences.put("key_dropbox_token", newToken)
            token = newToken
        }
        // With a token, the client is rebuilt on every resume and both the account info and the
        // backup list are refreshed.
        if (!token.isEmpty()) {
            val clientIdentifier = packageName
            Objects.requireNonNull(clientIdentifier, "clientIdentifier")
            val dbxClient = DropboxClientFactory.create(clientIdentifier, token)
            dropboxClient = dbxClient

            Log.e("Dropbox", "fetchAccountInfo")
            Observable.create(FetchAccountCallable(dbxClient))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    AccountInfoConsumer(this),
                    AccountErrorConsumer(this),
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer()
                )

            // fetch latest backups
            loadBackupFileInfo()
        }

    }

    // Backup
    @OnClick(R.id.btnCreateBackup)
    fun onCreateBackup() {
        // Creating a backup writes a local copy of the database, then uploads that file under a
        // new timestamped name.
        dropboxClient?.let {
            val exportRealmFile = File(
                realmBackuper.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                "afm_exported.realm"
            )
            // The old export is removed first, so the upload below reads only the copy written
            // now, never an earlier export.
            exportRealmFile.delete()

            Log.e("xxx", "exportRealmFile = ${exportRealmFile.absolutePath}")
            // A failed export is only logged, and the upload is still started; BackupUploader
            // reads whatever file is at this path.
            try {
                val realm = realmBackuper.realm
                realm.writeCopyTo(exportRealmFile)
            } catch (e: Exception) {
                Log.e("xxx", "Error when backup $e")
            }

            Observable.create(BackupUploader(it, this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(Consumer<Disposable> {
                    laProgress.visibility = View.VISIBLE
                    tvProgressMessage.text = getString(R.string.setting_backup_restore_create_backup_file)
                    btnCreateBackup.visibility = View.GONE
                })
                .subscribe(Consumer<Pair<Int, Int>> {
                    Log.e("Dropbox", "uploaded ${it.first}, remaining ${it.second}")

                    pbProgress.max = it.first + it.second
                    pbProgress.progress = it.first
                }, Consumer<Throwable> {
                    Log.e("Dropbox", "Upload error")
                    laProgress.visibility = View.GONE
                    btnCreateBackup.visibility = View.VISIBLE

                    Handler().postDelayed({
                        pbProgress.progress = 0
                    }, 1000)
                }, Action {
                    Log.e("Dropbox", "Upload completed")

                    laProgress.visibility = View.GONE
                    btnCreateBackup.visibility = View.VISIBLE
                    Toast.makeText(
                        this,
                        R.string.backup_restore_created,
                        Toast.LENGTH_SHORT
                    ).show()

                    // The list is refreshed one second after the upload completes, so the new file
                    // is fetched with it.
                    Handler().postDelayed({
                        loadBackupFileInfo()
                    }, 1000)
                }, Functions.emptyConsumer())
        }
    }

    /**
     * Lists the backup folder and merges the entries into the adapter with DiffUtil, so only
     * changed rows are redrawn.
     */
    fun loadBackupFileInfo() {
        dropboxClient?.let {
            Log.e("Dropbox", "fetchBackupFileInfo")
            Observable.create(BackupFileLister(it))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    Consumer<List<Metadata>> {
                        Log.e("Dropbox", "fetchBackupFileInfo success $it")
                        // The summary and the "no backup" text swap depending on whether the
                        // listing is empty.
                        laLatestBackupFile.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
                        tvNoBackup.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE

                        // The list's string form joins each entry's string form inside brackets,
                        // and this is read as a JSON array. Each element's "size" field supplies
                        // the byte size, found by the same index as the entry.
                        val json = it.toString()
                        val jsonArr = JSONArray(json)
                        val currentData = dataSource.data
                        val newData = it.mapIndexed { index, entry ->
                            val size = jsonArr.getJSONObject(index).getInt("size")
                            // The entry name is used both as the item's id and as its title.
                            DropboxFile(entry.name, entry.name, size)
                        }
                        val diffCallback =
                            ItemDiffCallback(currentData, newData)
                        val diffResult =
                            DiffUtil.calculateDiff(diffCallback)
                        currentData.clear()
                        currentData.addAll(newData)
                        val adapter = dataSource.adapter.get()
                        // The adapter is held by a reference that can come back null; in that case
                        // the data still changes, but no updates are dispatched.
                        if (adapter !== null) diffResult.dispatchUpdatesTo(
                            adapter
                        )
                        if (it.isNotEmpty())
                            // With the reversed layout, the last index is the top row, so this
                            // shows the newest-listed entry first.
                            rvBackups.scrollToPosition(it.size - 1)
                    },
                    ErrorLogger,
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer()
                )
        }
    }

    /**
     * A shared singleton error handler for the list request; failures are only logged, and the
     * views keep their last state.
     */
    object ErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            Log.e("Dropbox", "fetchBackupFileInfo error $t")
        }
    }

    companion object {
        const val STATE_NONE = 0
    }

    // The owner of a DropboxActivityRunnable: the activity whose list it reloads.
    class DropboxActivityTask(@JvmField val activity: DropboxActivity)

    /**
     * Lists the entries of the app's root path ("") and emits them as one list, then completes.
     * Exceptions thrown here reach the subscriber's onError through Observable.create.
     */
    class BackupFileLister(private val client: DbxClientV2) :
        ObservableOnSubscribe<List<Metadata>> {
        override fun subscribe(emitter: ObservableEmitter<List<Metadata>>) {
            val result = client.files().listFolder("")
            emitter.onNext(result.entries)
            emitter.onComplete()
        }
    }

    /**
     * Uploads the export file written by onCreateBackup and reports progress as (sent, remaining)
     * pairs.
     */
    class BackupUploader(
        private val client: DbxClientV2,
        private val activity: DropboxActivity
    ) :
        ObservableOnSubscribe<Pair<Int, Int>> {
        override fun subscribe(emitter: ObservableEmitter<Pair<Int, Int>>) {
            try {
                // Second-resolution timestamps give each backup its own path. Two uploads in the
                // same second share a name, and the OVERWRITE mode below replaces the first.
                val timeStamp: String = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.US)
                    .format(Calendar.getInstance().time)
                val backupPath = "/backup_$timeStamp.realm"

                val backuper = activity.realmBackuper
                val exportRealmFile = File(
                    backuper.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                    "afm_exported.realm"
                )
                // This opens the same path that onCreateBackup just wrote; use closes the stream
                // after the upload, whether it succeeds or fails.
                val inputStream = exportRealmFile.inputStream()

                inputStream.use {
                    val listener = UploadProgressListener(it, this, backupPath, emitter)
                    client.files().uploadBuilder(backupPath).withMode(WriteMode.OVERWRITE)
                        .uploadAndFinish(it, listener)
                }
                // Completion is signalled once the server has answered the upload.
                emitter.onComplete()
            } catch (dbx: DbxException) {
                // The views are reset here as well as in the error consumer; the reset is posted
                // to the UI thread because this runs on the io scheduler.
                emitter.onError(dbx)
                activity.runOnUiThread {
                    activity.laProgress.visibility = View.GONE
                    activity.btnCreateBackup.visibility = View.VISIBLE
                }
            }
        }

        /**
         * Called by the Dropbox SDK as the upload runs. The remaining count comes from the same
         * stream the upload reads, so sent plus remaining stays near the file size.
         */
        class UploadProgressListener(private val stream: FileInputStream,
                                     uploader: BackupUploader,
                                     backupPath: String,
                                     private val emitter: ObservableEmitter<Pair<Int, Int>>) : IOUtil.ProgressListener {
            override fun onProgress(bytesUploaded: Long) {
                // The pair is (bytesUploaded as Int, bytes still readable from the file). toInt
                // wraps for values above Int.MAX_VALUE.
                val uploadProgress = Pair(bytesUploaded.toInt(), stream.available())
                emitter.onNext(uploadProgress)
            }
        }
    }

}

/*
 * Shows the home screen that lists the user's groups from Realm, with a navigation drawer, a sort
 * dialog, a due-card indicator and an empty state. initViews makes sure a Setting row exists,
 * queries the groups in the stored sort order, binds them to the adapter and attaches a change
 * listener that keeps the list and the empty-state views in step with the live results. The sort
 * dialog saves a new mode and swaps allGroups for re-sorted results, then updateSortLabel reads
 * the same stored mode strings. onResume refreshes the instruction prompt, due-card indicator and
 * premium entries whenever the screen returns, while initListeners signs in anonymously and then
 * records connection type, days since install and premium status as analytics user properties.
 */
package net.zalrenor.app.features.grouplisting

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Handler
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import adapters.SetListAdapter

import ads.InterstitialAdManager

import injection.BaseGroupListActivity

import butterknife.BindView
import butterknife.OnClick

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import io.realm.RealmChangeListener
import io.realm.RealmResults
import io.realm.Sort

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import net.zalrenor.app.data.models.Group
import net.zalrenor.app.data.models.Setting
import net.zalrenor.app.features.about.AboutActivity
import net.zalrenor.app.features.appsettings.AppSettingsActivity
import net.zalrenor.app.features.leiterboxes.LeitnerBoxesActivity
import net.zalrenor.app.features.premium.PremiumActivity
import net.zalrenor.app.features.services.RemindLearningService
import net.zalrenor.appUpdater.AppUpdater
import net.zalrenor.flashcardmaker.R

class GroupListActivity : BaseGroupListActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    lateinit var vPremium: View

    lateinit var laPremium: View

    lateinit var laEmpty: View

    lateinit var lavEmpty: LottieAnimationView

    lateinit var rvGroups: RecyclerView

    lateinit var toolbar: Toolbar

    lateinit var drawerLayout: DrawerLayout

    lateinit var lavNotification: LottieAnimationView

    lateinit var lavNotificationRed: LottieAnimationView

    lateinit var btnSort: AppCompatImageView

    lateinit var laSort: View

    lateinit var tvSortMode: TextView

    lateinit var laSettings: LinearLayout

    lateinit var tvVersion: TextView

    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalytics
    @Inject
    lateinit var remoteConfig: FirebaseRemoteConfig
    @Inject
    lateinit var firebaseAuth: FirebaseAuth

    /**
     * Replaced by each re-sort, so the change listener, the adapter data and onDestroy's cleanup
     * all act on whichever results object is current.
     */
    private lateinit var allGroups: RealmResults<Group>
    private lateinit var adapter: SetListAdapter
    @Inject
    lateinit var tts: TextToSpeech

    override fun getLayoutId(): Int {
        return R.layout.activity_group_list
    }

    @OnClick
    fun btnCreateGroup() {
        navigator.openGroupAdding()
    }

    @OnClick
    fun onChangeSortMode() {
        // Each of the four buttons follows the same order: store the mode, re-sort, re-attach the
        // listener to the new results, give them to the adapter and refresh the label. Field
        // mapping: the two name buttons sort on "name" and the two date buttons sort on
        // "addedDate".
        val dialog = MaterialDialog(this)
        dialog.customView(R.layout.dialog_deck_sort)

        val btnSortAtoZ = dialog.getCustomView().findViewById<MaterialButton>(R.id.btnSortAz)
        val btnSortZtoA = dialog.getCustomView().findViewById<MaterialButton>(R.id.btnSortZa)
        val btnSortLatest = dialog.getCustomView().findViewById<MaterialButton>(R.id.btnSortPlayLatest)
        val btnSortOldest = dialog.getCustomView().findViewById<MaterialButton>(R.id.btnSortPlayOldest)
        btnSortAtoZ.setOnClickListener {
            dataRepository.setGroupSortMode("sort_name_asc")
            // Sorting gives a new results object, so listenToGroups must run on it afterwards or
            // later database changes would not refresh the list.
            allGroups = allGroups.sort("name", Sort.ASCENDING)
            listenToGroups()
            adapter.updateData(allGroups)
            adapter.notifyDataSetChanged()
            updateSortLabel()
            dialog.dismiss()
        }
        btnSortZtoA.setOnClickListener {
            dataRepository.setGroupSortMode("sort_name_desc")
            allGroups = allGroups.sort("name", Sort.DESCENDING)
            listenToGroups()
            adapter.updateData(allGroups)
            adapter.notifyDataSetChanged()
            updateSortLabel()
            dialog.dismiss()
        }
        btnSortLatest.setOnClickListener {
            dataRepository.setGroupSortMode("sort_date_desc")
            allGroups = allGroups.sort("addedDate", Sort.DESCENDING)
            listenToGroups()
            adapter.updateData(allGroups)
            adapter.notifyDataSetChanged()
            updateSortLabel()
            dialog.dismiss()
        }
        btnSortOldest.setOnClickListener {
            dataRepository.setGroupSortMode("sort_date_asc")
            allGroups = allGroups.sort("addedDate", Sort.ASCENDING)
            listenToGroups()
            adapter.updateData(allGroups)
            adapter.notifyDataSetChanged()
            updateSortLabel()
            dialog.dismiss()
        }
        dialog.show()
    }

    @OnClick
    fun onMenu(view: View) {
        // The drawer starts closing first, and navigation runs 200 ms later on the main thread. An
        // id not matched in the when block does nothing.
        drawerLayout.closeDrawers()
        Handler().postDelayed({
            when (view.id) {
                R.id.laSettings -> {
                    // If activityRef yields null, no screen is started.
                    navigator.activityRef.get()?.let { it.startActivity(Intent(it, AppSettingsActivity::class.java)) }
                }
                R.id.laPremium -> {
                    navigator.activityRef.get()?.let { it.startActivity(Intent(it, PremiumActivity::class.java)) }
                }
                R.id.laLeitnerBoxes -> {
                    navigator.activityRef.get()?.let { it.startActivity(Intent(it, LeitnerBoxesActivity::class.java)) }
                }
                R.id.laHowItWorks -> {
                    // Passes true here, while onResume passes false when instructions are unread.
                    navigator.openHowToPlay(true)
                }
                R.id.laAbout -> {
                    navigator.activityRef.get()?.let { it.startActivity(Intent(it, AboutActivity::class.java)) }
                }
            }
        }, 200)
    }

    override fun onResume() {
        super.onResume()
        // Either a missing Setting row or an unread flag reopens the instructions every time the
        // screen resumes.
        val settings = dataRepository.realm.where(Setting::class.java).findFirst()
        if (settings == null || !settings.isInstructionRead) {
            navigator.openHowToPlay(false)
        }
        // Any positive count shows both animations and makes the plain one open the Leitner boxes.
        // A count of 0 stops and hides both.
        val countDue = dataRepository.countDueCards().toInt()

        if (countDue > 0) {
            lavNotificationRed.visibility = View.VISIBLE
            lavNotificationRed.playAnimation()
            lavNotification.visibility = View.VISIBLE
            lavNotification.playAnimation()
            lavNotification.setOnClickListener {
                navigator.activityRef.get()?.let { it.startActivity(Intent(it, LeitnerBoxesActivity::class.java)) }
            }
        } else {
            lavNotificationRed.cancelAnimation()
            lavNotificationRed.visibility = View.GONE
            lavNotification.cancelAnimation()
            lavNotification.visibility = View.GONE
        }
        // When premium is enabled, the drawer entry and its related view are hidden.
        if (dataRepository.isPremiumEnabled()) {
            laPremium.visibility = View.GONE
            vPremium.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes listeners only from the results currently held in allGroups.
        allGroups.removeAllChangeListeners()
    }

    override fun initViews() {
        remoteConfig.fetchAndActivate()

        // Ensures one Setting row exists, inserted inside a transaction as Realm writes require,
        // so later reads of the settings can find it.
        if (dataRepository.realm.where(Setting::class.java).findFirst() == null) {
            dataRepository.realm.beginTransaction()
            dataRepository.realm.insert(Setting())
            dataRepository.realm.commitTransaction()
        }
        Log.e("xxx", "Time to init tts -> ${tts.voice}")

        setSupportActionBar(toolbar)
        val drawerToggle = ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string
                .navigation_drawer_close)
        drawerLayout.addDrawerListener(drawerToggle)
        drawerToggle.syncState()

        // The stored sort mode chooses the initial order, so the list opens as it was last sorted.
        allGroups = dataRepository.queryGroupsSorted(dataRepository.groupSortMode)
        // The adapter is assigned before listenToGroups, because the listener calls
        // adapter.notifyDataSetChanged.
        adapter = SetListAdapter(allGroups, navigator, dataRepository, 1)
        rvGroups.adapter = adapter
        rvGroups.layoutManager = LinearLayoutManager(this)
        rvGroups.itemAnimator = DefaultItemAnimator()
        listenToGroups()
        // Fills the version placeholder of the about_version string.
        tvVersion.text = getString(R.string.about_version, "1.7.5.1151")
        updateEmptyState(allGroups)

        updateSortLabel()
        // Stored night mode: 0 = light, 1 = dark, 2 = follow the system
        when (dataRepository.nightMode) {
            0 -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
            1 -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            }
            2 -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            }
        }

        // Schedules the daily reminder alarm, passing false as the second argument.
        RemindLearningService.scheduleDailyAlarm(this, false)

        // Registered as a lifecycle observer, the updater gets the installed version string and
        // the "version" value from remote config.
        lifecycle.addObserver(
            AppUpdater(
                this, getString(R.string.app_name), "net.example.flashcardmaker",
                "1.7.5",
                dataRepository.remoteConfig.getString("version"),
                null, null, null, null
            )
        )

        val coroutineScope = lifecycle.coroutineScope
        // Creates the shared interstitial manager only once, so returning to this screen reuses
        // any existing instance.
        if (InterstitialAdManager.instance == null) {
            InterstitialAdManager.instance = InterstitialAdManager(this, coroutineScope, dataRepository)
        }
    }

    override fun shouldShowAds(): Boolean {
        // Ads need the base class to allow them and at least 3 stored groups. For example, 2
        // groups returns false even when the base allows ads.
        if (super.shouldShowAds()) {
            val groupSize = dataRepository.realm.where(Group::class.java).findAll().size
            if (groupSize >= 3) {
                return true
            }
        }
        return false
    }

    override fun initListeners() {
        firebaseAuth.signInAnonymously()
            .addOnCompleteListener(this) { task ->
                Log.e("AFM", "Anonymous login -> ${task.isSuccessful}")
                // Stays "0 days" if reading the package info or the arithmetic throws, because the
                // catch leaves it unchanged.
                var timeFromFirstInstall = "0 days"
                try {
                    val firstInstallTime = packageManager.getPackageInfo(packageName, 0).firstInstallTime
                    val msFromFirstInstall = (System.currentTimeMillis() - firstInstallTime).toDouble()
                    val sourceUnit = TimeUnit.MILLISECONDS
                    val targetUnit = TimeUnit.DAYS
                    // Converting 1 ms to days truncates to 0, so the else branch divides by the
                    // milliseconds in a day. Example: 259,200,000 ms / 86,400,000 = 3.0, which
                    // gives "3 days".
                    val ratio = targetUnit.convert(1L, sourceUnit)
                    val days = if (ratio > 0L) {
                        msFromFirstInstall * ratio
                    } else {
                        msFromFirstInstall / sourceUnit.convert(1L, targetUnit)
                    }
                    timeFromFirstInstall = "${days.toInt()} days"
                } catch (e: Exception) {
                }

                val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    TODO("VERSION.SDK_INT < M")
                }
                val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                // Transports are checked in order, so a network reporting both cellular and wifi
                // is labelled "cellular". Null capabilities or any other transport give "offline".
                val connectivityStatus = if (networkCapabilities != null) {
                    when {
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                            Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR")
                            "cellular"
                        }
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                            Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI")
                            "wifi"
                        }
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                            Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET")
                            "ethernet"
                        }
                        else -> "offline"
                    }
                } else {
                    "offline"
                }
                // These user properties are set once sign-in completes, whether or not it
                // succeeded.
                firebaseAnalytics.setUserProperty("user_connection", connectivityStatus)
                firebaseAnalytics.setUserProperty("user_loyalty", timeFromFirstInstall)
                firebaseAnalytics.setUserProperty("user_premium", "${dataRepository.isPremiumEnabled()}")
            }
    }

    // A re-sort returns new results, so the listener is added again to the ones now shown.
    private fun listenToGroups() {
        allGroups.addChangeListener(RealmChangeListener<RealmResults<Group>> { changed ->
            updateEmptyState(changed)
            adapter.notifyDataSetChanged()
        })
    }

    private fun updateEmptyState(allGroups: RealmResults<Group>) {
        // An empty list hides the sort row and the list and plays the empty-state animation.
        if (allGroups.isEmpty()) {
            laSort.visibility = View.GONE
            laEmpty.visibility = View.VISIBLE
            rvGroups.visibility = View.GONE
            lavEmpty.playAnimation()
        } else {
            // The sort row is shown only from 10 groups upward. With 1 to 9 groups its visibility
            // is left as it already was.
            if (allGroups.size >= 10) {
                laSort.visibility = View.VISIBLE
            }
            laEmpty.visibility = View.GONE
            rvGroups.visibility = View.VISIBLE
        }
    }

    private fun updateSortLabel() {
        // Matches the four mode strings written by the sort dialog. Any other stored value leaves
        // the icon and text unchanged.
        when (dataRepository.groupSortMode) {
            "sort_name_asc" -> {
                btnSort.setImageResource(R.drawable.ic_sort_abc)
                tvSortMode.text = getString(R.string.sort_name_asc)

            }
            "sort_name_desc" -> {
                btnSort.setImageResource(R.drawable.ic_sort_cba)
                tvSortMode.text = getString(R.string.sort_name_desc)
            }
            "sort_date_asc" -> {
                btnSort.setImageResource(R.drawable.ic_sort_19)
                tvSortMode.text = getString(R.string.sort_play_date_asc)
            }
            "sort_date_desc" -> {
                btnSort.setImageResource(R.drawable.ic_sort_91)
                tvSortMode.text = getString(R.string.sort_play_date_desc)
            }
        }
    }
}

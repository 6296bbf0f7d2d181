/*
 * Sets up every subclass screen in a fixed onCreate order: locale resources, a stored theme index,
 * the subclass layout, ButterKnife binding, the initViews and initListeners hooks, then the banner
 * ad. shouldShowAds decides between hiding and loading the ad from premium status and install age,
 * and subclasses may override it. The injected navigator and dataRepository must be set before
 * onCreate reaches them, since lateinit fields throw otherwise.
 */
package app.base

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.di.AnalyticsTracker
import app.di.Navigator
import butterknife.ButterKnife
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import data.SettingsRepository
import net.zalrenor.flashcardmaker.R
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * BaseActivity centralizes theme selection, ButterKnife binding, and ad
 * visibility checks for all activities.
 */
abstract class BaseActivity : AppCompatActivity() {

    companion object {
        /**
         * The stored theme index selects one of these ten styles.
         */
        @JvmField
        val themes = listOf(
            R.style.AppTheme, R.style.AppTheme2, R.style.AppTheme3, R.style.AppTheme4, 
            R.style.AppTheme5, R.style.AppTheme6, R.style.AppTheme7, R.style.AppTheme8, 
            R.style.AppTheme9, R.style.AppTheme10
        )
    }

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var dataRepository: SettingsRepository

    @Inject
    lateinit var tracker: AnalyticsTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        localization.LocaleUtils.updateResources(localization.LocaleUtils.getCurrentLanguage(this), resources)

        val sharedPrefs: SharedPreferences = getSharedPreferences(packageName, Context.MODE_PRIVATE)
        val currentTheme = sharedPrefs.getInt("currentTheme", 0)
        // An out-of-range index, such as 10 or -1, falls back to 0, which is AppTheme.
        val validTheme = if (currentTheme < 0 || currentTheme >= themes.size) 0 else currentTheme

        // Applied before setContentView so the inflated views pick up the theme's attributes.
        theme.applyStyle(themes[validTheme], true)

        setContentView(getLayoutId())
        
        // Binding must follow setContentView, because the views exist only after inflation.
        ButterKnife.bind(this)
        
        initViews()
        initListeners()

        // If the layout has no adView, findViewById returns null and both branches do nothing.
        if (!shouldShowAds()) {
            val adView = findViewById<AdView>(R.id.adView)
            adView?.visibility = View.GONE
        } else {
            val adView = findViewById<AdView>(R.id.adView)
            adView?.let {
                val adRequest = AdRequest.Builder().build()
                it.loadAd(adRequest)
            }
        }

        navigator.activityRef = WeakReference(this)
    }

    open fun shouldShowAds(): Boolean {
        return if (!dataRepository.isPremiumEnabled()) {
            // Four days is above the threshold, so if the package lookup throws, non-premium users
            // still see ads.
            var timeSinceInstall = TimeUnit.DAYS.toMillis(4)
            try {
                val packageInfo = packageManager.getPackageInfo(packageName, 0)
                timeSinceInstall = System.currentTimeMillis() - packageInfo.firstInstallTime
            } catch (e: Exception) {
            }
            // Ads are shown only once 72 minutes have passed since installation
            timeSinceInstall >= 4320000L
        } else {
            false
        }
    }

    abstract fun getLayoutId(): Int
    abstract fun initViews()
    abstract fun initListeners()

    override fun onResume() {
        super.onResume()
        // Reset on each resume so the navigator points at the foreground activity after returning
        // from another screen.
        navigator.activityRef = WeakReference(this)
    }
}

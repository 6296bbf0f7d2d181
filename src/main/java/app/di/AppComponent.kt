/*
 * Builds and caches the application-wide object graph, then injects it into activities, a
 * card-viewing fragment, a reminder service, an alarm receiver and the Application. Each cached
 * singleton sits in a volatile field that starts as a MemoizedSentinel and is built on first
 * request under double-checked locking. The getters call one another, so asking for one object
 * first builds everything it depends on. The retained, activity, fragment and service components
 * are inner classes made through builders, and they read the outer component's singletons through
 * this@AppComponent. ViewModel factories send DropboxViewModel to an assisted factory and every
 * other ViewModel to a SavedStateViewModelFactory.
 */
package app.di

import android.app.Activity
import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.os.Bundle
import android.speech.tts.TextToSpeech
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.hilt.lifecycle.HiltViewModelFactory
import androidx.hilt.lifecycle.ViewModelAssistedFactory
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.common.collect.ImmutableMap
import com.google.common.collect.ImmutableSet
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
import dagger.internal.DoubleCheck
import dagger.internal.MemoizedSentinel
import prefs.PreferenceStore
import data.SettingsRepository
import backup.RealmBackuper
import dropbox.backup.DropboxViewModelFactory
import ads.LeitnerHelper
import helpers.Notificator
import helpers.SettingsHelper
import io.realm.Realm
import javax.inject.Provider
import modules.RealmModule
import modules.RealmModuleFactory
import net.zalrenor.app.AFMApplication
import net.zalrenor.app.features.about.AboutActivity
import net.zalrenor.app.features.appsettings.AppSettingsActivity
import net.zalrenor.app.features.ixderex.IxdeRexActivity
import net.zalrenor.app.features.cardlisting.CardListActivity
import net.zalrenor.app.features.cardreviewbasic.CardReviewBasicActivity
import net.zalrenor.app.features.cardreviewdefinition.CardReviewDefinitionActivity
import net.zalrenor.app.features.cardreviewresult.CardReviewResultActivity
import net.zalrenor.app.features.cardreviewwriting.CardReviewWritingActivity
import net.zalrenor.app.features.cardupdating.CardUpdatingActivity
import net.zalrenor.app.features.cardviewing.CardViewingActivity
import net.zalrenor.app.features.cardviewing.renderers.CardViewingFragment
import net.zalrenor.app.features.dropbox.DropboxActivity
import net.zalrenor.app.features.faq.FAQActivity
import net.zalrenor.app.features.groupadding.GroupAddingActivity
import net.zalrenor.app.features.groupchooser.GroupChooserActivity
import net.zalrenor.app.features.grouplisting.GroupListActivity
import net.zalrenor.app.features.groupupdating.GroupUpdatingActivity
import net.zalrenor.app.features.howitworks.How2PlayActivity
import net.zalrenor.app.features.leiterboxes.LeitnerBoxesActivity
import net.zalrenor.app.features.premium.PremiumActivity
import net.zalrenor.app.features.services.RemindLearningService
import net.zalrenor.app.features.services.ReminderAlarmReceiver
import net.zalrenor.app.features.setadding.SetAddingActivity
import net.zalrenor.app.features.setchooser.SetChooserActivity
import net.zalrenor.app.features.setlisting.SetListActivity
import net.zalrenor.app.features.setupdating.SetUpdatingActivity
import preferences.PreferenceHelper
import system.SystemModule
import tts.TtsInitListener

/**
 * Root component that holds the three modules and every app-wide cached instance. Because the
 * nested components are inner classes, they never copy a singleton: each access goes back to these
 * fields. A nested component therefore sees the same instance no matter which activity or fragment
 * asks.
 */
class AppComponent private constructor(
    val applicationModule: ApplicationContextModule,
    val realmModule: RealmModule,
    val systemModule: SystemModule
): AppSingletonComponent() {
    // Lazily created singletons; each holds a MemoizedSentinel until it is first requested.
    @Volatile
    var context: Any = MemoizedSentinel()
    @Volatile
    var preferences: Any = MemoizedSentinel()
    @Volatile
    var preferenceStore: Any = MemoizedSentinel()
    @Volatile
    var realm: Any = MemoizedSentinel()
    @Volatile
    var analytics: Any = MemoizedSentinel()
    @Volatile
    var remoteConfig: Any = MemoizedSentinel()
    @Volatile
    var repository: Any = MemoizedSentinel()
    @Volatile
    var tts: Any = MemoizedSentinel()
    @Volatile
    var notificationManager: Any = MemoizedSentinel()
    /**
     * Private, so it is reached only through getNavigator, which also builds the repository it
     * wraps.
     */
    @Volatile
    private var navigator: Any = MemoizedSentinel()
    @Volatile
    var tracker: Any = MemoizedSentinel()
    @Volatile
    var settingsHelper: Any = MemoizedSentinel()
    /**
     * Private, so it is reached only through getLeitnerHelper, which needs the repository first.
     */
    @Volatile
    private var leitnerHelper: Any = MemoizedSentinel()
    @Volatile
    var realmBackuper: Any = MemoizedSentinel()
    @Volatile
    var firebaseAuth: Any = MemoizedSentinel()
    /**
     * Filled only when RemindLearningService is injected. After that, every later service instance
     * reuses this manager.
     */
    @Volatile
    var alarmManager: Any = MemoizedSentinel()

    /**
     * Returns a new builder on each call, and every build makes a separate retained component with
     * its own lifecycle. The app-level fields above stay shared across all of them.
     */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder {
        return ActivityRetainedComponentBuilderImpl()
    }

    inner class ActivityRetainedComponentBuilderImpl: ActivityRetainedComponentBuilder {
        override fun build(): ActivityRetainedComponent = ActivityRetainedComponentImpl()
    }

    override fun serviceComponentBuilder(): ServiceComponentBuilder {
        return ServiceComponentBuilderImpl()
    }

    inner class ServiceComponentBuilderImpl: ServiceComponentBuilder {
        var service: Service? = null
        /**
         * Stores the service and returns the same builder so calls can be chained. build must come
         * after this call.
         */
        override fun service(service: Service): ServiceComponentBuilder = apply { this.service = service }
        /**
         * The !! throws NullPointerException if service() was not called before build.
         */
        override fun build(): ServiceComponent = ServiceComponentImpl(service!!)
    }

    /**
     * Created on first use inside DropboxViewModelProvider.get and then shared by every activity
     * component. It is a plain volatile null check, not the sentinel pattern used for the
     * singletons.
     */
    @Volatile
    var dataRepositoryProvider: Provider<SettingsRepository>? = null

    /**
     * Each get() goes through getDataRepository, so holding this provider does not build the
     * repository. Only the first get() builds it, and later calls return the same cached instance.
     */
    inner class DataRepositoryProvider<T>(id: Int) : Provider<T> {
        @Suppress("UNCHECKED_CAST")
        override fun get(): T {
            return getDataRepository() as T
        }
    }

    inner class ServiceComponentImpl(service: Service): AppServiceComponent() {
        /**
         * Uses the same double-checked pattern as the getters below, written inline here because
         * only service injection needs an AlarmManager.
         */
        override fun injectRemindLearningService(service: RemindLearningService) {
            val component = this@AppComponent
            var alarmManager = component.alarmManager
            if (alarmManager is MemoizedSentinel) {
                // The lock is the sentinel object held in this field, so each singleton has its
                // own lock. A thread building the alarm manager does not block a thread building,
                // say, the tracker.
                synchronized(alarmManager) {
                    var current = component.alarmManager
                    // Re-reading inside the lock matters. If two threads both saw the sentinel,
                    // the second one finds the manager already stored here and skips creating
                    // another.
                    if (current is MemoizedSentinel) {
                        val context = component.getApplicationContext()
                        // The manager is resolved once and reused for every later service
                        // injection.
                        current = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                        // Dagger's reentrantCheck throws if a nested call already stored a
                        // different instance in this field while this one was being built.
                        DoubleCheck.reentrantCheck(component.alarmManager, current)
                        component.alarmManager = current
                    }
                    alarmManager = current
                }
            }
            // The cast holds on both paths: either the first read already found a manager, or the
            // locked block set one.
            service.alarmManager = alarmManager as AlarmManager
            service.dataRepository = getDataRepository()
        }
    }

    inner class ActivityRetainedComponentImpl: AppRetainedComponent() {
        /**
         * Obtained once when this retained component is built, and returned unchanged by every
         * later getActivityRetainedLifecycle call.
         */
        val retainedLifecycle = (ActivityRetainedComponentManager_Lifecycle_Factory.create() as Provider<*>).get() as ActivityRetainedLifecycle

        override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle = retainedLifecycle

        override fun activityComponentBuilder(): ActivityComponentBuilder {
            return ActivityComponentBuilderImpl()
        }

        inner class ActivityComponentBuilderImpl : ActivityComponentBuilder {
            var activity: Activity? = null
            override fun activity(activity: Activity): ActivityComponentBuilder = apply { this.activity = activity }
            override fun build(): ActivityComponent = ActivityComponentImpl(activity!!)
        }

        /**
         * One instance per activity. It keeps only the Dropbox view-model provider; every other
         * dependency comes from the outer component's singletons.
         */
        inner class ActivityComponentImpl(val activity: Activity): AppActivityComponent() {
            @Volatile
            var viewModelProvider: Provider<DropboxViewModelFactory>? = null

            @Suppress("UNCHECKED_CAST")
            fun getViewModelProviders(): Map<String, Provider<ViewModelAssistedFactory<out ViewModel>>> {
                var provider = viewModelProvider
                if (provider == null) {
                    provider = DropboxViewModelProvider<DropboxViewModelFactory>(0)
                    viewModelProvider = provider
                }
                // The key must match the ViewModel's fully qualified class name exactly. If it
                // does not, DropboxViewModel would be built by the default factory without its
                // repository provider.
                return ImmutableMap.of(
                    "net.zalrenor.app.features.dropbox.DropboxViewModel",
                    provider as Provider<ViewModelAssistedFactory<out ViewModel>>
                )
            }

            inner class FragmentComponentImpl(val fragment: Fragment): AppFragmentComponent() {
                /**
                 * Same repository, navigator and TextToSpeech singletons the activities receive,
                 * so fragment and host activity share one speech engine.
                 */
                override fun injectCardViewingFragment(fragment: CardViewingFragment) {
                    fragment.dataRepository = getDataRepository()
                    fragment.navigator = getNavigator()
                    fragment.tts = getTextToSpeech()
                }

                override fun getFragmentViewModelFactory(): Set<ViewModelProvider.Factory> {
                    val application: Application =
                        ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationModule)
                    val viewModelProviders = getViewModelProviders()
                    // Fragment arguments become the default state for saved-state ViewModels. A
                    // fragment with no arguments passes null, which the factory accepts.
                    val viewModelBundle: Bundle? = fragment.arguments
                    // Unlike the activity version, the fragment serves as both the saved-state
                    // owner and the owner handed to HiltViewModelFactory.
                    val savedStateFactory = SavedStateViewModelFactory(application, fragment, viewModelBundle)
                    return ImmutableSet.of<ViewModelProvider.Factory>(
                        HiltViewModelFactory(fragment, viewModelBundle, savedStateFactory, viewModelProviders)
                    )
                }
            }

            inner class FragmentComponentBuilderImpl: FragmentComponentBuilder {
                var fragment: Fragment? = null
                override fun fragment(fragment: Fragment): FragmentComponentBuilder = apply { this.fragment = fragment }
                /**
                 * The !! throws NullPointerException if fragment() was not called before build.
                 */
                override fun build(): FragmentComponent = FragmentComponentImpl(fragment!!)
            }

            /**
             * Supplies the assisted factory for DropboxViewModel. It passes a repository provider
             * instead of the repository itself, so the repository is built only once the factory
             * asks for it.
             */
            inner class DropboxViewModelProvider<T>(id: Int) : Provider<T> {
                @Suppress("UNCHECKED_CAST")
                override fun get(): T {
                    val component = this@AppComponent
                    var provider = component.dataRepositoryProvider
                    if (provider == null) {
                        provider = DataRepositoryProvider<SettingsRepository>(0)
                        component.dataRepositoryProvider = provider
                    }
                    // Every get() returns a new DropboxViewModelFactory, but all of them share the
                    // single dataRepositoryProvider stored on the outer component.
                    return DropboxViewModelFactory(provider) as T
                }
            }

            override fun injectSetUpdatingActivity(activity: SetUpdatingActivity) {
                // getNavigator builds the repository on a cold component, so the getDataRepository
                // call on the next line then just returns the cached instance. For example, the
                // first activity injected fills seven fields through this one call: context,
                // preferences, realm, analytics, remote config, repository and navigator.
                activity.navigator = getNavigator()
                activity.dataRepository = getDataRepository()
                activity.tracker = getAnalyticsTracker()
            }

            override fun injectGroupChooserActivity(activity: GroupChooserActivity) {
                activity.navigator = getNavigator()
                activity.dataRepository = getDataRepository()
                activity.tracker = getAnalyticsTracker()
            }

            override fun injectLeitnerBoxesActivity(activity: LeitnerBoxesActivity) {
                activity.navigator = getNavigator()
                activity.dataRepository = getDataRepository()
                activity.tracker = getAnalyticsTracker()
            }

            override fun injectCardListActivity(activity: CardListActivity) {
                activity.navigator = getNavigator()
                activity.dataRepository = getDataRepository()
                activity.tracker = getAnalyticsTracker()
                getFirebaseAnalytics()
                getPreferenceHelper()
            }

            override fun injectPremiumActivity(activity: PremiumActivity) {
                activity.navigator = getNavigator()
                activity.dataRepository = getDataRepository()
                activity.tracker = getAnalyticsTracker()
            }

            override fun inject(activity: IxdeRexActivity) {
                activity.navigator = getNavigator()
                activity.dataRepository = getDataRepository()
                activity.tracker = getAnalyticsTracker()
                // This activity also receives the preference helper and Firebase Analytics
                // singletons, on top of the navigator, repository and tracker that every activity
                // here gets.
                activity.preferenceHelper = getPreferenceHelper()
                activity.firebaseAnalytics = getFirebaseAnalytics()
            }

            override fun injectSetChooserActivity(activity: SetChooserActivity) {
                activity.navigator = getNavigator()
                activity.dataRepository = getDataRepository()
                activity.tracker = getAnalyticsTracker()
            }

            override fun inject(activity: AppSettingsActivity) {
                activity.navigator = getNavigator()
                activity.dataRepository = getDataRepository()
                activity.tracker = getAnalyticsTracker()
                // The settings helper is built at most once per component, from the application
                // context and the preference helper. It uses the same sentinel lock as the
                // getters.
                val component = this@AppComponent
                val settingsHelper = component.settingsHelper
                if (settingsHelper is MemoizedSentinel) {
                    synchronized(settingsHelper) {
                        var current = component.settingsHelper
                        if (current is MemoizedSentinel) {
                            val context = component.getApplicationContext()
                            val preferenceHelper = component.getPreferenceHelper()
                            current = SettingsHelper(context, preferenceHelper)
                            DoubleCheck.reentrantCheck(component.settingsHelper, current)
                            component.settingsHelper = current
                        }
                    }
                }
                activity.preferenceHelper = getPreferenceHelper()
            }

            override fun inject(activity: DropboxActivity) {
                activity.navigator = getNavigator()
                activity.dataRepository = getDataRepository()
                activity.tracker = getAnalyticsTracker()
                // This is the same Realm object the repository holds, so it is bound to whichever
                // thread first opened it.
                activity.realm = getRealmInstance()
                val component = this@AppComponent
                // RealmBackuper wraps the same cached Realm and context. It is built once and
                // reused by every later DropboxActivity.
                var dataSource = component.realmBackuper
                if (dataSource is MemoizedSentinel) {
                    synchronized(dataSource) {
                        var current = component.realmBackuper
                        if (current is MemoizedSentinel) {
                            val context = component.getApplicationContext()
                            val realm = component.getRealmInstance()
                            current = RealmBackuper(context, realm)
                            DoubleCheck.reentrantCheck(component.realmBackuper, current)
                            component.realmBackuper = current
                        }
                        dataSource = current
                    }
                }
                // The cast holds because the locked block replaced the sentinel before this point,
                // or the first read already found a backuper.
                activity.realmBackuper = dataSource as RealmBackuper
            }

            override fun injectCardViewingActivity(activity: CardViewingActivity) {
                activity.navigator = getNavigator()
                activity.dataRepository = getDataRepository()
                activity.tracker = getAnalyticsTracker()
                getFirebaseAnalytics()
                getPreferenceHelper()
                // All activities and the fragment share one TextToSpeech object, so settings
                // applied through it affect them all.
                activity.tts = getTextToSpeech()
            }

            override fun injectActivity(activity: CardReviewDefinitionActivity) {
                activity.navigator = getNavigator()
                activity.dataRepository = getDataRepository()
                activity.tracker = getAnalyticsTracker()
                getFirebaseAnalytics()
                getPreferenceHelper()
                // The three review activities (definition, writing, basic) receive the same
                // LeitnerHelper, which is built on the shared repository.
                activity.leitnerHelper = getLeitnerHelper()
                activity.tts = getTextToSpeech()
            }

            override fun injectSetListActivity(activity: SetListActivity) {
                activity.navigator = getNavigator()
                activity.dataRepository = getDataRepository()
                activity.tracker = getAnalyticsTracker()
                getFirebaseAnalytics()
                getPreferenceHelper()
            }

            override fun injectSetAddingActivity(activity: SetAddingActivity) {
                activity.navigator = getNavigator()
                activity.dataRepository = getDataRepository()
                activity.tracker = getAnalyticsTracker()
            }

            override fun injectAboutActivity(activity: AboutActivity) {
                activity.navigator = getNavigator()
                activity.dataRepository = getDataRepository()
                activity.tracker = getAnalyticsTracker()
            }

            /**
             * Activity counterpart of getFragmentViewModelFactory. It returns a single factory
             * that routes DropboxViewModel through the assisted map and every other ViewModel
             * through the saved-state factory.
             */
            override fun getActivityViewModelFactory(): Set<ViewModelProvider.Factory> {
                val application: Application =
                    ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationModule)
                val viewModelProviders = getViewModelProviders()
                // Throws ClassCastException if the injected activity is not a ComponentActivity,
                // because both factories need a saved-state owner.
                val componentActivity = activity as ComponentActivity
                // Intent extras become the default saved state. The result is null when there is
                // no intent, and also when the intent carries no extras.
                val viewModelBundle: Bundle? = if (activity.intent != null) activity.intent.extras else null
                val savedStateFactory = SavedStateViewModelFactory(application, componentActivity, viewModelBundle)
                return ImmutableSet.of<ViewModelProvider.Factory>(
                    HiltViewModelFactory(componentActivity, viewModelBundle, savedStateFactory, viewModelProviders)
                )
            }

            override fun injectActivity(activity: CardReviewWritingActivity) {
                activity.navigator = getNavigator()
                activity.dataRepository = getDataRepository()
                activity.tracker = getAnalyticsTracker()
                getFirebaseAnalytics()
                getPreferenceHelper()
                activity.leitnerHelper = getLeitnerHelper()
                activity.tts = getTextToSpeech()
            }

            override fun injectCardReviewBasicActivity(activity: CardReviewBasicActivity) {
                activity.navigator = getNavigator()
                activity.dataRepository = getDataRepository()
                activity.tracker = getAnalyticsTracker()
                getFirebaseAnalytics()
                getPreferenceHelper()
                activity.leitnerHelper = getLeitnerHelper()
                activity.tts = getTextToSpeech()
            }

            override fun injectCardUpdatingActivity(activity: CardUpdatingActivity) {
                activity.navigator = getNavigator()
                activity.dataRepository = getDataRepository()
                activity.tracker = getAnalyticsTracker()
            }

            override fun inject(activity: GroupUpdatingActivity) {
                activity.navigator = getNavigator()
                activity.dataRepository = getDataRepository()
                activity.tracker = getAnalyticsTracker()
            }

            override fun injectCardReviewResultActivity(activity: CardReviewResultActivity) {
                activity.navigator = getNavigator()
                activity.dataRepository = getDataRepository()
                activity.tracker = getAnalyticsTracker()
            }

            override fun injectFaqActivity(activity: FAQActivity) {
                activity.navigator = getNavigator()
                activity.dataRepository = getDataRepository()
                activity.tracker = getAnalyticsTracker()
            }

            override fun fragmentComponentBuilder(): FragmentComponentBuilder {
                return FragmentComponentBuilderImpl()
            }

            override fun injectGroupListActivity(activity: GroupListActivity) {
                activity.navigator = getNavigator()
                activity.dataRepository = getDataRepository()
                activity.tracker = getAnalyticsTracker()
                activity.firebaseAnalytics = getFirebaseAnalytics()
                getPreferenceHelper()
                // Remote config is the same instance the repository was built with, so values
                // fetched here are visible through the repository too.
                activity.remoteConfig = getFirebaseRemoteConfig()
                val component = this@AppComponent
                // FirebaseAuth is cached here the first time GroupListActivity is injected, so
                // later injections reuse that instance.
                var firebaseAuth = component.firebaseAuth
                if (firebaseAuth is MemoizedSentinel) {
                    synchronized(firebaseAuth) {
                        var current = component.firebaseAuth
                        if (current is MemoizedSentinel) {
                            // getInstance returns the auth object for the default Firebase app, so
                            // Firebase must be initialised before this line runs.
                            current = FirebaseAuth.getInstance()
                            DoubleCheck.reentrantCheck(component.firebaseAuth, current)
                            component.firebaseAuth = current
                        }
                        firebaseAuth = current
                    }
                }
                activity.firebaseAuth = firebaseAuth as FirebaseAuth
                activity.tts = getTextToSpeech()
            }

            override fun injectGroupAddingActivity(activity: GroupAddingActivity) {
                activity.navigator = getNavigator()
                activity.dataRepository = getDataRepository()
                activity.tracker = getAnalyticsTracker()
            }

            override fun injectHow2PlayActivity(activity: How2PlayActivity) {
            }
        }
    }

    /**
     * Called at the root, not through a service or activity component. The NotificationManager is
     * cached, but each receiver gets its own Notificator.
     */
    override fun injectReminderAlarmReceiver(receiver: ReminderAlarmReceiver) {
        val context = getApplicationContext()
        var notificationManager = this.notificationManager
        if (notificationManager is MemoizedSentinel) {
            synchronized(notificationManager) {
                var current = this.notificationManager
                if (current is MemoizedSentinel) {
                    val systemContext = getApplicationContext()
                    current = systemContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    DoubleCheck.reentrantCheck(this.notificationManager, current)
                    this.notificationManager = current
                }
                notificationManager = current
            }
        }
        // A new Notificator is made on every injection, always around the same cached
        // NotificationManager.
        receiver.notificator = Notificator(context, notificationManager as NotificationManager)
    }

    /**
     * The repository and the TextToSpeech engine are built here when the Application is injected,
     * so the first activity normally finds them already cached.
     */
    override fun inject(application: AFMApplication) {
        val preferenceStore = this.preferenceStore
        if (preferenceStore is MemoizedSentinel) {
            synchronized(preferenceStore) {
                var current = this.preferenceStore
                if (current is MemoizedSentinel) {
                    val context = getApplicationContext()
                    val preferenceHelper = getPreferenceHelper()
                    // The store reads the preference helper's SharedPreferences, so it sees the
                    // same values as the helper itself.
                    current = PreferenceStore(preferenceHelper.sharedPreferences)
                    DoubleCheck.reentrantCheck(this.preferenceStore, current)
                    this.preferenceStore = current
                }
            }
        }
        application.dataRepository = getDataRepository()
        // Creating TextToSpeech starts binding the engine asynchronously, and the result reaches
        // TtsInitListener later. Calling this at startup gives the engine time to be ready before
        // the first card is shown.
        getTextToSpeech()
    }

    /**
     * Navigator is built on the repository singleton, so the first call also builds the
     * whole repository graph behind it.
     */
    fun getNavigator(): Navigator {
        // Double-checked read. For example, if threads A and B both see the sentinel, A takes the
        // lock and stores a Navigator. B then takes the lock, re-reads a real Navigator on the
        // next check and returns it without building a second one.
        var navigator = this.navigator
        if (navigator is MemoizedSentinel) {
            synchronized(navigator) {
                var current = this.navigator
                if (current is MemoizedSentinel) {
                    val dataRepository = getDataRepository()
                    current = Navigator(dataRepository)
                    DoubleCheck.reentrantCheck(this.navigator, current)
                    this.navigator = current
                }
                navigator = current
            }
        }
        return navigator as Navigator
    }

    /**
     * Builds the tracker from the application context and the Firebase Analytics singleton, so the
     * first call may also create the analytics instance.
     */
    fun getAnalyticsTracker(): AnalyticsTracker {
        var tracker = this.tracker
        if (tracker is MemoizedSentinel) {
            synchronized(tracker) {
                var current = this.tracker
                if (current is MemoizedSentinel) {
                    val context = getApplicationContext()
                    val firebaseAnalytics = getFirebaseAnalytics()
                    current = AnalyticsTracker(context, firebaseAnalytics)
                    DoubleCheck.reentrantCheck(this.tracker, current)
                    this.tracker = current
                }
                tracker = current
            }
        }
        return tracker as AnalyticsTracker
    }

    /**
     * Builds LeitnerHelper on the repository singleton, so calling this on a cold component also
     * builds the repository and everything it needs.
     */
    fun getLeitnerHelper(): LeitnerHelper {
        var leitnerHelper = this.leitnerHelper
        if (leitnerHelper is MemoizedSentinel) {
            synchronized(leitnerHelper) {
                var current = this.leitnerHelper
                if (current is MemoizedSentinel) {
                    val dataRepository = getDataRepository()
                    current = LeitnerHelper(dataRepository)
                    DoubleCheck.reentrantCheck(this.leitnerHelper, current)
                    this.leitnerHelper = current
                }
                leitnerHelper = current
            }
        }
        return leitnerHelper as LeitnerHelper
    }

    /**
     * Caches the Application that ApplicationContextModule holds. Every system-service lookup
     * above goes through this context, never through an activity context.
     */
    fun getApplicationContext(): Context {
        var context = this.context
        if (context is MemoizedSentinel) {
            synchronized(context) {
                var current = this.context
                if (current is MemoizedSentinel) {
                    current = ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationModule)
                    DoubleCheck.reentrantCheck(this.context, current)
                    this.context = current
                }
                context = current
            }
        }
        return context as Context
    }

    /**
     * This build order fixes the singleton graph: context, preferences, Realm, analytics and
     * remote config all exist before the repository. Nothing constructed here may call back into
     * getDataRepository, getTextToSpeech, getNavigator or getLeitnerHelper. The field
     * stays a sentinel until the constructor returns, so such a cycle would recurse without end
     * before reentrantCheck is reached.
     */
    fun getDataRepository(): SettingsRepository {
        var repository = this.repository
        if (repository is MemoizedSentinel) {
            synchronized(repository) {
                var current = this.repository
                if (current is MemoizedSentinel) {
                    val context = getApplicationContext()
                    val preferenceHelper = getPreferenceHelper()
                    val realm = getRealmInstance()
                    getFirebaseAnalytics()
                    val remoteConfig = getFirebaseRemoteConfig()
                    current = SettingsRepository(context, preferenceHelper, realm, remoteConfig)
                    DoubleCheck.reentrantCheck(this.repository, current)
                    this.repository = current
                }
                repository = current
            }
        }
        return repository as SettingsRepository
    }

    /**
     * FirebaseAnalytics.getInstance is given the application context, never an activity context,
     * so the cached instance does not keep an activity alive.
     */
    fun getFirebaseAnalytics(): FirebaseAnalytics {
        var analytics = this.analytics
        if (analytics is MemoizedSentinel) {
            synchronized(analytics) {
                var current = this.analytics
                if (current is MemoizedSentinel) {
                    val context = getApplicationContext()
                    current = FirebaseAnalytics.getInstance(context)
                    DoubleCheck.reentrantCheck(this.analytics, current)
                    this.analytics = current
                }
                analytics = current
            }
        }
        return analytics as FirebaseAnalytics
    }

    /**
     * The remote config comes from a static factory call without the realmModule instance, and
     * does not depend on any other singleton here.
     */
    fun getFirebaseRemoteConfig(): FirebaseRemoteConfig {
        var remoteConfig = this.remoteConfig
        if (remoteConfig is MemoizedSentinel) {
            synchronized(remoteConfig) {
                var current = this.remoteConfig
                if (current is MemoizedSentinel) {
                    current = RealmModuleFactory.provideRemoteConfig()
                    DoubleCheck.reentrantCheck(this.remoteConfig, current)
                    this.remoteConfig = current
                }
                remoteConfig = current
            }
        }
        return remoteConfig as FirebaseRemoteConfig
    }

    /**
     * Takes the Application straight from the module instead of calling getApplicationContext, so
     * building the preferences does not fill the context field.
     */
    fun getPreferenceHelper(): PreferenceHelper {
        var preferences = this.preferences
        if (preferences is MemoizedSentinel) {
            synchronized(preferences) {
                var current = this.preferences
                if (current is MemoizedSentinel) {
                    val application: Application =
                        ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationModule)
                    current = PreferenceHelper(application)
                    DoubleCheck.reentrantCheck(this.preferences, current)
                    this.preferences = current
                }
                preferences = current
            }
        }
        return preferences as PreferenceHelper
    }

    /**
     * A Realm instance is confined to the thread that opened it. This single cached instance is
     * opened on whichever thread calls first. It is then shared by the repository,
     * RealmBackuper and DropboxActivity.
     */
    fun getRealmInstance(): Realm {
        var realm = this.realm
        if (realm is MemoizedSentinel) {
            synchronized(realm) {
                var current = this.realm
                if (current is MemoizedSentinel) {
                    // The Realm is opened with the realm module's configuration and the
                    // application context. Whatever thread calls here first becomes the thread
                    // this shared instance belongs to.
                    current = RealmModuleFactory.provideRealm(realmModule, getApplicationContext())
                    DoubleCheck.reentrantCheck(this.realm, current)
                    this.realm = current
                }
                realm = current
            }
        }
        return realm as Realm
    }

    /**
     * TextToSpeech depends on the repository, so a cold call here builds the full repository graph
     * before the engine is created.
     */
    fun getTextToSpeech(): TextToSpeech {
        var tts = this.tts
        if (tts is MemoizedSentinel) {
            synchronized(tts) {
                var current = this.tts
                if (current is MemoizedSentinel) {
                    val context = getApplicationContext()
                    val dataRepository = getDataRepository()
                    // The listener gets the repository so it can use stored settings once the
                    // engine reports that initialisation has finished.
                    current = TextToSpeech(context, TtsInitListener(dataRepository))
                    DoubleCheck.reentrantCheck(this.tts, current)
                    this.tts = current
                }
                tts = current
            }
        }
        return tts as TextToSpeech
    }

    companion object {
        // The constructor is private, as for a generated component: the application builds it here.
        @JvmStatic
        fun create(application: Application): AppComponent =
            AppComponent(ApplicationContextModule(application), RealmModule(), SystemModule())
    }

}

package net.zalrenor.app;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.RemoteException;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.f0_2;
import com.google.android.gms.internal.ads.zzbex;
import com.google.android.gms.internal.ads.zzbhv;
import com.google.android.gms.internal.ads.zzbip;
import com.google.android.gms.internal.ads.zzbjf;
import com.google.android.gms.internal.ads.zzbjn;
import com.google.android.gms.internal.ads.zzbva;
import com.google.android.gms.internal.ads.zzbve;
import com.google.android.gms.internal.ads.zzcgl;
import com.google.android.gms.internal.ads.zzcgs;
import com.jakewharton.processphoenix.ProcessPhoenix;

import data.SettingsRepository;

import callbacks.InitializationCompleteRunnable;

import java.io.File;
import java.util.List;
import java.util.Set;

import net.zalrenor.app.utils.AppOpenManager;

import adsupport.UnavailableInitializationStatus;

import scope.ApplicationScope;

import ads.InterstitialAdManager;

import app.di.InjectedApplication;

import kotlin.jvm.internal.Intrinsics;

public final class AFMApplication extends InjectedApplication {

    public SettingsRepository dataRepository;

    @Override
    public void attachBaseContext(Context base) {
        Intrinsics.i(base, "base");
        super.attachBaseContext(base);
        Set<File> installedApks = MultiDex.a;
        Log.i("MultiDex", "Installing application");
        // When MultiDex.b_4 is set, only a log line is written. Otherwise the secondary dex files
        // are installed here, before any later startup work.
        if (MultiDex.b_4) {
            Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.");
        } else {
            try {
                ApplicationInfo applicationInfo;
                try {
                    applicationInfo = getApplicationInfo();
                } catch (RuntimeException e) {
                    Log.w("MultiDex",
                            "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                            e);
                    applicationInfo = null;
                }
                // With no ApplicationInfo, which the log treats as a test context, installation is
                // skipped rather than failing.
                if (applicationInfo == null) {
                    Log.i("MultiDex",
                            "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
                    return;
                }
                MultiDex.c(this, new File(applicationInfo.sourceDir), new File(applicationInfo.dataDir),
                        "secondary-dexes", "", true);
            } catch (Exception e) {
                Log.e("MultiDex", "MultiDex installation failure", e);
                // Any installation failure aborts startup. The new RuntimeException carries only
                // the original message, not the exception itself.
                throw new RuntimeException("MultiDex installation failed (" + e.getMessage() + ").");
            }
            Log.i("MultiDex", "install done");
        }
    }

    @Override
    public void onCreate() {
        int phoenixMarker = ProcessPhoenix.a;
        // Skip initialization when running in the ":phoenix" process
        int myPid = android.os.Process.myPid();
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager) getSystemService("activity"))
                .getRunningAppProcesses();
        // Stays false when the process list is null or has no matching entry, so normal startup
        // continues.
        boolean isPhoenixProcess = false;
        if (runningAppProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
                if (info.pid == myPid && info.processName.endsWith(":phoenix")) {
                    isPhoenixProcess = true;
                    break;
                }
            }
        }
        // Returns before super.onCreate(), so a ":phoenix" process runs none of the app or ads
        // setup below.
        if (isPhoenixProcess) {
            return;
        }

        super.onCreate();

        AdsInitializationListener listener = AdsInitializationListener.INSTANCE;
        zzbhv settingManager = zzbhv.a();
        // If settingManager.d is already set, the listener is only queued. If settingManager.e is
        // set, settingManager.c() runs instead. Otherwise d is set before any work starts, so a
        // repeat call takes the first branch.
        synchronized (settingManager.b) {
            if (settingManager.d) {
                zzbhv.a().a.add(listener);
            } else if (settingManager.e) {
                settingManager.c();
            } else {
                settingManager.d = true;
                zzbhv.a().a.add(listener);
                try {
                    // Creates the zzbva instance on first use and reuses it afterwards.
                    if (zzbva.b == null) {
                        zzbva.b = new zzbva();
                    }
                    zzbva.b.a(this, null);
                    settingManager.d(this);
                    settingManager.c.X3(new f0_2(settingManager));
                    settingManager.c.L4(new zzbve());
                    settingManager.c.e();
                    settingManager.c.P2(null, new ObjectWrapper<>(null));
                    RequestConfiguration requestConfiguration = settingManager.f;
                    // The request configuration is sent only when a or b differs from -1.
                    if (requestConfiguration.a != -1 || requestConfiguration.b != -1) {
                        try {
                            settingManager.c.S4(new zzbip(requestConfiguration));
                        } catch (RemoteException e) {
                            zzcgs.d("Unable to set request configuration parcel.", e);
                        }
                    }
                    zzbjn.a(this);
                    zzbjf<Boolean> flag = zzbjn.i3;
                    // When flag i3 is off and settingManager.b() does not end in "0", the status
                    // is marked unavailable. The listener is still notified through the posted
                    // runnable.
                    if (!zzbex.d.c.a(flag).booleanValue() && !settingManager.b().endsWith("0")) {
                        zzcgs.c("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        settingManager.g = new UnavailableInitializationStatus<>(settingManager);
                        zzcgl.b.post(new InitializationCompleteRunnable(settingManager, listener));
                    }
                } catch (RemoteException e) {
                    zzcgs.g("MobileAdsSettingManager initialization failed", e);
                }
            }
        }

        new AppOpenManager(this, dataRepository);

        ApplicationScope scope = ApplicationScope.INSTANCE;
        // Builds the InterstitialAdManager only if none exists, so a later onCreate keeps the
        // first instance.
        if (InterstitialAdManager.instance == null) {
            InterstitialAdManager.instance = new InterstitialAdManager(this, scope, dataRepository);
        }
    }
}

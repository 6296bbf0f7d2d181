/*
 * Shows a how-to-play slideshow built on AppIntro custom-layout slides. Its context, application
 * context and resources are all routed through one LocaleDelegate so text follows the delegate's
 * locale. The boolean intent extra "extra_allow_skip" sets both skip and back behaviour, and it
 * decides whether an extra first slide is added. Done or skip closes the screen, and each resume
 * posts a locale check to the main thread.
 */
package net.zalrenor.app.features.howitworks;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import injection.BaseHow2PlayActivity;

import com.github.appintro.AppIntroCustomLayoutFragment;

import localization.LocaleCheckRunnable;
import localization.LocaleDelegate;
import localization.LocaleListener;
import localization.LocaleUtils;

import net.zalrenor.flashcardmaker.R;

public final class How2PlayActivity extends BaseHow2PlayActivity implements LocaleListener {
   public final LocaleDelegate localeHelper;

   public How2PlayActivity() {
      this.localeHelper = new LocaleDelegate(this);
   }

   @Override
   public void attachBaseContext(Context newBase) {
      // The override configuration is applied before super.attachBaseContext, so it is set before
      // the activity builds its resources.
      this.applyOverrideConfiguration(this.localeHelper.createOverrideConfiguration(newBase));
      super.attachBaseContext(newBase);
   }

   @Override
   public Context getApplicationContext() {
      LocaleDelegate helper = this.localeHelper;
      Context applicationContext = super.getApplicationContext();
      // Wrapping the application context keeps lookups made through it on the delegate's locale as
      // well.
      return helper.wrapContext(applicationContext);
   }

   @Override
   public Resources getResources() {
      LocaleDelegate helper = this.localeHelper;
      Resources resources = super.getResources();
      // Resources are updated to helper.locale on every call, not cached here.
      return LocaleUtils.updateResources(helper.locale, resources);
   }

   /**
    * No work is needed before or after a locale change; the activity only registers as a listener.
    */
   @Override
   public void onBeforeLocaleChanged() {
   }

   @Override
   public void onAfterLocaleChanged() {
   }

   @Override
   public void onCreate(Bundle bundle) {
      this.localeHelper.listeners.add(this);
      this.localeHelper.onCreate();
      super.onCreate(bundle);
      // The two reads use opposite defaults. When the extra is absent, back is not locked (!true)
      // and skip is disabled (false). When it is false, back is locked and skip is off. When it is
      // true, back is free and skip is on.
      this.setSystemBackButtonLocked(!this.getIntent().getBooleanExtra("extra_allow_skip", true));
      this.setSkipButtonEnabled(this.getIntent().getBooleanExtra("extra_allow_skip", false));
      // With skip disabled, slide layout_h2p_0 comes first, which gives seven slides instead of
      // six.
      if (!this.isSkipButtonEnabled()) {
         AppIntroCustomLayoutFragment.Companion companion = AppIntroCustomLayoutFragment.Companion;
         this.addSlide(companion.newInstance(R.layout.layout_h2p_0));
      }

      AppIntroCustomLayoutFragment.Companion companion = AppIntroCustomLayoutFragment.Companion;
      this.addSlide(companion.newInstance(R.layout.layout_h2p_1));
      this.addSlide(companion.newInstance(R.layout.layout_h2p_2));
      this.addSlide(companion.newInstance(R.layout.layout_h2p_3));
      this.addSlide(companion.newInstance(R.layout.layout_h2p_4));
      this.addSlide(companion.newInstance(R.layout.layout_h2p_5));
      this.addSlide(companion.newInstance(R.layout.layout_h2p_6));
   }

   @Override
   public void onDonePressed(Fragment fragment) {
      super.onDonePressed(fragment);
      // Closes the activity once AppIntro has handled the last slide.
      this.finish();
   }

   @Override
   public void onResume() {
      super.onResume();
      LocaleDelegate helper = this.localeHelper;
      // Posting to the main looper runs the locale check after onResume returns, on a later pass
      // of the message loop.
      new Handler(Looper.getMainLooper()).post(new LocaleCheckRunnable(helper, this));
   }

   @Override
   public void onSkipPressed(Fragment fragment) {
      super.onSkipPressed(fragment);
      // Skipping ends the activity the same way as finishing the slides.
      this.finish();
   }
}

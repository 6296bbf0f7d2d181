/*
 * About screen that shows the app version and opens an external page, the FAQ screen, an email
 * composer and a licence dialog. getLayoutId, initViews and initListeners override
 * BaseAboutActivity. The @BindView fields and four click handlers are wired by
 * AboutActivity_ViewBinding. The toolbar and fan-page listeners are set in initViews instead, so
 * that method needs the bound fields to be non-null when it runs.
 */
package net.zalrenor.app.features.about;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import injection.BaseAboutActivity;

import de.psdev.licensesdialog.LicensesDialog;
import de.psdev.licensesdialog.licenses.ApacheSoftwareLicense20;
import de.psdev.licensesdialog.model.Notice;
import de.psdev.licensesdialog.model.Notices;

import net.zalrenor.app.features.faq.FAQActivity;
import net.zalrenor.flashcardmaker.R;

public final class AboutActivity extends BaseAboutActivity {

  /**
   * Filled by AboutActivity_ViewBinding from R.id.toolbar and set back to null by its unbind, as
   * are the other two bound fields.
   */
  @BindView(R.id.toolbar)
  public Toolbar toolbar;

  @BindView(R.id.tvVersion)
  public TextView tvVersion;

  @BindView(R.id.tvFanPage)
  public TextView tvFanpage;

  @Override
  public int getLayoutId() {
    return R.layout.activity_about;
  }

  @Override
  public void initViews() {
    // The version shown is a fixed string formatted into R.string.about_version, not a value read
    // from the installed package.
    tvVersion.setText(getString(R.string.about_version, "1.7.5.1151"));
    // The navigation icon closes the screen by finishing the activity.
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        finish();
      }
    });
    tvFanpage.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        // An ACTION_VIEW intent with the URL from R.string.fb_page lets the system pick which app
        // opens the page.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(getString(R.string.fb_page)));
        startActivity(intent);
      }
    });
  }

  /**
   * Left empty because every listener is set either in initViews or by the view binding.
   */
  @Override
  public void initListeners() {
  }

  /**
   * Bound to R.id.tvPlayStore by the view binding. The URL is the clicked view's tag, so the
   * layout must set a tag on that view, because a null tag makes toString throw.
   */
  @OnClick
  public final void onCredit(View view) {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(Uri.parse(view.getTag().toString()));
    startActivity(intent);
  }

  @OnClick
  public final void composeEmail() {
    try {
      // The mailto: selector limits the chooser to email apps. The ACTION_SEND intent carries the
      // recipient, subject and body extras that those apps fill in.
      Intent emailSelectorIntent = new Intent(Intent.ACTION_SENDTO);
      emailSelectorIntent.setData(Uri.parse("mailto:"));

      final Intent emailIntent = new Intent(Intent.ACTION_SEND);
      emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{
        "support@app.example"
      });
      emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.email_subject));
      emailIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.email_body));

      emailIntent.setSelector(emailSelectorIntent);

      // Any exception thrown while building or starting the chooser is caught, and its message is
      // shown as a short toast instead of ending the activity.
      startActivity(Intent.createChooser(emailIntent, "Send email..."));
    } catch (Exception ex) {
      Toast.makeText(AboutActivity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
    }
  }

  @OnClick
  public final void onFaq() {
    // Opens FAQActivity with an explicit intent, so no other app can answer it.
    Intent intent = new Intent(this, FAQActivity.class);
    startActivity(intent);
  }

  @OnClick
  public final void onLicenses() {
    // Each library notice is added to the Notices list; listing another library means adding another
    // entry here.
    Notices notices = new Notices();
    notices.addNotice(new Notice("Butter Knife",
        "https://github.com/JakeWharton/butterknife",
        "Jake Wharton",
        new ApacheSoftwareLicense20()
    ));

    notices.addNotice(new Notice("App Intro",
        "https://github.com/AppIntro/AppIntro/blob/master/LICENSE",
        "AppIntro",
        new ApacheSoftwareLicense20()
    ));

    notices.addNotice(new Notice("Color Picker",
        "https://github.com/QuadFlask/colorpicker",
        "QuadFlask",
        new ApacheSoftwareLicense20()
    ));

    notices.addNotice(new Notice("Material Dialogs",
        "https://github.com/afollestad/material-dialogs",
        "Afollestad",
        new ApacheSoftwareLicense20()
    ));

    notices.addNotice(new Notice("Glide",
        "http://bumptech.github.io/glide/",
        "Bumptech",
        new ApacheSoftwareLicense20()
    ));

    String title = getString(R.string.notices_title);
    String close = getString(R.string.notices_close);
    String noticesCss = getString(R.string.notices_default_style);
    // The dialog shows short notices only, because full licence text is turned off, and it adds
    // the app's own licence. Its CSS, title and close label come from string resources read just
    // above.
    new LicensesDialog.Builder(this).setNotices(notices).setShowFullLicenseText(false).setIncludeOwnLicense(true)
        .setNoticesCssStyle(noticesCss).setTitle(title).setCloseText(close).build().show();
  }
}

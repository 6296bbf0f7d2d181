package net.zalrenor.app.features.about;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import ff.b_2;

import net.zalrenor.app.features.faq.FAQActivity;
import net.zalrenor.flashcardmaker.R;

/**
 * About screen: version, fan page link, credits, feedback email, FAQ and license notices.
 */
public final class AboutActivity extends b_2 {

  @BindView
  public Toolbar toolbar;

  @BindView
  public TextView tvVersion;

  @BindView
  public TextView tvFanpage;

  @Override
  public int n() {
    return R.layout.activity_about;
  }

  /**
   * The version shown is a fixed literal, so it only changes when this string is edited.
   */
  @Override
  public void r() {
    tvVersion.setText(getString(R.string.about_version, "1.7.5.1151"));
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        finish();
      }
    });
    tvFanpage.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(getString(R.string.fb_page)));
        startActivity(intent);
      }
    });
  }

  @Override
  public void t() {
  }

  /**
   * The URI comes from the clicked view's tag, so that view must carry a tag. A null tag makes
   * toString() throw NullPointerException.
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
      // The bare mailto: selector limits the chooser to email apps. The ACTION_SEND intent still
      // carries recipient, subject and body as extras.
      Intent emailSelectorIntent = new Intent(Intent.ACTION_SENDTO);
      emailSelectorIntent.setData(Uri.parse("mailto:"));

      final Intent emailIntent = new Intent(Intent.ACTION_SEND);
      emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{
        "support@app.example"
      });
      emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.email_subject));
      emailIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.email_body));

      emailIntent.setSelector(emailSelectorIntent);

      startActivity(Intent.createChooser(emailIntent, "Send email..."));
    } catch (Exception ex) {
      Toast.makeText(AboutActivity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
    }
  }

  @OnClick
  public final void onFaq() {
    Intent intent = new Intent(this, FAQActivity.class);
    startActivity(intent);
  }

  @OnClick
  public final void onLicenses() {
    // Each library notice is appended to notices.a; listing another library means adding another
    // entry here.
    kc.b_2 notices = new kc.b_2();
    notices.a.add(new kc.a_2("Butter Knife",
        "https://github.com/JakeWharton/butterknife",
        "Jake Wharton",
        new jc.a_2()
    ));

    notices.a.add(new kc.a_2("App Intro",
        "https://github.com/AppIntro/AppIntro/blob/master/LICENSE",
        "AppIntro",
        new jc.a_2()
    ));

    notices.a.add(new kc.a_2("Color Picker",
        "https://github.com/QuadFlask/colorpicker",
        "QuadFlask",
        new jc.a_2()
    ));

    notices.a.add(new kc.a_2("Material Dialogs",
        "https://github.com/afollestad/material-dialogs",
        "Afollestad",
        new jc.a_2()
    ));

    notices.a.add(new kc.a_2("Glide",
        "http://bumptech.github.io/glide/",
        "Bumptech",
        new jc.a_2()
    ));

    String title = getString(R.string.notices_title);
    String close = getString(R.string.notices_close);
    // Builds the dialog content from the notices and the default style string. The dialog then
    // shows it with the title and close label.
    String noticesCss = de.psdev.licensesdialog.a_2.a_3.a(this, notices, false, true, getString(R.string.notices_default_style));
    new de.psdev.licensesdialog.a_2(this, noticesCss, title, close, 0, 0, null).a().show();
  }
}

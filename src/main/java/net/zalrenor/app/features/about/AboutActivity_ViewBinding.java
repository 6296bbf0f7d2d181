package net.zalrenor.app.features.about;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import i2.b_2;
import i2.c_2;

import net.zalrenor.flashcardmaker.R;

/**
 * Attaches the activity's fields and click handlers to views found under the given root view.
 */
public final class AboutActivity_ViewBinding implements Unbinder {
  public AboutActivity_ViewBinding(final AboutActivity target, View view) {
    target.toolbar = c_2.a(c_2.b(view, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvVersion = c_2.a(c_2.b(view, R.id.tvVersion, "field 'tvVersion'"), R.id.tvVersion, "field 'tvVersion'", TextView.class);
    // The field is tvFanpage but the view id is tvFanPage; both are used as spelled.
    target.tvFanpage = c_2.a(c_2.b(view, R.id.tvFanPage, "field 'tvFanpage'"), R.id.tvFanPage, "field 'tvFanpage'", TextView.class);

    onFaqView = c_2.b(view, R.id.tvFaq, "method 'onFaq'");
    onFaqView.setOnClickListener(new b_2() {
      @Override
      public void a(View view) {
        target.onFaq();
      }
    });

    // The tvPlayStore view fires onCredit, which opens that view's tag as a link. That view
    // therefore needs a tag holding a URI.
    onCreditView = c_2.b(view, R.id.tvPlayStore, "method 'onCredit'");
    onCreditView.setOnClickListener(new b_2() {
      @Override
      public void a(View view) {
        // Passes the clicked view, not the root, so onCredit reads the right tag.
        target.onCredit(view);
      }
    });

    onLicensesView = c_2.b(view, R.id.tvLicenses, "method 'onLicenses'");
    onLicensesView.setOnClickListener(new b_2() {
      @Override
      public void a(View view) {
        target.onLicenses();
      }
    });

    composeEmailView = c_2.b(view, R.id.tvFeedback, "method 'composeEmail'");
    composeEmailView.setOnClickListener(new b_2() {
      @Override
      public void a(View view) {
        target.composeEmail();
      }
    });
  }

    public View onFaqView;

    public View onCreditView;

    public View onLicensesView;

    public View composeEmailView;
}

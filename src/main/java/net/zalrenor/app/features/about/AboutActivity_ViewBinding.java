/*
 * Butter Knife binding for AboutActivity. The constructor finds and casts three views into the
 * activity's fields, then attaches debouncing click listeners that call onFaq, onCredit,
 * onLicenses and composeEmail. It keeps the target and the four clicked views so that unbind can
 * detach every listener and null every reference. unbind may be called only once.
 */
package net.zalrenor.app.features.about;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.zalrenor.flashcardmaker.R;

public final class AboutActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses a null value to detect a second call.
   */
  public AboutActivity target;

  public AboutActivity_ViewBinding(final AboutActivity target, View view) {
    this.target = target;
    // findRequiredView throws if the id is missing from the layout, and castView throws if the
    // view has another type. The quoted strings name the field in those error messages.
    target.toolbar = Utils.castView(Utils.findRequiredView(view, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvVersion = Utils.castView(Utils.findRequiredView(view, R.id.tvVersion, "field 'tvVersion'"), R.id.tvVersion, "field 'tvVersion'", TextView.class);
    target.tvFanpage = Utils.castView(Utils.findRequiredView(view, R.id.tvFanPage, "field 'tvFanpage'"), R.id.tvFanPage, "field 'tvFanpage'", TextView.class);

    onFaqView = Utils.findRequiredView(view, R.id.tvFaq, "method 'onFaq'");
    onFaqView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onFaq();
      }
    });

    onCreditView = Utils.findRequiredView(view, R.id.tvPlayStore, "method 'onCredit'");
    onCreditView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // The clicked view is passed on so that onCredit can read the URL from its tag.
        target.onCredit(view);
      }
    });

    onLicensesView = Utils.findRequiredView(view, R.id.tvLicenses, "method 'onLicenses'");
    onLicensesView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onLicenses();
      }
    });

    composeEmailView = Utils.findRequiredView(view, R.id.tvFeedback, "method 'composeEmail'");
    composeEmailView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.composeEmail();
      }
    });
  }

    public View onFaqView;

    public View onCreditView;

    public View onLicensesView;

    public View composeEmailView;

    @Override
    public void unbind() {
      AboutActivity target = this.target;
      // A second unbind finds target already null and throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;
      target.toolbar = null;
      target.tvVersion = null;
      target.tvFanpage = null;
      // Each listener is detached before its view reference is dropped, so the views stop calling
      // back into the cleared activity.
      onFaqView.setOnClickListener(null);
      onFaqView = null;
      onCreditView.setOnClickListener(null);
      onCreditView = null;
      onLicensesView.setOnClickListener(null);
      onLicensesView = null;
      composeEmailView.setOnClickListener(null);
      composeEmailView = null;
    }
}

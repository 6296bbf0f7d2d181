/*
 * Binds DropboxActivity's views by id and wires its two buttons to the activity's onLogin and
 * onCreateBackup handlers. The constructor resolves every view in one pass and throws if an id is
 * missing or a view has the wrong class. It keeps both button views in its own fields, because
 * unbind needs them to detach the listeners. Clicks go through ButterKnife's
 * DebouncingOnClickListener, so rapid repeated taps do not each reach the handler.
 */
package net.zalrenor.app.features.dropbox;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;

import net.zalrenor.flashcardmaker.R;

public final class DropboxActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can clear this view's click listener; it is null after unbind.
   */
  public View btnLoginDropboxView;

  public View btnCreateBackupView;

  /**
   * target is final so the anonymous listeners can still call it after the constructor returns.
   */
  public DropboxActivity_ViewBinding(final DropboxActivity target, View source) {
    View view;
    // One local view serves the lookup, the cast, the saved reference and the listener, so each
    // button is found only once.
    view = Utils.findRequiredView(source, R.id.btnLoginDropbox, "field 'btnLoginDropbox' and method 'onLogin'");
    target.btnLoginDropbox = Utils.castView(view, R.id.btnLoginDropbox, "field 'btnLoginDropbox'", MaterialButton.class);
    btnLoginDropboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLogin();
      }
    });
    target.tvEmail = Utils.castView(Utils.findRequiredView(source, R.id.tvEmail, "field 'tvEmail'"), R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.tvName = Utils.castView(Utils.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'", TextView.class);
    target.tvNoBackup = Utils.castView(Utils.findRequiredView(source, R.id.tvNoBackup, "field 'tvNoBackup'"), R.id.tvNoBackup, "field 'tvNoBackup'", TextView.class);
    target.laLatestBackupFile = Utils.castView(Utils.findRequiredView(source, R.id.laLatestBackupFile, "field 'laLatestBackupFile'"), R.id.laLatestBackupFile, "field 'laLatestBackupFile'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnCreateBackup, "field 'btnCreateBackup' and method 'onCreateBackup'");
    target.btnCreateBackup = Utils.castView(view, R.id.btnCreateBackup, "field 'btnCreateBackup'", MaterialButton.class);
    btnCreateBackupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCreateBackup();
      }
    });
    // laProgress needs no cast, while pbProgress and tvProgressMessage must be a ProgressBar and a
    // TextView.
    target.laProgress = Utils.findRequiredView(source, R.id.laProgress, "field 'laProgress'");
    target.pbProgress = Utils.castView(Utils.findRequiredView(source, R.id.pbProgress, "field 'pbProgress'"), R.id.pbProgress, "field 'pbProgress'", ProgressBar.class);
    target.tvProgressMessage = Utils.castView(Utils.findRequiredView(source, R.id.tvProgressMessage, "field 'tvProgressMessage'"), R.id.tvProgressMessage, "field 'tvProgressMessage'", TextView.class);
    target.rvBackups = Utils.castView(Utils.findRequiredView(source, R.id.rvBackups, "field 'rvBackups'"), R.id.rvBackups, "field 'rvBackups'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Removing the listeners drops the anonymous classes' references to the activity. unbind may
    // run only once: the saved views are nulled here, so a second call would dereference null.
    btnLoginDropboxView.setOnClickListener(null);
    btnLoginDropboxView = null;
    btnCreateBackupView.setOnClickListener(null);
    btnCreateBackupView = null;
  }
}

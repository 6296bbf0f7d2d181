/*
 * Binds FAQActivity's toolbar by id and clears it again on unbind. It keeps the activity only so
 * unbind can null that field. A second unbind throws, because the first one clears the stored
 * reference.
 */
package net.zalrenor.app.features.faq;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.zalrenor.flashcardmaker.R;

public final class FAQActivity_ViewBinding implements Unbinder {
  public FAQActivity target;

  public FAQActivity_ViewBinding(FAQActivity target, View source) {
    this.target = target;
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    FAQActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.toolbar = null;
  }
}

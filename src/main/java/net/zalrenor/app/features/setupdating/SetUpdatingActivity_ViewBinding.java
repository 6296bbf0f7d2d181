/*
 * Assigns each view of the set form to SetUpdatingActivity's fields when constructed, and nulls
 * them in unbind. Every view is required: an id missing from the layout, or a view of another
 * type, throws during binding with the field named in the message. No listeners are attached here,
 * so unbind only has fields to clear.
 */
package net.zalrenor.app.features.setupdating;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.zalrenor.flashcardmaker.R;

import org.angmarch.views.NiceSpinner;

/**
 * Binds SetUpdatingActivity's views from the set adding layout it shares.
 */
public final class SetUpdatingActivity_ViewBinding implements Unbinder {
  private SetUpdatingActivity target;

  public SetUpdatingActivity_ViewBinding(SetUpdatingActivity target, View source) {
    this.target = target;
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.btnAdd = Utils.castView(Utils.findRequiredView(source, R.id.btnAdd, "field 'btnAdd'"), R.id.btnAdd, "field 'btnAdd'", AppCompatButton.class);
    target.edtName = Utils.castView(Utils.findRequiredView(source, R.id.edtName, "field 'edtName'"), R.id.edtName, "field 'edtName'", EditText.class);
    target.edtDescription = Utils.castView(Utils.findRequiredView(source, R.id.edtDescription, "field 'edtDescription'"), R.id.edtDescription, "field 'edtDescription'", EditText.class);
    // The colour swatch is needed only as a View, so it is not cast.
    target.vCardBackgroundColor = Utils.findRequiredView(source, R.id.vCardBackgroundColor, "field 'vCardBackgroundColor'");
    target.cbRemind = Utils.castView(Utils.findRequiredView(source, R.id.cbRemind, "field 'cbRemind'"), R.id.cbRemind, "field 'cbRemind'", AppCompatCheckBox.class);
    target.spFrontLang = Utils.castView(Utils.findRequiredView(source, R.id.spFrontLang, "field 'spFrontLang'"), R.id.spFrontLang, "field 'spFrontLang'", NiceSpinner.class);
    target.spBackLang = Utils.castView(Utils.findRequiredView(source, R.id.spBackLang, "field 'spBackLang'"), R.id.spBackLang, "field 'spBackLang'", NiceSpinner.class);
  }

  @Override
  public void unbind() {
    SetUpdatingActivity target = this.target;
    // unbind may run once; the target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.toolbar = null;
    target.btnAdd = null;
    target.edtName = null;
    target.edtDescription = null;
    target.vCardBackgroundColor = null;
    target.cbRemind = null;
    target.spFrontLang = null;
    target.spBackLang = null;
  }
}

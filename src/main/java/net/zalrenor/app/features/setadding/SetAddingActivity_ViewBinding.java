/*
 * Fills the view fields of a SetAddingActivity from a root view. Each field is looked up by its
 * resource id in source and cast to the field's widget type: a toolbar, an add button, two text
 * inputs, a checkbox and two NiceSpinner pickers. The constructor does all the work at once, and
 * unbind leaves the fields set.
 */
package net.zalrenor.app.features.setadding;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.zalrenor.flashcardmaker.R;

import org.angmarch.views.NiceSpinner;

public final class SetAddingActivity_ViewBinding implements Unbinder {
  /**
   * A lookup that finds no view with the id fails, with the quoted field description in its
   * message. castView fails the same way when the view is not of the requested class, so a layout
   * change must keep these ids and types.
   */
  public SetAddingActivity_ViewBinding(SetAddingActivity target, View source) {
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.btnAdd = Utils.castView(Utils.findRequiredView(source, R.id.btnAdd, "field 'btnAdd'"), R.id.btnAdd, "field 'btnAdd'", AppCompatButton.class);
    target.edtName = Utils.castView(Utils.findRequiredView(source, R.id.edtName, "field 'edtName'"), R.id.edtName, "field 'edtName'", EditText.class);
    target.edtDescription = Utils.castView(Utils.findRequiredView(source, R.id.edtDescription, "field 'edtDescription'"), R.id.edtDescription, "field 'edtDescription'", EditText.class);
    // Stored as a plain View with no cast, so a view of any type with this id is accepted.
    target.vCardBackgroundColor = Utils.findRequiredView(source, R.id.vCardBackgroundColor, "field 'vCardBackgroundColor'");
    target.cbRemind = Utils.castView(Utils.findRequiredView(source, R.id.cbRemind, "field 'cbRemind'"), R.id.cbRemind, "field 'cbRemind'", AppCompatCheckBox.class);
    target.spFrontLang = Utils.castView(Utils.findRequiredView(source, R.id.spFrontLang, "field 'spFrontLang'"), R.id.spFrontLang, "field 'spFrontLang'", NiceSpinner.class);
    target.spBackLang = Utils.castView(Utils.findRequiredView(source, R.id.spBackLang, "field 'spBackLang'"), R.id.spBackLang, "field 'spBackLang'", NiceSpinner.class);
  }

  public void unbind() {
  }
}

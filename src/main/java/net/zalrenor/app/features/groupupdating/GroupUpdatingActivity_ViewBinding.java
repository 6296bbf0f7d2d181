/*
 * Assigns the toolbar, two EditText inputs and add button of a GroupUpdatingActivity from its root
 * view. Each field is found by its id and cast to the field's declared type. A missing id or a
 * view of another type throws, and no later field is assigned.
 */
package net.zalrenor.app.features.groupupdating;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;


import butterknife.internal.Utils;
import butterknife.Unbinder;

import net.zalrenor.flashcardmaker.R;

public final class GroupUpdatingActivity_ViewBinding implements Unbinder {
  public GroupUpdatingActivity_ViewBinding(GroupUpdatingActivity groupUpdatingActivity,
      View view) {
    // The toolbar must be the androidx appcompat Toolbar; a platform Toolbar at this id fails the
    // cast.
    groupUpdatingActivity.toolbar = Utils.castView(Utils.findRequiredView(view, R.id.toolbar, "field 'toolbar'"),
        R.id.toolbar, "field 'toolbar'", Toolbar.class);
    groupUpdatingActivity.edtName = Utils.castView(Utils.findRequiredView(view, R.id.edtName, "field 'edtName'"),
        R.id.edtName, "field 'edtName'", EditText.class);
    groupUpdatingActivity.edtDescription = Utils.castView(Utils.findRequiredView(view, R.id.edtDescription, "field 'edtDescription'"),
        R.id.edtDescription, "field 'edtDescription'", EditText.class);
    // The button must be an AppCompatButton or a subclass of it.
    groupUpdatingActivity.btnAdd = Utils.castView(Utils.findRequiredView(view, R.id.btnAdd, "field 'btnAdd'"),
        R.id.btnAdd, "field 'btnAdd'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
  }
}

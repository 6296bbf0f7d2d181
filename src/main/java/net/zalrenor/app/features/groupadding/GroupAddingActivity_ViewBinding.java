/*
 * Binds the group-adding screen's toolbar and its name and description fields from a source view
 * onto the activity, and sends clicks on the add button to onNewGroup. Every lookup runs in the
 * constructor, so a missing or wrongly typed view throws right away instead of later. unbind
 * reverses the binding once: it nulls the activity's fields and drops the button listener.
 */
package net.zalrenor.app.features.groupadding;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.zalrenor.flashcardmaker.R;

public final class GroupAddingActivity_ViewBinding implements Unbinder {
   public View btnAddView;
   private GroupAddingActivity target;

   public GroupAddingActivity_ViewBinding(final GroupAddingActivity target, View source) {
      this.target = target;
      target.toolbar = (Toolbar) Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
      target.edtName = (EditText) Utils.castView(Utils.findRequiredView(source, R.id.edtName, "field 'edtName'"), R.id.edtName, "field 'edtName'", EditText.class);
      target.edtDescription = (EditText) Utils.castView(Utils.findRequiredView(source, R.id.edtDescription, "field 'edtDescription'"), R.id.edtDescription, "field 'edtDescription'", EditText.class);
      (this.btnAddView = Utils.findRequiredView(source, R.id.btnAdd, "method 'onNewGroup'")).setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onNewGroup();
         }
      });
   }

   @Override
   public void unbind() {
      GroupAddingActivity target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The target is cleared before the fields, so a second unbind call hits the null check above
      // and throws.
      this.target = null;
      target.toolbar = null;
      target.edtName = null;
      target.edtDescription = null;
      btnAddView.setOnClickListener(null);
      btnAddView = null;
   }
}

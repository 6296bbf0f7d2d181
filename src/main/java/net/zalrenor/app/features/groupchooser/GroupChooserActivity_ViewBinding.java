/*
 * Finds the group chooser's toolbar, empty layout, empty animation and list in a source view and
 * assigns them to the activity's fields. It also sends debounced clicks on the create-group button
 * to btnCreateGroup. Each lookup throws during construction if the id is absent or the view has
 * the wrong class. unbind can run once; it nulls the four fields and removes the button listener.
 */
package net.zalrenor.app.features.groupchooser;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.zalrenor.flashcardmaker.R;

public final class GroupChooserActivity_ViewBinding implements Unbinder {
   public View btnCreateGroupView;
   private GroupChooserActivity target;

   public GroupChooserActivity_ViewBinding(final GroupChooserActivity target, View source) {
      this.target = target;
      target.toolbar = (Toolbar) Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
      // laEmpty is kept as a plain View, so only its presence is checked, not its class.
      target.laEmpty = Utils.findRequiredView(source, R.id.laEmpty, "field 'laEmpty'");
      target.lavEmpty = (LottieAnimationView) Utils.castView(Utils.findRequiredView(source, R.id.lavEmpty, "field 'lavEmpty'"), R.id.lavEmpty, "field 'lavEmpty'", LottieAnimationView.class);
      target.rvGroups = (RecyclerView) Utils.castView(Utils.findRequiredView(source, R.id.rvGroups, "field 'rvGroups'"), R.id.rvGroups, "field 'rvGroups'", RecyclerView.class);
      (this.btnCreateGroupView = Utils.findRequiredView(source, R.id.btnCreateGroup, "method 'btnCreateGroup'")).setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.btnCreateGroup();
         }
      });
   }

   @Override
   public void unbind() {
      GroupChooserActivity target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Clearing target first makes any repeated unbind throw at the check above.
      this.target = null;
      target.toolbar = null;
      target.laEmpty = null;
      target.lavEmpty = null;
      target.rvGroups = null;
      btnCreateGroupView.setOnClickListener(null);
      btnCreateGroupView = null;
   }
}

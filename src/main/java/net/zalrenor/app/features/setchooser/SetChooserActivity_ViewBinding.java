/*
 * Binds SetChooserActivity's toolbar, empty-state layout, animation, set list and create button by
 * looking up each id in source and casting every one but laEmpty to its field's type. All binding
 * happens in the constructor. A missing id or a wrong view type fails there with the quoted field
 * name, and unbind clears nothing.
 */
package net.zalrenor.app.features.setchooser;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.zalrenor.flashcardmaker.R;

public final class SetChooserActivity_ViewBinding implements Unbinder {
  public SetChooserActivity_ViewBinding(SetChooserActivity target, View source) {
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Kept as a plain View, so any layout type with this id is accepted.
    target.laEmpty = Utils.findRequiredView(source, R.id.laEmpty, "field 'laEmpty'");
    target.lavEmpty = Utils.castView(Utils.findRequiredView(source, R.id.lavEmpty, "field 'lavEmpty'"), R.id.lavEmpty, "field 'lavEmpty'", LottieAnimationView.class);
    target.rvSets = Utils.castView(Utils.findRequiredView(source, R.id.rvSets, "field 'rvSets'"), R.id.rvSets, "field 'rvSets'", RecyclerView.class);
    target.btnCreateSet = Utils.castView(Utils.findRequiredView(source, R.id.btnCreateSet, "field 'btnCreateSet'"), R.id.btnCreateSet, "field 'btnCreateSet'", FloatingActionButton.class);
  }

  public void unbind() {
  }
}

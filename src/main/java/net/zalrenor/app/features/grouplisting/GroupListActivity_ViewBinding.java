/*
 * Binds the group list screen by finding its views in a source view and setting them on the
 * activity: the drawer, toolbar, notification animations, sort controls, empty layout and list,
 * the settings and premium entries, and the version text. Seven views get debounced click
 * listeners. laSort calls onChangeSortMode and btnCreateGroup calls btnCreateGroup. The settings,
 * premium, how-it-works, about and Leitner boxes entries all call onMenu with the clicked view.
 * The click views are kept in fields so that unbind can detach their listeners. unbind clears only
 * this object's fields and leaves the activity's view fields set.
 */
package net.zalrenor.app.features.grouplisting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.zalrenor.flashcardmaker.R;

public final class GroupListActivity_ViewBinding implements Unbinder {
   public View laSortView;
   public View laSettingsView;
   public View laPremiumView;
   public View btnCreateGroupView;
   public View laHowItWorksView;
   public View laAboutView;
   public View laLeitnerBoxesView;

   public GroupListActivity_ViewBinding(final GroupListActivity target, View source) {
      target.drawerLayout = (DrawerLayout) Utils.castView(Utils.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'"), R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
      target.toolbar = (Toolbar) Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
      target.lavNotification = (LottieAnimationView) Utils.castView(Utils.findRequiredView(source, R.id.lavNotification, "field 'lavNotification'"), R.id.lavNotification, "field 'lavNotification'", LottieAnimationView.class);
      // One lookup feeds target.laSort, laSortView and the listener, because the sort row is both
      // a bound field and a click source.
      View view = Utils.findRequiredView(source, R.id.laSort, "field 'laSort' and method 'onChangeSortMode'");
      target.laSort = view;
      this.laSortView = view;
      // DebouncingOnClickListener filters rapid repeat clicks before they reach the activity.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onChangeSortMode();
         }
      });
      target.btnSort = (AppCompatImageView) Utils.castView(Utils.findRequiredView(source, R.id.btnSort, "field 'btnSort'"), R.id.btnSort, "field 'btnSort'", AppCompatImageView.class);
      target.tvSortMode = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.tvSortMode, "field 'tvSortMode'"), R.id.tvSortMode, "field 'tvSortMode'", TextView.class);
      target.laEmpty = Utils.findRequiredView(source, R.id.laEmpty, "field 'laEmpty'");
      target.lavEmpty = (LottieAnimationView) Utils.castView(Utils.findRequiredView(source, R.id.lavEmpty, "field 'lavEmpty'"), R.id.lavEmpty, "field 'lavEmpty'", LottieAnimationView.class);
      target.rvGroups = (RecyclerView) Utils.castView(Utils.findRequiredView(source, R.id.rvGroups, "field 'rvGroups'"), R.id.rvGroups, "field 'rvGroups'", RecyclerView.class);
      // view is reused here. The field gets the view cast to LinearLayout, while the listener and
      // laSettingsView keep the same view uncast.
      view = Utils.findRequiredView(source, R.id.laSettings, "field 'laSettings' and method 'onMenu'");
      target.laSettings = (LinearLayout) Utils.castView(view, R.id.laSettings, "field 'laSettings'", LinearLayout.class);
      this.laSettingsView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            // Five entries share onMenu, so the view passed in is the only thing that tells them
            // apart.
            target.onMenu(v);
         }
      });
      target.lavNotificationRed = (LottieAnimationView) Utils.castView(Utils.findRequiredView(source, R.id.lavNotificationRed, "field 'lavNotificationRed'"), R.id.lavNotificationRed, "field 'lavNotificationRed'", LottieAnimationView.class);
      target.tvVersion = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.tvVersion, "field 'tvVersion'"), R.id.tvVersion, "field 'tvVersion'", TextView.class);
      // vPremium is a plain View, so only its presence is checked.
      target.vPremium = Utils.findRequiredView(source, R.id.vPremium, "field 'vPremium'");
      view = Utils.findRequiredView(source, R.id.laPremium, "field 'laPremium' and method 'onMenu'");
      target.laPremium = view;
      this.laPremiumView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onMenu(v);
         }
      });
      (this.btnCreateGroupView = Utils.findRequiredView(source, R.id.btnCreateGroup, "method 'btnCreateGroup'")).setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.btnCreateGroup();
         }
      });
      (this.laHowItWorksView = Utils.findRequiredView(source, R.id.laHowItWorks, "method 'onMenu'")).setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onMenu(v);
         }
      });
      (this.laAboutView = Utils.findRequiredView(source, R.id.laAbout, "method 'onMenu'")).setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onMenu(v);
         }
      });
      (this.laLeitnerBoxesView = Utils.findRequiredView(source, R.id.laLeitnerBoxes, "method 'onMenu'")).setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onMenu(v);
         }
      });
   }

   @Override
   public void unbind() {
      // The array reads the current field values, so it has to be built before the fields are
      // nulled below.
      View[] clickViews = {laSortView, laSettingsView, laPremiumView, btnCreateGroupView, laHowItWorksView, laAboutView, laLeitnerBoxesView};
      for (View view : clickViews) {
         view.setOnClickListener(null);
      }
      // The chained assignment sets all seven click-view fields to null in one statement.
      laSortView = laSettingsView = laPremiumView = btnCreateGroupView = laHowItWorksView = laAboutView = laLeitnerBoxesView = null;
   }
}

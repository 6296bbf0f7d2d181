/*
 * onClick shows dialog_group_menu titled with the group's name through the group_menu_title format
 * string. Update starts GroupUpdatingActivity with the group's id under "extra_group_id"; Remove
 * opens a second prompt whose Delete button removes the group, its sets and its cards in one Realm
 * transaction. Cancel closes the prompt and changes nothing.
 */
package net.zalrenor.app.features.grouplisting.renderers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;

import io.realm.Realm;

import app.di.Navigator;
import data.SettingsRepository;
import net.zalrenor.app.data.models.Group;
import net.zalrenor.app.data.models.Set;
import net.zalrenor.app.features.groupupdating.GroupUpdatingActivity;
import net.zalrenor.flashcardmaker.R;

import setmenu.DismissDialogListener;

/**
 * The group row's "more" menu: update the group, or, after a prompt, delete it with its sets and
 * their cards.
 */
public final class GroupMenuClickListener implements View.OnClickListener {
    public final GroupViewHolder holder;
    public final Group group;
    public final Navigator navigator;
    public final SettingsRepository repository;

    public GroupMenuClickListener(GroupViewHolder holder, Group group, Navigator navigator, SettingsRepository repository) {
        this.holder = holder;
        this.group = group;
        this.navigator = navigator;
        this.repository = repository;
    }

    @Override
    public void onClick(View v) {
        // The holder is used only to get a Context from its btnMore view.
        Context context = holder.btnMore.getContext();
        MaterialDialog dialog = new MaterialDialog(context, ModalDialog.INSTANCE);
        DialogCustomViewExtKt.customView(dialog, R.layout.dialog_group_menu, null, false, false, false, false);
        View menu = DialogCustomViewExtKt.getCustomView(dialog);
        TextView tvName = menu.findViewById(R.id.tvName);
        tvName.setText(context.getString(R.string.group_menu_title, group.getName()));
        menu.findViewById(R.id.btnUpdate).setOnClickListener(it -> {
            Activity activity = navigator.activityRef.get();
            // With no activity in activityRef nothing opens, but the menu still closes below.
            if (activity != null) {
                Intent intent = new Intent(activity, GroupUpdatingActivity.class);
                intent.putExtra("extra_group_id", group.getId());
                activity.startActivity(intent);
            }
            dialog.dismiss();
        });
        menu.findViewById(R.id.btnRemove).setOnClickListener(it -> {
            // The prompt is shown before the menu is dismissed; they are separate dialogs, so
            // closing the menu leaves the prompt open.
            showDeletePrompt(context);
            dialog.dismiss();
        });
        dialog.show();
    }

    private void showDeletePrompt(Context context) {
        MaterialDialog prompt = new MaterialDialog(context, ModalDialog.INSTANCE);
        DialogCustomViewExtKt.customView(prompt, R.layout.dialog_general_delete, null, false, false, false, false);
        View view = DialogCustomViewExtKt.getCustomView(prompt);
        ((TextView) view.findViewById(R.id.tvTitle)).setText(R.string.group_menu_delete_title);
        ((TextView) view.findViewById(R.id.tvMessage)).setText(R.string.group_menu_delete_message);
        view.findViewById(R.id.btnCancel).setOnClickListener(new DismissDialogListener(prompt));
        view.findViewById(R.id.btnDelete).setOnClickListener(it -> {
            // The group's id is read before the group is deleted.
            String groupId = group.getId();
            Realm realm = repository.realm;
            // All three deletes share one transaction and are committed together: a group with 2
            // sets and 30 cards loses all 33 rows in a single commit.
            realm.beginTransaction();
            // Cards go first, through the query repository.queryCardsByGroup returns, then the
            // sets, and last the group itself.
            repository.queryCardsByGroup(groupId).deleteAllFromRealm();
            // The string must match Set's field name; Realm rejects an unknown field name at
            // runtime with an exception.
            realm.where(Set.class).equalTo("groupId", groupId).findAll().deleteAllFromRealm();
            group.deleteFromRealm();
            realm.commitTransaction();
            prompt.dismiss();
        });
        prompt.show();
    }
}

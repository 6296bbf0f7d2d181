/*
 * onClick builds a menu dialog from dialog_card_menu showing the card's front text and wires its
 * three buttons, each of which closes the menu first. Moving only hands the card's id to
 * CardListActivity and starts the group chooser for a result; the move itself happens in that
 * activity's result handling. Deleting opens a second dialog and removes the card inside a Realm
 * write transaction.
 */
package net.zalrenor.app.features.cardlisting.renderers;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;

import app.di.Navigator;
import data.SettingsRepository;
import net.zalrenor.app.data.models.Card;
import net.zalrenor.app.features.cardlisting.CardListActivity;
import net.zalrenor.app.features.groupchooser.GroupChooserActivity;
import net.zalrenor.flashcardmaker.R;

import setmenu.DismissDialogListener;

/**
 * The menu of one card row: edit the card, move it to a set picked through the group and set
 * choosers (CardListActivity receives the pick), or delete it after a prompt.
 */
public final class CardMenuClickListener implements View.OnClickListener {
  /**
   * Used only to get a Context, from its btnMore view, when the menu opens.
   */
  public final CardViewHolder holder;
  public final Card card;
  public final Navigator navigator;
  public final SettingsRepository repository;

  public CardMenuClickListener(CardViewHolder holder, Card card, Navigator navigator, SettingsRepository repository) {
    this.holder = holder;
    this.card = card;
    this.navigator = navigator;
    this.repository = repository;
  }

  @Override
  public void onClick(View v) {
    Context context = holder.btnMore.getContext();
    MaterialDialog dialog = new MaterialDialog(context, ModalDialog.INSTANCE);
    DialogCustomViewExtKt.customView(dialog, R.layout.dialog_card_menu, null, false, false, false, false);
    View menu = DialogCustomViewExtKt.getCustomView(dialog);
    ((TextView) menu.findViewById(R.id.tvName)).setText(card.getFrontMain());
    menu.findViewById(R.id.btnUpdate).setOnClickListener(it -> {
      dialog.dismiss();
      navigator.openCardUpdating(card.getId());
    });
    menu.findViewById(R.id.btnMove).setOnClickListener(it -> {
      dialog.dismiss();
      // If activityRef yields null or an activity other than CardListActivity, the tap only closes
      // the menu and nothing moves.
      AppCompatActivity activity = navigator.activityRef.get();
      if (activity instanceof CardListActivity) {
        ((CardListActivity) activity).movingCardId = card.getId();
        // movingCardId is set before the chooser starts so that CardListActivity holds the card's
        // id when the REQUEST_MOVE_CARD result comes back; starting another move first would
        // overwrite it.
        activity.startActivityForResult(new Intent(activity, GroupChooserActivity.class), CardListActivity.REQUEST_MOVE_CARD);
      }
    });
    menu.findViewById(R.id.btnRemove).setOnClickListener(it -> {
      dialog.dismiss();
      confirmDelete(context);
    });
    dialog.show();
  }

  private void confirmDelete(Context context) {
    MaterialDialog deleteDialog = new MaterialDialog(context, ModalDialog.INSTANCE);
    DialogCustomViewExtKt.customView(deleteDialog, R.layout.dialog_general_delete, null, false, false, false, false);
    View prompt = DialogCustomViewExtKt.getCustomView(deleteDialog);
    ((TextView) prompt.findViewById(R.id.tvTitle)).setText(R.string.card_menu_delete_title);
    ((TextView) prompt.findViewById(R.id.tvMessage)).setText(R.string.card_menu_delete_message);
    prompt.findViewById(R.id.btnCancel).setOnClickListener(new DismissDialogListener(deleteDialog));
    prompt.findViewById(R.id.btnDelete).setOnClickListener(it -> {
      // deleteFromRealm on a stored card must run inside a write transaction, so the delete sits
      // between begin and commit.
      repository.realm.beginTransaction();
      card.deleteFromRealm();
      repository.realm.commitTransaction();
      // The prompt closes only after the commit; Cancel closes it without touching the card.
      deleteDialog.dismiss();
    });
    deleteDialog.show();
  }
}

/*
 * Shows a list of one kind of item, chosen by mode, and routes taps through the Navigator. The
 * screens swap in new results through updateData, which redraws every row. onCreateViewHolder
 * picks the layout and holder from mode, and onBindViewHolder casts each element to the holder's
 * kind. It also wires the row and menu listeners, which receive the holder, the item, navigator
 * and repository.
 */
package adapters;

import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.di.Navigator;
import data.SettingsRepository;
import net.zalrenor.app.data.models.Card;
import net.zalrenor.app.data.models.Group;
import net.zalrenor.app.data.models.Set;
import net.zalrenor.app.features.cardlisting.renderers.CardViewHolder;
import net.zalrenor.app.features.grouplisting.renderers.GroupMenuClickListener;
import net.zalrenor.app.features.grouplisting.renderers.GroupViewHolder;
import net.zalrenor.app.features.setlisting.renderers.SetViewHolder;
import net.zalrenor.flashcardmaker.R;

import setmenu.OpenSetClickListener;
import setmenu.SetMenuClickListener;

/**
 * Rows of live results, one kind per list: mode 0 cards, mode 1 groups, mode 2 sets. The screens
 * hand it re-sorted results through updateData and redraw it when their results change.
 */
public final class SetListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds Card, Group or Set elements to match mode; null counts as empty.
     */
    private List<?> data;
    public final Navigator navigator;
    public final SettingsRepository repository;
    public final int mode;

    public SetListAdapter(List<?> data, Navigator navigator, SettingsRepository repository, int mode) {
        this.data = data;
        this.navigator = navigator;
        this.repository = repository;
        this.mode = mode;
    }

    /**
     * Replaces the whole list and redraws every row; no diff is computed, so rows are not animated
     * individually.
     */
    public void updateData(List<?> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Cards use their own layout, while groups and sets share item_deck.
        if (viewType == 0) {
            return new CardViewHolder(inflater.inflate(R.layout.item_card, parent, false));
        }
        View row = inflater.inflate(R.layout.item_deck, parent, false);
        // Any view type other than 0 or 1 builds set rows.
        return viewType == 1 ? new GroupViewHolder(row) : new SetViewHolder(row);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = data.get(position);
        if (holder instanceof CardViewHolder) {
            CardViewHolder cardHolder = (CardViewHolder) holder;
            Card card = (Card) item;
            cardHolder.tvFrontMain.setText(card.getFrontMain());
            cardHolder.tvBackMain.setText(card.getBackMain());
            byte[] image = card.getFrontImage();
            // Visibility is set on every bind because a recycled row may still show another card's
            // image; GONE also removes the image's space.
            cardHolder.ivCover.setVisibility(image == null ? View.GONE : View.VISIBLE);
            if (image != null) {
                // decodeByteArray returns null for bytes it cannot decode, which leaves the view
                // without a bitmap.
                cardHolder.ivCover.setImageBitmap(BitmapFactory.decodeByteArray(image, 0, image.length));
            }
            // Viewing starts at this card and pages through the whole list.
            cardHolder.vRoot.setOnClickListener(v -> {
                // The ids are gathered when the tap happens, so a list swapped in later by
                // updateData is the one that gets paged; every element must be a Card.
                ArrayList<String> ids = new ArrayList<>();
                for (Object other : data) {
                    ids.add(((Card) other).getId());
                }
                navigator.openCardViewing(card.getId(), ids, false, false);
            });
            cardHolder.btnMore.setOnClickListener(new net.zalrenor.app.features.cardlisting.renderers.CardMenuClickListener(cardHolder, card, navigator, repository));
        } else if (holder instanceof GroupViewHolder) {
            GroupViewHolder groupHolder = (GroupViewHolder) holder;
            Group group = (Group) item;
            groupHolder.tvName.setText(group.getName());
            groupHolder.tvDes.setText(group.getDescription());
            // Tapping a group opens the list of its sets, keyed by the group's id.
            groupHolder.vRoot.setOnClickListener(v -> navigator.openSetList(group.getId()));
            groupHolder.btnMore.setOnClickListener(new GroupMenuClickListener(groupHolder, group, navigator, repository));
        } else {
            SetViewHolder setHolder = (SetViewHolder) holder;
            Set set = (Set) item;
            setHolder.tvName.setText(set.getName());
            setHolder.tvDes.setText(set.getDescription());
            // The set's colour shows through: the layout's placeholder image stays on group rows only.
            setHolder.ivCover.setImageDrawable(null);
            setHolder.ivCover.setBackgroundColor(set.getCardColor());
            setHolder.vRoot.setOnClickListener(new OpenSetClickListener(navigator, set));
            setHolder.btnMore.setOnClickListener(new SetMenuClickListener(setHolder, set, navigator, repository));
        }
    }
}

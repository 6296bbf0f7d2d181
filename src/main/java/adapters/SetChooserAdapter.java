/*
 * Shows either groups or sets, depending on mode. getItemViewType returns mode for every row, so
 * onCreateViewHolder builds one holder kind, and onBindViewHolder casts each element of data to
 * match that holder. Both tap paths reach the current activity through navigator.activityRef and
 * do nothing when it yields null. A group tap starts the chooser again with the group's id; a set
 * tap ends it with a result.
 */
package adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.di.Navigator;
import data.SettingsRepository;
import net.zalrenor.app.data.models.Group;
import net.zalrenor.app.data.models.Set;
import net.zalrenor.app.features.groupchooser.renderers.GroupViewHolder;
import net.zalrenor.app.features.setchooser.SetChooserActivity;
import net.zalrenor.app.features.setchooser.renderers.SetViewHolder;
import net.zalrenor.flashcardmaker.R;

/**
 * Rows of the choosers: mode 0 groups, whose tap opens the set chooser for result 52; mode 1 sets,
 * whose tap returns the set and its group to the screen that asked, then closes the chooser.
 */
public final class SetChooserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds Group elements in mode 0 and Set elements in any other mode; an element of the other
     * kind fails the cast in onBindViewHolder.
     */
    private List<?> data;
    public final Navigator navigator;
    public final SettingsRepository repository;
    public final int mode;

    public SetChooserAdapter(List<?> data, Navigator navigator, SettingsRepository repository, int mode) {
        this.data = data;
        this.navigator = navigator;
        this.repository = repository;
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row gets the same type, so one adapter never mixes groups and sets.
        return mode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chooser, parent, false);
        // Any mode other than 0 builds set rows.
        return viewType == 0 ? new GroupViewHolder(row) : new SetViewHolder(row);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class; this agrees with mode because onCreateViewHolder picked
        // the holder from mode.
        if (holder instanceof GroupViewHolder) {
            GroupViewHolder groupHolder = (GroupViewHolder) holder;
            Group group = (Group) data.get(position);
            groupHolder.tvMain.setText(group.getName());
            groupHolder.tvSub.setText(group.getDescription());
            // The row and its select button share one listener, so tapping either does the same.
            View.OnClickListener chooseSet = v -> {
                // When the reference yields no activity, the tap is ignored.
                Activity activity = navigator.activityRef.get();
                if (activity != null) {
                    Intent intent = new Intent(activity, SetChooserActivity.class);
                    intent.putExtra("extra_group_id", group.getId());
                    // The opening activity uses request code 52 to recognise the set chooser's
                    // answer in onActivityResult.
                    activity.startActivityForResult(intent, 52);
                }
            };
            groupHolder.vRoot.setOnClickListener(chooseSet);
            groupHolder.btnSelect.setOnClickListener(chooseSet);
        } else {
            SetViewHolder setHolder = (SetViewHolder) holder;
            Set set = (Set) data.get(position);
            setHolder.tvMain.setText(set.getName());
            setHolder.tvSub.setText(set.getDescription());
            // The set's colour shows through: the layout's placeholder image stays on group rows only.
            setHolder.ivCover.setImageDrawable(null);
            setHolder.ivCover.setBackgroundColor(set.getCardColor());
            View.OnClickListener choose = v -> {
                Activity activity = navigator.activityRef.get();
                if (activity != null) {
                    Intent result = new Intent();
                    // The group id is read from the chosen set itself, not from the extra this
                    // chooser was started with.
                    result.putExtra("extra_group_id", set.getGroupId());
                    result.putExtra("extra_set_id", set.getId());
                    // The result is set before finish so that it is delivered when the chooser
                    // closes.
                    activity.setResult(Activity.RESULT_OK, result);
                    activity.finish();
                }
            };
            setHolder.vRoot.setOnClickListener(choose);
            setHolder.btnSelect.setOnClickListener(choose);
        }
    }
}

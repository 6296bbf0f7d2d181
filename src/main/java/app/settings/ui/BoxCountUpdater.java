/*
 * Rebuilds the per-box frequency rows in the box settings dialog for a given box count. The edits
 * list and the frequencies array are shared with the increment, decrement and save listeners.
 * After each rebuild, the EditText at index i belongs to box i+1.
 */
package app.settings.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;

import net.zalrenor.app.features.appsettings.AppSettingsActivity;
import net.zalrenor.flashcardmaker.R;

public final class BoxCountUpdater extends Lambda implements Function1 {

    public final AppSettingsActivity activity;

    public final TextView boxCountView;

    public final LinearLayout boxContainer;

    public final List edits;

    public final Integer[] frequencies;

    /**
     * Clears the container and the edits list, then inflates one row per box from 0 to boxCount-1.
     * Frequencies must hold at least boxCount entries, or the lookup throws
     * ArrayIndexOutOfBoundsException.
     */
    public final void updateBoxes(int boxCount) {
        boxCountView.setText(String.valueOf(boxCount));
        boxContainer.removeAllViews();
        edits.clear();
        Iterator iterator = RangesKt.until(0, boxCount).iterator();

        while(iterator.hasNext()) {
            final int index = ((IntIterator)iterator).nextInt();
            View item = activity.getLayoutInflater().inflate(R.layout.inflatview_box_repeat, boxContainer, false);

            TextView tvBox = item.findViewById(R.id.tvBox);
            EditText edtDay = item.findViewById(R.id.edtDay);
            // Adding at an index acts as an append here, because edits was just cleared and
            // indices arrive in ascending order.
            edits.add(index, edtDay);
            // Labels are one-based, so index 2 is shown as box 3.
            tvBox.setText(activity.getString(R.string.setting_box_frequency, index + 1));
            // Each new field shows the stored frequency, so values typed before a rebuild are lost
            // when the count changes.
            edtDay.setText(String.valueOf(frequencies[index]));
            boxContainer.addView(item);
        }

    }

    @Override
    public Object invoke(Object boxCount) {
        // Function1 entry point: it unboxes the count from any Number and returns Unit.
        updateBoxes(((Number) boxCount).intValue());
        return Unit.INSTANCE;
    }


    public BoxCountUpdater(AppSettingsActivity activity, TextView boxCountView, LinearLayout boxContainer, List edits, Integer[] frequencies) {
        super(1);
        this.activity = activity;

        this.boxCountView = boxCountView;
        this.boxContainer = boxContainer;
        this.edits = edits;
        this.frequencies = frequencies;
    }

}

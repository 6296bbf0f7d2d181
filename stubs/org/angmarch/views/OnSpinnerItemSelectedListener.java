package org.angmarch.views;

import android.view.View;

/**
 * Stand-in for the nice-spinner library (not served here): called when the user picks an entry of
 * a {@link NiceSpinner}.
 */
public interface OnSpinnerItemSelectedListener {
    void onItemSelected(NiceSpinner parent, View view, int position, long id);
}

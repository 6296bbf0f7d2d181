// Stand-in for the nice-spinner library (not served here): called when the user picks an entry of
// a NiceSpinner.
package org.angmarch.views;

import android.view.View;

public interface OnSpinnerItemSelectedListener {
    void onItemSelected(NiceSpinner parent, View view, int position, long id);
}

/*
 * Logs the close message under the Ads tag at error level, then finishes the activity it was built
 * with.
 */
package ixderex.wiring;

import android.util.Log;

import ads.AdCallback;
import net.zalrenor.app.features.ixderex.IxdeRexActivity;

public final class AdClosedListener implements AdCallback {

    public final IxdeRexActivity activity;

    public AdClosedListener(IxdeRexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed(String message) {
        Log.e("Ads", "ad closed -> " + message);
        // This runs after every ad close, whatever the message says.
        activity.finish();
    }
}

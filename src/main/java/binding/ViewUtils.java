package binding;

import android.view.View;

import butterknife.internal.Utils;

/**
 * The view lookups that the _ViewBinding classes call, done by ButterKnife's own Utils.
 */
public class ViewUtils {
    public static View findRequiredView(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }

    public static <T> T findAndCast(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }
}

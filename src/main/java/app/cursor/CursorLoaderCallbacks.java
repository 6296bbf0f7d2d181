/*
 * Loader callbacks for device media and files, set up with a loader type and optional file
 * extensions. The constructor keeps the context only through a weak reference and turns the
 * extensions into one regular expression stored in pattern. Method a chooses a concrete cursor
 * loader from loaderType, keeps it in cursorLoader and returns it.
 */
package app.cursor;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import java.lang.ref.WeakReference;

import loaders.AudioCursorLoader;
import loaders.FileCursorLoader;
import loaders.ImageCursorLoader;
import loaders.VideoCursorLoader;

public class CursorLoaderCallbacks implements
        d1.a_2.a_3<Cursor> {
    public e1.b_2 cursorLoader;

    public WeakReference<Context> contextRef;
    public CursorListListener callback;
    public int loaderType = 0;
    public String pattern;

    public CursorLoaderCallbacks(final Context context, final CursorListListener callback, int loaderType, String[] filterFileNames) {
        this.contextRef = new WeakReference<>(context);
        this.callback = (CursorListListener) callback;
        this.loaderType = loaderType;

        // With a null or empty array, pattern stays null. Every dot is removed from each entry, so
        // ".pdf" and "pdf" give the same result, and "tar.gz" becomes "targz".
        if (filterFileNames != null && filterFileNames.length > 0) {
            // builds a regex matching any of the given file extensions
            StringBuilder namesPattern = new StringBuilder();
            for (int i = 0; i < filterFileNames.length; i++) {
                if (i == 0) {
                    namesPattern.append(filterFileNames[i].replace(".", ""));
                } else {
                    namesPattern.append("|\\.").append(filterFileNames[i].replace(".", ""));
                }
            }

            // Example: {".pdf", "doc"} builds "pdf|\\.doc", so pattern is ".+(\\.pdf|\\.doc)$".
            // That matches "a.pdf" and "b.doc", but not a bare ".pdf", because .+ needs at least
            // one character first.
            pattern = ".+(\\." + namesPattern.toString() + ")$";
        }
    }

    @Override
    public e1.c_2<Cursor> a(int id, Bundle args) {

        // Types 0 to 3 pick the image, video, audio or file loader. Any other value leaves the
        // field unchanged, so the method returns the earlier loader, or null on the first call.
        switch (loaderType) {
            case 0:
                cursorLoader = new ImageCursorLoader(contextRef.get());
                break;
            case 1:
                cursorLoader = new VideoCursorLoader(contextRef.get());
                break;
            case 2:
                cursorLoader = new AudioCursorLoader(contextRef.get());
                break;
            case 3:
                cursorLoader = new FileCursorLoader(contextRef.get());
                break;
            default:
                break;
        }

        return cursorLoader;
    }
}

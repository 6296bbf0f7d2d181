// Stand-in for the app-language (localization) library, not served here, with only the calls the
// app makes.
package localization;

/**
 * Told before and after the app language of an activity changes.
 */
public interface LocaleListener {

    void onBeforeLocaleChanged();

    void onAfterLocaleChanged();
}

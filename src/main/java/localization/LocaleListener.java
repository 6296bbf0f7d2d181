package localization;

/**
 * Told before and after the app language of an activity changes.
 */
public interface LocaleListener {

    void onBeforeLocaleChanged();

    void onAfterLocaleChanged();
}

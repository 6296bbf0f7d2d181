/*
 * Compares display names, in the default locale's language, with String.compareTo, so the order is
 * case-sensitive and follows character codes.
 */
package setadd

import java.util.Locale

/**
 * Orders locales by the language name the spinners show.
 */
class LocaleComparator : Comparator<Locale> {
    override fun compare(first: Locale, second: Locale): Int = first.displayLanguage.compareTo(second.displayLanguage)
}

/*
 * The front-side twin of BackLanguageSelectedListener. The private store lambda writes into the
 * SetAddingActivity or SetUpdatingActivity that built it.
 */
package setadd

import android.view.View
import net.zalrenor.app.features.setadding.SetAddingActivity
import net.zalrenor.app.features.setupdating.SetUpdatingActivity
import org.angmarch.views.NiceSpinner
import org.angmarch.views.OnSpinnerItemSelectedListener
import java.util.Locale

/**
 * Stores the language code of the picked entry as the set's front language. Entry 0 is the
 * "select language" prompt and stores "", so entry i stands for locales[i - 1].
 */
class FrontLanguageSelectedListener private constructor(
    private val store: (String) -> Unit,
    private val locales: List<Locale>
) : OnSpinnerItemSelectedListener {

    constructor(activity: SetAddingActivity, locales: List<Locale>) : this({ activity.frontLanguage = it }, locales)
    constructor(activity: SetUpdatingActivity, locales: List<Locale>) : this({ activity.frontLanguage = it }, locales)

    /**
     * Example: with locales [French, Spanish], position 1 stores "fr", position 2 stores "es" and
     * position 0 stores "". Any position beyond the list throws.
     */
    override fun onItemSelected(parent: NiceSpinner, view: View?, position: Int, id: Long) =
        store(if (position > 0) locales[position - 1].language else "")
}

/*
 * Edits an existing set loaded by the "extra_set_id" intent extra, reusing the adding layout with
 * update labels. The card color is kept in the color view's tag, which both the initial load and
 * the picker's OK button write. The save button reads that tag and the frontLanguage/backLanguage
 * fields, then writes everything back in one realm transaction. Both spinners list languages from
 * the available locales, one per language code, sorted, with a prompt at position 0.
 */
package net.zalrenor.app.features.setupdating

import android.graphics.Color
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.Toolbar
import butterknife.BindView
import androidx.core.content.ContextCompat
import com.flask.colorpicker.ColorPickerView
import com.flask.colorpicker.builder.ColorPickerDialogBuilder
import setadd.BackLanguageSelectedListener
import injection.BaseSetUpdatingActivity
import setadd.FrontLanguageSelectedListener
import setadd.LocaleComparator
import net.zalrenor.flashcardmaker.R
import org.angmarch.views.NiceSpinner
import java.util.Locale

class SetUpdatingActivity : BaseSetUpdatingActivity() {

    @BindView(R.id.vCardBackgroundColor)
    lateinit var vCardBackgroundColor: View
    @BindView(R.id.edtName)
    lateinit var edtName: EditText
    @BindView(R.id.edtDescription)
    lateinit var edtDescription: EditText
    @BindView(R.id.spFrontLang)
    lateinit var spFrontLang: NiceSpinner
    @BindView(R.id.spBackLang)
    lateinit var spBackLang: NiceSpinner
    @BindView(R.id.cbRemind)
    lateinit var cbRemind: AppCompatCheckBox
    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar
    @BindView(R.id.btnAdd)
    lateinit var btnAdd: AppCompatButton

    var frontLanguage = ""
    var backLanguage = ""

    override fun getLayoutId() = R.layout.activity_set_adding

    override fun initViews() {
        toolbar.setNavigationOnClickListener { finish() }
        toolbar.title = getString(R.string.set_menu_update_title)
        btnAdd.text = getString(R.string.update)
        // The !! throws if the extra is absent. If no set is found, only the toolbar and the color
        // picker get wired, and the button has no click listener.
        val set = dataRepository.findSetById(intent.getStringExtra("extra_set_id")!!)
        if (set != null) {
            cardColorView().setBackgroundColor(set.cardColor)
            cardColorView().tag = set.cardColor
            edtName.setText(set.name)
            edtDescription.setText(set.description)
            cbRemind.isChecked = set.remind

            btnAdd.setOnClickListener({
                val name = edtName.text.toString().trim()
                if(name.isNotEmpty()) {
                    // The tag holds an Int set at load or by the picker, so toString().toInt()
                    // recovers it. colorPrimary is used only when the tag is null.
                    val cardColor = if(cardColorView().tag != null) cardColorView().tag.toString().toInt() else ContextCompat.getColor(this, R.color.colorPrimary)
                    val description = edtDescription.text.toString().trim()
                    val remind = cbRemind.isChecked
                    // The setters below change a realm object and must run inside this write
                    // transaction. The commit saves them before finish closes the screen.
                    dataRepository.realm.beginTransaction()
                    set.setName(name)
                    set.setDescription(description)
                    set.cardColor = cardColor
                    set.remind = remind
                    // These fields are read at click time, so they carry whatever value they hold
                    // then, starting from the stored values assigned just below.
                    set.frontLanguage = frontLanguage
                    set.backLanguage = backLanguage
                    dataRepository.realm.commitTransaction()
                    finish()
                } else {
                    Toast.makeText(this@SetUpdatingActivity, R.string.set_adding_name_miss, Toast.LENGTH_SHORT).show()
                }
            })
            frontLanguage = set.frontLanguage
            backLanguage = set.backLanguage

            val locales = Locale.getAvailableLocales()
            val languages = ArrayList<String>()

            val languageCodes = HashSet<String>()
            val uniqueLocales = ArrayList<Locale>()

            // HashSet.add returns false for a language code already seen, so only the first locale
            // met for each language is kept.
            for (locale in locales) {
                if (languageCodes.add(locale.language))
                    uniqueLocales.add(locale)
            }
            val sortedLocales =  uniqueLocales.sortedWith(LocaleComparator())

            languages.addAll(sortedLocales.map { it.displayLanguage })
            // Index 0 is the prompt, so spinner position i maps to sortedLocales[i - 1].
            languages.add(0, getString(R.string.select_language))
            spFrontLang.attachDataSource(languages)
            spBackLang.attachDataSource(languages)

            // The +1 skips the prompt. For example, a stored code found at sortedLocales[3]
            // selects position 4. A code not found gives -1 + 1 = 0, the prompt.
            val spFrontIndex = if(set.frontLanguage.isEmpty()) 0 else sortedLocales.indexOfFirst { it.language == set.frontLanguage } + 1
            spFrontLang.selectedIndex = spFrontIndex
            val spBackIndex = if(set.backLanguage.isEmpty()) 0 else sortedLocales.indexOfFirst { it.language == set.backLanguage } + 1
            spBackLang.selectedIndex = spBackIndex
            // Both listeners get the same sortedLocales list that the positions above were
            // computed from.
            spFrontLang.setOnSpinnerItemSelectedListener(FrontLanguageSelectedListener(this, sortedLocales))
            spBackLang.setOnSpinnerItemSelectedListener(BackLanguageSelectedListener(this, sortedLocales))
        }

        vCardBackgroundColor.setOnClickListener {
            val builder = ColorPickerDialogBuilder.with(this)
            // dialog title, initial color, circle wheel, lightness slider only and density
            builder.setTitle(R.string.select_color)
            // The set is captured at this point, so the picker opens on the stored color rather
            // than one picked earlier. Dark gray is used when no set was found.
            builder.initialColor(set?.cardColor ?: Color.DKGRAY)
            builder.wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
            builder.lightnessSliderOnly()
            builder.density(10)
            // Writing the tag as well as the background lets the save button read the chosen
            // color.
            builder.setPositiveButton(R.string.ok) { dialog, selectedColor, allColors ->
                cardColorView().setBackgroundColor(selectedColor)
                cardColorView().tag = selectedColor
            }

            builder.build().show()
        }
    }

    override fun initListeners() {

    }

    fun cardColorView(): View = vCardBackgroundColor
}

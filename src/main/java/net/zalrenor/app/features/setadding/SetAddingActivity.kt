/*
 * Creates a flashcard set inside the group whose id arrives in the intent. initViews wires a color
 * swatch that opens a picker, two language spinners, and an add button. The button builds a Set
 * from the form, inserts it into Realm in one transaction, logs "add_set" and shows an
 * interstitial ad. The chosen color travels through the swatch's tag, which the picker writes and
 * the add button reads. Closing the ad finishes the screen, first opening the new set's card list
 * if "openAfterCreated" is set.
 */
package net.zalrenor.app.features.setadding

import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import butterknife.BindView

import com.flask.colorpicker.ColorPickerView
import com.flask.colorpicker.builder.ColorPickerClickListener
import com.flask.colorpicker.builder.ColorPickerDialogBuilder

import java.util.Locale
import java.util.UUID

import ads.AdCallback
import ads.InterstitialAdManager

import net.zalrenor.app.data.models.Set
import net.zalrenor.flashcardmaker.R

import org.angmarch.views.NiceSpinner

import setadd.BackLanguageSelectedListener
import setadd.BaseSetAddingActivity
import setadd.FrontLanguageSelectedListener
import setadd.LocaleComparator

class SetAddingActivity : BaseSetAddingActivity() {

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar
    @BindView(R.id.edtName)
    lateinit var edtName: EditText
    @BindView(R.id.edtDescription)
    lateinit var edtDescription: EditText
    @BindView(R.id.vCardBackgroundColor)
    lateinit var vCardBackgroundColor: View
    @BindView(R.id.spFrontLang)
    lateinit var spFrontLang: NiceSpinner
    @BindView(R.id.spBackLang)
    lateinit var spBackLang: NiceSpinner
    @BindView(R.id.cbRemind)
    lateinit var cbRemind: AppCompatCheckBox
    @BindView(R.id.btnAdd)
    lateinit var btnAdd: AppCompatButton

    /**
     * Language codes used both to preselect the spinners and to build the Set; both start as "en".
     */
    var frontLanguage = "en"
    var backLanguage = "en"

    /**
     * Each click builds a new dialog whose initial color is always colorPrimary, not the color
     * picked before.
     */
    val colorPickerListener = View.OnClickListener {
        val builder = ColorPickerDialogBuilder.with(this)
        // dialog title
        builder.setTitle(R.string.select_color)

        val selectedColor = ContextCompat.getColor(this, R.color.colorPrimary)

        builder.initialColor(selectedColor)
        builder.wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)

        builder.lightnessSliderOnly()

        builder.density(10)
        builder.setPositiveButton(R.string.ok, object : ColorPickerClickListener {
            override fun onClick(dialog: DialogInterface, color: Int, allColors: Array<Int?>) {
                // Only the positive button changes anything: the background shows the color, and
                // the tag holds the Int that btnAdd later reads.
                vCardBackgroundColor.setBackgroundColor(color)
                vCardBackgroundColor.tag = color
            }
        })
        val dialog = builder.build()
        dialog.show()
    }

    override fun getLayoutId(): Int = R.layout.activity_set_adding

    override fun initViews() {
        toolbar.setNavigationOnClickListener { finish() }
        vCardBackgroundColor.setOnClickListener(colorPickerListener)
        vCardBackgroundColor.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary))
        // Seeding the tag with colorPrimary keeps the swatch and the stored color in step before
        // any pick is made.
        vCardBackgroundColor.tag = ContextCompat.getColor(this, R.color.colorPrimary)
        cbRemind.isChecked = true

        // The extra is read once while the views are set up; the !! throws if it is missing,
        // before the button and spinners are wired.
        val groupId = intent.getStringExtra("extra_group_id")!!

        btnAdd.setOnClickListener {
            // As in group adding, the check uses the untrimmed name, and the stored name is
            // trimmed.
            if (edtName.text.toString().isNotEmpty()) {
                // The Int in the tag round-trips through toString().toInt(); e.g. 0xFF3F51B5 is
                // stored as -12627531 and parses back unchanged. The null branch falls back to
                // colorPrimary.
                val color = if (vCardBackgroundColor.tag != null) vCardBackgroundColor.tag.toString().toInt() else ContextCompat.getColor(this, R.color.colorPrimary)
                val name = edtName.text.toString()
                // As with groups, the timestamp becomes addedDate and a random UUID is the unique id.
                val addedDate = System.currentTimeMillis()
                val uniqueId = UUID.randomUUID().toString()
                val description = edtDescription.text.toString().trim()
                val remind = cbRemind.isChecked

                // Argument order: id, group id, trimmed name, trimmed description, color, time,
                // remind flag, then the front and back language codes.
                val set = Set(uniqueId, groupId, name.trim(), description, color, addedDate, remind, frontLanguage, backLanguage)
                // The insert sits between beginTransaction() and commitTransaction(); keep it
                // inside that pair.
                dataRepository.realm.beginTransaction()
                // store the new set in the realm
                dataRepository.realm.insert(set)
                dataRepository.realm.commitTransaction()
                val bundle = Bundle()
                bundle.putString("item_name", name)
                tracker.analytics.logEvent("add_set", bundle)

                // If InterstitialAdManager.instance is null, showAd is skipped, and so are the
                // navigation and finish() in the callback.
                InterstitialAdManager.instance?.showAd(this, object : AdCallback {
                    override fun onAdClosed(message: String) {
                        Log.e("Ads", "ad closed -> $message")
                        if (intent.getBooleanExtra("openAfterCreated", false)) {
                            // The card list needs both the group id and the new set's id.
                            navigator.openCardListScreen(groupId, set.id)
                        }
                        finish()
                    }
                })
            } else Toast.makeText(this, R.string.set_adding_name_miss, Toast.LENGTH_SHORT).show()
        }

        //init language spinner
        val languages = ArrayList<String>()
        // Keeps the first locale for each language code, then sorts them with LocaleComparator;
        // each spinner entry is that locale's displayLanguage.
        val locales = Locale.getAvailableLocales().distinctBy { it.language }.sortedWith(LocaleComparator())
        languages.addAll(locales.map { it.displayLanguage })
        // The placeholder at index 0 shifts every language one place, so spinner index i
        // corresponds to locales[i - 1].
        languages.add(0, getString(R.string.select_language))
        spFrontLang.attachDataSource(languages)
        spBackLang.attachDataSource(languages)
        // E.g. if "en" sits at locales index 5, spinner index 6 is selected; a code with no match
        // gives -1 + 1 = 0, the placeholder.
        spFrontLang.setSelectedIndex((locales.indexOfFirst { it.language == frontLanguage } + 1).coerceAtLeast(0))
        spBackLang.setSelectedIndex((locales.indexOfFirst { it.language == backLanguage } + 1).coerceAtLeast(0))

        // Both listeners receive this activity and the same sorted locales list the spinners were
        // built from.
        spFrontLang.setOnSpinnerItemSelectedListener(FrontLanguageSelectedListener(this, locales))
        spBackLang.setOnSpinnerItemSelectedListener(BackLanguageSelectedListener(this, locales))

    }

    override fun initListeners() {
    }

}

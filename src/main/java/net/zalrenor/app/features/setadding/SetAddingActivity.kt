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

import butterknife.BindView

import java.util.HashMap
import java.util.Locale
import java.util.UUID

import ads.AdCallback
import ads.InterstitialAdManager

import net.zalrenor.app.data.models.Set
import net.zalrenor.flashcardmaker.R

import org.angmarch.views.NiceSpinner

import realm.cache.q_2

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
     * These language codes are matched against Locale.language in initViews, so both spinners
     * start on the entry for "en".
     */
    var frontLanguage = "en"
    var backLanguage = "en"

    /**
     * OK in the picker sets the preview background and stores the color Int in the view's tag,
     * which btnAdd later reads as the set's color.
     */
    val colorPickerListener = View.OnClickListener {
        val builder = h5.b_2(this)
        // dialog title
        val params = builder.a.a
        params.d = params.a.getText(R.string.select_color)

        val selectedColor = f0.b_2.b(this, R.color.colorPrimary)

        builder.j[0] = selectedColor
        builder.c.setRenderer(h5.c_2.a(1))

        builder.g = false
        builder.f = true
        builder.g = false

        builder.c.setDensity(10)
        builder.e(R.string.ok, object : h5.a_2 {
            override fun a(di: DialogInterface, color: Int, allColors: Array<Int?>) {
                vCardBackgroundColor.setBackgroundColor(color)
                vCardBackgroundColor.tag = color
            }
        })
        val dialog = builder.a()
        dialog.show()
    }

    override fun getLayoutId(): Int = R.layout.activity_set_adding

    override fun initViews() {
        toolbar.setNavigationOnClickListener { finish() }
        vCardBackgroundColor.setOnClickListener(colorPickerListener)
        vCardBackgroundColor.setBackgroundColor(f0.b_2.b(this, R.color.colorPrimary))
        // The tag holds the same color as an Int, so saving works even if the picker is never
        // opened.
        vCardBackgroundColor.tag = f0.b_2.b(this, R.color.colorPrimary)
        cbRemind.isChecked = true

        // The caller must pass "extra_group_id"; without it, !! throws before any listener is set.
        val groupId = intent.getStringExtra("extra_group_id")!!

        btnAdd.setOnClickListener {
            if (edtName.text.toString().isNotEmpty()) {
                // The tag holds an Int, so toString().toInt() round-trips it: -16777216 becomes
                // "-16777216", then -16777216 again. A null tag falls back to colorPrimary.
                val color = if (vCardBackgroundColor.tag != null) vCardBackgroundColor.tag.toString().toInt() else f0.b_2.b(this, R.color.colorPrimary)
                val name = edtName.text.toString()
                // As with groups, the timestamp becomes setId and a random UUID is the unique id.
                val setId = System.currentTimeMillis()
                val uniqueId = UUID.randomUUID().toString()
                val description = edtDescription.text.toString().trim()
                val remind = cbRemind.isChecked

                val set = Set(uniqueId, groupId, name.trim(), description, color, setId, remind, frontLanguage, backLanguage)
                // The write through realm.b_4.j.h sits between realm.b() and realm.h(); keep it
                // inside that pair.
                dataRepository.realm.b()
                // store the new set in the realm
                val realm = dataRepository.realm
                realm.g()
                val map = HashMap<q_2, Long>()
                realm.b_4.j.h(realm, set, map)
                dataRepository.realm.h()
                val bundle = Bundle()
                bundle.putString("item_name", name)
                tracker.analytics.a("add_set", bundle)

                // Navigation and finish happen only in onAdClosed. If
                // InterstitialAdManager.instance is null, the set is still saved but the activity
                // stays open.
                InterstitialAdManager.instance?.showAd(this, object : AdCallback {
                    override fun onAdClosed(message: String) {
                        Log.e("Ads", "ad closed -> $message")
                        if (intent.getBooleanExtra("openAfterCreated", false)) {
                            navigator.openSet(groupId, set.id)
                        }
                        finish()
                    }
                })
            } else Toast.makeText(this, R.string.set_adding_name_miss, Toast.LENGTH_SHORT).show()
        }

        //init language spinner
        val languages = ArrayList<String>()
        // Only the first locale per language code is kept, and the list is then sorted. Spinner
        // index i+1 maps to locales[i] because index 0 is the prompt.
        val locales = Locale.getAvailableLocales().distinctBy { it.language }.sortedWith(LocaleComparator())
        languages.addAll(locales.map { it.displayLanguage })
        languages.add(0, getString(R.string.select_language))
        spFrontLang.d(languages)
        spBackLang.d(languages)
        // When no locale matches, indexOfFirst gives -1, and -1 + 1 selects index 0, the prompt.
        spFrontLang.setSelectedIndex((locales.indexOfFirst { it.language == frontLanguage } + 1).coerceAtLeast(0))
        spBackLang.setSelectedIndex((locales.indexOfFirst { it.language == backLanguage } + 1).coerceAtLeast(0))

        // The listeners receive the same sorted list the spinners were filled from, so selected
        // indices map back to the right locales.
        spFrontLang.setOnSpinnerItemSelectedListener(FrontLanguageSelectedListener(this, locales))
        spBackLang.setOnSpinnerItemSelectedListener(BackLanguageSelectedListener(this, locales))

    }

    override fun onSetupComplete() {
    }

}

// Stand-in for AppIntro (not served): only the members the app calls. A pager of slides with
// Skip / Next / Done buttons; Skip and Done hand the current slide to onSkipPressed / onDonePressed.
package com.github.appintro

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

abstract class AppIntro : AppCompatActivity() {

    private val slides = mutableListOf<Fragment>()
    private lateinit var pager: ViewPager
    private lateinit var skipButton: Button
    private lateinit var nextButton: Button
    private lateinit var doneButton: Button
    private var isSystemBackButtonLocked = false

    /** Whether the Skip button shows. */
    var isSkipButtonEnabled: Boolean = true
        set(value) {
            field = value
            if (::skipButton.isInitialized) updateButtons()
        }

    private val adapter by lazy {
        object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment = slides[position]
            override fun getCount(): Int = slides.size
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pager = ViewPager(this).apply { id = View.generateViewId() }
        // Skip, Next and Done have fixed English labels here. The library takes its labels from
        // string resources, so there they follow the app's language.
        skipButton = Button(this).apply { text = "Skip"; setOnClickListener { onSkipPressed(currentSlide()) } }
        nextButton = Button(this).apply { text = "Next"; setOnClickListener { pager.currentItem = pager.currentItem + 1 } }
        doneButton = Button(this).apply { text = "Done"; setOnClickListener { onDonePressed(currentSlide()) } }
        // No page indicator is shown under the pager, unlike the library, which shows dots for the
        // slides by default.
        val buttons = LinearLayout(this).apply {
            orientation = LinearLayout.HORIZONTAL
            addView(skipButton)
            addView(nextButton)
            addView(doneButton)
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(pager, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(buttons)
        })
        pager.adapter = adapter
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = updateButtons()
        })
        updateButtons()
    }

    fun addSlide(fragment: Fragment) {
        slides.add(fragment)
        adapter.notifyDataSetChanged()
        if (::pager.isInitialized) updateButtons()
    }

    protected fun setSystemBackButtonLocked(locked: Boolean) {
        isSystemBackButtonLocked = locked
    }

    protected open fun onSkipPressed(currentFragment: Fragment?) {}

    protected open fun onDonePressed(currentFragment: Fragment?) {}

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        when {
            isSystemBackButtonLocked -> return
            pager.currentItem > 0 -> pager.currentItem = pager.currentItem - 1
            else -> super.onBackPressed()
        }
    }

    private fun currentSlide(): Fragment? = slides.getOrNull(pager.currentItem)

    private fun updateButtons() {
        val last = pager.currentItem >= slides.size - 1
        skipButton.visibility = if (isSkipButtonEnabled && !last) View.VISIBLE else View.GONE
        nextButton.visibility = if (last) View.GONE else View.VISIBLE
        doneButton.visibility = if (last) View.VISIBLE else View.GONE
    }
}

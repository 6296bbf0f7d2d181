/*
 * Creates a new group from the entered name and description. The click handler checks the name,
 * builds a Group with a fresh UUID and the current time, and saves it to Realm in one transaction.
 * It then logs an "add_group" analytics event and shows an interstitial ad. Only when the ad
 * callback reports that the ad has closed does the screen optionally open the new group's set list
 * and finish.
 */
package net.zalrenor.app.features.groupadding

import android.os.Bundle
import android.util.Log
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.widget.Toolbar

import butterknife.BindView
import butterknife.OnClick

import java.util.UUID

import ads.AdCallback
import ads.InterstitialAdManager

import groupadd.BaseGroupAddingActivity

import net.zalrenor.app.data.models.Group
import net.zalrenor.flashcardmaker.R

class GroupAddingActivity : BaseGroupAddingActivity() {

    @BindView(R.id.toolbar) lateinit var toolbar: Toolbar
    @BindView(R.id.edtName) lateinit var edtName: EditText
    @BindView(R.id.edtDescription) lateinit var edtDescription: EditText

    @OnClick fun onNewGroup() {
        // The emptiness check runs on the untrimmed text, while the stored name and description
        // are trimmed.
        if (edtName.text.toString().isNotEmpty()) {
            val name = edtName.text.toString()
            // The creation time in milliseconds becomes addedDate, while a random UUID is passed
            // first as the unique id.
            val addedDate = System.currentTimeMillis()
            val uniqueId = UUID.randomUUID().toString()
            val description = edtDescription.text.toString()
            val group = Group(uniqueId, name.trim(), description.trim(), addedDate)
            // The save of group sits between beginTransaction() and commitTransaction(); keep them paired around it.
            dataRepository.realm.beginTransaction()
            dataRepository.realm.copyToRealm(group)
            dataRepository.realm.commitTransaction()
            val bundle = Bundle()
            // The analytics event gets the untrimmed name.
            bundle.putString("item_name", name)
            tracker.analytics.logEvent("add_group", bundle)

            // If InterstitialAdManager.instance is null, the safe call skips showAd, and with it
            // the navigation and finish() in the callback.
            InterstitialAdManager.instance?.showAd(this, object : AdCallback {
                override fun onAdClosed(message: String) {
                    Log.e("Ads", "ad closed -> $message")
                    // The "openAfterCreated" extra defaults to false; when it is true, the set
                    // list for group.id opens before the screen finishes.
                    if (intent.getBooleanExtra("openAfterCreated", false)) {
                        navigator.openSetList(group.id)
                    }
                    finish()
                }
            })
        } else Toast.makeText(this, R.string.group_adding_name_miss, Toast.LENGTH_SHORT).show()
    }

    override fun getLayoutId(): Int = R.layout.activity_group_adding

    override fun initViews() {
        // The navigation button closes the screen without saving anything.
        toolbar.setNavigationOnClickListener { finish() }
    }

    override fun initListeners() {
    }

}

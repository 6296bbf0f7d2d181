/*
 * Edits an existing group's name and description. It reuses the group-adding layout and switches
 * the toolbar title and button text to update wording. initViews looks up the group by the id
 * passed in the intent and prefills the fields. On button press it writes the trimmed values into
 * that group inside a Realm transaction, then closes.
 */
package net.zalrenor.app.features.groupupdating

import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar

import butterknife.BindView

import app.groupupdate.BaseGroupUpdatingActivity

import net.zalrenor.flashcardmaker.R

class GroupUpdatingActivity : BaseGroupUpdatingActivity() {
    @BindView(R.id.toolbar) lateinit var toolbar: Toolbar
    @BindView(R.id.edtName) lateinit var edtName: EditText
    @BindView(R.id.edtDescription) lateinit var edtDescription: EditText
    @BindView(R.id.btnAdd) lateinit var btnAdd: AppCompatButton

    override fun getLayoutId(): Int = R.layout.activity_group_adding

    override fun initViews() {
        toolbar.setNavigationOnClickListener { finish() }
        toolbar.title = getString(R.string.group_menu_update_title)
        btnAdd.text = getString(R.string.update)

        // The "extra_group_id" extra is required; the !! throws when it is absent.
        val groupId = intent.getStringExtra("extra_group_id")!!

        val group = dataRepository.findGroupById(groupId)
        // When no group matches, the fields stay empty and no listener is attached to btnAdd here.
        if (group != null) {
            edtName.setText(group.name)
            edtDescription.setText(group.description)

            btnAdd.setOnClickListener {
                // Here the check trims first, so a name of only spaces is rejected with the toast,
                // unlike in group adding.
                if (edtName.text.toString().trim().isNotEmpty()) {
                    val name = edtName.text.toString().trim()
                    val description = edtDescription.text.toString().trim()

                    // The group's fields are changed between beginTransaction() and commitTransaction(); keep the
                    // assignments inside that pair.
                    dataRepository.realm.beginTransaction()
                    // The changes are made on the object returned by findGroupById, with no
                    // separate save call.
                    group.name = name
                    group.description = description
                    dataRepository.realm.commitTransaction()

                    finish()
                } else Toast.makeText(this, R.string.group_adding_name_miss, Toast.LENGTH_SHORT).show()
            }
        }

    }

    override fun initListeners() {
    }
}

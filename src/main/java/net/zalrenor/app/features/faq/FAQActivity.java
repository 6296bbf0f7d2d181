/*
 * Shows the FAQ layout and closes the activity when the toolbar's navigation button is tapped. It
 * registers no other listeners.
 */
package net.zalrenor.app.features.faq;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import injection.BaseFAQActivity;

import butterknife.BindView;

import kotlin.jvm.internal.Intrinsics;

import net.zalrenor.flashcardmaker.R;

public final class FAQActivity extends BaseFAQActivity
{
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @Override
    public void initViews() {
        // Throws when toolbar is still null, so initViews works only after the view binding has
        // filled the field.
        if (toolbar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbar");
            throw null;
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_faq;
    }

    @Override
    public void initListeners() {

    }
}

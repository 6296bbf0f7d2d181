/*
 * Click listener for one DropboxFile that publishes the file as a new SingleEvent on the view
 * model's backSelectEvent, creating a fresh event on every tap.
 */
package net.zalrenor.app.features.dropbox.renderers;

import android.view.View;

import events.SingleEvent;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import net.zalrenor.app.data.models.DropboxFile;
import net.zalrenor.app.features.dropbox.DropboxViewModel;

public final class DropboxFileSecondaryClickListener implements View.OnClickListener {
    public final DropboxViewModel viewModel;
    public final DropboxFile file;

    @Override
    public final void onClick(View it) {
        DropboxViewModel dropboxViewModel = this.viewModel;
        DropboxFile dropboxFile = this.file;
        // A null view model or file throws here at click time, before anything is posted.
        Objects.requireNonNull(dropboxViewModel);
        Intrinsics.checkNotNullParameter(dropboxFile, "set");
        // Differs from DropboxFileClickListener only in targeting backSelectEvent, so the two
        // kinds of tap reach separate streams.
        dropboxViewModel.backSelectEvent.setValue(new SingleEvent<>(dropboxFile));
    }

    public DropboxFileSecondaryClickListener(DropboxViewModel viewModel, DropboxFile file) {
        this.viewModel = viewModel;
        this.file = file;
    }
}

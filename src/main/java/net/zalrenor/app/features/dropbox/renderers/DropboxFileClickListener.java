/*
 * Click listener for one DropboxFile that publishes the file as a new SingleEvent on the view
 * model's frontSelectEvent. Because each tap creates a fresh event, repeated taps on the same file
 * are each delivered.
 */
package net.zalrenor.app.features.dropbox.renderers;

import android.view.View;

import events.SingleEvent;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import net.zalrenor.app.data.models.DropboxFile;
import net.zalrenor.app.features.dropbox.DropboxViewModel;

public final class DropboxFileClickListener implements View.OnClickListener {
    public final DropboxViewModel viewModel;
    public final DropboxFile file;

    @Override
    public final void onClick(View it) {
        DropboxViewModel dropboxViewModel = this.viewModel;
        DropboxFile dropboxFile = this.file;
        // Both captured values are checked at click time. A null view model or file throws here
        // and nothing is posted.
        Objects.requireNonNull(dropboxViewModel);
        Intrinsics.checkNotNullParameter(dropboxFile, "set");
        // setValue delivers the value synchronously and must run on the main thread, where onClick
        // is called.
        dropboxViewModel.frontSelectEvent.setValue(new SingleEvent<>(dropboxFile));
    }

    public DropboxFileClickListener(DropboxViewModel viewModel, DropboxFile file) {
        this.viewModel = viewModel;
        this.file = file;
    }
}

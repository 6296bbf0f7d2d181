/*
 * Holds two LiveData streams, frontSelectEvent and backSelectEvent, each carrying a DropboxFile
 * wrapped in a SingleEvent. The two file click listeners in the renderers package post to them.
 * The constructor throws on a null repository or saved-state handle.
 */
package net.zalrenor.app.features.dropbox;

import androidx.lifecycle.SavedStateHandle;

import androidx.lifecycle.MutableLiveData;

import data.SettingsRepository;

import events.SingleEvent;

import kotlin.jvm.internal.Intrinsics;

import net.zalrenor.app.data.models.DropboxFile;

import viewmodels.BaseViewModel;

public final class DropboxViewModel extends BaseViewModel
{
    /**
     * DropboxFileClickListener sets this stream with setValue. DropboxFileSecondaryClickListener
     * sets backSelectEvent.
     */
    public MutableLiveData<SingleEvent<DropboxFile>> frontSelectEvent = new MutableLiveData<>();
    public MutableLiveData<SingleEvent<DropboxFile>> backSelectEvent = new MutableLiveData<>();

    public DropboxViewModel(SettingsRepository dataRepository, SavedStateHandle savedStateHandle) {
        super();
        Intrinsics.checkNotNullParameter(dataRepository, "dataRepository");
        Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");
    }
}

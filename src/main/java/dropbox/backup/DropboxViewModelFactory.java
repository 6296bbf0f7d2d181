/*
 * Builds a DropboxViewModel for Hilt's assisted view-model creation. On each call it takes a
 * SettingsRepository from the provider and passes along the SavedStateHandle it is given.
 */
package dropbox.backup;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import data.SettingsRepository;

import javax.inject.Provider;

import net.zalrenor.app.features.dropbox.DropboxViewModel;

public final class DropboxViewModelFactory implements ViewModelAssistedFactory<DropboxViewModel> {
    public final Provider<SettingsRepository> provider;

    public DropboxViewModelFactory(Provider<SettingsRepository> provider) {
        this.provider = provider;
    }

    @Override
    public DropboxViewModel create(SavedStateHandle extras) {
        return new DropboxViewModel(provider.get(), extras);
    }
}

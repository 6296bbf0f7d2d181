package dropbox.backup;

import data.SettingsRepository;
import net.zalrenor.app.features.dropbox.DropboxViewModel;

/**
 * Each call builds a DropboxViewModel from a fresh provider value and the creation extras.
 */
public final class DropboxViewModelFactory implements z0.b_2 {
    public final yd.a_2<SettingsRepository> provider;

    public DropboxViewModelFactory(yd.a_2<SettingsRepository> provider) {
        this.provider = provider;
    }

    @Override
    public c1.r_2 a(c1.p_2 extras) {
        return new DropboxViewModel(provider.get(), extras);
    }
}

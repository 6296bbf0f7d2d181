/*
 * Supplies the settings screen's presenter: each createPresenter call builds a new
 * DefaultSettingsPresenter instance.
 */
package app.settings.presenter;

import defaults.DefaultSettingsPresenter;

import presenters.Presenter;

import providers.BasePresenterProvider;

public class SettingsPresenterProvider extends BasePresenterProvider {

    @Override
    public Presenter createPresenter() {
        return new DefaultSettingsPresenter();
    }

}

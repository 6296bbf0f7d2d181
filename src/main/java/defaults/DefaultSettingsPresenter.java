package defaults;

import presenters.Presenter;

/**
 * The settings presenter handed out by SettingsPresenterProvider; no screen asks for one.
 */
public class DefaultSettingsPresenter implements Presenter {
}

/*
 * Subclasses implement createPresenter; this base class shares nothing else.
 */
package providers;

import presenters.Presenter;

/**
 * Makes the presenter of one screen.
 */
public abstract class BasePresenterProvider {
    public abstract Presenter createPresenter();
}

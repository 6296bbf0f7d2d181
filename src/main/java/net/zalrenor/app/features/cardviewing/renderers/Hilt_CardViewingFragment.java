/*
 * Gives CardViewingFragment Hilt injection. The fragment component is built lazily from this
 * fragment, and injection runs once, when the fragment first attaches. Both onAttach overloads
 * call inject(), which wraps the host context, stores the wrapper in componentContext and then
 * injects; later calls see the stored wrapper and do nothing. getContext and onGetLayoutInflater
 * hand out wrapped contexts, so views inflated by the fragment can reach the component. The
 * Activity overload also checks that a repeated attach comes from the same activity.
 */
package net.zalrenor.app.features.cardviewing.renderers;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import injection.CardViewingFragment_GeneratedInjector;

public abstract class Hilt_CardViewingFragment extends Fragment implements GeneratedComponentManager<Object> {
  /**
   * Volatile so the double-checked lock in generatedComponent sees a fully built manager without
   * taking the lock on every call.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public ContextWrapper componentContext;

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final void inject() {
    // Only the first call wraps the context and injects the fragment
    if (componentContext == null) {
      // super.getContext is read because this class's own getContext would still return null here.
      // Storing the wrapper before the injector call also marks injection as done, so a second
      // onAttach skips it.
      Context context = super.getContext();
      componentContext = new ViewComponentManager.FragmentContextWrapper(context, this);
      ((CardViewingFragment_GeneratedInjector) generatedComponent()).injectCardViewingFragment((CardViewingFragment) this);
    }
  }

  @Override
  public Context getContext() {
    // Returns null until inject has run during onAttach.
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this);
    // Falls back to the plain Fragment default factory when Hilt supplies none.
    return factory != null ? factory : super.getDefaultViewModelProviderFactory();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(localInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    Context wrapper = componentContext;
    boolean sameActivity;
    if (wrapper != null) {
      // Unwrap down to the hosting activity
      while (wrapper instanceof ContextWrapper && !(wrapper instanceof Activity)) {
        wrapper = ((ContextWrapper) wrapper).getBaseContext();
      }
      sameActivity = wrapper == activity;
    } else {
      // With no stored wrapper this is the first attach, so the same-activity check passes.
      sameActivity = true;
    }
    Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    inject();
  }
}

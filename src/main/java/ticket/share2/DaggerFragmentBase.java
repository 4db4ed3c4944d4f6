/*
 * A base fragment that wraps its attached context, builds its component manager lazily, and
 * injects itself once on first attach. Both onAttach overloads run ensureContext before inject, so
 * the wrapper exists before injection. getContext and onGetLayoutInflater then hand out the
 * wrapped context, and the default ViewModel factory is passed through qo.a_2.b.
 */
package ticket.share2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import ro.f_2;

import to.b_2;
import to.c_2;
import to.d_2;

/**
 * Base fragment that injects MelriVoFragment through the component on first attach.
 */
public abstract class DaggerFragmentBase extends Fragment implements b_2 {
  /**
   * Stays null until the first ensureContext call after attach. Once created, it is never
   * replaced.
   */
  private ContextWrapper contextWrapper;
  private boolean disableGetContext;
  private volatile f_2 componentManager;
  private final Object componentLock = new Object();
  /**
   * Guards inject so that repeated onAttach calls do not inject twice.
   */
  private boolean injected = false;

  DaggerFragmentBase() {
    super();
  }

  private void ensureContext() {
    if (contextWrapper == null) {
      // This must run only once super.getContext() is available, which is why it is reached from
      // onAttach and getContext and not from the constructor.
      contextWrapper = f_2.b(super.getContext(), this);
      disableGetContext = no.a_2.a(super.getContext());
    }
  }

  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  /**
   * Double-checked locking: the volatile field lets the fast path skip the lock, and the second
   * null check inside the lock stops two threads from each creating a manager.
   */
  public final f_2 componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }


  protected void inject() {
    if (!injected) {
      // The flag is set before the injector call, so a re-entrant attach during injection does not
      // inject a second time.
      injected = true;
      ((ComponentFragmentInjector) o()).inject((MelriVoFragment) d_2.a(this));
    }
  }

  @Override
  public final Object o() {
    return componentManager().o();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    ensureContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
      super.onAttach(activity);
      // The check passes on the first attach, when no wrapper exists yet, and afterwards only when
      // the wrapper's d result is this same activity. The condition and message are passed to
      // c_2.c.
      ContextWrapper wrapper = contextWrapper;
      c_2.c(
              wrapper == null || f_2.d(wrapper) == activity,
              "onAttach called multiple times with different Context! Hilt Fragments"
                      + " should not be retained.");

      ensureContext();
      inject();
  }

  @Override
  public Context getContext() {
    // Returns null when the fragment has no context and disableGetContext is false, which avoids
    // building a wrapper before attach.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    ensureContext();
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // The inflater is cloned around the f_2.c context, so views inflated by this fragment
      // receive that context rather than the one from super.
      return inflater.cloneInContext(f_2.c(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return qo.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }
}

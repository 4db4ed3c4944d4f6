/*
 * Fragment base that wires in Hilt-style injection: it lazily creates one ComponentHolder and
 * wraps the host context and layout inflater with it. Both onAttach overloads run
 * initContextIfNeeded and then injectIfNeeded. That call casts the generated component to
 * FragmentInjector and passes this fragment as a WebViewFragment, so a subclass of any other type
 * fails the cast. getContext and the view-model factory expose the wrapped context and a factory
 * built for this fragment.
 */
package app.webview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import components.ComponentHolder;
import flags.HiltContextUtils;
import hilt.GeneratedComponentManager;
import hilt.HiltInjectorFactory;
import hilt.Preconditions;
import viewmodel.HiltViewModelFactories;

public abstract class HiltBaseFragment extends Fragment implements GeneratedComponentManager {
  private ContextWrapper baseContext;
  private boolean disableGetContext;

  /**
   * Volatile so the double-checked locking in getComponentManager publishes a fully built holder,
   * while componentLock ensures only one holder is ever created.
   */
  private volatile ComponentHolder componentManager;
  private final Object componentLock = new Object();

  private boolean injected = false;

  HiltBaseFragment() {}

  private void initContextIfNeeded() {
    // Wrapping happens only once, and later calls keep the first wrapped context even if the host
    // changes, which onAttach(Activity) checks for.
    if (baseContext == null) {
      baseContext = ComponentHolder.wrapContext(super.getContext(), this);
      disableGetContext = HiltContextUtils.isGetContextFixDisabled(super.getContext());
    }
  }

  public final ComponentHolder getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ComponentHolder createComponentManager() {
    return new ComponentHolder(this);
  }

  protected void injectIfNeeded() {
    if (!injected) {
      // The flag is set before injecting, so repeated attaches or both onAttach overloads inject
      // just once per instance; it is never reset.
      injected = true;
      ((FragmentInjector) generatedComponent()).inject((WebViewFragment) HiltInjectorFactory.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // While the fragment is not attached, return null as a plain Fragment would, unless an earlier
    // init saw the fix disabled, in which case the earlier wrapped context is returned.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    initContextIfNeeded();
    return baseContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return HiltViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextIfNeeded();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return layoutInflater.cloneInContext(ComponentHolder.wrapInflaterContext(layoutInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Make sure that the context didn't change on us. This could happen if this Fragment gets
    // attached to a different Activity which is not valid for a Hilt Fragment.
    Preconditions.checkState(
        baseContext == null
            || ComponentHolder.findActivity(baseContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initContextIfNeeded();
    injectIfNeeded();
  }
}

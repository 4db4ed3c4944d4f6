/*
 * Base fragment that lazily creates one component manager, wraps its context, and injects its own
 * members once, when it is first attached. Both onAttach overloads run initContext and then
 * injectIfNeeded, and the injected flag turns every later call into a no-op. getContext hands out
 * the wrapper built from the base context. onGetLayoutInflater clones the inflater onto the
 * context that f_2.c returns. Injection casts o() to FragmentInjector and d_2.a(this) to
 * TicketDetailsFragment, so a subclass must satisfy both casts.
 */
package app.hilt;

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

public abstract class HiltFragment extends Fragment implements b_2 {
   /**
    * Set before the injector runs, so later attach calls skip injection even if the first attempt
    * threw.
    */
   private boolean injected = false;

   HiltFragment() {
   }

   private ContextWrapper contextWrapper;
   private boolean contextReady;

   private void initContext() {
      // The wrapper is built once; contextReady keeps the value that no.a_2.a gave for the base
      // context at that moment.
      if (contextWrapper == null) {
         contextWrapper = f_2.b(super.getContext(), this);
         contextReady = no.a_2.a(super.getContext());
      }
   }

   @Override
   public Context getContext() {
      // Returns null only when there is no base context and contextReady is false; otherwise the
      // wrapper is returned, even after the base context is gone.
      if (super.getContext() == null && !contextReady) {
         return null;
      } else {
         initContext();
         return contextWrapper;
      }
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return qo.a_2.b(this, super.getDefaultViewModelProviderFactory());
   }

   private final Object componentLock = new Object();
   private volatile f_2 componentManager;
   @Override
   public final Object o() {
      return getComponentManager().o();
   }

   public final f_2 getComponentManager() {
      // Double-checked locking: the volatile field publishes the manager to other threads, and
      // createComponentManager runs at most once per fragment.
      if (componentManager == null) {
         synchronized (componentLock) {
            if (componentManager == null) {
               componentManager = createComponentManager();
            }
         }
      }
      return componentManager;
   }

   /**
    * Overridable factory; it runs while componentLock is held.
    */
   protected f_2 createComponentManager() {
      return new f_2(this);
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      initContext();
      injectIfNeeded();
   }

   /**
    * Injects the member variables in this Fragment, if they have not already been injected.
    */
   protected void injectIfNeeded() {
      if (!injected) {
         injected = true;
         Object fragmentComponentManager = o();
         FragmentInjector injector = (FragmentInjector) fragmentComponentManager;
         TicketDetailsFragment self = (TicketDetailsFragment) d_2.a(this);
         injector.injectFragment(self);
      }
   }

   /**
    * Returns a clone of the original inflater bound to a context derived from it for this fragment.
    */
   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
      return original.cloneInContext(f_2.c(original, this));
   }

   @SuppressWarnings("deprecation")
   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      // The wrapper is read before initContext, so the check compares against the previous attach;
      // on the first attach it is null and the check passes.
      final ContextWrapper wrapper = contextWrapper;
      // A fragment that was already attached must not be reattached to a different activity.
      c_2.c(wrapper == null || f_2.d(wrapper) == activity,
         "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      initContext();
      injectIfNeeded();
   }
}

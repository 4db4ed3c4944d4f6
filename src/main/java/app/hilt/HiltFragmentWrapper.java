/*
 * Fragment base with the same lazy component manager, context wrapping and one-time injection
 * scheme as HiltFragment, but injection goes through ActivityInjector into StadiumTicketFragment.
 * Both onAttach overloads call initContext and then injectIfNeeded, and the injected flag makes
 * every repeat a no-op. getContext and onGetLayoutInflater both use contexts derived for this
 * fragment. A subclass must be castable to StadiumTicketFragment through d_2.a, and its component
 * must be castable to ActivityInjector through o().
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

public abstract class HiltFragmentWrapper extends Fragment implements b_2 {
   HiltFragmentWrapper() {
   }

   private ContextWrapper contextWrapper;
   private boolean contextReady;

   private void initContext() {
      if (contextWrapper == null) {
         // Runs once per fragment; contextReady keeps whatever no.a_2.a returned for the base
         // context at that point.
         contextWrapper = f_2.b(super.getContext(), this);
         contextReady = no.a_2.a(super.getContext());
      }
   }

   @Override
   public Context getContext() {
      // Gives null only when there is neither a base context nor a true contextReady; otherwise
      // the wrapper is created if needed and returned.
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
      // Double-checked locking: the volatile read skips the lock once the manager exists, and the
      // inner check stops a second thread from creating another one.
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
    * Factory hook called while componentLock is held; subclasses may return their own manager.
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
    * Initialized at construction despite its position, so injectIfNeeded sees false on the first
    * attach.
    */
   private boolean injected = false;

   /**
    * Injects the member variables in this fragment, if they haven't already been injected.
    */
   protected void injectIfNeeded() {
      if (!injected) {
         // Marked before the cast and the injector call, so a throwing injection is not repeated
         // on a later attach.
         injected = true;
         Object fragmentComponentManager = o();
         ActivityInjector injector = (ActivityInjector) fragmentComponentManager;
         StadiumTicketFragment self = (StadiumTicketFragment) d_2.a(this);
         injector.injectActivity(self);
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
      // Captured before initContext so that the check sees the wrapper from any earlier attach; a
      // first attach has none and passes.
      final ContextWrapper wrapper = contextWrapper;
      // A fragment that was already attached must not be reattached to a different activity.
      c_2.c(wrapper == null || f_2.d(wrapper) == activity,
         "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      initContext();
      injectIfNeeded();
   }
}

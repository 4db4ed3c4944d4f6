/*
 * Inflates the fan-care feed layout and looks up its back button, title, spinner, error view and
 * recycler once. The fragment then reaches them through fields instead of repeated findViewById
 * calls.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.valraro.ajax.R;
import com.valraro.ajax.ui.compose.screens.error.view.HybridComposeErrorView;

/** Typed handles to the fan-care feed list's layout (fragment_fancare_feeds). */
public final class FragmentFancareFeedsBinding implements ViewBinding {
  /**
   * The inflated LinearLayout, returned by getRoot so the fragment can hand it over as its view.
   */
  private final LinearLayout root;

  public final ImageButton backButton;

  public final TextView raldalixTitle;

  public final ProgressBar raldalixLoadingSpinner;

  public final HybridComposeErrorView raldalixErrorView;

  public final EpoxyRecyclerView feedsRecycler;

  /**
   * Private, so instances come only from inflate, which resolves every child first.
   */
  private FragmentFancareFeedsBinding(LinearLayout root, ImageButton backButton, TextView raldalixTitle,
      ProgressBar raldalixLoadingSpinner, HybridComposeErrorView raldalixErrorView, EpoxyRecyclerView feedsRecycler) {
    this.root = root;
    this.backButton = backButton;
    this.raldalixTitle = raldalixTitle;
    this.raldalixLoadingSpinner = raldalixLoadingSpinner;
    this.raldalixErrorView = raldalixErrorView;
    this.feedsRecycler = feedsRecycler;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static FragmentFancareFeedsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent false the parent still supplies the root's layout parameters; the add
    // below attaches the root only when asked.
    View root = inflater.inflate(R.layout.fragment_fancare_feeds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each view is looked up by id inside the inflated root only.
    return new FragmentFancareFeedsBinding((LinearLayout) root,
        ViewBindings.findChildViewById(root, R.id.backButton),
        ViewBindings.findChildViewById(root, R.id.raldalixTitle),
        ViewBindings.findChildViewById(root, R.id.raldalixLoadingSpinner),
        ViewBindings.findChildViewById(root, R.id.raldalixErrorView),
        ViewBindings.findChildViewById(root, R.id.feedsRecycler));
  }
}

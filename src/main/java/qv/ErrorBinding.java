/*
 * Gives typed access to the views of the error layout. inflate builds the layout and hands it to
 * bind, which looks up the toolbar, title, subtitle, description and retry button by id. bind
 * stops at the first view it cannot find. The toolbar is wrapped in its own ToolbarBinding, and
 * the root is cast to LinearLayout, so the layout's root must be one.
 */
package qv;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.ToolbarBinding;

import com.valraro.ajax.R;
import com.valraro.ajax.ui.xml.language.KeyButton;
import com.valraro.ajax.ui.xml.language.KeyTextView;

/** Typed handles to the error layout of the XML error view. */
public final class ErrorBinding implements ViewBinding {
  private final LinearLayout root;

  public final ToolbarBinding toolbar;

  public final KeyTextView title;

  public final KeyTextView subtitle;

  public final TextView description;

  public final KeyButton retryButton;

  private ErrorBinding(LinearLayout root, ToolbarBinding toolbar, KeyTextView title,
      KeyTextView subtitle, TextView description, KeyButton retryButton) {
    this.root = root;
    this.toolbar = toolbar;
    this.title = title;
    this.subtitle = subtitle;
    this.description = description;
    this.retryButton = retryButton;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static ErrorBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attach set to false, so bind always receives the layout's own root. When
    // attachToParent is true the view is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ErrorBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block while id still holds the id it looked
    // for, so the exception below names the first missing view. Reaching the constructor means all
    // five views were found.
    missingId: {
      id = R.id.errorToolbar;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);

      id = R.id.errorTitle;
      KeyTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.errorSubtitle;
      KeyTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.errorDescription;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.errorRetryButton;
      KeyButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      return new ErrorBinding((LinearLayout) rootView, toolbar, title, subtitle, description,
          retryButton);
    }
    // The id left by the failed lookup becomes its resource name, so the message names the view,
    // for example one ending in errorTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

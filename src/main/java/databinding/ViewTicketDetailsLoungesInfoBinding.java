/*
 * Inflates the ticket details lounges section. Its root LinearLayout is also exposed as
 * layLounges, the container that holds the lounge rows.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valraro.ajax.R;

/**
 * Binds the lounges info view: the layout is the linear layout that holds the lounge rows.
 */
public final class ViewTicketDetailsLoungesInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layLounges;

  private ViewTicketDetailsLoungesInfoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // Both fields hold the same LinearLayout, so rows added through layLounges land in the root.
    this.layLounges = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTicketDetailsLoungesInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given it supplies layout parameters. Attaching is left to the check below,
    // so the caller decides whether it happens.
    View root = inflater.inflate(R.layout.view_ticket_details_lounges_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ViewTicketDetailsLoungesInfoBinding((LinearLayout) root);
  }
}

/*
 * Inflates the lounge header row, a layout that is only a TextView, and gives that view as both
 * the root and tvTitle.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraro.ajax.R;

/**
 * Binds the lounge list's tvTitle row: the layout is the text view itself.
 */
public final class ItemLoungeHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTitle;

  private ItemLoungeHeaderBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
    // The title field points at the root view itself, so no lookup is needed.
    this.tvTitle = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoungeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so placing the header is left to the caller.
    View root = inflater.inflate(R.layout.item_lounge_header, null, false);
    return new ItemLoungeHeaderBinding((TextView) root);
  }
}

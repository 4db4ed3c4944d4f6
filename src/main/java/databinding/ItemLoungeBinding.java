/*
 * Inflates the lounge row, whose layout is a single TextView, and exposes that view both as the
 * root and as tvSubtitle.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraro.ajax.R;

/**
 * Binds the lounge list's tvSubtitle row: the layout is the text view itself.
 */
public final class ItemLoungeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvSubtitle;

  private ItemLoungeBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
    // This is the same object as rootView, since the layout has no children to look up.
    this.tvSubtitle = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoungeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the caller adds the returned view itself.
    View root = inflater.inflate(R.layout.item_lounge, null, false);
    return new ItemLoungeBinding((TextView) root);
  }
}

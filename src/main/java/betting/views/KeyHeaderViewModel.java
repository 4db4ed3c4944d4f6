/*
 * Epoxy model that builds a KeyedLayout in code at full parent width and shows a required String
 * key on it. key rejects null and sets flag bit 0, and addTo throws when that bit is clear. A full
 * bind always pushes the key. A rebind against an earlier KeyHeaderViewModel pushes it only when
 * it differs. equals and hashCode cover the key together with the base model state.
 */
package betting.views;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

public class KeyHeaderViewModel extends EpoxyModel implements GeneratedModel, KeyModelBuilder {

  private String key;
  /**
   * Bit 0 records that key has been called, and no other bit is used.
   */
  private final BitSet setFlags = new BitSet(1);

  @Override
  public KeyHeaderViewModel id(CharSequence key) {
    // Sets the base model id from the given text and returns this for chaining.
    super.id(key);
    return this;
  }

  @Override
  public void unbind(Object model) {
    unbindView((KeyedLayout) model);
  }

  @Override
  public void handlePostBind(Object model, int prevIndex) {
    handleChangedDuringBind((KeyedLayout) model, prevIndex);
  }

  @Override
  public void handlePreBind(
          EpoxyViewHolder controller, Object model, int position) {
    handleChangedBeforeBind(controller, (KeyedLayout) model, position);
  }

  public void handleChangedDuringBind(KeyedLayout object, int position) {
    // Runs after bind so that a setter called during binding is reported as a change since the
    // model was added.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void handleChangedBeforeBind(
          EpoxyViewHolder controller, KeyedLayout object, int position) {
    // Runs before bind to report changes made after the model was added to its controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public KeyHeaderViewModel key(String key) {
    if (key == null) {
      throw new IllegalArgumentException("key cannot be null");
    }
    this.setFlags.set(0);
    // onMutation comes before the assignment so the base model can object to editing a model that
    // was already added.
    onMutation();
    this.key = key;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // The view is always built by buildView, so there is no layout resource.
    throw new UnsupportedOperationException(
        "Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public void bind(Object object) {
    bindView((KeyedLayout) object);
  }

  public void bindView(KeyedLayout object) {
    super.bind(object);
    // Every full bind pushes the key, whether or not it changed.
    object.setKey(key);
  }

  @Override
  public void bind(Object object, EpoxyModel previousModel) {
    rebindView((KeyedLayout) object, previousModel);
  }

  public void rebindView(KeyedLayout object, EpoxyModel previousModel) {
    // Without an earlier model of the same type there is nothing to compare, so this does a full
    // bind.
    if (!(previousModel instanceof KeyHeaderViewModel)) {
      bindView(object);
      return;
    }

    KeyHeaderViewModel that = (KeyHeaderViewModel) previousModel;
    super.bind(object);
    // Null-safe compare: setKey runs only when the key differs from the previous model's,
    // including a change to or from null.
    if (this.key != null ? !this.key.equals(that.key) : that.key != null) {
      object.setKey(this.key);
    }
  }

  public void unbindView(KeyedLayout object) {
    // Only the base unbind runs, and nothing on the view is cleared.
    super.unbind(object);
  }

  @Override
  public KeyHeaderViewModel id(long id) {
    super.id(id);
    return this;
  }

  @Override public String toString() {
    return "MatchesHeaderViewModel_{"
        + "key_String=" + key
        + "}"
        + super.toString();
  }

  @Override
  public KeyedLayout buildView(ViewGroup parent) {
    KeyedLayout view = new KeyedLayout(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController holder) {
    super.addTo(holder    );

    addWithDebugValidation(holder);

    // Checked after the add calls, and the exception is raised when key was never called.
    if (!setFlags.get(0)) {
      throw new IllegalStateException("A value is required for setKey");
    }

  }

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    // Using the full spanCount makes the header take a whole grid row.
    return spanCount;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof KeyHeaderViewModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    KeyHeaderViewModel that = (KeyHeaderViewModel) o;
    // Keys are compared null-safely, after the base model state already matched.
    if (key != null ? !key.equals(that.key) : that.key != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Adds the key's hash, or 0 for null, to the scaled base hash, so equal models hash alike.
    int result = super.hashCode() * 28629151;
    return result + (key != null ? key.hashCode() : 0);
  }
}

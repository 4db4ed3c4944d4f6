package betting.views;

import android.view.ViewGroup;

import com.airbnb.epoxy.q_2;
import com.airbnb.epoxy.s;
import com.airbnb.epoxy.t_2;

import java.util.BitSet;

/**
 * Model for KeyedLayout. key is required, and r throws if key was never called.
 */
public class KeyHeaderViewModel extends q_2 implements t_2, KeyModelBuilder {

  private String key;
  /**
   * Bit 0 records that key was set.
   */
  private final BitSet setFlags = new BitSet(1);

  @Override
  public KeyHeaderViewModel id(CharSequence key) {
    super.F(key);
    return this;
  }

  @Override
  public void Q(Object model) {
    unbindView((KeyedLayout) model);
  }

  @Override
  public void f(Object model, int prevIndex) {
    handleChangedDuringBind((KeyedLayout) model, prevIndex);
  }

  @Override
  public void o(
          s controller, Object model, int position) {
    handleChangedBeforeBind(controller, (KeyedLayout) model, position);
  }

  public void handleChangedDuringBind(KeyedLayout object, int position) {
    R("The model was changed during the bind call.", position);
  }

  public void handleChangedBeforeBind(
          s controller, KeyedLayout object, int position) {
    R("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public KeyHeaderViewModel key(String key) {
    // Null is rejected, so a set flag always means a non-null key.
    if (key == null) {
      throw new IllegalArgumentException("key cannot be null");
    }
    this.setFlags.set(0);
    K();
    this.key = key;
    return this;
  }

  @Override
  protected int x() {
    // Views are built in w, so there is no layout resource id.
    throw new UnsupportedOperationException(
        "Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected int B() {
    return 0;
  }

  @Override
  public void t(Object object) {
    bindView((KeyedLayout) object);
  }

  public void bindView(KeyedLayout object) {
    super.t(object);
    object.setKey(key);
  }

  @Override
  public void u(Object object, q_2 previousModel) {
    rebindView((KeyedLayout) object, previousModel);
  }

  public void rebindView(KeyedLayout object, q_2 previousModel) {
    // A model of another type gives no previous key to compare, so bind everything.
    if (!(previousModel instanceof KeyHeaderViewModel)) {
      bindView(object);
      return;
    }

    KeyHeaderViewModel that = (KeyHeaderViewModel) previousModel;
    super.t(object);
    // Call setKey only when the key differs from the previous model's key.
    if (this.key != null ? !this.key.equals(that.key) : that.key != null) {
      object.setKey(this.key);
    }
  }

  public void unbindView(KeyedLayout object) {
    super.Q(object);
  }

  @Override
  public KeyHeaderViewModel E(long id) {
    super.E(id);
    return this;
  }

  @Override public String toString() {
    return "MatchesHeaderViewModel_{"
        + "key_String=" + key
        + "}"
        + super.toString();
  }

  @Override
  public KeyedLayout w(
      ViewGroup parent) {
    KeyedLayout view = new KeyedLayout(parent.getContext());
    // Full width, with height wrapping the content.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void r(com.airbnb.epoxy.m_2 holder) {
    super.r(holder    );

    s(holder);

    if (!setFlags.get(0)) {
      throw new IllegalStateException("A value is required for setKey");
    }

  }

  @Override
  public int A(int spanCount, int position, int itemCount) {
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
    // Null-safe comparison, kept consistent with rebindView and hashCode.
    if (key != null ? !key.equals(that.key) : that.key != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Combines the superclass hash with key, the only field compared in equals.
    int result = super.hashCode() * 28629151;
    return result + (key != null ? key.hashCode() : 0);
  }
}

package betting.views;

import android.view.ViewGroup;

import com.airbnb.epoxy.q_2;
import com.airbnb.epoxy.s;
import com.airbnb.epoxy.t_2;
import com.valraro.ajax.ui.xml.fixtures.match.view.EmptyView;

import ajax.ui.fixtures.FixtureTab;

import java.util.BitSet;

/**
 * Model for EmptyView. textForTab is required, and r throws if setTextForTab was never called.
 */
public class EmptyViewModel extends q_2 implements t_2, TabHeaderBuilder {

  private FixtureTab textForTab;
  /**
   * Bit 0 records that setTextForTab was called.
   */
  private final BitSet setFlags = new BitSet(1);

  @Override
  public EmptyViewModel setIds(Number... ids) {
    super.G(ids);
    return this;
  }

  @Override
  public void Q(Object model) {
    unbindView((EmptyView) model);
  }

  @Override
  public void f(Object model, int prevIndex) {
    handleChangedDuringBind((EmptyView) model, prevIndex);
  }

  @Override
  public void o(
          s controller, Object model, int position) {
    handleChangedBeforeBind(controller, (EmptyView) model, position);
  }

  public void handleChangedDuringBind(EmptyView object, int position) {
    R("The model was changed during the bind call.", position);
  }

  public void handleChangedBeforeBind(
          s controller, EmptyView object, int position) {
    R("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public EmptyViewModel setTextForTab(FixtureTab textForTab) {
    // Null is rejected, so a set flag always means a non-null value.
    if (textForTab == null) {
      throw new IllegalArgumentException("textForTab cannot be null");
    }
    this.setFlags.set(0);
    K();
    this.textForTab = textForTab;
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
    bindView((EmptyView) object);
  }

  public void bindView(EmptyView object) {
    super.t(object);
    object.setTextForTab(textForTab);
  }

  @Override
  public void u(Object object, q_2 previousModel) {
    rebindView((EmptyView) object, previousModel);
  }

  public void rebindView(EmptyView object, q_2 previousModel) {
    // A model of another type gives no previous values to compare, so bind everything.
    if (!(previousModel instanceof EmptyViewModel)) {
      bindView(object);
      return;
    }

    EmptyViewModel that = (EmptyViewModel) previousModel;
    super.t(object);
    // Push textForTab only when it differs from the previous model; two nulls count as equal.
    if (this.textForTab != null ? !this.textForTab.equals(that.textForTab) : that.textForTab != null) {
      object.setTextForTab(this.textForTab);
    }
  }

  public void unbindView(EmptyView object) {
    super.Q(object);
  }

  @Override
  public EmptyViewModel E(long id) {
    super.E(id);
    return this;
  }

  @Override public String toString() {
    return "EmptyViewModel_{"
        + "textForTab_Tabs=" + textForTab
        + "}"
        + super.toString();
  }

  @Override
  public EmptyView w(ViewGroup parent) {
    com.valraro.ajax.ui.xml.fixtures.match.view.EmptyView view = new EmptyView(parent.getContext());
    // Full width, with height wrapping the content.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void r(com.airbnb.epoxy.m_2 holder) {
    super.r(holder);

    s(holder);

    if (!setFlags.get(0)) {
      throw new IllegalStateException("A value is required for setTextForTab");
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
    if (!(o instanceof EmptyViewModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    EmptyViewModel that = (EmptyViewModel) o;
    // Null-safe comparison in which two nulls count as equal, matching rebindView.
    if (textForTab != null ? !textForTab.equals(that.textForTab) : that.textForTab != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Combines the superclass hash with textForTab, the only field compared in equals.
    int result = super.hashCode() * 28629151;
    return result + (textForTab != null ? textForTab.hashCode() : 0);
  }
}

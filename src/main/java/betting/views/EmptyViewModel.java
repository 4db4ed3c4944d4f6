/*
 * Epoxy model that builds an EmptyView in code, matching its parent's width and wrapping its
 * height, and shows a required FixtureTab on it. setTextForTab records in a flag bit that a value
 * was given, and addTo throws if it was not. A full bind pushes the tab to the view. A rebind
 * against an earlier EmptyViewModel pushes it only when it differs. equals and hashCode cover the
 * tab together with the base model state.
 */
package betting.views;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.valraro.ajax.ui.xml.fixtures.match.view.EmptyView;

import ajax.ui.fixtures.FixtureTab;

import java.util.BitSet;

public class EmptyViewModel extends EpoxyModel implements GeneratedModel, TabHeaderBuilder {

  private FixtureTab textForTab;
  /**
   * Bit 0 marks that setTextForTab has been called, and it is the only bit used.
   */
  private final BitSet setFlags = new BitSet(1);

  @Override
  public EmptyViewModel setIds(Number... ids) {
    // Sets the base model id from the given numbers and returns this so calls can be chained.
    super.id(ids);
    return this;
  }

  @Override
  public void unbind(Object model) {
    unbindView((EmptyView) model);
  }

  @Override
  public void handlePostBind(Object model, int prevIndex) {
    handleChangedDuringBind((EmptyView) model, prevIndex);
  }

  @Override
  public void handlePreBind(
          EpoxyViewHolder controller, Object model, int position) {
    handleChangedBeforeBind(controller, (EmptyView) model, position);
  }

  public void handleChangedDuringBind(EmptyView object, int position) {
    // Runs after bind and reports a setter called during the bind as a change since the model was
    // added.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void handleChangedBeforeBind(
          EpoxyViewHolder controller, EmptyView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public EmptyViewModel setTextForTab(FixtureTab textForTab) {
    if (textForTab == null) {
      throw new IllegalArgumentException("textForTab cannot be null");
    }
    // onMutation runs before the field changes so the base model can object to editing a model
    // that was already added.
    this.setFlags.set(0);
    onMutation();
    this.textForTab = textForTab;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Views come only from buildView, so there is no layout resource to return.
    throw new UnsupportedOperationException(
        "Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public void bind(Object object) {
    bindView((EmptyView) object);
  }

  public void bindView(EmptyView object) {
    super.bind(object);
    // A full bind pushes the tab every time, whether or not it changed.
    object.setTextForTab(textForTab);
  }

  @Override
  public void bind(Object object, EpoxyModel previousModel) {
    rebindView((EmptyView) object, previousModel);
  }

  public void rebindView(EmptyView object, EpoxyModel previousModel) {
    // A previous model of another type gives nothing to compare, so this falls back to a full
    // bind.
    if (!(previousModel instanceof EmptyViewModel)) {
      bindView(object);
      return;
    }

    EmptyViewModel that = (EmptyViewModel) previousModel;
    super.bind(object);
    // Null-safe comparison: the view is updated only when the tab differs from the previous
    // model's, including a change to or from null.
    if (this.textForTab != null ? !this.textForTab.equals(that.textForTab) : that.textForTab != null) {
      object.setTextForTab(this.textForTab);
    }
  }

  public void unbindView(EmptyView object) {
    super.unbind(object);
  }

  @Override
  public EmptyViewModel id(long id) {
    super.id(id);
    return this;
  }

  @Override public String toString() {
    return "EmptyViewModel_{"
        + "textForTab_Tabs=" + textForTab
        + "}"
        + super.toString();
  }

  @Override
  public EmptyView buildView(ViewGroup parent) {
    com.valraro.ajax.ui.xml.fixtures.match.view.EmptyView view = new EmptyView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController holder) {
    super.addTo(holder);

    // The required-value check runs only after both add calls have returned.
    addWithDebugValidation(holder);

    if (!setFlags.get(0)) {
      throw new IllegalStateException("A value is required for setTextForTab");
    }

  }

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    // Returning spanCount makes the item fill a whole row in a grid layout.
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
    if (textForTab != null ? !textForTab.equals(that.textForTab) : that.textForTab != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Combines the base hash with the tab's hash, or 0 for null, so models that are equal by
    // equals give equal hashes.
    int result = super.hashCode() * 28629151;
    return result + (textForTab != null ? textForTab.hashCode() : 0);
  }
}

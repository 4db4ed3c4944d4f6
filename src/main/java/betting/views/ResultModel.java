/*
 * An Epoxy model that builds a BetTeamView in code and pushes the display and click listener into
 * it on bind. The display must be set before the model is added to a controller. Both setters call
 * onMutation, so Epoxy can catch changes made after adding. Binding against a previous ResultModel
 * updates only what changed. Equality and hashing compare the display by value but the listener
 * only by whether one is set.
 */
package betting.views;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import kotlin.jvm.functions.Function1;

import upcoming.bet.UpcomingBetItemDisplay;

/**
 * Model for BetTeamView, one upcoming match of the list. Only display is required.
 */
public class ResultModel extends EpoxyModel implements GeneratedModel, TimeDateBuilder {

  private UpcomingBetItemDisplay display;
  /**
   * Bit 0 records that a display was set; addTo checks it.
   */
  private final BitSet setFlags = new BitSet(2);
  private Function1 clickListener = null;

  @Override
  public ResultModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void unbind(Object model) {
    unbindView((BetTeamView) model);
  }

  @Override
  public void handlePostBind(Object model, int prevIndex) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", prevIndex);
  }

  @Override
  public void handlePreBind(
          EpoxyViewHolder controller, Object model, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  protected int getDefaultLayout() {
    // The view comes from buildView, so there is no layout resource to inflate.
    throw new UnsupportedOperationException(
        "Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public void bind(Object object) {
    bindView((BetTeamView) object);
  }

  public void bindView(BetTeamView object) {
    super.bind(object);
    object.setDisplay(display);
    object.setClickListener(clickListener);
  }

  @Override
  public void bind(Object object, EpoxyModel previousModel) {
    if (!(previousModel instanceof ResultModel)) {
      bind(object);
      return;
    }
    ResultModel that = (ResultModel) previousModel;
    BetTeamView view = (BetTeamView) object;
    super.bind(view);
    // Null-safe comparison: the view gets the display only when it differs from the previous
    // model's.
    if (this.display != null ? !this.display.equals(that.display) : that.display != null) {
      view.setDisplay(this.display);
    }
    // As in equals, listeners count as changed only when one is null and the other is not.
    if ((this.clickListener == null) != (that.clickListener == null)) {
      view.setClickListener(this.clickListener);
    }
  }

  public void unbindView(BetTeamView object) {
    super.unbind(object);
    // Unbinding removes the listener from the view and leaves the display as it is.
    object.setClickListener(null);
  }

  @Override
  public ResultModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public BetTeamView buildView(ViewGroup parent) {
    BetTeamView view = new BetTeamView(parent.getContext());
    // Full width, with the height wrapping the content; the margin params let margins be applied.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController holder) {
    super.addTo(holder);
    addWithDebugValidation(holder);
    // Checked after adding, so a model without a display fails here with IllegalStateException.
    if (!setFlags.get(0)) {
      throw new IllegalStateException("A value is required for setDisplay");
    }
  }

  @Override
  public ResultModel clickListener(Function1 clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  @Override
  public ResultModel display(UpcomingBetItemDisplay display) {
    // Null is rejected before the flag is set, so a failed call leaves the model unchanged.
    if (display == null) {
      throw new IllegalArgumentException("display cannot be null");
    }
    this.setFlags.set(0);
    onMutation();
    this.display = display;
    return this;
  }

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    // Returning the full span count makes each match fill a whole grid row.
    return spanCount;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ResultModel) || !super.equals(o)) {
      return false;
    }
    ResultModel that = (ResultModel) o;
    if (display != null ? !display.equals(that.display) : that.display != null) {
      return false;
    }
    return (clickListener == null) == (that.clickListener == null);
  }

  @Override
  public int hashCode() {
    // The hash follows equals: the display by value, the listener as 1 if set and 0 if not.
    int result = super.hashCode() * 31;
    result = (result + (display != null ? display.hashCode() : 0)) * 31;
    return result + (clickListener != null ? 1 : 0);
  }
}

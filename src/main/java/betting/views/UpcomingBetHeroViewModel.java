/*
 * Epoxy model for a BetHeroView that is built in code at full parent width. Only display is
 * required, which addTo checks through flag bit 0. timeToMatch, upcomingBetTimeDate and
 * clickListener are optional and default to null. A full bind sets all four on the view, while a
 * rebind against an earlier model of this type updates only what differs. unbind clears the click
 * listener. Click listeners take part in equality, hashing and rebinding only through whether they
 * are null.
 */
package betting.views;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import kotlin.jvm.functions.Function1;

import upcoming.bet.DateRangeDisplay;
import upcoming.bet.UpcomingBetHeroItemDisplay;
import upcoming.bet.UpcomingBetTimeDate;

public class UpcomingBetHeroViewModel extends EpoxyModel implements GeneratedModel, UpcomingBetBuilder {

  private UpcomingBetHeroItemDisplay display;
  /**
   * Only bit 0 is set, by display, and addTo checks only that bit.
   */
  private final BitSet setFlags = new BitSet(4);
  /**
   * The optional values stay null unless their setters are called, and null values are passed on
   * to the view as they are.
   */
  private DateRangeDisplay timeToMatch = null;
  private UpcomingBetTimeDate upcomingBetTimeDate = null;
  private Function1 clickListener = null;

  @Override
  public UpcomingBetHeroViewModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void unbind(Object model) {
    unbindView((BetHeroView) model);
  }

  @Override
  public void handlePostBind(Object model, int prevIndex) {
    handleChangedDuringBind((BetHeroView) model, prevIndex);
  }

  @Override
  public void handlePreBind(
          EpoxyViewHolder controller, Object model, int position) {
    handleChangedBeforeBind(controller, (BetHeroView) model, position);
  }

  public void handleChangedDuringBind(BetHeroView object, int position) {
    // Runs after bind so a setter called while binding is reported as a change since the model was
    // added.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void handleChangedBeforeBind(
          EpoxyViewHolder controller, BetHeroView object, int position) {
    // Runs before bind to report edits made between adding the model and binding it.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public UpcomingBetHeroViewModel timeToMatch(DateRangeDisplay timeToMatch) {
    // onMutation runs before the field changes so the base model can object to editing a model
    // that was already added. The same pattern is used in each setter.
    onMutation();
    this.timeToMatch = timeToMatch;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Views are created only by buildView, so no layout resource exists.
    throw new UnsupportedOperationException(
        "Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public void bind(Object object) {
    bindView((BetHeroView) object);
  }

  public void bindView(BetHeroView object) {
    super.bind(object);
    // A full bind applies all four values every time in this order: display, listener, live state,
    // then pre-match state.
    object.setDisplay(display);
    object.setClickListener(clickListener);
    object.showLiveState(timeToMatch);
    object.showPreMatchState(upcomingBetTimeDate);
  }

  @Override
  public void bind(Object object, EpoxyModel previousModel) {
    rebindView((BetHeroView) object, previousModel);
  }

  public void rebindView(BetHeroView object, EpoxyModel previousModel) {
    // An earlier model of another type cannot be compared field by field, so this does a full
    // bind.
    if (!(previousModel instanceof UpcomingBetHeroViewModel)) {
      bindView(object);
      return;
    }

    UpcomingBetHeroViewModel that = (UpcomingBetHeroViewModel) previousModel;
    super.bind(object);
    // Each value is compared null-safely against the previous model and pushed only when it
    // differs.
    if (this.display != null ? !this.display.equals(that.display) : that.display != null) {
      object.setDisplay(this.display);
    }
    // Only a switch between having and not having a listener calls setClickListener. Two different
    // non-null listeners count as the same here, as they do in equals.
    if ((this.clickListener == null) != (that.clickListener == null)) {
      object.setClickListener(this.clickListener);
    }
    if (this.timeToMatch != null ? !this.timeToMatch.equals(that.timeToMatch) : that.timeToMatch != null) {
      object.showLiveState(this.timeToMatch);
    }
    if (this.upcomingBetTimeDate != null
        ? !this.upcomingBetTimeDate.equals(that.upcomingBetTimeDate)
        : that.upcomingBetTimeDate != null) {
      object.showPreMatchState(this.upcomingBetTimeDate);
    }
  }

  public void unbindView(BetHeroView object) {
    super.unbind(object);
    // Clears the listener so a recycled view keeps no reference to it.
    object.setClickListener(null);
  }

  @Override
  public UpcomingBetHeroViewModel id(long id) {
    super.id(id);
    return this;
  }

  @Override public String toString() {
    return "UpcomingMatchBetHeroViewModel_{"
        + "display_UpcomingBetHeroItemDisplay=" + display
        + ", timeToMatch_UpcomingBetTimeToMatch=" + timeToMatch
        + ", upcomingBetTimeDate_UpcomingBetTimeDate=" + upcomingBetTimeDate
        + "}"
        + super.toString();
  }

  @Override
  public BetHeroView buildView(ViewGroup parent) {
    BetHeroView view = new BetHeroView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController holder) {
    super.addTo(holder);

    addWithDebugValidation(holder);

    // Thrown when display was never called, after the model has already gone through both add
    // calls.
    if (!setFlags.get(0)) {
      throw new IllegalStateException("A value is required for setDisplay");
    }

  }

  @Override
  public UpcomingBetHeroViewModel upcomingBetTimeDate(
      UpcomingBetTimeDate upcomingBetTimeDate) {
    onMutation();
    this.upcomingBetTimeDate = upcomingBetTimeDate;
    return this;
  }

  @Override
  public UpcomingBetHeroViewModel clickListener(
      Function1 clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    // Returning spanCount makes the hero item span a whole grid row.
    return spanCount;
  }

  @Override
  public UpcomingBetHeroViewModel display(UpcomingBetHeroItemDisplay display) {
    // display is the only setter that rejects null and the only one that sets a flag, because it
    // is the required value.
    if (display == null) {
      throw new IllegalArgumentException("display cannot be null");
    }
    this.setFlags.set(0);
    onMutation();
    this.display = display;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof UpcomingBetHeroViewModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    UpcomingBetHeroViewModel that = (UpcomingBetHeroViewModel) o;
    if (display != null ? !display.equals(that.display) : that.display != null) {
      return false;
    }
    if (timeToMatch != null ? !timeToMatch.equals(that.timeToMatch) : that.timeToMatch != null) {
      return false;
    }
    if (upcomingBetTimeDate != null
        ? !upcomingBetTimeDate.equals(that.upcomingBetTimeDate)
        : that.upcomingBetTimeDate != null) {
      return false;
    }
    // The listener is compared only by presence, matching rebindView and hashCode.
    return (clickListener == null) == (that.clickListener == null);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode() * 28629151;
    // Each field's hash is added and then multiplied by 31, so field order matters and int
    // overflow simply wraps. For example, with all three fields null and a listener set, the
    // result is base hash × 28629151 × 31 × 31 × 31 + 1.
    result = (result + (display != null ? display.hashCode() : 0)) * 31;
    result = (result + (timeToMatch != null ? timeToMatch.hashCode() : 0)) * 31;
    result = (result + (upcomingBetTimeDate != null ? upcomingBetTimeDate.hashCode() : 0)) * 31;
    return result + (clickListener != null ? 1 : 0);
  }
}

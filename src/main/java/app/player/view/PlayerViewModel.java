/*
 * Epoxy model whose caller must set a non-null display before adding it to an EpoxyController,
 * because addTo throws if display was never set. The view is built in code at full width and
 * height, and binding renders the display, skipping render when the previous model held an equal
 * display. Hooks before and after bind check that the model was not changed after being added.
 * equals and hashCode include display, so a different display makes models compare unequal.
 */
package app.player.view;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import display.PlayerDisplay;

import java.util.BitSet;

// Epoxy model that binds a PlayerDisplay to a programmatically created PlayerView2.
public class PlayerViewModel
        extends EpoxyModel<PlayerView2>
        implements GeneratedModel<PlayerView2>,
                   PlayerModelBuilder {
    /**
     * Bit 0 records whether setDisplay has run; addTo checks it.
     */
    private final BitSet requiredFlags = new BitSet(1);
    private PlayerDisplay display;

    @Override
    public PlayerViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public PlayerViewModel setIdentifier(CharSequence id) {
        // Uses the CharSequence overload of EpoxyModel.id.
        super.id(id);
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, PlayerView2 previouslyBoundModel, int position) {
        // Checks that the model was not mutated between being added to the controller and being
        // bound.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(PlayerView2 previouslyBoundModel, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public PlayerView2 buildView(ViewGroup parent) {
        PlayerView2 view = new PlayerView2(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.MATCH_PARENT,
                ViewGroup.MarginLayoutParams.MATCH_PARENT
        ));
        return view;
    }

    @Override
    public PlayerViewModel setDisplay(PlayerDisplay display) {
        if (display == null) {
            throw new IllegalArgumentException("display cannot be null");
        }
        // The flag is set and onMutation is called before the field changes, so Epoxy's mutation
        // checks see this change.
        this.requiredFlags.set(0);
        this.onMutation();
        this.display = display;
        return this;
    }

    @Override
    public void addTo(EpoxyController holder) {
        super.addTo(holder);
        addWithDebugValidation(holder);
        // The required display check runs after super.addTo and debug validation.
        if (!this.requiredFlags.get(0)) {
            throw new IllegalStateException("A value is required for display");
        }
    }

    @Override
    public void unbind(PlayerView2 object) {
        super.unbind(object);
    }

    @Override
    public void bind(PlayerView2 view) {
        super.bind(view);
        view.render(display);
    }

    @Override
    public void bind(PlayerView2 view, EpoxyModel previousModel) {
        // Without a previous PlayerViewModel to compare against, this falls back to a full bind
        // that always renders.
        if (!(previousModel instanceof PlayerViewModel)) {
            bind(view);
            return;
        }
        PlayerViewModel that = (PlayerViewModel) previousModel;
        super.bind(view);
        // Renders only when the display changed, treating two nulls as equal. Equal displays skip
        // render entirely.
        if (this.display != null ? !this.display.equals(that.display) : that.display != null) {
            view.render(this.display);
        }
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the full span count makes the item occupy a whole grid row.
        return totalSpanCount;
    }

    @Override
    protected int getDefaultLayout() {
        // Views come from buildView, so no layout resource exists.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public String toString() {
        return "KotmPlayerViewModel_{"
                + "display_KotmPlayerDisplay=" + display
                + "}"
                + super.toString();
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // For example, a super hash of 1 and a null display give 28629151 × 1 + 0 = 28629151.
        result = 28629151 * result + (display != null ? display.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PlayerViewModel)) return false;
        // Both the base model state and display must match, with display compared null-safely.
        if (!super.equals(o)) return false;

        PlayerViewModel that = (PlayerViewModel) o;

        if ((display != null) ? !display.equals(that.display) : (that.display != null)) return false;

        return true;
    }
}

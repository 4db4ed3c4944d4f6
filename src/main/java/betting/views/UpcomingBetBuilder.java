package betting.views;

import upcoming.bet.DateRangeDisplay;
import upcoming.bet.UpcomingBetHeroItemDisplay;
import upcoming.bet.UpcomingBetTimeDate;

import kotlin.jvm.functions.Function1;

/**
 * A builder interface to be used when instantiating a {@link UpcomingBetHeroViewModel}.
 */
public interface UpcomingBetBuilder {

  /**
   * Each setter returns the builder, so a model can be configured in one chained expression before
   * it is added to a controller.
   */
  UpcomingBetBuilder id(CharSequence key);

  UpcomingBetBuilder clickListener(Function1 clickListener);

  UpcomingBetBuilder upcomingBetTimeDate(UpcomingBetTimeDate upcomingBetTimeDate);

  UpcomingBetBuilder display(UpcomingBetHeroItemDisplay display);

  UpcomingBetBuilder timeToMatch(DateRangeDisplay timeToMatch);
}

/*
 * Chained setters for an id, a click callback and an UpcomingBetItemDisplay, each returning the
 * builder so calls can be strung together.
 */
package betting.views;

import upcoming.bet.UpcomingBetItemDisplay;

import kotlin.jvm.functions.Function1;

public interface TimeDateBuilder {

  TimeDateBuilder id(CharSequence key);

  TimeDateBuilder clickListener(Function1 clickListener);

  TimeDateBuilder display(UpcomingBetItemDisplay display);
}

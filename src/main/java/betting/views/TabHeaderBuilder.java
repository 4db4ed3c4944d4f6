package betting.views;

import ajax.ui.fixtures.FixtureTab;

/**
 * A builder interface to be used when instantiating a {@link EmptyViewModel}.
 */
public interface TabHeaderBuilder {

  /**
   * Each setter returns the builder so calls can be chained.
   */
  TabHeaderBuilder setIds(Number... ids);

  TabHeaderBuilder setTextForTab(FixtureTab textForTab);
}

package players;

import localization.Language;

import coroutines.Continuation;

import events.Team;

public interface DataSource {
    /**
     * Both calls take a continuation, so the result arrives through it rather than as a direct
     * return.
     */
    public Object fetch(Team team, Language lang, Continuation continuation);

    public Object refresh(Team team, Language lang, Continuation continuation);

}

package app.source;

import app.coroutines.Continuation;

import app.language.Language;

/**
 * fetch and store complete through the continuation. getResult returns the current Language.
 */
public interface DataSource {

    Object fetch(Continuation continuation);

    Object store(Language language, Continuation continuation);

    String getKey(String key);
    
    Language getResult();
}

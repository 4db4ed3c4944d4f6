/*
 * Declares two calls: provide a value with content and composer arguments, and save a value.
 */
package app.compose;

import H0.l_2;
import mp.o_2;

public interface ComposeSaver {

    void provideValue(Object value, o_2 content, l_2 composer, int changed);

    void saveValue(Object value);
}

/*
 * Chained setters for a model's id and its string key, each returning the builder.
 */
package betting.views;

public interface KeyModelBuilder {

  KeyModelBuilder id(CharSequence key);

  KeyModelBuilder key(String key);
}

/*
 * Reading peeks at the next token, consumes a JSON null and returns what nextNull gives, and
 * otherwise hands the reader to the wrapped adapter. Writing emits a null for a null value and
 * otherwise calls the wrapped adapter. toString names the wrapped adapter with a .nullSafe()
 * suffix.
 */
package adapters;

import java.io.IOException;

import app.reflect2.JsonAdapter;
import app.reflect2.JsonReader;
import app.reflect2.JsonWriter;

/** A JsonAdapter that reads and writes JSON nulls itself and delegates all other values. */
public final class  NullSafeAdapter extends JsonAdapter {
    private final JsonAdapter delegate;

    public NullSafeAdapter(  JsonAdapter delegate) {
        this.delegate = delegate;
    }

    @Override  public Object fromJson( JsonReader reader)  {
        // Peeking leaves the token in place, so the delegate still reads the whole value when it
        // is not null.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        return delegate.fromJson(reader);
    }

    @Override public void toJson(JsonWriter writer,  Object value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else {
            delegate.toJson(writer, value);
        }
    }

    @Override    public String toString() {
        return delegate + ".nullSafe()";
    }
}

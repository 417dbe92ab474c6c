/*
 * Collects request headers into a HeaderList and holds the target URL. addHeader validates the
 * name and value, then keeps only one entry per name, comparing names without regard to case.
 */
package http;

import headers.HeaderList;

import java.util.ArrayList;
import java.util.Locale;

public class RequestBuilder {
    public final HeaderList headers = new HeaderList();
    public ParsedUrl url;

    // Replaces any existing header of the same name
    public final void addHeader(String name, String value) {
        HeaderList headers = this.headers;
        // The name must be non-empty, and both name and value may only hold characters 0x20 to
        // 0x7E; an empty value is allowed.
        if (name.isEmpty()) {
            throw new IllegalArgumentException("name is empty");
        }

        int nameLength = name.length();
        for (int index = 0; index < nameLength; ++index) {
            char c = name.charAt(index);
            if (c <= 31 || c >= 127) {
                throw new IllegalArgumentException(String.format(Locale.US, "Unexpected char %#04x at %d in header name: %s", Integer.valueOf(c), Integer.valueOf(index), name));
            }
        }

        if (value == null) {
            throw new IllegalArgumentException("value == null");
        }

        int valueLength = value.length();
        for (int index = 0; index < valueLength; ++index) {
            char c = value.charAt(index);
            if (c <= 31 || c >= 127) {
                throw new IllegalArgumentException(String.format(Locale.US, "Unexpected char %#04x at %d in header value: %s", Integer.valueOf(c), Integer.valueOf(index), value));
            }
        }

        // The list stores flat name/value pairs, so each name sits at an even index with its value
        // right after it.
        ArrayList namesAndValues = headers.namesAndValues;

        for (int index = 0; index < namesAndValues.size(); index += 2) {
            if (name.equalsIgnoreCase((String) namesAndValues.get(index))) {
                namesAndValues.remove(index);
                namesAndValues.remove(index);
                // Removing a pair shifts the next pair into this slot, so stepping back two makes
                // the loop's += 2 recheck that slot.
                index -= 2;
            }
        }

        namesAndValues.add(name);
        // Only the value is trimmed; the name is stored exactly as given.
        namesAndValues.add(value.trim());
    }
}

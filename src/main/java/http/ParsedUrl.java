/*
 * Holds a URL built by a UrlBuilder: it copies the host, resolves an unset port to the scheme
 * default, and keeps the builder's string form, which alone decides equality and hashing.
 */
package http;

public final class ParsedUrl {
   public final String host;
   public final int port;
   public final String url;

   public ParsedUrl(UrlBuilder builder) {
      String scheme = builder.scheme;
      this.host = builder.host;
      int port = builder.port;
      // -1 means unset: http becomes 80, https becomes 443, and any other scheme stays -1.
      if (port == -1) {
         if (scheme.equals("http")) {
            port = 80;
         } else if (scheme.equals("https")) {
            port = 443;
         } else {
            port = -1;
         }
      }

      this.port = port;
      this.url = builder.toString();
   }

   public static int decodeHexDigit(char c) {
      // Returns 0 to 15 for a hex digit in either case (for example, 'b' - 87 = 11), or -1 for
      // anything else.
      if (c >= '0' && c <= '9') {
         return c - 48;
      }
      if (c >= 'a' && c <= 'f') {
         return c - 87;
      }
      if (c >= 'A' && c <= 'F') {
         return c - 55;
      }
      return -1;
   }

   @Override
   public final boolean equals(Object other) {
      return other instanceof ParsedUrl && ((ParsedUrl)other).url.equals(this.url);
   }

   @Override
   public final int hashCode() {
      return this.url.hashCode();
   }

   @Override
   public final String toString() {
      return this.url;
   }
}

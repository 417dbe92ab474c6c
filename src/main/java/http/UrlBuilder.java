package http;

public final class UrlBuilder {
    public String scheme;
    public String host;
    public int port = -1;

    @Override
    public final String toString() {
        StringBuilder result = new StringBuilder();
        result.append(this.scheme);
        result.append("://");
        String host = this.host;
        // IPv6 hosts are written in brackets
        if (host.indexOf(':') != -1) {
            result.append('[');
            result.append(host);
            result.append(']');
        } else {
            result.append(host);
        }

        // An unset port (-1) resolves to the scheme default, so it will match defaultPort below
        // and print nothing.
        int effectivePort = this.port;
        if (effectivePort == -1) {
            String scheme = this.scheme;
            if (scheme.equals("http")) {
                effectivePort = 80;
            } else if (scheme.equals("https")) {
                effectivePort = 443;
            } else {
                effectivePort = -1;
            }
        }

        String scheme = this.scheme;
        int defaultPort = -1;
        if (scheme.equals("http")) {
            defaultPort = 80;
        } else if (scheme.equals("https")) {
            defaultPort = 443;
        }

        if (effectivePort != defaultPort) {
            result.append(':');
            result.append(effectivePort);
        }

        return result.toString();
    }
}

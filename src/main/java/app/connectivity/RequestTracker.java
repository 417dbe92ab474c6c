/*
 * Tracks requests in two sets, a weakly held set and a strongly held pending set, plus a paused
 * flag reported by toString. clearRequest removes a request from both sets and clears it only if
 * either set held it.
 */
package app.connectivity;

import request.Request;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

public class RequestTracker {
    public final HashSet pendingRequests;
    public final Set requests;
    public boolean isPaused;

    public RequestTracker() {
        this.requests = Collections.newSetFromMap(new WeakHashMap<>());
        this.pendingRequests = new HashSet<>();
    }

    @Override
    public String toString() {
        return super.toString() + "{numRequests=" + this.requests.size() + ", isPaused=" + this.isPaused + "}";
    }

    public final boolean clearRequest(Request request) {
        if (request == null) {
            // A null request counts as cleared, so the caller gets true.
            return true;
        }
        // Taking this result first makes sure both sets are updated; with the weak-set removal on
        // the right of the || below it would be skipped whenever the pending set held the request.
        final boolean removedFromRequests = this.requests.remove(request);
        final boolean removed = this.pendingRequests.remove(request) || removedFromRequests;
        if (removed) {
            request.clear();
        }
        return removed;
    }
}

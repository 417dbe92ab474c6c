/*
 * Exposes a FlowStore as a DataSource. Reads return the store's data flow, and updates wrap the
 * caller's transform in a CollectBlock before passing it, with the continuation, to the store's
 * updateData.
 */
package app.flow2;

import coroutines.Continuation;
import flow.DataFlow;
import functions.Function2;
import store.DataSource;
import store.FlowStore;

public final class DataSourceAdapter implements DataSource {

    public final FlowStore flow;

    public DataSourceAdapter(final FlowStore flow) {
        this.flow = flow;
    }

    @Override
    public final DataFlow getData() {
        return this.flow.data;
    }

    @Override
    public final Object updateData(final Function2 function2, final Continuation continuation) {
        return this.flow.updateData(new CollectBlock(function2, null), continuation);
    }
}

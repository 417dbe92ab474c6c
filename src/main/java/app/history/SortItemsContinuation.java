package app.history;

import core.Unit;

import results.ItemsResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Replaces the view model's history with the incoming items. Returns a copy sorted with favorites
 * first and by date within each group.
 */
public final class SortItemsContinuation extends lambda.SuspendLambda implements functions.Function3 {
    public List items;
    public final ItemCodeViewModel viewModel;

    public SortItemsContinuation(ItemCodeViewModel model, continuations.Continuation2 continuation) {
        super(3, continuation);
        this.viewModel = model;
    }

    @Override
    // functions.Function3
    public final Object invoke(Object list, Object lim, Object continuation) {
        List chayNuocKhoItems = (List) list;

        ((Number) lim).longValue();
        continuations.Continuation2 continuation1 = (continuations.Continuation2) continuation;

        SortItemsContinuation sortItemsContinuation = new SortItemsContinuation(viewModel, continuation1);
        sortItemsContinuation.items = (List) chayNuocKhoItems;
        return sortItemsContinuation.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    
    public final Object invokeSuspend(Object obj) {
        intrinsics.CoroutineSingletons coroutineSingletons = intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        support.ActivityProvider.throwOnFailure(obj);
        List chayNuocKhoItems = (List) this.items;

        ArrayList bookmarked = viewModel.history;

        // The history keeps the incoming order; sorting works on a separate list.
        bookmarked.clear();
        Collection collection = (Collection) chayNuocKhoItems;
        bookmarked.addAll(collection);

        ArrayList list = new ArrayList();
        list.addAll(collection);

        // Lists with zero or one item are left as they are.
        if (list.size() > 1) {
            collections.ListSorter.sort(list, new ItemCodeFirstComparator());
        }

        // The favorite sort runs last. Date order survives within each group only if this sort is
        // stable.
        if (list.size() > 1) {
            collections.ListSorter.sort(list, new ItemCodeSecondComparator());
        }

        return new ItemsResult(collections.CollectionUtils.toArrayList(list));
    }
}

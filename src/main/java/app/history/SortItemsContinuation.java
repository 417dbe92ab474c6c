/*
 * Coroutine step that takes an item list and a long value, replaces the view model's history with
 * the list, and returns a sorted copy wrapped in UiResource.Success. invoke builds a fresh
 * instance carrying the list and runs invokeSuspend directly, which never suspends. Sorting is by
 * date newest first and then by favorite flag.
 */
package app.history;

import kotlin.Unit;

import app.result.UiResource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class SortItemsContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    public List items;
    public final ItemCodeViewModel viewModel;

    public SortItemsContinuation(ItemCodeViewModel model, kotlin.coroutines.Continuation continuation) {
        super(3, continuation);
        this.viewModel = model;
    }

    @Override
    // functions.Function3
    public final Object invoke(Object list, Object lim, Object continuation) {
        List items = (List) list;

        ((Number) lim).longValue();
        kotlin.coroutines.Continuation continuation1 = (kotlin.coroutines.Continuation) continuation;

        SortItemsContinuation sortItemsContinuation = new SortItemsContinuation(viewModel, continuation1);
        sortItemsContinuation.items = items;
        return sortItemsContinuation.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        List items = this.items;

        ArrayList bookmarked = viewModel.history;

        // History is cleared before adding, so it holds exactly the latest list rather than
        // growing.
        bookmarked.clear();
        Collection collection = (Collection) items;
        bookmarked.addAll(collection);

        // Sorting works on a separate copy, so history keeps the incoming order.
        ArrayList list = new ArrayList();
        list.addAll(collection);

        // Lists of zero or one item skip sorting.
        if (list.size() > 1) {
            kotlin.collections.CollectionsKt.sortWith(list, new ItemCodeFirstComparator());
        }

        // sortWith is stable, so the date order survives inside each group: items A(date 1,
        // favorite), B(date 3), C(date 2, favorite) become B, C, A by date, then C, A, B.
        if (list.size() > 1) {
            kotlin.collections.CollectionsKt.sortWith(list, new ItemCodeSecondComparator());
        }

        return new UiResource.Success(new ArrayList(list));
    }
}

package app.history;

import com.elnetra.featuremain.ui.MainViewModel;

import coroutines.Dispatchers;

import core.Unit;

import flow.MutableLongValue;

import androidx.lifecycle.ViewModelKt;

import tabs.TabPage;

import java.util.ArrayList;

/**
 * Coroutine body that refreshes the items of the history tab that is selected when it runs.
 */
public final class TabSyncContinuation extends lambda.SuspendLambda implements functions.Function2 {
    public final HistoryFragment fragment;

    public TabSyncContinuation(HistoryFragment historyFragment, continuations.Continuation2 continuation2) {
        super(2, continuation2);
        this.fragment = historyFragment;
    }

    @Override
    public final continuations.Continuation2 create(continuations.Continuation2 continuation2, Object obj) {
        return new TabSyncContinuation(this.fragment, continuation2);
    }

    @Override
    // functions.Function2
    public final Object invoke(Object coroutineScope, Object obj) {
        coroutines.CoroutineScope coroutineScope2 = (coroutines.CoroutineScope) coroutineScope;
        // Each call builds a fresh instance bound to the caller's continuation and runs it.
        return ((TabSyncContinuation) create((continuations.Continuation2) obj, coroutineScope2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    // lambda.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        intrinsics.CoroutineSingletons coroutineSingletons = intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        support.ActivityProvider.throwOnFailure(obj);
        reflect.Bindings[] bindingsArr = HistoryFragment.properties;
        HistoryFragment historyFragment = this.fragment;
        // The tab is read when the coroutine runs, not when it was created.
        TabPage tabPage = historyFragment.getHistoryPagerAdapter().getPage(historyFragment.getBinding().tabLayout.getSelectedTabPosition());
        // No page exists for that position, so there is nothing to refresh.
        if (tabPage == null) {
            return Unit.INSTANCE;
        }

        ArrayList arrayList = collections.CollectionUtils.toArrayList(tabPage.items);

        // While a refresh is in progress, the selected tab's timer is reset to zero. The first tab
        // uses the timeout and fetch time; the other tabs use the delay and update time.
        if (historyFragment.getHistoryViewModel().isRefreshing) {
            if (historyFragment.getBinding().tabLayout.getSelectedTabPosition() == 0) {
                MutableLongValue mutableLongValue = historyFragment.getHistoryViewModel().mutableTimeoutMs;
                Long l = 0L;
                mutableLongValue.getClass();
                mutableLongValue.set(null, l);
                historyFragment.getHistoryViewModel().lastFetchTime = 0L;
            } else {
                MutableLongValue mutableLongValue2 = historyFragment.getHistoryViewModel().mutableDelayMs;
                Long l2 = 0L;
                mutableLongValue2.getClass();
                mutableLongValue2.set(null, l2);
                historyFragment.getHistoryViewModel().lastUpdateTime = 0L;
            }
        }

        MainViewModel sharedViewModel = historyFragment.getSharedViewModel();

        // The refresh runs on the IO dispatcher in the shared view model's scope, so its lifetime
        // follows that view model rather than this coroutine.
        coroutines.CoroutineLauncher.launch(ViewModelKt.getViewModelScope(sharedViewModel), Dispatchers.IO, new featuremain.work.RefreshItemsCoroutine(sharedViewModel, arrayList, null), 2);

        return Unit.INSTANCE;
    }
}

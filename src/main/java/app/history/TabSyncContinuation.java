/*
 * Coroutine body that refreshes the items shown on the selected history tab. It finds that tab's
 * page in the pager adapter and stops if there is none, then copies the page's current list. While
 * the history view model is refreshing, tab 0 has mutableTimeoutMs and lastFetchTime reset to
 * zero, and any other tab has mutableDelayMs and lastUpdateTime reset instead. It then launches
 * RefreshItemsCoroutine with the copy on the IO dispatcher in the shared view model's scope and
 * returns without waiting for it.
 */
package app.history;

import com.elnetra.featuremain.ui.MainViewModel;

import kotlinx.coroutines.Dispatchers;

import kotlin.Unit;

import kotlinx.coroutines.flow.MutableStateFlow;

import androidx.lifecycle.ViewModelKt;

import com.elnetra.featuremain.ui.adapter.ItemCodeAdapter;

import java.util.ArrayList;

public final class TabSyncContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final HistoryFragment fragment;

    public TabSyncContinuation(HistoryFragment historyFragment, kotlin.coroutines.Continuation continuation2) {
        super(2, continuation2);
        this.fragment = historyFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation2) {
        // invoke goes through create, so each call runs on a fresh instance and never reuses an
        // earlier one's state.
        return new TabSyncContinuation(this.fragment, continuation2);
    }

    @Override
    // kotlin.jvm.functions.Function2
    public final Object invoke(Object coroutineScope, Object obj) {
        kotlinx.coroutines.CoroutineScope coroutineScope2 = (kotlinx.coroutines.CoroutineScope) coroutineScope;
        return ((TabSyncContinuation) create(coroutineScope2, (kotlin.coroutines.Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        HistoryFragment historyFragment = this.fragment;
        ItemCodeAdapter tabPage = historyFragment.getHistoryPagerAdapter().getPage(historyFragment.getBinding().tabLayout.getSelectedTabPosition());
        // No page for the selected position means nothing is reset or launched.
        if (tabPage == null) {
            return Unit.INSTANCE;
        }

        // Copied so the background refresh works on a snapshot that later changes to the adapter's
        // list do not affect.
        ArrayList arrayList = new ArrayList(tabPage.getCurrentList());

        // Outside a refresh the stored values are left alone and only the reload is launched.
        if (historyFragment.getHistoryViewModel().isRefreshing) {
            if (historyFragment.getBinding().tabLayout.getSelectedTabPosition() == 0) {
                MutableStateFlow<Long> mutableLongValue = historyFragment.getHistoryViewModel().mutableTimeoutMs;
                Long l = 0L;
                // Throws NullPointerException if the flow is null, before any value is written.
                mutableLongValue.getClass();
                mutableLongValue.setValue(l);
                historyFragment.getHistoryViewModel().lastFetchTime = 0L;
            } else {
                MutableStateFlow<Long> mutableLongValue2 = historyFragment.getHistoryViewModel().mutableDelayMs;
                Long l2 = 0L;
                mutableLongValue2.getClass();
                mutableLongValue2.setValue(l2);
                historyFragment.getHistoryViewModel().lastUpdateTime = 0L;
            }
        }

        MainViewModel sharedViewModel = historyFragment.getSharedViewModel();

        // Runs in the shared view model's scope, so the refresh outlives this coroutine and is
        // cancelled when that view model is cleared.
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(sharedViewModel), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) new featuremain.work.RefreshItemsCoroutine(sharedViewModel, arrayList, null));

        return Unit.INSTANCE;
    }
}

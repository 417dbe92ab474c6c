/*
 * Suspend lambda that hands its stored Status to the view model's observeForeverFlow and completes
 * with Unit without suspending. create builds a fresh instance carrying the same view model and
 * status, and invoke runs it at once with Unit as the starting result.
 */
package featuremain.work;

import app.search.Status;
import com.elnetra.featuremain.ui.MainViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that publishes a status to the view model's error state.
 */
public final class ObserveFlowCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

  public final MainViewModel viewModel;
  public final Status observer;

  public ObserveFlowCoroutine(MainViewModel viewModel, Status observer, Continuation continuation) {
    // Arity 2 matches Function2: a CoroutineScope and a continuation.
    super(2, continuation);
    this.viewModel = viewModel;
    this.observer = observer;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    return new ObserveFlowCoroutine(viewModel, observer, continuation);
  }

  @Override
  public final Object invoke(Object scope, Object continuation) {
    CoroutineScope coroutineScope = (CoroutineScope) scope;
    return ((ObserveFlowCoroutine) this.create(coroutineScope, (Continuation) continuation))
        .invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    // Rethrows if the resumed result holds a failure, so the view model is not called after an
    // error.
    ResultKt.throwOnFailure(result);
    // The observer status becomes the error state's value.
    viewModel.observeForeverFlow(observer);
    return Unit.INSTANCE;
  }
}

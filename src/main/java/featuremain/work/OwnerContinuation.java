package featuremain.work;

import com.elnetra.featuremain.ui.MainViewModel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation of the suspend function {@link MainViewModel#saveItemCode}.
 */
public final class OwnerContinuation extends ContinuationImpl {

  /** View model whose suspend function is resumed. */
  public final MainViewModel viewModel;

  /** State machine label; the sign bit marks a resumption. */
  public int state;

  /** Result passed on resumption. */
  public Object result;

  /** Value kept across a suspension point. */
  public MainViewModel pending;

  public OwnerContinuation(MainViewModel viewModel, ContinuationImpl continuation) {
    super(continuation);
    this.viewModel = viewModel;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Setting the sign bit tells saveItemCode that this is a resumption rather than a fresh call.
    state = state | 0x80000000;
    // The null argument is ignored on resumption because the state is read from this continuation.
    return viewModel.saveItemCode(null, this);
  }
}

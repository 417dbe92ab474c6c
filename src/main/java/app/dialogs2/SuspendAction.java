package app.dialogs2;

import continuation.Continuation2;
import core.Unit;
import functions.Function1;
import functions.Function2;
import intrinsics.CoroutineSingletons;
import suspending.SuspendLambda;
import util.ActivityProvider;

public final class SuspendAction extends SuspendLambda implements Function2
{
	public Object value;
	public final Function1 collector;

	public SuspendAction(Continuation2 continuation, Function1 collector)
	{
		this.collector = collector;
		super(2, continuation);
	}

	/**
	 * Each invocation gets a fresh instance holding the emitted value, so concurrent invocations
	 * don't share the field.
	 */
	@Override
	public final Continuation2 create(Continuation2 continuation, Object obj)
	{
		SuspendAction suspendAction = new SuspendAction(continuation, this.collector);
		suspendAction.value = obj;
		return suspendAction;
	}

	@Override
	public final Object invoke(Object obj, Object continuation)
	{
		return ((SuspendAction) create((Continuation2) continuation, obj)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj)
	{
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		// Rethrows if the resume value carries a failure, before the collector runs.
		ActivityProvider.checkResult(obj);
		Object obj2 = this.value;
		// Forwards the value to the collector and finishes in one step without ever suspending.
		this.collector.invoke(obj2);
		return Unit.INSTANCE;
	}
}

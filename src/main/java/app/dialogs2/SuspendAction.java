/*
 * Adapts a one-argument callback into a Kotlin two-argument suspend lambda. invoke creates a fresh
 * copy bound to the incoming value and continuation. invokeSuspend passes that value to the
 * collector and returns Unit without suspending.
 */
package app.dialogs2;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class SuspendAction extends SuspendLambda implements Function2<Object, Object, Object>
{
	public Object value;
	public final Function1 collector;

	public SuspendAction(Continuation continuation, Function1 collector)
	{
		super(2, continuation);
		this.collector = collector;
	}

	@Override
	public final Continuation create(Object obj, Continuation continuation)
	{
		SuspendAction suspendAction = new SuspendAction(continuation, this.collector);
		suspendAction.value = obj;
		return suspendAction;
	}

	@Override
	public final Object invoke(Object obj, Object continuation)
	{
		// Each call runs on the new instance from create, so the value it hands on belongs to that
		// call alone.
		return ((SuspendAction) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj)
	{
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		// Rethrows a failure carried by the resumed result before the collector runs.
		ResultKt.throwOnFailure(obj);
		Object obj2 = this.value;
		this.collector.invoke(obj2);
		return Unit.INSTANCE;
	}
}

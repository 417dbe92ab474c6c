/*
 * Suspend lambda that, given a reset flag and an activity, either writes zero to an integer
 * setting reached through the activity's getRouter() or adds one to it. It completes with Unit
 * without suspending. create copies both values into a fresh instance for each start, and invoke
 * runs that copy's invokeSuspend at once.
 */
package featuremain.work;

import com.google.android.gms.internal.ads.Ta_2;
import com.elnetra.base.ui.BaseFeatureActivity;
import com.elnetra.featuremain.ui.BaseMainActivity;

import common.ActivityProvider;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.CoroutineScope;
import settings.AppSettings;

/**
 * Coroutine body that either resets the counter kept in {@link AppSettings} or increments it.
 */
public final class CounterUpdateCoroutine extends SuspendLambda implements Function2 {

  public final BaseMainActivity activity;
  public final boolean reset;

  public CounterUpdateCoroutine(boolean reset, BaseMainActivity activity, Continuation continuation) {
    // Arity 2 matches Function2: a scope and a continuation.
    super(2, continuation);
    this.reset = reset;
    this.activity = activity;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    return new CounterUpdateCoroutine(reset, this.activity, continuation);
  }

  @Override
  public final Object invoke(Object scope, Object continuation) {
    CoroutineScope coroutineScope = (CoroutineScope) scope;
    return ((CounterUpdateCoroutine) this.create(coroutineScope, (Continuation) continuation))
        .invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    ActivityProvider.throwOnFailure(result);
    BaseFeatureActivity activity = this.activity;

    if (!reset) {
      AppSettings settings = activity.getRouter();
      KProperty[] properties = AppSettings.$$delegatedProperties;
      // Index 18 is used on both paths, so reset and increment touch the same delegated property.
      KProperty property = properties[18];
      Ta_2 counter = settings.counterDelegate;
      int intValue = ((Number) counter.a(settings, property)).intValue();
      // The value is read through a and written back through b, so a stored 4 becomes 5.
      counter.b(settings, properties[18], intValue + 1);
      ActivityProvider.boxInt(intValue);
    } else {
      AppSettings settings = activity.getRouter();
      KProperty property = AppSettings.$$delegatedProperties[18];
      // A reset stores a boxed 0 whatever the previous value was.
      Integer integer = 0;
      settings.counterDelegate.b(settings, property, integer);
    }

    return Unit.INSTANCE;
  }
}

package featuremain.work;

/**
 * What the activity component is seen as when ActivityInjector injects BaseMainActivity (the role of Hilt's
 * generated injector interface); di.ActivityComponentImpl implements it.
 */
public interface BaseMainActivityInjector {
}

package introv3;

/**
 * What the activity component is seen as when ActivityInjector injects IntroV3Activity (the role of Hilt's
 * generated injector interface); di.ActivityComponentImpl implements it.
 */
public interface IntroV3ActivityInjector {
}

package introv2;

/**
 * What the activity component is seen as when ActivityInjector injects IntroV2Activity (the role of Hilt's
 * generated injector interface); di.ActivityComponentImpl implements it.
 */
public interface IntroV2ActivityInjector {
}

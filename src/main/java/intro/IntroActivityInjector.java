package intro;

/**
 * What the activity component is seen as when ActivityInjector injects IntroActivity (the role of Hilt's
 * generated injector interface); di.ActivityComponentImpl implements it.
 */
public interface IntroActivityInjector {
}

package language;

/**
 * What the activity component is seen as when ActivityInjector injects LanguageActivity (the role of Hilt's
 * generated injector interface); di.ActivityComponentImpl implements it.
 */
public interface LanguageActivityInjector {
}

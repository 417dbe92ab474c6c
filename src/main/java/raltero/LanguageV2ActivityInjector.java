package raltero;

/**
 * What the activity component is seen as when ActivityInjector injects LanguageV2Activity (the role of Hilt's
 * generated injector interface); di.ActivityComponentImpl implements it.
 */
public interface LanguageV2ActivityInjector {
}

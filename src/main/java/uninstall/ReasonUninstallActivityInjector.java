package uninstall;

/**
 * What the activity component is seen as when ActivityInjector injects ReasonUninstallActivity (the role of Hilt's
 * generated injector interface); di.ActivityComponentImpl implements it.
 */
public interface ReasonUninstallActivityInjector {
}

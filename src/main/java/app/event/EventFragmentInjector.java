package app.event;

/**
 * The injector of the event form's Hilt base (InjectedDialogFragment): the fragment component
 * (di.FragmentComponentImpl) is one, as Hilt's generated injector interfaces are.
 */
public interface EventFragmentInjector {
}

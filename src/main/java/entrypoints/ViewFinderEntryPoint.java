package entrypoints;

/**
 * What the view component is seen as when Hilt_ViewFinderView injects ViewFinderView (the role of
 * Hilt's generated injector interface); di.ViewFinderViewComponent implements it.
 */
public interface ViewFinderEntryPoint {
}

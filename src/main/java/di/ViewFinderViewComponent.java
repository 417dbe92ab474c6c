/*
 * Holds the singleton component and the view it serves. ActivityComponentImpl's view builder
 * creates it, and implementing ViewFinderEntryPoint lets the view's injector reach it by casting.
 */
package di;

import android.view.View;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.internal.GeneratedComponent;
import entrypoints.ViewFinderEntryPoint;

/**
 * The component of an injected view (the camera screen's ViewFinderView).
 */
public final class ViewFinderViewComponent implements ViewComponent, GeneratedComponent, ViewFinderEntryPoint {
    public final SingletonComponentImpl singletonComponent;
    public final View view;

    ViewFinderViewComponent(SingletonComponentImpl singletonComponent, View view) {
        this.singletonComponent = singletonComponent;
        this.view = view;
    }
}

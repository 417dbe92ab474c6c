/*
 * Gives a custom View a lazily created Hilt view component and a one-time injection step.
 * generatedComponent builds the ViewComponentManager on its first call and reuses it after that.
 * inject reads AppPreferences from that component's singleton provider and stores it in the
 * ViewFinderView subclass, so it works only when the object really is a ViewFinderView.
 */
package com.elnetra.featuremain.customview;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.preferences.AppPreferences;

import di.ViewFinderViewComponent;

import entrypoints.ViewFinderEntryPoint;

public abstract class Hilt_ViewFinderView extends View implements GeneratedComponentManager<Object> {
    public ViewComponentManager componentManager;
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            componentManager = new ViewComponentManager(this, false);
        }
        return componentManager.generatedComponent();
    }

    public final void inject() {
        // The flag is set before the lookup, so a later call returns at once even if this one
        // throws.
        if (!injected) {
            injected = true;
            ViewFinderEntryPoint entryPoint = (ViewFinderEntryPoint) generatedComponent();
            ((ViewFinderView) this).appPreferences = (AppPreferences) ((ViewFinderViewComponent) entryPoint).singletonComponent.appPreferencesProvider.get();
        }
    }

    public Hilt_ViewFinderView(Context context) {
        super(context);
    }

    public Hilt_ViewFinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

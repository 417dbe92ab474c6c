package com.bumptech.glide;

import android.content.Context;
import androidx.annotation.NonNull;
import com.elnetra.base.glide.MyAppGlideModule;
import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor writes for the app's {@code @GlideModule} (no processor runs in
 * this build): Glide looks this class up by name and applies MyAppGlideModule through it.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final MyAppGlideModule appGlideModule;

  /**
   * Glide builds this class by reflection with a Context argument, so this constructor and the
   * class's name and package must stay.
   */
  public GeneratedAppGlideModuleImpl(Context context) {
    appGlideModule = new MyAppGlideModule();
  }

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide,
      @NonNull Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return appGlideModule.isManifestParsingEnabled();
  }

  @NonNull
  @Override
  public Set<Class<?>> getExcludedModuleClasses() {
    // Empty: no other Glide module is excluded.
    return Collections.emptySet();
  }
}

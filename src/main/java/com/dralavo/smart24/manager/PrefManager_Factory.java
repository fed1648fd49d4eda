/*
 * Dagger factory for PrefManager: get, provideInstance and newPrefManager each build a new
 * instance, while create returns one shared, stateless factory.
 */
package com.dralavo.smart24.manager;

import dagger.internal.Factory;

public final class PrefManager_Factory implements Factory<PrefManager> {
  private static final PrefManager_Factory INSTANCE = new PrefManager_Factory();

  @Override
  public PrefManager get() {
    return provideInstance();
  }

  public static PrefManager provideInstance() {
    return new PrefManager();
  }

  public static PrefManager_Factory create() {
    return INSTANCE;
  }

  public static PrefManager newPrefManager() {
    return new PrefManager();
  }
}

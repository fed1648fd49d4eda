/*
 * Empty module whose only effect is pulling NetworkModule's bindings into any module that includes
 * it.
 */
package com.dralavo.smart24.injection.modules;

import dagger.Module;

@Module(includes = NetworkModule.class)
public class DataModule {
}

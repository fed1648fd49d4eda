/*
 * Declares the application-wide injector that fills SmartApplication and ChatUpdateService and
 * exposes Context and Bus to dependent components.
 */
package com.dralavo.smart24.injection.components;

import android.content.Context;

import com.dralavo.smart24.SmartApplication;
import com.dralavo.smart24.injection.modules.ApplicationModule;
import com.dralavo.smart24.service.ChatUpdateService;
import com.squareup.otto.Bus;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {
        ApplicationModule.class
})
public interface ApplicationComponent {

    /* Application */

    SmartApplication inject(SmartApplication application);

    void inject(ChatUpdateService updaterService);

    /* Exposed */

    Context context();

    // Exposing Bus here lets ActivityComponent and ServiceComponent reach the single application
    // Bus.
    Bus bus();
}

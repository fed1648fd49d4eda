/*
 * Declares the service injector for UpdaterService, which gets its Bus through the
 * ApplicationComponent it depends on.
 */
package com.dralavo.smart24.injection.components;

import com.dralavo.smart24.injection.modules.DataModule;
import com.dralavo.smart24.injection.scopes.ServiceScope;
import com.dralavo.smart24.service.UpdaterService;

import dagger.Component;

@ServiceScope
@Component(dependencies = {ApplicationComponent.class}, modules = {DataModule.class})
public interface ServiceComponent {

    /* Service */

    void inject(UpdaterService updaterService);
}

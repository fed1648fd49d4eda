/*
 * Started service that builds its own Dagger component from new DataModule and NetworkModule
 * instances plus the application component, then injects its ApiManager and Bus. Each start
 * command does no work and returns START_STICKY, so the system recreates the service after killing
 * it. onBind returns null, so the service cannot be bound.
 */
package com.dralavo.smart24.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.dralavo.smart24.SmartApplication;
import com.dralavo.smart24.injection.components.DaggerServiceComponent;
import com.dralavo.smart24.injection.components.ServiceComponent;
import com.dralavo.smart24.injection.modules.DataModule;
import com.dralavo.smart24.injection.modules.NetworkModule;
import com.dralavo.smart24.net.ApiManager;
import com.squareup.otto.Bus;

import javax.inject.Inject;

public class UpdaterService extends Service {

    @Inject
    ApiManager mApiManager;

    @Inject
    Bus mBus;

    ServiceComponent mServiceComponent;

    public SmartApplication getCustomerApplication() {
        return (SmartApplication) getApplication();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The cast in getCustomerApplication fails unless the app's application class is
        // SmartApplication.
        mServiceComponent = DaggerServiceComponent.builder()
                .dataModule(new DataModule())
                .networkModule(new NetworkModule())
                .applicationComponent(getCustomerApplication().getApplicationComponent())
                .build();
        mServiceComponent.inject(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent, which can be null when the system restarts a sticky service, is ignored.
        return Service.START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}

/*
 * Application subclass that prepares process-wide state once per app process. Its static block
 * loads native libraries and records SIP availability in isSIP. attachBaseContext installs
 * MultiDex before onCreate. onCreate then builds the Dagger component, stores the context and
 * instance in static fields, initialises the Facebook and Fabric SDKs, starts ChatUpdateService
 * and sets the default Calligraphy font. The static getters return null if read before onCreate
 * has run.
 */
package com.dralavo.smart24;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;
import com.dralavo.smart24.injection.components.ApplicationComponent;
import com.dralavo.smart24.injection.components.DaggerApplicationComponent;
import com.dralavo.smart24.injection.modules.ApplicationModule;
import com.dralavo.smart24.service.ChatUpdateService;

import io.fabric.sdk.android.Fabric;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class SmartApplication extends Application {
    /**
     * Assigned in onCreate, so it stays null until the application has been created.
     */
    public static SmartApplication instance;
    private ApplicationComponent mApplicationComponent;
    private static Context context;
    /**
     * Written only by the static block, so its value is fixed once the class has loaded.
     */
    public static boolean isSIP = false;

    static {


        // Runs once per process when the class loads, before onCreate. Each load is caught on its
        // own so a missing library never stops startup; isSIP ends true only if pjsua2, the SIP
        // library itself, loads.
        try {
            System.loadLibrary("pjsua2");
            Log.d("SipServer", "Library loaded");
            isSIP = true;
        } catch (Error e) {
            e.printStackTrace();
            Log.d("SipServer", "Library loaded ERROR " + e.getMessage());
            isSIP = false;
        }
        Log.d("SipServer", "Library loaded");
        try {
            System.loadLibrary("openh264");
            Log.d("SipServer", "OpenH264 loaded");
        } catch (Error e) {
            e.printStackTrace();
            Log.d("SipServer", "Error while loading OpenH264 native library", e);
        }
        try {
            System.loadLibrary("jingle_peerconnection_so");
            Log.d("SipServer", "OpenH264 loaded");
        } catch (Error e) {
            e.printStackTrace();
            Log.d("SipServer", "Error while loading OpenH264 native library", e);
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs first so getApplicationComponent has a value before the SDK and service setup
        // below.
        initInjector();
        context = getApplicationContext();
        instance=this;
        FacebookSdk.sdkInitialize(getApplicationContext());
        // Registers the Crashlytics kit with Fabric so crash reporting is active for the rest of
        // startup.
        Fabric.with(this, new Crashlytics(), new Crashlytics());
        Intent service = new Intent(getApplicationContext(),ChatUpdateService.class);
        // Any exception from starting the service is printed and swallowed, so the font setup
        // below still runs.
        try {
            startService(service);
        }catch (Exception e){
            e.printStackTrace();
        }

        // Sets roboto_regular as the font for views that Calligraphy wraps; R.attr.fontPath is the
        // attribute a layout can use to pick another font.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/roboto_regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build()
        );



    }

    public static Context getContext(){
        return context;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs from attachBaseContext, before onCreate, so classes in secondary dex files are
        // loadable by the time onCreate uses them.
        MultiDex.install(base);
    }

    private void initInjector() {
        mApplicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
        // Hands this application to the component for member injection.
        mApplicationComponent.inject(this);

    }

    public ApplicationComponent getApplicationComponent() {
        return mApplicationComponent;
    }

}

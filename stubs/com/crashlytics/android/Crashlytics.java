// Stand-in for the Crashlytics kit (crash-reporting service, not served by any registry).
// It reports nothing; Fabric.with only keeps it.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}

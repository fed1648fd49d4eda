// Stand-in for the Fabric SDK's Kit base class (crash-reporting service, not served by any registry).
// A kit is only kept by Fabric.with; nothing is started.
package io.fabric.sdk.android;

public abstract class Kit {
}

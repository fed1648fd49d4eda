/*
 * Contract with one method that injects into an arbitrary target object.
 */
package com.dralavo.smart24.ui.fragment.base;

public interface FragmentArgsInjector {

    void inject(Object target);
}

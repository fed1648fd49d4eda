/*
 * Runtime-retained javax.inject scope annotation that injectors use to share one instance per
 * scoped component.
 */
package com.dralavo.smart24.injection.scopes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScope {
}

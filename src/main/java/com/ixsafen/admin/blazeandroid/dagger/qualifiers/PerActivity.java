/*
 * Scope giving one instance per ActivityComponent for bindings it annotates.
 */
package com.ixsafen.admin.blazeandroid.dagger.qualifiers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Retention(RetentionPolicy.RUNTIME)
@Scope
public @interface PerActivity {
}

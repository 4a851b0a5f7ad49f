/*
 * Qualifier marking a Context binding as the application's, kept at runtime for reflection.
 */
package com.ixsafen.admin.blazeandroid.dagger.qualifiers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ApplicationContext {
}

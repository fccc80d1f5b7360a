// Stand-in for the Sophix hot-fix SDK (com.taobao.sophix), which no registry serves.
package com.taobao.sophix;

import android.app.Application;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Put on a class nested in the SophixApplication subclass: names the app's real Application class,
 * to which SophixApplication hands the process over.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SophixEntry {
    Class<? extends Application> value();
}

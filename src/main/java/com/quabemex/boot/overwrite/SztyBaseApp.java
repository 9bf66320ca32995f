package com.quabemex.boot.overwrite;

/**
 * The manifest's application: the old-frame application under the name the managers read
 * sApplication from.
 */
public class SztyBaseApp extends SztyBaseAppRootOldFrame {
}

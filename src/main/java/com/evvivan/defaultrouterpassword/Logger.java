/*
 * One shared instance, reached through INSTANCE since the constructor is private, logs every
 * message at debug priority.
 */
package com.evvivan.defaultrouterpassword;

import android.util.Log;

// Writes the app's messages to android.util.Log under the caller's tag.
public final class Logger {

    public static final Logger INSTANCE = new Logger();

    private Logger() {
    }

    public void log(String tag, String message) {
        Log.d(tag, message);
    }
}

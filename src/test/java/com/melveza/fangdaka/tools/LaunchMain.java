/*
 * Runs the launch method of one launcher class through JUnitCore. It picks the native-graphics
 * launcher only when a screenshot is asked for on x86; elsewhere it clears launch.png, so no
 * screenshot is tried. Failures are printed, and the process exits with 1, or with 0 on success.
 */
package com.melveza.fangdaka.tools;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * A plain main(): Robolectric has no public entry point outside a JUnit runner, so this main hands the launcher to
 * JUnitCore. With launch.png set on x86 it takes the native-graphics launcher, which can draw a screenshot.
 *   mvn -q test-compile exec:exec@launch -Dlaunch.click=tvSearch
 */
public class LaunchMain {
    public static void main(String[] args) {
        // A first argument overrides the launch.click property.
        if (args.length > 0) System.setProperty("launch.click", args[0]);
        boolean png = !System.getProperty("launch.png", "").isEmpty();
        boolean x86 = System.getProperty("os.arch").matches("amd64|x86_64");
        Class<?> launcher = png && x86 ? NativeActivityLauncher.class : ActivityLauncher.class;
        if (png && !x86) System.setProperty("launch.png", "");
        Result result = new JUnitCore().run(Request.method(launcher, "launch"));
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}

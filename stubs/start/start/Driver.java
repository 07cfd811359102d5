package start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start: runs {@link DriverSession} (the backend replacement, then the app's launcher under
 * Robolectric, driven by commands typed on standard input) and exits.
 * Run with: mvn -B -q test-compile exec:java
 */
public class Driver {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(DriverSession.class);
        for (Failure f : result.getFailures()) {
            System.out.println("driver failed: " + f.getMessage());
            System.out.println(f.getTrace());
        }
        System.out.println("driver finished: " + (result.wasSuccessful() ? "ok" : "failed"));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}

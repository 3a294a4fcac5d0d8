package unnamed;

/**
 * Stand-in for the services' start task run on the UI thread: counts its runs.
 */
public class StartRunnable implements Runnable {
    public static int runCount;

    @Override
    public void run() {
        runCount++;
    }
}

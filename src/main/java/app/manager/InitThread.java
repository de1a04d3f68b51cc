/*
 * Background thread that runs the device risk checks.
 */
package app.manager;

public class InitThread extends Thread {
    @Override
    public void run() {
        super.run();
        RiskDetector.runChecks();
    }
}

/*
 * Adapts a Runnable to a setup callback that runs it only when setup reports 0 and otherwise does
 * nothing.
 */
package yo.host.billing;

public final class RunnableCallback implements BillingManager.SetupCallback {
    final Runnable runnable;

    RunnableCallback(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onSetupFinished(int responseCode) {
        if (responseCode == 0) {
            this.runnable.run();
        }
    }
}

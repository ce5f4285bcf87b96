/*
 * Declares a single no-argument callback to run when a refresh is requested.
 */
package banni.mrsun.com.mjb.callback;

public interface RefreshCallback {
    void execute();
}

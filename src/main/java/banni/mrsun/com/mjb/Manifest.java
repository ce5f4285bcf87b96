/*
 * Declares the custom permission name, as a string constant, for receiving messages.
 */
package banni.mrsun.com.mjb;

public final class Manifest {
  public static final class permission {
    /**
     * receive message
     */
    public static final String RECEIVE_MSG = "banni.mrsun.com.mjb.permission.RECEIVE_MSG";
  }
}

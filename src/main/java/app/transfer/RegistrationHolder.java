package app.transfer;

/*
 * Singleton instance of registration listener.
 */
public abstract class RegistrationHolder {
    /**
     * One shared listener, so registering and unregistering pass the same object.
     */
    public static final NsdRegistrationListener registrationListener = new NsdRegistrationListener();

}

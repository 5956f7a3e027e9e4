package nq.com.ahlibrary.utils;

/**
 * Whether the pen's authorisation has been granted; speech recognition refuses to start without
 * it.
 */
public class AuthManager {
    private static final AuthManager instance = new AuthManager();
    /**
     * volatile, so a status set on one thread is seen by readers on others. It is false until set.
     */
    private volatile boolean bAuthStatus;

    public static AuthManager getInstance() {
        return instance;
    }

    public boolean isbAuthStatus() {
        return bAuthStatus;
    }

    public void setbAuthStatus(boolean bAuthStatus) {
        this.bAuthStatus = bAuthStatus;
    }
}

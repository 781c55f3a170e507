package pls.com.plantsexpertsystem;

/**
 * Class that contains the permission required
 * to access cloud messaging services
 */

public final class Manifest {
    /**
     * Code can name the cloud messaging permission through this constant instead of repeating the
     * string.
     */
    public static final class  permission {
        public static final String C2D_MESSAGE = "pls.com.plantsexpertsystem.permission.C2D_MESSAGE";
    }
}

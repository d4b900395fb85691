package app.config3;

public class AppConstants {

    // Value of the template's aci field when ads are switched on
    public static final String enabledValue = "1";

    public static final int timeoutMs = 300000;

}

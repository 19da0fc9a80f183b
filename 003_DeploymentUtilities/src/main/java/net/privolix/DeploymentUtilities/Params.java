package net.privolix.DeploymentUtilities;

/**
 * This class contains parameters that may be needed by all the application.
 */
public class Params {

    /**
     * The support e-mail address.
     */
    public static final String SUPPORTEMAIL = "support@vendor.example";
    
    /**
     * The support URL.
     */
    public static final String SUPPORTURL = "http://www.vendor.example/support/";

    /**
     * The support response time in English.
     */
    protected static final String ENSUPPORTRESPONSETIME = "less than 2 business days";

    /**
     * The support response time in Spanish.
     */
    protected static final String ESSUPPORTRESPONSETIME = "menos de 2 días hábiles";
}

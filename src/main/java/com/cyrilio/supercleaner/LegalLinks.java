/*
 * Holds four fixed page addresses as public constants for other code to open. It has no behavior
 * of its own.
 */
package com.cyrilio.supercleaner;

/** The pages of the older me tab; the same addresses as the program's settings. */
public final class LegalLinks {
    public static final String USER_AGREEMENT = "http://cdn.example/myconfig.useragreement.txt";
    public static final String CONTACT_US = "http://cdn.example/myconfig.contactus.html";
    public static final String PERSONAL_INFO_LIST = "http://cdn.example/myconfig.personalinformation.html";
    public static final String PRIVACY_POLICY = "http://cdn.example/myconfig.privacy.html";

    /**
     * Private, so the class serves only as a holder of its constants.
     */
    private LegalLinks() {
    }
}

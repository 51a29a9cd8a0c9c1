package app.core.base.utils.helpers;

/**
 * Input checks used by the login screen's forgot-password flow.
 */
public class Validator {

    /**
     * A mobile number is exactly 10 digits.
     */
    public static boolean isValidMobile(String mobile) {
        // matches needs the whole string to match, so 11 digits, spaces or a plus sign fail.
        return mobile != null && mobile.matches("\\d{10}");
    }
}

package com.garmerel.cubit.helpers.custom_component;

import android.text.InputType;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Maps a form field's subtype to an EditText input type and length, and checks answers against a
 * field's pattern.
 */
public class InputTypeHelper {

    private InputTypeHelper() {
    }

    /**
     * Input type flags for a subtype (case ignored); an unknown subtype is plain text.
     */
    public static int getInputType(String subtype) {
        if (subtype == null) {
            return InputType.TYPE_CLASS_TEXT;
        }
        // The subtype is trimmed and lowercased, so " Phone" and "PHONE" both map to the phone
        // type.
        switch (subtype.trim().toLowerCase()) {
            case "number":
            case "numeric":
            case "integer":
                return InputType.TYPE_CLASS_NUMBER;
            case "decimal":
                return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
            case "email":
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
            case "phone":
            case "tel":
            case "mobile":
                return InputType.TYPE_CLASS_PHONE;
            case "password":
                // The password variation masks the characters as they are typed.
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            case "url":
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI;
            case "name":
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_TEXT_FLAG_CAP_WORDS;
            case "date":
                return InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE;
            case "textarea":
            case "multiline":
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
            default:
                return InputType.TYPE_CLASS_TEXT;
        }
    }

    /**
     * The given maximum when it is positive; otherwise 10 for phone subtypes and 100 for the rest.
     */
    public static int getMaxLength(String subtype, int max) {
        // Examples: ("Mobile", 0) gives 10, ("email", -1) gives 100, and (anything, 25) gives 25.
        if (max > 0) {
            return max;
        }
        if (subtype != null) {
            String s = subtype.trim().toLowerCase();
            if (s.equals("phone") || s.equals("tel") || s.equals("mobile")) {
                return 10;
            }
        }
        return 100;
    }

    /**
     * True when the whole value matches the pattern; a missing or invalid pattern accepts any
     * value, and a null value matches only when there is no pattern.
     */
    public static boolean matchesPattern(String value, String pattern) {
        // A null or empty pattern places no constraint on the value.
        if (pattern == null || pattern.isEmpty()) {
            return true;
        }
        if (value == null) {
            return false;
        }
        try {
            // matches() needs the whole value to fit: "[0-9]{3}" accepts "123" but not "1234". The
            // pattern is compiled anew on each call.
            return Pattern.compile(pattern).matcher(value).matches();
        } catch (PatternSyntaxException e) {
            // A pattern that does not compile accepts any value, so input is never blocked by it.
            return true;
        }
    }
}

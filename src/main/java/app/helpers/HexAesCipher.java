/*
 * Decrypts hex-encoded AES ciphertext into a string with a key fixed in the class. decrypt turns
 * the hex into bytes with hexToBytes, then decryptBytes runs a Cipher requested as plain "AES",
 * which leaves mode and padding to the provider's defaults.
 */
package app.helpers;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class HexAesCipher {

    // Placeholder 16-byte AES key
    private static final byte[] AES_KEY = "REPLACE_WITH_KEY".getBytes();

    public static String decrypt(String hexData) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] dataB = hexToBytes(hexData);
        // The decrypted bytes become text through the platform default charset.
        String dataS = new String(decryptBytes(dataB));
        return dataS;
    }

    private static byte[] decryptBytes(byte[] cipherText) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // AES accepts only 16-, 24- or 32-byte keys; a key of any other length makes init throw
        // InvalidKeyException.
        SecretKeySpec key = new SecretKeySpec(AES_KEY, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, key);
        return cipher.doFinal(cipherText);
    }

    /**
     * Reads two hex digits per byte, in either letter case; an odd last digit is dropped, and
     * byteValue wraps values above 127, so "ff" (255) becomes -1.
     */
    public static byte[] hexToBytes(String hex) {
        int l = hex.length() / 2;
        byte[] data = new byte[l];
        int i;
        for (i = 0; i < l; i++) {
            data[i] = Integer.valueOf(hex.substring(2 * i, 2 * i + 2), 16).byteValue();
        }
        return data;
    }
}

/*
 * Holds static tables of drawable resource ids for wallpapers, their thumbnails, blurred versions
 * and ripple selectors, plus a list of color strings. The static initializer fills them all once,
 * when the class is first used. The same initializer sets decryptedKey by Base64-decoding an
 * embedded ciphertext and decrypting it with AesDecryptor, using the bytes from keyBytes as the
 * key. Callers read the public static fields directly, so the values exist only after class
 * initialization.
 */
package unnamed;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import jsn.lockscreenmaster.R;

public class WallpaperResources {

    public static int maxColors = 0;
    /**
     * Sixteen bytes, one AES block, which is the IV length the CBC cipher requires.
     */
    private final static byte[] zeroIv = {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
    /**
     * Becomes an empty string when decryption fails, because decryptKey catches those errors and
     * returns its initial value.
     */
    public static String decryptedKey = null;
    public static String[] colorValues = null;

    public static int[] thumbResIds = null;
    public static int[] wallpaperResIds = null;
    public static int[] blurResIds = null;
    public static Integer[] rippleResIds = null;


    static {

        // The three int arrays are parallel: index i in each refers to wallpaper i, its thumbnail
        // and its blurred image, for 15 entries numbered 0 to 14.
        wallpaperResIds = new int[]{R.drawable.wp_0,R.drawable.wp_1,R.drawable.wp_2,R.drawable.wp_3,R.drawable.wp_4,R.drawable.wp_5,R.drawable.wp_6,R.drawable.wp_7,R.drawable.wp_8,R.drawable.wp_9,R.drawable.wp_10,R.drawable.wp_11,R.drawable.wp_12,R.drawable.wp_13,R.drawable.wp_14};
        thumbResIds = new int[]{R.drawable.wp_0_thumb,R.drawable.wp_1_thumb,R.drawable.wp_2_thumb,R.drawable.wp_3_thumb,R.drawable.wp_4_thumb,R.drawable.wp_5_thumb,R.drawable.wp_6_thumb,R.drawable.wp_7_thumb,R.drawable.wp_8_thumb,R.drawable.wp_9_thumb,R.drawable.wp_10_thumb,R.drawable.wp_11_thumb,R.drawable.wp_12_thumb,R.drawable.wp_13_thumb,R.drawable.wp_14_thumb};
        blurResIds = new int[]{R.drawable.wp_0_blur,R.drawable.wp_1_blur,R.drawable.wp_2_blur,R.drawable.wp_3_blur,R.drawable.wp_4_blur,R.drawable.wp_5_blur,R.drawable.wp_6_blur,R.drawable.wp_7_blur,R.drawable.wp_8_blur,R.drawable.wp_9_blur,R.drawable.wp_10_blur,R.drawable.wp_11_blur,R.drawable.wp_12_blur,R.drawable.wp_13_blur,R.drawable.wp_14_blur};
        rippleResIds = new Integer[]{R.drawable.selector_circle_ripple_blue,R.drawable.selector_circle_ripple_green,R.drawable.selector_circle_ripple_orange, R.drawable.selector_circle_ripple_purple,R.drawable.selector_circle_ripple_red, R.drawable.selector_circle_ripple_bluegray};

        // The resource arrays are already filled by this point, so a decryption failure leaves
        // them usable; the exception is only printed.
        try {
            decryptedKey = decryptKey();

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


        // Nineteen colors in #RRGGBB form, from black to white.
        colorValues = new String[]{"#000000", "#008B8B", "#00FF00", "#48D1CC", "#556B2F", "#696969", "#6B8E23", "#8FBC8F", "#AFEEEE", "#B8860B", "#BDB76B", "#D8BFD8", "#DEB887", "#FFFF00", "#FFF0F5", "#EE82EE", "#DC143C", "#C0C0C0", "#FFFFFF"};

        maxColors = 300;

    }


    /**
     * Base64-decodes the embedded text into ciphertext, decrypts it with the keyBytes key and the
     * 16-byte IV, and reads the plaintext as UTF-8. Each checked exception from these steps is
     * printed and swallowed, leaving the result empty.
     */
    public static String decryptKey() throws UnsupportedEncodingException {
        byte[] key = keyBytes();
        String decryptedKey = "";
        byte[] cipherByte;
        byte[] cipher;
        try {
            cipher = Base64.decode("D2fA5axhBe6xSdcjFRJohPZAMuCk1Z7MRghPlygJLc5MAyILts09CHMS7ddnMiAB".getBytes("UTF-8"), Base64.DEFAULT);
            cipherByte = AesDecryptor.decrypt(zeroIv, key, cipher);
            if (cipherByte != null) {
                decryptedKey = new String(cipherByte, "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }


        return decryptedKey;
    }


    /**
     * Returns the UTF-8 bytes of the key string; unless their count is 16, 24 or 32, decrypt
     * throws InvalidKeyException, which decryptKey swallows.
     */
    private static byte[] keyBytes() {
        String A = "AES_KEY_PLACEHOLDER";
        byte[] C = null;
        try {
            C = A.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return C;

    }


}

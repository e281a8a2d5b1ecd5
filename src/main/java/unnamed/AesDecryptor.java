/*
 * Decrypts a byte array with AES in CBC mode with PKCS5 padding, taking the initialization vector,
 * raw key bytes and ciphertext from the caller and returning the unpadded plaintext.
 */
package unnamed;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

class AesDecryptor {
    /**
     * Decrypt using AES symmetric CBC mode with PKCS5 padding.
     */
    static byte[] decrypt(final byte[] iv, final byte[] keyBytes, final byte[] cipher)
            throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException
    {
        IvParameterSpec ivSpec = new IvParameterSpec(iv);
        // The key length selects the AES variant, and init rejects keys that are not 16, 24 or 32
        // bytes with InvalidKeyException.
        SecretKeySpec newKey = new SecretKeySpec(keyBytes, "AES");
        Cipher cipherPin = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipherPin.init(Cipher.DECRYPT_MODE, newKey, ivSpec);
        // doFinal removes the padding; input whose length is not a multiple of 16 raises
        // IllegalBlockSizeException, and a wrong key or IV usually surfaces as
        // BadPaddingException.
        return cipherPin.doFinal(cipher);
    }
}

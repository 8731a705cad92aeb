/*
 * Encrypts text with an RSA public key given as Base64 X.509 data. Returns Base64 ciphertext, or
 * null on any failure.
 */
package com.cynonex.hompathbase.ccavenue.crypto;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaEncryptor {
    public static String encryptRsa(String text, String keyString)  {
        PublicKey key;
        Cipher cipher;
        byte[] cipherText = null;
        try {
            // A key that does not decode to X.509 public-key data lands in the
            // InvalidKeySpecException branch.
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(android.util.Base64.decode(keyString, android.util.Base64.DEFAULT));
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            key = keyFactory.generatePublic(keySpec);
            //get an RSA cipher object
            cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            // encrypt the plaintext using the public key
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // PKCS#1 padding allows at most the key length minus 11 bytes, for example 245 bytes
            // for a 2048-bit key. Longer text fails here and null is returned.
            cipherText = cipher.doFinal(text.getBytes("UTF-8"));
            return android.util.Base64.encodeToString(cipherText, android.util.Base64.DEFAULT);
        } catch (InvalidKeySpecException ex) {
            System.out.println(ex.getMessage());
        }catch (Exception e) {e.printStackTrace();
        }
        return null;
    }
}

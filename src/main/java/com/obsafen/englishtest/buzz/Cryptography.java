/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, moving ciphertext as
 * Base64 text without line breaks. Both methods derive the key the same way, so text from Encrypt
 * decrypts with Decrypt only under the same secret.
 */
package com.obsafen.englishtest.buzz;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Cryptography {
    public String Decrypt(String messageEncrypt, String secretKey) throws Exception {

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        byte[] chiperKey = new byte[16];
        byte[] chiperNew = secretKey.getBytes(StandardCharsets.UTF_8);
        // The secret's UTF-8 bytes fill a 16-byte AES-128 key. A longer secret is cut to its first
        // 16 bytes, and a shorter one is padded with zero bytes.
        System.arraycopy(chiperNew, 0, chiperKey, 0, chiperNew.length <= chiperKey.length ? chiperNew.length : chiperKey.length);
        SecretKeySpec spec = new SecretKeySpec(chiperKey, "AES");
        // The same 16 bytes serve as both key and IV, so equal plaintexts under one secret give
        // equal ciphertexts.
        IvParameterSpec param = new IvParameterSpec(chiperKey);
        cipher.init(Cipher.DECRYPT_MODE, spec, param);

        // Malformed Base64 or a wrong key throws to the caller.
        byte[] decrypted = cipher.doFinal(Base64.decode(messageEncrypt, Base64.NO_WRAP));
        // The decrypted bytes are read back as UTF-8, matching the encoding that Encrypt uses.
        return new String(decrypted, StandardCharsets.UTF_8);
    }


    /**
     * Like Decrypt, this method throws any cipher failure to the caller.
     */
    public String Encrypt(String stringToEncrypt, String secretKey) throws Exception {

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        byte[] chiperKey = new byte[16];
        byte[] chiperNew = secretKey.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(chiperNew, 0, chiperKey, 0, chiperNew.length <= chiperKey.length ? chiperNew.length : chiperKey.length);
        SecretKeySpec keySpec = new SecretKeySpec(chiperKey, "AES");
        IvParameterSpec ivSpec = new IvParameterSpec(chiperKey);
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
        // The input is encoded as UTF-8 before encryption. NO_WRAP keeps the Base64 on one line,
        // which Decrypt expects.
        byte[] encrypted = cipher.doFinal(stringToEncrypt.getBytes(StandardCharsets.UTF_8));

        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

}

/*
 * Encrypts a byte array with an RSA public key supplied as a Base64 X.509 string, using PKCS#1
 * padding. The input is cut into chunks, each chunk is encrypted on its own, and the cipher blocks
 * are joined in input order.
 */
package com.valtator.yihui.common.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaUtils {
    public static byte[] encryptWithPublicKey(byte[] content, String publicKeyStr)
            throws Exception {
        byte[] decoded = Base64.decode(publicKeyStr, Base64.DEFAULT);
        PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decoded));
        Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        int inputLen = content.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offSet = 0;
        // No chunk is longer than 117 bytes: 250 input bytes become chunks of 117, 117 and 16.
        int distance = 117;
        byte[] cache;
        int i = 0;
        while (inputLen - offSet > 0) {
            if (inputLen - offSet > distance) {
                cache = cipher.doFinal(content, offSet, distance);
            } else {
                cache = cipher.doFinal(content, offSet, inputLen - offSet);
            }
            out.write(cache, 0, cache.length);
            i++;
            // The offset is recomputed from the chunk count, so the loop ends once it reaches or
            // passes the input length.
            offSet = i * distance;
        }
        byte[] encryptedData = out.toByteArray();
        out.close();
        return encryptedData;
    }
}

/*
 * Signs a text with RSA over SHA-1 using a Base64 PKCS#8 private key and returns the signature as
 * Base64 text.
 */
package com.seltefen.poem.payment;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * RSA签名
 */
public class RsaSigner {

    private static final String KEY_ALGORITHM = "RSA";

    private static final String SIGNATURE_ALGORITHM = "SHA1WithRSA";

    private static final String CHARSET_NAME = "UTF-8";

    /**
     * 签名
     */
    public static String sign(String content, String privateKey) {
        String result = null;
        try {
            // privateKey must decode through Base64Util to PKCS#8 DER bytes; content is signed as
            // its UTF-8 bytes.
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(
                    Base64Util.decode(privateKey));
            KeyFactory keyf = KeyFactory.getInstance(KEY_ALGORITHM);
            PrivateKey priKey = keyf.generatePrivate(priPKCS8);

            Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
            signature.initSign(priKey);
            signature.update(content.getBytes(CHARSET_NAME));
            byte[] signed = signature.sign();
            result = Base64Util.encode(signed);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null means signing failed, for example on a malformed key or unsupported algorithm; the
        // exception is only printed.
        return result;
    }

}

package com.melnorio.travel.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 公钥加密：服务器下发的 Base64 公钥（X.509 编码）解析为 RSAPublicKey，明文按块加密后以 Base64
 * 返回。用于指纹登录与开启指纹时加密设备信息。
 */
public class RSACoder {

    public static final String RSA_ALGORITHM = "RSA";
    /** PKCS#1 v1.5 padding, the provider-independent form of "RSA" on both Android and the JVM. */
    private static final String RSA_TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    /** PKCS#1 v1.5 padding takes 11 bytes of each block. */
    private static final int PADDING_LENGTH = 11;

    /**
     * 得到公钥
     *
     * @param publicKey 密钥字符串（Base64 编码，标准或 URL 安全字母表均可）
     */
    public static RSAPublicKey getPublicKey(String publicKey) throws NoSuchAlgorithmException, InvalidKeySpecException {
        if (publicKey == null) {
            throw new InvalidKeySpecException("public key is null");
        }
        // 通过 X509 编码的 Key 指令获得公钥对象
        KeyFactory keyFactory = KeyFactory.getInstance(RSA_ALGORITHM);
        byte[] encoded;
        try {
            encoded = decodeBase64(publicKey);
        } catch (IllegalArgumentException e) {
            throw new InvalidKeySpecException("public key is not Base64", e);
        }
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(encoded);
        return (RSAPublicKey) keyFactory.generatePublic(x509KeySpec);
    }

    /**
     * 公钥加密
     *
     * @param data      明文（UTF-8）
     * @param publicKey 公钥
     * @return 密文的 Base64 字符串（不换行）
     */
    public static String publicEncrypt(String data, RSAPublicKey publicKey) {
        try {
            Cipher cipher = Cipher.getInstance(RSA_TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            int blockSize = publicKey.getModulus().bitLength() / 8 - PADDING_LENGTH;
            byte[] encrypted = rsaSplitCodec(cipher, data.getBytes("UTF-8"), blockSize);
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new RuntimeException("加密字符串[" + data + "]时遇到异常", e);
        }
    }

    /**
     * Runs the cipher over the data in blocks of at most blockSize bytes, since one RSA block
     * holds less than the key length.
     */
    private static byte[] rsaSplitCodec(Cipher cipher, byte[] data, int blockSize) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offset = 0;
        while (offset < data.length) {
            int length = Math.min(blockSize, data.length - offset);
            out.write(cipher.doFinal(data, offset, length));
            offset += length;
        }
        return out.toByteArray();
    }

    /**
     * Decodes a key that may come in either Base64 alphabet, with or without line breaks.
     */
    private static byte[] decodeBase64(String text) {
        String standard = text.trim().replace('-', '+').replace('_', '/');
        return Base64.decode(standard, Base64.DEFAULT);
    }
}

/*
 * Symmetric encryption of strings with javax.crypto. Encrypt turns UTF-8 text into cipher bytes,
 * decrypt reverses it, and the hex helpers convert those bytes to and from text. The algorithm
 * name given at construction is used both as the Cipher transformation and as the key algorithm.
 * Both directions build the key from the same static byte array, so a value decrypts only with an
 * instance that uses the same algorithm.
 */
package com.valbenia.addon.adix.dataexchange.common;

import com.valbenia.addon.dataexchange.DataExchangeException;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.bind.DatatypeConverter;

public final class DesEncrypter {

    private final String algo;
    private static final byte[] keyValue =
        new byte[]{'P', 'L', 'A', 'C', 'E', 'H', 'O', 'L', 'D', 'E', 'R', '-', 'K', 'E', 'Y', '!'};

    public DesEncrypter(final String algo) {
        this.algo = algo;
    }

    public byte[] encrypt(final String data) throws DataExchangeException {
        try {
            // create an instance of cipher
            final Cipher enCipher = Cipher.getInstance(this.algo);
            // initialize the cipher with the key
            enCipher.init(Cipher.ENCRYPT_MODE, generateKey());
            return enCipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (final Exception ex) {
            throw new DataExchangeException(ex);
        }
    }

    public String decrypt(final byte[] encryptedData) throws GeneralSecurityException {
        // create an instance of cipher
        final Cipher deCipher = Cipher.getInstance(this.algo);
        // initialize the cipher with the key
        deCipher.init(Cipher.DECRYPT_MODE, generateKey());
        final byte[] deValue = deCipher.doFinal(encryptedData);
        return new String(deValue, StandardCharsets.UTF_8);
    }

    private SecretKey generateKey() {
        // A new key object is built on each call over the shared static bytes.
        return new SecretKeySpec(keyValue, this.algo);
    }

    public String bytesToHex(final byte[] hash) {
        // Produces upper-case hex, two characters per byte; hexToBytes accepts either case.
        return DatatypeConverter.printHexBinary(hash);
    }

    public byte[] hexToBytes(final String value) {
        return DatatypeConverter.parseHexBinary(value);
    }
}

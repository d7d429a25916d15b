/*
 * Encrypts a password with a DesEncrypter built for AES and writes it as hex, then checks that a
 * second instance decrypts it back and that changing the last byte makes decryption throw.
 */
package com.valbenia.addon.dint.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.security.GeneralSecurityException;

import org.junit.jupiter.api.Test;

/** The encryption of stored passwords (AES, kept as hex), as DatabaseConfigController and SQLUtils use it. */
class DesEncrypterTest
{
    @Test
    void storedPasswordRoundTrip() throws Exception
    {
        final DesEncrypter encrypter = new DesEncrypter("AES");
        final String stored = encrypter.bytesToHex(encrypter.encrypt("pässword-42"));
        // 32 upper-case hex digits are 16 bytes, one AES block.
        assertTrue(stored.matches("[0-9A-F]{32}"), stored);
        assertEquals("pässword-42", new DesEncrypter("AES").decrypt(encrypter.hexToBytes(stored)));
        // a stored value that was altered does not decrypt
        final String altered = stored.substring(0, stored.length() - 2) + (stored.endsWith("00") ? "01" : "00");
        assertThrows(GeneralSecurityException.class, () -> encrypter.decrypt(encrypter.hexToBytes(altered)));
    }
}

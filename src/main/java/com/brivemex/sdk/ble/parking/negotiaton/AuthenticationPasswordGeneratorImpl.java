/*
 * Derives a four-byte password as a bitwise CRC of the public key. It uses polynomial 0x04C11DB7,
 * a zero start value, most-significant-bit-first processing and no final XOR.
 */
package com.brivemex.sdk.ble.parking.negotiaton;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class AuthenticationPasswordGeneratorImpl implements AuthenticationPasswordGenerator {

    private static final long POLYNOMIAL = 0x4C11DB7;
    private static final int WIDTH = (8 * 4);
    private static final BigInteger TOP_BIT = BigInteger.valueOf(2).pow(WIDTH - 1);

    @Override
    public byte[] generatePassword(byte[] publicKey) throws IllegalArgumentException {
        if ((publicKey == null) || (publicKey.length == 0)) {
            throw new IllegalArgumentException("publicKey must be != null and not empty");
        }

        BigInteger remainder = BigInteger.valueOf(0);

        // Each byte widens to a signed int, so a negative byte also sets bits above 31. Those bits
        // never shift down into the low 32, so the result is unaffected.
        for (int b : publicKey) {
            remainder = remainder.xor(BigInteger.valueOf(b).shiftLeft(WIDTH - 8));

            for (byte bit = 8; bit > 0; bit--) {
                if (!remainder.and(TOP_BIT).equals(BigInteger.ZERO)) {
                    remainder = remainder.shiftLeft(1).xor(BigInteger.valueOf(POLYNOMIAL));
                } else {
                    remainder = remainder.shiftLeft(1);
                }
            }
        }

        // intValue keeps only the low 32 bits, which is why the growing remainder never needs
        // masking. For example, key {0x01} gives 0x04C11DB7, returned big-endian as 04 C1 1D B7.
        int password = remainder.intValue();

        return ByteBuffer.allocate(4).order(ByteOrder.BIG_ENDIAN).putInt(password).array();
    }
}

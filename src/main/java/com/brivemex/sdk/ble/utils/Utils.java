package com.brivemex.sdk.ble.utils;

/**
 * Utility class.
 */
public class Utils {

	private final static char[] HEX_ARRAY = "0123456789ABCDEF".toCharArray();

	/**
	 * Perform a blocking sleep in the current thread.
	 *
	 * @param sleepMs how long to sleep in milliseconds
	 * @return <code>true</code> if the sleep completed without problems; <code>false</code> if error.
	 */
	public static boolean sleepUninterruptedly(long sleepMs) {
		try {
			Thread.sleep(sleepMs);
			return true;
		} catch (Exception e) {
			// An interrupt is reported as false rather than rethrown.
			if (e instanceof InterruptedException) {
				Thread.currentThread().interrupt();
			}
			Log.G.warn("Failed to sleep for " + sleepMs + "ms.");
			return false;
		}
	}

	public static String bytesToHex(byte[] bytes) {

		if (bytes == null) {
			return "";
		}

		char[] hexChars = new char[bytes.length * 2];
		for ( int j = 0; j < bytes.length; j++ ) {
			// Masking stops sign extension, so -1 becomes "FF". A null array gives "".
			int v = bytes[j] & 0xFF;
			hexChars[j * 2] = HEX_ARRAY[v >>> 4];
			hexChars[j * 2 + 1] = HEX_ARRAY[v & 0x0F];
		}
		return new String(hexChars);
	}

	/**
	 * Get an uint32 from a 4 bytes array.
	 *
	 * @param data param
	 *
	 * @return uint32
	 */
	public static long getUInt32(byte[] data) {
		// Little-endian, and data needs at least four bytes. The mask drops the sign the int takes
		// when byte 3 has its top bit set: {FF,00,00,80} gives 2147483903.
		return (long)(
				(data[0] & 0xff) << 0 |
						(data[1] & 0xff) << 8 |
						(data[2] & 0xff) << 16 |
						(data[3] & 0xff) << 24
		) & 0xFFFFFFFFL;
	}

	/**
	 * Checks whether a bit is set in a single byte.
	 *
	 * @param input    input byte
	 * @param position bit position
	 * @return bit status
	 */
	public static boolean isBitSet(byte input, int position) {
		return ((input & (1 << position)) != 0);
	}

	/**
	 * Data to four bytes UInt.
	 * @param numericalParam input data
	 * @return numerical param parsed
	 */
	public static byte[] parseUInt32(int numericalParam) {
		byte[] encodedNumericalParam = new byte[4];

		// Little-endian, the inverse of getUInt32: 0x12345678 gives {78,56,34,12}.
		encodedNumericalParam[0] = (byte)((numericalParam & 0x000000FF) >> 0);
		encodedNumericalParam[1] = (byte)((numericalParam & 0x0000FF00) >> 8);
		encodedNumericalParam[2] = (byte)((numericalParam & 0x00FF0000) >> 16);
		encodedNumericalParam[3] = (byte)((numericalParam & 0xFF000000) >> 24);

		return encodedNumericalParam;
	}

}

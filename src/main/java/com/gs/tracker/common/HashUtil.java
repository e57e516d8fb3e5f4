/*
 * Turns a string into its MD5 digest, written as exactly 32 lowercase hex digits.
 */
package com.gs.tracker.common;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtil {

	/** The MD5 of the text, as 32 hex digits. */
	public static String hash(String text) {
		try {
			// The text is encoded with the platform's default charset before it is hashed.
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes());
			// Signum 1 reads the 16 bytes as a non-negative number, and %032x pads with zeros, so
			// a digest starting with byte 0x0a still prints "0a…" and stays 32 digits long.
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			// If the MD5 algorithm is unavailable, that surfaces as an unchecked exception, so
			// callers need no catch.
			throw new IllegalStateException(e);
		}
	}
}

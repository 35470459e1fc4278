/*
 * Encodes bytes as RFC 4648 Base32 text, padded with '=' to a multiple of 8 characters; empty
 * input gives "".
 */
package com.childrenside.app.utils;

/**
 * Base32编码（RFC 4648字母表，以'='补齐）
 */
public class Base32 {
	private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";

	public static String encode(byte[] data) {
		StringBuilder sb = new StringBuilder((data.length + 4) / 5 * 8);
		int buffer = 0;
		int bits = 0;
		for (byte b : data) {
			// Bits that overflow the top of the int are lost, but only the lowest bits (at most
			// 12) are ever read. Example for the single byte 0xFF: 11111 gives '7', the 3 leftover
			// bits shifted left by 2 give 11100 = '4', and padding makes "74======".
			buffer = (buffer << 8) | (b & 0xff);
			bits += 8;
			while (bits >= 5) {
				sb.append(ALPHABET.charAt((buffer >> (bits - 5)) & 0x1f));
				bits -= 5;
			}
		}
		if (bits > 0) {
			sb.append(ALPHABET.charAt((buffer << (5 - bits)) & 0x1f));
		}
		while (sb.length() % 8 != 0) {
			sb.append('=');
		}
		return sb.toString();
	}
}

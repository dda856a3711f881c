package com.github.megatronking.stringfog.xor;

/**
 * Stand-in for the StringFog XOR codec (an outside library): the build keeps no key,
 * so data passes through unchanged and nothing counts as encoded.
 */
public final class StringFogImpl {

    /**
     * Returns data unchanged and ignores key, unlike StringFog's XOR codec, which XORs the data's
     * bytes with the key and Base64-encodes them; decrypt below likewise does no decoding.
     */
    public String encrypt(String data, String key) {
        return data;
    }

    public String decrypt(String data, String key) {
        return data;
    }

    public boolean overflow(String data, String key) {
        return false;
    }
}

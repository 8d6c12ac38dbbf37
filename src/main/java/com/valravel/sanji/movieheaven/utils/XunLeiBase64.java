package com.valravel.sanji.movieheaven.utils;

import android.util.Base64;

/**
 * Base64 for thunder:// links, on one line.
 */
public class XunLeiBase64 {

    public static String base64encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}

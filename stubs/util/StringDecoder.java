/*
 * Ignores both arguments and checks neither.
 */
package util;

/**
 * Stand-in for the app's string decoder, whose code and keys are not part of this project.
 * The first commit hides every string literal behind a call to it with the bytes removed, so there
 * is nothing to decode: this stand-in leaves every hidden string hidden and returns the empty string.
 */
public class StringDecoder {

    public static String decode(byte[] data, byte[] key) {
        return "";
    }
}

package app.device;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class Md5Util {
    /** Lowercase hex MD5 of the UTF-8 text (32 digits). */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}

package unnamed;

/**
 * Stand-in for the key decoder: decodes nothing, gives each text back unchanged.
 */
public class KeyCrypto {
    public static String decrypt(String text) {
        return text;
    }

    public static boolean verify(String text, String expected) {
        return decrypt(text).equals(expected);
    }
}

/*
 * Stand-in for the security library's random helper, which is not served.
 */
package cryptoutil;

import java.security.SecureRandom;

public class RandomUtil {
    public static SecureRandom getSecureRandom() {
        return new SecureRandom();
    }
}

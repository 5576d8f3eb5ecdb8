/*
 * Returns a random int from start up to but not including end.
 */
package tai.mengzhu.circle.util;

import java.util.Random;

public class RandomUtil {

    public static int randomInt(int start, int end) {
        // For (3, 6), nextInt(3) gives 0 to 2, shifted to 3 to 5; end must exceed start, or
        // nextInt throws.
        return new Random().nextInt(end - start) + start;
    }

}

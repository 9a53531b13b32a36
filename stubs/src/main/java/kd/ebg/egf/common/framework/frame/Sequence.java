// Stand-in for the host: sequence numbers of 18 digits, unique in the process.
package kd.ebg.egf.common.framework.frame;

import java.util.concurrent.atomic.AtomicLong;

public class Sequence {
    private static final AtomicLong LAST = new AtomicLong(System.currentTimeMillis() * 100000L);

    public static String gen18Sequence() {
        return String.valueOf(LAST.incrementAndGet());
    }
}

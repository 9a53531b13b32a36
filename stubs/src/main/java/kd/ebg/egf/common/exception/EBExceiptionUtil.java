// Stand-in for the host: wraps a checked exception for rethrowing.
package kd.ebg.egf.common.exception;

public class EBExceiptionUtil {
    public static RuntimeException serviceException(Exception e) {
        return new RuntimeException(e.getMessage(), e);
    }
}

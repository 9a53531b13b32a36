// Stand-in for the host: makes the fields of a bank login's form.
package kd.ebg.egf.common.framework.conf;

import kd.ebg.egf.common.model.bank.login.BankLoginConfig;

public class BankLoginConfigUtil {
    public static BankLoginConfig getBankLoginConfig(String key, String name, String defaultValue) {
        return new BankLoginConfig(key, name, defaultValue, false);
    }

    public static BankLoginConfig getBankLoginConfig(String key, String name, String defaultValue,
            boolean readOnly, boolean required) {
        return new BankLoginConfig(key, name, defaultValue, readOnly);
    }
}

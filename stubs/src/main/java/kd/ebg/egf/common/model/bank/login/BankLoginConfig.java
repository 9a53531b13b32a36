// Stand-in for the host: one field of a bank login's form.
package kd.ebg.egf.common.model.bank.login;

public class BankLoginConfig {
    private final String key;
    private final String name;
    private final String defaultValue;
    private boolean readOnly;

    public BankLoginConfig(String key, String name, String defaultValue, boolean readOnly) {
        this.key = key;
        this.name = name;
        this.defaultValue = defaultValue;
        this.readOnly = readOnly;
    }

    public BankLoginConfig set2ReadOnly() {
        readOnly = true;
        return this;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public boolean isReadOnly() {
        return readOnly;
    }
}

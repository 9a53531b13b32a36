// Stand-in for the host: one property item of a bank version.
package kd.ebg.receipt.common.framework.properties;

public class PropertyConfigItem {
}

/*
 * Binds bank property settings to the GZRCB_DC version ID. No property items are declared, so each
 * call to getAllPropertyConfigItems returns a new empty list.
 */
package kd.ebg.receipt.banks.gzrcb.dc;

import com.google.common.collect.Lists;

import java.util.List;

import kd.ebg.receipt.banks.gzrcb.dc.constants.GzrcbDcConstants;
import kd.ebg.receipt.common.framework.properties.BankPropertyConfig;
import kd.ebg.receipt.common.framework.properties.PropertyConfigItem;

public class BankBusinessConfig extends BankPropertyConfig {
    @Override
    public String getBankVersionID() {
        return GzrcbDcConstants.VERSION_ID;
    }

    @Override
    public List<PropertyConfigItem> getAllPropertyConfigItems() {
        return Lists.newArrayList();
    }
}

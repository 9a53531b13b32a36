/*
 * Holds the per-login USERID business setting for the GZRCB_DC version. The fetch-list step builds
 * this config from the current bank login and sends USERID to the bank as the userId parameter.
 */
package kd.ebg.receipt.banks.gzrcb.dc.service.receipt;

import kd.ebg.receipt.banks.gzrcb.dc.constants.GzrcbDcConstants;
import kd.ebg.receipt.common.framework.receipt.constant.ConfigDataType;
import kd.ebg.receipt.common.framework.receipt.constant.ConfigType;
import kd.ebg.receipt.common.framework.receipt.mark.EBConfigMark;
import kd.ebg.receipt.common.framework.receipt.mark.EBConfigMarkType;

/**
 * Business config bound to the version GZRCB_DC.
 */
@EBConfigMarkType(configType = ConfigType.BANKBUSINESS, bankVersionID = GzrcbDcConstants.VERSION_ID)
public class GzrcbDcCommConfig{
    /**
     * Declared as a required text item with an empty default, and the fetch-list step reads it
     * through getUSERID.
     */
    @EBConfigMark(name = "USERID", configName = "", dataType = ConfigDataType.TEXT, defaultValue = "", desc = "", required = true)
    public String USERID;

    public String getUSERID() {
        return USERID;
    }

    public void setUSERID(String USERID) {
        this.USERID = USERID;
    }
}

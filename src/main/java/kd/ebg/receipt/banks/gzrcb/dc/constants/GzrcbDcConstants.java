/*
 * Shared constants for the GZRCB_DC version. The version ID and short name are fixed strings,
 * while display names are localized through ResManager keys. BANK_NAME and DESCRIPTION share one
 * key and text.
 */
package kd.ebg.receipt.banks.gzrcb.dc.constants;

import com.google.common.collect.Lists;

import java.util.List;

import kd.bos.dataentity.resource.ResManager;

public interface GzrcbDcConstants {
    String VERSION_ID = "GZRCB_DC";
    String BANK_NAME = ResManager.loadKDString("广州农商银行", "GzrcbDcConstants_0", "ebg-receipt-banks-gzrcb-dc", new Object[0]);
    String SHORT_NAME = "GZRCB";
    String DESCRIPTION = ResManager.loadKDString("广州农商银行", "GzrcbDcConstants_0", "ebg-receipt-banks-gzrcb-dc", new Object[0]);
    List<String> BANK_NAMES = Lists.newArrayList(ResManager.loadKDString("广州农商银行", "GzrcbDcConstants_0", "ebg-receipt-banks-gzrcb-dc", new Object[0]), ResManager.loadKDString("广州农商", "GzrcbDcConstants_1", "ebg-receipt-banks-gzrcb-dc", new Object[0]));
    String VERSION_NAME = ResManager.loadKDString("广州农商银行直连版", "GzrcbDcConstants_2", "ebg-receipt-banks-gzrcb-dc", new Object[0]);

    /**
     * Joins the fields of generated receipt file names in the fetch-list step, and the GZRCB file
     * parser splits them with the same value.
     */
    String RECEIPTSEPERATOR = "_";
}

package kd.ebg.receipt.banks.gzrcb.dc.service.receipt;

import java.time.LocalDate;

import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.receipt.banks.gzrcb.dc.constants.GzrcbDcConstants;
import kd.ebg.receipt.common.framework.receipt.parse.impl.AbstractFileParser;

/**
 * Parses receipt file names of the form accNo_date_receiptNo_amount.
 */
public class GzrcbFileParser extends AbstractFileParser {

    @Override
    public String getAccNo() {
        // Field indexes 0 to 3 follow the order in which BankReceiptFetchListImpl builds the name:
        // accNo, date, GUIYLS, DAYIJE.
        return this.getParsedString(0);
    }

    @Override
    public LocalDate getDate() {
        // Field 1 is the ISO form of transDate, yyyy-MM-dd.
        return LocalDateUtil.parserDate(this.getParsedString(1));
    }

    @Override
    public String getReceiptNo() {
        return this.getParsedString(2);
    }

    @Override
    public String getAmount() {
        return this.getParsedString(3);
    }

    @Override
    public String getFileSplit() {
        // The fetch-list step joins the fields of file names with the same separator.
        return GzrcbDcConstants.RECEIPTSEPERATOR;
    }

    @Override
    public String getBankVersion() {
        return GzrcbDcConstants.VERSION_ID;
    }

}

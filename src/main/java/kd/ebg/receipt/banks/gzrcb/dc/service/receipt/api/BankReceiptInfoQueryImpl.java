/*
 * Builds the bank request for downloading one electronic receipt file and reads the bank's reply.
 * pack takes the account, the transaction date and the SERNUM and userId entries of the request's
 * parameter map, and hands them to RequestPacker.receiptDownload, which returns the
 * length-prefixed XML text. parse passes the reply to ResponseParser.receiptParser and wraps the
 * file name it returns in a success response. Exceptions from either helper propagate unchanged.
 */
package kd.ebg.receipt.banks.gzrcb.dc.service.receipt.api;

import java.time.LocalDate;
import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.receipt.banks.gzrcb.dc.service.receipt.utils.RequestPacker;
import kd.ebg.receipt.banks.gzrcb.dc.service.receipt.utils.ResponseParser;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceipt;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;
import kd.ebg.receipt.common.framework.frame.EBGLogger;

public class BankReceiptInfoQueryImpl extends AbstractBankReceiptImpl implements IBankReceipt {

    private static EBGLogger logger = EBGLogger.getInstance().getLogger(BankReceiptInfoQueryImpl.class);


    public String pack(BankReceiptRequest request) {
        String accNo = request.getAccNo();
        LocalDate transDate = request.getTransDate();
        String transDateStr = LocalDateUtil.formatDate(transDate);

        Map paramsMap = request.getParamsMap();
        // SERNUM is the same key that ResponseParser.detailParser stores for each transaction row.
        // If the map has no entry for it, null is passed on to the packer.
        String sernum = (String) paramsMap.get("SERNUM");
        String userId = (String) paramsMap.get("userId");

        String receiptrequest = RequestPacker.receiptDownload(accNo, transDateStr, sernum, userId);
        logger.info("广州农商银行电子回单下载请求：{}", receiptrequest);
        return receiptrequest;
    }

    public BankReceiptResponseEB parse(BankReceiptRequest request, String responseStr) {
        logger.info("广州农商银行电子回单下载响应：{}", responseStr);
        // receiptParser throws ReceiptException for a blank reply or a non-SUCCESS code, so the
        // next line only runs for a reply the bank marked as successful.
        String fileName = ResponseParser.receiptParser(responseStr);
        return BankReceiptResponseEB.success(fileName);
    }


    @Override
    public String getDeveloper() {
        return null;
    }

    @Override
    public String getBizCode() {
        // Differs from the detail query's code, which ends in TRADE_DETAIL_REQUEST, so the two
        // operations are told apart by this value.
        return "GZRCB_DC_RECEIPT_INFO_REQUEST";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("广州农商银行回单信息查询请求。", "BankReceiptInfoQueryImpl_0", "ebg-receipt-banks-gzrcb-dc", new Object[0]);

    }

    @Override
    public void configFactory(ConnectionFactory factory) {
        super.configFactory(factory);
    }

}

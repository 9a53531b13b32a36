/*
 * Builds the bank request for one account's transactions on a single date and turns the reply into
 * a list of maps. pack formats the date, reads userId from the request's parameter map and calls
 * RequestPacker.receiptDetail. parse hands the reply to ResponseParser.detailParser, which returns
 * one map per transaction with the keys JIEDBZ, GUIYLS, DAYIJE and SERNUM, and wraps that list in
 * a success response.
 */
package kd.ebg.receipt.banks.gzrcb.dc.service.receipt.api;

import java.time.LocalDate;
import java.util.List;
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

public class BankTransDetailQueryImpl extends AbstractBankReceiptImpl implements IBankReceipt {

    private static EBGLogger logger = EBGLogger.getInstance().getLogger(BankTransDetailQueryImpl.class);

    @Override
    public String pack(BankReceiptRequest request) {
        String accNo = request.getAccNo();
        LocalDate transDate = request.getTransDate();
        // The packer uses this one string as both the start date and the end date, so each query
        // covers exactly one day.
        String transDateStr = LocalDateUtil.formatDate(transDate);

        Map paramsMap = request.getParamsMap();
        String userId = (String) paramsMap.get("userId");

        String detailRequest = RequestPacker.receiptDetail(accNo, transDateStr, userId);
        logger.info("广州农商银行查询交易明细——请求：{}", detailRequest);
        return detailRequest;
    }

    @Override
    public BankReceiptResponseEB parse(BankReceiptRequest request, String responseStr) {
        logger.info("广州农商银行查询交易明细——响应：{}", responseStr);
        // detailParser throws ReceiptException for a blank reply, a non-SUCCESS code or a row
        // count of "0". A day without transactions therefore ends in an exception, not an empty
        // list.
        List<Map<String, String>> list = ResponseParser.detailParser(responseStr);
        return BankReceiptResponseEB.success(list);
    }


    @Override
    public String getDeveloper() {
        return null;
    }

    @Override
    public String getBizCode() {
        return "GZRCB_DC_TRADE_DETAIL_REQUEST";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("广州农商银行交易明细查询请求。", "BankTransDetailQueryImpl_0", "ebg-receipt-banks-gzrcb-dc", new Object[0]);

    }

    @Override
    public void configFactory(ConnectionFactory factory) {
        super.configFactory(factory);
    }

}

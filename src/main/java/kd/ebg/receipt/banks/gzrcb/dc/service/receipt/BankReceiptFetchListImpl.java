/*
 * Builds the list of receipt files for a task in PROCESSING status. It queries the bank for the
 * day's transaction rows. For each row it asks for the receipt file by the row's SERNUM and
 * records a DownloadListDetail pairing the bank's file name (fileLink) with a local name built
 * from account, date, GUIYLS and DAYIJE. The user ID from GzrcbDcCommConfig travels in one
 * parameter map that all queries share. An empty list is treated as an error, not as an empty
 * success.
 */
package kd.ebg.receipt.banks.gzrcb.dc.service.receipt;

import com.google.common.collect.Maps;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.receipt.banks.gzrcb.dc.constants.GzrcbDcConstants;
import kd.ebg.receipt.banks.gzrcb.dc.service.receipt.api.BankReceiptInfoQueryImpl;
import kd.ebg.receipt.banks.gzrcb.dc.service.receipt.api.BankTransDetailQueryImpl;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptHandleImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceipt;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleResponseEB;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.framework.frame.EBGLogger;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.ebg.receipt.common.framework.receipt.util.EBConfigBuilder;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;

public class BankReceiptFetchListImpl extends AbstractBankReceiptHandleImpl implements IBankReceiptHandle {
    private static EBGLogger log = EBGLogger.getInstance().getLogger(BankReceiptFetchListImpl.class);

    /**
     * Accepts only tasks in PROCESSING status. A null request or null status yields false.
     */
    public boolean match(BankReceiptHandleRequest request) {
        if (request == null) {
            return false;
        }
        Integer status = request.getTaskStatus();
        if (status == null) {
            return false;
        }
        if (status.intValue() != TaskStatus.PROCESSING.getId()) {
            return false;
        }
        return true;
    }

    public BankReceiptHandleResponseEB doBiz(BankReceiptHandleRequest request) {
        String accNo = request.getAccNo();
        LocalDate transDate = request.getTransDate();
        List<DownloadListDetail> result = new ArrayList<>(16);

        // The login ID comes from the current EBContext rather than from the request, and it
        // selects which USERID configuration is built.
        String bankLoginId = EBContext.getContext().getBankLoginID();
        GzrcbDcCommConfig config = EBConfigBuilder.getInstance()
                .buildConfig(GzrcbDcCommConfig.class, bankLoginId);
        String userId = config.getUSERID();

        // One raw map serves the transaction query and every receipt query. userId stays fixed,
        // while SERNUM is swapped for each row.
        Map paramsMap = Maps.newHashMapWithExpectedSize(16);
        paramsMap.put("userId", userId);

        BankReceiptRequest bankReceiptRequest = BankReceiptRequest.builder().transDate(transDate).accNo(accNo).paramsMap(paramsMap).build();


        // The transaction query's data is cast to a list of string maps. Each row is expected to
        // supply SERNUM, GUIYLS and DAYIJE.
        IBankReceipt iBankReceipt = new BankTransDetailQueryImpl();
        BankReceiptResponseEB bankTransResponseEB = iBankReceipt.doBiz(bankReceiptRequest);

        List<Map<String, String> > list = (List<Map<String, String> >) bankTransResponseEB.getData();
        for (Map<String, String> map : list) {
            String SERNUM = map.get("SERNUM");
            // Replacing SERNUM before each build means every receipt query carries the current
            // row's serial number, not the previous one.
            paramsMap.remove("SERNUM");
            paramsMap.put("SERNUM", SERNUM);

            BankReceiptRequest bankReceiptReq = BankReceiptRequest.builder().transDate(transDate).accNo(accNo).paramsMap(paramsMap).build();
            IBankReceipt bankReceiptInfoQuery = new BankReceiptInfoQueryImpl();
            BankReceiptResponseEB receiptResponseEB = bankReceiptInfoQuery.doBiz(bankReceiptReq);

            // The receipt query's data is the file name on the bank side. It is kept as fileLink
            // so the download step can find that file and rename it.
            String fileName = (String) receiptResponseEB.getData();
            // For account 123, GUIYLS A1 and DAYIJE 10.00, the name is "123_" + date +
            // "_A1_10.00.pdf". The LocalDate prints in ISO form with hyphens, so splitting on "_"
            // gives four fields.
            String newFileName = accNo + GzrcbDcConstants.RECEIPTSEPERATOR + transDate + GzrcbDcConstants.RECEIPTSEPERATOR + map.get("GUIYLS") + GzrcbDcConstants.RECEIPTSEPERATOR + map.get("DAYIJE") + ".pdf";
            DownloadListDetail detail = new DownloadListDetail();
            detail.setFileLink(fileName);
            detail.setFileName(newFileName);
            result.add(detail);
        }
        // A day with no transaction rows reaches here with an empty list and fails the task.
        if (result.size() == 0) {
            throw new ReceiptException(ResManager.loadKDString("本次任务获取的回单文件列表为空。", "BankReceiptFetchListImpl_0", "ebg-receipt-banks-gzrcb-dc", new Object[0]));
        }
        return BankReceiptHandleResponseEB.success(result);
    }

    public String getDeveloper() {
        return null;
    }

    public String getBizCode() {
        return "GZRCB_BankReceiptFetchList";
    }

    public String getBizDesc() {
        return ResManager.loadKDString("获取广州农商银行回单文件列表。", "BankReceiptFetchListImpl_1", "ebg-receipt-banks-gzrcb-dc", new Object[0]);
    }

    public boolean isBreak() {
        return true;
    }
}

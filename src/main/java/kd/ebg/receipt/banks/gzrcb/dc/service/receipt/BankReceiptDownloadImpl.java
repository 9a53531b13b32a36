/*
 * Downloads the receipt files listed for a task once it reaches DOWNLOADING status. doBiz reads
 * the task's DownloadListDetail rows and derives the backup folder from version, account and date.
 * It hands each row to download, which fetches the file by its bank-side name (fileLink) over SFTP
 * or through the front proxy, then renames it to the row's fileName. One SFTP channel opened in
 * doBiz is shared by the rows and closed when the last row is handled. Only rows whose file ends
 * up in the folder are returned, and none at all is an error.
 */
package kd.ebg.receipt.banks.gzrcb.dc.service.receipt;

import com.jcraft.jsch.ChannelSftp;

import java.io.File;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.egf.common.utils.string.StringUtils;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptHandleImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleResponseEB;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.business.receipt.utils.BankReceiptApiUtil;
import kd.ebg.receipt.common.framework.frame.EBGLogger;
import kd.ebg.receipt.common.framework.receipt.bank.BankFtpProperties;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.ebg.receipt.common.framework.receipt.util.EBConfigBuilder;
import kd.ebg.receipt.common.framework.receipt.util.FileStorageUtil;
import kd.ebg.receipt.common.framework.receipt.util.SFTPUtils;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.FileCommonUtils;
import kd.ebg.receipt.common.utils.SpringContextUtil;

public class BankReceiptDownloadImpl extends AbstractBankReceiptHandleImpl implements IBankReceiptHandle {
    private static EBGLogger logger = EBGLogger.getInstance().getLogger(BankReceiptDownloadImpl.class);
    /**
     * Filled by init at the start of every doBiz, and null before the first call.
     */
    public DownloadListDetailService downloadListDetailService;

    /**
     * Looks up the Spring bean. doBiz calls this first, so the service exists before selectByRefId
     * runs.
     */
    public void init(BankReceiptHandleRequest request) {
        this.downloadListDetailService = SpringContextUtil.getBean(DownloadListDetailService.class);
    }

    /**
     * Accepts only tasks in DOWNLOADING status. A null request or null status is rejected rather
     * than throwing.
     */
    public boolean match(BankReceiptHandleRequest request) {
        if (request == null) {
            return false;
        }
        Integer status = request.getTaskStatus();
        if (status == null) {
            return false;
        }
        if (status.intValue() != TaskStatus.DOWNLOADING.getId()) {
            return false;
        }
        return true;
    }

    public BankReceiptHandleResponseEB doBiz(BankReceiptHandleRequest request) {
        init(request);
        String bankVersionId = request.getBankVersionId();
        String accNo = request.getAccNo();
        LocalDate transDate = request.getTransDate();
        // Every file of the task is written to this folder, which is keyed by bank version,
        // account and the formatted transaction date.
        String bakFilePath = FileStorageUtil.getFileBakPathByAccNoAndDate(bankVersionId, accNo,
                LocalDateUtil.formatDate(transDate));
        long taskId = request.getTaskId();
        String bankLogin = request.getBankLoginId();

        List<DownloadListDetail> downloadListDetails = this.downloadListDetailService.selectByRefId(taskId);
        List<DownloadListDetail> result = new ArrayList<>(16);

        BankFtpProperties bankFtpProperties = EBConfigBuilder.getInstance().buildConfig(BankFtpProperties.class, bankLogin);
        ChannelSftp sftp = null;
        // The shared channel is only prepared when receipts come over SFTP. For the bank_login way
        // it stays null, and download never touches it.
        if ((bankFtpProperties.getReceiptAchieveWay().equals("sftp")) &&
                (SFTPUtils.getInstance().isAbort(sftp))) {
            sftp = SFTPUtils.getInstance().getSftp(bankLogin);
        }
        // isLastFile turns true only at the final index, which tells download to close the shared
        // channel after that file. With a single row, that first row is also the last.
        boolean isLastFile = false;
        for (int i = 0; i < downloadListDetails.size(); i++) {
            if (i == downloadListDetails.size() - 1) {
                isLastFile = true;
            }
            DownloadListDetail downloadListDetail = downloadListDetails.get(i);
            boolean downloaded = download(downloadListDetail, bakFilePath, bankLogin, isLastFile, sftp, bankFtpProperties);
            if (downloaded) {
                result.add(downloadListDetail);
            }
        }
        // An empty result throws, which covers both a task with no stored rows and a task whose
        // every download failed. Partial success returns just the rows that worked.
        if (result.size() == 0) {
            throw new ReceiptException(
                    ResManager.loadKDString("下载回单文件失败。", "BankReceiptDownloadImpl_0", "ebg-receipt-banks-gzrcb-dc", new Object[0]));
        }
        return BankReceiptHandleResponseEB.success(result);
    }

    /**
     * Returns true when the file named detail.getFileName() is already in destFolder, or when it
     * was fetched and renamed there.
     */
    public boolean download(DownloadListDetail detail, String destFolder, String bankLogin, boolean isLastFile, ChannelSftp sftp, BankFtpProperties bankFtpProperties) {
        String accNo = detail.getAccNo();
        LocalDate transDate = detail.getTransDate();
        String sftp_path = bankFtpProperties.getFtpPath();
        // An empty configured FTP path falls back to the root "/".
        sftp_path = StringUtils.isEmpty(sftp_path) ? "/" : sftp_path;
        String newFileName = detail.getFileName();
        File receiptFile = FileCommonUtils.getFileByPath(destFolder + File.separator + detail.getFileName());
        // A file already present under its final name counts as downloaded without contacting the
        // bank. The channel still has to be closed here if this is the last row, since the close
        // further down is skipped.
        if (receiptFile.exists()) {
            if (isLastFile && sftp != null) {
                SFTPUtils.getInstance().close(sftp);
            }
            return true;
        }
        boolean result = false;
        if (bankFtpProperties.getReceiptAchieveWay().equals("sftp")) {
            // An aborted channel is reopened. The reassignment is local to this call, so the
            // caller's reference is unchanged and the reopened channel is closed after this file.
            boolean reopened = SFTPUtils.getInstance().isAbort(sftp);
            if (reopened) {
                sftp = SFTPUtils.getInstance().getSftp(bankLogin);
            }
            result = SFTPUtils.getInstance().downloadSingleFile(sftp_path, detail.getFileLink(), destFolder, sftp);
            if (isLastFile || reopened) {
                SFTPUtils.getInstance().close(sftp);
            }
        } else if (bankFtpProperties.getReceiptAchieveWay().equals("bank_login")) {
            // The bank_login way fetches through the front proxy path for this row's account and
            // date. Any receipt way other than sftp or bank_login leaves result false.
            String receiptPath = bankFtpProperties.getFrontProxyPath();


            BankReceiptApiUtil bankReceiptApiUtil = new BankReceiptApiUtil(accNo, transDate);

            result = bankReceiptApiUtil.downloadReceiptFileWithPath(receiptPath, detail.getFileLink(), destFolder);
        }
        // The fetched file lands under the bank-side name fileLink and is moved to the row's
        // fileName. The original is then deleted, and the delete outcome is only logged. If no
        // file with that name is there, the row fails even when the fetch call reported success.
        File file = FileCommonUtils.getFileByPath(destFolder + File.separator + detail.getFileLink());
        if (file.exists()) {
            FileCommonUtils.moveFile(file, destFolder, newFileName);

            boolean isDelete = file.delete();
            logger.info("文件名：{}，是否删除：{}", detail.getFileLink(), isDelete);
        } else {
            result = false;
        }
        return result;
    }

    public String getDeveloper() {
        return null;
    }

    public String getBizCode() {
        return "GZRCB_BankReceiptDownload";
    }

    public String getBizDesc() {
        return ResManager.loadKDString("广州农商银行回单文件下载。", "BankReceiptDownloadImpl_1", "ebg-receipt-banks-gzrcb-dc", new Object[0]);
    }
}

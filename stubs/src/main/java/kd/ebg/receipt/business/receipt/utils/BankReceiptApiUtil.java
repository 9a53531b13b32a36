// Stand-in for the host: fetches a receipt file from the front proxy, which is on this machine here.
package kd.ebg.receipt.business.receipt.utils;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.LocalDate;

public class BankReceiptApiUtil {
    public BankReceiptApiUtil(String accNo, LocalDate transDate) {
        // the local front proxy path needs neither the account nor the date
    }

    public boolean downloadReceiptFileWithPath(String receiptPath, String fileName, String destFolder) {
        try {
            Files.copy(Paths.get(receiptPath, fileName), Paths.get(destFolder, fileName),
                    StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}

// Stand-in for the host: the receipt folders, under the root that the system property ebg.receipt.root names.
package kd.ebg.receipt.common.framework.receipt.util;

import java.io.File;

public class FileStorageUtil {
    public static String getFileBakPathByAccNoAndDate(String versionId, String accNo, String date) {
        File folder = new File(System.getProperty("ebg.receipt.root", "target/receipts"),
                versionId + File.separator + accNo + File.separator + date);
        folder.mkdirs();
        return folder.getPath();
    }
}

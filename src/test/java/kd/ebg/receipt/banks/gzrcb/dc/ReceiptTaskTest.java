/*
 * Runs the GZRCB_DC receipt handlers end to end against a BankFrontMachine that is fed three
 * transaction rows from a CSV file. One setup writes the CSV, starts the bank, writes a login
 * properties file for each of the ways "sftp" and "bank_login", and points the login and receipt
 * folders at the temporary directory through system properties. Only after all that does it
 * initialise META, which every test shares. Tests build task requests with Example for two steps:
 * PROCESSING, which lists one day's receipts, and DOWNLOADING, which fetches them into the receipt
 * root.
 */
package kd.ebg.receipt.banks.gzrcb.dc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.List;
import java.util.stream.Collectors;

import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.SpringContextUtil;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import stubs.BankFrontMachine;
import stubs.Example;

/**
 * Receipt tasks of the logins "sftp" and "bank_login" against the bank stand-in, through the
 * handlers that GzrcbMetaDataImpl registers.
 */
class ReceiptTaskTest {
    /**
     * The CSV holds two rows of account A1 on DAY; its third row falls on the next day, so it must
     * never appear in DAY's list.
     */
    private static final LocalDate DAY = LocalDate.of(2026, 12, 1);
    /**
     * Shared by every test and initialised once at the end of startBank, after the login files and
     * system properties exist.
     */
    private static final GzrcbMetaDataImpl META = new GzrcbMetaDataImpl();
    /**
     * Static so that startBank can use it, which gives one directory for the whole class, holding
     * the CSV, the bank's folder, the login files and every receipt root.
     */
    @TempDir
    static Path dir;
    private static BankFrontMachine bank;

    @BeforeAll
    static void startBank() throws Exception {
        // The expected names below trace back to these columns: GUIYLS and DAYIJE end up in file
        // names, SERNUM in file links, and rows flagged C and D in JIEDBZ are both expected in the
        // list.
        Path csv = Files.writeString(dir.resolve("transactions.csv"), "accNo,date,JIEDBZ,DAYIJE,GUIYLS,SERNUM\n"
                + "A1,2026-12-01,C,10.00,G1,S1\nA1,2026-12-01,D,2.50,G2,S2\nA1,2026-12-02,C,7.00,G3,S3\n");
        bank = new BankFrontMachine(csv, dir.resolve("bank"));
        // Both ports are passed as 0, and the login files below read the ports back through
        // tcpPort and sftpPort rather than using fixed numbers.
        bank.start(0, 0, "user", "secret");
        // Both login files point exchangePort at the bank's TCP port, the ftp settings at its SFTP
        // port, and frontProxyPath at the same bank folder that was given to BankFrontMachine;
        // they differ only in receiptAchieveWay.
        for (String way : List.of("sftp", "bank_login")) {
            Files.writeString(dir.resolve(way + ".properties"), "ip=127.0.0.1\nexchangePort=" + bank.tcpPort()
                    + "\ntimeout=3\ncharset=UTF-8\nUSERID=U1\nreceiptAchieveWay=" + way + "\nftpPath=/\nfrontProxyPath="
                    + dir.resolve("bank") + "\nftpIp=127.0.0.1\nftpPort=" + bank.sftpPort()
                    + "\nftpUserName=user\nftpPassword=secret\n");
        }
        // Both properties are set before META is initialised;
        // downloadingStoresEachReceiptUnderItsName later replaces the receipt root for each way.
        System.setProperty("ebg.login.dir", dir.toString());
        System.setProperty("ebg.receipt.root", dir.resolve("receipts").toString());
        META.metaDataInit();
    }

    @AfterAll
    static void stopBank() throws Exception {
        bank.close();
    }

    @Test
    void processingListsTheDaysReceipts() throws Exception {
        // Worked trace: the rows of DAY, S1 and S2, give links HDS plus SERNUM plus .pdf and names
        // accNo_date_GUIYLS_DAYIJE.pdf, in CSV order, so S1 gives HDS1.pdf and
        // A1_<DAY>_G1_10.00.pdf, and the D row S2 is listed just like the C row.
        List<DownloadListDetail> list = Example.handle(META,
                Example.request(META, "sftp", "A1", DAY, TaskStatus.PROCESSING)).getDetails();
        assertEquals(List.of("HDS1.pdf", "HDS2.pdf"),
                list.stream().map(DownloadListDetail::getFileLink).collect(Collectors.toList()));
        assertEquals(List.of("A1_2026-12-01_G1_10.00.pdf", "A1_2026-12-01_G2_2.50.pdf"),
                list.stream().map(DownloadListDetail::getFileName).collect(Collectors.toList()));
        // Two days after DAY has no CSV row at all, and such an empty day is expected to fail with
        // ReceiptException rather than return an empty list.
        BankReceiptHandleRequest emptyDay = Example.request(META, "sftp", "A1", DAY.plusDays(2), TaskStatus.PROCESSING);
        assertThrows(ReceiptException.class, () -> Example.handle(META, emptyDay));
    }

    @ParameterizedTest
    @ValueSource(strings = {"sftp", "bank_login"})
    void downloadingStoresEachReceiptUnderItsName(String way) throws Exception {
        // A separate receipt root for each way keeps the second run of one way from finding files
        // that the other way stored.
        System.setProperty("ebg.receipt.root", dir.resolve("receipts-" + way).toString());
        List<DownloadListDetail> done = Example.runTask(META, way, "A1", DAY);
        // Stored receipts are expected under root, then bank version, account and day.
        Path folder = dir.resolve("receipts-" + way + "/GZRCB_DC/A1/2026-12-01");
        assertEquals(2, done.size());
        for (DownloadListDetail detail : done) {
            // Each receipt must be stored under its fileName with content naming the account, and
            // no file named by its fileLink may remain in that folder.
            assertTrue(Files.readString(folder.resolve(detail.getFileName())).contains("account A1"));
            assertTrue(Files.notExists(folder.resolve(detail.getFileLink())));
        }
        // A second run finds every receipt in place and must still leave no SFTP session open.
        assertEquals(2, Example.runTask(META, way, "A1", DAY).size());
        // Waits up to 50 times 100 ms, five seconds in all, for the bank's session count to reach
        // zero before the strict check, so a close that the bank registers late does not fail the
        // test.
        for (int wait = 0; wait < 50 && bank.sftpSessions() > 0; wait++) {
            Thread.sleep(100);
        }
        assertEquals(0, bank.sftpSessions());
    }

    @Test
    void downloadingFailsWhenNoListedFileCanBeFetched() {
        BankReceiptHandleRequest request = Example.request(META, "sftp", "A1", DAY, TaskStatus.DOWNLOADING);
        // HDS9.pdf matches no SERNUM in the CSV, so the DOWNLOADING step has a list to work on but
        // nothing in it that it can fetch.
        DownloadListDetail missing = new DownloadListDetail();
        missing.setFileLink("HDS9.pdf");
        missing.setFileName("A1_2026-12-01_G9_1.00.pdf");
        // The detail is saved under the request's task id before handle runs, so that the
        // DOWNLOADING step can find it there.
        SpringContextUtil.getBean(DownloadListDetailService.class).save(request.getTaskId(), List.of(missing));
        assertThrows(ReceiptException.class, () -> Example.handle(META, request));
    }
}

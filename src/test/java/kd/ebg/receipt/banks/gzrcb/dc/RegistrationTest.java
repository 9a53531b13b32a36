/*
 * Checks what GzrcbMetaDataImpl registers once metaDataInit has run: its version id, the extra
 * login fields with their read-only flags, and which handler matches each task status. It also
 * checks how GzrcbFileParser splits a fetched receipt's file name. Handlers are chosen with
 * Example.matching from requests that carry nothing but a status.
 */
package kd.ebg.receipt.banks.gzrcb.dc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.time.LocalDate;
import java.util.List;
import java.util.stream.Collectors;

import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;
import kd.ebg.receipt.banks.gzrcb.dc.service.receipt.GzrcbFileParser;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;

import org.junit.jupiter.api.Test;

import stubs.Example;

class RegistrationTest {
    /**
     * Returns the biz codes of the services that match a request whose only set field is the task
     * status, so any other field a handler reads is null, or 0 for the task id.
     */
    private static List<String> matching(GzrcbMetaDataImpl meta, Integer status) throws Exception {
        BankReceiptHandleRequest request = new BankReceiptHandleRequest();
        request.setTaskStatus(status);
        return Example.matching(meta, request).stream().map(IBankService::getBizCode).collect(Collectors.toList());
    }

    @Test
    void registersVersionLoginFieldsAndHandlers() throws Exception {
        GzrcbMetaDataImpl meta = new GzrcbMetaDataImpl();
        meta.metaDataInit();
        assertEquals("GZRCB_DC", meta.getBankVersionID());
        assertEquals("GZRCB_DC", meta.getPropertyConfig().getBankVersionID());
        List<BankLoginConfig> fields = meta.getBankLoginExtraConfig();
        // The order of the login fields is checked as well as which fields are present.
        assertEquals(List.of("ip", "exchangePort", "exchangeProtocol", "timeout", "charset"),
                fields.stream().map(BankLoginConfig::getKey).collect(Collectors.toList()));
        // Only exchangeProtocol and charset may be read-only; ip, exchangePort and timeout must
        // stay editable.
        assertEquals(List.of("exchangeProtocol", "charset"), fields.stream().filter(BankLoginConfig::isReadOnly)
                .map(BankLoginConfig::getKey).collect(Collectors.toList()));
        // Each status must match exactly one handler, and a null status must give an empty list
        // rather than an exception.
        assertEquals(List.of("GZRCB_BankReceiptFetchList"), matching(meta, TaskStatus.PROCESSING.getId()));
        assertEquals(List.of("GZRCB_BankReceiptDownload"), matching(meta, TaskStatus.DOWNLOADING.getId()));
        assertEquals(List.of(), matching(meta, null));
    }

    @Test
    void fileParserReadsTheFetchedName() {
        GzrcbFileParser parser = new GzrcbFileParser();
        // Worked trace: the name splits at underscores into A1, the date as a LocalDate, G2 and
        // 2.50; the .pdf is dropped and the amount is kept as text with its trailing zero.
        parser.parse("A1_2026-12-01_G2_2.50.pdf");
        assertEquals("A1", parser.getAccNo());
        assertEquals(LocalDate.of(2026, 12, 1), parser.getDate());
        assertEquals("G2", parser.getReceiptNo());
        assertEquals("2.50", parser.getAmount());
    }
}

/*
 * Checks the framing and fields of the two request messages built by RequestPacker, YQ005 for the
 * detail query and YQ401 for the receipt download, and checks that ResponseParser rejects blank
 * and failed replies. checkPrefix holds the frame rule common to both messages and hands back
 * main_data for the field checks.
 */
package kd.ebg.receipt.banks.gzrcb.dc.service.receipt.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;

import org.jdom2.Element;
import org.junit.jupiter.api.Test;

class MessagesTest {
    /**
     * A message is a 31-character prefix followed by the XML body. The prefix is six digits of
     * total length, counting the prefix itself, then the five-character code, fifteen zeros and
     * AAAA#. For example, a body of 200 characters gives 000231 followed by
     * YQ005000000000000000AAAA#.
     */
    private static Element checkPrefix(String message, String code) {
        String body = message.substring(31);
        assertEquals(String.format("%06d", body.length() + 31), message.substring(0, 6));
        assertEquals(code + "000000000000000AAAA#", message.substring(6, 31));
        Element msg = JDomUtils.str2DocUTF8(body).getRootElement();
        // The root must have exactly these two children, in this order.
        assertEquals(List.of("comm_head", "main_data"),
                msg.getChildren().stream().map(Element::getName).collect(Collectors.toList()));
        // The chnl_seq in comm_head must be exactly 12 characters long.
        assertEquals(12, msg.getChild("comm_head").getChildText("chnl_seq").length());
        return msg.getChild("main_data");
    }

    @Test
    void requestsCarryLengthCodeTailAndFields() {
        // For the detail query, QISHRQ and DAOQRQ both carry the single date argument, and KEHUZH
        // carries the account.
        Element detail = checkPrefix(RequestPacker.receiptDetail("A1", "2026-12-01", "U1"), "YQ005");
        assertEquals("U1", detail.getChildText("USERID"));
        assertEquals("A1", detail.getChildText("KEHUZH"));
        assertEquals("2026-12-01", detail.getChildText("QISHRQ"));
        assertEquals("2026-12-01", detail.getChildText("DAOQRQ"));
        // The download request carries the serial as SERIAL_NO; S1 here matches a SERNUM value of
        // the CSV that ReceiptTaskTest feeds to the bank.
        Element receipt = checkPrefix(RequestPacker.receiptDownload("A1", "2026-12-01", "S1", "U1"), "YQ401");
        assertEquals("U1", receipt.getChildText("USERID"));
        assertEquals("A1", receipt.getChildText("ACNO"));
        assertEquals("2026-12-01", receipt.getChildText("TR_DATE"));
        assertEquals("S1", receipt.getChildText("SERIAL_NO"));
    }

    @Test
    void blankAndFailedRepliesThrow() {
        // The failed reply is bare XML with no length prefix and no main_data; it gives only
        // rsp_no and rsp_msg.
        String failed = "<msg><comm_head><rsp_no>E9</rsp_no><rsp_msg>refused</rsp_msg></comm_head></msg>";
        // Blank and null replies must fail with the step's code in the message. A failed reply
        // must carry the bank's rsp_no, checked here only for detailParser, and its rsp_msg,
        // checked only for receiptParser.
        assertTrue(assertThrows(ReceiptException.class, () -> ResponseParser.detailParser(" "))
                .getMessage().contains("YQ005"));
        assertTrue(assertThrows(ReceiptException.class, () -> ResponseParser.receiptParser(null))
                .getMessage().contains("YQ401"));
        assertTrue(assertThrows(ReceiptException.class, () -> ResponseParser.detailParser(failed))
                .getMessage().contains("E9"));
        assertTrue(assertThrows(ReceiptException.class, () -> ResponseParser.receiptParser(failed))
                .getMessage().contains("refused"));
    }
}

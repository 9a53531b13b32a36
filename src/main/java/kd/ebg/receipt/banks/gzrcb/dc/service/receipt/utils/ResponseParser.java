/*
 * Reads the bank's XML replies for the detail query and the receipt download. Both parsers reject
 * a null or blank reply, parse the text as UTF-8 and read rsp_no and rsp_msg from comm_head.
 * Unless rsp_no equals SUCCESS, ignoring case, they throw ReceiptException carrying both values.
 * detailParser then turns each row under main_data/list_01 into a map, and receiptParser returns
 * the FILE_NAME text of main_data.
 */
package kd.ebg.receipt.banks.gzrcb.dc.service.receipt.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;

import org.jdom2.Element;

public class ResponseParser {

    public static List<Map<String, String>> detailParser(String response) {

        if (response == null || response.trim().length() == 0) {
            throw new ReceiptException(ResManager.loadKDString("广州农信银行账户交易明细查询[YQ005]返回响应报文为空。", "ResponseParser_0", "ebg-receipt-banks-gzrcb-dc", new Object[0]));

        }
        List<Map<String, String>> result = new ArrayList<>();
        Element msg = JDomUtils.str2DocUTF8(response).getRootElement();

        Element comm_head = JDomUtils.getUnNullChildElement(msg, "comm_head");
        String rsp_no = JDomUtils.getUnNullChildText(comm_head, "rsp_no");
        String rsp_msg = JDomUtils.getUnNullChildText(comm_head, "rsp_msg");
        // Because case is ignored, "success" also passes. Any other value, including empty text,
        // raises the error with the bank's code and message filled into the text.
        if (!"SUCCESS".equalsIgnoreCase(rsp_no)) {
            throw new ReceiptException(String.format(ResManager.loadKDString("银行返回错误。返回码：%1$s返回信息：%2$s。", "ResponseParser_5", "ebg-receipt-banks-gzrcb-dc", new Object[0]), rsp_no, rsp_msg));
        } else {
            Element main_data = JDomUtils.getUnNullChildElement(msg, "main_data");
            Element list_01 = JDomUtils.getUnNullChildElement(main_data, "list_01");

            JDomUtils.getUnNullChildText(list_01, "QISHBS");
            JDomUtils.getUnNullChildText(list_01, "CXUNBS");
            // 返回的明细循环次数
            String ZBISHU = JDomUtils.getUnNullChildText(list_01, "ZBISHU");
            // Only the exact text "0" is rejected. Any other count is not compared with the number
            // of rows read below.
            if ("0".equals(ZBISHU)) {
                throw new ReceiptException(ResManager.loadKDString("当前查询没有交易明细，请核查该账号日期是否有交易。", "ResponseParser_1", "ebg-receipt-banks-gzrcb-dc", new Object[0]));

            }

            // Each row becomes a new map keyed by its own tag names, added in document order. A
            // non-zero count with no row elements gives an empty list.
            List<Element> rows = list_01.getChildren("row");
            rows.forEach(row -> {
                Map<String, String> map = new HashMap<>();
                // 借贷方向
                String JIEDBZ = JDomUtils.getUnNullChildText(row, "JIEDBZ");
                // 发生金额
                String DAYIJE = JDomUtils.getUnNullChildText(row, "DAYIJE");
                String GUIYLS = JDomUtils.getUnNullChildText(row, "GUIYLS");
                // 查询下载编号
                String SERNUM = JDomUtils.getUnNullChildText(row, "SERNUM");

                map.put("JIEDBZ", JIEDBZ);
                map.put("GUIYLS", GUIYLS);
                map.put("DAYIJE", DAYIJE);
                map.put("SERNUM", SERNUM);
                result.add(map);
            });
        }
        return result;
    }

    public static String receiptParser(String response) {

        if (response == null || response.trim().length() == 0) {
            throw new ReceiptException(ResManager.loadKDString("广州农信银行电子回单查询[YQ401]响应报文为空。", "ResponseParser_4", "ebg-receipt-banks-gzrcb-dc", new Object[0]));

        }

        Element msg = JDomUtils.str2DocUTF8(response).getRootElement();

        Element comm_head = JDomUtils.getUnNullChildElement(msg, "comm_head");
        String rsp_no = JDomUtils.getUnNullChildText(comm_head, "rsp_no");
        String rsp_msg = JDomUtils.getUnNullChildText(comm_head, "rsp_msg");
        if (!"SUCCESS".equalsIgnoreCase(rsp_no)) {
            throw new ReceiptException(String.format(ResManager.loadKDString("银行返回错误。返回码：%1$s返回信息：%2$s。", "ResponseParser_5", "ebg-receipt-banks-gzrcb-dc", new Object[0]), rsp_no, rsp_msg));
        } else {
            Element main_data = JDomUtils.getUnNullChildElement(msg, "main_data");
            // 回单文件名
            return JDomUtils.getUnNullChildText(main_data, "FILE_NAME");
        }
    }
}

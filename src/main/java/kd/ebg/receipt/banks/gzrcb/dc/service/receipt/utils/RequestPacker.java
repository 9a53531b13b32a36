/*
 * Assembles the XML request messages for the transaction detail query, with code YQ005, and the
 * receipt download, with code YQ401. Each builder creates an msg root and adds the common header
 * from headPack. It then fills main_data with the caller's values and fixed literals, serializes
 * the document as UTF-8 and prepends the prefix from requestHead. That prefix holds the total
 * length, the transaction code and a fixed tail. headPack stamps the current date, the current
 * time and a newly generated sequence number, so each message gets a fresh header.
 */
package kd.ebg.receipt.banks.gzrcb.dc.service.receipt.utils;

import java.io.UnsupportedEncodingException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.framework.frame.Sequence;
import kd.ebg.egf.common.utils.string.StringFormater;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.receipt.common.framework.receipt.util.JDomExtUtils;

import org.jdom2.Document;
import org.jdom2.Element;

public class RequestPacker {

    /**
     * 交易明细查询
     */
    public static String receiptDetail(String acNo, String transDate, String userId) {
        Element msg = JDomExtUtils.createRoot("msg");
        JDomUtils.addChild(msg, headPack());

        Element main_data = JDomUtils.addChild(msg, "main_data");
        JDomUtils.addChild(main_data, "USERID", userId);
        JDomUtils.addChild(main_data, "KEHUZH", acNo);
        JDomUtils.addChild(main_data, "ZHZTMS", "0001");
        JDomUtils.addChild(main_data, "HUOBDH", "01");
        // Start and end date both take transDate, so the query range is one day; the remaining
        // literals are the same on every call.
        JDomUtils.addChild(main_data, "QISHRQ", transDate);
        JDomUtils.addChild(main_data, "DAOQRQ", transDate);
        JDomUtils.addChild(main_data, "QISHBS", "0000");
        JDomUtils.addChild(main_data, "CXUNBS", "9999");

        // The body is serialized first because requestHead measures the finished string; the
        // prefix and the body are then concatenated in that order.
        String request = JDomUtils.doc2StrUTF8(new Document(msg));
        return requestHead(request, "YQ005") + request;
    }

    /**
     * 电子回单下载
     */
    public static String receiptDownload(String acNo, String transDate, String sernum, String userId) {
        Element msg = JDomExtUtils.createRoot("msg");
        JDomUtils.addChild(msg, headPack());

        Element main_data = JDomUtils.addChild(msg, "main_data");
        JDomUtils.addChild(main_data, "USERID", userId);
        JDomUtils.addChild(main_data, "ACNO", acNo);
        JDomUtils.addChild(main_data, "CUR_CODE", "01");
        JDomUtils.addChild(main_data, "TR_DATE", transDate);
        // sernum is sent exactly as given; a null value from the caller is passed straight to
        // addChild.
        JDomUtils.addChild(main_data, "SERIAL_NO", sernum);
        JDomUtils.addChild(main_data, "SPECIES", "1");

        String request = JDomUtils.doc2StrUTF8(new Document(msg));
        return requestHead(request, "YQ401") + request;
    }

    // 报文头
    public static Element headPack() {
        // Only the last 12 characters of the generated sequence are kept; for example, an
        // 18-character value loses its first six.
        String chnl_seq = Sequence.gen18Sequence();
        chnl_seq = chnl_seq.substring(chnl_seq.length() - 12);
        // BASIC_ISO_DATE yields yyyyMMdd and the pattern below yields HHmmss. The same date and
        // time go into both the requester and server fields, while host_seq, rsp_no and rsp_msg
        // are left empty.
        String localDate = LocalDateTime.now().format(DateTimeFormatter.BASIC_ISO_DATE);
        String localTime = LocalDateTime.now().format(DateTimeFormatter.ofPattern("HHmmss"));

        Element comm_head = new Element("comm_head");
        JDomExtUtils.addChild(comm_head, "ver_no", "1.0");
        JDomExtUtils.addChild(comm_head, "reserve", "");                             // 预留字段
        JDomExtUtils.addChild(comm_head, "reserve1", "");                            // 预留字段
        JDomExtUtils.addChild(comm_head, "reserve2", "");                            // 预留字段
        JDomExtUtils.addChild(comm_head, "ext_txn_no", "");                          // 外系统交易编号
        JDomExtUtils.addChild(comm_head, "chnl_dt", localDate);            // 请求方发送日期
        JDomExtUtils.addChild(comm_head, "host_dt", localDate);            // 服务方发送日期
        JDomExtUtils.addChild(comm_head, "chnl_tm", localTime);            // 请求方交易时间
        JDomExtUtils.addChild(comm_head, "host_tm", localTime);            // 服务方交易时间
        JDomExtUtils.addChild(comm_head, "chnl_seq", chnl_seq);   // 请求方流水号
        JDomExtUtils.addChild(comm_head, "host_seq", "");                            // 服务方流水号
        JDomExtUtils.addChild(comm_head, "rsp_no", "");                              // 返回编号
        JDomExtUtils.addChild(comm_head, "rsp_msg", "");                             // 返回信息
        return comm_head;
    }

    // 计算报文头前缀
    public static String requestHead(String request, String transCode) {
        // The 31 is the prefix's own size: 6 length characters, a 5-character transaction code
        // such as YQ005, and the 20-character tail. The number therefore counts the whole message;
        // for example, a 500-character body gives 531. The count comes from String.length, so it
        // counts Java chars, not encoded bytes.
        String requestHeadLength = String.valueOf(request.length() + 31);
        try {
            // Formats the number to a width of six characters using '0' as the filler; the checked
            // encoding exception is rethrown as a service exception.
            requestHeadLength = StringFormater.formatLen(requestHeadLength, 6, true, '0', "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw EBExceiptionUtil.serviceException(e);
        }
        return requestHeadLength + transCode + "000000000000000AAAA#";
    }
}

/*
 * Registers the GZRCB_DC receipt bank with the framework. It supplies base connection defaults,
 * the bank's names and version, the login fields shown for a bank login, and the service classes
 * that run receipt tasks. The template calls baseConfigInit and metaDataInit, which only call its
 * setters, and then reads the getters below. All names come from GzrcbDcConstants, so they stay
 * aligned with the version ID that the GZRCB service and config classes use.
 */
package kd.ebg.receipt.banks.gzrcb.dc;

import com.google.common.collect.Lists;

import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.framework.bank.api.IBankBatchSeqIDCreator;
import kd.ebg.egf.common.framework.bank.api.IBankDetailSeqIDCreator;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.framework.conf.BankLoginConfigUtil;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;
import kd.ebg.receipt.banks.gzrcb.dc.constants.GzrcbDcConstants;
import kd.ebg.receipt.banks.gzrcb.dc.service.receipt.BankReceiptDownloadImpl;
import kd.ebg.receipt.banks.gzrcb.dc.service.receipt.BankReceiptFetchListImpl;
import kd.ebg.receipt.business.receipt.query.FileReceiptImpl;
import kd.ebg.receipt.common.framework.bank.meta.BankMetaDataCollector;
import kd.ebg.receipt.common.framework.bank.meta.template.FBEMetaDataTemplate;
import kd.ebg.receipt.common.framework.properties.BankPropertyConfig;

public class GzrcbMetaDataImpl extends FBEMetaDataTemplate implements BankMetaDataCollector {
    @Override
    public void baseConfigInit() {
        // Base defaults are HTTP exchange, a timeout of 3 and UTF-8. The timeout matches the "3"
        // offered as the login default below.
        setExchangeProtocol("HTTP");
        setTimeOut(3);
        setCharSet("UTF-8");

    }

    @Override
    public void metaDataInit() {
        setBankName(GzrcbDcConstants.BANK_NAME);
        setBankVersionID(GzrcbDcConstants.VERSION_ID);
        setBankShortName(GzrcbDcConstants.SHORT_NAME);
        setBankVersionName(GzrcbDcConstants.VERSION_NAME);
        setDescription(GzrcbDcConstants.DESCRIPTION);
        setKeyNames(GzrcbDcConstants.BANK_NAMES);
    }

    @Override
    public List<BankLoginConfig> getBankLoginExtraConfig() {
        // There are five login fields with labels loaded through ResManager keys _0 to _4. IP and
        // port start empty and pass two false flags. Protocol, timeout and charset carry defaults,
        // and protocol shows "tcp". Protocol and charset are set read-only, so only IP, port and
        // timeout can be edited.
        return Lists.newArrayList(
                BankLoginConfigUtil.getBankLoginConfig("ip", ResManager.loadKDString("前置机IP地址", "GzrcbMetaDataImpl_0", "ebg-receipt-banks-gzrcb-dc", new Object[0]), "", false, false),
                BankLoginConfigUtil.getBankLoginConfig("exchangePort", ResManager.loadKDString("通信端口", "GzrcbMetaDataImpl_1", "ebg-receipt-banks-gzrcb-dc", new Object[0]), "", false, false),
                BankLoginConfigUtil.getBankLoginConfig("exchangeProtocol", ResManager.loadKDString("通讯协议", "GzrcbMetaDataImpl_2", "ebg-receipt-banks-gzrcb-dc", new Object[0]), "tcp").set2ReadOnly(),
                BankLoginConfigUtil.getBankLoginConfig("timeout", ResManager.loadKDString("超时设置", "GzrcbMetaDataImpl_3", "ebg-receipt-banks-gzrcb-dc", new Object[0]), "3"),
                BankLoginConfigUtil.getBankLoginConfig("charset", ResManager.loadKDString("字符集", "GzrcbMetaDataImpl_4", "ebg-receipt-banks-gzrcb-dc", new Object[0]), "UTF-8").set2ReadOnly()
        );
    }

    @Override
    public List<BankLoginConfig> getBankLoginReceiptBaseConfig() {
        return Lists.newArrayList();
    }

    @Override
    public List<Class<? extends IBankService>> getBizImplClasses() {
        // Download and fetch-list each claim tasks by status in their match methods: PROCESSING
        // for building the list, DOWNLOADING for fetching the files.
        return Lists.newArrayList(BankReceiptDownloadImpl.class, BankReceiptFetchListImpl.class,
                FileReceiptImpl.class);
    }

    /**
     * No batch or detail sequence-ID creators are registered. Both methods return new empty lists.
     */
    @Override
    public List<Class<? extends IBankBatchSeqIDCreator>> getBatchSeqIDClasses() {
        return Lists.newArrayList();
    }

    @Override
    public List<Class<? extends IBankDetailSeqIDCreator>> getDetailSeqIDClasses() {
        return Lists.newArrayList();
    }

    @Override
    public BankPropertyConfig getPropertyConfig() {
        // Each call returns a new BankBusinessConfig, which declares no property items.
        return new BankBusinessConfig();
    }
}

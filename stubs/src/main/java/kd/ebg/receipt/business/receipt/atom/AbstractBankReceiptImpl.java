// Stand-in for the host: packs a request, sends it over the bank login's connection, parses the reply.
package kd.ebg.receipt.business.receipt.atom;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;
import kd.ebg.receipt.common.framework.receipt.util.EBConfigBuilder;

public abstract class AbstractBankReceiptImpl implements IBankReceipt {
    public void configFactory(ConnectionFactory factory) {
    }

    public BankReceiptResponseEB doBiz(BankReceiptRequest request) {
        String message = pack(request);
        ConnectionFactory factory = EBConfigBuilder.getInstance()
                .buildConfig(ConnectionFactory.class, EBContext.getContext().getBankLoginID());
        configFactory(factory);
        return parse(request, factory.exchange(message));
    }
}

// Stand-in for the host: one request to the bank.
package kd.ebg.receipt.business.receipt.bank.frontProxy;

import java.time.LocalDate;
import java.util.Map;

public class BankReceiptRequest {
    private LocalDate transDate;
    private String accNo;
    private Map paramsMap;

    public static Builder builder() {
        return new Builder();
    }

    public LocalDate getTransDate() {
        return transDate;
    }

    public String getAccNo() {
        return accNo;
    }

    public Map getParamsMap() {
        return paramsMap;
    }

    public static class Builder {
        private final BankReceiptRequest request = new BankReceiptRequest();

        public Builder transDate(LocalDate transDate) {
            request.transDate = transDate;
            return this;
        }

        public Builder accNo(String accNo) {
            request.accNo = accNo;
            return this;
        }

        public Builder paramsMap(Map paramsMap) {
            request.paramsMap = paramsMap;
            return this;
        }

        public BankReceiptRequest build() {
            return request;
        }
    }
}

// Stand-in for the host's start: starts the bank stand-in from a bank login's settings, registers
// GzrcbMetaDataImpl, and runs one receipt task (PROCESSING, store the list, DOWNLOADING).
package stubs;

import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.framework.frame.Sequence;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;
import kd.ebg.receipt.banks.gzrcb.dc.GzrcbMetaDataImpl;
import kd.ebg.receipt.banks.gzrcb.dc.service.receipt.GzrcbFileParser;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleResponseEB;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.framework.receipt.bank.BankFtpProperties;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.ebg.receipt.common.framework.receipt.util.EBConfigBuilder;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.SpringContextUtil;

public class Example {
    /**
     * Arguments: bank login id (a file under stubs/conf/logins), account number, day (yyyy-MM-dd).
     */
    public static void main(String[] args) throws Exception {
        if (args.length != 3) {
            System.out.println("Arguments: <bank login id> <account> <yyyy-MM-dd>");
            return;
        }
        String bankLoginId = args[0];
        String accNo = args[1];
        LocalDate day = LocalDate.parse(args[2]);
        EBConfigBuilder settings = EBConfigBuilder.getInstance();
        ConnectionFactory tcp = settings.buildConfig(ConnectionFactory.class, bankLoginId);
        BankFtpProperties ftp = settings.buildConfig(BankFtpProperties.class, bankLoginId);
        try (BankFrontMachine bank = new BankFrontMachine(Paths.get("stubs/conf/transactions.csv"),
                Paths.get(ftp.getFrontProxyPath()))) {
            bank.start(Integer.parseInt(tcp.getExchangePort()), Integer.parseInt(ftp.getFtpPort()),
                    ftp.getFtpUserName(), ftp.getFtpPassword());
            GzrcbMetaDataImpl meta = new GzrcbMetaDataImpl();
            meta.baseConfigInit();
            meta.metaDataInit();
            System.out.println("Version " + meta.getBankVersionID() + ": " + meta.getBankVersionName() + ", bank "
                    + meta.getBankName() + " (" + meta.getBankShortName() + "), key names " + meta.getKeyNames()
                    + ", protocol " + meta.getExchangeProtocol() + ", timeout " + meta.getTimeOut() + ", charset "
                    + meta.getCharSet() + ", description " + meta.getDescription());
            for (BankLoginConfig field : meta.getBankLoginExtraConfig()) {
                System.out.println("Login field " + field.getKey() + " (" + field.getName() + ") default '"
                        + field.getDefaultValue() + "'" + (field.isReadOnly() ? ", read-only" : ""));
            }
            for (IBankService service : services(meta)) {
                System.out.println("Handler " + service.getBizCode() + ": " + service.getBizDesc());
            }
            System.out.println("Task: login " + bankLoginId + " (" + ftp.getReceiptAchieveWay() + "), account "
                    + accNo + ", day " + day);
            for (DownloadListDetail detail : runTask(meta, bankLoginId, accNo, day)) {
                GzrcbFileParser parser = new GzrcbFileParser();
                parser.parse(detail.getFileName());
                System.out.println("Downloaded " + detail.getFileName() + ": account " + parser.getAccNo() + ", date "
                        + parser.getDate() + ", receipt " + parser.getReceiptNo() + ", amount " + parser.getAmount());
            }
        } catch (ReceiptException e) {
            System.out.println("Task failed: " + e.getMessage());
        }
    }

    public static List<IBankService> services(GzrcbMetaDataImpl meta) throws ReflectiveOperationException {
        List<IBankService> services = new ArrayList<>();
        for (Class<? extends IBankService> type : meta.getBizImplClasses()) {
            services.add(type.getDeclaredConstructor().newInstance());
        }
        return services;
    }

    /**
     * The registered handlers that match the request, in the order of registration.
     */
    public static List<IBankReceiptHandle> matching(GzrcbMetaDataImpl meta, BankReceiptHandleRequest request)
            throws ReflectiveOperationException {
        List<IBankReceiptHandle> handlers = new ArrayList<>();
        for (IBankService service : services(meta)) {
            if (service instanceof IBankReceiptHandle && ((IBankReceiptHandle) service).match(request)) {
                handlers.add((IBankReceiptHandle) service);
            }
        }
        return handlers;
    }

    /**
     * Runs the request through each registered handler that matches it, until one that breaks.
     */
    public static BankReceiptHandleResponseEB handle(GzrcbMetaDataImpl meta, BankReceiptHandleRequest request)
            throws ReflectiveOperationException {
        EBContext.getContext().setBankLoginID(request.getBankLoginId());
        BankReceiptHandleResponseEB response = null;
        for (IBankReceiptHandle handler : matching(meta, request)) {
            response = handler.doBiz(request);
            if (handler.isBreak()) {
                break;
            }
        }
        return response;
    }

    /**
     * A new task of the bank login, account and day, at the given step.
     */
    public static BankReceiptHandleRequest request(GzrcbMetaDataImpl meta, String bankLoginId, String accNo,
            LocalDate day, TaskStatus status) {
        BankReceiptHandleRequest request = new BankReceiptHandleRequest();
        request.setTaskId(Long.parseLong(Sequence.gen18Sequence()));
        request.setBankLoginId(bankLoginId);
        request.setBankVersionId(meta.getBankVersionID());
        request.setAccNo(accNo);
        request.setTransDate(day);
        request.setTaskStatus(status.getId());
        return request;
    }

    public static List<DownloadListDetail> runTask(GzrcbMetaDataImpl meta, String bankLoginId, String accNo,
            LocalDate day) throws ReflectiveOperationException {
        BankReceiptHandleRequest request = request(meta, bankLoginId, accNo, day, TaskStatus.PROCESSING);
        List<DownloadListDetail> list = handle(meta, request).getDetails();
        for (DownloadListDetail detail : list) {
            detail.setAccNo(accNo);
            detail.setTransDate(day);
        }
        SpringContextUtil.getBean(DownloadListDetailService.class).save(request.getTaskId(), list);
        request.setTaskStatus(TaskStatus.DOWNLOADING.getId());
        return handle(meta, request).getDetails();
    }
}

// Stand-in for the bank's front-end machine: answers YQ005 and YQ401 over TCP from a CSV of
// transactions, and serves its file folder over SFTP (Apache MINA SSHD), on loopback only.
package stubs;

import java.io.Closeable;
import java.io.IOException;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;
import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.XMLOutputter;

public class BankFrontMachine implements Closeable {
    private final Path transactions;
    private final Path fileFolder;
    private ServerSocket server;
    private SshServer sftp;

    /**
     * transactions: CSV lines of accNo,date,JIEDBZ,DAYIJE,GUIYLS,SERNUM after a header line.
     */
    public BankFrontMachine(Path transactions, Path fileFolder) {
        this.transactions = transactions;
        this.fileFolder = fileFolder;
    }

    /**
     * Port 0 takes a free port; tcpPort() and sftpPort() tell which.
     */
    public void start(int tcpPort, int sftpPort, String user, String password) throws IOException {
        Files.createDirectories(fileFolder);
        InetAddress loopback = InetAddress.getLoopbackAddress();
        server = new ServerSocket(tcpPort, 50, loopback);
        Thread serving = new Thread(this::serve, "bank-front-machine");
        serving.setDaemon(true);
        serving.start();
        sftp = SshServer.setUpDefaultServer();
        sftp.setHost(loopback.getHostAddress());
        sftp.setPort(sftpPort);
        sftp.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
        sftp.setPasswordAuthenticator((u, p, session) -> user.equals(u) && password.equals(p));
        sftp.setSubsystemFactories(List.of(new SftpSubsystemFactory()));
        sftp.setFileSystemFactory(new VirtualFileSystemFactory(fileFolder.toAbsolutePath()));
        sftp.start();
    }

    public int tcpPort() {
        return server.getLocalPort();
    }

    public int sftpPort() {
        return sftp.getPort();
    }

    public int sftpSessions() {
        return sftp.getActiveSessions().size();
    }

    public void close() throws IOException {
        server.close();
        sftp.stop(true);
    }

    private void serve() {
        while (!server.isClosed()) {
            try (Socket socket = server.accept()) {
                String message = new String(socket.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
                socket.getOutputStream().write(answer(message).getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                // a closed server ends the loop; a broken connection is the client's
            }
        }
    }

    /**
     * Six-digit length of the whole message, five-character code, 20-character tail, then the XML.
     */
    String answer(String message) throws IOException {
        if (message.length() < 31 || !message.startsWith(String.format("%06d", message.length()))) {
            return reply("E001", "message length does not match its prefix", null);
        }
        Element request;
        try {
            request = new SAXBuilder().build(new StringReader(message.substring(31))).getRootElement().getChild("main_data");
        } catch (Exception e) {
            return reply("E002", "unreadable XML: " + e.getMessage(), null);
        }
        String userId = request == null ? null : request.getChildTextTrim("USERID");
        if (userId == null || userId.isEmpty()) {
            return reply("E003", "USERID is empty", null);
        }
        String code = message.substring(6, 11);
        if (code.equals("YQ005")) {
            return transactions(request);
        }
        if (code.equals("YQ401")) {
            return receipt(request);
        }
        return reply("E004", "unknown transaction code " + code, null);
    }

    private String transactions(Element request) throws IOException {
        String from = request.getChildText("QISHRQ");
        String to = request.getChildText("DAOQRQ");
        Element list = new Element("list_01");
        list.addContent(new Element("QISHBS").setText(request.getChildText("QISHBS")));
        list.addContent(new Element("CXUNBS").setText(request.getChildText("CXUNBS")));
        Element count = new Element("ZBISHU");
        list.addContent(count);
        int rows = 0;
        for (String[] t : rows(request.getChildText("KEHUZH"))) {
            if (t[1].compareTo(from) >= 0 && t[1].compareTo(to) <= 0) {
                Element row = new Element("row");
                row.addContent(new Element("JIEDBZ").setText(t[2]));
                row.addContent(new Element("DAYIJE").setText(t[3]));
                row.addContent(new Element("GUIYLS").setText(t[4]));
                row.addContent(new Element("SERNUM").setText(t[5]));
                list.addContent(row);
                rows++;
            }
        }
        count.setText(String.valueOf(rows));
        return reply("SUCCESS", "ok", list);
    }

    private String receipt(Element request) throws IOException {
        String serial = request.getChildText("SERIAL_NO");
        for (String[] t : rows(request.getChildText("ACNO"))) {
            if (t[5].equals(serial)) {
                String fileName = "HD" + serial + ".pdf";
                Files.writeString(fileFolder.resolve(fileName), "Receipt of account " + t[0] + ", date " + t[1]
                        + ", " + t[2] + " " + t[3] + ", voucher " + t[4] + ", serial " + t[5] + "\n");
                return reply("SUCCESS", "ok", new Element("FILE_NAME").setText(fileName));
            }
        }
        return reply("E005", "no transaction with serial " + serial, null);
    }

    private List<String[]> rows(String accNo) throws IOException {
        List<String[]> rows = new ArrayList<>();
        List<String> lines = Files.readAllLines(transactions);
        for (String line : lines.subList(1, lines.size())) {
            String[] t = line.trim().split("\\s*,\\s*");
            if (t.length == 6 && t[0].equals(accNo)) {
                rows.add(t);
            }
        }
        return rows;
    }

    private static String reply(String rspNo, String rspMsg, Element data) {
        Element head = new Element("comm_head");
        head.addContent(new Element("rsp_no").setText(rspNo));
        head.addContent(new Element("rsp_msg").setText(rspMsg));
        Element mainData = new Element("main_data");
        if (data != null) {
            mainData.addContent(data);
        }
        return new XMLOutputter().outputString(new Element("msg").addContent(head).addContent(mainData));
    }
}

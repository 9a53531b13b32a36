// Stand-in for the host: a TCP exchange with the bank at the login's ip and exchangePort.
package kd.ebg.egf.common.framework.communication;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.Charset;

import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;

public class ConnectionFactory {
    private String ip;
    private String exchangePort;
    private String timeout;
    private String charset;

    public String getExchangePort() {
        return exchangePort;
    }

    /**
     * Writes the request, closes the output, and reads the reply to the end of the stream.
     */
    public String exchange(String request) {
        int millis = Integer.parseInt(timeout) * 1000;
        Charset cs = Charset.forName(charset);
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(ip, Integer.parseInt(exchangePort)), millis);
            socket.setSoTimeout(millis);
            OutputStream out = socket.getOutputStream();
            out.write(request.getBytes(cs));
            socket.shutdownOutput();
            return new String(socket.getInputStream().readAllBytes(), cs);
        } catch (IOException e) {
            throw new ReceiptException("Exchange with " + ip + ":" + exchangePort + " failed: " + e);
        }
    }
}

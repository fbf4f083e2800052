package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;

/**
 * The course server stand-in's port: HTTP requests go on to the com.sun HttpServer behind it (one
 * request a connection), WebSocket upgrades are served here: the study-time socket (messages
 * answered by {@link VideoHandlers#socketMessage}) and the code runner's (runs by
 * {@link CodingHandlers#run}).
 */
class Front {
    private final ServerSocket socket;
    private final int backPort;
    private final Store store;
    private final ExecutorService pool = Executors.newCachedThreadPool();

    Front(int port, int backPort, Store store) throws IOException {
        this.socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        this.backPort = backPort;
        this.store = store;
        pool.execute(new Runnable() {
            @Override
            public void run() {
                accept();
            }
        });
    }

    int port() {
        return socket.getLocalPort();
    }

    void close() throws IOException {
        socket.close();
        pool.shutdownNow();
    }

    private void accept() {
        while (!socket.isClosed()) {
            try {
                final Socket client = socket.accept();
                pool.execute(new Runnable() {
                    @Override
                    public void run() {
                        serve(client);
                    }
                });
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket client) {
        try {
            InputStream in = new java.io.BufferedInputStream(client.getInputStream());
            String head = readHead(in);
            if (head == null) {
                client.close();
                return;
            }
            Map<String, String> headers = new HashMap<>();
            StringBuilder forward = new StringBuilder();
            String[] lines = head.split("\r\n");
            forward.append(lines[0]).append("\r\n");
            for (int i = 1; i < lines.length; i++) {
                int colon = lines[i].indexOf(':');
                if (colon < 0) continue;
                String name = lines[i].substring(0, colon).trim().toLowerCase();
                headers.put(name, lines[i].substring(colon + 1).trim());
                if (!name.equals("connection")) forward.append(lines[i]).append("\r\n");
            }
            if ("websocket".equalsIgnoreCase(headers.get("upgrade"))) {
                // the code runner's socket is /ws?id=..; any other path is the study-time socket
                webSocket(client, in, headers.get("sec-websocket-key"), lines[0].split(" ")[1].startsWith("/ws"));
                return;
            }
            forward.append("Connection: close\r\n\r\n");
            final Socket back = new Socket("127.0.0.1", backPort);
            back.getOutputStream().write(forward.toString().getBytes(StandardCharsets.ISO_8859_1));
            final InputStream clientIn = in;
            pool.execute(new Runnable() {
                @Override
                public void run() {
                    pump(clientIn, back);
                }
            });
            pump(back.getInputStream(), client);
            back.close();
            client.close();
        } catch (IOException e) {
            try {
                client.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static void pump(InputStream in, Socket to) {
        byte[] buf = new byte[8192];
        try {
            OutputStream out = to.getOutputStream();
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
                out.flush();
            }
        } catch (IOException ignored) {
            // either side closed
        }
    }

    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int b;
        int matched = 0;
        while ((b = in.read()) >= 0) {
            head.write(b);
            matched = (b == '\r' || b == '\n') ? matched + 1 : 0;
            if (matched == 4) return head.toString("ISO-8859-1");
            if (head.size() > 65536) return null;
        }
        return null;
    }

    // ---- WebSocket (RFC 6455)

    /**
     * Study-time socket: each text frame is a JSON message, answered by a text frame. Runner
     * socket: text frames {"data": ".."} are typed input; "\r" runs the file named so far and
     * the output goes back as a binary frame, then the runner closes the socket.
     */
    private void webSocket(Socket client, InputStream in, String key, boolean runner) throws IOException {
        OutputStream out = client.getOutputStream();
        String accept;
        try {
            byte[] sha = MessageDigest.getInstance("SHA-1")
                    .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.ISO_8859_1));
            accept = Base64.getEncoder().encodeToString(sha);
        } catch (Exception e) {
            throw new IOException(e);
        }
        // The handshake answers any upgrade without checking Sec-WebSocket-Version, which RFC 6455
        // has a server check.
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
        StringBuilder typed = new StringBuilder();
        boolean closing = false;
        while (true) {
            int b0 = in.read();
            int b1 = in.read();
            if (b0 < 0 || b1 < 0) break;
            int opcode = b0 & 0x0f;
            long len = b1 & 0x7f;
            if (len == 126) len = (in.read() << 8) | in.read();
            else if (len == 127) {
                len = 0;
                for (int i = 0; i < 8; i++) len = (len << 8) | in.read();
            }
            byte[] mask = new byte[4];
            // Unmasked client frames are accepted here, while RFC 6455 has a server close the
            // connection on any frame a client sends unmasked.
            if ((b1 & 0x80) != 0) readFully(in, mask);
            byte[] payload = new byte[(int) len];
            readFully(in, payload);
            if ((b1 & 0x80) != 0) {
                for (int i = 0; i < payload.length; i++) payload[i] ^= mask[i % 4];
            }
            // Continuation frames (opcode 0) fall through every branch and are dropped, and the
            // FIN bit is never read, so a fragmented message is not reassembled as RFC 6455
            // requires.
            if (opcode == 8) {
                if (!closing) frame(out, 8, payload);
                break;
            } else if (opcode == 9) {
                frame(out, 10, payload);
            } else if (opcode == 1 && runner) {
                String data;
                try {
                    data = com.google.gson.JsonParser.parseString(new String(payload, StandardCharsets.UTF_8))
                            .getAsJsonObject().get("data").getAsString();
                } catch (RuntimeException e) {
                    continue;
                }
                if (data.equals("\r")) {
                    frame(out, 2, CodingHandlers.run(typed.toString()).getBytes(StandardCharsets.UTF_8));
                    typed.setLength(0);
                    // the program has ended: a moment later the runner closes the socket (status 1000)
                    try {
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                    frame(out, 8, new byte[]{0x03, (byte) 0xe8});
                    closing = true;
                } else {
                    typed.append(data);
                }
            } else if (opcode == 1) {
                String answer = null;
                try {
                    synchronized (store) {
                        answer = VideoHandlers.socketMessage(store, new String(payload, StandardCharsets.UTF_8));
                    }
                } catch (RuntimeException e) {
                    CourseServer.LOG.log(Level.WARNING, "socket message", e);
                }
                if (answer != null) frame(out, 1, answer.getBytes(StandardCharsets.UTF_8));
            }
        }
        client.close();
    }

    private static void frame(OutputStream out, int opcode, byte[] payload) throws IOException {
        out.write(0x80 | opcode);
        if (payload.length < 126) {
            out.write(payload.length);
        } else if (payload.length > 65535) {
            out.write(127);
            for (int i = 7; i >= 0; i--) out.write((int) ((long) payload.length >> (8 * i)) & 0xff);
        } else {
            out.write(126);
            out.write(payload.length >> 8);
            out.write(payload.length & 0xff);
        }
        out.write(payload);
        out.flush();
    }

    private static void readFully(InputStream in, byte[] buf) throws IOException {
        int off = 0;
        while (off < buf.length) {
            int n = in.read(buf, off, buf.length - off);
            if (n < 0) throw new IOException("closed");
            off += n;
        }
    }
}

// Stand-in for the app's backend (which can't be had): the stub server's front door. The JDK's HTTP
// client sends un-encoded UTF-8 and spaces in the request line (the app puts Chinese text into
// URLs), which com.sun.net.httpserver refuses with "400 URISyntaxException"; this small relay
// percent-encodes those bytes and hands each request, on a connection of its own, to the
// HttpServer behind it.
package stubserver;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class LenientFront {

	private final ServerSocket socket;
	private final int backendPort;
	private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
		Thread t = new Thread(r, "stub-server-front");
		t.setDaemon(true);
		return t;
	});

	LenientFront(int port, int backendPort) throws IOException {
		this.backendPort = backendPort;
		socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		pool.execute(() -> {
			while (!socket.isClosed()) {
				try {
					Socket client = socket.accept();
					pool.execute(() -> relay(client));
				} catch (IOException e) {
					// closed by stop()
				}
			}
		});
	}

	int port() {
		return socket.getLocalPort();
	}

	void stop() {
		try {
			socket.close();
		} catch (IOException ignored) {
			// already closed
		}
		pool.shutdownNow();
	}

	/** One request: the fixed head to the backend, the body after it; the answer back, marked Connection: close. */
	private void relay(Socket clientSocket) {
		try (Socket client = clientSocket;
			 Socket backend = new Socket(InetAddress.getLoopbackAddress(), backendPort)) {
			InputStream fromClient = new BufferedInputStream(client.getInputStream());
			String head = readHead(fromClient);
			if (head == null) {
				return;
			}
			OutputStream toBackend = backend.getOutputStream();
			toBackend.write(closing(fixRequestLine(head)).getBytes(StandardCharsets.ISO_8859_1));
			toBackend.flush();
			pool.execute(() -> pipe(fromClient, toBackend));

			InputStream fromBackend = new BufferedInputStream(backend.getInputStream());
			String answerHead = readHead(fromBackend);
			if (answerHead == null) {
				return;
			}
			OutputStream toClient = client.getOutputStream();
			toClient.write(closing(answerHead).getBytes(StandardCharsets.ISO_8859_1));
			pipe(fromBackend, toClient);
		} catch (IOException e) {
			// the client or the backend went away: nothing to answer
		}
	}

	private static void pipe(InputStream in, OutputStream out) {
		byte[] buf = new byte[8192];
		try {
			for (int n; (n = in.read(buf)) > 0; ) {
				out.write(buf, 0, n);
				out.flush();
			}
		} catch (IOException e) {
			// the other side closed
		}
	}

	/** The bytes up to and including the blank line, one char per byte; null if the stream ends first. */
	private static String readHead(InputStream in) throws IOException {
		ByteArrayOutputStream head = new ByteArrayOutputStream();
		int state = 0;
		for (int b; (b = in.read()) >= 0; ) {
			head.write(b);
			state = (b == '\r' && state % 2 == 0) || (b == '\n' && state % 2 == 1) ? state + 1 : (b == '\r' ? 1 : 0);
			if (state == 4) {
				return new String(head.toByteArray(), StandardCharsets.ISO_8859_1);
			}
		}
		return null;
	}

	/** The head with any Connection/Keep-Alive header replaced by "Connection: close" (one exchange per connection). */
	private static String closing(String head) {
		StringBuilder sb = new StringBuilder();
		String[] lines = head.split("\r\n");
		for (int i = 0; i < lines.length; i++) {
			String lower = lines[i].toLowerCase();
			if (i > 0 && (lower.startsWith("connection:") || lower.startsWith("keep-alive:") || lines[i].isEmpty())) {
				continue;
			}
			sb.append(lines[i]).append("\r\n");
		}
		return sb.append("Connection: close\r\n\r\n").toString();
	}

	/** "METHOD target HTTP/1.1": in the target (which may hold spaces) every byte a URI can't hold is percent-encoded. */
	static String fixRequestLine(String head) {
		int eol = head.indexOf("\r\n");
		String line = head.substring(0, eol);
		int first = line.indexOf(' ');
		int last = line.lastIndexOf(" HTTP/");
		if (first < 0 || last <= first) {
			return head;
		}
		String target = line.substring(first + 1, last);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < target.length(); i++) {
			char c = target.charAt(i);
			boolean escapeOk = c == '%' && i + 2 < target.length()
					&& Character.digit(target.charAt(i + 1), 16) >= 0 && Character.digit(target.charAt(i + 2), 16) >= 0;
			if (c <= 0x20 || c >= 0x7F || "\"<>\\^`{|}".indexOf(c) >= 0 || (c == '%' && !escapeOk)) {
				sb.append('%').append(Character.toUpperCase(Character.forDigit(c >> 4 & 0xF, 16)))
						.append(Character.toUpperCase(Character.forDigit(c & 0xF, 16)));
			} else {
				sb.append(c);
			}
		}
		return line.substring(0, first + 1) + sb + line.substring(last) + head.substring(eol);
	}
}

/*
 * Stand-in for the SOAP video service that sas/SAS calls, which can't be reached from here: a small
 * HTTPS server that answers the five operations SAS calls, each computed from a data file (users,
 * categories, videos). View counts are kept in memory while it runs. It is reached as an HTTPS
 * proxy is, and shows the self-signed certificate for videoservice.example kept in service.p12
 * (password "videoservice"), which the client has to trust. See README.md.
 *
 * Start: java -cp target/classes videoservice.VideoService [port] [data file]
 */
package videoservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.security.KeyStore;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * start parses the data file into one DOM document shared by every request, starts an HTTPS server
 * on a free loopback port, and hands each connection accepted on the proxy socket to tunnel, which
 * passes bytes both ways through two threads. Closing the proxy socket makes accept throw, and
 * that stops the server. handle reads the first element inside the SOAP Body as the operation and
 * that element's child elements as parameters. Any exception becomes a 500 SOAP fault. answer is
 * synchronized because ContVisualizacao rewrites an attribute in the shared document.
 */
public class VideoService implements HttpHandler {
	private static final String ENVELOPE = "http://schemas.xmlsoap.org/soap/envelope/";
	private static final String NAMESPACE = "http://tempuri.org/";
	private static final String KEYSTORE = "stubs/videoservice/service.p12";
	private static final char[] PASSWORD = "videoservice".toCharArray();
	private static final String[] VIDEO_FIELDS = { "Codigo", "codigo", "TituloVideo", "titulo", "SubTitulo", "subtitulo",
			"Duracao", "duracao", "UrlImagem", "imagem", "idVideoYouTube", "youtube", "UrlVideoPrivado", "privado",
			"NumeroVisualizacoes", "visualizacoes", "restrito", "restrito" };

	private final Document data;

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		ServerSocket proxy = start(port, args.length > 1 ? args[1] : "stubs/videoservice/videos.xml");
		System.out.println("Video service stand-in listening on 127.0.0.1:" + proxy.getLocalPort());
	}

	/**
	 * Serves the data file on 127.0.0.1 at the port (0 takes a free one) as an HTTPS proxy: each
	 * CONNECT, whatever host it names, is joined to this service. Closing the socket stops it.
	 */
	public static ServerSocket start(int port, String dataFile) throws Exception {
		InputStream in = new FileInputStream(dataFile);
		VideoService service;
		try {
			service = new VideoService(parse(in));
		} finally {
			in.close();
		}
		KeyStore keys = KeyStore.getInstance("PKCS12");
		in = new FileInputStream(KEYSTORE);
		try {
			keys.load(in, PASSWORD);
		} finally {
			in.close();
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, PASSWORD);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keyManagers.getKeyManagers(), null, null);

		final HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(tls));
		server.createContext("/", service);
		server.start();
		final ServerSocket proxy = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		new Thread() {
			@Override
			public void run() {
				try {
					while (true) {
						tunnel(proxy.accept(), server.getAddress().getPort());
					}
				} catch (IOException closed) {
					server.stop(0);
				}
			}
		}.start();
		return proxy;
	}

	/** Reads the CONNECT request up to its empty line, answers 200, then copies bytes both ways. */
	private static void tunnel(final Socket client, final int port) {
		new Thread() {
			@Override
			public void run() {
				try {
					InputStream in = client.getInputStream();
					for (int last = 0, c = 0; last != 0x0d0a0d0a && c >= 0; last = last << 8 | c) {
						c = in.read();
					}
					client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
					final Socket server = new Socket("127.0.0.1", port);
					new Thread() {
						@Override
						public void run() {
							copy(server, client);
						}
					}.start();
					copy(client, server);
				} catch (IOException ex) {
					close(client);
				}
			}
		}.start();
	}

	/** Copies until either side ends, then closes both. */
	private static void copy(Socket from, Socket to) {
		try {
			InputStream in = from.getInputStream();
			OutputStream out = to.getOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) >= 0;) {
				out.write(buffer, 0, n);
			}
		} catch (IOException closed) {
			// The other direction has closed the sockets.
		} finally {
			close(from, to);
		}
	}

	private static void close(Socket... sockets) {
		for (Socket socket : sockets) {
			try {
				socket.close();
			} catch (IOException ignored) {
			}
		}
	}

	private VideoService(Document data) {
		this.data = data;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		int status = 200;
		String body;
		try {
			Element request = children(parse(exchange.getRequestBody()).getElementsByTagNameNS(ENVELOPE, "Body").item(0)).get(0);
			Map<String, String> parameters = new HashMap<String, String>();
			for (Element parameter : children(request)) {
				parameters.put(parameter.getLocalName(), parameter.getTextContent());
			}
			String operation = request.getLocalName();
			body = "<" + operation + "Response xmlns=\"" + NAMESPACE + "\">" + answer(operation, parameters)
					+ "</" + operation + "Response>";
		} catch (Exception ex) {
			status = 500;
			body = "<soap:Fault><faultcode>soap:Server</faultcode><faultstring>" + escape(ex.toString())
					+ "</faultstring></soap:Fault>";
		}
		byte[] answer = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + ENVELOPE
				+ "\"><soap:Body>" + body + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		exchange.sendResponseHeaders(status, answer.length);
		OutputStream out = exchange.getResponseBody();
		out.write(answer);
		out.close();
	}

	private synchronized String answer(String operation, Map<String, String> parameters) {
		StringBuilder result = new StringBuilder("<" + operation + "Result>");
		switch (operation) {
		case "Autenticar":
			boolean known = false;
			for (Element user : elements("usuario")) {
				known |= user.getAttribute("logon").equals(parameters.get("Logon"))
						&& user.getAttribute("senha").equals(parameters.get("Senha"));
			}
			result.append(field("Autenticado", String.valueOf(known)))
					.append(field("Mensagem", known ? "" : "Usuário ou senha inválidos."))
					.append(field("Token", known ? UUID.randomUUID().toString() : ""));
			break;
		case "ListarCategorias":
			for (Element category : elements("categoria")) {
				int amount = 0;
				for (Element video : elements("video")) {
					amount += video.getAttribute("categoria").equals(category.getAttribute("id")) ? 1 : 0;
				}
				result.append("<Categoria>").append(field("idCategoria", category.getAttribute("id")))
						.append(field("Nome", category.getAttribute("nome")))
						.append(field("QuantidadeVideos", String.valueOf(amount)))
						.append(field("URLImagem", category.getAttribute("imagem")))
						.append(field("Cor", category.getAttribute("cor"))).append("</Categoria>");
			}
			break;
		case "ListarVideos":
		case "ConsultarVideos":
			String text = String.valueOf(parameters.get("Texto")).toLowerCase(Locale.ROOT);
			for (Element video : elements("video")) {
				boolean listed = operation.equals("ListarVideos")
						? video.getAttribute("categoria").equals(parameters.get("IdCategoria"))
						: (video.getAttribute("titulo") + "\n" + video.getAttribute("subtitulo")).toLowerCase(Locale.ROOT).contains(text);
				if (listed) {
					result.append("<Video>");
					for (int i = 0; i < VIDEO_FIELDS.length; i += 2) {
						result.append(field(VIDEO_FIELDS[i], video.getAttribute(VIDEO_FIELDS[i + 1])));
					}
					result.append("</Video>");
				}
			}
			break;
		case "ContVisualizacao":
			for (Element video : elements("video")) {
				if (video.getAttribute("codigo").equals(parameters.get("CodVideo"))) {
					int views = Integer.parseInt(video.getAttribute("visualizacoes")) + 1;
					video.setAttribute("visualizacoes", String.valueOf(views));
					return "";
				}
			}
			throw new IllegalArgumentException("No video " + parameters.get("CodVideo"));
		default:
			throw new IllegalArgumentException("Unknown operation " + operation);
		}
		return result.append("</" + operation + "Result>").toString();
	}

	private List<Element> elements(String name) {
		List<Element> elements = new ArrayList<Element>();
		NodeList nodes = data.getElementsByTagName(name);
		for (int i = 0; i < nodes.getLength(); i++) {
			elements.add((Element) nodes.item(i));
		}
		return elements;
	}

	private static List<Element> children(Node node) {
		List<Element> children = new ArrayList<Element>();
		for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element) {
				children.add((Element) child);
			}
		}
		return children;
	}

	private static Document parse(InputStream in) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		return factory.newDocumentBuilder().parse(in);
	}

	private static String field(String name, String value) {
		return value.isEmpty() ? "<" + name + "/>" : "<" + name + ">" + escape(value) + "</" + name + ">";
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}

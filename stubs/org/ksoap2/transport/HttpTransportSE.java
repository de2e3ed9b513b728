/*
 * Stand-in for the ksoap2 library, which no registry serves: only what sas/SAS calls, written from
 * its use there. See README.md.
 */
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * POSTs the envelope to the service over HTTP. A read that takes longer than 20 s, or than the
 * JVM's standard sun.net.client.defaultReadTimeout when that is set, throws
 * SocketTimeoutException; an HTTP error or a SOAP fault throws IOException.
 */
public class HttpTransportSE {
	/** Set by SAS; this stand-in keeps no dumps of the messages. */
	public boolean debug;
	private final String url;

	public HttpTransportSE(String url) {
		this.url = url;
	}

	public void call(String soapAction, SoapSerializationEnvelope envelope) throws Exception {
		byte[] request = envelope.createRequestData();
		// ksoap2's transport uses a fixed 20 s, or a timeout passed to its constructor, and never
		// reads this JVM property.
		int timeout = Integer.getInteger("sun.net.client.defaultReadTimeout", 20000);

		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setConnectTimeout(timeout);
			connection.setReadTimeout(timeout);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
			OutputStream out = connection.getOutputStream();
			out.write(request);
			out.close();

			int status = connection.getResponseCode();
			if (status >= 300) {
				throw new IOException("HTTP " + status + " " + connection.getResponseMessage() + " from " + url);
			}
			InputStream in = connection.getInputStream();
			try {
				envelope.parseResponse(in);
			} finally {
				in.close();
			}
		} finally {
			connection.disconnect();
		}
	}
}

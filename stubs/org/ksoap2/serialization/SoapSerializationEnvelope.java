/*
 * Stand-in for the ksoap2 library, which no registry serves: only what sas/SAS calls, written from
 * its use there. See README.md.
 */
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Writes the request object as a SOAP 1.1 envelope (the only version this stand-in writes) and
 * reads the answer's Body into bodyIn.
 */
public class SoapSerializationEnvelope extends SoapEnvelope {
	/** .NET services want the parameters in the method's namespace. */
	public boolean dotNet;
	public Object bodyIn;
	private SoapObject bodyOut;

	/**
	 * The version argument is dropped here, while ksoap2's envelope keeps it and uses it for
	 * writing and reading.
	 */
	public SoapSerializationEnvelope(int version) {
	}

	public void setOutputSoapObject(SoapObject request) {
		bodyOut = request;
	}

	public byte[] createRequestData() {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"")
				.append(ENV).append("\"><soap:Body><").append(bodyOut.name).append(" xmlns=\"")
				.append(escape(bodyOut.namespace)).append("\">");
		for (int i = 0; i < bodyOut.getPropertyCount(); i++) {
			String name = bodyOut.names.get(i);
			xml.append('<').append(name).append(dotNet ? ">" : " xmlns=\"\">")
					.append(escape(String.valueOf(bodyOut.getProperty(i)))).append("</").append(name).append('>');
		}
		xml.append("</").append(bodyOut.name).append("></soap:Body></soap:Envelope>");
		return xml.toString().getBytes(StandardCharsets.UTF_8);
	}

	public void parseResponse(InputStream in) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		Node body = factory.newDocumentBuilder().parse(in).getElementsByTagNameNS(ENV, "Body").item(0);
		if (body == null) {
			throw new IOException("No SOAP Body in the answer");
		}
		for (Node child = body.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element) {
				if ("Fault".equals(child.getLocalName())) {
					throw new IOException("SOAP fault: " + child.getTextContent());
				}
				bodyIn = read((Element) child);
				return;
			}
		}
	}

	/** An element with child elements or no content is a SoapObject; one with text is that text. */
	private static Object read(Element element) {
		SoapObject object = new SoapObject(element.getNamespaceURI(), element.getLocalName());
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element) {
				object.addProperty(child.getLocalName(), read((Element) child));
			}
		}
		String text = element.getTextContent();
		// Text comes back as a plain String in this stub, where ksoap2 returns a SoapPrimitive
		// whose toString gives the text.
		return object.getPropertyCount() == 0 && !text.isEmpty() ? text : object;
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}

/*
 * Stand-in for the ksoap2 library, which no registry serves: only what sas/SAS calls, written from
 * its use there. See README.md.
 */
package org.ksoap2;

public class SoapEnvelope {
	/** SOAP 1.1. */
	public static final int VER11 = 110;

	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
}

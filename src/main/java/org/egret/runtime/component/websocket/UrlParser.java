/*
 * Splits a URL string into protocol, host, path, query and port by peeling pieces off the text
 * after the first colon, one delimiter at a time. The constructor does all the work, and the
 * getters only return the stored parts.
 */
package org.egret.runtime.component.websocket;

import app.build.config.StringCipher;

public class UrlParser {
    private String url = "";
	private String protocol = "";
	private String host = "";
	private String path = "";
	/**
	 * Stays null when there is no '?'; likewise path stays "" without a '/' and port stays -1
	 * without a port.
	 */
	private String query = null;
	private int port = -1;

	public UrlParser(String url) {
		try {
            this.url = url;

            // With no colon, indexOf gives -1 and substring throws; the catch turns this into an
            // IllegalArgumentException carrying the URL.
            int colonIndex = url.indexOf(':');
            protocol = url.substring(0, colonIndex);
            host = url.substring(colonIndex + 1);

            if (host.startsWith(StringCipher.decode("XUo="))) {
                host = host.substring(2);
            }

            // The query is cut off before the path. For "h:8080/p?x=1" the query is "x=1", then
            // the path is "/p", then the host is "h" with port 8080.
            int queryIndex = host.indexOf('?');
            if (queryIndex != -1) {
                query = host.substring(queryIndex + 1);
                host = host.substring(0, queryIndex);
            }

            int pathIndex = host.indexOf('/');
            if (pathIndex != -1) {
                path = host.substring(pathIndex);
                host = host.substring(0, pathIndex);
            }

            int portIndex = host.indexOf(':');
            if (portIndex != -1) {
                String sPort = host.substring(portIndex + 1);
                host = host.substring(0, portIndex);
                // A non-numeric port makes parseInt throw, and this also ends as an
                // IllegalArgumentException.
                port = Integer.parseInt(sPort);
            }
        }catch (Exception e) {
            e.printStackTrace();
            throw new IllegalArgumentException(url, e);
        }
	}

    public String getProtocol() {
        return this.protocol;
    }

    public String getHost() {
        return this.host;
    }

    public String getPath() {
        return this.path;
    }

    public String getQuery() {
        return this.query;
    }

    public int getPort() {
        return this.port;
    }

 }

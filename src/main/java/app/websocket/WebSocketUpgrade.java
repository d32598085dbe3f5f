/*
 * Holds normalized host, path, query, port and protocol strings for a WebSocket upgrade, plus a
 * key that may be replaced later from another thread.
 */
package app.websocket;

public final class WebSocketUpgrade {

	public volatile String webSocketKey = "";

	public final String host;
	public final String path;
	public final String query;
	public final String port;
	public final String protocol;

	public WebSocketUpgrade( final int port , final String host , final String path , final String query , final String protocol) {
		this.host = host;
		// A leading '/' is added when missing, so "chat" becomes "/chat" and "" stays empty; a
		// null path throws NullPointerException.
		this.path = ( ! path.isEmpty() && ( path.charAt( 0 ) != '/' ) )? ( "/" + path ) : path;
		this.query = ( ! query.isEmpty() && ( query.charAt( 0 ) != '?' ) )? ( "?" + query ) : query;
		// A port of 0 becomes "", leaving the port out.
		this.port = ( port != 0 )? ( String.valueOf( port ) ) : "";
		this.protocol = protocol;
	}

	@Override
	public final String toString() {
		return ( "WebSocketUpgrade [host=" + host + ", path=" + path +
			", port=" + port + ", protocol=" + protocol + ", webSocketKey=" + webSocketKey  + "]" );
	}

}

// Stand-in for the song feed's server (feeds.example), which can't be reached here. Once
// registered with URL.setURLStreamHandlerFactory, https://feeds.example/PATH reads the file PATH
// in a local folder (the query is ignored); other hosts go on to the JDK's own https handler.
package example.feeds;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;

public class FeedServer implements URLStreamHandlerFactory {

	private final File folder;
	// Made before registering, so it keeps the JDK's https handler for the URLs built on it.
	private final URL jdkHttps = new URL("https://localhost/");

	public FeedServer(File folder) throws MalformedURLException {
		this.folder = folder;
	}

	@Override
	public URLStreamHandler createURLStreamHandler(String protocol) {
		if (!"https".equals(protocol)) {
			return null;
		}
		return new URLStreamHandler() {
			@Override
			protected URLConnection openConnection(URL url) throws IOException {
				if (!"feeds.example".equals(url.getHost())) {
					return new URL(jdkHttps, url.toString()).openConnection();
				}
				return new File(folder, url.getPath()).toURI().toURL().openConnection();
			}
		};
	}
}

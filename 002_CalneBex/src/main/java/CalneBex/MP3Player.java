package CalneBex;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import javazoom.jl.player.Player;

/**
 * Plays one MP3 source on a background thread so the caller is not blocked while the sound plays.
 */
public class MP3Player {

	private String mp3source;
	private boolean isRemoteFile;
	private Player player;
		
	public MP3Player(String mp3, boolean remoteFile) {
		mp3source = mp3;
		// on the web or on the game directory?
		if (remoteFile) {
			isRemoteFile = true;
		}
		else {
			isRemoteFile = false;
		}
	}//constructor
	
	public void play() {

		boolean fileok = true;
		if (mp3source != null) {
			
			InputStream is = null;
			BufferedInputStream bis = null;
			
			try {
				// if the file is on the web
				if (isRemoteFile) {
					URL url = new URL(mp3source);
					URLConnection uc = url.openConnection();
					String contentType = uc.getContentType();
					int contentLength = uc.getContentLength();
					// Servers that answer with text, such as an error page, or give no length are
					// treated as unreadable, so the decoder never gets them.
					if (contentType.startsWith("text/") || contentLength == -1) {
						throw new IOException("This is not a binary file.");
					}
					InputStream raw = uc.getInputStream();
					player = new Player(raw);
				} 
				else {
					is = Config.frameClassLoader.getResourceAsStream(mp3source);
					bis = new BufferedInputStream(is);
					
			        // An empty or missing local resource leaves fileok false and no playback
			        // thread is started; an empty one is closed again.
			        if ( bis.available() > 0 ) {
						player = new Player(bis);
			        }
			        else {
			        	// we have the source but the file is empty
			        	fileok = false;
			        	bis.close();
			        }
				}
			} 
			catch (Exception ex) {
				// We couldn't find the source or read it
				// anyway we go silent
				fileok = false;
				if (Config.traceIsOn) {
		            System.out.println("found a problem with the sound source " + mp3source);
				}
			}
			
			// don't start a thread with an empty file
			if (fileok) {
				new Thread() {
					@Override
					public void run() {
						try {
							player.play();
						} 
						catch (Exception ex) {
							if (Config.traceIsOn) {
								System.out.println(ex);
							}
						}
					}
				}.start();
			}
			
		}//mp3source != null
	}//play
	
	/**
	 * Only stops a player that was actually created.
	 */
	public void close() {
		if (player!=null) {
			player.close();
		}
	}//close

}//end MP3Player

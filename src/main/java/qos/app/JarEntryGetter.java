package qos.app;

import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.io.File;
import java.io.InputStream;
import java.util.jar.JarFile;

import javax.swing.JPanel;

/**
 * This is the class which gets the images from the jar.
 * If an image cannot be read then null is returned.
 */
public final class JarEntryGetter {

	// imageDir holds the images, and fileDir is just qos so it can access qos files.
	static final String imageDir = "qos/images/";
	/**
	 * Entry paths are built from these prefixes, so the jar must keep the qos/ and qos/images/
	 * layout.
	 */
	static final String fileDir = "qos/";
	
	// ------------------------------------------------------------
	// ------------------------------------------------------------
	
	// This gets the file by trying to look up an entry
	public File getFile ( String fileName ) {
		// The jar is opened relative to the working directory on every call, and closed once read.
		try (JarFile myJar = new JarFile("images.jar")) {

			InputStream in =
			    myJar.getInputStream(
			                            myJar.getEntry(fileDir + fileName));
			int entryLength = 
			    (int) myJar.getEntry(fileDir + fileName).getSize();
			byte [] str = new byte [entryLength];
			// The bytes read are not used; once they read, the returned File is built from the bare
			// name.
			in.readNBytes(str, 0, str.length);
		} catch (Exception e) {
			return null;
		}
		// A missing entry or a failed read gives null above, as for an image.
		return new File(fileName);
	}
	
	
	// ------------------------------------------------------------
	// ------------------------------------------------------------
	
	// gets the Image icon by looking up entry for the image
	public Image getImage ( String fileName, JPanel jp ) {
		MediaTracker mt;
		Image image;
		
		mt = new MediaTracker(jp);

		try (JarFile myJar = new JarFile("images.jar")) {

			InputStream in =
			    myJar.getInputStream(
			                            myJar.getEntry(imageDir + fileName));
			int entryLength = 
			    (int) myJar.getEntry(imageDir + fileName).getSize();
			byte [] str = new byte [entryLength];
			// A single read may fill less than the whole buffer, so this reads until it is full.
			in.readNBytes(str, 0, str.length);

	    	image = Toolkit.getDefaultToolkit().createImage(str);
    		mt.addImage(image, 0);
    		try {
    			mt.waitForAll();
    		} catch (Exception e) {};
		} catch (Exception e) { image = null; }
		return image;
	}
}

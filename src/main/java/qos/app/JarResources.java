package qos.app;

import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Reads every entry of a jar into memory when it is created, so that its
 * resources can be handed out by name as bytes.  A jar that cannot be read
 * leaves the table empty, and then every resource is null.
 */
public final class JarResources {

	private Hashtable resources = new Hashtable();

	/**
	  Reads the entries of the jar.
	  
	  @param jarFileName path of the jar file
	  
	*/
	public JarResources ( String jarFileName ) {
		try {
			JarFile jar = new JarFile(jarFileName);
			Enumeration entries = jar.entries();
			while (entries.hasMoreElements()) {
				JarEntry entry = (JarEntry) entries.nextElement();
				InputStream in = jar.getInputStream(entry);
				resources.put(entry.getName(), in.readAllBytes());
				in.close();
			}
			jar.close();
		} catch (Exception e) {
			System.err.println(e);
		}
	}

	/**
	  Returns the bytes of the named entry, or null if the jar has none.
	  
	  @param name the entry's name, such as "qos/images/Q.gif"
	  
	*/
	public byte[] getResource ( String name ) {
		return (byte[]) resources.get(name);
	}
}

/*
 * Checks that JarResources returns the bytes of an entry named inside images.jar, and null for an
 * entry the jar does not hold.
 */
package qos.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class JarResourcesTest {

	@Test
	void readsAnEntryOfImagesJar() {
		JarResources jar = new JarResources("images.jar");
		assertEquals("GIF8", new String(jar.getResource(GameWindow.queenIconLocation), 0, 4));
		assertNull(jar.getResource("qos/images/none.gif"));
	}
}

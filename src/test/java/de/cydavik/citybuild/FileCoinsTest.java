/*
 * Runs the CoinsTest cases on the YAML backend, reading balances from players.<uuid>.coins in
 * coinsystem.yml.
 */
package de.cydavik.citybuild;

import org.junit.jupiter.api.BeforeAll;

class FileCoinsTest extends CoinsTest {

	@BeforeAll
	static void start() throws Exception {
		server = new TestServer();
	}

	long stored(String uuid) throws Exception {
		return server.file("coinsystem.yml").getLong("players." + uuid + ".coins");
	}
}

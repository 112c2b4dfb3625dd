/*
 * Test-version authorization check that refuses whatever key is passed, null included.
 */
package no.cyrerix.cargonizeragent.app;

/**
 * Authorization of a test build of Cargonizer Agent. This build grants no test-version
 * authorization: every API key is refused.
 */
public class CargonizerAgentTestUtil {

	public boolean validateTestVersionAutorization(String apiKey) {
		return false;
	}
}

package com.teltaria.ms;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import appserver.AppServerStub;

import com.teltaria.ms.util.Constants;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/** Runs the app against the app server stand-in, seeded from the sample data or a test's own. */
public abstract class AppTestCase {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	protected AppServerStub server;

	/** Constants.FILE_PATH is fixed when the class loads and outlives a test: each test starts it empty. */
	@Before
	public void emptyAppFolder() {
		File dir = new File(Constants.FILE_PATH);
		File[] files = dir.listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			files[i].delete();
		}
		dir.getParentFile().mkdirs();
	}

	@After
	public void stopServer() {
		if (server != null) {
			server.stop();
		}
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/**
	 * Starts the server with the sample data, the version date and the records replaced where
	 * given; returns the folder that holds its data and the file it serves.
	 */
	protected File startServer(String versionDate, JSONObject records) throws Exception {
		JSONObject data = new JSONObject(new String(Files.readAllBytes(new File("stubs/server/sample.json").toPath()),
				StandardCharsets.UTF_8));
		if (versionDate != null) {
			data.getJSONObject("version").put("date", versionDate);
		}
		if (records != null) {
			data.put("records", records);
		}
		File dir = folder.newFolder();
		File file = new File(dir, "data.json");
		Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
		Files.copy(new File("stubs/server/update.apk").toPath(), new File(dir, "update.apk").toPath());
		server = new AppServerStub(file);
		return dir;
	}

	/** Lets the main looper run until the condition holds, as the app's network answers arrive. */
	public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}
}

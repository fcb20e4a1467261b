package com.teltaria.ms.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.teltaria.ms.AppTestCase;
import com.teltaria.ms.base.LemiApp;
import com.teltaria.ms.client.R;
import com.teltaria.ms.util.Constants;
import com.teltaria.ms.util.Util;
import com.teltaria.ms.view.MyProcessDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class LogoActivityTest extends AppTestCase {

	private static LogoActivity launch() {
		return Robolectric.buildActivity(LogoActivity.class).setup().get();
	}

	/** Waits for the splash to close and returns the screen it opened. */
	private static String nextScreen(LogoActivity logo) throws Exception {
		// Finishing marks the point where the splash has started its next screen;
		// getNextStartedActivity then takes that intent off the queue.
		idleUntil(logo::isFinishing);
		return shadowOf(logo).getNextStartedActivity().getComponent().getClassName();
	}

	private static void pressOnOffer(int button) throws Exception {
		// Waits for any dialog, then checks that it carries the update text from the sample data
		// before pressing.
		idleUntil(() -> ShadowDialog.getLatestDialog() != null);
		assertEquals("1. 地图上查看从学校到家的路线\n2. 修复了解绑后二维码不更新的问题",
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alert_content)).getText().toString());
		((Button) ShadowDialog.getLatestDialog().findViewById(button)).performClick();
	}

	@Test
	public void firstRunWithLaterOnTheOfferMakesTheDeviceIdAndOpensTheMap() throws Exception {
		startServer(null, null);
		LogoActivity logo = launch();
		pressOnOffer(R.id.alert_cancel);
		assertEquals(MapSafeActivity.class.getName(), nextScreen(logo));
		String uuid = LemiApp.getInstance().getParam("uuid", "");
		// A random UUID has 36 characters; dropping the 4 hyphens leaves 32 hex digits.
		assertEquals(32, uuid.length());
		// The same id is also written to the file on storage, so it can be read back there.
		assertEquals(uuid, Util.readUuid(logo));
		// The server has no record for a fresh id, so the refresh saves the unbound state "0".
		assertEquals("0", LemiApp.getInstance().getParam("state", ""));
	}

	@Test
	public void updateDownloadsTheFileAndAsksTheInstallerToOpenIt() throws Exception {
		startServer(null, null);
		LogoActivity logo = launch();
		pressOnOffer(R.id.alert_confirm);
		// Right after confirm the latest dialog is the progress dialog, not the offer.
		assertTrue(ShadowDialog.getLatestDialog() instanceof MyProcessDialog);
		// peek leaves the intent on the queue for the getNextStartedActivity call that follows.
		idleUntil(() -> shadowOf(logo).peekNextStartedActivity() != null);
		Intent install = shadowOf(logo).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// Named after the last segment of the served URL.
		File apk = new File(Constants.FILE_PATH, "update.apk");
		assertEquals(apk.getAbsolutePath(), install.getData().getPath());
		// The downloaded file must match the served one byte for byte.
		assertArrayEquals(Files.readAllBytes(new File("stubs/server/update.apk").toPath()), Files.readAllBytes(apk.toPath()));
	}

	@Test
	public void failedDownloadSaysSoAndGoesOnToTheMap() throws Exception {
		// startServer returns the served folder; with update.apk removed the download fails.
		new File(startServer(null, null), "update.apk").delete();
		LogoActivity logo = launch();
		pressOnOffer(R.id.alert_confirm);
		assertEquals(MapSafeActivity.class.getName(), nextScreen(logo));
		assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void noNewerVersionGoesStraightOnAndSavesTheBindRecord() throws Exception {
		// With this version date no offer appears, as the null-dialog check below confirms.
		startServer("2016-1-24", null);
		// The sample data keeps a bind record under this id, so the refresh saves the record
		// instead of the unbound state.
		LemiApp.getInstance().saveParam("uuid", "sample-bound-device");
		LogoActivity logo = launch();
		assertEquals(MapSafeActivity.class.getName(), nextScreen(logo));
		assertNull(ShadowDialog.getLatestDialog());
		LemiApp app = LemiApp.getInstance();
		assertEquals("1", app.getParam("state", ""));
		assertEquals("1001", app.getParam("tid", ""));
		// Coordinates are saved as the strings the server sent, which savedPoint parses later.
		assertEquals("116.397", app.getParam("schoolx", ""));
		assertEquals("116.417", app.getParam("homex", ""));
		assertEquals("39.929", app.getParam("homey", ""));
		assertEquals("sample-bound-device", app.getParam("uuid", ""));
	}

	@Test
	public void networkErrorGoesOnToTheMapAndAClearedParamReadsTheUuidFile() throws Exception {
		// The socket takes a free port and is closed when this block ends, so every HTTP request
		// through this proxy is refused; stopServer clears both properties afterwards.
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		}
		// Only the app folder is created, so the id exists on storage while the param is still
		// empty.
		new File(Constants.FILE_PATH).mkdir();
		Util.writeUuid(null, "kept-on-storage");
		LogoActivity logo = launch();
		assertEquals(MapSafeActivity.class.getName(), nextScreen(logo));
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals("kept-on-storage", Util.readUuid(logo));
		// After the failed requests the stored param is still empty, while the file keeps its id.
		assertEquals("", LemiApp.getInstance().getParam("uuid", ""));
	}
}

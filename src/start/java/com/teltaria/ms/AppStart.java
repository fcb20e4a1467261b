package com.teltaria.ms;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.teltaria.ms.activity.LogoActivity;
import com.teltaria.ms.activity.MapSafeActivity;
import com.teltaria.ms.base.LemiApp;
import com.teltaria.ms.client.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The app's start, as the README runs it (the test run leaves it out): Robolectric hosts Android,
 * the app server stand-in answers with the sample data from stubs/server, and LogoActivity is
 * launched as Android launches it, twice: a first run, then a second once the parent has bound
 * the device. Each screen reached is printed and saved as a PNG under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart extends AppTestCase {
	private static final File SCREENS = new File("target/screens");

	@Test
	public void start() throws Exception {
		SCREENS.mkdirs();
		startServer(null, null);
		run("first-run");
		// The parent scans the device's code: the server now keeps the sample record under its uuid.
		JSONObject sample = new JSONObject(new String(Files.readAllBytes(new File("stubs/server/sample.json").toPath()),
				StandardCharsets.UTF_8)).getJSONObject("records").getJSONObject("sample-bound-device");
		server.stop();
		startServer(null, new JSONObject().put(LemiApp.getInstance().getParam("uuid", ""), sample));
		run("second-run");
	}

	private void run(String name) throws Exception {
		System.out.println(name + ":");
		LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
		screen(name + "-1-splash", logo.getWindow().getDecorView());
		idleUntil(() -> logo.isFinishing() || ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog offer = ShadowDialog.getLatestDialog();
		if (!logo.isFinishing()) {
			System.out.println("  update offered: "
					+ ((TextView) offer.findViewById(R.id.alert_content)).getText().toString().replace('\n', ' '));
			screen(name + "-2-update-offer", offer.getWindow().getDecorView());
			System.out.println("  pressing later");
			((Button) offer.findViewById(R.id.alert_cancel)).performClick();
		} else {
			System.out.println("  no update offered");
		}
		idleUntil(logo::isFinishing);
		MapSafeActivity map = Robolectric.buildActivity(MapSafeActivity.class, shadowOf(logo).getNextStartedActivity()).setup().get();
		LemiApp app = LemiApp.getInstance();
		System.out.println("  device uuid " + app.getParam("uuid", "") + ", bind state " + app.getParam("state", "")
				+ ", parent mobile " + app.getParam("mobile", "-"));
		screen(name + "-3-map", map.getWindow().getDecorView());
	}

	private static void screen(String name, View view) throws IOException {
		shadowOf(Looper.getMainLooper()).idle();
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		File file = new File(SCREENS, name + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("  screen " + name + " -> " + file);
	}
}

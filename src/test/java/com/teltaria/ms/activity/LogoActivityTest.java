package com.teltaria.ms.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;

import com.teltaria.ms.AppTestCase;
import com.teltaria.ms.base.LemiApp;
import com.teltaria.ms.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LogoActivityTest extends AppTestCase {

	@Test
	public void laterOnTheUpdateOfferGoesToTheMapScreen() throws Exception {
		startServer(null, null);
		LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
		idleUntil(() -> ShadowDialog.getLatestDialog() != null);
		Dialog offer = ShadowDialog.getLatestDialog();
		((Button) offer.findViewById(R.id.alert_cancel)).performClick();
		idleUntil(logo::isFinishing);
		Intent next = shadowOf(logo).getNextStartedActivity();
		assertEquals(MapSafeActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("0", LemiApp.getInstance().getParam("state", ""));
		assertTrue(LemiApp.getInstance().getParam("uuid", "").length() == 32);
	}
}

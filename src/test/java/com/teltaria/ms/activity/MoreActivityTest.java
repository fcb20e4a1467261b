/*
 * Robolectric tests of MoreActivity's bind screen, each starting from the bound device that
 * boundDevice saves. Each test builds the activity, acts on it and then reads the bind state
 * label, the unbind button, the QR code and the saved params. Unbinding goes through a confirm
 * dialog, which is reached through the latest dialog Robolectric has recorded. Checks that depend
 * on later work wait through idleUntil.
 */
package com.teltaria.ms.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.teltaria.ms.AppTestCase;
import com.teltaria.ms.base.LemiApp;
import com.teltaria.ms.client.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest extends AppTestCase {
	/**
	 * The uuid saved before each test; every expected QR text is built from it.
	 */
	private static final String UUID = "sample-bound-device";
	private LemiApp app;

	/**
	 * Runs before each test: it calls startServer and saves uuid, tid 1001 and state 1, so every
	 * activity built afterwards starts as bound unless the test overwrites a param first.
	 */
	@Before
	public void boundDevice() throws Exception {
		startServer(null, null);
		app = LemiApp.getInstance();
		app.saveParam("uuid", UUID);
		app.saveParam("tid", "1001");
		app.saveParam("state", "1");
	}

	/**
	 * Decodes the code shown in the my-code image by copying the bitmap's pixels row by row
	 * (stride equal to the width), binarising them and reading them with ZXing. It returns null
	 * when the view has no drawable, and ZXing throws when the image holds no code.
	 */
	private static String qrCode(MoreActivity more) throws Exception {
		ImageView code = (ImageView) more.findViewById(R.id.more_iv_my_vcode);
		if (code.getDrawable() == null) {
			return null;
		}
		Bitmap bitmap = ((BitmapDrawable) code.getDrawable()).getBitmap();
		int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
		bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
		RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
		return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
	}

	private static String state(MoreActivity more) {
		return ((TextView) more.findViewById(R.id.more_tv_bind_state)).getText().toString();
	}

	/**
	 * Returns an empty string when the latest dialog has no alert_content view.
	 */
	private static String dialogText() {
		TextView content = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alert_content);
		return content == null ? "" : content.getText().toString();
	}

	private static void press(int button) {
		((Button) ShadowDialog.getLatestDialog().findViewById(button)).performClick();
	}

	@Test
	public void confirmedUnbindTurnsTheDeviceToNotBoundOnce() throws Exception {
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		Button unbind = (Button) more.findViewById(R.id.more_btn_unbind);
		assertEquals("已绑定家长", state(more));
		assertEquals(View.VISIBLE, unbind.getVisibility());
		// While bound, the screen shows the bound-to-parent label, the unbind button and a code of
		// the form GA:uuid:tid.
		assertEquals("GA:" + UUID + ":1001", qrCode(more));

		unbind.performClick();
		press(R.id.alert_confirm);
		// The remaining checks wait on the button hiding: the not-bound label, saved state 0, a
		// GN:uuid code and the success message.
		idleUntil(() -> unbind.getVisibility() == View.GONE);
		assertEquals("未绑定家长", state(more));
		assertEquals("0", app.getParam("state", ""));
		assertEquals("GN:" + UUID, qrCode(more));
		assertEquals("解绑成功！", dialogText());

		// The server no longer has the record: a second unbind is refused.
		app.saveParam("state", "1");
		MoreActivity again = Robolectric.buildActivity(MoreActivity.class).setup().get();
		again.findViewById(R.id.more_btn_unbind).performClick();
		press(R.id.alert_confirm);
		idleUntil(() -> dialogText().equals("解绑失败！"));
		assertEquals("1", app.getParam("state", ""));
	}

	@Test
	public void cancelledUnbindChangesNothing() throws Exception {
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		more.findViewById(R.id.more_btn_unbind).performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		press(R.id.alert_cancel);
		// Cancel only closes the dialog: the label and the saved state stay bound.
		assertFalse(ask.isShowing());
		assertEquals("已绑定家长", state(more));
		assertEquals("1", app.getParam("state", ""));
	}

	@Test
	public void notBoundShowsTheGnCodeAndNoButtonAndNoUuidShowsNoCode() throws Exception {
		app.saveParam("state", "0");
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		assertEquals("未绑定家长", state(more));
		assertEquals(View.GONE, more.findViewById(R.id.more_btn_unbind).getVisibility());
		assertEquals("GN:" + UUID, qrCode(more));

		// A uuid of 0 leaves the code image without a drawable, so qrCode returns null.
		app.saveParam("uuid", "0");
		assertNull(qrCode(Robolectric.buildActivity(MoreActivity.class).setup().get()));
	}

	@Test
	public void backRefreshesTheBindInfoAndClosesWithResult11() throws Exception {
		app.saveParam("state", "0");
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		more.findViewById(R.id.back).performClick();
		assertTrue(more.isFinishing());
		// Back finishes the screen with result 11 at once. The saved state 1, mobile and homex
		// appear only afterwards, once the refresh has stored them.
		assertEquals(11, shadowOf(more).getResultCode());
		idleUntil(() -> app.getParam("state", "").equals("1"));
		assertEquals("13800000001", app.getParam("mobile", ""));
		assertEquals("116.417", app.getParam("homex", ""));
	}
}

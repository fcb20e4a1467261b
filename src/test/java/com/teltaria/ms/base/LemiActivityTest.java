/*
 * Robolectric tests of helpers shared by LemiActivity screens, run on a MapSafeActivity. They
 * cover the one-button dialogs, the done-photo URL kept per context and the local data cache keyed
 * by cid.
 */
package com.teltaria.ms.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import com.teltaria.ms.activity.MapSafeActivity;
import com.teltaria.ms.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LemiActivityTest {

	/**
	 * MapSafeActivity serves as a concrete LemiActivity, taken through create, start and resume by
	 * setup().
	 */
	private static LemiActivity open() {
		return Robolectric.buildActivity(MapSafeActivity.class).setup().get();
	}

	@Test
	public void oneButtonDialogsCloseAndTheWithCloseOneAlsoFinishesTheScreen() {
		LemiActivity screen = open();
		screen.showDialogOne(screen, "提示", "内容");
		Dialog one = ShadowDialog.getLatestDialog();
		// In the one-button dialog, cancel is hidden and the dialog can't be cancelled; confirm
		// closes it and leaves the screen open.
		assertEquals(View.GONE, one.findViewById(R.id.alert_cancel).getVisibility());
		assertFalse(shadowOf(one).isCancelable());
		one.findViewById(R.id.alert_confirm).performClick();
		assertFalse(one.isShowing());
		assertFalse(screen.isFinishing());

		screen.showDialogOneWithClose(screen, "提示", "内容");
		ShadowDialog.getLatestDialog().findViewById(R.id.alert_confirm).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void donePhotoUrlIsPrependedAndTheLocalCacheIsKeyedWithTheCid() {
		LemiActivity screen = open();
		// Each call puts its text in front of what is stored: b and then a gives ab.
		LemiActivity.setDonePhotoUrl(screen, "b");
		LemiActivity.setDonePhotoUrl(screen, "a");
		assertEquals("ab", LemiActivity.getDonePhotoUrl(screen));

		screen.getApp().saveParam("cid", "12");
		// With cid 12, the lookup for news reads the key news12, so it fails until that key is
		// saved.
		assertFalse(screen.showLocalData("news"));
		screen.saveToData("news12", "{}");
		assertTrue(screen.showLocalData("news"));
	}
}

/*
 * Robolectric tests of DBManager and DBparam against a copy of the bundled lemi database. The
 * @Before method copies it into the app's database path and opens a DBManager, and the @After
 * method closes it. The tests cover info ids, cities by parent and name, per-device locations, and
 * typed properties in shared preferences.
 */
package com.teltaria.ms.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.SQLException;

import com.teltaria.ms.client.R;

import com.teltaria.ms.bean.CityBean;
import com.teltaria.ms.bean.MyInfoBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DBManagerTest {
	private DBManager db;

	/** Opens the bundled database where initDB puts it on a device (DB_PATH is not writable here). */
	@Before
	public void openTheBundledDatabase() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		File file = app.getDatabasePath("lemi.db");
		// The databases folder may not exist yet in a fresh test app, and Files.copy needs the
		// parent folder to be there.
		file.getParentFile().mkdirs();
		try (InputStream in = app.getResources().openRawResource(R.raw.lemi)) {
			Files.copy(in, file.toPath());
		}
		db = new DBManager(app);
	}

	@After
	public void close() {
		db.closeDB();
	}

	@Test
	public void infoIdsAreAddedOnceAndADuplicateIsRolledBack() {
		assertFalse(db.existsId("7"));
		db.add("7");
		assertTrue(db.existsId("7"));
		try {
			// A second add of the same id must throw android.database.SQLException; adding 8
			// afterwards shows the manager still accepts writes.
			db.add("7");
			fail("a duplicate id must be refused");
		} catch (SQLException expected) {
		}
		db.add("8");
		assertTrue(db.existsId("8"));
	}

	@Test
	public void citiesAreFoundByParentIdAndName() {
		db.addCity("1", "0", "北京市");
		db.addCity("9", "1", "东城区");
		db.addCity("10", "1", "西城区");
		List<String> children = new ArrayList<String>();
		for (CityBean city : db.queryCityByPid("1")) {
			children.add(city.id + ":" + city.getPickerViewText());
		}
		// 10 comes before 9 even though 9 was added first, so the list is not in insertion order;
		// the picker text is the city name.
		assertEquals(List.of("10:西城区", "9:东城区"), children);
		assertEquals("0", db.queryCityById("1").pid);
		// An unknown id gives null, and a name query matches part of a name: 东城 finds 东城区.
		assertNull(db.queryCityById("2"));
		assertEquals("9", db.queryCityByName("东城").id);
	}

	@Test
	public void locationsAreListedPerDeviceInTimeOrder() {
		db.addLocation(location("a", "2016-01-02 08:00", "39.91"));
		db.addLocation(location("a", "2016-01-01 08:00", "39.90"));
		db.addLocation(location("b", "2016-01-01 09:00", "39.95"));
		// Only device a's two rows come back, with the oldest loctime first, even though they were
		// added newest first.
		ArrayList<MyInfoBean> list = db.getLocationList("a");
		assertEquals(2, list.size());
		assertArrayEquals(new String[] { "39.90", "39.91" }, new String[] { list.get(0).lat, list.get(1).lat });
		assertEquals("a", list.get(1).uuid);
		db.clear();
	}

	@Test
	public void propertiesKeepTheSupportedTypesOnly() {
		DBparam.saveProperty("s", "text");
		DBparam.saveProperty("i", 3);
		DBparam.saveProperty("b", true);
		DBparam.saveProperty("d", 2.5d);
		SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences(
				"com.teltaria.ms.client.globalproperty", Context.MODE_PRIVATE);
		assertEquals("text", sp.getString("s", null));
		assertEquals(3, sp.getInt("i", 0));
		assertTrue(sp.getBoolean("b", false));
		// A double is not one of the types saveProperty stores, so the key d never reaches the
		// preferences file.
		assertFalse(sp.contains("d"));
	}

	/**
	 * Builds a location row for the given uuid, time and latitude; the longitude and place are the
	 * same on every row.
	 */
	private static MyInfoBean location(String uuid, String time, String lat) {
		MyInfoBean bean = new MyInfoBean();
		bean.uuid = uuid;
		bean.loctime = time;
		bean.lat = lat;
		bean.lng = "116.40";
		bean.loc = "北京";
		return bean;
	}
}

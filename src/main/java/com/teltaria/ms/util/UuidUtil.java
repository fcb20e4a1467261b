package com.teltaria.ms.util;

import java.util.UUID;

public class UuidUtil {
	/** A new random device id of 32 hex digits. */
	public static String getUuid() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}

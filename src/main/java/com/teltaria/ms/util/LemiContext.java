package com.teltaria.ms.util;

/** What the version check last offered. */
public class LemiContext {
	public static String updateContent;
	public static String newVersionURL;
}

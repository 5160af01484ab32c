/*
 * Forty-two chord entries, seven roots from C to B in each of six kinds: major, minor (m), 6, 7,
 * minor 6 (m6) and minor 7 (m7), each holding the id of an array resource.
 */
package com.altetor.guitarpal.free;

/**
 * The notes of each chord, by the name of its chord image: ChordsScreen.playSound looks the
 * field up by that name and plays the array of raw sounds it holds.
 */
public class SoundResources {
	/**
	 * The fields are public, static and not final, and are found by their name as a string, so
	 * renaming a field or a chord image breaks that chord's lookup with no compile error.
	 */
	public static int c = R.array.c;
	public static int d = R.array.d;
	public static int e = R.array.e;
	public static int f = R.array.f;
	public static int g = R.array.g;
	public static int a = R.array.a;
	public static int b = R.array.b;
	/**
	 * The minor kind puts m right after the root letter, as the chord image names do.
	 */
	public static int cm = R.array.cm;
	public static int dm = R.array.dm;
	public static int em = R.array.em;
	public static int fm = R.array.fm;
	public static int gm = R.array.gm;
	public static int am = R.array.am;
	public static int bm = R.array.bm;
	public static int c6 = R.array.c6;
	public static int d6 = R.array.d6;
	public static int e6 = R.array.e6;
	public static int f6 = R.array.f6;
	public static int g6 = R.array.g6;
	public static int a6 = R.array.a6;
	public static int b6 = R.array.b6;
	public static int c7 = R.array.c7;
	public static int d7 = R.array.d7;
	public static int e7 = R.array.e7;
	public static int f7 = R.array.f7;
	public static int g7 = R.array.g7;
	public static int a7 = R.array.a7;
	public static int b7 = R.array.b7;
	public static int cm6 = R.array.cm6;
	public static int dm6 = R.array.dm6;
	public static int em6 = R.array.em6;
	public static int fm6 = R.array.fm6;
	public static int gm6 = R.array.gm6;
	public static int am6 = R.array.am6;
	public static int bm6 = R.array.bm6;
	public static int cm7 = R.array.cm7;
	public static int dm7 = R.array.dm7;
	public static int em7 = R.array.em7;
	public static int fm7 = R.array.fm7;
	public static int gm7 = R.array.gm7;
	public static int am7 = R.array.am7;
	public static int bm7 = R.array.bm7;
}

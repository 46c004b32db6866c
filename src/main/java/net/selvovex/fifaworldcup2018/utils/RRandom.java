/*
 * Static helpers over one shared java.util.Random for colours, booleans and bounded integers.
 */
package net.selvovex.fifaworldcup2018.utils;

import android.graphics.Color;

import java.util.Random;

public class RRandom {

	private final static Random random = new Random();

	public static int randomColor() {
		return Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256));
	}

	public static int randInt() {
		return random.nextInt();
	}

	/**
	 * Both ends are inclusive: for (1, 3), nextInt(3) gives 0 to 2, and adding 1 gives 1 to 3.
	 */
	public static int randInt(int min, int max) {
		return random.nextInt((max - min) + 1) + min;
	}

	/**
	 * Each draw that hits an excluded value recurses for a new draw, so the range must hold at
	 * least one value that is not excluded.
	 */
	public static int randInt(int min, int max, int ... exclude){
		int resultRandInt = randInt(min, max);
		for(int excludeInt : exclude){
			if(excludeInt == resultRandInt){
				return randInt(min, max, exclude);
			}
		}
		return resultRandInt;
	}

	public static int randInt(int bound) {
		return random.nextInt(bound);
	}
	
	public static boolean randBool() {
		return random.nextBoolean();
	}
}

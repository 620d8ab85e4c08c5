package com.telnomex.forgetDAL;

public class ForgetDAL {
	/**
	 * Gives 1.0 at offset 0 and 0.254 at offset 3,628,800. Negative offsets give values above 1.
	 */
	public static double rememberValue(double offsetCount) {
		double rememberThreshold = 0.254;
		// decay rate chosen so that the value drops to the threshold at an offset of 3600 * 24 * 42
		double parameter = -Math.log(rememberThreshold) / 3600 /24 /42;
		return Math.exp(-parameter * offsetCount);
	}
}

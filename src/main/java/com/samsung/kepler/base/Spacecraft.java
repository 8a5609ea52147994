/*
 * Abstract dynamic body whose instances all share one component type id, made once at class load
 * and copied into mType.
 */
package com.samsung.kepler.base;

import org.gearvrf.GVRContext;

public abstract class Spacecraft extends DynamicBody
{
	private static long TYPE_SPACECRAFT = newComponentType(Spacecraft.class);

	public Spacecraft(GVRContext gvrContext) {
		super(gvrContext);

		mType = getComponentType();
	}

	public static long getComponentType()
	{
		return TYPE_SPACECRAFT;
	}
}

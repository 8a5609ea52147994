/*
 * Component that enables or disables its owner scene object together with itself, and builds type
 * ids for subclasses.
 */
package com.samsung.kepler.base;

import org.gearvrf.GVRComponent;
import org.gearvrf.GVRContext;

public class StaticBody  extends GVRComponent
{	
	public StaticBody(GVRContext gvrContext) 
    {
		super(gvrContext, 0);  
    }
	 
    @Override
    public void onEnable()
    {
    	super.onEnable();
    	
    	if (owner != null) owner.setEnable(true);
    }
    
    @Override
    public void onDisable()
    {
    	super.onDisable();
    	
    	if (owner != null) owner.setEnable(false);
    }
    
    protected static long newComponentType(Class<? extends StaticBody> clazz)
    {
        // The class hash code fills the high 32 bits and the low 28 bits of the current time fill
        // the low bits.
        long typeId = (((long) clazz.hashCode()) << 32);
        typeId |= (System.currentTimeMillis() & 0xFFFFFFF);
        return typeId;
    }	
}

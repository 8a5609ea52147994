/*
 * Builds a ripple shader template from raw vertex and fragment resources, with uniforms for
 * positions, intensities and radii passed as vec4 and mat4 values.
 */
package com.samsung.kepler.util;

import com.samsung.kepler.R;

import org.gearvrf.GVRContext;
import org.gearvrf.GVRShaderTemplate;
import org.gearvrf.utility.TextFile;

public class RippleShader extends GVRShaderTemplate {

    public RippleShader(GVRContext context) {
        super("mat4 _Positions0;\n" +
                "vec4 _Intensities0;\n" +
                "vec4 _Radius0;\n", 300);

        setSegment("VertexTemplate", TextFile.readTextFile(context.getContext(), R.raw.ripplev));
        setSegment("FragmentTemplate", TextFile.readTextFile(context.getContext(), R.raw.ripplef));
    }
}

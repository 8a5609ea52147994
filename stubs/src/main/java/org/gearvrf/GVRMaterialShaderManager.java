/* Stand-in for the VR framework org.gearvrf, written from the game's calls; it renders nothing. */
package org.gearvrf;

import java.util.HashMap;
import java.util.Map;

import org.gearvrf.utility.TextFile;

/** Gives each added shader a new id, and one template per template class. */
public class GVRMaterialShaderManager {
    private final GVRContext mContext;
    private final Map<Class<?>, GVRShaderTemplate> mTemplates = new HashMap<>();
    private int mNextId = 1;

    GVRMaterialShaderManager(GVRContext gvrContext) {
        mContext = gvrContext;
    }

    /**
     * The sources are neither compiled nor checked here, unlike GearVRf, which builds a GL program
     * from them.
     */
    public GVRCustomMaterialShaderId addShader(String vertexShader, String fragmentShader) {
        return new GVRCustomMaterialShaderId(mNextId++);
    }

    /** Reads both raw resources, so a missing one is an error. */
    public GVRCustomMaterialShaderId addShader(int vertexShaderResource, int fragmentShaderResource) {
        return addShader(TextFile.readTextFile(mContext.getContext(), vertexShaderResource),
                TextFile.readTextFile(mContext.getContext(), fragmentShaderResource));
    }

    /** Made with the class's (GVRContext) constructor the first time. */
    public GVRShaderTemplate retrieveShaderTemplate(Class<? extends GVRShaderTemplate> templateClass) {
        GVRShaderTemplate template = mTemplates.get(templateClass);
        if (template == null) {
            try {
                template = templateClass.getConstructor(GVRContext.class).newInstance(mContext);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(templateClass.getName(), e);
            }
            mTemplates.put(templateClass, template);
        }
        return template;
    }
}

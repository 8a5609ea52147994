/* Stand-in for the VR framework org.gearvrf, written from the game's calls; it renders nothing. */
package org.gearvrf;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A node of the scene graph: children, components by type, a transform, a name and a tag. */
public class GVRSceneObject extends GVRHybridObject implements IEventReceiver {

    public interface SceneVisitor {
        /** @return false to leave out what is below the object */
        boolean visit(GVRSceneObject sceneObject);
    }

    public interface ComponentVisitor {
        /** @return false to leave out what is below the component's owner */
        boolean visit(GVRComponent component);
    }

    private final GVRTransform mTransform = new GVRTransform();
    private final GVREventReceiver mEventReceiver = new GVREventReceiver();
    private final List<GVRSceneObject> mChildren = new ArrayList<>();
    private final Map<Long, GVRComponent> mComponents = new LinkedHashMap<>();
    private GVRSceneObject mParent;
    private String mName = "";
    private Object mTag;
    private boolean mEnabled = true;

    public GVRSceneObject(GVRContext gvrContext) {
        super(gvrContext);
    }

    /** With render data holding the mesh and a new material. */
    public GVRSceneObject(GVRContext gvrContext, GVRMesh mesh) {
        this(gvrContext);
        GVRRenderData renderData = new GVRRenderData(gvrContext);
        renderData.setMesh(mesh);
        renderData.setMaterial(new GVRMaterial(gvrContext));
        attachComponent(renderData);
    }

    public GVRSceneObject(GVRContext gvrContext, GVRMesh mesh, GVRTexture texture) {
        this(gvrContext, mesh);
        getRenderData().getMaterial().setMainTexture(texture);
    }

    /** A quad of the given size. */
    public GVRSceneObject(GVRContext gvrContext, float width, float height) {
        this(gvrContext, gvrContext.createQuad(width, height));
    }

    public GVRTransform getTransform() {
        return mTransform;
    }

    public GVRRenderData getRenderData() {
        return (GVRRenderData) getComponent(GVRRenderData.getComponentType());
    }

    public boolean hasMesh() {
        return getRenderData() != null && getRenderData().getMesh() != null;
    }

    public boolean attachComponent(GVRComponent component) {
        component.owner = this;
        mComponents.put(component.getType(), component);
        return true;
    }

    public GVRComponent getComponent(long type) {
        return mComponents.get(type);
    }

    public void addChildObject(GVRSceneObject child) {
        if (child.mParent != null) {
            child.mParent.mChildren.remove(child);
        }
        mChildren.add(child);
        child.mParent = this;
        child.onNewParentObject(this);
    }

    public void removeChildObject(GVRSceneObject child) {
        if (mChildren.remove(child)) {
            child.mParent = null;
            child.onNewParentObject(null);
        }
    }

    protected void onNewParentObject(GVRSceneObject parent) {
    }

    public GVRSceneObject getParent() {
        return mParent;
    }

    public List<GVRSceneObject> getChildren() {
        return new ArrayList<>(mChildren);
    }

    /** Depth first: this object, then each child with all below it. */
    public GVRSceneObject getSceneObjectByName(String name) {
        if (name.equals(mName)) {
            return this;
        }
        for (GVRSceneObject child : mChildren) {
            GVRSceneObject found = child.getSceneObjectByName(name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Visits this object and all below it. */
    public void forAllDescendants(SceneVisitor visitor) {
        if (visitor.visit(this)) {
            for (GVRSceneObject child : getChildren()) {
                child.forAllDescendants(visitor);
            }
        }
    }

    /** Visits the components of the type on this object and on all below it. */
    public void forAllComponents(ComponentVisitor visitor, long type) {
        GVRComponent component = getComponent(type);
        if (component == null || visitor.visit(component)) {
            for (GVRSceneObject child : getChildren()) {
                child.forAllComponents(visitor, type);
            }
        }
    }

    public void setEnable(boolean enable) {
        mEnabled = enable;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public Object getTag() {
        return mTag;
    }

    public void setTag(Object tag) {
        mTag = tag;
    }

    @Override
    public GVREventReceiver getEventReceiver() {
        return mEventReceiver;
    }
}

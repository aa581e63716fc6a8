/*
 * Abstract accessor that reads and writes one float value on a ShapeModel.
 */
package unnamed;

public abstract class FloatProperty {
    public abstract float get(ShapeModel shapeModel);

    public abstract void set(ShapeModel shapeModel, float value);
}
